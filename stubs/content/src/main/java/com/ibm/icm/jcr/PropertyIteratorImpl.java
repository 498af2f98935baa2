/* Stand-in for the content repository server (no public artifact): the properties of a list, one after
   the other; it knows how many there are. */
package com.ibm.icm.jcr;

import java.util.List;
import java.util.NoSuchElementException;

import javax.jcr.Property;
import javax.jcr.PropertyIterator;

final class PropertyIteratorImpl implements PropertyIterator, RangeIterator {
    private final List<Property> m_properties;
    private int m_position;

    PropertyIteratorImpl(List<Property> properties) {
        m_properties = properties;
    }

    public boolean hasNext() {
        return m_position < m_properties.size();
    }

    public Object next() {
        return nextProperty();
    }

    public Property nextProperty() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return m_properties.get(m_position++);
    }

    public long getSize() {
        return m_properties.size();
    }

    public long getSize(boolean exact) {
        return m_properties.size();
    }
}
