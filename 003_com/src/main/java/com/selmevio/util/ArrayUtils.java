package com.selmevio.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Small utility library for converting and copying arrays.
 */
public class ArrayUtils
{
	/**
	 * Checks if the given object is a member of the given array.
	 * 
	 * @param o 	The object to check - note if it does not support equals, then you get reference 
	 *              equality.
	 * @param array An array to check the key against.
	 * @return True if the given key is in the given array, otherwise False.
	 */
	public static boolean isMember (Object o, Object [] array)
	{
		boolean isMember = false;
		for (int i=0; i<array.length; ++i)
		{
			// Null entries are skipped, and o.equals is called on each non-null entry. So o must
			// not be null when the array holds any non-null entry. An empty array gives false.
			if ((array[i] != null) && (o.equals(array[i])))
			{
				isMember = true;
				break;
			}
		}
		return isMember;
	}
	
	public static <T> List<T> toList (T [] array)
	{
		List<T> list = new ArrayList<T> (array.length);
		for (int i=0; i<array.length; ++i)
		{
			list.add (array[i]);
		}
		return list;
	}
	
	public static <T> Set<T> toSet (T [] array)
	{
		// The capacity is 1.5 times the length, e.g. 10 elements give 15. That lets all of them
		// fit under the default 0.75 load factor without rehashing. Duplicate entries collapse
		// into one.
		Set<T> set = new HashSet<T> (array.length * 3/2);
		for (int i=0; i<array.length; ++i)
		{
			set.add (array[i]);
		}
		return set;
	}
	
	/**
     * This method consolidates the array by removing all nulls from it.
     * @param inArray array which is to be consolidated.
     * @return consolidated java Array
     */
    public static <T> Object [] consolidate (T [] inArray)
    {
        List<T> list = consolidateToList(inArray);
        // The result's runtime type is Object[], so it cannot be cast to a narrower array type.
        // Use consolidateToList for typed access.
        return list.toArray(new Object[0]);
    }
    
	/**
     * This method consolidates the array by removing all nulls from it.
     * @param inArray array which is to be consolidated.
     * @return consolidated ArrayList
     */
    public static <T> List<T> consolidateToList (T [] inArray)
    {
        ArrayList<T> array = new ArrayList<T> (inArray.length);
        T data;
        for (int i = 0; i < inArray.length; i++)
        {
        	data = inArray[i];
            if (data != null)
            {
            	array.add (data);
            }
        }
        // The capacity was sized for the input including its nulls. Trimming drops the slack those
        // nulls leave.
        array.trimToSize();
        return array;
    } 
    
	/**
	 * Turns a Collection into a typed array. This is effectively a convenience
	 *   routine for java.util.Collection.toArray () which provides
	 *   strong typing. However, you do have to provide a pre-configured array,
	 *   otherwise it will throw an exception later.
	 * 
	 * @param inCollection   The collection of input objects.
	 * @param outArray     A pre-configured array - this should have the define the
	 *                       type it is expecting and the size the array should be.
	 * @return An array - hopefully of the intended type.
	 */
	public static <T> T[] toArray (Collection<T> inCollection, T[] outArray)
	{
	    T[] arr = null;
		// Returns null, not an empty array, when either argument is null or the collection is
		// empty. If outArray is too small, Collection.toArray allocates a new array of the same
		// component type.
		if ((outArray != null) && (inCollection != null) && (inCollection.size () > 0))
	    {
			arr = inCollection.toArray(outArray);
	    }
		return arr;
	}

    /**
     * This method consolidates the array by removing all nulls from it and generates a linked list.
     * @param inArray array which is to be consolidated.
     * @return consolidated LinkedList
     */
    public static <T> LinkedList<T> consolidateToLinkedList (T [] inArray)
    {
        LinkedList<T> list = new LinkedList<T> ();
        T data;
        for (int i = 0; i < inArray.length; i++)
        {
        	data = inArray[i];
            if (data != null)
            {
            	list.add (data);
            }
        }
        return list;
    }    
	public static Map<String, String> toHashMap (String prefix, String [] inArray)
	{
		Map<String, String> map = new HashMap<String, String> (inArray.length * 4/3 + 1);	// Size constructor requires occupancy factor 0.75
		
		for (int i=0; i<inArray.length; ++i)
		{
			// Keys are the prefix plus the zero-based index, e.g. prefix "v" gives "v0", "v1". For
			// 9 entries the capacity above is 9*4/3+1 = 13.
			map.put (prefix + i, inArray [i]);
		}
		return map;
	}
	
	public static String[] toStringArray( Object[] objArray )
	{
		String[] stringArray = new String[ objArray.length ];
		for (int i=0; i<objArray.length; i++)
		{
			// Every element must be non-null, or toString throws NullPointerException.
			stringArray[i] = objArray[i].toString();
		}
		
		return stringArray;
	}
	
	/**
	 * Prints out the string representation for map or array.
	 * All objects in array must have well defined toString() otherwise implicit
	 * toString() from Object is called (and this generally it is not quite useful)
	 * @param arrayOrMap map, object array or collection
	 * @return String representation of the parameter
	 */
	public static String toString( Object arrayOrMap )
	{
		if( arrayOrMap == null )
			return "[NULL]";
			
		Object []objarr;
		
		// Arrays of primitives are not Object[] and fall through to the IllegalArgumentException.
		// A Map is printed through its entry set.
		if( arrayOrMap instanceof Map )
			objarr = ((Map)arrayOrMap).entrySet().toArray();
		else if( arrayOrMap instanceof Collection )
			objarr = ((Collection)arrayOrMap).toArray();
		else if( arrayOrMap instanceof Object[] )
			objarr = (Object[]) arrayOrMap;
		else
			throw new IllegalArgumentException( "ArrayUtils.toString() called for object that is not a Collection, Map or Array: "+arrayOrMap );
		
		int len = Array.getLength( objarr );
		int lenm1 = len - 1;
		Object o;
		StringBuilder sb = new StringBuilder( "[" );
		for (int i = 0; i < len; i++) 
		{			
			o = Array.get( objarr, i );
			if( o != null )
				sb.append( o );
			else
				sb.append( "[NULL]" );
			
			if( i < lenm1 )
				sb.append( ", " );
		}
		sb.append( "]" );
		
		return sb.toString();
	}
	
	/**
	 * Copies an array to a new array of specified length (truncates or pads with nulls)
	 * @param original original array
	 * @param newLength length of the new array
	 * @return the new array
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] copy (T[] original, int newLength) 
	{
		if (original.length < 0) 
		{
			throw new ArrayIndexOutOfBoundsException ();
		}

		// The new array keeps the component type of original, so a copy of a String[] is still a
		// String[]. newLength must not be negative, or Array.newInstance throws
		// NegativeArraySizeException. For example, a length-3 array copied to 5 gains two trailing
		// nulls, and copied to 2 keeps the first two.
		Class<?> elemType = original.getClass().getComponentType ();
		T[] newArray = (T[]) Array.newInstance(elemType, newLength);
		System.arraycopy (original, 0, newArray, 0, Math.min (newLength, original.length));
		return newArray;
	}
}
