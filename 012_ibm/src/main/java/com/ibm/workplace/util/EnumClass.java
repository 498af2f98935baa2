package com.ibm.workplace.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The registry of the constants of one Enum type. Constants add themselves
 * when they are built; get(int) and get(String) find them again and return
 * null for an id or name that no constant has.
 */
public class EnumClass
{
    private String _name;
    private List _values = new ArrayList();
    private Map _byId = new HashMap();
    private Map _byName = new HashMap();

    public EnumClass(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    synchronized int nextId()
    {
        return _values.size();
    }

    synchronized void add(Enum e)
    {
        _values.add(e);
        _byId.put(new Integer(e.getId()), e);
        _byName.put(e.getName(), e);
    }

    public synchronized Enum get(int id)
    {
        return (Enum) _byId.get(new Integer(id));
    }

    public synchronized Enum get(String name)
    {
        return (Enum) _byName.get(name);
    }

    public synchronized int size()
    {
        return _values.size();
    }

    public synchronized Iterator iterator()
    {
        return new ArrayList(_values).iterator();
    }

    public String toString()
    {
        return _name;
    }
}
