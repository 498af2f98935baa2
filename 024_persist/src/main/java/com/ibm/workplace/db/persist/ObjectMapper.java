package com.ibm.workplace.db.persist;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * Maps one class to one table: it restores objects from rows and writes objects as rows, using
 * one FieldMapper per mapped column and the OID column as the key.
 */
public interface ObjectMapper
{
    Class getMappedClass();

    String getTableName();

    String getOIDColumnName();

    /**
     * The 4-character caption that ends every OID of the class.
     */
    String getOIDCaption();

    /**
     * The OID sequence the class draws from: "default" or "temp".
     */
    String getOIDClass();

    void addFieldMap(String colName, FieldMapper fm);

    /**
     * Restores an object from the current row, reading its columns by name.
     */
    Persistable restoreObject(ResultSet rs) throws MappingException, SQLException;

    /**
     * Restores an object from the current row, whose columns of this table start after the given
     * column offset.
     */
    Persistable restoreObject(ResultSet rs, int offset) throws MappingException, SQLException;

    /**
     * Restores an object from a map of column names to values.
     */
    Persistable restoreObject(Map attribs) throws MappingException;

    /**
     * Inserts a new object, or updates the changed columns of a stored one; returns true when a
     * row was written.
     */
    boolean saveObject(Persistable o, Connection conn) throws MappingException, SQLException;

    /**
     * Writes the object into the current row of an updatable result set, or into a new row when
     * the object is new.
     */
    boolean saveObject(Persistable o, ResultSet rs) throws MappingException, SQLException;

    /**
     * The mapped values by column name, with the OID under the OID column name if takeOID is set.
     */
    Map getAttributes(Persistable o, boolean takeOID) throws MappingException;

    /**
     * Sets the values found in the map by column name.
     */
    void setAttributes(Persistable o, Map attribs) throws MappingException;
}
