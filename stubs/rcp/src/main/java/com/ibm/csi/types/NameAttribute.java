/*
 * Stand-in for the mail client's service API (com.ibm.csi.types): one item of a directory entry,
 * with its values.
 */
package com.ibm.csi.types;

import java.util.List;

public class NameAttribute
{
    private final String _name;

    private final List<String> _values;

    public NameAttribute(String name, List<String> values)
    {
        _name = name;
        _values = values;
    }

    public String getName()
    {
        return _name;
    }

    public List<String> getValues()
    {
        return _values;
    }
}
