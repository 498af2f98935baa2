/*
 * Base for constant-like objects identified by a string id. Each instance takes its index from a
 * static counter shared by all subclasses, and size reports how many were constructed; equality
 * and hashing use the id alone.
 */
package com.obvelix.connect.utils;

import java.io.Serializable;

public abstract class EnumeratedType implements Serializable {
    private String m_id = null;
    private final int m_index;
    private static int m_upperBound = 0;

    protected EnumeratedType(String id) {
        this.m_id = id;
        // Deserialization skips this constructor, so read-back instances keep their stored index
        // and leave the counter unchanged.
        this.m_index = m_upperBound;
        m_upperBound++;
    }

    @Override
    public String toString() {
        return this.m_id;
    }

    public static int size() {
        return m_upperBound;
    }

    public int getIndex() {
        return this.m_index;
    }

    @Override
    public int hashCode() {
        return this.m_id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EnumeratedType)) {
            return false;
        }
        EnumeratedType type = (EnumeratedType) o;
        return this.m_id.equals(type.m_id);
    }
}
