/*
 * Hands out numeric object IDs from two sequences, a default and a "temp" one, each stored as a
 * column (NVAL or TEMPNVAL) of the OIDSEED table. The constructor builds a select-for-update and a
 * conditional update for each column and gives them to a _batchgenerator, and getNextOIDNumber
 * picks the generator by class name.
 */
package com.ibm.workplace.db.persist;

import java.sql.SQLException;

/**
 *
 * The Microsoft SQL Server implementation of the OID gnerator
 *
 *
 */
public class SqlServerOIDGenerator extends BaseOIDGenerator {

   static final int OID_BATCH_SIZE = 10;
   private _batchgenerator mDefaultGenerator;
   private _batchgenerator mTempGenerator;

   public SqlServerOIDGenerator(Database db) throws MappingException {
      super(db);

      // Without a mapping for OIDSEED, construction fails instead of leaving the generators null.
      TableInfo ti = db.getTableInfo("OIDSEED");
      if (ti == null) {
         throw new MappingException("Required table entry for OIDSEED not found.");
      }

      SQLQuery q = new SQLQuery();
      q.addSelect(ti.getColumn("NVAL"));
      q.addSelect(ti.getColumn("UPDATECOUNT"));
      q.setForUpdate(true);
      String sSQL = PersistenceManager.getParamedQuerySQL(q, db);

      // The update matches the previously read value and UPDATECOUNT, so it changes no row if
      // another writer touched the row since the select.
      String uSQL = new StringBuffer()
       .append("UPDATE ")
       .append(ti.getQualifiedTableName())
       .append(" SET NVAL=?, UPDATECOUNT=UPDATECOUNT+1")
       .append(" WHERE NVAL=? AND UPDATECOUNT=?")
       .toString();

      mDefaultGenerator = new _batchgenerator(sSQL, uSQL, OID_BATCH_SIZE);


      // Repeat for temporary object IDs
      q = new SQLQuery();
      q.addSelect(ti.getColumn("TEMPNVAL"));
      q.addSelect(ti.getColumn("UPDATECOUNT"));
      q.setLockHint((short)1);
      q.setForUpdate(true);
      sSQL = PersistenceManager.getParamedQuerySQL(q, db);

      uSQL = new StringBuffer()
       .append("UPDATE ")
       .append(ti.getQualifiedTableName())
       .append(" SET TEMPNVAL=?, UPDATECOUNT=UPDATECOUNT+1")
       .append(" WHERE TEMPNVAL=? AND UPDATECOUNT=?")
       .toString();

      mTempGenerator = new _batchgenerator(sSQL, uSQL, OID_BATCH_SIZE);
   }

   
   /**
    * Get the next OID number above the passed number.
    */
   public long getNextOIDNumber (String oidClass) throws SQLException {
      //TODO support multiple sequences
      if ("temp".equals (oidClass)) {
         return mTempGenerator.nextNum();
      } else {
         // Any other class name, null included, draws from the default sequence.
         return mDefaultGenerator.nextNum();         
      }
   }
}
