package com.ibm.workplace.util.lightpersist;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Utility class for useful DB2 SQL functions for peer
 * classes to use.
 * 
 */
public class DB2SqlUtilities {

	// Tables used to query DB2 for a column's length
	private static final String _catalogColTable =
		"SYSCAT.COLUMNS";
	private static final String _dummyTable =
		"SYSIBM.SYSDUMMY1";
    
    /**
     * Returns the length of the column in the declared table
     * This method queries the column from the DB2 system tables.
     * 
     * @param dc	  DataConnector for connecting to the DB
     * @param table   Table name for the column
     * @param column  Column name to retrieve the length for
     * @return        The declared length of the column
     * @throws PersistenceException
     */
    public static int getColumnLength(DataConnector dc, String table, String column) 
    throws PersistenceException {
        int rtnVal = 0;
        ResultSet rs = null;
        // The schema is not bound. It comes from the CURRENT SCHEMA subquery on the one-row dummy
        // table, so the lookup matches the connection's default schema. Only table and column are
        // parameters.
        String _stmt =
            "SELECT LENGTH FROM " + _catalogColTable +
            " WHERE TABNAME = ? AND " +
            "COLNAME = ? AND " +
            "TABSCHEMA = ";
        
        // programmatically append the subquery which 
        // retrieves the current schema 
        _stmt += "(SELECT CURRENT SCHEMA FROM " + _dummyTable + ")";
        
        try {
            dc.prepareStatement(_stmt);
            
            // set where clause params
            int idx = 0;
            // JDBC parameter indexes start at 1, hence the pre-increment from 0.
            dc.setString(++idx, table);
            dc.setString(++idx, column);
            
            // Get the column length
            rs = dc.executeQuery();
            // When no catalog row matches, rtnVal stays 0, and the check below reports it as an
            // invalid length.
            if ((rs != null) && (rs.next())) {
                rtnVal = rs.getInt(1);
            }
            // Zero or negative is treated as a failure, so callers never get a non-positive
            // length.
            if (rtnVal <= 0) {
                throw new PersistenceException(
                    PersistResources.getString(
                        "err.db2.invalid.col.length", 
                        String.valueOf(rtnVal),
                        table, 
                        column));
            }
        }
        catch (SQLException sqlex) {
            throw new PersistenceException(
                PersistResources.getString(
                    "err.db2.no.col.length",
                    table, 
                    column,
                    sqlex.getMessage()), sqlex);
        }
        finally {
            // The result set is closed on every path, including after the throws above.
            if (rs != null) {
                closeResultSetFinal(rs);
            }
        }
        // Return the actual column length
        return rtnVal;
    }
    
    /**
     * Returns the current schema being used for all queries on the 
     * current connection
     * 
     * @param dc	DataConnector for connecting to the DB
     * @return    String which holds the current schema name
     * @throws PersistenceException
     */
    public static String getCurrentSchema(DataConnector dc) 
    throws PersistenceException {
        String rtnVal = null;
        ResultSet rs = null;
        String _stmt =
            "SELECT CURRENT SCHEMA FROM " + _dummyTable;
        
        try {
            dc.prepareStatement(_stmt);
            //No attributes for SQL
            // Get the current schema
            rs = dc.executeQuery();
            if ((rs != null) && (rs.next())) {
                rtnVal = rs.getString(1);
            }
            // An empty result and a null column value both raise an error, so null is never
            // returned.
            if (rtnVal == null) {
                throw new PersistenceException(
                    PersistResources.getString(
                        "err.db2.none.currschema"));
            }
        }
        catch (SQLException sqlex) {
            throw new PersistenceException(
                PersistResources.getString(
                    "err.db2.currschema",
                    sqlex.getMessage()), sqlex);
        }
        finally {
            if (rs != null) {
                closeResultSetFinal(rs);
            }
        }
        // Return the current schema
        return rtnVal;
    }

	/**
	 * Util method to close result set.
	 *
	 * @param rs
	 */
	private static void closeResultSetFinal(ResultSet rs) {
	    // A close failure is only logged, never rethrown. It cannot replace the result or an
	    // exception already leaving the caller's try.
	    try {
            rs.close();
        }
        catch (SQLException sqlex) {
            Object[] oneArgArray = new Object[1];
            oneArgArray[0] = sqlex.getMessage();
            PersistLogger.warn(PersistResources.getString("warn.result.set.close"),
                               "Available",
                               oneArgArray);
        }
	}
}
