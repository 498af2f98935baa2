package com.ibm.workplace.util.lightpersist;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Reads the columns of the current row of a result set; a SQL NULL reads as
 * null for objects, and as zero or false for primitives.
 */
public class ResultSetHelper
{
    private ResultSet _rs;

    public ResultSetHelper(ResultSet rs)
    {
        _rs = rs;
    }

    public String getString(int index) throws SQLException
    {
        return _rs.getString(index);
    }

    public boolean getBoolean(int index) throws SQLException
    {
        return _rs.getBoolean(index);
    }

    public float getFloat(int index) throws SQLException
    {
        return _rs.getFloat(index);
    }

    public double getDouble(int index) throws SQLException
    {
        return _rs.getDouble(index);
    }

    public int getInt(int index) throws SQLException
    {
        return _rs.getInt(index);
    }

    public long getLong(int index) throws SQLException
    {
        return _rs.getLong(index);
    }

    public byte[] getBytes(int index) throws SQLException
    {
        return _rs.getBytes(index);
    }

    /**
     * Reads the column as a timestamp, so the time of day is kept.
     */
    public Date getDate(int index) throws SQLException
    {
        Timestamp ts = _rs.getTimestamp(index);
        return (ts == null) ? null : new Date(ts.getTime());
    }
}
