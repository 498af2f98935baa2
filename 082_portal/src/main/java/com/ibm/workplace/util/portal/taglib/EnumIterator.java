package com.ibm.workplace.util.portal.taglib;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * EnumIterator is a helper class to provide an Iterator interface to an
 * Enumeration passed to it. Note that the remove method is not supported.
 */

public class EnumIterator implements Iterator
{

	/**
	 * May be null, in which case the iterator acts as an empty one.
	 */
	private Enumeration _enum;

	/**
	 * Wraps an Enumeration to provide an iterator interface to it.
	 * 
	 * @param enumeration
	 */
	public EnumIterator(Enumeration enumeration)
	{
		_enum = enumeration;
	}

	/**
	 * Returns the next object in the Enumeration.
	 * 
	 * @return Object
	 * @exception NoSuchElementException
	 *                Thrown when there are no more objects in the Enumeration.
	 */
	public Object next() throws NoSuchElementException
	{
		Object retVal = null;
		// Checking first means an exhausted or null enumeration throws NoSuchElementException, as
		// the Iterator contract requires.
		if (_enum != null && this.hasNext())
		{
			retVal = _enum.nextElement();
		}
		else
		{
			throw new NoSuchElementException();
		}
		return retVal;
	}

	/**
	 * Return true if there are more objects in the Enumeration, false
	 * otherwise.
	 * 
	 * @return boolean True if there are more objects in the Enumeration, false
	 *         otherwise.
	 */
	public boolean hasNext()
	{
		boolean hasNext = false;
		if (_enum != null)
		{
			hasNext = _enum.hasMoreElements();
		}
		return hasNext;
	}

	/**
	 * Not supported for Enumerations.
	 * 
	 * @throws UnsupportedOperationException Always thrown.
	 */
	public void remove() throws UnsupportedOperationException
	{
		// Enumeration has no way to remove elements.
		throw new UnsupportedOperationException();
	}

}
