package com.ibm.workplace.wcm.util.bind.binding;

import java.util.Iterator;

/**
 * An Iterable that returns the given iterator. That is, iterator() returns the iterator it was
 * constructed with, so it can only be iterated once.
 */
public class IterableIterator<E> implements Iterable<E> {
    private Iterator<E> m_iterator;

    public IterableIterator(Iterator<E> iterator) {
        m_iterator = iterator;
    }

    /**
     * Every call returns the same instance, so a second for-each finds it already exhausted.
     */
    public Iterator<E>  iterator() {
        return m_iterator;
    }
}
