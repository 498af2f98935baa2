package com.ibm.workplace.db.persist;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

/**
 * Database column meta data information.
 */
public class ColumnInfo implements Serializable
{
	private static final long serialVersionUID = -4600737846250872741L;

	private String mColName;
	private int mColType;
	private int mColSize;
	private int mColDecimalDigits;
	private boolean mNullable;
	private TableInfo mTableInfo;
	private int mColIndex;
	private ColumnClassInfo mColClasInfo;
	private String mColTypeName;
	private SQLGenerable mGenerable;
	private boolean mRegen;
	/**
	 * Transient, so these are not serialized: readObject recomputes them from the column type
	 * and the vendor type name.
	 */
	private transient boolean mIsClob;
	private transient boolean mIsBlob;

	/**
	 * Keyed by boxed java.sql.Types codes. It is written only in the static block below and only
	 * read afterwards. A type code missing here has no default vendor name.
	 */
	private static HashMap mTypeToNameMap = new HashMap();

	static {
		mTypeToNameMap.put(new Integer(Types.BIGINT), "BIGINT");
		mTypeToNameMap.put(new Integer(Types.BINARY), "BINARY");
		mTypeToNameMap.put(new Integer(Types.BIT), "BIT");
		mTypeToNameMap.put(new Integer(Types.BLOB), "BLOB");
		mTypeToNameMap.put(new Integer(Types.CHAR), "CHAR");
		mTypeToNameMap.put(new Integer(Types.CLOB), "CLOB");
		mTypeToNameMap.put(new Integer(Types.DATE), "DATE");
		mTypeToNameMap.put(new Integer(Types.DECIMAL), "DECIMAL");
		mTypeToNameMap.put(new Integer(Types.DOUBLE), "DOUBLE");
		mTypeToNameMap.put(new Integer(Types.FLOAT), "FLOAT");
		mTypeToNameMap.put(new Integer(Types.INTEGER), "INTEGER");
		mTypeToNameMap.put(new Integer(Types.JAVA_OBJECT), "OBJECT");
		mTypeToNameMap.put(new Integer(Types.LONGVARBINARY), "LONGVARBINARY");
		mTypeToNameMap.put(new Integer(Types.LONGVARCHAR), "LONGVARCHAR");
		mTypeToNameMap.put(new Integer(Types.NUMERIC), "NUMERIC");
		mTypeToNameMap.put(new Integer(Types.REAL), "REAL");
		mTypeToNameMap.put(new Integer(Types.SMALLINT), "SMALLINT");
		mTypeToNameMap.put(new Integer(Types.TIME), "TIME");
		mTypeToNameMap.put(new Integer(Types.TIMESTAMP), "TIMESTAMP");
		mTypeToNameMap.put(new Integer(Types.TINYINT), "TINYINT");
		mTypeToNameMap.put(new Integer(Types.VARBINARY), "VARBINARY");
		mTypeToNameMap.put(new Integer(Types.VARCHAR), "VARCHAR");
	}

	/**
	 * See {@link #ColumnInfo(TableInfo, String, int, boolean, int, int, String)}.
	 * NOTE: The passed-in string will be transformed to uppercase.
	 * 
	 * @param table
	 * @param name
	 * @param type
	 */
	public ColumnInfo(TableInfo table, String name, int type)
	{
		this(table, name, type, false, 0, 0, (Class) null, (String) null);
	}

	/**
	 * See {@link #ColumnInfo(TableInfo, String, int, boolean, int, int, String)}.
	 * NOTE: The passed-in string will be transformed to uppercase.
	 * 
	 * @param table
	 * @param name
	 * @param type
	 * @param nullable
	 */
	public ColumnInfo(TableInfo table, String name, int type, boolean nullable)
	{
		this(table, name, type, nullable, 0, 0, (Class) null, (String) null);
	}

	/**
	 * See {@link #ColumnInfo(TableInfo, String, int, boolean, int, int, String)}.
	 * NOTE: The passed-in string will be transformed to uppercase.
	 * 
	 * @param table
	 * @param name
	 * @param type
	 * @param nullable
	 * @param size
	 * @param numdecimals
	 * @param typeName
	 *            The database vendor type name for this column. Can be null and
	 *            will be figured out based on the type param.
	 */
	public ColumnInfo(TableInfo table, String name, int type, boolean nullable, int size, int numdecimals,
			String typeName)
	{
		this(table, name, type, nullable, size, numdecimals, (Class) null, typeName);
	}

	/**
	 * See {@link #ColumnInfo(TableInfo, String, int, boolean, int, int, String)}.
	 * NOTE: The passed-in string will be transformed to uppercase.
	 * 
	 * @param table
	 * @param name
	 * @param type
	 * @param classToMap
	 */
	public ColumnInfo(TableInfo table, String name, int type, Class classToMap)
	{
		this(table, name, type, false, 0, 0, classToMap, (String) null);
	}

	/**
	 * Creates a column info backed by a SQL query. The column name is the
	 * query's parameterized SQL enclosed in parentheses, and regeneration is
	 * turned on.
	 * 
	 * @param table
	 * @param query
	 * @param type
	 */
	public ColumnInfo(TableInfo table, SQLQuery query, int type)
	{
		// The name is the parameterized SQL in parentheses, which the delegated constructor then
		// uppercases. For example, "select a from t" becomes "(SELECT A FROM T)".
		this(table, new StringBuffer("(").append(query.getParamedSQL()).append(")").toString(), type, false, 0, 0,
				(Class) null, (String) null);
		// These must be set after the this(...) call, because that constructor resets them to null
		// and false.
		mGenerable = query;
		mRegen = true;
	}

	/**
	 * See {@link #ColumnInfo(TableInfo, String, int, boolean, int, int, String)}.
	 * NOTE: The passed-in string will be transformed to uppercase.
	 * 
	 * @param table
	 * @param name
	 * @param type
	 * @param nilable
	 * @param size
	 * @param numdecimals
	 * @param classToMap
	 * @param typeName
	 *            The database vendor type name for this column. Can be null and
	 *            will be figured out based on the type param.
	 */
	public ColumnInfo(TableInfo table, String name, int type, boolean nilable, int size, int numdecimals,
			Class classToMap, String typeName)
	{
		// A null name throws NullPointerException here. Uppercasing uses the persistence locale,
		// so name lookups must use the same case.
		mColName = name.toUpperCase(PersistenceManager.getLocale());
		mColType = type;
		mColSize = size;
		mColDecimalDigits = numdecimals;
		mNullable = nilable;
		// index not yet known
		mColIndex = -100000;
		mTableInfo = table;
		mColTypeName = typeName;
		// The class mapping is chosen from the type, the optional class, the size and the
		// decimals. The vendor type name plays no part in it.
		mColClasInfo = ColumnClassInfo.getTypeInfo(type, classToMap, mColSize, mColDecimalDigits);
		mGenerable = null;
		mRegen = false;
		// Called for its side effect. It fills mColTypeName with the default for the type, or ""
		// for an unmapped type, so the field is never null after construction.
		getColumnTypeName();
		// A LOB is recognised either by its JDBC type or by its vendor type name
		mIsClob = (type == Types.CLOB) || ((mColTypeName != null) && mColTypeName.equalsIgnoreCase("CLOB"));
		mIsBlob = (type == Types.BLOB) || ((mColTypeName != null) && mColTypeName.equalsIgnoreCase("BLOB"));

		// Take the index from the table's existing column of the same name.
		if ((table != null) && (mColName != null)) {
			// The lookup uses the uppercased name, so it matches whatever casing the caller passed
			// in.
			ColumnInfo found = table.getColumn(mColName);
			if (found != null) {
				mColIndex = found.getColumnIndex();
			}
		}
	}

	/**
	 * @return The generable backing this column, or null if there is none.
	 */
	public SQLGenerable getGenerable()
	{
		return mGenerable;
	}

	/**
	 * Sets the generable backing this column.
	 * 
	 * @param generable
	 */
	public void setGenerable(SQLGenerable generable)
	{
		mGenerable = generable;
	}

	/**
	 * Sets whether the SQL of the generable should be regenerated.
	 * 
	 * @param regen
	 */
	public void setRegen(boolean regen)
	{
		mRegen = regen;
	}

	/**
	 * @return True if a generable is set and regeneration is requested.
	 */
	public boolean getRegen()
	{
		// Regeneration counts only when a generable is present. setRegen(true) alone still returns
		// false.
		if ((mGenerable != null) && (mRegen)) {
			return true;
		}
		return false;
	}

	/**
	 * @return The name of this column.
	 */
	public String getColumnName()
	{
		return mColName;
	}

	/**
	 * @return The size of the column.
	 */
	public int getColumnSize()
	{
		return mColSize;
	}

	/**
	 * @return The decimal digit for the column.
	 */
	public int getColumnDecimalDigits()
	{
		return mColDecimalDigits;
	}

	/**
	 * @return The JDBC type of the column.
	 */
	public int getColumnType()
	{
		return mColType;
	}

	/**
	 * @return The mapped java type.
	 */
	public ColumnClassInfo getClassInfo()
	{
		return mColClasInfo;
	}

	/**
	 * @return If the column allows for null values.
	 */
	public boolean isNullable()
	{
		return mNullable;
	}

	/**
	 * Checks to see if this is a CLOB type.
	 * 
	 * @return
	 */
	public boolean isCLOB()
	{
		return mIsClob;
	}

	/**
	 * Checks to see if this is a BLOB type.
	 * 
	 * @return
	 */
	public boolean isBLOB()
	{
		return mIsBlob;
	}

	/**
	 * Checks to see if this is a LOB of some sort, defined as either a CLOB or BLOB
	 * type.
	 * 
	 * @return
	 */
	public boolean isLOB()
	{
		if (!mIsClob && !mIsBlob) {
			return false;
		}
		return true;
	}

	/**
	 * @return The vendor type name for this column. If none was set, a default
	 *         one is figured out based on the type, or an empty string if the
	 *         type is not known.
	 */
	public String getColumnTypeName()
	{
		// The result is resolved lazily and cached in the field. Unmapped types cache "", so later
		// calls neither repeat the lookup nor return null.
		if (mColTypeName == null) {
			mColTypeName = getDefaultTypeName(mColType);
			// non-standard type
			if (mColTypeName == null) {
				mColTypeName = "";
			}
		}
		return mColTypeName;
	}

	/**
	 * @return The table this column is attached to.
	 */
	public TableInfo getTableInfo()
	{
		return this.mTableInfo;
	}

	/**
	 * @return The column index or -100000 if not known.
	 */
	public int getColumnIndex()
	{
		return mColIndex;
	}

	/**
	 * Invokes on the column XXX method for the type of this column based on the
	 * column name.
	 * 
	 * @param rs
	 *            The result set to pull out the data from.
	 * @return
	 * @throws SQLException
	 */
	public Object callGetXXX(ResultSet rs) throws SQLException
	{
		// Reads by the uppercased column name, not by position.
		return mColClasInfo.getXXX(rs, mColName);
	}

	/**
	 * Invokes on the column XXX method for the type of this column based on the
	 * column index.
	 * 
	 * @param rs
	 *            The result set to pull out the data from.
	 * @return
	 * @throws SQLException
	 */
	public Object callGetXXXi(ResultSet rs, int index) throws SQLException
	{
		return mColClasInfo.getXXXi(rs, index);
	}

	/**
	 * Invokes on the column setXXX method for the type of this column.
	 * 
	 * @param ps
	 *            The prepared statement to set the data in.
	 * @param index
	 *            The parameter number.
	 * @param object
	 *            The data to set.
	 * @throws SQLException
	 */
	public void callSetXXXi(PreparedStatement ps, int index, Object object) throws SQLException
	{
		mColClasInfo.setXXX(ps, index, object);
	}

	/**
	 * Invokes on the column updateXXX method for the type of this column based on
	 * the column name.
	 * 
	 * @param rs
	 *            The result set to update.
	 * @throws SQLException
	 */
	public void callUpdateXXX(ResultSet rs, Object object) throws SQLException
	{
		mColClasInfo.updateXXX(rs, mColName, object);
	}

	/**
	 * Invokes on the column updateXXX method for the type of this column based on
	 * the column index.
	 * 
	 * @param rs
	 *            The result set to update.
	 * @throws SQLException
	 */
	public void callUpdateXXXi(ResultSet rs, int index, Object object) throws SQLException
	{
		mColClasInfo.updateXXXi(rs, index, object);
	}

	///////////////////////////////////////////////////////////////////////////
	// No Javadoc
	///////////////////////////////////////////////////////////////////////////

	protected void setClassInfo(ColumnClassInfo classInfo)
	{
		mColClasInfo = classInfo;
	}

	protected void setColumnIndex(int index)
	{
		mColIndex = index;
	}

	/**
	 * The copy keeps this column's index instead of looking it up in the new table. It also shares
	 * the same ColumnClassInfo reference. The generable is not copied, so the copy reports
	 * getRegen() as false.
	 */
	public ColumnInfo newCopy(TableInfo table)
	{
		ColumnInfo colInfo = new ColumnInfo(table);
		colInfo.mColName = this.mColName;
		colInfo.mColType = this.mColType;
		colInfo.mColSize = this.mColSize;
		colInfo.mColDecimalDigits = this.mColDecimalDigits;
		colInfo.mNullable = this.mNullable;
		colInfo.mColIndex = this.mColIndex;
		colInfo.mColClasInfo = this.mColClasInfo;
		colInfo.mColTypeName = this.mColTypeName;
		colInfo.mIsClob = this.mIsClob;
		colInfo.mIsBlob = this.mIsBlob;
		return colInfo;
	}

	/**
	 * Uses the same locale-based uppercasing as the constructor, so lookups by name stay
	 * consistent. The column index is not recomputed.
	 */
	protected void setColumnName(String name)
	{
		mColName = name.toUpperCase(PersistenceManager.getLocale());
	}

	@Override
	public String toString()
	{
		return mColName;
	}

	/**
	 * Creates an empty column info attached to the given table, used by
	 * {@link #newCopy(TableInfo)}.
	 * 
	 * @param table
	 */
	private ColumnInfo(TableInfo table)
	{
		// All other fields keep Java defaults, including index 0 and not the -100000 sentinel.
		// This is fine only because newCopy overwrites them.
		mTableInfo = table;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		mIsClob = (mColType == Types.CLOB) || ((mColTypeName != null) && mColTypeName.equalsIgnoreCase("CLOB"));
		mIsBlob = (mColType == Types.BLOB) || ((mColTypeName != null) && mColTypeName.equalsIgnoreCase("BLOB"));
	}

	private static String getDefaultTypeName(int type)
	{
		// Returns null for any type code that is not in the map.
		return (String) mTypeToNameMap.get(new Integer(type));
	}
}
