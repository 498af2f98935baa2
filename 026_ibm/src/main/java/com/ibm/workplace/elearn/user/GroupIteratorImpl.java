package com.ibm.workplace.elearn.user;

import java.util.Collection;
import java.util.Iterator;

/**
 * Concrete implementation of the group iterator
 * interface.
 * 
 * 
 */

public class GroupIteratorImpl implements GroupIterator
{
	private Iterator mIterator = null;


	/**
	 * Constructor takes the result attributes from a getGroup call.
	 *
	 * @param results The values attributes in a collection. Must not be null.
	 *
	 * @throws IllegalArgumentException if any parameters are invalid.
	 */
	public GroupIteratorImpl(Collection results)
	{
		// Rejected up front so hasNext and next never work on a null iterator.
		if( results == null )
		{
			throw new IllegalArgumentException();
		}

		mIterator = results.iterator();
	}


	/**
	 * Returns false if there are no more elements.
	 *
	 * @return true if there are more elements, otherwise false.
	 */
	public boolean hasNext()
	{
		return( mIterator.hasNext() );
	}


	/**
	 * Usage of this method is destructive. Caller is responsible for preserving results.
	 * Failing to do so could result in loss of useful information.
	 *
	 * @return The next element.
	 * @throws NoSuchElementException if hasNext is false.
	 */
	public String next()
	{
		// Advances the underlying iterator, so earlier elements cannot be read again. An element
		// that is not a String fails the cast.
		return( (String)mIterator.next() );
	}


}
