/*
 * Wraps an iterator so that next passes each element through an ElementModifier before returning
 * it, while hasNext and remove go straight to the wrapped iterator.
 */
package com.ibm.workplace.wcm.services.query;

import java.util.Iterator;

public class ModifyingIterator implements Iterator {

    private Iterator m_iterator;
    private ElementModifier m_elementResolver;
    
    public ModifyingIterator (Iterator iterator, ElementModifier elementResolver) {
        m_iterator = iterator;
        m_elementResolver = elementResolver;
    }

    public boolean hasNext() {
        return m_iterator.hasNext();
    }

    public Object next() {
        return m_elementResolver.getModifiedElement(m_iterator.next());
    }

    public void remove() {
        m_iterator.remove();
    }

    public static interface ElementModifier {
        public Object getModifiedElement (Object obj);
    }
}
