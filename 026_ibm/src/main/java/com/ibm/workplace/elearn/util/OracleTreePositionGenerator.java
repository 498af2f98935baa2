package com.ibm.workplace.elearn.util;

import com.ibm.workplace.db.persist.SQLUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * An implementation of the AbstractTreePositionGenerator for Oracle.
 */

public class OracleTreePositionGenerator extends AbstractTreePositionGenerator {

    private double mOidbuf;

    private String mRealSequenceName;

    /**
     * Default Constructor for OracleTreePositionGenerator
     */
    public OracleTreePositionGenerator() throws TreePositionException {
        // Required for Javadoc
    }

    /**
     * Generates the SQL string that selects the next value of the tree
     * sequence from the Oracle database.
     * 
     * @return A valid SQL string selecting the next sequence value.
     */
    private String generateSQLString() {
        String sql;
        String selectDirective = "SELECT ";
        String schemaName = mSchemaName;

        if (mSequenceName.equals("metadata_tree")) {
            mRealSequenceName = "METADATATREESEQ";
        }

        if (schemaName == null) {
            sql = selectDirective + this.mRealSequenceName + ".NEXTVAL FROM oidbatch";
        }
        else {
            sql = selectDirective + schemaName + "." + this.mRealSequenceName
                    + ".NEXTVAL FROM " + schemaName + "."
                    + "OIDBATCH";
        }
        return sql;
    }

    /**
     * The getNewTopLevelPosition in the abstract super class is overridden in
     * this subclass so specific database methods can be called. This allows
     * implementers for new databases to override methods in this class.
     * 
     * @return a String that is a new top-level position in the database.
     * 
     * @throws TreePositionException
     *             A TreePositionException is thrown if the string generation
     *             fails in some way.
     */
    public String getNewTopLevelPosition() throws TreePositionException {
        String returnedValue = new String("");

        String sql = generateSQLString();
        Connection conn = mConnection;
        if (conn == null)
          throw new TreePositionException("LS-IMPORT-UTIL-0014");
        else {
          Statement stmt = null;
          ResultSet rs = null;
          try {
              stmt = conn.createStatement();
              rs = stmt.executeQuery(sql);
              rs.next();
              mOidbuf = rs.getDouble(1);
          }
          catch (Exception e) {
              throw new TreePositionException("LS-IMPORT-UTIL-0015" + e);
          } finally {
              SQLUtil.closeResultSet(rs);
              SQLUtil.closeStatement(stmt);
          }
        }

        returnedValue = base64Generator(mOidbuf);
        return returnedValue;
    }
}
