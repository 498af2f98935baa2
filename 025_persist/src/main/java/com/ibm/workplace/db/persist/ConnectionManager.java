/*
 * Hands out and closes JDBC connections from one configured database entry, and can record where
 * each open connection came from. The constructor builds an inner _dbentry that resolves a
 * connection source in one of two ways: from objects already placed in the Properties, or by a
 * JNDI lookup, a reflective static factory call or a reflectively created pool data source. It
 * then opens one connection to read and cache the database product name and version. getConnection
 * and closeConnection delegate to that entry and to SQLUtil. When mTraceConnections is set, each
 * open and close updates the shared mOpenConnections table, and each close logs a dump of the
 * connections still open.
 */
package com.ibm.workplace.db.persist;

import com.ibm.workplace.db.persist.logging.Log;
import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.logging.LogMgr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.naming.NamingException;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

/**
 * ConnectionManager performs the utility function of obtaining connections. It
 * wraps getConnection() and closeConnection().
 */
public class ConnectionManager implements ConnectionFactory, ConnectionTracker 
{

    /**
     * Recorded by init to say how the datasource was obtained; refreshDS acts only on
     * METHOD_CODE_JNDI, and METHOD_CODE_UNKNOWN stays until init picks a method.
     */
    private static final int METHOD_CODE_UNKNOWN = -1;
    private static final int METHOD_CODE_JNDI = 0;
    private static final int METHOD_CODE_POOLMAN = 1;
    private static final int METHOD_CODE_DB2J = 2;

    /**
     * The standard JNDI environment key for the initial context factory; the two prefixes below
     * are tried in turn before the bare datasource name.
     */
    private static final String ENV_NAMING_FACTORY = "java.naming.factory.initial";
    private static final String ENV_CTX = "java:comp/env/";
    private static final String ENV_CTX_ALT = "java:/comp/env/";
    private static final String DEF_DS_CLASS = "javax.sql.DataSource";
    /**
     * Derived in init from the mSrcType class name; TYPE_NONE after that check makes init reject
     * the configuration.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_DATASRC = 1;
    private static final int TYPE_CONNPOOLDATASRC = 2;
    /**
     * These class and method names are resolved by reflection, so the classes need to be loadable
     * only when the matching source is configured.
     */
    private static final String POOLMAN_CLASS = "com.codestudio.sql.PoolMan";
    private static final String POOLMAN_GETDS_METHOD = "findDataSource";
    private static final String DB2J_POOL_CLASS = "com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource";
    private static final String DB2J_PROPS_CLASS = "com.ibm.db2j.database.PropertyInfo";
    private static final String DB2J_SETDB_METHOD = "setDatabaseName";
    private static final String DB2J_SETPROP_METHOD = "setDatabaseProperty";
    private static final String DB2J_SETATTRIBS_METHOD = "setConnectionAttributes";
    private static final String DB2J_HOME_PROPERTY = "db2j.system.home";

    /*
     * Database product names.
     */
    public static final String PRODUCT_UNKNOWN = "UNKNOWN";
    /**
     * Compared against the upper-cased DatabaseMetaData product name in initVendorInfo, where the
     * order of the checks decides which code a name gets.
     */
    public static final String PRODUCT_DB2 = "DB2";
    public static final String PRODUCT_ORACLE = "ORACLE";
    public static final String PRODUCT_SQLSRV = "SQLSERVER";
    public static final String PRODUCT_CLOUDSCAPE = "CLOUDSCAPE";
    public static final String PRODUCT_CLOUDSCAPE2 = "DB2J";
    public static final String PRODUCT_DERBY = "DERBY";
    public static final String PRODUCT_SQLSRV1 = "SQL SERVER";
    public static final String PRODUCT_DB2_OS400 = "DB2 UDB FOR AS/400";
    public static final String PRODUCT_DB2_OS400_NATIVE = "DB2 FOR OS/400 JDBC Driver";

    /**
     * Static and shared by every instance; the log wrappers below swallow a NullPointerException
     * so a missing logger or bundle does not fail the caller.
     */
    private static LogMgr mLogger = Log.get(ConnectionManager.class);
    private static ResourceBundleHelper mMsgHelper = new ResourceBundleHelper( "com.ibm.workplace.db.persist.persist", Locale.getDefault() );

    /**
     * Controls connection open/close tracking; off by default.
     */    
    boolean mTraceConnections = false;   
    
    /**
     * Keep track of all open connections
     */
    protected java.util.Hashtable mOpenConnections = new java.util.Hashtable();

    /**
     * The single entry that every public method delegates to; it is set once, in the constructor.
     */
    private _dbentry mDefaultDB = null;

    /**
     * Create a new ConnectionManager. A ConnectionManager is used to get JDBC connections and close them. The settings
     * for the ConnectionManager are provided by the given properties.
     */
    ConnectionManager( Properties props ) throws IllegalArgumentException, MappingException 
    {
        // Building the entry opens a database connection to read vendor info, so construction
        // fails with MappingException when the database cannot be reached.
        mDefaultDB = new _dbentry(props);
    }

    /**
     * Synchronized on the same monitor as the two tracking methods, so the table cannot change
     * while it is being enumerated.
     */
    protected synchronized void dumpOpenConnections()
    {
        Enumeration enumKeys = this.mOpenConnections.keys();
        
        int iOpenCounter = 1;

        logTrace("****************************** START CONNECTION DUMP ******************************", null);
        logTrace("* Dump Open connections, [{0}] total.", new Object [] { new Integer(mOpenConnections.size())});
        try 
        {
            while (enumKeys.hasMoreElements())
            {
                Object key = enumKeys.nextElement();
                // The value is the Throwable created in trackConnectionOpen; its stack trace shows
                // the call path that opened this connection.
                Throwable t = (Throwable)mOpenConnections.get(key);
                java.io.StringWriter sw = new java.io.StringWriter();
                t.printStackTrace(new java.io.PrintWriter(sw));
                logTrace("* - Open Connection [{0}], [{1}], opened at: [{2}]", new Object[] {new Integer(iOpenCounter), key, sw.toString()});

                iOpenCounter++;
            }
        }
        catch (Exception e)
        {
            // A failure while dumping is logged, and the closing banner is still written.
            logError("dumpOpenConnections", "Feature", e);
        }
        logTrace("****************************** STOP CONNECTION DUMP *******************************", null);
    }
    
    /**
     * Track a newly opened JDBC connection
     * @param conn the newly opened connection, ignored if null
     */
    public synchronized void trackConnectionOpen( Connection conn )
    {
        if (null != conn)
        {
            logTrace(">> Obtained JDBCConnection : [{0}] : on thread : [{1}]", 
                     new Object[] { conn, Thread.currentThread().getName()});

            // A fresh Throwable captures the current stack as the opening site; re-tracking the
            // same connection object replaces the earlier entry.
            mOpenConnections.put(conn, new Throwable());
        }
    }
    
    /**
     * Track a JDBC connection close
     * @param conn the connection being closed, ignored if null
     */    
    public synchronized void trackConnectionClose( Connection conn )
    {
        if (null != conn)
        {
            // Removed before the dump so the dump lists only connections still open; closing an
            // untracked connection removes nothing.
            mOpenConnections.remove(conn);
            
            logTrace("<< Closed JDBCConnection : [{0}] : on thread : [{1}]", 
                     new Object[] { conn, Thread.currentThread().getName()});

            // Each tracked close logs the whole table, so its cost grows with the number of open
            // connections.
            dumpOpenConnections();
        }
    }
    
    /**
     * Formats the key through mMsgHelper with args before tracing; the other wrappers pass key and
     * category straight to LogMgr without a lookup.
     */
    protected static void logTrace(String key, Object[] args) {
        try {
            mLogger.traceDebug(mMsgHelper.getString(key, args));
        } catch ( NullPointerException noLog ) {}
    }
    
    /**
     * Looks the key up with no arguments, unlike the args overload, which delegates to logTrace.
     */
    protected static void logDebug(String key) {
	try {
	    mLogger.traceDebug(mMsgHelper.getString(key));
	} catch ( NullPointerException noLog ) {}
    }
    
    protected static void logDebug(String key, Object[] args) {
	logTrace(key, args);
    }

    private static void logInfo(String key, String cat) {
        try {
            mLogger.info(key,cat);
        } catch  ( NullPointerException noLog ) {}
    }
    
    private static void logInfo(String key, String cat, Object[] args) {
        try {
            mLogger.info(key, cat, args);
        } catch ( NullPointerException noLog ) {}
    }

    private static void logWarn(String key, String cat) {
        try {
            mLogger.warn(key,cat);
        } catch ( NullPointerException noLog ) {}
    }
    private static void logWarn(String key, String cat, Object[] args) {
        try {
            mLogger.warn(key, cat, args);
        } catch ( NullPointerException noLog ) {}
    }
    /**
     * The overloads without args pass an empty array so LogMgr always receives an argument list.
     */
    private static void logError(String key, String cat, Throwable t) {
        try {
            mLogger.error(key, cat, new Object[0], t);
        } catch ( NullPointerException noLog ) {}
    }
    private static void logError(String key, String cat, Object[] args, Throwable t) {
        try {
            mLogger.error(key, cat, args, t);
        } catch ( NullPointerException noLog ) {}
    }
    private static void logFatal(String key, String cat, Throwable t) {
        try {
            mLogger.fatal( key, cat, new Object[0], t );
        } catch ( NullPointerException noLog ) {}
    }
    private static void logFatal(String key, String cat, Object[] args, Throwable t) {
        try {
            mLogger.fatal(key, cat, args, t);
        } catch ( NullPointerException noLog ) {}
    }


    /**
     * Determine the type of underlying JDBC database. Connecting and determining may be time consuming, the value is
     * cached after the first check.
     */
    public int getDBVendor() throws SQLException 
    {
        // Returns the code set in initVendorInfo, reading it there if the entry still holds -1.
        return mDefaultDB.getDBVendor();
    }

    /**
     * Get the (cached) version of DB product info.
     */
    public String getDBVersion() throws SQLException 
    {
        return mDefaultDB.getDBVersion();
    }

    /**
     * Get a new connection from the datasource.
     *
     * @throws SQLException
     */
    public Connection getConnection() throws SQLException 
    {
        // Each call asks the entry's source for a new connection; callers should release it
        // through closeConnection so tracking stays balanced.
        return mDefaultDB.getJDBCConnection();
    }

    /**
     * Close the given connection.
     *
     * @param c The Connection to close.
     */
    public void closeConnection( Connection c ) 
    {
        // Tracking is updated before the close so the dump it triggers no longer lists this
        // connection.
        if (mTraceConnections)
        {
            trackConnectionClose(c);
        }

        SQLUtil.closeConnection( c );
    }



    /**
     * Holds one database configuration: where the connection source comes from, how it was
     * obtained and the cached vendor code and version read from the first connection. Either the
     * constructor takes a ready source from the Properties or init resolves one. In both cases
     * initVendorInfo then opens one connection, through getJDBCConnection, to fill in the vendor
     * data.
     */
    private class _dbentry 
    {

        /**
         * Fixed label shown in toString and in error messages.
         */
        String mName = "dbentry";
        /**
         * Method name from configuration, matched case-insensitively against "jndi", "poolman" and
         * "db2j"; left as "source" when a ready source is supplied.
         */
        String mSrc;
        String mSrcNm;
        String mSrcType;
        int mSrcTypeCode;
        /**
         * While true, the source resolved at startup is reused and refreshDS returns at once.
         */
        boolean mCacheDS = true;
        int mMethodCode;
        /**
         * -1 means not yet read; getDBVendor and getDBVersion call initVendorInfo while it holds
         * -1.
         */
        int mDBVendorType;
        String mDBVersion;
        String mBootPwd;
        ConnectionSource mConnSrc;
        String mInitialContextFactory;

        _dbentry( Properties props ) throws IllegalArgumentException, MappingException {
            // Precedence: a ready ConnectionSource, then a DataSource, then a
            // ConnectionPoolDataSource, each under the property key as written; only if all are
            // absent are the datasrc properties used.
            mConnSrc = (ConnectionSource) props.get( "db.persist.connectionsourse" );

            mSrc = "source";
            mSrcNm = "";
            mSrcType = DataSource.class.getName();
            
            if (mConnSrc == null) {
	            DataSource datasrc = (DataSource) props.get( "db.persist.datacourse" );
	            if (datasrc != null) {
	                mConnSrc = new _dsConnSrc( datasrc );
	            } else {
	                ConnectionPoolDataSource cpds = (ConnectionPoolDataSource) props.get( "db.persist.pooleddatasource" );
	                if (cpds != null) {
	                	mConnSrc = new _dsPollConnSrc( cpds );
	                    // Only a pooled source changes the recorded type; the other branches keep
	                    // the DataSource class name set above.
	                    mSrcType = ConnectionPoolDataSource.class.getName();
	                }
	            }
	        }
            
            // A supplied source is used as is, so only the vendor query runs, with any
            // SQLException wrapped as MappingException.
            if (mConnSrc != null) {
                try { initVendorInfo(); } catch (SQLException e) {
                    throw new MappingException(e);
                }
            } else {
            // Source method and datasource name come from PersistMgrFactory.getRequiredProp; the
            // class name defaults to javax.sql.DataSource.
            mSrc = PersistMgrFactory.getRequiredProp( props, "db.persist.datasrc.source" );
            mSrcNm = PersistMgrFactory.getRequiredProp( props, "db.persist.datasrc" );
            mSrcType = props.getProperty( "db.persist.datasrc.class", DEF_DS_CLASS );

            mBootPwd = props.getProperty( "db.persist.db2j.bootpwd" );

            mSrcTypeCode = TYPE_NONE;
            mDBVendorType = -1;
            mDBVersion = null;
            mMethodCode = METHOD_CODE_UNKNOWN;
            mInitialContextFactory = props.getProperty( "db.persist.initial.context" );

            // The class loader stored in the Properties is passed on to the reflective class loads
            // in init.
            init( (ClassLoader) props.get( "db.persist.cfg-file-classloader" ) );
            }
        }

        /**
         * Builds a new InitialContext on each call; without a configured factory the environment
         * is left empty, so JNDI's own defaults apply.
         */
        private Object jndiLookup ( String datasrcnm ) throws NamingException {
            //use the configured initial context factory, if any
            java.util.Hashtable jndiEnv = new java.util.Hashtable();
            if ( null != mInitialContextFactory ) {
                jndiEnv.put( ENV_NAMING_FACTORY, mInitialContextFactory );
            }

            javax.naming.Context initContext = new javax.naming.InitialContext( jndiEnv );
            return initContext.lookup( datasrcnm );
        }

        /**
         * Looks the datasource up under java:comp/env/, then java:/comp/env/, then by its literal name.
         */
        private Object getDatasourceJNDI() throws NamingException {
            // Keeps the first lookup failure so that, if all three names fail, the reported error
            // is about the environment-prefixed name.
            NamingException jnde1 = null;

            Object dataSource = null;
            try {
                dataSource = jndiLookup( ENV_CTX + mSrcNm );
            } catch ( NamingException jnde ) {
                dataSource = null;
                jnde1 = jnde;
            }

            if ( null == dataSource ) {
                try {
                    dataSource = jndiLookup( ENV_CTX_ALT + mSrcNm );
                } catch ( NamingException jnde ) {
                    dataSource = null;
                    if ( null == jnde1 ) {
                        jnde1 = jnde;
                    }
                }
            }

            // Example: for mSrcNm "jdbc/x" the names tried are "java:comp/env/jdbc/x",
            // "java:/comp/env/jdbc/x" and then "jdbc/x".
            if ( null == dataSource ) {
                try {
                    //try looking up the literal name
                    dataSource = jndiLookup( mSrcNm );
                } catch ( NamingException jnde2 ) {
                    // The literal-name error is thrown only when neither prefixed lookup threw.
                    if ( null == jnde1 ) {
                        throw jnde2;
                    }
                    throw jnde1;
                }
            }

            return dataSource;
        }

        /**
         * Re-resolves the source for each connection when caching is off, replacing mConnSrc with
         * a new wrapper of the same type code.
         */
        void refreshDS() throws NamingException, ClassCastException {
            if ( mCacheDS ) {
                return;
            }

            // Only JNDI-resolved sources are looked up again; the other method codes keep their
            // current source.
            switch ( mMethodCode ) {
                case METHOD_CODE_JNDI : {
                    logDebug("Refreshing datasource for [{0}].", new Object[] {mSrcNm});
                    Object objDS = getDatasourceJNDI();
                    switch ( mSrcTypeCode ) {
                        case TYPE_DATASRC :
                            mConnSrc = new _dsConnSrc( (javax.sql.DataSource) objDS );
                            break;

                        case TYPE_CONNPOOLDATASRC :
                            mConnSrc = new _dsPollConnSrc( (javax.sql.ConnectionPoolDataSource) objDS );
                            break;

                    }
                }

                default : {
                }
            }
        	}

        void init( ClassLoader classLoader ) throws MappingException {
            //check the datasource type

            Object objDS = null;

            // The type code comes only from an exact match of mSrcType with one of the two
            // javax.sql interface names; anything else is rejected.
            mSrcTypeCode = TYPE_NONE;
            if (DataSource.class.getName().equals(mSrcType)) {
                mSrcTypeCode = TYPE_DATASRC;
            }

            if (ConnectionPoolDataSource.class.getName().equals(mSrcType)) {	
                mSrcTypeCode = TYPE_CONNPOOLDATASRC;
            }

            if ( TYPE_NONE == mSrcTypeCode ) {
                throw new MappingException( mMsgHelper.getString( "LS_CFA0011", new Object []{toString()} ) );
            }

            //how do we get the datasource?

            if ( "jndi".equalsIgnoreCase( mSrc ) ) {
                // A failed lookup reports its root cause when there is one, otherwise the
                // NamingException itself.
                mMethodCode = METHOD_CODE_JNDI;
                try {
                    objDS = getDatasourceJNDI();
                } catch ( NamingException jnde ) {
                    Throwable t = jnde.getRootCause();
                    throw new MappingException( mMsgHelper.getString( "LS_CFA0014", new Object []{toString()} ), ( t == null ? jnde : t ) );
                }
            } else if ( "poolman".equalsIgnoreCase( mSrc ) ) {
                mMethodCode = METHOD_CODE_POOLMAN;
                try {
                    // Calls the static method named by POOLMAN_GETDS_METHOD with a null target and
                    // mSrcNm as its argument, loading the class through the given class loader.
                    Class clsPoolMan = PersistenceManager.loadClass( POOLMAN_CLASS, classLoader );
                    Method mthdGetDS = clsPoolMan.getMethod( POOLMAN_GETDS_METHOD, new Class [] {String.class} );
                    objDS = mthdGetDS.invoke( null, new Object [] {mSrcNm} );
                } catch ( InvocationTargetException ite ) {
                    // The invoked method's own exception is unwrapped so the message names the
                    // real error rather than the reflection wrapper.
                    Throwable t = ite.getTargetException();
                    throw new MappingException( mMsgHelper.getString( "LS_CFA0015", new Object []{t.getClass().getName(), toString()} ), t );
                } catch ( Exception ex ) {
                    throw new MappingException( mMsgHelper.getString( "LS_CFA0015", new Object []{ex.getClass().getName(), toString()} ), ex );
                }
            } else if ( "db2j".equalsIgnoreCase( mSrc ) ) {
                mMethodCode = METHOD_CODE_DB2J;
                try {
                        // Creates the pool data source through its no-argument constructor, sets
                        // its database name to mSrcNm and, only when mBootPwd is configured,
                        // passes it as the connection attributes string.
                        Class clsCPDS = PersistenceManager.loadClass( DB2J_POOL_CLASS, classLoader );
                        objDS = clsCPDS.newInstance();

                        Method mthCPDS = clsCPDS.getMethod( DB2J_SETDB_METHOD, new Class [] {String.class} );
                        
                        mthCPDS.invoke( objDS, new Object [] {mSrcNm} );
                        
                        if ( null != mBootPwd ) {
                            Method setConnectionAttribs = clsCPDS.getMethod(DB2J_SETATTRIBS_METHOD,
                                    new Class [] {String.class});
                            setConnectionAttribs.invoke(objDS, new Object [] { mBootPwd });
                        }
                } catch ( InvocationTargetException ite ) {
                    Throwable t = ite.getTargetException();
                    throw new MappingException( mMsgHelper.getString( "LS_CFA0015", new Object []{t.getClass().getName(), toString()} ), t );
                } catch ( Exception ex ) {
                    throw new MappingException( mMsgHelper.getString( "LS_CFA0015", new Object []{ex.getClass().getName(), toString()} ), ex );
                }
            } else {
                // Any other method name is rejected with LS_CFA0013, naming the configured value.
                throw new MappingException( mMsgHelper.getString( "LS_CFA0013", new Object []{mSrc} ) );
            }

            //check the object type

            if (
            (TYPE_DATASRC == mSrcTypeCode && !DataSource.class.isInstance( objDS ))
            || (TYPE_CONNPOOLDATASRC == mSrcTypeCode && !ConnectionPoolDataSource.class.isInstance( objDS )) ) {
                // Checks that the resolved object implements the interface named by mSrcType, so
                // the casts in the switch below succeed.
                throw new MappingException( mMsgHelper.getString( "LS_CFA0016", new Object []{objDS.getClass().getName(), mSrcType} ) );
            }

            //pull the datasource into the fold

            switch ( mSrcTypeCode ) {
                case TYPE_DATASRC :
                    mConnSrc = new _dsConnSrc( (javax.sql.DataSource) objDS );
                    break;

                case TYPE_CONNPOOLDATASRC :
                    mConnSrc = new _dsPollConnSrc( (javax.sql.ConnectionPoolDataSource) objDS );
                    break;

            }
            // Vendor detection runs at once, so a datasource that resolves but cannot connect
            // fails here.
            try { initVendorInfo(); } catch (SQLException e) {
                throw new MappingException(e);
            }
        	}

        String getName() {
            return mName;
        }

        /**
         * Example output: "dbentry: name {dbentry} source {jndi} sourcename {jdbc/x} sourcetype
         * {javax.sql.DataSource}"; used as the argument of the error messages.
         */
        public String toString() {
            StringBuffer sbufReturn = new StringBuffer();
            sbufReturn.append( "dbentry: name {" );
            sbufReturn.append( mName );
            sbufReturn.append( "} source {" );
            sbufReturn.append( mSrc );
            sbufReturn.append( "} sourcename {" );
            sbufReturn.append( mSrcNm );
            sbufReturn.append( "} sourcetype {" );
            sbufReturn.append( mSrcType );
            sbufReturn.append( "}" );
            return sbufReturn.toString();
        }

        int getDBVendor() throws SQLException 
        {
            // Lazy read: when the cached code is -1, one connection is opened to set both vendor
            // code and version.
            if ( mDBVendorType == -1 ) {
                initVendorInfo();
            }

            return mDBVendorType;
        }

        String getDBVersion() throws SQLException 
        {
            if ( mDBVendorType == -1 ) {
                initVendorInfo();
            }

            return mDBVersion;
        }

        Connection getJDBCConnection() throws SQLException 
        {
            Connection con = null;

            // All refresh failures are logged and rethrown as SQLException carrying only the
            // message, with a NamingException's root cause preferred.
            if ( !mCacheDS ) {
                try {
                    refreshDS();
                } catch ( NamingException nx ) {
                    Throwable t = nx.getRootCause();
                    if ( null != t ) {
                        logError("LS_CFA0020", "Feature", t);
                        throw new SQLException( t.getMessage() );
                    } else {
                        logError("LS_CFA0020", "Feature", nx);
                        throw new SQLException( nx.getMessage() );
                    }
                } catch ( Exception ex ) {
                    logError("LS_CFA0020", "Feature", ex);
                    throw new SQLException( ex.getMessage() );
                }
            }

            // Requires mConnSrc to have been set by the constructor or init; each call goes to the
            // underlying source.
            con = mConnSrc.getConnection();
            if (mTraceConnections)
            {
                // Tracked here so that connections opened for internal use, such as the vendor
                // query, are tracked too.
                trackConnectionOpen(con);
            }
            return con;
        }

        void initVendorInfo() throws SQLException 
        {
            Connection con = null;
            logTrace("INF010", new Object[] {toString()});
            try 
            {
                // Taken through getJDBCConnection, so this probe connection is tracked like any
                // other and released in the finally block.
                con = getJDBCConnection();
                if (null == con)
                {
                    throw new SQLException("Unable to get DB connection.");
                }

                DatabaseMetaData dbmd = con.getMetaData();
                // Upper-cased with the persistence locale so the constant comparisons below ignore
                // case.
                String product = dbmd.getDatabaseProductName().toUpperCase(PersistenceManager.getLocale());
                logTrace("INF012", new Object[] {product});

                mDBVersion = dbmd.getDatabaseProductVersion();

                // Example: "DB2/LINUX" gives 1, while a name starting with PRODUCT_DB2_OS400 also
                // starts with PRODUCT_DB2 and is moved to 5 by the inner check.
                if ( product.startsWith( PRODUCT_DB2 ) ) {
                    mDBVendorType = 1;
                    if(product.startsWith(PRODUCT_DB2_OS400)
                            || product.startsWith(PRODUCT_DB2_OS400_NATIVE.toUpperCase(PersistenceManager.getLocale()))) {
                        mDBVendorType = 5;
                    }
                } else if ( product.startsWith( PRODUCT_ORACLE ) ) {
                    mDBVendorType = 2;
                } else if (product.startsWith(PRODUCT_DB2_OS400_NATIVE)){
                	mDBVendorType = 5;
                } else if ( product.indexOf( PRODUCT_SQLSRV1 ) != -1 ) {
                    mDBVendorType = 3;
                } else if ( product.indexOf( PRODUCT_CLOUDSCAPE ) != -1 ) {
                    mDBVendorType = 4;
                } else if ( product.indexOf( PRODUCT_CLOUDSCAPE2 ) != -1 || product.indexOf( PRODUCT_DERBY ) != -1 ) {
                    mDBVendorType = 4;
                } else {
                    // Any unrecognised product gives 0, so the value is no longer -1 and is not
                    // queried again.
                    mDBVendorType = 0;
                }
                logTrace("INF013", new Object[] {new Integer(mDBVendorType)});
            } finally 
            {
                // Runs even when metadata access fails, so the probe connection is untracked and
                // closed on every path.
                if (mTraceConnections)
                {
                    trackConnectionClose(con);
                }
                SQLUtil.closeConnection( con );
                logTrace("INF011", new Object[] {toString()});
            }

        }

        /**
         * Adapts a plain DataSource to ConnectionSource by forwarding each request.
         */
        private class _dsConnSrc extends ConnectionSource 
        {
            DataSource mDataSrc;

            _dsConnSrc( DataSource ds ) 
            {
                mDataSrc = ds;
            }

            public Connection getConnection() throws SQLException 
            {
                return mDataSrc.getConnection();
            }

        }

        /**
         * Adapts a ConnectionPoolDataSource to ConnectionSource by handing out the logical
         * connection of a new PooledConnection.
         */
        private class _dsPollConnSrc extends ConnectionSource 
        {
            ConnectionPoolDataSource mConnPollSrc;

            _dsPollConnSrc( ConnectionPoolDataSource cpds ) 
            {
                mConnPollSrc = cpds;
            }

            public Connection getConnection() throws SQLException 
            {
                // Each call takes a new PooledConnection and hands back its logical Connection.
                // The PooledConnection is closed once its logical Connection is closed or fails.
                final PooledConnection pc = mConnPollSrc.getPooledConnection();
                // The listener ties the physical PooledConnection's lifetime to the logical
                // connection returned below.
                pc.addConnectionEventListener( new ConnectionEventListener() {
                    public void connectionClosed( ConnectionEvent event ) { closePooled( pc ); }
                    public void connectionErrorOccurred( ConnectionEvent event ) { closePooled( pc ); }
                } );
                return pc.getConnection();
            }

            /**
             * Called from connection event callbacks, so a close failure is logged instead of
             * being thrown to the driver.
             */
            private void closePooled( PooledConnection pc ) 
            {
                try {
                    pc.close();
                } catch ( SQLException e ) {
                    logError("closePooled", "Feature", e);
                }
            }

        }

    }



}
