/*
 * Stand-in for the RCP platform's business cards (com.ibm.rcp.bizcard.data): a person id kept as
 * key and value pairs, in the order they were set.
 */
package com.ibm.rcp.bizcard.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class BCPersonIDimpl implements IBCPersonId
{
    private final Map _values = new LinkedHashMap();

    public String get(String key)
    {
        return (String) _values.get(key);
    }

    public void set(String key, String value)
    {
        _values.put(key, value);
    }

    public String toString()
    {
        return _values.toString();
    }
}
