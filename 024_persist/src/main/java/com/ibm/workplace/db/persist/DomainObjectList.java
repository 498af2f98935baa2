/*
 * Serves a list of mapped objects through the RowSet cursor interface. The constructor keeps the
 * class array and the list as given. The cursor mCur indexes that list, and every getter reads the
 * row at the cursor through getObject(int), which returns a plain object row whole or one element
 * of an Object[] row. Named access always fails, since findColumn throws for every name. Cursor
 * moves never clamp, so a move can leave the cursor out of range, and a getter called then fails
 * in the list's get.
 */
package com.ibm.workplace.db.persist;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 * RowSet over mapped objects. With one class a row is the object itself; with several it is an
 * Object[] holding one object per class, followed by the values of any extra columns. The
 * classes give the type of each column. The cursor is zero-based and starts at -1.
 */
public class DomainObjectList implements RowSet
{
    private static final long serialVersionUID = 1L;

    /**
     * One class per object in a row; its length is what getNumColumns reports, so extra value
     * columns are not counted.
     */
    private Class[] mClas;
    private List mObjects;
    private int mCur;

    public DomainObjectList(Class[] cs, List objects)
    {
        mClas = cs;
        mObjects = objects;
        // Starts before the first row, so the first next() lands on row 0.
        mCur = -1;
    }

    /**
     * The rows themselves; changes to this list show in the RowSet.
     */
    public List getObjects()
    {
        return mObjects;
    }

    public int size()
    {
        return mObjects.size();
    }

    public int getNumColumns()
    {
        return mClas.length;
    }

    /**
     * Objects have no columns of their own, so this is null.
     */
    public ColumnInfo[] getColumns()
    {
        return null;
    }

    public Class[] getClasses()
    {
        return mClas;
    }

    public boolean containsDomainObjects()
    {
        return true;
    }

    public Persistable getDomainObject(int position) throws MappingException
    {
        // The position is a column index into the current row; null passes, while an extra value
        // column throws.
        Object o = getObject(position);
        if (o != null && !(o instanceof Persistable))
            throw new MappingException("No domain object at position " + position + " of this RowSet");
        return (Persistable) o;
    }

    public boolean next()
    {
        // With 2 rows, next() gives 0 true, 1 true, then 2 false, and a following previous() gives
        // 1 true again.
        mCur++;
        return mCur >= 0 && mCur < mObjects.size();
    }

    public boolean previous()
    {
        mCur--;
        return mCur >= 0 && mCur < mObjects.size();
    }

    public boolean first()
    {
        mCur = 0;
        // The cursor is set to 0 even when the list is empty, in which case false is returned.
        return mObjects.size() > 0;
    }

    public boolean last()
    {
        // On an empty list this gives -1, the same as before the first row, and false.
        mCur = mObjects.size() - 1;
        return mCur != -1;
    }

    public int getRow()
    {
        // Zero-based, unlike the one-based rows of a JDBC ResultSet; -1 means before the first
        // row.
        return mCur;
    }

    /**
     * A negative row counts back from the end, as in ValueList.
     */
    public boolean absolute(int row)
    {
        if (row >= 0)
            mCur = row;
        else
            mCur = mObjects.size() + row;
        return mCur >= 0 && mCur < mObjects.size();
    }

    public boolean relative(int rows)
    {
        // Adds to the cursor even from out of range, so a later move can bring it back in range.
        mCur += rows;
        return mCur >= 0 && mCur < mObjects.size();
    }

    /**
     * The columns of a DomainObjectList have no names.
     */
    public int findColumn(String columnName) throws MappingException
    {
        throw new MappingException("No column found for name:" + columnName);
    }

    public Object getObject(int columnIndex)
    {
        // Throws when the cursor is out of range, since the list's get is called without a check.
        Object r = mObjects.get(mCur);
        if (r instanceof Object[])
            return ((Object[]) r)[columnIndex];
        // A single object row has one column, so the index is ignored and the object comes back
        // whole.
        return r;
    }

    public Object getObject(String columnName) throws MappingException
    {
        return getObject(findColumn(columnName));
    }

    public String getString(int columnIndex)
    {
        Object o = getObject(columnIndex);
        if (o == null)
            return null;
        // Uses toString, so an object column gives the object's own text, not a column value.
        return o.toString();
    }

    public String getString(String columnName) throws MappingException
    {
        return getString(findColumn(columnName));
    }

    /**
     * The typed getters read the extra column values that follow the objects; null reads as
     * false or 0.
     */
    public boolean getBoolean(int columnIndex) throws MappingException
    {
        // A value of another class throws ClassCastException rather than a MappingException.
        Boolean v = (Boolean) getObject(columnIndex);
        return v != null && v.booleanValue();
    }

    public boolean getBoolean(String columnName) throws MappingException
    {
        return getBoolean(findColumn(columnName));
    }

    public byte getByte(int columnIndex) throws MappingException
    {
        Number v = (Number) getObject(columnIndex);
        // Narrowing keeps only the low bits: a Long of 300 reads as 44 here, and 2^32+1 reads as 1
        // through getInt.
        return v == null ? (byte) 0 : v.byteValue();
    }

    public byte getByte(String columnName) throws MappingException
    {
        return getByte(findColumn(columnName));
    }

    public char getChar(int columnIndex) throws MappingException
    {
        // Only a Character is accepted; a one-character String throws ClassCastException.
        Character v = (Character) getObject(columnIndex);
        return v == null ? (char) 0 : v.charValue();
    }

    public char getChar(String columnName) throws MappingException
    {
        return getChar(findColumn(columnName));
    }

    public short getShort(int columnIndex) throws MappingException
    {
        Number v = (Number) getObject(columnIndex);
        return v == null ? (short) 0 : v.shortValue();
    }

    public short getShort(String columnName) throws MappingException
    {
        return getShort(findColumn(columnName));
    }

    public int getInt(int columnIndex) throws MappingException
    {
        Number v = (Number) getObject(columnIndex);
        return v == null ? 0 : v.intValue();
    }

    public int getInt(String columnName) throws MappingException
    {
        return getInt(findColumn(columnName));
    }

    public long getLong(int columnIndex) throws MappingException
    {
        Number v = (Number) getObject(columnIndex);
        return v == null ? 0L : v.longValue();
    }

    public long getLong(String columnName) throws MappingException
    {
        return getLong(findColumn(columnName));
    }

    public float getFloat(int columnIndex) throws MappingException
    {
        Number v = (Number) getObject(columnIndex);
        return v == null ? 0f : v.floatValue();
    }

    public float getFloat(String columnName) throws MappingException
    {
        return getFloat(findColumn(columnName));
    }

    public double getDouble(int columnIndex) throws MappingException
    {
        Number v = (Number) getObject(columnIndex);
        return v == null ? 0d : v.doubleValue();
    }

    public double getDouble(String columnName) throws MappingException
    {
        return getDouble(findColumn(columnName));
    }

    public BigDecimal getBigDecimal(int columnIndex) throws MappingException
    {
        // The object-valued getters are plain casts, so null comes back as null and not as a
        // default.
        return (BigDecimal) getObject(columnIndex);
    }

    public BigDecimal getBigDecimal(String columnName) throws MappingException
    {
        return getBigDecimal(findColumn(columnName));
    }

    public byte[] getBytes(int columnIndex) throws MappingException
    {
        return (byte[]) getObject(columnIndex);
    }

    public byte[] getBytes(String columnName) throws MappingException
    {
        return getBytes(findColumn(columnName));
    }

    public Date getDate(int columnIndex) throws MappingException
    {
        // Returns java.util.Date, so java.sql.Date and Timestamp values also pass the cast.
        return (Date) getObject(columnIndex);
    }

    public Date getDate(String columnName) throws MappingException
    {
        return getDate(findColumn(columnName));
    }

    public Time getTime(int columnIndex) throws MappingException
    {
        return (Time) getObject(columnIndex);
    }

    public Time getTime(String columnName) throws MappingException
    {
        return getTime(findColumn(columnName));
    }

    public Timestamp getTimestamp(int columnIndex) throws MappingException
    {
        return (Timestamp) getObject(columnIndex);
    }

    public Timestamp getTimestamp(String columnName) throws MappingException
    {
        return getTimestamp(findColumn(columnName));
    }

    public Blob getBlob(int columnIndex) throws MappingException
    {
        // The Blob and Clob are whatever object the row holds, not read from a live result set.
        return (Blob) getObject(columnIndex);
    }

    public Blob getBlob(String columnName) throws MappingException
    {
        return getBlob(findColumn(columnName));
    }

    public Clob getClob(int columnIndex) throws MappingException
    {
        return (Clob) getObject(columnIndex);
    }

    public Clob getClob(String columnName) throws MappingException
    {
        // Every named getter throws from findColumn before any row is read.
        return getClob(findColumn(columnName));
    }
}
