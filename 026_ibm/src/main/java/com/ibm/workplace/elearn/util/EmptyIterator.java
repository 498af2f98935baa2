/*
 * Iterates nothing: hasNext is always false, next throws NoSuchElementException, and remove throws
 * IllegalStateException because no element was ever returned.
 */
package com.ibm.workplace.elearn.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over no elements.
 */
public class EmptyIterator implements Iterator
{
    public EmptyIterator()
    {
    }

    public boolean hasNext()
    {
        return false;
    }

    public Object next()
    {
        throw new NoSuchElementException();
    }

    public void remove()
    {
        throw new IllegalStateException();
    }
}
