/*
 * Builds a text description of the database tables whose names match "NGN%" and of their columns,
 * read through JDBC DatabaseMetaData. It can return that description for display, or hash it with
 * MD5 into a 32-character hex checksum. getSchemaInfo and calculateChecksum both look up the
 * current schema first, carry on with a null schema if that lookup fails, and then call
 * getDescription. getDescription calls readTables and then readColumns once per table, and each
 * call appends to one shared StringBuffer. getDatabaseInfo joins a database summary, a driver
 * summary and a connection summary, each taken from resource strings. Fetching the driver summary
 * also stores the driver name in a static field.
 */
package com.ibm.workplace.util.lightpersist;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.MissingResourceException;

//
// Serializable contents of database schema metadata 
// needs to be managed. We also need functions
// to extract various forms of this information.
//
//
public class SchemaMetadata
{
	/**
	 * Separates the lines of the description; getSchemaInfo also uses it as the replacement for
	 * _sep.
	 */
	private static final String _linesep = System.getProperty("line.separator");
	private static final String _sep = ":";
    private static final String _wildcard = "%";
    /**
     * Passed to getTables as a name pattern, so only tables whose names start with NGN are read;
     * "%" is the JDBC pattern for any run of characters.
     */
    private static final String _tablePrefix = "NGN" + _wildcard;
    private static final String _tableNameCol = "TABLE_NAME";
    private static final String[] _tableTypes = { "TABLE" };
	private static final String _algorithm = "MD5";
	/**
	 * Lookup table indexed by a nibble value from 0 to 15.
	 */
	private static final char[] _hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    private static final String _colNameCol = "COLUMN_NAME";
    private static final String _dataTypeCol = "TYPE_NAME";
    private static final String _colSizeCol = "COLUMN_SIZE";

    /**
     * Static and shared by all callers; it stays null until getDriverInfo has run, and the last
     * call to run overwrites it.
     */
    private static String _driverName = null;

    //
    // Read details of the columns in the specified table.
    // The information gleaned here is appended to the SB.
    //
    private static void
    readColumns(StringBuffer data,
                DatabaseMetaData dbm,
                String schema,
                String table) throws PersistenceException
    {
        // Appends the table name on its own line, then one line per column in the form "NAME, TYPE
        // SIZE", for example "ID, INTEGER 10"; a null schema is handed to getColumns as is.
        ResultSet rs = null;
        try
        {
            String col = null;
            String type = null;
            int size = 0;
            
            data.append(table);
            data.append(_linesep);
            
            rs = dbm.getColumns(null,
                                schema,
                                table,
                                _wildcard);
            if (rs != null)
            {
                while (rs.next())
                {
                    col = rs.getString(_colNameCol);
                    type = rs.getString(_dataTypeCol);
                    size = rs.getInt(_colSizeCol);
                    // Trimming and upper-casing keep the text, and so the checksum, the same when
                    // a driver pads or changes case; a null value appends the text "null".
                    data.append(col != null ? col.trim().toUpperCase() : col);
                    data.append(", ");
                    data.append(type != null ? type.trim().toUpperCase() : type);
                    data.append(" ");
                    data.append(size);
                    data.append(_linesep);
                }
            }
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(PersistResources.getString("err.metadata.read"), sqlex);
        }
        finally
        {
            if (rs != null)
            {
                // Closed in finally so the result set is released even when an SQLException is
                // being turned into a PersistenceException.
                closeResultSetFinal(rs);
                rs = null;
            }
        }
            
    }
	//
	// This method reads table names from 
	// the database. It returns an arraylist
	// of Strings (which can be empty).
	//
	private static ArrayList 
	readTables(DatabaseMetaData dbm, String schema) throws PersistenceException
	{
        // The list keeps the order in which the driver returns tables; that order fixes the order
        // of sections in the description, and so the checksum.
        ArrayList list = null;
        String table = null;
        ResultSet rs = null;
		try
		{
            list = new ArrayList();
            rs = dbm.getTables(null, 
                               schema, 
                               _tablePrefix,
                               _tableTypes);
            if (rs != null)
            {
                while (rs.next())
                {
                    table = rs.getString(_tableNameCol);
                    list.add(table.trim().toUpperCase());
                }
            }
		}
		catch (SQLException sqlex)
		{
			throw new PersistenceException(PersistResources.getString("err.metadata.read", _algorithm), sqlex);
		}
        finally
        {
            if (rs != null)
            {
                closeResultSetFinal(rs);
                rs = null;
            }
            
        }
		return list;
	}

	/**
	 * Replaces every non-overlapping match from left to right; src comes back unchanged when src
	 * or find is null or empty, or when there is no match, and a null replacement deletes each
	 * match. Example: ("a:b:c", ":", "\n") appends "a\n", then "b\n", and then the tail "c".
	 */
	private static String replaceStr(String src, String find, String replacement)
	{
		int index = 0;
		StringBuffer sb = null;
		int lenSrc = 0;
		int lenFind = 0;

		if ( (src == null) || (find == null) )
			return src;

		lenSrc = src.length();
		lenFind = find.length();
		if ((lenSrc == 0) || (lenFind == 0))
			return src;

		index = src.indexOf(find);
		if (index < 0)
			return src;

		sb = new StringBuffer();
		int startIndex = 0;
		do
		{
			if (index > startIndex)
			{
				sb.append(src.substring(startIndex, index));
			}

            if (replacement != null)
                sb.append(replacement);
			// Moving past the match keeps the next search from finding the same text; after the
			// first pass startIndex is at least 1, so any later match is above zero and the loop
			// only stops on -1.
			startIndex = index + lenFind;

			index = src.indexOf(find,startIndex);
		} while (index > 0);

		// Keep whatever follows the last occurrence
		sb.append(src.substring(startIndex));

		return sb.toString();
	}

	public static String getDriverName()
	{
		return _driverName;
	}

	//*************************************************
	// Describe the database schema
	//*************************************************
	public static String getSchemaInfo(DataConnector dc)
	{
		// Never throws PersistenceException; it returns the formatted description, the
		// "unavailable" resource text, or null if that resource is missing.
		String schema = null;
        String data = null;
		String formattedData = null;
        try
        {
            schema = DB2SqlUtilities.getCurrentSchema(dc);
        }
        catch (PersistenceException pex)
        {
            // Ignore the error and continue without a schema
            System.out.println("Error in getSchemaInfo: " + pex.toString());
            schema = null;
        }
        try
        {
		    DatabaseMetaData dbm = dc.getMetaData();
            data = getDescription(dbm, schema);

			// The description adds no colons of its own, so only colons inside reported names or
			// types become line breaks; null data passes through as null.
			formattedData = replaceStr(data,_sep,_linesep);
        }
        catch (PersistenceException pex)
        {
            try
            {
                formattedData = PersistResources.getString("str.metadata.unavailable");
            }
            catch (MissingResourceException mre)
            {
                System.out.println("getSchemaInfo: missing resource: " + mre.toString());
            } 
        }
		return formattedData;
	}

	//**************************************************
	// Get information about DB, Driver, and Connection
	//**************************************************
	public static String getDatabaseInfo(DataConnector dc)
	{
		// Every section is preceded by a line separator, so a non-empty result starts with one; a
		// section that comes back null is skipped.
		StringBuffer sb = null;
        String msg = null;
		try
		{
            sb = new StringBuffer();
		    DatabaseMetaData dbm = dc.getMetaData();

            // Get database meta data
            msg = getDatabaseInfo(dbm);
            if (msg != null)
            {
                sb.append(_linesep);
                sb.append(msg);
            }

            // Get JDBC driver meta data
            msg = getDriverInfo(dbm);
            if (msg != null)
            {
                sb.append(_linesep);
                sb.append(msg);
            }

            // Get connection meta data
            msg = getConnectionInfo(dbm);
            if (msg != null)
            {
                sb.append(_linesep);
                sb.append(msg);
            }
        
        }
        catch (PersistenceException pex)
        {
            try
            {
                msg = PersistResources.getString("str.metadata.unavailable");
                if (msg != null)
                {
                    sb.append(_linesep);
                    sb.append(msg);
                }
            }
            catch (MissingResourceException mre)
            {
                System.out.println("getDatabaseInfo: missing resource: " + mre.toString());
            } 
        }

        // sb is created before any call that can throw PersistenceException, so in practice a
        // string is returned.
        return sb != null ? sb.toString() : null;
	}


    /**
     * readTables either returns a list or throws, so data is always built; with no matching tables
     * the result is an empty string.
     */
    private static String
    getDescription(DatabaseMetaData dbm, String schema) throws PersistenceException
    {
        StringBuffer data = null;
        ArrayList tables = null;
        
        // Get a list of the tables in this schema
        tables = readTables(dbm, schema);

        if (tables != null)
        {
            data = new StringBuffer();
            int num = tables.size();
            String table = null;

            // Read details of each table
            for (int i = 0; i < num; i++)
            {
                table = (String) tables.get(i);
                readColumns(data,
                            dbm,
                            schema,
                            table);
            }

        }

        return (data != null ? data.toString() : null);
    }

	/**
	 * Metadata read failures propagate as PersistenceException, but a failed schema lookup only
	 * leads to a search with no schema; an unchanged set of tables and columns gives the same
	 * checksum, so comparing checksums shows changes to the schema.
	 */
	public static String calculateChecksum(DataConnector dc)
		throws PersistenceException
	{
		String checksum = null;
		String schema = null;
        String data = null;
		try
		{
			MessageDigest md5Helper = MessageDigest.getInstance(_algorithm);
            try
            {
                schema = DB2SqlUtilities.getCurrentSchema(dc);
            }
            catch (PersistenceException pex)
            {
                // Ignore the error and continue without a schema
                System.out.println("Error in calculateChecksum: " + pex.toString());
                schema = null;
            }
			DatabaseMetaData dbm = dc.getMetaData();
            data = getDescription(dbm, schema);

			byte[] buff = null;
			if (data != null)
				buff = data.getBytes();

			checksum = encode(md5Helper.digest(buff));
		}
		catch (NoSuchAlgorithmException nsae)
		{
			throw new PersistenceException(PersistResources.getString("err.metadata.algorithm", _algorithm), nsae);
		}

		return checksum;
	}

	/**
	 * Close failures are swallowed so they cannot replace the result or the exception already in
	 * progress.
	 */
	private static void
	closeResultSetFinal(ResultSet rs)
	{
		try
		{
			rs.close();
		}
		catch (SQLException sqlex)
		{
		}
	}

	/**
	 * Accepts only 16 bytes, the length of an MD5 digest, and returns null otherwise; each byte
	 * becomes two lowercase hex digits, high nibble first. For example 0xA7 gives high 10 → 'a'
	 * and low 7 → '7', which is "a7".
	 */
	private static String encode(byte[] bin)
	{
		if (bin == null)
			return null;
		if (bin.length != 16)
			return null;

		char[] buffer = new char[32];

		for (int i = 0; i < 16; i++)
		{
			int low = bin[i] & 0x0f;
			// Masking with 0xf0 before the shift keeps a negative byte's sign bits out of the
			// index.
			int high = (bin[i] & 0xf0) >> 4;
			buffer[i*2] = _hex[high];
			buffer[i*2 + 1] = _hex[low];
		}

		return new String(buffer);
	}

	/**
	 * Maps the JDBC Connection isolation constants to their names; any other value, such as 99,
	 * gives "UNKNOWN (99)".
	 */
	public static String getTransactionLevelName(int level)
	{
		if (level == Connection.TRANSACTION_NONE)
			return "TRANSACTION_NONE";
		else
		if (level == Connection.TRANSACTION_READ_COMMITTED)
			return "TRANSACTION_READ_COMMITTED";
		else
		if (level == Connection.TRANSACTION_READ_UNCOMMITTED)
			return "TRANSACTION_READ_UNCOMMITTED";
		else
		if (level == Connection.TRANSACTION_REPEATABLE_READ)
			return "TRANSACTION_REPEATABLE_READ";
		else
		if (level == Connection.TRANSACTION_SERIALIZABLE)
			return "TRANSACTION_SERIALIZABLE";
		else
			return "UNKNOWN (" + level + ")";
	}



    /**
     * A failed metadata call is replaced by the "unavailable" text; a missing resource is logged
     * and null is returned, and the caller skips null.
     */
    private static String getDatabaseInfo(DatabaseMetaData dbm)
	{
        String msg = null;
		try
		{
            try
            {
                String product = dbm.getDatabaseProductName();
                String version = dbm.getDatabaseProductVersion();

                msg = PersistResources.getString("str.metadata.database", product, version);
            }
            catch (SQLException sqle)
            {
                msg =  PersistResources.getString("str.metadata.unavailable");
            }
		}
        catch (MissingResourceException mre)
        {
            System.out.println("readDatabaseInfo: missing resource: " + mre.toString());
        } 

        return msg;
	}
    
    private static String getDriverInfo(DatabaseMetaData dbm)
    {
        String msg = null;
    	try
		{
            try
            {
                // Stored before the version is read, so the driver name is kept even if
                // getDriverVersion then fails.
                _driverName = dbm.getDriverName();
                String version = dbm.getDriverVersion();
                
                msg = PersistResources.getString("str.metadata.driver", _driverName, version);
            }
            catch (SQLException sqle)
            {
                msg =  PersistResources.getString("str.metadata.unavailable");
            }
		}
        catch (MissingResourceException mre)
        {
            System.out.println("readDriverInfo: missing resource: " + mre.toString());
        } 

        return msg;
    }

    private static String getConnectionInfo(DatabaseMetaData dbm)
    {
        String msg = null;
        
		try
		{
            try
            {
                String url = dbm.getURL();
                String user = dbm.getUserName();
                int level = dbm.getDefaultTransactionIsolation();
                String defLevel = getTransactionLevelName(level);
                
                msg = PersistResources.getString("str.metadata.connection", url, user, defLevel);
            }
            catch (SQLException sqle)
            {
                msg =  PersistResources.getString("str.metadata.unavailable");
            }
		}
        catch (MissingResourceException mre)
        {
            System.out.println("readConnectionInfo: missing resource: " + mre.toString());
        } 
        
        return msg;
    }
}
