package com.ibm.workplace.elearn.util;

import com.ibm.workplace.db.persist.SQLUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * SQLServerTreePositionGenerator class generates tree positions for SQL Server(mssql) database. The connection and
 * schema name are taken from the fields of AbstractTreePositionGenerator; the connection must be set before use.
 */
public class SQLServerTreePositionGenerator extends AbstractTreePositionGenerator
{
  /**
   * Seed value from the last successful read by getNewTopLevelPosition; kept on the instance
   * between calls.
   */
  private double              mOidbuf;
  private static LogMgr _logger = UtilLogMgr.get();

  /**
   * Sole constructor.
   */
  public SQLServerTreePositionGenerator() throws TreePositionException
  {
  }

  /**
   * Builds the query that reads the seed row. The schema prefix is added only when a schema name
   * is set, e.g. schema "LMS" gives "SELECT NVAL, UPDATECOUNT FROM  LMS.METADATATREESEED".
   */
  private String generateSQLString()
  {
    String sqlMaxValStr = "SELECT NVAL, UPDATECOUNT FROM  ";

    if (mSchemaName != null)
    {
      StringBuffer buffer = new StringBuffer(sqlMaxValStr);
      buffer.append(mSchemaName);
      buffer.append(".");
      sqlMaxValStr = buffer.toString();
    }

    StringBuffer buffer = new StringBuffer(sqlMaxValStr);
    buffer.append("METADATATREESEED");
    sqlMaxValStr = buffer.toString();

    return sqlMaxValStr;
  }

  /**
   * Generate a new top level tree position.
   *
   * @return new top level tree position.
   */
  @Override
  public String getNewTopLevelPosition() throws TreePositionException
  {
    String positionHex = "";
    String sqlMaxValStr = generateSQLString();

    // Checked before any statement is created, so no database work happens without a connection.
    if (mConnection == null)
    {
      throw new TreePositionException(_logger.getString("err_LS_IMPORT_UTIL_0014"));
    }

    Statement stmt = null;
    ResultSet result = null;

    try
    {
      stmt = mConnection.createStatement();

      result = stmt.executeQuery(sqlMaxValStr);

      // Only the first row is read: column 1 is the seed value and column 2 is the update counter.
      result.next();
      mOidbuf = result.getLong(1);
      int updateCount = result.getInt(2);

      String sqlStr = "UPDATE ";

      // Uses the same schema rule as the select, so both statements refer to one table.
      if (mSchemaName != null)
      {
        StringBuffer buffer = new StringBuffer(sqlStr);
        buffer.append(mSchemaName);
        buffer.append(".");
        sqlStr = buffer.toString();
      }

      // advance the seed only if nobody else changed it since it was read
      sqlStr = new StringBuffer().append(sqlStr).append("METADATATREESEED SET NVAL=").append(mOidbuf + 1)
          .append(", UPDATECOUNT=").append(updateCount + 1).append(" WHERE NVAL=").append(mOidbuf)
          .append(" AND UPDATECOUNT=").append(updateCount).toString();

      if (stmt.executeUpdate(sqlStr) == 0)
      {
        throw new TreePositionException(_logger.getString("err_trouble_gen_tree_position_sqlserver",
            new Object[] { sqlMaxValStr }));
      }
    }
    catch (Exception e)
    {
      // Any failure in the read or the update ends up here, with the select text as the message
      // argument.
      throw new TreePositionException(_logger.getString("err_trouble_gen_tree_position_sqlserver",
          new Object[] { sqlMaxValStr }));
    }
    finally
    {
      // Closing in finally releases the cursor and statement on both paths, the result set before
      // its statement.
      SQLUtil.closeResultSet(result);
      SQLUtil.closeStatement(stmt);
    }

    // The position comes from the seed as read, before the increment.
    positionHex = base64Generator(mOidbuf);

    return positionHex;
  }
}
