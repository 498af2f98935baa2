/*
 * Builds string OIDs from a sequence number that subclasses supply through getNextOIDNumber, the
 * database's unique id and the mapper's caption. The two inner helpers are ways a subclass can get
 * that number: _seqgenerator runs a query on every call, while _batchgenerator reserves a block of
 * numbers in a stored counter row and hands them out from memory. Both borrow a connection from
 * the shared Database and give it back in a finally block, even when the SQL fails.
 */
package com.ibm.workplace.db.persist;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class BaseOIDGenerator implements OIDGenerator
{
     protected Database mDB;
     private String mDBUniqueID = "00";

     public BaseOIDGenerator( Database db )
     {
          mDB = db;
          // The unique id is passed through SQLUtil.trimPad with width 2 and pad '0', so it takes
          // exactly the two slots 14–15 in each OID.
          mDBUniqueID = SQLUtil.trimPad(db.getUniqueID(), 2, '0');
     }

     public String getNextOID(ObjectMapper om) throws SQLException
     {
          return getNextOID(om.getOIDCaption(), om.getOIDClass());
     }

     /**
      * Example: sequence 255 gives hex "ff", written into slots 12–13 after twelve zeros, so the
      * OID is "000000000000ff" + unique id + caption. The number must fit in 14 hex digits,
      * otherwise the start index passed to replace is negative.
      */
     String getNextOID(String caption, String idClass) throws SQLException
     {
          // Buffer is made up as follows:
          // 14 characters ... hex sequence number (zero padded)
          // 2 characters  ... DB unique id
          // 4 characters  ... caption
          long nextSeqNum = getNextOIDNumber(idClass);

          String s = Long.toHexString(nextSeqNum);
          StringBuffer buf = new StringBuffer("00000000000000000000");
          buf.replace(14 - s.length(), 14, s);
          buf.replace(14, 16, mDBUniqueID);
          // replace swaps slots 16–19 for the whole caption, so a caption that is not four
          // characters long changes the length of the OID.
          buf.replace(16, 20, caption);
          return buf.toString();
     }

     public abstract long getNextOIDNumber( String idClass) throws SQLException;

     class _seqgenerator
     {
          String mSql;

          _seqgenerator(String sql)
          {
               mSql = sql;
          }

          long nextNum() throws SQLException
          {


               Connection conn = null;
               Statement stmt = null;
               ResultSet rs = null;

               try
               {
                    conn = mDB.getConnection();
                    stmt = conn.createStatement();
                    rs = stmt.executeQuery(mSql);
                    // Only the first column of the first row is read.
                    if (rs.next()) return rs.getLong(1);
                    throw new SQLException("Empty resultset in get OID.");
               }
               finally
               {
                    SQLUtil.closeResultSet(rs);
                    SQLUtil.closeStatement(stmt);
                    mDB.closeConnection(conn);
               }

          }
     }

     class _batchgenerator
     {
          // Batch id generator, maintains a batch of IDs
          long mNextOid;
          long mCount;
          long mBatchSize;
          String mSelectSQL;
          String mUpdateSQL;
          long mNA;

          _batchgenerator(String sSql, String uSql, int batchSize)
          {
               mNextOid = 0L;
               mCount = 0L;
               mBatchSize = 0L;
               mNA = 0L;
               mSelectSQL = sSql;
               mUpdateSQL = uSql;
               mBatchSize = batchSize;
          }

          /**
           * Synchronized because mCount, mNextOid and mNA are shared by every caller of this
           * instance. Example: batch size 10 and a stored value of 100 on a new instance: the
           * update writes 110, this call returns 100, and the next nine calls return 101–109 with
           * no database access.
           */
          synchronized long nextNum() throws SQLException
          {


               if (mCount < 1L)
               {
                    Connection conn = null;
                    Statement stmt = null;
                    PreparedStatement pstmt = null;
                    ResultSet rs = null;
                    boolean flg = false;
                    long oidNum = 0l;

                    try
                    {
                         conn = mDB.getConnection();
                         boolean success = false;

                         while (!success)
                         {
                              stmt = conn.createStatement();
                              rs = stmt.executeQuery(mSelectSQL);
                              rs.next();
                              oidNum = rs.getLong(1);
                              int updateCount = rs.getInt(2);
                              rs.close(); rs = null;
                              stmt.close(); stmt = null;

                              // Raising both counters to the stored value skips numbers that
                              // another holder of the row has already reserved.
                              if (mNextOid < oidNum) mNextOid = oidNum;
                              if (mNA < oidNum) mNA = oidNum;

                              pstmt = conn.prepareStatement(mUpdateSQL);
                              // Binds the new high mark, then the value and the count that were
                              // just read. The loop reads again and retries until the update
                              // reports at least one changed row.
                              pstmt.setLong(1, mNA + mBatchSize);
                              pstmt.setLong(2, oidNum);
                              pstmt.setInt(3, updateCount);
                              int numRows = pstmt.executeUpdate();
                              pstmt.close(); pstmt = null;

                              if (numRows > 1)
                              {
                                   // More than one changed row is logged, but it still counts as a
                                   // success.
                                   mDB.logError("LS_SQL0043");
                              }
                              success = (numRows >=1);
                         }
                         mCount = mBatchSize;
                         mNA += mBatchSize;
                    }
                    finally
                    {
                         SQLUtil.closeResultSet(rs);
                         SQLUtil.closeStatement(stmt);
                         SQLUtil.closeStatement(pstmt);
                         mDB.closeConnection(conn);
                    }
               }
               mCount = mCount - 1;
               return mNextOid++;
          }
     }
}
