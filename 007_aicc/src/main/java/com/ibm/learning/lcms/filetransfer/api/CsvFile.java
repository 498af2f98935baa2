package com.ibm.learning.lcms.filetransfer.api;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A comma-separated file whose first line names the columns, such as the AICC course files.
 * Values are read row by row: reset, then next until it returns false. Column names match in any
 * case, and several columns may share one name (for example "Member").
 * <p>
 * A value may be quoted with double quotes, and then holds commas and doubled quotes ("") as
 * text. Unquoted values are trimmed. Blank lines are skipped.
 */
public class CsvFile
{
    private String[] mColumns;

    private List mRows;

    private int mCurrent = -1;

    private CsvFile(String[] columns, List rows)
    {
        mColumns = columns;
        mRows = rows;
    }

    public static CsvFile parseCsvFile(File file) throws CsvParseException
    {
        String[] columns = null;
        List rows = new ArrayList();
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(file));
            String line;
            int lineNumber = 0;
            while ((line = reader.readLine()) != null)
            {
                lineNumber++;
                if (line.trim().length() == 0)
                 continue;
                String[] values = parseLine(line, lineNumber);
                if (columns == null)
                 columns = values;
                else
                 rows.add(values);
            }
        }
        catch (IOException e)
        {
            throw new CsvParseException(new StringBuffer().append("Cannot read ").append(file).toString(), e);
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        if (columns == null)
         throw new CsvParseException(new StringBuffer().append("No header line in ").append(file).toString());
        return new CsvFile(columns, rows);
    }

    private static String[] parseLine(String line, int lineNumber) throws CsvParseException
    {
        List values = new ArrayList();
        int pos = 0;
        int length = line.length();
        while (true)
        {
            while (pos < length && Character.isWhitespace(line.charAt(pos)))
             pos++;
            StringBuffer value = new StringBuffer();
            if (pos < length && line.charAt(pos) == '"')
            {
                pos++;
                boolean closed = false;
                while (pos < length)
                {
                    char ch = line.charAt(pos++);
                    if (ch == '"')
                    {
                        if (pos < length && line.charAt(pos) == '"')
                        {
                            value.append('"');
                            pos++;
                        }
                        else
                        {
                            closed = true;
                            break;
                        }
                    }
                    else
                     value.append(ch);
                }
                if (!closed)
                 throw new CsvParseException(new StringBuffer().append("Unterminated quote in line ").append(lineNumber).toString());
                while (pos < length && line.charAt(pos) != ',')
                 pos++;
                values.add(value.toString());
            }
            else
            {
                while (pos < length && line.charAt(pos) != ',')
                 value.append(line.charAt(pos++));
                values.add(value.toString().trim());
            }
            if (pos >= length)
             break;
            pos++; // the comma
        }
        return (String[]) values.toArray(new String[values.size()]);
    }

    /**
     * Positions before the first row.
     */
    public void reset()
    {
        mCurrent = -1;
    }

    /**
     * Moves to the next row; false when there is none.
     */
    public boolean next()
    {
        if (mCurrent < mRows.size())
         mCurrent++;
        return mCurrent < mRows.size();
    }

    /**
     * The current row's value of the first column of that name, or null if there is no such
     * column or the row is shorter.
     */
    public String getValue(String column)
    {
        String[] row = (String[]) mRows.get(mCurrent);
        for (int i = 0; i < mColumns.length; i++)
        {
            if (mColumns[i].equalsIgnoreCase(column))
             return i < row.length ? row[i] : null;
        }
        return null;
    }

    /**
     * The current row's non-empty values of every column of that name, in column order.
     */
    public List getMultiValuedFieldValues(String column)
    {
        String[] row = (String[]) mRows.get(mCurrent);
        List values = new ArrayList();
        for (int i = 0; i < mColumns.length && i < row.length; i++)
        {
            if (mColumns[i].equalsIgnoreCase(column) && row[i].length() > 0)
             values.add(row[i]);
        }
        return values;
    }
}
