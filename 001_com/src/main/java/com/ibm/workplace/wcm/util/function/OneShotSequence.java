package com.ibm.workplace.wcm.util.function;

import java.util.Collection;
import java.util.Iterator;

/**
 * A sequence over an iterator, so it can be walked only once: a mapped sequence walks the same
 * iterator.
 *
 * @param <T> the element type
 */
public class OneShotSequence<T>
    implements Sequence<T>
{
    public OneShotSequence(final Iterator<T> iterator)
    {
        m_iterator = iterator;
    }

    /**
     * {@inheritDoc}
     */
    public <B> Sequence<B> map(final Function<T, B> function)
    {
        return new OneShotSequence<B>(new MapFunction<T, B>(function).map(m_iterator));
    }

    /**
     * {@inheritDoc}
     */
    public Collection<T> toCollection(final Collection<T> collection)
    {
        while (m_iterator.hasNext())
        {
            collection.add(m_iterator.next());
        }
        return collection;
    }

    private final Iterator<T> m_iterator;
}
