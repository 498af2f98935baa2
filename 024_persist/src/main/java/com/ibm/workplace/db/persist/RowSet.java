/*
 * PagedList and its subclasses return each page as a RowSet, so a caller reads column values and
 * mapped objects through the same cursor calls. A caller positions the cursor with next or one of
 * the other moves, then reads the current row by position or by name. findColumn turns a name into
 * the position the indexed getters take. In a page of objects, each column holds one object per
 * class, in the order getClasses gives.
 */
package com.ibm.workplace.db.persist;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Rows read from the database, held in memory and read through a cursor as with a JDBC
 * ResultSet, except that rows and columns count from 0. The cursor starts before the first row.
 * ValueList holds column values, DomainObjectList mapped objects.
 */
public interface RowSet extends Serializable
{
    int size();

    int getNumColumns();

    ColumnInfo[] getColumns();

    Class[] getClasses();

    boolean containsDomainObjects();

    /**
     * The mapped object in the given column of the current row.
     */
    Persistable getDomainObject(int position) throws MappingException;

    /**
     * The cursor starts before the first row, so next must be called once before any getter reads
     * a value.
     */
    boolean next();

    boolean previous();

    boolean first();

    boolean last();

    /**
     * getRow and absolute use the same 0-based row numbers, so a value read here can be passed
     * back to absolute to return to that row.
     */
    int getRow();

    boolean absolute(int row);

    boolean relative(int rows);

    /**
     * This declares MappingException for a name it cannot resolve; the named getters below declare
     * it for the same reason.
     */
    int findColumn(String columnName) throws MappingException;

    Object getObject(int columnIndex);

    Object getObject(String columnName) throws MappingException;

    String getString(int columnIndex);

    String getString(String columnName) throws MappingException;

    /**
     * Unlike getObject and getString by position, the typed getters declare MappingException, so
     * every call needs handling even when the column's type is known.
     */
    boolean getBoolean(int columnIndex) throws MappingException;

    boolean getBoolean(String columnName) throws MappingException;

    byte getByte(int columnIndex) throws MappingException;

    byte getByte(String columnName) throws MappingException;

    char getChar(int columnIndex) throws MappingException;

    char getChar(String columnName) throws MappingException;

    short getShort(int columnIndex) throws MappingException;

    short getShort(String columnName) throws MappingException;

    int getInt(int columnIndex) throws MappingException;

    int getInt(String columnName) throws MappingException;

    long getLong(int columnIndex) throws MappingException;

    long getLong(String columnName) throws MappingException;

    float getFloat(int columnIndex) throws MappingException;

    float getFloat(String columnName) throws MappingException;

    double getDouble(int columnIndex) throws MappingException;

    double getDouble(String columnName) throws MappingException;

    BigDecimal getBigDecimal(int columnIndex) throws MappingException;

    BigDecimal getBigDecimal(String columnName) throws MappingException;

    byte[] getBytes(int columnIndex) throws MappingException;

    byte[] getBytes(String columnName) throws MappingException;

    Date getDate(int columnIndex) throws MappingException;

    Date getDate(String columnName) throws MappingException;

    Time getTime(int columnIndex) throws MappingException;

    Time getTime(String columnName) throws MappingException;

    Timestamp getTimestamp(int columnIndex) throws MappingException;

    Timestamp getTimestamp(String columnName) throws MappingException;

    Blob getBlob(int columnIndex) throws MappingException;

    Blob getBlob(String columnName) throws MappingException;

    Clob getClob(int columnIndex) throws MappingException;

    Clob getClob(String columnName) throws MappingException;
}
