package com.selmevio.persistency.xml;

import com.selmevio.util.PersistencyConstructorArgument;

import java.io.Serializable;

/**
 * What the XML converter wrote for one object: the element that holds it and the class of the
 * object (null for a null value).
 */
public class Entity implements XMLisable, Serializable
{
    private String m_name = null;
    private String m_className = null;

    protected Entity(PersistencyConstructorArgument p_arg)
    {
    }

    public Entity(String p_name, String p_className)
    {
        m_name = p_name;
        m_className = p_className;
    }

    /**
     * The name of the element written, e.g. "object" or "collection".
     */
    public String getName()
    {
        return m_name;
    }

    public String getClassName()
    {
        return m_className;
    }

    public String toString()
    {
        return m_name + "[" + m_className + "]";
    }
}
