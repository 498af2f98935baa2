package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.global.GlobalResources;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Throughout the use of this class, specifically in the invocation of methods
 * within this class, we adhere to the single-instance pattern and thus allow
 * for just one implementation instance to exist.  The primary benefit of adhering
 * to this pattern is that we avoid requiring synchronization on access to fields
 * (e.g. DataSources) if only one thread has exclusive access to the unique
 * instance of this class, as is typically the case.
 * <P>
 * This has implications for multiple classloaders as in J2EE containers such
 * as WebSphere: in a single application with more than one classloader,
 * there will be more than one instance of a given DBConnectionFactory
 * implementation.
 * <P>
 * Serialized access to the datasource lookups is required as well as caching
 * them on first access.
 * <P>
 * If a resource bundle is being used and is reset, the cache should be reset
 * as well.
 */
public class DBConnectionFactoryDataSourceImpl
   implements DBConnectionFactoryImpl
{
   /**
    * A static cache shared by every instance in this classloader. Entries are stored under the
    * name the caller passed.
    */
   private static HashMap _dataSources = new HashMap();
   private InitialContext _initctx;


   public DBConnectionFactoryDataSourceImpl() {}

   /**
    * Returns a JDBC connection with auto-commit disabled for the given
    * datasource name.
    */
   public Connection getConnection(String dataSourceName)
       throws PersistenceException {
       try {
           DataSource dataSrc = getDataSource(dataSourceName);
           Connection rtnVal = dataSrc.getConnection();
           // Auto-commit is off, so callers must commit or roll back themselves.
           rtnVal.setAutoCommit(false);
           return rtnVal;
       }
       catch (SQLException sqlex) {
           throw new PersistenceException(
               PersistResources.getString(
                   "err.DbCFDataSourceImpl.get.connection",
                   dataSourceName),
               sqlex);
       }
       catch (Exception ex) {
           // Any other failure, including a PersistenceException from the lookup, is wrapped again
           // under the same message.
           throw new PersistenceException(
               PersistResources.getString(
                   "err.DbCFDataSourceImpl.get.connection",
                   dataSourceName),
               ex);
       }
   }

    /**
     * Utility method to return the datasource for the given name,
     * using the cache when possible.
     */
    private DataSource getDataSource(String dataSrcName) 
    throws PersistenceException
    {
        DataSource rtnVal = null;

        // The first read takes no lock; only a miss enters the synchronized lookupAndCache.
        rtnVal = (DataSource) _dataSources.get(dataSrcName);

        if (rtnVal == null) {
            rtnVal = lookupAndCache(dataSrcName);
        }

        return rtnVal;
    }

    /**
     * Retrieve/cache a datasource based upon a JNDI name.
     * <p>
     * This is a serialized access method (no readers or writers permitted concurrently).
     * 
     * @param dataSrcName
     *            Name of the datasource, or the property holding its JNDI name.
     * @return The datasource.
     * @exception PersistenceException
     *                A lookup error.
     */
    private synchronized DataSource lookupAndCache(String dataSrcName)
        throws PersistenceException {
        DataSource rtnVal = null;
        String dataSrcJndiName = null;
        boolean init = false;
        try {
            // The core and queue datasource names are used directly as JNDI names
            if (dataSrcName.compareTo("jdbc/lwmApp") == 0
                || dataSrcName.compareTo("jdbc/naganoMsgQ") == 0) {
                // These two names are already JNDI names. Every other name is a property key whose
                // value is the JNDI name.
                dataSrcJndiName = dataSrcName;
            }
            else {
                // A missing property leaves the JNDI name null, which the catch reports as a
                // missing property.
                dataSrcJndiName = GlobalResources.getProperty(dataSrcName);
            }
            // A datasource already cached under the JNDI name is reused without a new JNDI lookup.
            rtnVal = (DataSource) _dataSources.get(dataSrcJndiName);
            if (rtnVal == null) {
                // Set before the lookup, so the catch can report a failure of the JNDI lookup
                // itself.
                init = true;
                // The result is then cached under the caller's name, so later calls for that name
                // skip this locked method.
                rtnVal = (DataSource) _initctx.lookup(dataSrcJndiName);
            }

            // cache for possible future calls
            _dataSources.put(dataSrcName, rtnVal);
        }
        catch (NamingException ne) {
            String msg = null;
            if (dataSrcJndiName == null) {
                msg = PersistResources.getString(
                    "err.DbCFDataSourceImpl.get.datasource.property", 
                    dataSrcName);
            }
            else if (!init) {
                msg = PersistResources.getString(
                    "err.DbCFDataSourceImpl.get.datasource",
                    dataSrcJndiName);
            }
            else {
                msg = PersistResources.getString(
                    "err.DbCFDataSourceImpl.get.initial.datasource",
                    dataSrcJndiName);                    
            }
            throw new PersistenceException(msg, ne);
        }

        return rtnVal;
    }

    /**
     * Creates the WebSphere initial JNDI context.
     */
    public void init() throws PersistenceException {
        try {
            Properties params = new Properties();
            params.setProperty(
                Context.INITIAL_CONTEXT_FACTORY, 
                "com.ibm.websphere.naming.WsnInitialContextFactory");
            // WebSphere's naming factory is set explicitly rather than taken from the environment.
            _initctx = new InitialContext(params);
        }
        catch (NamingException ne) {
            throw new PersistenceException(ne.toString(), ne);                
        }
    }

    /**
     * Driver, URL and credentials are ignored; connections come from the container's datasource.
     */
    public void init(String dbDriver, String dbUrl, 
        String dbUser, String dbPwd) throws PersistenceException {
        init();
    }

    private void validateProperties()
        throws Exception {
    }
}
