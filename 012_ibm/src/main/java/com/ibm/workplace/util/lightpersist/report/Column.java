package com.ibm.workplace.util.lightpersist.report;

import com.ibm.workplace.util.Enum;
import com.ibm.workplace.util.EnumClass;
import com.ibm.workplace.util.lightpersist.ResultSetHelper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class used to describe the layout of a report column
 * as well as information relating to the source data
 * that will be loaded into that column.
 */
public class Column {
	
	/**
	 * Description of the data type that can be assumed
	 * for this column's data.
	 */
	public static class Type extends Enum{
		/**
		 * Each Type is a fixed constant created here, so read can compare types by identity.
		 */
		private static final EnumClass _class = new EnumClass("Type");
		public static final Type STRING = new Type("string");
		public static final Type BOOL   = new Type("bool");
		public static final Type FLOAT  = new Type("float");
		public static final Type DOUBLE = new Type("double");
		public static final Type LONG   = new Type("long");
		public static final Type INT    = new Type("int");
		public static final Type BYTES  = new Type("bytes");
		public static final Type DATE   = new Type("date");
		public static final Type ENUM   = new Type("enum");
		private Type(String name) { super(_class, name); }
		@Override
        public String toString() { return getName(); }
	}

	/** The flag that indicates what type of data is stored in this column. */
	private Type _type;

	/** If this column is of type enum, this is the class representative of those enum. */
	private Class _enumType;
	
	/** Simple default constructor */
	public Column() {
		super();
	}

	/**
	 * Read the value of this column from the given result set and index.
	 * However, the index is treated as a column offset so the column offset will become (index + 1).
	 * Based on the type of this column, the appropriate data will be read from the result set.
	 * The value returned is returned as the corresponding java object.
	 * 
	 * @param rs The result set to read data from.
	 * @param index The index position of the column to read from.
	 * @return The data that is stored in this column as it's corresponding java object.
	 * @throws SQLException
	 */
	public Object read(ResultSet rs, int index) throws SQLException {
        // Callers pass a zero-based position. JDBC columns are one-based, so position 0 reads
        // column 1.
        index++;
		ResultSetHelper rsh = new ResultSetHelper(rs);
        
		// An unset type matches none of these tests and falls through to the string read at the
		// end.
		if (_type == Type.STRING) {
			return rsh.getString(index);
		}
		if (_type == Type.BOOL) {
			return new Boolean(rsh.getBoolean(index));
		}
		if (_type == Type.FLOAT) {
			return new Float(rsh.getFloat(index));
		}
		if (_type == Type.DOUBLE) {
			return new Double(rsh.getDouble(index));
		}
		if (_type == Type.INT) {
			return new Integer(rsh.getInt(index));
		}
		if (_type == Type.LONG) {
			return new Long(rsh.getLong(index));
		}
		if (_type == Type.BYTES) {
			return rsh.getBytes(index);
		}
		if (_type == Type.DATE) {
			return rsh.getDate(index);
		}
		if (_type == Type.ENUM) {
			if (_enumType != null) {
				int value = rsh.getInt(index);
				try {
					// The enum class must provide a static get(int). The column's integer value is
					// passed to it.
					return (Enum)_enumType.getMethod("get",
						new Class[] {int.class}).invoke(null, 
							new Object[] {new Integer(value)});
				} catch (Exception e) { }
			}
			// With no enum class, or if the lookup throws, an empty string is returned instead of
			// an Enum.
			return "";
		}
		
		// fallback for any type not handled above
		return rsh.getString(index);
	}

	/**
	 * Get the Type of this column.
	 * 
	 * @return The type of this column.
	 */
	public Type getType() {
		return _type;
	}
	
	/**
	 * Set the Type of this column.
	 * 
	 * @param t The type of this column to set.
	 */
	public void setType(Type t) {
		_type = t;
	}
	
	/**
	 * Set the Type of this column.
	 * 
	 * @param t The type of this column to set.
	 */
	public void setEnumType(Type t, Class enumClass) {
		_type = t;
		// read uses the enum class only when the type is ENUM.
		_enumType = enumClass;
	}

}
