package com.ibm.workplace.util.lightpersist;

/**
 * The value source of a SparseUpdater: it tells which columns of the
 * SparseUpdaterContext were modified, and binds the value of such a column.
 */
public interface SparseUpdateSource
{
    /**
     * @param col zero-based column number of the context
     * @return true if the column's value was modified
     */
    public boolean isModified(int col);

    /**
     * Binds the value of the column to the statement of the data connector.
     *
     * @param dc the data connector holding the prepared update
     * @param index one-based parameter index to bind
     * @param col zero-based column number of the context
     */
    public void fillColumn(DataConnector dc, int index, int col) throws PersistenceException;
}
