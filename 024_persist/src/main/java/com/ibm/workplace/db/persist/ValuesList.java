/*
 * Holds query results in memory as a list of rows over an array of FieldInfo column descriptors,
 * and reads and writes them through a JDBC-style cursor. Each row is the bare value when there is
 * exactly one field, and an Object[] with one slot per field otherwise, so getObject, setObject,
 * addRow, addFields and removeFields all branch on the field count. Column names resolve to
 * indices through a name map built by init, which can share one map per FieldInfo array through a
 * static cache. The cursor starts at -1, so a call such as next, first or absolute must move it
 * onto a row before any get or set. Rows and fields travel through Externalizable, and reading
 * rebuilds the name map and resets the cursor.
 */
package com.ibm.workplace.db.persist;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *  The list of values that are returned by queries.
 *
 */

public class ValuesList implements java.io.Externalizable
{
    // Map field names to field info objects.
    private transient HashMap mNameMap;
    /**
     * Column descriptors in column order; init stamps each one's index with its position here, and
     * both the row layout and the name map depend on this array's length.
     */
    private FieldInfo[] mFields;
    /**
     * One element per row: the value itself when mFields has one entry, otherwise an Object[]
     * sized to the field count. May be null, which size() reports as zero rows.
     */
    private List mValues;

    /**
     * Cursor into mValues; -1 means before the first row, and values at or past size() mean after
     * the last. getObject and setObject index the list with it directly.
     */
    private transient int mCur;
    /**
     * Shared by all instances, maps a FieldInfo array to its name map; a HashMap keyed by an array
     * matches by identity, so only the same array instance finds an entry. Each access locks the
     * map itself.
     */
    private  static HashMap fieldCache = new HashMap();

    public static final String NAME = "ValuesList";

    /**
     * Leaves everything null for readExternal to fill in.
     */
    public ValuesList() {}

    /**
     * Starts with an empty ArrayList and does not use the shared name-map cache.
     */
    public ValuesList(FieldInfo[] fields) {
	this(fields, new ArrayList(), false);
    }

    /**
     * Same as the one-argument form, but useCache lets init reuse a name map already built for
     * this exact fields array.
     */
    public ValuesList(FieldInfo[] fields, boolean useCache) {
	this(fields, new ArrayList(), useCache);
    }

    /**
     * Wraps the given row list as is; its rows must already follow the bare-value or Object[]
     * layout for this field count.
     */
    public ValuesList(FieldInfo[] fields, List v) {
	mFields = fields;
	mValues = v;
	mCur = -1;
	init(false);
    }

    public ValuesList(FieldInfo[] fields, List v, boolean useCache) {
	mFields = fields;
	mValues = v;
	mCur = -1;
	init(useCache);
    }

    /**
     * Adds a row.
     */
    public void addRow() {
	// With zero or one field the new row is null; with more, it is an array of nulls. The cursor
	// does not move, so a caller positions it, for example with last(), before setting values.
	Object o = null;
	if (mFields.length > 1) {
	    o = new Object[mFields.length];
	}
	mValues.add(o);
    }

    /**
     * Appends fields after the existing ones, gives each new FieldInfo the next index, and widens
     * every row to match. Example: one field with row value "a", adding two fields turns that row
     * into ["a", null, null].
     */
    public void addFields(FieldInfo[] addFields) {
	FieldInfo[] oldFields = mFields;
	int newLen =  oldFields.length + addFields.length;
	mFields = new FieldInfo[newLen];
	System.arraycopy(oldFields,0,mFields,0,oldFields.length);
	System.arraycopy(addFields,0,mFields,oldFields.length,addFields.length);
	// Map field names to field info objects.
	mNameMap = new HashMap(mNameMap);
	for (int i=0;i<mFields.length;i++) {
	    FieldInfo fi = mFields[i];
	    fi.setIndex(i);
	    mNameMap.put(fi.getName(),fi);
	}
	if (mValues != null) {
	    // With more than one old field, rows are already arrays and are copied into longer ones;
	    // with one or none, the bare value moves into slot 0.
	    if (oldFields.length > 1) {
		for (int i=0;i<mValues.size();i++) {
		    Object[] old = (Object[])mValues.get(i);
		    Object[] nrw = new Object[newLen];
		    System.arraycopy(old,0,nrw,0,oldFields.length);
		    mValues.set(i,nrw);
		}
	    } else {
		for (int i=0;i<mValues.size();i++) {
		    Object old = mValues.get(i);
		    Object[] nrw = new Object[newLen];
		    nrw[0] = old;
		    mValues.set(i,nrw);
		}
	    }
	}
    }

    /**
     * Drops the last n fields and trims every row to match; n must not exceed the field count.
     * Example: three fields and row ["a","b","c"] with n = 2 leaves one field and the bare row
     * value "a"; n equal to the count leaves every row null.
     */
    public void removeFields(int n) {
	FieldInfo[] oldFields = mFields;
	// Copied before removal for the same reason as in addFields, so a cached map that other lists
	// share stays intact.
	mNameMap = new HashMap(mNameMap);
	for (int i=1;i<=n;i++) {
	    FieldInfo fi = mFields[oldFields.length-i];
	    mNameMap.remove(fi.getName());
	}
	int newLen = oldFields.length-n;
	mFields = new FieldInfo[newLen];
	System.arraycopy(oldFields,0,mFields,0,newLen);
	if (mValues != null) {
	    if (newLen > 1) {
		for (int i=0;i<mValues.size();i++) {
		    Object[] old = (Object[])mValues.get(i);
		    Object[] nrw = new Object[newLen];
		    System.arraycopy(old,0,nrw,0,newLen);
		    mValues.set(i,nrw);
		}
	    } else {
		for (int i=0;i<mValues.size();i++) {
		    Object o = null;
		    if (newLen > 0) {
			o = ((Object[])mValues.get(i))[0];
		    }
		    mValues.set(i,o);
		}
	    }
	}
    }

    /**
     * Returns the number of rows in the ValuesList.
     *
     * @return the number of rows in this list. 
     */
    public int size() {
	// Returns 0 instead of failing when no row list is set, as after the no-argument constructor
	// or reading an empty stream.
	int n = 0;
	if  (mValues != null) {
	    n = mValues.size();
	}
	return n;
    }

    /**
     * Returns all the fields in the ValuesList.
     *
     * @return all the fields in the ValueList.
     * @see com.ibm.workplace.db.persist.FieldInfo
     */
    public FieldInfo[] getAllFields() {
	return mFields;
    }

    /**
     * Returns the number of fields in the list.
     * @return the number of fields in the list.
     */
    public int getNumFields() {
	// Returns 0 when no field array is set yet.
	if  (mFields == null) {
	    return 0;
	}
	return mFields.length;
    }

    /**
     * Returns the field information for the column.
     * @param idx the column index relative to 0.
     * @return the field information for the column.
     * @see com.ibm.workplace.db.persist.FieldInfo
     */
    public FieldInfo getFieldInfo(int idx) {
	return mFields[idx];
    }

    /**
     * Cursors as used in JDBC.
     *
     */
    public boolean next() {
	// Moves forward one row and reports whether the cursor is now on a row; from -1 the first call
	// lands on row 0, and past the end it keeps counting up.
	mCur++;
	if (mCur >= 0 && mCur < size()) {
	    return true;
	} else {
	    return false;
	}
    }

    public String getString(int idx) {
	Object v = getObject(idx);
	if (v == null) {
	    return null;
	} 
	return v.toString();
    }

    /**
     * Converts by the field's declared type: boolean fields are unboxed, integral fields are
     * tested with byteValue() against zero (0 gives false, 1 gives true), and any other type is
     * cast to Boolean. Null gives false.
     */
    public boolean getBoolean(int idx) {
	Object v = getObject(idx);
	if (v == null) {
	    return false;
	}
	// Both the primitive class (Boolean.TYPE) and the wrapper class are accepted, since a
	// FieldInfo may declare either; the same pair check runs in each typed getter below.
	Class type = mFields[idx].getType();
	if (type == Boolean.TYPE || type == cachedBooleanClass() ) {
	    return ((Boolean)v).booleanValue();
	}
	if (type == Byte.TYPE || type == cachedByteClass() ) {
	    if (((Byte)v).byteValue() == 0) {
		return false;
	    }
	    return true;
	}
	if (type == Short.TYPE || type == cachedShortClass() ) {
	    if (((Short)v).byteValue() == 0) {
		return false;
	    }
	    return true;
	}
	if (type == Integer.TYPE || type == cachedIntegerClass() ) {
	    if (((Integer)v).byteValue() == 0) {
		return false;
	    }
	    return true;
	}
	if (type == Long.TYPE || type == cachedLongClass() ) {
	    if (((Long)v).byteValue() == 0) {
		return false;
	    }
	    return true;
	}
	return ((Boolean)v).booleanValue();
    }

    /**
     * Each numeric type is narrowed with its byteValue() method, so values out of byte range wrap:
     * an Integer 300 gives 44. An unlisted type falls through to a cast to Byte.
     */
    public byte getByte(int idx) {
	Object v = getObject(idx);
	if (v == null) {
	    return 0;
	}
	Class type = mFields[idx].getType();
	if (type == Byte.TYPE || type == cachedByteClass() ) {
	    return ((Byte)v).byteValue();
	}
	if (type == Short.TYPE || type == cachedShortClass() ) {
	    return ((Short)v).byteValue();
	}
	if (type == Integer.TYPE || type == cachedIntegerClass() ) {
	    return ((Integer)v).byteValue();
	}
	if (type == Long.TYPE || type == cachedLongClass() ) {
	    return ((Long)v).byteValue();
	}
	if (type == Float.TYPE || type == cachedFloatClass() ) {
	    return ((Float)v).byteValue();
	}
	if (type == Double.TYPE || type == cachedDoubleClass() ) {
	    return ((Double)v).byteValue();
	}
	return ((Byte)v).byteValue();
    }

    /**
     * Numbers pass through intValue() and then a char cast, so an Integer 65 gives 'A' and a
     * Double 65.9 also gives 'A'. Null gives the zero char.
     */
    public char getChar(int idx) {
	Object v = getObject(idx);
	if (v == null) {
	    return (char)0;
	}
	Class type = mFields[idx].getType();
	if (type == Character.TYPE ||
	    type == cachedCharacterClass() ) {
	    return ((Character)v).charValue();
	}
	if (type == Short.TYPE || type == cachedShortClass() ) {
	    return (char)((Short)v).intValue();
	}
	if (type == Integer.TYPE || type == cachedIntegerClass() ) {
	    return (char)((Integer)v).intValue();
	}
	if (type == Long.TYPE || type == cachedLongClass() ) {
	    return (char)((Long)v).intValue();
	}
	if (type == Float.TYPE || type == cachedFloatClass() ) {
	    return (char)((Float)v).intValue();
	}
	if (type == Double.TYPE || type == cachedDoubleClass() ) {
	    return (char)((Double)v).intValue();
	}
	if (type == Byte.TYPE || type == cachedByteClass() ) {
	    return (char)((Byte)v).intValue();
	}
	return ((Character)v).charValue();
    }

    /**
     * Narrows with shortValue(); a Double 70000.0 becomes the int 70000, which wraps to 4464.
     */
    public short getShort(int idx) {
	Object v = getObject(idx);
	if (v == null) {
	    return 0;
	}
	Class type = mFields[idx].getType();
	if (type == Short.TYPE || type == cachedShortClass() ) {
	    return ((Short)v).shortValue();
	}
	if (type == Integer.TYPE || type == cachedIntegerClass() ) {
	    return ((Integer)v).shortValue();
	}
	if (type == Long.TYPE || type == cachedLongClass() ) {
	    return ((Long)v).shortValue();
	}
	if (type == Float.TYPE || type == cachedFloatClass() ) {
	    return ((Float)v).shortValue();
	}
	if (type == Double.TYPE || type == cachedDoubleClass() ) {
	    return ((Double)v).shortValue();
	}
	if (type == Byte.TYPE || type == cachedByteClass() ) {
	    return ((Byte)v).shortValue();
	}
	return ((Short)v).shortValue();
    }

    /**
     * Fractional types are truncated toward zero by intValue(), so a Double -2.7 gives -2; null
     * gives 0.
     */
    public int getInt(int idx) {
	Object v = getObject(idx);
	if (v == null) {
	    return 0;
	}
	Class type = mFields[idx].getType();
	if (type == Integer.TYPE || type == cachedIntegerClass() ) {
	    return ((Integer)v).intValue();
	}
	if (type == Short.TYPE || type == cachedShortClass() ) {
	    return ((Short)v).intValue();
	}
	if (type == Long.TYPE || type == cachedLongClass() ) {
	    return ((Long)v).intValue();
	}
	if (type == Float.TYPE || type == cachedFloatClass() ) {
	    return ((Float)v).intValue();
	}
	if (type == Double.TYPE || type == cachedDoubleClass() ) {
	    return ((Double)v).intValue();
	}
	if (type == Byte.TYPE || type == cachedByteClass() ) {
	    return ((Byte)v).intValue();
	}
	return ((Integer)v).intValue();
    }

    /**
     * Widening from the smaller integer types is exact; Float and Double are truncated by
     * longValue(); an unlisted type must already be a Long.
     */
    public long getLong(int idx) {
	Object v = getObject(idx);
	if (v == null) {
	    return 0;
	}
	Class type = mFields[idx].getType();
	if (type == Long.TYPE || type == cachedLongClass() ) {
	    return ((Long)v).longValue();
	}
	if (type == Integer.TYPE || type == cachedIntegerClass() ) {
	    return ((Integer)v).longValue();
	}
	if (type == Short.TYPE || type == cachedShortClass() ) {
	    return ((Short)v).longValue();
	}
	if (type == Float.TYPE || type == cachedFloatClass() ) {
	    return ((Float)v).longValue();
	}
	if (type == Double.TYPE || type == cachedDoubleClass() ) {
	    return ((Double)v).longValue();
	}
	if (type == Byte.TYPE || type == cachedByteClass() ) {
	    return ((Byte)v).longValue();
	}
	return ((Long)v).longValue();
    }

    /**
     * Long values beyond float precision are rounded, and Double values are narrowed by
     * floatValue().
     */
    public float getFloat(int idx) {
	Object v = getObject(idx);
	if (v == null) {
	    return 0;
	}
	Class type = mFields[idx].getType();
	if (type == Float.TYPE || type == cachedFloatClass() ) {
	    return ((Float)v).floatValue();
	}

	if (type == Long.TYPE || type == cachedLongClass() ) {
	    return ((Long)v).floatValue();
	}
	if (type == Integer.TYPE || type == cachedIntegerClass() ) {
	    return ((Integer)v).floatValue();
	}
	if (type == Short.TYPE || type == cachedShortClass() ) {
	    return ((Short)v).floatValue();
	}
	if (type == Double.TYPE || type == cachedDoubleClass() ) {
	    return ((Double)v).floatValue();
	}
	if (type == Byte.TYPE || type == cachedByteClass() ) {
	    return ((Byte)v).floatValue();
	}
	return ((Float)v).floatValue();
    }

    /**
     * Each listed numeric type widens to double; an unlisted type must already be a Double.
     */
    public double getDouble(int idx) {
	Object v = getObject(idx);
	if (v == null) {
	    return 0;
	}
	Class type = mFields[idx].getType();
	if (type == Double.TYPE || type == cachedDoubleClass() ) {
	    return ((Double)v).doubleValue();
	}
	if (type == Float.TYPE || type == cachedFloatClass() ) {
	    return ((Float)v).doubleValue();
	}
	if (type == Long.TYPE || type == cachedLongClass() ) {
	    return ((Long)v).doubleValue();
	}
	if (type == Integer.TYPE || type == cachedIntegerClass() ) {
	    return ((Integer)v).doubleValue();
	}
	if (type == Short.TYPE || type == cachedShortClass() ) {
	    return ((Short)v).doubleValue();
	}
	if (type == Byte.TYPE || type == cachedByteClass() ) {
	    return ((Byte)v).doubleValue();
	}
	return ((Double)v).doubleValue();
    }

    /**
     * Plain casts with no conversion; null passes through, and a stored value of another type
     * throws ClassCastException.
     */
    public java.math.BigDecimal getBigDecimal(int idx) {
	return (java.math.BigDecimal)getObject(idx);
    }

    public Date getDate(int idx) {
	return (Date)getObject(idx);
    }

    public java.sql.Time getTime(int idx) {
	return (java.sql.Time)getObject(idx);
    }

    public java.sql.Timestamp getTimestamp(int idx) {
	return (java.sql.Timestamp)getObject(idx);
    }

    /**
     * by Name functions
     */
    public String getString(String idx) {
	// Uses toString(), so any stored type is accepted; null stays null.
	Object v = getObject(idx);
	if (v == null) {
	    return null;
	} 
	return v.toString();
    }

    /**
     * The by-name getters resolve the column through findIndex and, unlike the index forms, cast
     * the stored object straight to the wrapper type with no conversion, so an Integer column read
     * with getLong(name) throws ClassCastException.
     */
    public boolean getBoolean(String name) {
	Boolean v = (Boolean)getObject(name);
	if (v == null) {
	    return false;
	} else {
	    return v.booleanValue();
	}
    }

    public byte getByte(String name) {
	Byte v = (Byte)getObject(name);
	if (v == null) {
	    return 0;
	} else {
	    return v.byteValue();
	}
    }

    public char getChar(String name) {
	Character v = (Character)getObject(name);
	if (v == null) {
	    return (char)0;
	} else {
	    return v.charValue();
	}
    }

    public short getShort(String name) {
	Short v = (Short)getObject(name);
	if (v == null) {
	    return 0;
	} else {
	    return v.shortValue();
	}
    }

    public int getInt(String name) {
	Integer n = (Integer)getObject(name);
	if (n == null) {
	    return 0;
	} else {
	    return n.intValue();
	}
    }

    public long getLong(String name) {
	Long n = (Long)getObject(name);
	if (n == null) {
	    return 0;
	} else {
	    return n.longValue();
	}
    }

    public float getFloat(String name) {
	Float f = (Float)getObject(name);
	if (f == null) {
	    return 0;
	} else {
	    return f.floatValue();
	}
    }

    public double getDouble(String name) {
	Double d = (Double)getObject(name);
	if (d == null) {
	    return 0;
	} else {
	    return d.doubleValue();
	}
    }

    public java.math.BigDecimal getBigDecimal(String name) {
	return (java.math.BigDecimal)getObject(name);
    }
 
    public Date getDate(String name) {
	return (Date)getObject(name);
    }

    public java.sql.Time getTime(String name) {
	return (java.sql.Time)getObject(name);
    }

    public java.sql.Timestamp getTimestamp(String name) {
	return (java.sql.Timestamp)getObject(name);
    }

    /**
     * Gets an object.
     *
     * @param idx The column (zero based).
     */
    public Object getObject(int idx) {
	// The row is fetched first because in the single-field layout the row itself is the value;
	// otherwise it is an Object[] indexed by idx. The cursor must be on a row.
	Object r = mValues.get(mCur);
	if (idx == 0 && mFields.length == 1) {
	    return r;
	}
	return ((Object[])r)[idx];
    }

    /**
     * Gets an object.
     * @param name The column name.
     */
    public Object getObject(String name) {
	// The index comes from findIndex, which prints a warning and yields -1 for an unknown name.
	return getObject(findIndex(name));
    }

    /**
     * Gets the rows values for this list.
     * @return the rows values for this list.
     * @see List
     */
    public List getValues() {
	return mValues;
    }

    /**
     * Sets the values for this list.
     * @param v sets the values for this list.
     * @see List 
     */
    public void setValues(List v) {
	// Replaces the row list without checking its layout or moving the cursor; its rows must match
	// the current field count.
	mValues = v;
    }

   /**
    * Looks up the column index based on the name.
    * ***Note that this should handle case according to schema.
    *
    * @param name the name of the column.
    * @return the column index, or -1 if the column is not found.
    */
    public int findIndex(String name) {
	// Upper-cases with the PersistenceManager locale before lookup, so a match needs the map key,
	// taken from FieldInfo.getName() in init, to be in that upper-cased form.
	name = name.toUpperCase(PersistenceManager.getLocale());
	FieldInfo fi = (FieldInfo)mNameMap.get(name);
	if (fi == null) {
	    System.out.println(
		"ValuesList:Warning:Field not found. Name="+name);
	    return -1;
	} else {
	    return fi.getIndex();
	}
    }

    /**
     * Moves the cursor to the first row in the list.
     * @return true if successful. 
     */
    public boolean first() {
	// Sets the cursor to row 0 even for an empty list; the return value is then false.
	mCur = 0;
	if (size() > 0) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Moves the cursor to the last row in the list.
     * @return true if successful. 
     */
    public boolean last() {
	// For an empty list the cursor becomes -1, the before-first position, and false is returned.
	mCur = size()-1;
	if (mCur != -1) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Gets the cursor at the current row.
     * @return the index of this row.
     */
   public int getRow() {
	return mCur;
    }

    /**
     * Moves the cursor to the given row; negative values count back from the end.
     * @param rows
     * @return true if the cursor is on a row.
     */
    public boolean  absolute(int rows) {
        // Non-negative values are positions from the start; negative ones count back from the end,
        // so with 5 rows absolute(-1) lands on row 4 and absolute(-6) on -1.
        if (rows >= 0) {
	    mCur = rows;
	} else {
	    mCur = size() + rows;
	}
	if (mCur >= 0 && mCur < size()) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Moves the cursor by the given number of rows.
     * @param rows
     * @return true if the cursor is on a row.
     */
    public boolean relative(int rows) {
	// The cursor moves even when the result is off the list; a later relative or previous call can
	// bring it back onto a row.
	mCur += rows;
	if (mCur >= 0 && mCur < size()) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Moves cursor to the previous row.
     * @return true if successful. 
     */
   public boolean previous() {
	// From row 0 it lands on -1, before the first row, and returns false.
	mCur--;
	if (mCur >= 0 && mCur < size()) {
	    return true;
	} else {
	    return false;
	}
    }

   /**
    * Sets the value at the current row and column.
    * @param idx The column index.
    * @param o Object value.
    */
   public void setObject(int idx, Object o) {
	// In the single-field layout the row is the value itself, so the list element is replaced
	// instead of written into an array.
	Object r = mValues.get(mCur);
	if (idx == 0 && mFields.length == 1) {
	    mValues.set(mCur, o);
	    return;
	}
	((Object[])r)[idx] = o;
    }

    /**
     * Sets the value at the current row and column.
     * @param fieldName The column name.
     * @param o Object value.
     */
   public void setObject(String fieldName, Object o) {
	setObject(findIndex(fieldName), o);
    }

    public void setBoolean(int idx, boolean v) {
	// Stores the shared Boolean constants rather than new objects.
	Object o =  Boolean.FALSE;
	if (v) {
	    o = Boolean.TRUE;
	}
	setObject(idx, o);
    }

    public void setByte(int idx, byte v) {
	// Setters box the primitive and store it as is; that wrapper type is what the by-name getters
	// later cast to.
	setObject(idx, new Byte(v));
    }

    public void setChar(int idx, char v) {
	setObject(idx, new Character(v));
    }

    public void setShort(int idx, short v) {
	setObject(idx, new Short(v));
    }

    public void setInt(int idx, int v) {
	setObject(idx, new Integer(v));
    }

    public void setLong(int idx, long v) {
	setObject(idx, new Long(v));
    }

    public void setFloat(int idx, float v) {
	setObject(idx, new Float(v));
    }

    public void setDouble(int idx, double v) {
	setObject(idx, new Double(v));
    }

    public void setBigDecimal(int idx, java.math.BigDecimal v) {
	setObject(idx, v);
    }

    public void setDate(int idx, Date  v) {
	setObject(idx, v);
    }

    public void setTime(int idx, java.sql.Time  v) {
	setObject(idx, v);
    }

    public void setTimestamp(int idx, java.sql.Timestamp  v) {
	setObject(idx, v);
    }

    /**
     * ByName Methods
     */

    public void setString(String name, String v) {
	setObject(name, v);
    }

    public void setBoolean(String name, boolean v) {
	setObject(name, v?Boolean.TRUE:Boolean.FALSE);
    }

    public void setByte(String name, byte v) {
	setObject(name, new Byte(v));
    }

    public void setChar(String name, char v) {
	setObject(name, new Character(v));
    }

    public void setShort(String name, short v) {
	setObject(name, new Short(v));
    }

    public void setInt(String name, int v) {
	setObject(name, new Integer(v));
    }

    public void setLong(String name, long v) {
	setObject(name, new Long(v));
    }

    /**
     * Stores the value as a Float under the named column, the same as setFloat(String, float).
     */
    public void getFloat(String name, float v) {
	setObject(name, new Float(v));
    }

    public void setDouble(String name, double v) {
	setObject(name, new Double(v));
    }

    public void setFloat(String name, float v) {
	setObject(name, new Float(v));
    }

    public void setBigDecimal(String name, java.math.BigDecimal v) {
	setObject(name, v);
    }

    public void setDate(String name, Date  v) {
	setObject(name, v);
    }

    public void setTime(String name, java.sql.Time  v) {
	setObject(name, v);
    }

    public void setTimestamp(String name, java.sql.Timestamp  v) {
	setObject(name, v);
    }

    /**
     * Writes the field count, each FieldInfo, the row count, then each row object in list order;
     * readExternal reads them back in the same order. A null field array or row list is written as
     * count zero.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
	int n = 0;
	if (mFields != null) {
	    n = mFields.length;
	}
	out.writeInt(n);
	for (int i=0;i<n;i++) {
	    out.writeObject(mFields[i]);
	}
	int m = 0;
	if (mValues != null) {
	    m = mValues.size();
	}
	out.writeInt(m);
	if (m > 0) {
	    for (Iterator it=mValues.iterator();it.hasNext();) {
		    out.writeObject(it.next());
	    }
	}
    }

    public void readExternal(ObjectInput in)
	throws IOException, ClassNotFoundException {
	int n = in.readInt();
	mFields = new FieldInfo[n];
	for (int i=0;i<n;i++) {
	    mFields[i] = (FieldInfo)in.readObject();
	}
	n = in.readInt();
	// With a zero row count mValues is left as it was, null for a list made with the no-argument
	// constructor, which size() reports as zero rows.
	if (n > 0) {
	    mValues  = new ArrayList();
	    for (int i=0;i<n;i++) {
		mValues.add(in.readObject());
	    }
	}
	// The name map and cursor are not in the stream, so they are reset here; init also restamps
	// each FieldInfo index.
	mCur = -1;
	init(false);
    }

    /**
     * Builds the name-to-FieldInfo map and stamps each FieldInfo with its position; with useCache
     * a map already cached for this same array is reused and the indices are left as they are.
     * When two fields share a name, the later one wins.
     */
    private void init(boolean useCache) {
	if (useCache) {
	    synchronized(fieldCache) {
		mNameMap = (HashMap)fieldCache.get(mFields);
	    }
	    if (mNameMap != null) {
		return;
	    }
	}

	mNameMap = new HashMap();
		
	for (int i = 0; i < mFields.length; i++) {
	    FieldInfo fi = mFields[i];
	    fi.setIndex(i);
	    mNameMap.put(fi.getName(), fi);
	}

	// The get and the put are locked separately, so two lists may both build a map for one array
	// and the later put replaces the earlier.
	if (useCache) {
	    synchronized(fieldCache) {
		fieldCache.put(mFields, mNameMap);
	    }
	}
    }

    static Class cachedBooleanClass;
    /**
     * Loads the wrapper class on first use and keeps it in the static field; the result is the
     * same Class object as Boolean.class. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError.
     */
    private Class cachedBooleanClass() {
	try {
	    if (cachedBooleanClass == null) {
		cachedBooleanClass = Class.forName("java.lang.Boolean");
	    }
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return cachedBooleanClass;
    }

    static Class cachedByteClass;
    /**
     * Same lazy lookup as for Boolean, here for Byte.
     */
    private Class cachedByteClass() {
	try {
	    if (cachedByteClass == null) {
		cachedByteClass = Class.forName("java.lang.Byte");
	    }
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return cachedByteClass;
    }

    static Class cachedCharacterClass;
    /**
     * Same lazy lookup, for Character; only getChar uses it.
     */
    private Class cachedCharacterClass() {
	try {
	    if (cachedCharacterClass == null) {
		cachedCharacterClass = Class.forName("java.lang.Character");
	    }
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return cachedCharacterClass;
    }

    static Class cachedShortClass;
    private Class cachedShortClass() {
	try {
	    if (cachedShortClass == null) {
		cachedShortClass = Class.forName("java.lang.Short");
	    }
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return cachedShortClass;
    }

    static Class cachedIntegerClass;
    /**
     * Same lazy lookup, for Integer, used by most typed getters.
     */
    private Class cachedIntegerClass() {
	try {
	    if (cachedIntegerClass == null) {
		cachedIntegerClass = Class.forName("java.lang.Integer");
	    }
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return cachedIntegerClass;
    }

    static Class cachedLongClass;
    private Class cachedLongClass() {
	try {
	    if (cachedLongClass == null) {
		cachedLongClass = Class.forName("java.lang.Long");
	    }
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return cachedLongClass;
    }

    static Class cachedFloatClass;
    private Class cachedFloatClass() {
	try {
	    if (cachedFloatClass == null) {
		cachedFloatClass = Class.forName("java.lang.Float");
	    }
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return cachedFloatClass;
    }

    static Class cachedDoubleClass;
    /**
     * Last of the lazy wrapper lookups, for Double.
     */
    private Class cachedDoubleClass() {
	try {
	    if (cachedDoubleClass == null) {
		cachedDoubleClass = Class.forName("java.lang.Double");
	    }
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return cachedDoubleClass;
    }

}
