package com.obvelix.connect.utils;

import java.util.Map;

/**
 * A ConnectHash of String values, such as request parameters and HTTP headers.
 */
public class StringHash extends ConnectHash
{
    /**
     * Constructor for StringHash.
     */
    public StringHash()
    {
        super();
    }

    /**
     * Constructor for StringHash, copying the entries of the given map.
     */
    public StringHash(Map map)
    {
        super(map);
    }

    /**
     * Returns the value of the key as a String, found as ConnectHash finds it.
     *
     * @param key the key
     * @return the value, or null if the key has none
     */
    public String get(String key)
    {
        Object value = super.get(key);
        return (value == null) ? null : value.toString();
    }

    /**
     * Stores a String value under the key.
     *
     * @param key the key
     * @param value the value, may be null
     * @return the previous value for the key, or null
     */
    public Object putString(String key, String value)
    {
        return put(key, (Object)value);
    }

    /**
     * Stores the text of an int value under the key.
     *
     * @param key the key
     * @param value the value
     * @return the previous value for the key, or null
     */
    public Object putString(String key, int value)
    {
        return put(key, (Object)String.valueOf(value));
    }
}
