package com.ibm.workplace.db.persist;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * The JDBC methods that read and write a column for a field of a given class: ResultSet getXXX
 * by name and by index, ResultSet updateXXX by name, and PreparedStatement setXXX. CodeGenerator
 * writes calls to them into the classes it generates. For example an int field gives getInt,
 * updateInt and setInt.
 */
public class ColumnTypeInfo
{
    /**
     * Field class -> { type name of the methods, value class of the get and set methods, value
     * class of the update method }.
     */
    private static HashMap classMap = new HashMap();

    static
    {
        classMap.put(String.class, new Object[] { "String", String.class, String.class });
        // characters are kept as one-character strings
        classMap.put(char.class, new Object[] { "String", String.class, String.class });
        classMap.put(Character.class, new Object[] { "String", String.class, String.class });
        classMap.put(boolean.class, new Object[] { "Boolean", boolean.class, boolean.class });
        classMap.put(Boolean.class, new Object[] { "Boolean", boolean.class, boolean.class });
        classMap.put(byte.class, new Object[] { "Byte", byte.class, byte.class });
        classMap.put(Byte.class, new Object[] { "Byte", byte.class, byte.class });
        classMap.put(short.class, new Object[] { "Short", short.class, short.class });
        classMap.put(Short.class, new Object[] { "Short", short.class, short.class });
        classMap.put(int.class, new Object[] { "Int", int.class, int.class });
        classMap.put(Integer.class, new Object[] { "Int", int.class, int.class });
        classMap.put(long.class, new Object[] { "Long", long.class, long.class });
        classMap.put(Long.class, new Object[] { "Long", long.class, long.class });
        classMap.put(float.class, new Object[] { "Float", float.class, float.class });
        classMap.put(Float.class, new Object[] { "Float", float.class, float.class });
        classMap.put(double.class, new Object[] { "Double", double.class, double.class });
        classMap.put(Double.class, new Object[] { "Double", double.class, double.class });
        classMap.put(byte[].class, new Object[] { "Bytes", byte[].class, byte[].class });
        classMap.put(BigDecimal.class, new Object[] { "BigDecimal", BigDecimal.class, BigDecimal.class });
        classMap.put(Date.class, new Object[] { "Date", Date.class, Date.class });
        classMap.put(Time.class, new Object[] { "Time", Time.class, Time.class });
        classMap.put(Timestamp.class, new Object[] { "Timestamp", Timestamp.class, Timestamp.class });
        // java.util.Date fields are stored as timestamps
        classMap.put(java.util.Date.class, new Object[] { "Timestamp", Timestamp.class, Timestamp.class });
        // LOBs are read as LOBs and written from their bytes or text
        classMap.put(Blob.class, new Object[] { "Blob", Blob.class, byte[].class });
        classMap.put(Clob.class, new Object[] { "Clob", Clob.class, String.class });
        classMap.put(Object.class, new Object[] { "Object", Object.class, Object.class });
    }

    private Method mGetXXX;
    private Method mGetXXXi;
    private Method mUpdateXXX;
    private Method mSetXXX;

    private ColumnTypeInfo(Object[] entry) throws NoSuchMethodException
    {
        String name = (String) entry[0];
        Class valueClass = (Class) entry[1];
        Class updateClass = (Class) entry[2];
        mGetXXX = ResultSet.class.getMethod("get" + name, new Class[] { String.class });
        mGetXXXi = ResultSet.class.getMethod("get" + name, new Class[] { int.class });
        String updateName = "update" + (updateClass == byte[].class ? "Bytes" : updateClass == String.class ? "String" : name);
        mUpdateXXX = ResultSet.class.getMethod(updateName, new Class[] { String.class, updateClass });
        mSetXXX = PreparedStatement.class.getMethod("set" + name, new Class[] { int.class, valueClass });
    }

    /**
     * The methods for a field class; a class without methods of its own is taken as the class
     * the column's SQL type maps to, and null is returned when neither has methods.
     */
    public static ColumnTypeInfo getTypeInfo(int sqlType, Class fieldClass)
    {
        Object[] entry = (fieldClass == null) ? null : (Object[]) classMap.get(fieldClass);
        if (entry == null)
        {
            ColumnClassInfo cci = ColumnClassInfo.getTypeInfo(sqlType, null, 0, 0);
            if (cci != null)
                entry = (Object[]) classMap.get(cci.getType());
        }
        if (entry == null)
            return null;
        try
        {
            return new ColumnTypeInfo(entry);
        }
        catch (NoSuchMethodException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public Method getMethodGetXXX()
    {
        return mGetXXX;
    }

    public Method getMethodGetXXXi()
    {
        return mGetXXXi;
    }

    public Method getMethodUpdateXXX()
    {
        return mUpdateXXX;
    }

    public Method getMethodSetXXX()
    {
        return mSetXXX;
    }
}
