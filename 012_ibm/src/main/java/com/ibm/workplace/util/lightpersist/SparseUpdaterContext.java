package com.ibm.workplace.util.lightpersist;

/**
 * Static state needed for sparse updates.
 * <p>
 * An SparseUpdaterContext contains the table name and ordered names
 * of columns to be updated.
 **/
public class SparseUpdaterContext {

    private String[] _colNames;
    private String _tableName;
    private SqlHelper _sql;
    private int _cols;
    
    /**
     * Create with an ordered list of columns to be updated and a table name.
     **/
    public SparseUpdaterContext(String[] columns, String tableName) {
        // The array is kept, not copied. Changing it later changes column() but not the
        // SqlHelper's view or _cols.
        _colNames = columns;
        _tableName = tableName;

        _sql = new SqlHelper(columns, tableName);

        // A null column array fails here, after the SqlHelper has already been built.
        _cols = _colNames.length;
    }

    /**
     * Create with a resource name, an ordered list of columns to be
     * updated and a table name.
     * @param resourcePrefix The data source resource 
     **/
    public SparseUpdaterContext(String resourcePrefix,
                                String[] columns,
                                String tableName) {
        _colNames = columns;
        _tableName = tableName;

        // Create an SqlHelper object with a resource name.
        _sql = new SqlHelper(resourcePrefix, columns,tableName);

        _cols = _colNames.length;
    }

    /**
     * Return the number of columns.
     **/
    public final int
    columns() {
        return _cols;
    }

    /**
     * The the column name at index <code>col</code>
     **/
    public final String
    column(int col) {
        // Valid indexes are 0 to columns()-1.
        return _colNames[col];
    }
    
    /**
     * Return an modified columns only update statement .
     * <p>
     * This is the equivalent of using com.ibm.workplace.util.lightpersist.SqlHelper
     * with a modified columns list.
     *
     * @param whereClause The SQL where clause - not including the word where.
     **/
    public String
    getUpdateStatement(String[] mods, String whereClause) {
        return _sql.getUpdateStatement(mods, whereClause);
    }

}
