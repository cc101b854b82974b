/*
 * Declares an empty interface with no methods or constants.
 */
package data;

public interface TimeOut {

}
