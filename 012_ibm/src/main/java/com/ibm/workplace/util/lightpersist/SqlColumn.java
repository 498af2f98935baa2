package com.ibm.workplace.util.lightpersist;

/**
 * Represents a column / value pair for use in SQL where clauses.
 *
 **/
public class SqlColumn {

    /**
     * A "?" value makes the column a JDBC placeholder.
     */
    private static final String DEFAULT_VALUE = "?";

    private String _columnName;
    private String _columnValue = DEFAULT_VALUE;
    
    /**
     * Construct a new SqlColumn with no column name and using the
     * default column value.
     **/
    public SqlColumn() {

    }
    /**
     * Construct a new SqlColumn with the specified column name
     * @param columnName The name of the column.
     **/
    public SqlColumn(String columnName) {
        _columnName = columnName;
    }

    /**
     * Construct a new SqlColumn with the specified column name and
     * column value.
     * @param columnName The name of the column.
     * @param columnValue The value.
     **/
    public SqlColumn(String columnName, String columnValue) {
        _columnName = columnName;
        _columnValue = columnValue;
    }

    /**
     * Construct a new SqlColumn with the specified column name and
     * column value.
     * @param columnName The name of the column.
     * @param columnValue The value.
     **/
    public SqlColumn(String columnName, int columnValue) {
        setName(columnName);
        setValue(columnValue);
    }

    /**
     * Get the column name for this object.
     **/
    public String getName() {
        return _columnName;
    }

    /**
     * Get the column value for this object.
     **/
    public String getValue() {
        return _columnValue;
    }

    /**
     * Set the column name
     * @param columnName The column name
     **/
    public void setName(String columnName) {
        _columnName = columnName;
    }

    /**
     * Set the lexical value
     * @param columnValue The lexical value
     **/
    public void setValue(String columnValue) {
        _columnValue = columnValue;
    }

    /**
     * Set the numeric column value.
     * @param columnValue The numeric value
     **/
    public void setValue(int columnValue) {
        _columnValue = Integer.toString(columnValue);
    }

    /**
     * Set a string value in database quotes
     * @param columnValue The string value
     **/
    public void setSqlStringValue(String columnValue) {
        // E.g. it's becomes 'it''s'. A null value becomes the literal 'null'.
        StringBuffer buffer = new StringBuffer();
        buffer.append('\'');
        // Double embedded quotes so the value stays a single literal
        buffer.append(columnValue != null ? columnValue.replace("'", "''") : columnValue);
        buffer.append('\'');
        _columnValue = buffer.toString();
    }

    /** 
     * Construct an SqlColumn array from an array of column names
     * <p>
     * Each column gets the default value.
     */
    public static SqlColumn[] fromStrings(String[] columnNames) {
        SqlColumn[] sqlColumns = null;
        if (columnNames != null) {
            // A null array gives null. An empty one gives an empty array. Every column gets the
            // "?" value.
            sqlColumns = new SqlColumn[columnNames.length];

            for (int i= 0; i < columnNames.length; i++) {
                sqlColumns[i] = new SqlColumn(columnNames[i]);
            }
        }
        return sqlColumns;
    }

    /**
     * Return a <i>columName</i>=<i>columValue</i> string
     */
    public String toString() {
        // E.g. "uid=?". A null name appears as "null".
        StringBuffer buf = new StringBuffer(getName());
        buf.append('=');
        buf.append(getValue());
        return buf.toString();
    }

}
