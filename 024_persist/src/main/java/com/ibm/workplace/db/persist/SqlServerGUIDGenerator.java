package com.ibm.workplace.db.persist;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 *
 * The Microsoft SQL Server implementation of the OID gnerator that uses
 * system-provided guid numbers.
 *
 *
 */
public class SqlServerGUIDGenerator extends BaseGUIDGenerator {

   /**
    * NEWID() returns a new GUID value on every execution, so each call yields a fresh identifier.
    */
   private String mSQL = "SELECT NEWID() AS GUID;";

   public SqlServerGUIDGenerator(Database db) {
      super(db);
   }


   /**
    * Retrieve the next guid number from the database.
    * Supports M$SQL.
   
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
         // Only the first row is read. A result with no row is raised as an error rather than
         // returning null.
         if (rs.next()) {
              nextGuid = rs.getString(1);        
          }
         else {
             throw new SQLException("Empty resultset in get GUID.");
         }

        
      }         
      finally {
         // Result set, statement and connection are released in reverse order of acquisition, on
         // success or failure.
         SQLUtil.closeResultSet(rs);
         SQLUtil.closeStatement(stmt);
         db.closeConnection(conn);
    
      }

      // Formatting runs only after the connection has been returned.
      retVal = formatGuid(nextGuid);
      return retVal;
   }

   /**
    * Get the next OID. For now, only support a single class id. 
    *
    * @param om ObjectMapper that, in the future, could be used to pull
    *           a class-specific ID.
    */
   public String getNextOID(ObjectMapper om) throws SQLException {
      // The mapper is ignored; every class draws from the same GUID source.
      return getNextGUID();
   }
   
}
