/*
 * Wraps an already loaded list as a read-only editions iterator whose size is fixed when it is
 * built.
 */
package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.services.editions.EditionsException;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates over results that are already loaded into a list.
 */
public class EditionsListIterator<D> implements EditionsIterator<D>
{
    /**
     * Captured at construction, so getSize gives the total count however far iteration has gone.
     */
    private final int m_size;
    private final Iterator<D> m_iterator;

    public EditionsListIterator(List<D> p_data)
    {
        m_size = p_data.size();
        m_iterator = p_data.iterator();
    }

    public boolean hasNext()
    {
        return m_iterator.hasNext();
    }

    public D next()
    {
        return m_iterator.next();
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    public EditionsException getError()
    {
        // The results are all loaded before construction, so no failure can arise while iterating.
        return null;
    }

    public long getSize()
    {
        return m_size;
    }
}
