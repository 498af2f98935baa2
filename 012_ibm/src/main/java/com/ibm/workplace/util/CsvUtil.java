package com.ibm.workplace.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 *  This class helps to deal with strings which
 * contain comma separated values and white space separated values.
 *
 *
 */
public class CsvUtil
{
	/**
	 * When converting strings from one format to another, it is possible
	 * they may need some kind of conversion. This class allows them to
	 * provided a conversion to perform.
	 *
	 */
	public  abstract static class Converter
	{
		/**
		 * This method allows a subclass to perform whatever conversion it
		 * needs to.
		 *
		 * @param value the value to convert
		 * @return the object that will be placed in the list
		 */
		public abstract Object convert(String value);
	}

	/**
	 * Space, comma, line feed and carriage return; tab is not a delimiter.
	 */
	static final String DEFAULT_DELIM = " ,\n\r";

	/**
	 * Return a list containing all the words in this string.
	 * The delimiters searched for are spaces, commas, linefeed, carriage return.
	 *
	 * @param csv The string to tokenize.
	 * @return The list of strings (empty list means no tokens found).
	 */
	public static List toList(String csv)
	{
		return toList(csv, DEFAULT_DELIM, null);
	}

	/**
	 * Return a list containing all the words in this string.
	 * The delimiters searched for are spaces, commas, linefeed, carriage return.
	 *
	 * This allows a subclass to perform any conversion on the objects it decides.
	 *
	 * @param csv The string to tokenize.
	 * @param converter the object to do any conversion on strings
	 * @return The list of objects generated from the string and delims (empty list means no tokens found).
	 */
	public static List toList(String csv, Converter converter)
	{
		return toList(csv, DEFAULT_DELIM, converter);
	}

	/**
	 * Return a list containing all the words in this string.
	 *
	 * @param csv The string to tokenize.
	 * @param delim The list of characters to concider delims.
	 * @return The list of strings (empty list means no tokens found).
	 */
	public static List toList(String csv, String delim)
	{
		return toList(csv, delim, null);
	}


	/**
	 * Return a list containing all the words in this string.
	 *
	 * This allows a subclass to perform any conversion on the objects it decides.
	 *
	 * @param csv The string to tokenize.
	 * @param delim The list of characters to concider delims.
	 * @param converter the object to do any conversion on strings
	 * @return The list of objects generated from the string and delims (empty list means no tokens found).
	 */
	public static List toList(String csv, String delim, Converter converter)
	{
		// Null input gives null, while an empty string gives an empty list.
		if (csv == null)
		{
			return null;
		}

		ArrayList list = new ArrayList();

		// Runs of delimiters count as one and empty fields are dropped, so "a,,b" gives [a, b].
		// This means toString and toList do not round-trip empty items or items that contain a
		// delimiter.
		StringTokenizer tokenizer = new StringTokenizer(csv, delim);

		while (tokenizer.hasMoreTokens())
		{
			String tok = tokenizer.nextToken();

			if (converter != null)
			{
				Object obj = converter.convert(tok);

				// A converter returning null drops that token from the list.
				if (obj != null)
				{
					list.add(obj);
				}
			}
			else
			{
				list.add(tok);
			}

		}

		return list;
	}


	/**
	 * This method reverses the toList method by taking a list and converting
	 * it into a delimited string.
	 *
	 * @param list the list to convert
	 * @param delim character places between list items
	 * @return a string containing all the items in the list
	 */
	public static String toString(List list, char delim)
	{
		if (list == null) return null;

		// Initial capacity assumes about 8 characters per item.
		StringBuffer sb = new StringBuffer(list.size()*8);

		int count = 0;

		for (Iterator itr = list.iterator(); itr.hasNext();)
		{
		    // Items must be non-null, since toString() is called on each one.
		    String s = itr.next().toString();

		    if (count > 0)
		    {
		        sb.append(delim);
		    }

		    sb.append(s);

		    count ++;
		}

		return sb.toString();
	}

	/**
	 * This method reverses the toList method by taking a list and converting
	 * it into a comma delimited string.
	 *
	 * @param list the list to convert
	 * @return a string containing all the items in the list
	 */
	public static String toString(List list)
	{
		return toString(list, ',');
	}

	/**
	 * Return an array containing all the words in this string.
	 *
	 * @param csv The string to tokenize.
	 * @param delim The list of characters to concider delims.
	 * @return The list of strings (null if null input).
	 */
	public static String[] toArray(String csv, String delim)
	{
		if (csv == null)
		{
			return null;
		}

		List list = toList(csv, delim);

		return (String[])list.toArray(new String[list.size()]);
	}


	/**
	 * Take a comma separate values string which contains numbers and convert
	 * it to an array of int primitives.
	 *
	 * @param csv comma separated values string to convert
	 * @param delim delimeter between each value
	 * @return the integer values representing the original string
	 */
	public static int [] toIntArray(String csv, String delim)
	{
		if (csv == null) return null;

		StringTokenizer tokenizer = new StringTokenizer(csv, delim);
		// The array is sized from countTokens, e.g. "1,2,3" with "," gives {1, 2, 3}. Tokens are
		// not trimmed, so "1, 2" throws NumberFormatException.
		int [] intArray = new int[tokenizer.countTokens()];
		int i = 0;

		while (tokenizer.hasMoreTokens())
		{
			String tok = tokenizer.nextToken();
			intArray[i++] = Integer.parseInt(tok);
		}

		return intArray;
	}

	/**
	 * This takes an array of objects and turns them into a delimited string.
	 * @param list the list of items to convert
	 * @param delim the delimeter character to use while concatting objects
	 * @return string version of list
	 */
	public static String toString(String[] list, char delim)
	{
        if (list == null)
        {
            return null;
        }
        
		StringBuffer sb = new StringBuffer();

		for ( int i = 0; i < list.length; i++ )
		{
		    if ( i > 0 )
		        sb.append(delim);

		    // A null entry is written as "null", whereas the Object[] overload throws on one.
		    sb.append(list[i]);
		}

		return sb.toString();
	}

	/**
	 * This takes an array of objects and turns them into a delimited string.
	 * @param list the list of items to convert
	 * @param delim the delimeter character to use while concatting objects
	 * @return string version of list
	 */
	public static String toString(Object[] list, char delim)
	{
        if (list == null)
        {
            return null;
        }
        
		StringBuffer sb = new StringBuffer();

		for ( int i = 0; i < list.length; i++ )
		{
		    if ( i > 0 )
		        sb.append(delim);

		    sb.append(list[i].toString());
		}

		return sb.toString();
	}

	/**
	 * This takes an a list and turns them into a comma delimited string.
	 * @param list the list of items to convert
	 * @return string version of list
	 */
	public static String toString(Object[] list)
	{
		return toString(list, ',');
	}

	/**
	 * This takes an a list and turns them into a comma delimited string.
	 * @param list the list of items to convert
	 * @return string version of list
	 */
	public static String toString(String[] list)
	{
		return toString(list, ',');
	}

	/**
	 * This takes an a list and turns them into a comma delimited string of integers.
	 * @param list the list of items to convert
	 * @param delim the delimeter character to use while concatting objects
	 * @return string version of list of integers
	 */
	public static String toString(int[] list, char delim)
	{
        if (list == null)
        {
            return null;
        }
        
		StringBuffer sb = new StringBuffer();

		for ( int i = 0; i < list.length; i++ )
		{
		    if ( i > 0 )
		        sb.append(delim);

		    sb.append(list[i]);
		}

		return sb.toString();
	}

	/**
	 * This takes an a list and turns them into a comma delimited string.
	 * @param list the list of items to convert
	 * @return string version of list
	 */
	public static String toString(int[] list)
	{
		return toString(list, ',');
	}

}
