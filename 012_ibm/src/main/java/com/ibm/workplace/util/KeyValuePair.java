/*
 * Holds a mutable key and value that the setters can replace; toString joins them as "key=value"
 * and prints "null" for a part left unset.
 */
package com.ibm.workplace.util;

import java.io.Serializable;

/**
 * A key and its value.
 */
public class KeyValuePair implements Serializable
{
    private Object _key;
    private Object _value;

    /**
     * Leaves key and value null until the setters fill them.
     */
    protected KeyValuePair()
    {
    }

    public KeyValuePair(Object key, Object value)
    {
        _key = key;
        _value = value;
    }

    public Object getKey()
    {
        return _key;
    }

    public void setKey(Object key)
    {
        _key = key;
    }

    public Object getValue()
    {
        return _value;
    }

    public void setValue(Object value)
    {
        _value = value;
    }

    public String toString()
    {
        return _key + "=" + _value;
    }
}
