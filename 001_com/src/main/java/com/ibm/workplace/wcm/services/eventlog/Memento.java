/*
 * Holds a serializable value under a namespace and a name; MementoStore persists a memento keyed
 * by those two, and MementoLock uses its own class name as namespace and the lock holder as value.
 * After construction only the value can change, through the protected setValue. Equality and
 * hashing cover all three fields, so two mementos with the same key but different values are
 * unequal.
 */
package com.ibm.workplace.wcm.services.eventlog;

import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService;

import java.io.Serializable;

/**
 * Superclass of memento classes.
 * 
 * A memento is a serializable value identified by its namespace and name, so
 * that it can be kept in a {@link MementoStore}.
 */
public abstract class Memento<M extends Memento<M>> implements Serializable
{

    private static final long serialVersionUID = 427407341553909967L;

    private static PersistenceManagerService s_service;

    private String m_namespace;

    private String m_name;

    private Serializable m_value;

    /**
     * Any argument may be null, since equals, hashCode and toString all handle null fields.
     */
    public Memento(String namespace, String name, Serializable value)
    {
        this.m_namespace = namespace;
        this.m_name = name;
        this.m_value = value;
    }

    public String getNamespace()
    {
        return m_namespace;
    }

    public String getName()
    {
        return m_name;
    }

    public Serializable getValue()
    {
        return m_value;
    }

    /**
     * Set the value of this memento. Name and namespace cannot be changed.
     * 
     * @param value
     *            the new value
     */
    protected void setValue(Serializable value)
    {
        this.m_value = value;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("Memento");
        sb.append("{m_namespace='").append(m_namespace).append('\'');
        sb.append(", m_name='").append(m_name).append('\'');
        // StringBuilder prints a null value as "null", so a lock that has not been taken shows
        // m_value=null.
        sb.append(", m_value=").append(m_value);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Comparing getClass rather than using instanceof means a memento never equals an instance
        // of another Memento subclass, even one with identical fields.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        Memento memento = (Memento)o;

        if (m_name != null ? !m_name.equals(memento.m_name) : memento.m_name != null)
        {
            return false;
        }
        if (m_namespace != null ? !m_namespace.equals(memento.m_namespace) : memento.m_namespace != null)
        {
            return false;
        }
        if (m_value != null ? !m_value.equals(memento.m_value) : memento.m_value != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Equal mementos always get equal hashes because the same three fields are combined with
        // null mapped to 0; for example, all-null fields give 31*(31*0+0)+0 = 0.
        int result = m_namespace != null ? m_namespace.hashCode() : 0;
        result = 31 * result + (m_name != null ? m_name.hashCode() : 0);
        result = 31 * result + (m_value != null ? m_value.hashCode() : 0);
        return result;
    }
}
