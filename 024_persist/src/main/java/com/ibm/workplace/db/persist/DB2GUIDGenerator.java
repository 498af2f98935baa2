/*
 * Gets the next object ID by asking DB2 for a new unique value with VALUES GENERATE_UNIQUE() and
 * passing the raw string through the inherited formatGuid. Each call takes its own connection from
 * the Database and closes the result set, statement and connection before formatting.
 */
package com.ibm.workplace.db.persist;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DB2GUIDGenerator extends BaseGUIDGenerator {

    private String mSQL;
    
    public DB2GUIDGenerator(Database db) {
        super(db);
        mSQL = "VALUES GENERATE_UNIQUE()";
    }

    /**
     * Throws SQLException when the query returns no row. The finally block still runs on that path
     * and closes everything in reverse order of opening.
     */
    protected String getNextGUID() throws SQLException {
        Connection conn = null;
        Database db = getDatabase();
        Statement stmt = null;
        ResultSet rs = null;
        String nextGuid = null;
        String retVal = null;
        
        try {
            conn = db.getConnection();

            stmt = conn.createStatement();
            rs = stmt.executeQuery(mSQL);
            if (rs.next()) {
                nextGuid = rs.getString(1);
                
            } else {
                throw new SQLException("Empty resultset in get GUID.");
            }
        } finally {
            SQLUtil.closeResultSet(rs);
            SQLUtil.closeStatement(stmt);
            db.closeConnection(conn);
        }

        retVal = formatGuid(nextGuid);
        return retVal;
    }
    /**
     * The mapper is ignored, so every mapped class draws from the same GUID source.
     */
    public String getNextOID(ObjectMapper om) throws SQLException {
        return getNextGUID();
    }
}
