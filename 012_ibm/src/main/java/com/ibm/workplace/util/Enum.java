package com.ibm.workplace.util;

import java.io.Serializable;

/**
 * Base class of a type-safe enumeration. Each constant has a name and an id
 * (its ordinal) and is registered with the EnumClass of its type, which finds
 * it again by id or by name.
 */
public abstract class Enum implements Serializable
{
    private transient EnumClass _enumClass;
    private int _id;
    private String _name;

    /**
     * The id is the next ordinal of the enum class: 0 for the first constant,
     * 1 for the next, and so on.
     */
    protected Enum(EnumClass enumClass, String name)
    {
        this(enumClass, enumClass.nextId(), name);
    }

    protected Enum(EnumClass enumClass, int id, String name)
    {
        _enumClass = enumClass;
        _id = id;
        _name = name;
        enumClass.add(this);
    }

    public int getId()
    {
        return _id;
    }

    public String getName()
    {
        return _name;
    }

    public EnumClass getEnumClass()
    {
        return _enumClass;
    }

    public String toString()
    {
        return getName();
    }
}
