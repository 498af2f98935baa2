package com.ibm.workplace.elearn.user;

/**
 * Iterator interface for groups - to be used to iterate
 * through a list of user distinguished names.
 * See: {@link com.ibm.workplace.elearn.user.GroupIteratorImpl GroupIteratorImpl}
 * 
 * 
 */
public interface GroupIterator
{
	/**
	 * Returns false if there are no more elements.
	 *
	 * @return true if there are more elements, otherwise false.
	 */
	public boolean hasNext();

	/**
	 * Usage of this method is destructive. Caller is responsible for preserving results.
	 * Failing to do so could result in loss of useful information.
	 *
	 * @return The next element.
	 * @throws NoSuchElementException if hasNext is false.
	 */
	public String next();
}
