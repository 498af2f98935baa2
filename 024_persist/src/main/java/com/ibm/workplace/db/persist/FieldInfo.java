package com.ibm.workplace.db.persist;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Name, Java type and position of one field of a ValuesList. Names are kept in uppercase, the
 * form in which ValuesList looks them up.
 */
public class FieldInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Type names that Class.forName does not resolve: the primitives and "ValuesList", the name
     * XMLUtil writes for nested lists.
     */
    private static HashMap fieldTypes = new HashMap();

    static
    {
        fieldTypes.put("boolean", boolean.class);
        fieldTypes.put("byte", byte.class);
        fieldTypes.put("char", char.class);
        fieldTypes.put("short", short.class);
        fieldTypes.put("int", int.class);
        fieldTypes.put("long", long.class);
        fieldTypes.put("float", float.class);
        fieldTypes.put("double", double.class);
        fieldTypes.put(ValuesList.NAME, ValuesList.class);
    }

    private String mName;
    private Class mType;
    private int mIndex;

    public FieldInfo(String name, Class type)
    {
        mName = name.toUpperCase(PersistenceManager.getLocale());
        mType = type;
    }

    public String getName()
    {
        return mName;
    }

    public Class getType()
    {
        return mType;
    }

    public int getIndex()
    {
        return mIndex;
    }

    /**
     * Set by the ValuesList that holds the field.
     */
    void setIndex(int index)
    {
        mIndex = index;
    }

    /**
     * The class for a primitive type name or "ValuesList"; null for any other name.
     */
    public static Class findFieldType(String name)
    {
        return (Class) fieldTypes.get(name);
    }
}
