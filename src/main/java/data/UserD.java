package data;

/**
 * One entry of ConstantData's option list; ConstantData keeps an instance and a list of them, and
 * nothing reads a member of it.
 */
public class UserD 
{

}
