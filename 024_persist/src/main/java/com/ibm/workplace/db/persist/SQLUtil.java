package com.ibm.workplace.db.persist;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * JDBC helpers. The close methods take null and swallow the SQLException of the close, so they
 * can be called in finally blocks.
 */
public class SQLUtil
{
    public static void closeResultSet(ResultSet rs)
    {
        if (rs != null)
        {
            try
            {
                rs.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    public static void closeStatement(Statement stmt)
    {
        if (stmt != null)
        {
            try
            {
                stmt.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    public static void closeConnection(Connection conn)
    {
        if (conn != null)
        {
            try
            {
                conn.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    public static Statement getStatement(Connection conn) throws SQLException
    {
        return conn.createStatement();
    }

    public static PreparedStatement getPreparedStatement(Connection conn, String sql) throws SQLException
    {
        return conn.prepareStatement(sql);
    }

    /**
     * Fits s to exactly len characters: a shorter value is padded on the left with pad, a longer
     * one keeps its last len characters. Null counts as empty, so trimPad("7", 2, '0') gives "07"
     * and trimPad("123", 2, '0') gives "23".
     */
    public static String trimPad(String s, int len, char pad)
    {
        if (s == null)
            s = "";
        if (s.length() > len)
            return s.substring(s.length() - len);
        StringBuffer buf = new StringBuffer(len);
        for (int i = s.length(); i < len; i++)
            buf.append(pad);
        buf.append(s);
        return buf.toString();
    }
}
