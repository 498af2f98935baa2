/*
 * Holds rows read from a JDBC ResultSet, built from a hash or appended later, in memory, and
 * offers a ResultSet-like cursor over them with typed getters and setters that act on the current
 * row. Rows sit in m_set at indexes 1..n behind a null placeholder at index 0. When a key column
 * is set, rows read by initialise are stored under that column's string value instead. The cursor
 * is m_counter together with m_currentRow: 0 means before the first row, n+1 means after the last,
 * and -1 means a row was picked by key, which makes next() stop. Deleting and adding rows only set
 * flags on them, which isDirty, isRowDeleted and hasNew report.
 */
package com.obvelix.connect.data.sql;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.DoubleKeyHash;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * A class representing a set of rows selected using a SQL statement.
 */
public class ConnectResultSet implements Cacheable, Serializable
{
    /**
     * Rows by position and, when keyed, by key value; clear() rebuilds it so index 0 is null and
     * data rows start at 1.
     */
    protected DoubleKeyHash
        m_set = new DoubleKeyHash();

    /**
     * Cursor position: 0 is before the first row, m_set.size() is after the last, and -1 marks a
     * row chosen by key with move(Object) or move(String).
     */
    protected int
        m_counter = 0;

    /**
     * An empty string means no key column, so hasKey() is false and initialise appends rows by
     * position.
     */
    protected String
        m_KeyField  = "";

    /**
     * Row at the cursor, kept in step by setRow(); it is null outside 1..size(), and every getter
     * and setter does nothing or returns a default then.
     */
    protected ConnectResultRow
        m_currentRow = null;

    /**
     * Size argument passed to each fresh DoubleKeyHash that clear() creates.
     */
    private static final int NEW_DOUBLEKEYHASH_SIZE = 10;

    /**
     * Returned by getCacheData() to satisfy Cacheable.
     */
    protected CacheData
        m_cacheData = new CacheData();

    /**
     * Must not exceed m_colNames.length, because findColumn reads that many entries.
     */
    protected int
        m_numCols = 0;

    protected String[]
        m_colNames = null;

    private static Logger s_log =
            WCMLogger.getLogger(
                    ConnectResultSet.class,
                    "com.obvelix.connect.connect");

    public ConnectResultSet()
    {
        m_set.put(null); // first element is null, spreadsheet like
        // clear() replaces m_set with a new one holding only the null placeholder, and resets the
        // counter and the key field.
        clear();
    }

    /**
     * @param set The set of rows.
     * @param keyField The name of the key field.
     * @throws java.sql.SQLException
     */
    public ConnectResultSet(ResultSet set, String keyField)
    throws
        SQLException
    {
        // first element is null, spreadsheet like.
        m_set.put(null); 
        setKeyField(keyField);
        // initialise clears the set itself but keeps the key field set just before.
        initialise(set);
    }

    /**
     * Construct a results row from a hashtable of data.
     * This is used to get a spreadsheet representation of a single row of
     * data.
     * @param hash Hashtable of key, value pairs of column name, value for a
     * single row.
     */
    public ConnectResultSet(ConnectHash hash)
    {
        // A null key is ignored by setKeyField, so the set stays unkeyed and the row below is
        // stored by position.
        setKeyField(null); // No key field
        clear();
        // After clear() the set holds only the placeholder, so this row lands at index 1, which
        // move(1) then selects.
        ConnectResultRow row = new ConnectResultRow(hash);
        m_set.put(row);
        row.setNew(true);

        // Move spreadsheet counter onto this row,
        // but don't set row dirty until we write to it!
        move(1); 
    }

    /**
     * Null or empty values are ignored, so an earlier key field stays in force rather than being
     * cleared.
     */
    public void setKeyField(String keyField)
    {
        if (keyField != null && !keyField.equals(""))
            m_KeyField = keyField;
    }

    public void initialise(ResultSet set)
    throws
        SQLException
    {
        try
        {
            ResultSetMetaData rsmd = set.getMetaData();
            int i = 1;
            int colCount = rsmd.getColumnCount();

            // If getMetaData or getColumnCount throws, the count and names stay unchanged; the
            // exception is logged and rethrown below.
            m_numCols = colCount;
            m_colNames = new String[m_numCols];

            // clear() resets m_KeyField to "", so the key is saved and restored around it; without
            // this every row would be stored by position.
            String keyField = m_KeyField;
            clear(); // set up the set.
            setKeyField(keyField);
            for (i = 1; i <= colCount; i++)
                m_colNames[i - 1] = rsmd.getColumnName(i);

            while (set.next())
            {
                ConnectResultRow row = new ConnectResultRow();
                row.put(null); // Set up row to be spreadsheet like.
                for (i = 1; i <= colCount; i++)
                {
                    Object value = set.getObject(i);
                    String key = rsmd.getColumnName(i);
                    // Store the value in the row under its column name.
                    row.put(key, value);
                    // Names are also recorded before reading rows, so an empty result still has
                    // them.
                    m_colNames[i - 1] = key;
                }
                // With a key, for example key field "ID" and a row whose ID is 42, the row is
                // stored under "42" and later found with move("42") or getRow("42").
                if (hasKey())
                    // Store under key value.
                    m_set.put(row.getString(m_KeyField), row);
                else
                    // Store under counter.
                    m_set.put(row); 	

                // Don't set row dirty here, just because we set it new.
                row.setNew(false);
            }
        }
        catch (SQLException e)
        {
            // On failure the exception escapes before move(0), so the cursor is not repositioned
            // and rows read so far stay in the set.
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "SQLException in "+
                        "caught initialising ConnectResultSet: ");
                s_log.log(Level.FINER, "", e);
            }
            // Rethrow for outsiders to catch if they are interested.
            throw e;
        }

        // Position the cursor before the first row.
        move(0);

    }

    // Sets the column count after the result set has already been
    // initialised.
    public void setColumnCount(int n)
    {
        // findColumn trusts this count, so it must match the length of the names array given to
        // setColumnNames.
        m_numCols = n;
    }

    // Sets the column names after the result set has already been
    // initialised.
    public void setColumnNames(String[] names)
    {
        m_colNames = names;
    }

    /**
     * Reset the collection to be empty.
     */
    public void clear()
    {
        m_set = new DoubleKeyHash(NEW_DOUBLEKEYHASH_SIZE);
        m_counter = 0;
        m_KeyField = "";

        // Ensure first element is null, spreadsheet fashion.
        m_set.put(null); 
    }

    /**
     * Exact, case-sensitive scan of the column names. With names {"ID","NAME"}, findColumn("NAME")
     * gives 2 and findColumn("name") gives 0.
     */
    public int findColumn(String columnName)
    {
        // Returns 0 if column name does not exist.
        int ret = 0;

        for (int i = 0; i < m_numCols; i++)
        {
            if (m_colNames[i].compareTo(columnName) == 0)
                return i + 1; // remember base 1 not base zero *SIGH*
        }

        return ret;
    }

    /**
     * A null or empty key field both count as no key.
     */
    public boolean hasKey()
    {
        if (m_KeyField == null)
            return false;
        else
            return m_KeyField.length() > 0;
    }

    /**
     * Valid positions are 1..size(); 0 is the null placeholder and also returns null here.
     */
    public ConnectResultRow getRow(int index)
    {
        if (index > 0 && index < m_set.size())
            return (ConnectResultRow)m_set.get(index);
        else
            return null;
    }

    public ConnectResultRow getRow()
    {
        return(m_currentRow);
    }

    public int getRowIndex()
    {
        return m_counter;
    }

    protected void setRow(int index)
    {
        if (index > 0 && index < m_set.size())
            m_currentRow = (ConnectResultRow)m_set.get(index);
        else
            m_currentRow = null;
    }

    /**
     * Looks up by key only and does not move the cursor, unlike move(String).
     */
    public ConnectResultRow getRow(String key)
    {
        return(ConnectResultRow)m_set.get(key);
    }

    public int getNumCols()
    {
        return m_numCols;
    }

    public String[] getColNames()
    {
        return m_colNames;
    }

    /**
     * With 3 rows m_set.size() is 4, so moving from 3 to 4 finds no row, returns false and leaves
     * isAfterLast() true.
     */
    public boolean next()
    {
        // A counter of -1 means the row was selected by key.
        if (m_counter == -1)
            return false;
        // The counter grows even past the end, so callers should not call next() again expecting
        // the same false position.
        m_counter++;
        setRow(m_counter);

        // Check that the row position is not after the last row in this RS.
        return m_currentRow != null;
    }

    public void appendRow()
    {
        // Adds the row at the end by position only, even when the set is keyed.
        m_set.put(new ConnectResultRow());
        // Puts the cursor on the new row so the put methods fill it in directly.
        m_counter = m_set.size() - 1;
        setRow(m_counter);

        // Set the new and dirty flags.
        m_currentRow.setNew(true);
        m_currentRow.setDirty(true);
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "ConnectResultSet.T00001 --> size is " +
                    m_counter);
    }

    /**
     * Affects only the row under the cursor; nothing happens when no row is selected.
     */
    public void deleteRow()
    {
        // Not actually deleting anything here.
        // Just marking it such that it can be deleted when saving to db.
        if (m_currentRow != null)
            m_currentRow.setDeleted(true);
    }

    public void undeleteRow()
    {
        // Undo a previous deletion.
        if (m_currentRow != null)
            m_currentRow.setDeleted(false);
    }

    /**
     * Drops the current row from m_set, first under its key value when keyed, then by position
     * when the cursor holds a position.
     */
    public void removeRow()
    {
        if (m_currentRow != null && hasKey())
        {
            m_set.remove(m_currentRow.getString(m_KeyField));
        }

        if (m_counter > -1)
        {
            m_set.remove(m_counter);
            // The current row becomes the one at the previous index while m_counter keeps its old
            // value.
            setRow(m_counter - 1);
        }
        else
        {
            m_currentRow = null;
        }
        // This method does not update the current counter.
    }

    /**
     * Returns true only while the new position is a data row; stepping from 1 to 0 returns false
     * and leaves the cursor before the first row.
     */
    public boolean previous()
    {
        m_counter--;
        setRow(m_counter);
        return m_counter < m_set.size() && m_counter > 0;
    }

    public void beforeFirst()
    {
        move(0);
    }

    public void afterLast()
    {
        // With 3 rows this sets the counter to 4, so isAfterLast() is true and no row is current.
        move(m_set.size());
    }

    public boolean isBeforeFirst()
    {
        return m_counter == 0;
    }

    public boolean isAfterLast()
    {
        return m_counter == m_set.size();
    }

    /**
     * Also used to jump directly, for example move(2) selects the second row and returns true when
     * at least two rows exist.
     */
    public boolean move(int ltOffset)
    {
        m_counter = ltOffset;

        setRow(m_counter);

        return m_counter < m_set.size() && m_counter > 0;
    }

    public boolean move(Object key)
    {
        // Setting the counter to -1 makes next() return false until the cursor is placed by
        // position again, for example by beforeFirst().
        m_currentRow = (ConnectResultRow)m_set.get(key);
        m_counter = -1;
        return m_currentRow != null;
    }

    public boolean move(String key)
    {
        m_currentRow = (ConnectResultRow)m_set.get(key);
        m_counter = -1;
        return m_currentRow != null;
    }

    public boolean getBoolean(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getBoolean(index);
        else
            return false;
    }

    /**
     * Upper-cases the name before the lookup, so it matches only rows whose column keys are stored
     * upper-case; it returns false when there is no row or no name.
     */
    public boolean getBoolean(String colName)
    {
        if (m_currentRow != null && colName != null)
            return m_currentRow.getBoolean(colName.toUpperCase());
        else
            return false;
    }

    /**
     * Converting through milliseconds makes the caller get java.sql.Date even when the row holds
     * another java.util.Date subtype.
     */
    public Date getDate(int index)
    {
        if (m_currentRow != null)
        {
            // Make sure we gets sql Date, not util Date.
            java.util.Date d = m_currentRow.getDate(index);
            if (d != null)
                return new Date(d.getTime());
            else
                return null;
        }
        else
            return null;
    }

    public Date getDate(String colName)
    {
        if (m_currentRow != null && colName != null)
        {
            // Make sure we gets sql Date, not util Date.
            java.util.Date d = m_currentRow.
                    getDate(colName.toUpperCase());
            if (d != null)
                return new Date(d.getTime());
            else
                return null;
        }
        else
            return null;
    }

    /**
     * Numeric getters return 0 when no row is selected, which cannot be told apart from a stored
     * zero.
     */
    public double getDouble(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getDouble(index);
        else
            return 0;
    }

    public double getDouble(String colName)
    {
        if (m_currentRow != null)
            return m_currentRow.getDouble(colName);
        else
            return 0;
    }

    public float getFloat(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getFloat(index);
        else
            return 0;
    }

    public float getFloat(String colName)
    {
        if (m_currentRow != null && colName != null)
            return m_currentRow.getFloat(colName.toUpperCase());
        else
            return 0;
    }

    public int getInt(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getInt(index);
        else
            return 0;
    }

    public int getInt(String colName)
    {
        if (m_currentRow != null && colName != null)
            return m_currentRow.getInt(colName.toUpperCase());
        else
            return 0;
    }

    public long getLong(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getLong(index);
        else
            return 0;
    }

    public long getLong(String colName)
    {
        if (m_currentRow != null && colName != null)
            return m_currentRow.getLong(colName.toUpperCase());
        else
            return 0;
    }

    public Object getObject(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getObject(index);
        else
            return null;
    }

    /**
     * Null means either no current row, a null name, or a null column value.
     */
    public Object getObject(String colName)
    {
        if (m_currentRow != null && colName != null)
            return m_currentRow.getObject(colName.toUpperCase());
        else
            return null;
    }

    public short getShort(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getShort(index);
        else
            return 0;
    }

    public short getShort(String colName)
    {
        if (m_currentRow != null && colName != null)
            return m_currentRow.getShort(colName.toUpperCase());
        else
            return 0;
    }

    public String getString(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getString(index);
        else
            return null;
    }

    public String getString(String colName)
    {
        if (m_currentRow != null && colName != null)
            return m_currentRow.getString(colName.toUpperCase());
        else
            return null;
    }

    public Time getTime(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getTime(index);
        else
            return null;
    }

    public Time getTime(String colName)
    {
        if (m_currentRow != null)
            return m_currentRow.getTime(colName.toUpperCase());
        else
            return null;
    }

    public Timestamp getTimestamp(int index)
    {
        if (m_currentRow != null)
            return m_currentRow.getTimestamp(index);
        else
            return null;
    }

    public Timestamp getTimestamp(String colName)
    {
        if (m_currentRow != null)
            return m_currentRow.getTimestamp(colName.toUpperCase());
        else
            return null;
    }

    /**
     * Each put method does nothing when the cursor is before the first row, after the last, or on
     * a key that was not found.
     */
    public void putDate(int columnIndex, Date d)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, d);
    }

    public void putDate(String columnName, Date d)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, d);
    }

    public void putDouble(int columnIndex, double value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, value);
    }

    public void putDouble(String columnName, double value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, value);
    }

    public void putFloat(int columnIndex, float value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, value);
    }

    public void putFloat(String columnName, float value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, value);
    }

    public void putInt(int columnIndex, int value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, value);
    }

    public void putInt(String columnName, int value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, value);
    }

    public void putLong(int columnIndex, long value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, value);
    }

    public void putLong(String columnName, long value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, value);
    }

    public void putObject(int columnIndex, Object value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, value);
    }

    public void putObject(String columnName, Object value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, value);
    }

    public void putShort(int columnIndex, short value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, value);
    }

    public void putShort(String columnName, short value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, value);
    }

    public void putString(int columnIndex, String value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, value);
    }

    public void putString(String columnName, String value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, value);
    }

    public void putTime(int columnIndex, Time t)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, t);
    }

    public void putTime(String columnName, Time t)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, t);
    }

    public void putBoolean(int columnIndex, boolean value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, value);
    }

    public void putBoolean(String columnName, boolean value)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, value);
    }

    public void putTimestamp(int columnIndex, Timestamp x)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnIndex, x);
    }

    public void putTimestamp(String columnName, Timestamp x)
    {
        if (m_currentRow != null)
            m_currentRow.put(columnName, x);
    }

    @Override
    public CacheData getCacheData()
    {
        return(m_cacheData);
    }

    /**
     * Subtracts the null placeholder, so 3 stored rows give m_set.size() of 4 and a result of 3.
     */
    public int size()
    {
        return m_set.size() - 1;
    }

    /**
     * Appends by position without moving the cursor; use appendRow() to append and select a new
     * row that is flagged new and dirty.
     */
    public ConnectResultRow put(ConnectResultRow row)
    {
        m_set.put(row);
        return row;
    }

    /**
     * Stores the row under the given key without moving the cursor or changing the row's flags.
     */
    public ConnectResultRow putRow(int key, ConnectResultRow row)
    {
        m_set.put(key, row);
        return row;
    }

    public ConnectResultRow putRow(String key, ConnectResultRow row)
    {
        m_set.put(key, row);
        return row;
    }

    /**
     * Scans positions 1..size() and stops at the first dirty row; every one of those positions
     * must hold a row.
     */
    public boolean isDirty()
    {
        ConnectResultRow row;

        int i = 1;
        for (i = 1; i < m_set.size(); i++)
        {
            row = (ConnectResultRow)m_set.get(i);
            if (row.isDirty())
                return true;
        }
        return false;
    }

    public boolean isRowDirty()
    {
        if (m_currentRow != null)
            return m_currentRow.isDirty();
        else
            return false;
    }

    /**
     * No range check here, so the index must be in 1..size(); index 0 is the null placeholder.
     */
    public boolean isRowDirty(int row)
    {
        return ((ConnectResultRow)m_set.get(row)).isDirty();
    }

    public boolean isRowDeleted()
    {
        if (m_currentRow != null)
            return m_currentRow.isDeleted();
        else
            return false;
    }

    public boolean isRowDeleted(int row)
    {
        return ((ConnectResultRow)m_set.get(row)).isDeleted();
    }

    /**
     * Needs a selected row, since m_currentRow is used without a null check.
     */
    public boolean isRowNew()
    {
        return m_currentRow.isNew();
    }

    /**
     * Unlike isRowDirty(int), out-of-range indexes, including the placeholder at 0, return false.
     */
    public boolean isRowNew(int row)
    {
        if (row > 0 && row < m_set.size())
            return((ConnectResultRow)m_set.get(row)).isNew();
        else
            return false;
    }

    /**
     * True if any row was appended or built from a hash and not yet cleared; rows read by
     * initialise are marked not new.
     */
    public boolean hasNew()
    {
        for (int i = 1; i < m_set.size(); i++)
        {
            if (((ConnectResultRow)m_set.get(i)).isNew())
                return true;
        }

        return false;
    }
}
