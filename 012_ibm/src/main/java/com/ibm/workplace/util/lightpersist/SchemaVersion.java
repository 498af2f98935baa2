package com.ibm.workplace.util.lightpersist;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Hold the version of a database schema
 * <p>
 * The version is kept in the VERSION column of the table named by a
 * prefix followed by "_SCHEMA" (by default NGN_SCHEMA), accessed through
 * the "nagano.mail.datasource" resource, for example:
 *
 * <pre>
 * nagano.mail.datasource.driver=COM.ibm.db2.jdbc.net.DB2Driver
 * nagano.mail.datasource.vendor=DB2
 * nagano.mail.datasource.url=jdbc:db2://db.example:1100/SAMPLEDB
 * </pre>
 **/
public class SchemaVersion
{


    /**
     * With this prefix the version table is NGN_SCHEMA.
     */
    static private final String DEFAULT_PREFIX = "NGN";

    static private final String SCHEMA_TABLE_BASENAME = "_SCHEMA";
    static private final String [] COLUMNS = { "VERSION" };


	/**
	 * Update the database with an integer value for the database schema which
     * can later be retrieved by the get() method.
     * This method uses the default prefix "NGN".
     *
	 * @param dc The connector to update through
	 * @param version The version which should be set
	 * @exception PersistenceException As thrown by update statement.
	 * @see com.ibm.workplace.util.lightpersist.SchemaVersion#get(DataConnector)
	 *
	 **/
	static public void update(DataConnector dc, int version)
        throws PersistenceException
	{
        update(dc, version, DEFAULT_PREFIX);
    }

	/**
	 * Update the database with an integer value for the database schema which
     * can later be retrieved by the get() method.
     * This is used to separate the various configurations.
     *
	 * @param dc The connector to update through
	 * @param version The version which should be set
	 * @param prefix The prefix used for the configuration.
	 * @exception PersistenceException As thrown by update statement.
	 * @see com.ibm.workplace.util.lightpersist.SchemaVersion#get(DataConnector)
	 *
	 **/
    static public void
    update(DataConnector dc, int version, String prefix) throws PersistenceException
    {
        SqlHelper s_sql =  new SqlHelper("nagano.mail.datasource",
                                         COLUMNS,
                                         prefix + SCHEMA_TABLE_BASENAME);

        // With a null where clause the statement updates every row of the version table.
        String updateStmt = s_sql.getUpdateStatement(COLUMNS, null);
        dc.prepareStatement(updateStmt);
        // Parameter 1 is the VERSION value.
        dc.setInt(1, version);

        int count =  dc.executeUpdate();

        // An update never inserts, so a missing version row ends up here as an error.
        if (count < 1)
            throw new PersistenceException(PersistResources.getString("err.ver.update"));
	}


	/**
	 * Calculate the unconditional update statement which may be used to update to version <code>version</code>.<p> 
     * This function is useful for performing updates to the schema version table for simple schema changes.<p> 
     * This method uses the default prefix "NGN" and is an unconditional update.
     *
     * Warning: repeatedly calling this function will get different update statements if the version is increased each time
	 *
	 * @param version The version which should be set in the update statement
	 * @exception PersistenceException As thrown by update statement.
     * @return String
	 *
	 **/
    static public String
    getUpdateStatement(int version) throws PersistenceException 
    {
        return getUpdateStatement(version,
                                  DEFAULT_PREFIX);
    }
    
	/**
	 * Calculate the unconditional update statement which may be used to update to version <code>version</code>.<p> 
     * This function is useful for performing updates to the schema version table for simple schema changes.<p> 
     * This method is an unconditional update.
     *
     * Warning: repeatedly calling this function will get different update statements if the version is increased each time
	 *
	 * @param version The version which should be set in the update statement
	 * @param prefix The prefix used for the configuration.
	 * @exception PersistenceException As thrown by update statement.
     * @return String
	 *
	 **/
    static public String
    getUpdateStatement(int version, String prefix) throws PersistenceException 
    {
        // The version is given as the column value instead of the "?" default, so the statement
        // text changes with each version.
        SqlColumn[] cols = { new SqlColumn ("VERSION", String.valueOf(version)) };
        SqlHelper s_sql =  new SqlHelper("nagano.mail.datasource",
                                         cols ,
                                         prefix + SCHEMA_TABLE_BASENAME);
        
        return s_sql.getUpdateStatement(cols, null);
    }


	/**
	 *
     * Get the existing version of the schema as stored in the database.
     * This method uses the default prefix "NGN".
	 *
	 * @return The version of the schema as set in the database.
	 * @exception PersistenceException As thrown by select from the Schema table
	 *
	 **/
    static public int
    get(DataConnector dc) throws PersistenceException
	{
        return get(dc,
                   DEFAULT_PREFIX);
    }


	/**
	 *
     * Get the existing version of the schema as stored in the database.
     * This is used to separate out the various configurations.
	 *
	 * @return The version of the schema as set in the database.
	 * @param prefix The prefix used for the configuration.
	 * @exception PersistenceException As thrown by select statement.
	 *
	 **/
    static public int
    get(DataConnector dc, String prefix) throws PersistenceException
    {
        SqlHelper s_sql =  new SqlHelper("nagano.mail.datasource",
                                         COLUMNS,
                                         prefix + SCHEMA_TABLE_BASENAME);
        // This -1 is never returned, because a missing row throws. A NULL VERSION reads as 0 under
        // JDBC.
        int version = -1;
        try
        {
            String statement =  s_sql.getSelectStatement(dc, null);
            dc.prepareStatement(statement);

            ResultSet rs = dc.executeQuery();
            if (rs.next())
            {
                // Only the first row is read. Any further rows are ignored.
                version = rs.getInt(1);
            }
            else
            {
                // No version row in the database.
                throw new PersistenceException(PersistResources.getString("err.schemaversion.missing"));
            }

        }
        catch (SQLException se)
        {
            throw new PersistenceException(PersistResources.getString("err.schemaversion.read"), se);
        }

        return version;
    }
}
