package com.SolnoVia.util;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 * This class contains the methods to deal with the classes.
 */
public class ClassUtils
{	

	/**
	 * This method is used to generate the data string to insert it in data base table.
	 * <p>
	 * This method get the all fields from Class received in method's parameter then it retrieve the
	 * values corresponding to the fields. It filter the fields values which are empty.
	 * Add names of column names and corresponding values to string separated by comma(,) and also
	 * check if column value is not empty then it will be added to string else it will be ignored.
	 * <p>
	 * @param 
	 * 
	 * 1) Object mainObj 
	 * <ul> 
	 *   <li>	mainObj is an Object type variable that is passed to get all fields of the Class</li>
	 * </ul>
	 */
	
	public static String objectToInsert(Object mainObj)
	{		
		// getFields returns only public fields, inherited ones included, in no guaranteed order. A
		// field is left out when its value is null or its text is empty.
		Field[] fields = mainObj.getClass().getFields();		
		StringBuffer keyData = new StringBuffer(" (");
		StringBuffer valueData = new StringBuffer(" VALUES(");
		
		// The two vectors grow in step, so the value at index i in arrValue always belongs to the
		// column at index i in arrKey.
		Vector<String> arrKey =  new Vector<String>();
		Vector<String> arrValue =  new Vector<String>();
		
		for(Field field : fields) 
		{
			String key = field.getName();
			try 
			{
				Object fieldValue = field.get(mainObj);
				String value = fieldValue == null ? null : fieldValue.toString();
				
				if(value != null)
				{
					if( !value.equalsIgnoreCase("")  )
					{
						arrKey.addElement(key);
						arrValue.addElement(value);
					}
				}				
			} 
			catch (IllegalArgumentException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			}			
		}
		for( int i=0; i<arrKey.size(); i++ )
		{
			String key = arrKey.elementAt(i);
			String value = arrValue.elementAt(i);
			
			keyData.append(key);
			// quotes inside the value are doubled so they stay inside the SQL literal
			valueData.append("'" + value.replace("'", "''") + "'");
			// Separators go only between entries. For example, fields a = "1" and b = "x" give "
			// (a, b) VALUES('1', 'x')". With no field kept, the result is " () VALUES()".
			if( i < (arrKey.size() - 1) )
			{
				keyData.append(", ");
				valueData.append(", ");
			}			
		}
		keyData.append(")");
		valueData.append(")");
		return keyData.append( valueData ).toString();
	}
	
	/**
	 * This method is used to map the value on object.
	 * <p>
	 * This method get the all fields from Class received in method's parameter then it check
	 * if Declared field name is equal to received key then set the value to field corresponding
	 * to declared field name.
	 * <p>
	 * @param 
	 * 
	 * 1) Object mainObj 
	 * <ul> 
	 *   <li>	mainObj is an Object type variable that is passed to get all fields of the Class</li>
	 * </ul>
	 *  2) String key 
	 * <ul> 
	 *   <li>	key is a String type variable that is passed to get the declared field name</li>
	 * </ul>	
	 * 3) Object value 
	 * <ul> 
	 *   <li>	value is an Object type variable that is passed to set the value to declared field</li>
	 * </ul>	
	 */
	public static void objectMapping(Object mainObj, String key, Object value)
	{
		Field[] fields = mainObj.getClass().getFields();
		for(Field field : fields) {			
			// The name match ignores case, so every public field whose name equals key in any case
			// gets the value. A type mismatch or a final field is printed and skipped.
			if(field.getName().equalsIgnoreCase(key))
			{
				try {
					field.set(mainObj, value);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}				
			}			
		}
	}
	
	/**
	 * This method is used to intilize and return the Object type value of its own class name.
	 * @param 
	 * 
	 * 1) pass Object type parameter whose is based on its own class
	 */
	 public static Object newObject( Object myObj ) {
		 Class<? extends Object> theClass = myObj.getClass();
		 Object newObject = null;
		 try {
			// This needs an accessible no-argument constructor. If the call fails, the stack trace
			// is printed and null is returned.
			newObject = theClass.newInstance();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		 return newObject;
	 }
	 
	 
	 /**
      * Returns the name without the package name.
      * @param c the object
      * @return the class name of its own class
      */
     public static String getClassName(Object c )
     {
    	 String FQClassName = c.getClass().getName();
    	
         // lastIndexOf gives -1 when there is no dot, so firstChar is 0 and the whole name is
         // kept. For example, "a.b.C" gives 4 and then "C". A nested class keeps its "Outer$Inner"
         // form.
         int firstChar = FQClassName.lastIndexOf('.') + 1;
         if ( firstChar > 0 ) 
         {
             FQClassName = FQClassName.substring( firstChar );
         }
         return FQClassName;
     }
     
     
     
     /**
      * Returns the fully qualified name of the class
      * @param c the class
      * @return the name of the class
      */
     public static String getFullClassName(Class c )
     {
         return c.getName();
     }
     
     /**
      * Gets package name from class.
      *
      * @param aClass the class whose package name is returned
      * @return the package name, or an empty string if the class belongs to the default package
      */
     public static String getPackageName(final Class aClass)
     {
         final String fullyQualifiedName = aClass.getName();
         final int lastDot = fullyQualifiedName.lastIndexOf('.');
         return lastDot == -1 ? "" : fullyQualifiedName.substring(0, lastDot);
     }
}
