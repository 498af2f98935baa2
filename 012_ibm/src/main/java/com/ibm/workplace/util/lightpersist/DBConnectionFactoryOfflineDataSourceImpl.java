package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.global.GlobalResources;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Throughout the use of this class, specifically in the invocation of methods
 * within this class, we adhere to the single-instance pattern and thus allow
 * for just one implementation instance to exist.  The primary benefit of adhering
 * to this pattern is that we avoid requiring synchronization on access to fields
 * (e.g. datasources) if only one thread has exclusive access to the unique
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
 * <p>
 * The LWPRichClient datasource is used as the default JNDI name.
 */
public class DBConnectionFactoryOfflineDataSourceImpl
   implements DBConnectionFactoryImpl
{
    /**
     * The default JNDI name, used when the property named by the caller is absent.
     */
    private static final String DATASOURCE_NAME = "jdbc/LWPRichClient";
   
    /**
     * Keyed by the caller's name. Hashtable rejects null keys.
     */
    private static Hashtable _datasources = new Hashtable();
    private InitialContext _initctx;

    public String getValueObjectPeerName(String vopClassname) {
        return "NotRelevant";
    }

    /**
     * Returns a JDBC connection that points to an embedded cache database.
     */
    public Connection getConnection(String dataSourceName)
        throws PersistenceException {
        try {
            DataSource ds = getDataSource(dataSourceName);
            Connection conn = ds.getConnection();
            // Only the isolation level is set here. Auto-commit is left as the datasource provides
            // it.
            conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
            return conn;
        }
        catch (SQLException sqlex) {
            throw new PersistenceException(
                PersistResources.getString(
                    "err.DbCFDataSourceImpl.get.connection",
                    dataSourceName),
                sqlex);
        }
        catch (Exception ex) {
            throw new PersistenceException(
                PersistResources.getString(
                    "err.DbCFDataSourceImpl.get.connection",
                    dataSourceName),
                ex);
        }
    }
    
    /**
     * Instantiate the JNDI context
     */
    public void init()
        throws PersistenceException {
        try {
            // A default InitialContext, so the naming provider comes from the JNDI environment
            // settings.
            _initctx = new InitialContext();
        }
        catch (NamingException ne) {
            throw new PersistenceException(ne.toString(), ne);                
        }
    }

    /**
     * The connection arguments are ignored; the JNDI datasource supplies them.
     */
    public void init(String driverClass, String dbUrl, 
        String dbUsername, String dbPassword) throws PersistenceException {
        init();
    }

    /**
     * Utility method to return the datasource for the given name,
     * using the cache when possible.
     */
    private DataSource getDataSource(String dataSrcName) throws PersistenceException {
        DataSource ds = null;
        try {
       	    // A null name throws here, before any lookup, and is rewrapped below.
       	    if(_datasources.containsKey(dataSrcName)) {
       	        ds = (DataSource) _datasources.get(dataSrcName);
       	    }
       	    else {
       	        // Only a successful lookup is cached. A failure throws before the put, so the next
       	        // call retries.
       	        ds = lookupAndCache(dataSrcName);
       	        _datasources.put(dataSrcName, ds);
       	    }       	    
        }
        catch (Exception e) {
            // This rewraps with the cause's message, so a PersistenceException from the lookup
            // ends up nested one level deeper.
            throw new PersistenceException(e.getMessage(), e);
        }
        return ds;
    }

    /**
     * Retrieve a datasource based upon a JNDI name.
     * <p>
     * This is a serialized access method (no readers or writers permitted concurrently).
     * 
     * @param datasourceName
     *            Property holding the JNDI name of the datasource.
     * @return The datasource.
     * @exception PersistenceException
     *                A lookup error.
     */
    private synchronized DataSource lookupAndCache(String datasourceName) 
        throws PersistenceException {
        
        String dataSrcJndiName = null;
        try {
        	if(datasourceName != null) {
        	    // When the property is absent, the default LWPRichClient JNDI name is used.
        	    dataSrcJndiName = GlobalResources.getProperty(datasourceName, DATASOURCE_NAME);
        	}
        	
            DataSource dataSource = (DataSource) _initctx.lookup(dataSrcJndiName);
            return dataSource;
        }
        catch (Exception ex) {
           // Every failure, naming or otherwise, gets this message with the resolved JNDI name.
           String msg = PersistResources.getString(
              "err.DbCFDataSourceImpl.get.initial.datasource",
              dataSrcJndiName);
           throw new PersistenceException(msg, ex);
        }       
    }
}
