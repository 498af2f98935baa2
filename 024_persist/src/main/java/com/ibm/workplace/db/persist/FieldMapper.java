package com.ibm.workplace.db.persist;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * Moves the value of one column between the database and a field of a mapped object.
 * BasicFieldMap implements it through the getter and setter of the field.
 */
public interface FieldMapper
{
    Object getField(Object obj) throws MappingException;

    void setField(Object obj, Object value) throws MappingException;

    boolean isFieldDirty(Object obj) throws MappingException;

    boolean isReadOnly();

    /**
     * The column name.
     */
    String getFieldName();

    /**
     * The 1-based position of the column in its table.
     */
    int getFieldIndex();

    void restoreField(Object obj, ResultSet rs) throws MappingException, SQLException;

    void restoreField(Object obj, int index, ResultSet rs) throws MappingException, SQLException;

    void restoreField(Object obj, Map attribs) throws MappingException;

    void saveField(Object obj, ResultSet rs) throws MappingException, SQLException;

    void saveField(Object obj, int prepStatIndex, PreparedStatement st) throws MappingException, SQLException;
}
