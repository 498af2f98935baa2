package com.ibm.workplace.elearn.util;

import com.ibm.workplace.db.persist.SQLUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class is used to generate a new tree position for an item being imported
 * into the Lotus Learning Space database.
 * 
 * This version is only compatible with DB2 Server........
 */
public class DB2TreePositionGenerator extends AbstractTreePositionGenerator {

    /**
     * True reads the METADATATREESEQ sequence; false reads and then bumps the counter row in
     * METADATATREESEED.
     */
    private boolean mUseSeq = true;
    /**
     * Value read by the last call, turned into the position string by base64Generator.
     */
    private double mOidbuf;
	private static LogMgr _logger = UtilLogMgr.get();

    /**
     * Constructer for this Generator Class... This Constructor uses the global
     * METADATATREESEQ for DB2 Universal Database only.
     * 
     * @param useSeq
     *            Designates whether or not the global sequence genertor should
     *            be used to generate tree positions.
     * @exception TreePositionException
     *                thrown when error occurs
     */
    public DB2TreePositionGenerator(boolean useSeq)
            throws TreePositionException {

        super();
        this.mUseSeq = useSeq;
    }

    /**
     * Generates the SQL String for a DB2 RDBM
     * 
     * @return String containing the SQL String
     */
    private String generateSQLString() {

        String sqlString = null;

        //if the mUseSeq flag is true then this tells this class to use
        // the global sequence generator
        if (this.mUseSeq) {

            sqlString = "SELECT NEXTVAL for ";

            // With no schema name both objects are named unqualified.
            if (this.mSchemaName == null) {

                sqlString += "METADATATREESEQ FROM OIDBATCH";
            } else {

                sqlString += mSchemaName + ".METADATATREESEQ FROM " + mSchemaName + ".OIDBATCH";
            }
        }

        //else use a global seed....
        else {

            sqlString = "SELECT nval, updatecount FROM  ";

            if (this.mSchemaName != null) {

                sqlString += mSchemaName + ".";
            }

            sqlString += "METADATATREESEED";
        }

        return sqlString;
    }

    /**
     * Generates the new tree position at the top level
     * 
     * @return returns the new tree position (the string representation of base
     *         64)
     * @exception TreePositionException
     *                thrown when error occurs
     */
    public String getNewTopLevelPosition() throws TreePositionException {

        String position = "";
        String sqlString = generateSQLString();

        // mConnection must be set before this call; no connection is opened here.
        if (this.mConnection == null) {

            throw new TreePositionException(_logger.getString("err_LS_IMPORT_UTIL_0014"));
        }

        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = this.mConnection.createStatement();
            rs = stmt.executeQuery(sqlString);
            rs.next();

            if (this.mUseSeq) {

                this.mOidbuf = rs.getDouble(1);
            }

            else {

                long seedval = rs.getLong(1);
                int updval = rs.getInt(2);
                String query = "UPDATE ";

                if (this.mSchemaName != null) {

                    query += mSchemaName + ".";
                }

                // The WHERE clause repeats the values just read, so the row changes only if it was
                // not updated since. Reading nval 41 and updatecount 7 writes 42 and 8.
                query += "metadatatreeseed SET nval=" + (seedval + 1)
                        + ", updatecount=" + (updval + 1) + " WHERE nval="
                        + seedval + " AND updatecount=" + updval;

                if (stmt.executeUpdate(query) < 1) {

                    throw new SQLException("METADATATREESEED row was changed by another update");
                }
                // The value read, not the incremented one, becomes the position: 41 in the example
                // above.
                this.mOidbuf = seedval;
            }
        } catch (Exception ex) {

            // An empty result also ends up here, because reading a column after next() returns
            // false throws.
            throw new TreePositionException(_logger.getString("err_LS_IMPORT_UTIL_0015", new Object[]{String.valueOf(stmt), ex.toString()}));
        } finally {
        	
        	// Closed in finally so both are released whether or not the query succeeded.
        	SQLUtil.closeResultSet(rs);
        	SQLUtil.closeStatement(stmt);
        }

        position = base64Generator(this.mOidbuf);
        return position;
    }
}
