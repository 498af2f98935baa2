/*
 * Enumeration of three data kinds whose constants register their id and name in one shared
 * EnumClass; get maps an id back to its constant.
 */
package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.EnumClass;

public class DataType extends com.ibm.workplace.util.Enum
{
    /**
     * Must precede the constants, since statics initialize in textual order and each constructor
     * passes it to super.
     */
    private static final EnumClass _class = new EnumClass("DataType");
    public static final int BOOLEAN_ID = 0;
    public static final int INTEGER_ID = 1;
    public static final int STRING_ID = 2;

    public static final DataType BOOLEAN =  new DataType(BOOLEAN_ID, "Boolean");
    public static final DataType INTEGER =  new DataType(INTEGER_ID, "Integer");
    public static final DataType STRING =  new DataType(STRING_ID, "String");

    private DataType(int id, String name)
    {
        super( _class, id, name);
    }

    public DataType get(int id)
    {
       return (DataType)_class.get(id);
    }
}
