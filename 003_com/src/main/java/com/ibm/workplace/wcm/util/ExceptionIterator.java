package com.ibm.workplace.wcm.util;

/**
 * The Exception Iterator is similar to a regular java.util.Iterator, but is
 * designed to only throw specific exceptions when iterating.
 * 
 * @see java.util.Iterator
 */
public interface ExceptionIterator<T, E extends Exception>
{

    /**
     * Returns the next element in the iteration.
     * 
     * @return the next element in the iteration.
     * @throws E an exception of type E, if the iteration has no more elements.
     */
    public T nextElement() throws E;

    /**
     * Returns <tt>true</tt> if the iteration has <i>more elements</i>. (In
     * other words, returns <tt>true</tt> if <tt>next</tt> would return an
     * element rather than throwing an exception.)
     * 
     * @return <tt>true</tt> if the iterator has more elements.
     */
    public boolean hasNextElement() throws E;

    /**
     * Removes from the underlying collection the last element returned by the
     * iterator (optional operation)
     * 
     * @throws E if <code>remove</code> is not supported by this iterator.
     */
    public void removeElement() throws E;

}
