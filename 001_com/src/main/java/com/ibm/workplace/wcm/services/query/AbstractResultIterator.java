/*
 * Base for result iterators that holds the result size, -1 until a subclass sets it, and any
 * repository error, both returned unchanged by the getters.
 */
package com.ibm.workplace.wcm.services.query;

import com.ibm.workplace.wcm.services.repository.RepositoryException;

public abstract class AbstractResultIterator<E> implements ResultIterator<E>
{

    /** Size of the result */
    protected int m_size = -1;

    /** Any exception that occurred */
    protected RepositoryException m_error = null;

    @Override
    public int getSize()
    {
        return m_size;
    }

    @Override
    public RepositoryException getError()
    {
        return m_error;
    }

}
