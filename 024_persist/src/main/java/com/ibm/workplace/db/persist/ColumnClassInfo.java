/*
 * Converts single column values between JDBC and Java objects through handler objects, each an
 * anonymous subclass built once in the static initializer. Every handler reads a column by label
 * or by index into an Object, binds an Object to a PreparedStatement parameter, and writes an
 * Object into an updatable ResultSet row. The initializer registers the handlers in two shared
 * static maps, one keyed by java.sql.Types code and one keyed by field class. getTypeInfo first
 * picks a handler by SQL type, narrowing small exact numerics to integer types, and then lets the
 * field class override that choice.
 */
package com.ibm.workplace.db.persist;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;

/**
 * This is an abstract class that handles the persistence of data 
 * rows from database columns into java objects. 
 */
public abstract class ColumnClassInfo implements Serializable
{
    private static final long serialVersionUID = -8080677061128776912L;
    /**
     * The Java field type this handler reports through getType. Handlers created from the same
     * anonymous class share their conversion code and differ only in this value; for example,
     * ClassBoolean carries boolean.class and aBoolean carries Boolean.class.
     */
    private Class mClass;

    /**
     * Key under which typesMap stores the integer-to-boolean handler. getTypeInfo switches to it
     * for exact numeric columns declared with one digit and no decimals, such as NUMERIC(1,0).
     */
    private static int TYPE_INTTOBOOLEAN = 9999;
    /**
     * Handler that reads a nonzero integer column as true and writes true or false as 1 or 0,
     * reported as primitive boolean. getTypeInfo returns it directly rather than through classMap.
     */
    private static ColumnClassInfo mInt2boolean; // primitive boolean
    /**
     * Second instance of the same conversion as mInt2boolean, reported as Boolean. getTypeInfo
     * returns it when the field is declared as the wrapper type.
     */
    private static ColumnClassInfo mInt2Boolean; // Boolean object
    /**
     * Maps a field Class to its handler. getTypeInfo consults it after the SQL-type lookup, so an
     * entry here wins over typesMap.
     */
    private static HashMap classMap = new HashMap();
    /**
     * Maps an Integer holding a java.sql.Types code, or TYPE_INTTOBOOLEAN, to its handler. Both
     * maps are filled once while the class loads and are only read afterwards.
     */
    private static HashMap typesMap = new HashMap();

    // Builds one handler per supported type and indexes them by SQL type and by field class.
    static {
        // Boxed type codes serve as typesMap keys. getTypeInfo looks them up with a fresh Integer,
        // which matches because Integer compares by value.
        Integer BIGINT        = new Integer(Types.BIGINT);
        Integer BINARY        = new Integer(Types.BINARY);
        Integer BIT           = new Integer(Types.BIT);
        Integer BLOB          = new Integer(Types.BLOB);
        Integer CHAR          = new Integer(Types.CHAR);
        Integer CLOB          = new Integer(Types.CLOB);
        Integer DATE          = new Integer(Types.DATE);
        Integer DECIMAL       = new Integer(Types.DECIMAL);
        Integer DOUBLE        = new Integer(Types.DOUBLE);
        Integer FLOAT         = new Integer(Types.FLOAT);
        Integer INTEGER       = new Integer(Types.INTEGER);
        Integer JAVA_OBJECT   = new Integer(Types.JAVA_OBJECT);
        Integer LONGVARBINARY = new Integer(Types.LONGVARBINARY);
        Integer LONGVARCHAR   = new Integer(Types.LONGVARCHAR);
        Integer NUMERIC       = new Integer(Types.NUMERIC);
        Integer REAL          = new Integer(Types.REAL);
        Integer SMALLINT      = new Integer(Types.SMALLINT);
        Integer TIME          = new Integer(Types.TIME);
        Integer TIMESTAMP     = new Integer(Types.TIMESTAMP);
        Integer TINYINT       = new Integer(Types.TINYINT);
        Integer VARBINARY     = new Integer(Types.VARBINARY);
        Integer VARCHAR       = new Integer(Types.VARCHAR);
        Integer INTTOBOOLEAN  = new Integer(TYPE_INTTOBOOLEAN);  // integer column holding a boolean

        // The class object of byte[], used both as the classMap key and as the reported type of
        // the binary handler.
        Class byteArray = (new byte[4]).getClass();

        // Plain character handler that reads and writes through getString, setString and
        // updateString, used for CHAR and VARCHAR columns and for String fields. In every handler
        // the XXX methods address a column by label and the XXXi methods by its 1-based JDBC
        // index.
        ColumnClassInfo ClassString = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return rs.getString(name);}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return rs.getString(index);}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setString(index, (String)value);}
            public void updateXXX(ResultSet rs, String name, Object value) throws SQLException
                {rs.updateString(name, (String)value);}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateString(index, (String)value);}
        };
        ClassString.mClass = String.class;

        // String handler registered for LONGVARCHAR columns; it differs from ClassString only in
        // how it binds parameters.
        ColumnClassInfo ClassLongString = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return rs.getString(name);}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return rs.getString(index);}
            // Accepts any non-null value through toString. Up to 2000 characters are bound with
            // setString; longer text, for example 2500 characters, is streamed through a
            // StringReader with its exact length.
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {String s = value.toString();
                 if (s.length() <= 2000)
                     ps.setString(index, s);
                 else ps.setCharacterStream(index, new StringReader(s), s.length());
                }
            public void updateXXX(ResultSet rs, String name, Object value) throws SQLException
                {rs.updateString(name, (String)value);}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateString(index, (String)value);}

        };
        ClassLongString.mClass = String.class;
        
        // String handler registered for CLOB columns. It reads the whole character stream into a
        // String instead of returning a Clob, and binds parameters the same way as
        // ClassLongString.
        ColumnClassInfo ClassCLOBString = new ColumnClassInfo() {
            // Drains the reader in 2048-character chunks until read returns -1; a 5000-character
            // value takes reads of 2048, 2048 and 904 characters plus the final -1. IOException is
            // rethrown as SQLException so callers only handle the JDBC exception.
            private String readStr(Reader r) throws SQLException {
                StringBuffer sbuf = new StringBuffer();
                char[] cbuf = new char[2048];
                int n;
                while (true) {
                    try {n = r.read(cbuf);}
                    catch (IOException e) {throw new SQLException("IOException reading CLOB data.");}
                    if (n < 0)
                        break;
                    sbuf.append(cbuf, 0, n);
                }
                return sbuf.toString();
            }
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {Reader r = rs.getCharacterStream(name);
                 // A SQL NULL column yields a null stream, which is returned as a null String
                 // rather than read.
                 if (r == null)
                     return null;
                 return readStr(r);
                }
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {Reader r = rs.getCharacterStream(index);
                 if (r == null)
                     return null;
                 return readStr(r);
                }
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {String s = value.toString();
                 if (s.length() <= 2000)
                     ps.setString(index, s);
                 else 
                     ps.setCharacterStream(index, new StringReader(s), s.length());
                }
            public void updateXXX(ResultSet rs, String name, Object value) throws SQLException
                {rs.updateString(name, (String)value);}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateString(index, (String)value);}
        };
        ClassCLOBString.mClass = String.class;

        // Boolean handler for BIT columns and boolean fields. JDBC getBoolean returns false for
        // SQL NULL, so a null column reads as Boolean.FALSE.
        ColumnClassInfo ClassBoolean = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String columnName) throws SQLException 
                {boolean b = rs.getBoolean(columnName);
                 // Returns the shared Boolean constants instead of allocating new objects.
                 return b ? Boolean.TRUE : Boolean.FALSE;
                }
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {boolean b = rs.getBoolean(index);
                 return b ? Boolean.TRUE : Boolean.FALSE;
                }
            // The value must be a non-null Boolean; the cast and unboxing reject anything else.
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setBoolean(index, ((Boolean)value).booleanValue());}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateBoolean(columnName, ((Boolean)value).booleanValue());}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateBoolean(index, ((Boolean)value).booleanValue());}
        };
        ClassBoolean.mClass = boolean.class;

        // Integer-backed boolean: any nonzero value, such as 2 or -1, reads as TRUE, and only 0
        // reads as FALSE. getInt returns 0 for SQL NULL, so a null column reads as FALSE.
        mInt2boolean = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {int i = rs.getInt(name);
                 return i != 0 ? Boolean.TRUE : Boolean.FALSE;
                }
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {int i = rs.getInt(index);
                 return i != 0 ? Boolean.TRUE : Boolean.FALSE;
                }
            // Writes true as 1 and false as 0, so a written value reads back as the same Boolean.
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {int i = ((Boolean)value).booleanValue() ? 1 : 0;
                 ps.setInt(index, i);
                }
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {int i = ((Boolean)value).booleanValue() ? 1 : 0;
                 rs.updateInt(columnName, i);
                }
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {int i = ((Boolean)value).booleanValue() ? 1 : 0;
                 rs.updateInt(index, i);
                }
        };
        mInt2boolean.mClass = boolean.class;
                
        // Byte handler for TINYINT columns. Like the other numeric handlers it wraps the primitive
        // getter, so SQL NULL becomes zero rather than null.
        ColumnClassInfo ClassByte = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return new Byte(rs.getByte(name));}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return new Byte(rs.getByte(index));}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setByte(index, ((Byte)value).byteValue());}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateByte(columnName, ((Byte)value).byteValue());}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateByte(index, ((Byte)value).byteValue());}
        };
        ClassByte.mClass = byte.class;

        // Character handler that stores one character in a string column.
        ColumnClassInfo ClassCharacter = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {Character c = null;
                 String s = rs.getString(name);
                 // Only the first character is kept: "AB" reads as 'A', while a null or empty
                 // string reads as null.
                 if ((s != null) && (s.length() > 0))
                     c = new Character(s.charAt(0));
                 return c;
                }
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {Character c = null;
                 String s = rs.getString(index);
                 if ((s != null) && (s.length() > 0))
                     c = new Character(s.charAt(0));
                 return c;
                }
            // A null value binds SQL NULL; otherwise the character becomes a one-character String.
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {String s = value == null ? null : new String(new char[]{((Character)value).charValue()});
                 ps.setString(index, s);
                }
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {String s = value == null ? null : new String(new char[]{((Character)value).charValue()});
                 rs.updateString(columnName, s);
                }
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {String s = value == null ? null : new String(new char[]{((Character)value).charValue()});
                 rs.updateString(index, s);
                }
        };
        ClassCharacter.mClass = Character.class;

        // Short handler, registered for SMALLINT columns and short fields; it also receives
        // narrowed exact numerics of 2 to 5 digits.
        ColumnClassInfo ClassShort = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return new Short(rs.getShort(name));}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return new Short(rs.getShort(index));}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setShort(index, ((Short)value).shortValue());}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateShort(columnName, ((Short)value).shortValue());}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateShort(index, ((Short)value).shortValue());}
        };
        ClassShort.mClass = short.class;

        // Int handler, registered for INTEGER columns and int fields; it is also the target of
        // narrowed NUMERIC or DECIMAL columns with 6 to 10 digits.
        ColumnClassInfo ClassInt = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return new Integer(rs.getInt(name));}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return new Integer(rs.getInt(index));}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setInt(index, ((Integer)value).intValue());}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateInt(columnName, ((Integer)value).intValue());}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateInt(index, ((Integer)value).intValue());}
        };
        ClassInt.mClass = int.class;

        // Long handler for BIGINT columns, which also receive narrowed exact numerics of 11 to 19
        // digits.
        ColumnClassInfo ClassLong = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return new Long(rs.getLong(name));}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return new Long(rs.getLong(index));}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setLong(index, ((Long)value).longValue());}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateLong(columnName, ((Long)value).longValue());}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateLong(index, ((Long)value).longValue());}
        };
        ClassLong.mClass = long.class;

        // Float handler, registered for REAL columns.
        ColumnClassInfo ClassFloat = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return new Float(rs.getFloat(name));}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return new Float(rs.getFloat(index));}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setFloat(index, ((Float)value).floatValue());}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateFloat(columnName, ((Float)value).floatValue());}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateFloat(index, ((Float)value).floatValue());}
        };
        ClassFloat.mClass = float.class;

        // Double handler, registered for both DOUBLE and FLOAT columns, since a JDBC FLOAT is
        // double precision.
        ColumnClassInfo ClassDouble = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return new Double(rs.getDouble(name));}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return new Double(rs.getDouble(index));}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setDouble(index, ((Double)value).doubleValue());}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateDouble(columnName, ((Double)value).doubleValue());}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateDouble(index, ((Double)value).doubleValue());}
        };
        ClassDouble.mClass = double.class;

        // BigDecimal handler for NUMERIC and DECIMAL columns that keep their type in getTypeInfo,
        // such as DECIMAL(10,2) or NUMERIC(25,0). getBigDecimal returns null for SQL NULL, so
        // nulls survive here.
        ColumnClassInfo ClassBigDecimal = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return rs.getBigDecimal(name);}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return rs.getBigDecimal(index);}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setBigDecimal(index, (BigDecimal)value);}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateBigDecimal(columnName, (BigDecimal)value);}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateBigDecimal(index, (BigDecimal)value);}
        };
        ClassBigDecimal.mClass = BigDecimal.class;

        // java.sql.Date handler for DATE columns; values pass through unchanged.
        ColumnClassInfo ClassDate = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return rs.getDate(name);}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return rs.getDate(index);}
            // The value must be a java.sql.Date. The cast fails for other java.util.Date
            // instances, which classMap routes to ClassDateutil.
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setDate(index, (Date)value);}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateDate(columnName, (Date)value);}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateDate(index, (Date)value);}
        };
        ClassDate.mClass = Date.class;

        // java.sql.Time handler for TIME columns. It passes values through without the offset
        // shift that the timestamp handlers apply.
        ColumnClassInfo ClassTime = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return rs.getTime(name);}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return rs.getTime(index);}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setTime(index, (Time)value);}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateTime(columnName, (Time)value);}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateTime(index, (Time)value);}
        };
        ClassTime.mClass = Time.class;

        // Timestamp handler that shifts every value by PersistenceManager.getTZOffset. Reads add
        // the offset computed for the stored timestamp, and writes subtract the offset computed
        // for the given date. With an offset of 3600000 ms, a stored 10:00 reads as 11:00, and
        // writing 11:00 stores 10:00.
        ColumnClassInfo ClassTimestamp = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                { Timestamp ts = rs.getTimestamp(name);
                  // SQL NULL stays null. The shift is applied only to a real value and builds a
                  // new Timestamp rather than changing the one the driver returned.
                  if (ts != null)
                      ts = new Timestamp(ts.getTime() + PersistenceManager.getTZOffset(ts));
                  return ts; 
                }
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                { Timestamp ts = rs.getTimestamp(index);
                  if (ts != null)
                      ts = new Timestamp(ts.getTime() + PersistenceManager.getTZOffset(ts));
                  return ts;
                }
            // Accepts any non-null java.util.Date, not only a Timestamp, and converts it to a
            // Timestamp after subtracting the offset.
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {java.util.Date d =  (java.util.Date)value;
                 ps.setTimestamp(index, new java.sql.Timestamp(d.getTime() - PersistenceManager.getTZOffset(d)));
                }
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {java.util.Date d =  (java.util.Date)value;
                 rs.updateTimestamp(columnName, new java.sql.Timestamp(d.getTime() - PersistenceManager.getTZOffset(d)));
                }
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {java.util.Date d =  (java.util.Date)value;
                 rs.updateTimestamp(index, new java.sql.Timestamp(d.getTime() - PersistenceManager.getTZOffset(d)));
                }
        };
        ClassTimestamp.mClass = Timestamp.class;

        // Binary handler, registered for BINARY, VARBINARY and LONGVARBINARY columns and for
        // byte[] fields.
        ColumnClassInfo ClassBytes = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return rs.getBytes(name);}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return rs.getBytes(index);}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setBytes(index, (byte[])value);}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateBytes(columnName, (byte[])value);}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateBytes(index, (byte[])value);}
        };
        ClassBytes.mClass = byteArray;

        // Generic handler for JAVA_OBJECT columns that leaves the conversion entirely to the
        // driver's getObject, setObject and updateObject.
        ColumnClassInfo ClassObject = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return rs.getObject(name);}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return rs.getObject(index);}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setObject(index, value);}
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {rs.updateObject(columnName, value);}
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {rs.updateObject(index, value);}
        };
        ClassObject.mClass = Object.class;

        // Blob handler for BLOB columns: reads return the driver's Blob, while updates write plain
        // bytes.
        ColumnClassInfo ClassBlob = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return rs.getBlob(name);}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return rs.getBlob(index);}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setBlob(index, (Blob)value);}
            // Accepts a Blob or a byte[]. A Blob is copied out from position 1, JDBC's first byte,
            // for its full length cast to int; null writes SQL NULL.
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {byte[] b = null;
                 if (value != null)
                 {
                     if (value instanceof java.sql.Blob)
                         b = ((java.sql.Blob)value).getBytes(1, (int)((java.sql.Blob)value).length());
                     else b = (byte[])value;
                 }
                 rs.updateBytes(columnName, b);
                }
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {byte[] b = null;
                 if (value != null)
                 {
                     if (value instanceof java.sql.Blob)
                         b = ((java.sql.Blob)value).getBytes(1, (int)((java.sql.Blob)value).length());
                     else b = (byte[])value;
                 }
                 rs.updateBytes(index, b);
                }
        };
        ClassBlob.mClass = Blob.class;

        // Clob handler that reads the driver's Clob and updates through a String.
        ColumnClassInfo ClassClob = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                {return rs.getClob(name);}
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                {return rs.getClob(index);}
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {ps.setClob(index, (Clob)value);}
            // Accepts a Clob or a String. A Clob is copied out with getSubString from position 1,
            // its first character, for its full length; null writes SQL NULL.
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {String s = null;
                 if (value != null)
                 {
                     if (value instanceof java.sql.Clob)
                         s = ((java.sql.Clob)value).getSubString(1, (int)((java.sql.Clob)value).length());
                     else s = (String)value;
                 }
                 rs.updateString(columnName, s);
                }
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {String s = null;
                 if (value != null)
                 {
                     if (value instanceof java.sql.Clob)
                         s = ((java.sql.Clob)value).getSubString(1, (int)((java.sql.Clob)value).length());
                     else s = (String)value;
                 }
                 rs.updateString(index, s);
                }
        };
        ClassClob.mClass = Clob.class;

        // java.util.Date handler for fields of that type. It reads and writes the same shifted
        // Timestamps as ClassTimestamp, which works because Timestamp is a subclass of
        // java.util.Date.
        ColumnClassInfo ClassDateutil = new ColumnClassInfo() {
            public Object getXXX(ResultSet rs, String name) throws SQLException 
                { Timestamp ts = rs.getTimestamp(name);
                  if (ts != null)
                      ts = new Timestamp(ts.getTime() + PersistenceManager.getTZOffset(ts));
                  return ts; 
                }
            public Object getXXXi(ResultSet rs, int index) throws SQLException 
                { Timestamp ts = rs.getTimestamp(index);
                  if (ts != null)
                      ts = new Timestamp(ts.getTime() + PersistenceManager.getTZOffset(ts));
                  return ts;
                }
            public void setXXX(PreparedStatement ps, int index, Object value) throws SQLException
                {java.util.Date d =  (java.util.Date)value;
                 ps.setTimestamp(index, new java.sql.Timestamp(d.getTime() - PersistenceManager.getTZOffset(d)));
                }
            public void updateXXX(ResultSet rs, String columnName, Object value) throws SQLException
                {java.util.Date d =  (java.util.Date)value;
                 rs.updateTimestamp(columnName, new java.sql.Timestamp(d.getTime() - PersistenceManager.getTZOffset(d)));
                }
            public void updateXXXi(ResultSet rs, int index, Object value) throws SQLException
                {java.util.Date d =  (java.util.Date)value;
                 rs.updateTimestamp(index, new java.sql.Timestamp(d.getTime() - PersistenceManager.getTZOffset(d)));
                }
        };
        ClassDateutil.mClass = java.util.Date.class;

        ClassTimestamp.mClass = Timestamp.class;

        // Wrapper and primitive variants are made by reflectively instantiating the same anonymous
        // classes again, so each pair shares conversion code while getType reports a different
        // class.
        ColumnClassInfo aBoolean = null, aByte = null, aShort = null, anInteger = null, aLong = null, aFloat = null, aDouble = null, aDate = null, aChar = null;
        // If any instantiation throws, the stack trace is printed and the variables not yet
        // assigned stay null. The classMap entries below for those classes then hold null, and
        // getTypeInfo falls back to the SQL-type handler for them.
        try             
        {
            aBoolean = (ColumnClassInfo)ClassBoolean.getClass().newInstance();
            aBoolean.mClass = Boolean.class;

            aByte = (ColumnClassInfo)ClassByte.getClass().newInstance();
            aByte.mClass = Byte.class;

            aChar = (ColumnClassInfo)ClassCharacter.getClass().newInstance();
            aChar.mClass = char.class;

            aShort = (ColumnClassInfo)ClassShort.getClass().newInstance();
            aShort.mClass = Short.class;

            anInteger = (ColumnClassInfo)ClassInt.getClass().newInstance();
            anInteger.mClass = Integer.class;

            aLong = (ColumnClassInfo)ClassLong.getClass().newInstance();
            aLong.mClass = Long.class;

            aFloat = (ColumnClassInfo)ClassFloat.getClass().newInstance();
            aFloat.mClass = Float.class;

            aDouble = (ColumnClassInfo)ClassDouble.getClass().newInstance();
            aDouble.mClass = Double.class;

            aDate = (ColumnClassInfo)ClassTimestamp.getClass().newInstance();
            aDate.mClass = java.util.Date.class;

            // The Boolean-reporting copy of the integer-to-boolean handler, which getTypeInfo
            // hands out for Boolean fields.
            mInt2Boolean = (ColumnClassInfo)mInt2boolean.getClass().newInstance();
            mInt2Boolean.mClass = Boolean.class;
                
        } 
        catch (Exception e1)
            { e1.printStackTrace(); }

        // SQL type registrations, where several codes share one handler. For example, BINARY,
        // VARBINARY and LONGVARBINARY all map to ClassBytes, and NUMERIC and DECIMAL both map to
        // ClassBigDecimal.
        typesMap.put(BIGINT, ClassLong);
        typesMap.put(BINARY, ClassBytes);
        typesMap.put(BIT, ClassBoolean);
        // Reached through TYPE_INTTOBOOLEAN, which getTypeInfo substitutes for single-digit exact
        // numerics.
        typesMap.put(INTTOBOOLEAN, mInt2boolean);
        typesMap.put(BLOB, ClassBlob);
        typesMap.put(CHAR, ClassString);
        // CLOB columns are read into a String through ClassCLOBString rather than returned as a
        // Clob object.
        typesMap.put(CLOB, ClassCLOBString);
        typesMap.put(DATE, ClassDate);
        typesMap.put(DECIMAL, ClassBigDecimal);
        typesMap.put(DOUBLE, ClassDouble);
        typesMap.put(FLOAT, ClassDouble);
        typesMap.put(INTEGER, ClassInt);
        typesMap.put(JAVA_OBJECT, ClassObject);
        typesMap.put(LONGVARBINARY, ClassBytes);
        typesMap.put(LONGVARCHAR, ClassLongString);
        typesMap.put(NUMERIC, ClassBigDecimal);
        typesMap.put(REAL, ClassFloat);
        typesMap.put(SMALLINT, ClassShort);
        typesMap.put(TIME, ClassTime);
        typesMap.put(TIMESTAMP, ClassTimestamp);
        typesMap.put(TINYINT, ClassByte);
        typesMap.put(VARBINARY, ClassBytes);
        typesMap.put(VARCHAR, ClassString);
        // Field class registrations. Each primitive and its wrapper get separate handler instances
        // so getType reports the declared class; for example, int.class gives ClassInt and
        // Integer.class gives anInteger.
        classMap.put(String.class, ClassString);
        classMap.put(boolean.class, ClassBoolean);
        classMap.put(Boolean.class, aBoolean);
        classMap.put(byte.class, ClassByte);
        classMap.put(Byte.class, aByte);
        classMap.put(byteArray, ClassBytes);
        // Here the roles are swapped: char.class gets the reflected copy and Character.class the
        // original, matching the mClass each was given.
        classMap.put(char.class, aChar);
        classMap.put(Character.class, ClassCharacter);
        classMap.put(short.class, ClassShort);
        classMap.put(Short.class, aShort);
        classMap.put(int.class, ClassInt);
        classMap.put(Integer.class, anInteger);
        classMap.put(long.class, ClassLong);
        classMap.put(Long.class, aLong);
        classMap.put(float.class, ClassFloat);
        classMap.put(Float.class, aFloat);
        classMap.put(double.class, ClassDouble);
        classMap.put(Double.class, aDouble);
        classMap.put(BigDecimal.class, ClassBigDecimal);
        // Date and Time here are the java.sql types imported above.
        classMap.put(Date.class, ClassDate);
        classMap.put(Time.class, ClassTime);
        classMap.put(Timestamp.class, ClassTimestamp);
        // java.util.Date fields get the offset-shifting timestamp handler, so such a field reads
        // back as a Timestamp.
        classMap.put(java.util.Date.class, ClassDateutil);

    }

    /**
     * This static method determines the column handler for the given
     * SQL type and field class.
     * @param type The column type.
     * @return The handler for the column.
     */
    public static ColumnClassInfo getTypeInfo(int type, Class fieldClass, int size, int decimaldigits)
    {
        // Exact numeric columns without decimal digits are mapped to integer types by their size.
        int effectiveType = type;
        ColumnClassInfo result;
        
        // Worked cases with decimaldigits 0: size 1 becomes TYPE_INTTOBOOLEAN, sizes 2 to 5 become
        // SMALLINT, 6 to 10 become INTEGER and 11 to 19 become BIGINT. Size 20, or any nonzero
        // decimaldigits such as DECIMAL(10,2), leaves the type unchanged so it maps to BigDecimal.
        if ((type == Types.NUMERIC || type == Types.DECIMAL) && decimaldigits == 0 && size <= 19)
        {
            if (size <= 10)
            {
                if (size == 1)
                    effectiveType = TYPE_INTTOBOOLEAN;
                else if (size <= 5)
                    effectiveType = Types.SMALLINT;
                else effectiveType = Types.INTEGER;
            }
            else effectiveType = Types.BIGINT;
        }

        // An unregistered type code yields null here, and the result stays null unless the field
        // class has its own entry.
        result =  (ColumnClassInfo)typesMap.get(new Integer(effectiveType));
        
        // The field class refines the SQL-type choice; with no field class, the SQL-type handler
        // is returned as is.
        if (fieldClass != null)
        {
            // A one-digit integer column read into a boolean field keeps the integer conversion,
            // because classMap's boolean handlers read with getBoolean instead. NUMERIC(1,0) with
            // a Boolean field returns mInt2Boolean; with a boolean field it returns mInt2boolean.
            if ((effectiveType == TYPE_INTTOBOOLEAN) && ((fieldClass == boolean.class) || (fieldClass == Boolean.class)))
            {
                result = mInt2boolean;
                if (fieldClass == Boolean.class)
                    result = mInt2Boolean;
            }
            else 
            {
                // In every other case a registered field class wins. NUMERIC(8,0) narrowed to
                // INTEGER but read into a Long field returns aLong, and a one-digit column read
                // into an int field returns ClassInt.
                ColumnClassInfo tmp = (ColumnClassInfo)classMap.get(fieldClass);
                
                // An unregistered field class, such as Object or Blob, keeps the handler chosen by
                // SQL type.
                result = tmp != null ? tmp : result;
            }
        }
        
        return result;
    }

    /**
     * This abstract method fetches and assigns a typed column 
     * value from a database table row to a java entity class field.
     * @param rs The database result of a query from PersistenceManager.
     * @param columnName The name of the column in the table.
     * @return the (transformed) row data.
     * @throws SQLException if a database access error occurs.
     */
    public abstract Object getXXX(ResultSet rs, String columnName) throws SQLException;

    /**
     * This abstract method fetches and assigns a typed column 
     * value from a database table row to a java entity class field.
     * @param rs The database result of a query from PersistenceManager.
     * @param index The index of the column in the table.
     * @return the (transformed) row data.
     * @throws SQLException if a database access error occurs, or this method is 
     *            called on a closed ResultSet
     */
    public abstract Object getXXXi(ResultSet rs, int index) throws SQLException;
    
    /**
     * This abstract method sets and assigns a typed column value for a 
     * database table row from a java object class field (in whole or part).
     * @param ps The parameterized SQL statement to which to apply.
     * @param index The index of the column in the table.
     * @param value The value of the java field to use in the assignment.
     * @throws SQLException if a database access error occurs.
     */
    public abstract void setXXX(PreparedStatement ps, int index, Object value) throws SQLException;
    
    /**
     * Updates the designated column with an Object value. The updater methods are used to
     * update column values in the current row or the insert row. The updater methods do not update the 
     * underlying database; instead, the updateRow or insertRow methods are called to update the database.
     * @param resultSet      the result set to process
     * @param columnName     the name of the column to update
     * @param value          the new object for this column.
     * @throws SQLException  if an error occurs.
     */
    public abstract void updateXXX(ResultSet resultSet, String columnName, Object value) throws SQLException;

    /**
     * Updates the designated column with an Object value. The updater methods are used to
     * update column values in the current row or the insert row. The updater methods do not update the 
     * underlying database; instead, the updateRow or insertRow methods are called to update the database.
     * @param resultSet      the result set to process
     * @param columnIndex    the index of the column to update
     * @param value          the new object for this column.
     * @throws SQLException  if an error occurs.
     */
    public abstract void updateXXXi(ResultSet resultSet, int columnIndex, Object value) throws SQLException;
    
    
    /**
     * This method returns the java class used to populate the data
     * for transfer into an entity class object.
     * @return The entity member class.
     */
    public Class getType() {return mClass;}
}
