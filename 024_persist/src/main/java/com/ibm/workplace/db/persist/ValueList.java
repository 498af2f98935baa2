/*
 * An in-memory, scrollable row set over a list of values that were already fetched. It offers
 * cursor movement and typed getters in the style of a JDBC ResultSet. The constructor takes column
 * metadata, a list of rows and a map from column names to indexes, and records each column's
 * declared class. The cursor starts before the first row, and each movement method reports whether
 * it lands on a row. Index getters convert between boxed numeric types using that class, while
 * name getters cast straight to the requested wrapper.
 */
package com.ibm.workplace.db.persist;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ValueList implements RowSet {

    private static final long serialVersionUID = 9186269196997879605L;
    /**
     * Column metadata; when its length is 1, each row in mValues is stored as the bare value,
     * otherwise as an Object[].
     */
    private ColumnInfo[] mCols;
    /**
     * Can contain the Objects or a row of Objects (Object[])
     */
    private List mValues;
    /**
     * Maps column names to Integer indexes; findColumn upper-cases the name before lookup, so keys
     * must already be upper-cased with the same locale to be found.
     */
    private HashMap mNames;
    /**
     * Zero-based current row, -1 before the first row; movement methods may leave it outside
     * 0..mSize-1, and getters then fail on the list lookup.
     */
    private int mCur;
    /**
     * Captured once at construction, so rows added to or removed from the list later are not
     * reflected in cursor bounds.
     */
    private int mSize;
    /**
     * Declared class per column, left null where a column has no class info; a null entry sends
     * the numeric getters to their final cast.
     */
    private Class[] mClas;

    protected ValueList(ColumnInfo cols[], List values, HashMap names) {
	mCols = cols;
	mValues = values;
	mNames = names;

	mSize = mValues.size();

	// Starting at -1 lets the first next() land on row 0.
	mCur = -1;

	mClas = new Class[mCols.length];
	for (int i = 0; i < mCols.length; i++) {
	    ColumnClassInfo cci = mCols[i].getClassInfo();
	    if (cci != null)
		mClas[i] = cci.getType();
	}
    }

    public int size() {
	return mSize;
    }

    public int getNumColumns() {
	return mCols.length;
    }

    public ColumnInfo[] getColumns() {
	return mCols;
    }

    public Class[] getClasses() {
	return mClas;
    }

    protected HashMap getNames() {
	return mNames;
    }

    /**
     * No domain objects are mapped here, so every call throws.
     */
    public Persistable getDomainObject(int position) throws MappingException {
	throw new MappingException("No domain object mapped in this RowSet");
    }

    /**
     * With mSize 2 and starting at -1, successive calls return true, true, false; the cursor keeps
     * rising past the end and is not clamped.
     */
    public boolean next() {
	mCur++;
	if (mCur < 0 || mCur >= mSize)
	    return false;
	return true;
    }

    public String getString(int columnIndex) {
	Object o = getObject(columnIndex);
	if (o == null)
	    return null;
	return o.toString();
    }

    /**
     * Null reads as false; for byte, short, int and long columns the value's byteValue is tested
     * against zero.
     */
    public boolean getBoolean(int columnIndex) throws MappingException {
	Object o = getObject(columnIndex);
	if (o == null)
	    return false;

	Class c = mClas[columnIndex];
	if (c == boolean.class)
	    return ((Boolean) o).booleanValue();
	if (c == byte.class) {
	    if (((Byte) o).byteValue() == 0)
		return false;
	    return true;
	}
	if (c == short.class) {
	    if (((Short) o).byteValue() == (byte) 0)
		return false;
	    return true;
	}
	if (c == int.class) {
	    if (((Integer) o).byteValue() == (byte) 0)
		return false;
	    return true;
	}
	if (c == long.class) {
	    if (((Long) o).byteValue() == (byte) 0)
		return false;
	    return true;
	}
	// Any other class, including an unknown (null) one, must hold a Boolean, otherwise a
	// ClassCastException is thrown.
	return ((Boolean) o).booleanValue();
    }

    /**
     * Wider numbers are narrowed via byteValue, so an int 300 yields 44; null yields 0.
     */
    public byte getByte(int columnIndex) throws MappingException {
	Object o = getObject(columnIndex);
	if (o == null)
	    return (byte) 0;

	Class c = mClas[columnIndex];
	if (c == byte.class)
	    return ((Byte) o).byteValue();
	if (c == short.class)
	    return ((Short) o).byteValue();
	if (c == int.class)
	    return ((Integer) o).byteValue();
	if (c == long.class)
	    return ((Long) o).byteValue();
	if (c == float.class)
	    return ((Float) o).byteValue();
	if (c == double.class)
	    return ((Double) o).byteValue();
	return ((Byte) o).byteValue();
    }

    /**
     * Numeric values go through intValue and a char cast, so Integer 65 yields 'A' and a double
     * 65.9 also yields 'A'.
     */
    public char getChar(int columnIndex) throws MappingException {
	Object o = getObject(columnIndex);
	if (o == null)
	    return (char) 0;

	Class c = mClas[columnIndex];
	if (c == char.class)
	    return ((Character) o).charValue();
	if (c == short.class)
	    return (char) ((Short) o).intValue();
	if (c == int.class)
	    return (char) ((Integer) o).intValue();
	if (c == long.class)
	    return (char) ((Long) o).intValue();
	if (c == float.class)
	    return (char) ((Float) o).intValue();
	if (c == double.class)
	    return (char) ((Double) o).intValue();
	if (c == byte.class)
	    return (char) ((Byte) o).intValue();
	return ((Character) o).charValue();
    }

    public short getShort(int columnIndex) throws MappingException {
	Object o = getObject(columnIndex);
	if (o == null)
	    return (short) 0;

	Class c = mClas[columnIndex];
	if (c == short.class)
	    return ((Short) o).shortValue();
	if (c == int.class)
	    return ((Integer) o).shortValue();
	if (c == long.class)
	    return ((Long) o).shortValue();
	if (c == float.class)
	    return ((Float) o).shortValue();
	if (c == double.class)
	    return ((Double) o).shortValue();
	if (c == byte.class)
	    return ((Byte) o).shortValue();
	return ((Short) o).shortValue();
    }

    /**
     * Float and double values truncate toward zero, e.g. 2.9 gives 2; long values keep only their
     * low 32 bits.
     */
    public int getInt(int columnIndex) throws MappingException {
	Object o = getObject(columnIndex);
	if (o == null)
	    return 0;

	Class c = mClas[columnIndex];
	if (c == int.class)
	    return ((Integer) o).intValue();
	if (c == short.class)
	    return ((Short) o).intValue();
	if (c == long.class)
	    return ((Long) o).intValue();
	if (c == float.class)
	    return ((Float) o).intValue();
	if (c == double.class)
	    return ((Double) o).intValue();
	if (c == byte.class)
	    return ((Byte) o).intValue();
	return ((Integer) o).intValue();
    }

    public long getLong(int columnIndex) throws MappingException {
	Object o = getObject(columnIndex);
	if (o == null)
	    return 0L;

	Class c = mClas[columnIndex];
	if (c == long.class)
	    return ((Long) o).longValue();
	if (c == int.class)
	    return ((Integer) o).longValue();
	if (c == short.class)
	    return ((Short) o).longValue();
	if (c == float.class)
	    return ((Float) o).longValue();
	if (c == double.class)
	    return ((Double) o).longValue();
	if (c == byte.class)
	    return ((Byte) o).longValue();
	return ((Long) o).longValue();
    }

    /**
     * Same dispatch as the other numeric getters, with Number.floatValue doing the widening or
     * rounding.
     */
    public float getFloat(int columnIndex) throws MappingException {
	Object o = getObject(columnIndex);
	if (o == null)
	    return (float) 0;

	Class c = mClas[columnIndex];
	if (c == float.class)
	    return ((Float) o).floatValue();
	if (c == long.class)
	    return ((Long) o).floatValue();
	if (c == int.class)
	    return ((Integer) o).floatValue();
	if (c == short.class)
	    return ((Short) o).floatValue();
	if (c == double.class)
	    return ((Double) o).floatValue();
	if (c == byte.class)
	    return ((Byte) o).floatValue();
	return ((Float) o).floatValue();
    }

    public double getDouble(int columnIndex) throws MappingException {
	Object o = getObject(columnIndex);
	if (o == null)
	    return (double) 0;

	Class c = mClas[columnIndex];
	if (c == double.class)
	    return ((Double) o).doubleValue();
	if (c == float.class)
	    return ((Float) o).doubleValue();
	if (c == long.class)
	    return ((Long) o).doubleValue();
	if (c == int.class)
	    return ((Integer) o).doubleValue();
	if (c == short.class)
	    return ((Short) o).doubleValue();
	if (c == byte.class)
	    return ((Byte) o).doubleValue();
	return ((Double) o).doubleValue();
    }

    /**
     * No conversion: the stored value must be a BigDecimal or null.
     */
    public BigDecimal getBigDecimal(int columnIndex) throws MappingException {
	return (BigDecimal) getObject(columnIndex);
    }

    public byte[] getBytes(int columnIndex) throws MappingException {
	return (byte[]) getObject(columnIndex);
    }

    public Date getDate(int columnIndex) throws MappingException {
	return (Date) getObject(columnIndex);
    }

    public Time getTime(int columnIndex) throws MappingException {
	return (Time) getObject(columnIndex);
    }

    public Timestamp getTimestamp(int columnIndex) throws MappingException {
	return (Timestamp) getObject(columnIndex);
    }

    public String getString(String columnName) throws MappingException {
	return getString(findColumn(columnName));
    }

    /**
     * Name getters skip the class-based conversion, so the stored object must be exactly the
     * wrapper type; e.g. an Integer column read with getLong(String) throws ClassCastException.
     * Null still maps to the default.
     */
    public boolean getBoolean(String columnName) throws MappingException {
	Boolean v = (Boolean) getObject(columnName);
	if (v == null)
	    return false;
	return v.booleanValue();
    }

    public byte getByte(String columnName) throws MappingException {
	Byte v = (Byte) getObject(columnName);
	if (v == null)
	    return (byte) 0;
	return v.byteValue();
    }

    public char getChar(String columnName) throws MappingException {
	Character v = (Character) getObject(columnName);
	if (v == null)
	    return (char) 0;
	return v.charValue();
    }

    public short getShort(String columnName) throws MappingException {
	Short v = (Short) getObject(columnName);
	if (v == null)
	    return (short) 0;
	return v.shortValue();
    }

    public int getInt(String columnName) throws MappingException {
	Integer v = (Integer) getObject(columnName);
	if (v == null)
	    return 0;
	return v.intValue();
    }

    public long getLong(String columnName) throws MappingException {
	Long v = (Long) getObject(columnName);
	if (v == null)
	    return (long) 0;
	return v.longValue();
    }

    public float getFloat(String columnName) throws MappingException {
	Float v = (Float) getObject(columnName);
	if (v == null)
	    return (float) 0;
	return v.floatValue();
    }

    public double getDouble(String columnName) throws MappingException {
	Double v = (Double) getObject(columnName);
	if (v == null)
	    return (double) 0;
	return v.doubleValue();
    }

    public BigDecimal getBigDecimal(String columnName) throws MappingException {
	return (BigDecimal) getObject(columnName);
    }

    public byte[] getBytes(String columnName) throws MappingException {
	return (byte[]) getObject(columnName);
    }

    public Date getDate(String columnName) throws MappingException {
	return (Date) getObject(columnName);
    }

    public Time getTime(String columnName) throws MappingException {
	return (Time) getObject(columnName);
    }

    public Timestamp getTimestamp(String columnName) throws MappingException {
	return (Timestamp) getObject(columnName);
    }

    /**
     * For a single-column result, index 0 returns the row object itself; otherwise the row is cast
     * to Object[] and indexed. The cursor must be on a row, or the List lookup throws.
     */
    public Object getObject(int columnIndex) {
	Object r = mValues.get(mCur);
	if (columnIndex == 0 && mCols.length == 1)
	    return r;
	Object[] cs = (Object[]) r;
	return cs[columnIndex];
    }

    public Object getObject(String columnName) throws MappingException {
	return getObject(findColumn(columnName));
    }

    public List getValues() {
	return mValues;
    }

    /**
     * Upper-cases with the PersistenceManager locale, e.g. "name" becomes "NAME"; an unmapped name
     * throws MappingException, and a null name fails on toUpperCase.
     */
    public int findColumn(String columnName) throws MappingException {
	columnName = columnName.toUpperCase(PersistenceManager.getLocale());
	Integer index = (Integer) mNames.get(columnName);
	if (index == null)
	    throw new MappingException("No column found for name:" + columnName);
	return index.intValue();
    }

    /**
     * The cursor is set to 0 even when the set is empty, in which case false is returned and
     * getters will fail.
     */
    public boolean first() {
	mCur = 0;
	if (mSize > 0)
	    return true;
	return false;
    }

    /**
     * On an empty set this leaves the cursor at -1, before the first row, and returns false.
     */
    public boolean last() {
	mCur = mSize - 1;
	if (mCur != -1)
	    return true;
	return false;
    }

    public int getRow() {
	return mCur;
    }

    /**
     * Non-negative rows are zero-based; negative rows count back from the end, so with mSize 5,
     * absolute(-1) lands on 4 and absolute(-6) sets -1 and returns false. The cursor moves even
     * when false is returned.
     */
    public boolean absolute(int row) {
	if (row >= 0)
	    mCur = row;
	else
	    mCur = mSize + row;
	if (mCur < 0 || mCur >= mSize)
	    return false;
	return true;
    }

    /**
     * Adds without clamping: from row 1, relative(-3) sets -2 and returns false, and a following
     * next() only reaches -1.
     */
    public boolean relative(int rows) {
	mCur += rows;
	if (mCur < 0 || mCur >= mSize)
	    return false;
	return true;
    }

    /**
     * Like next, the cursor is decremented before the range check, so it can drop below -1.
     */
    public boolean previous() {
	mCur--;
	if (mCur < 0 || mCur >= mSize)
	    return false;
	return true;
    }

    /**
     * Large-object getters are plain casts of the stored value, with null passed through.
     */
    public Blob getBlob(int columnIndex) throws MappingException {
	return (Blob) getObject(columnIndex);
    }
    
    public Clob getClob(int columnIndex) throws MappingException {
	return (Clob) getObject(columnIndex);
    }    

    public Blob getBlob(String columnIndex) throws MappingException {
	return (Blob) getObject(columnIndex);
    }    
   
    public Clob getClob(String columnIndex) throws MappingException {
	return (Clob) getObject(columnIndex);
    }    
    
    /**
     * Matches getDomainObject, which always throws.
     */
    public boolean containsDomainObjects(){
	return false;
    }
}
