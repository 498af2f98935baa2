/*
 * Keeps per-database persistence state: the vendor type and version, table metadata, sequences, an
 * OID generator, a vendor function-name map and settings for building date, time and timestamp
 * literals. The constructor reads vendor and version from the ConnectionFactory, then init loads
 * tables, registers sequences, picks the OID generator and chooses the function map. A static weak
 * map binds one DatabaseContext to each thread. getCurrentConnection, getConnection and
 * closeConnection consult that map so the context's connection is shared and left open, while
 * clearContext and checkContextMap are what close it.
 */
package com.ibm.workplace.db.persist;

import com.ibm.workplace.db.persist.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

public class Database {

	/*
	 * Misc. constants
	 */
	private static final String SYS_SETTINGS_TAB = "system_setting";
	private static final String ORA_TSQ_FMT = "SELECT SYSDATE - NVL( (SELECT int_value/1440 FROM {0} WHERE oid=''{1}''), 0) FROM DUAL";
	private static final String ORA_SETTING_OID = "9900000000000100SYSS";

	/*
	 * Database product Strings
	 */
	private static final String TS_QUERY_ORACLE8a = "select sysdate from dual";
	/**
	 * Oracle 8i current time as text with a zone offset; getOra8Timestamp parses the result with
	 * mOra8TSFormat.
	 */
	private static final String TS_QUERY_ORACLE8b = "select to_char(systimestamp,'yyyy-mm-dd hh24:mi:ss TZH:TZM') from dual";
	/**
	 * Oracle 9 and later query, chosen by init; it returns UTC directly.
	 */
	private static final String TS_QUERY_ORACLE9 = "SELECT SYS_EXTRACT_UTC(CURRENT_TIMESTAMP) FROM DUAL";
	/**
	 * Subtracting CURRENT TIMEZONE turns DB2 local time into UTC.
	 */
	private static final String TS_QUERY_DB2 = "VALUES (CURRENT TIMESTAMP - CURRENT TIMEZONE)";
	/**
	 * OS/400 needs a FROM target, so getTimeStampQuery appends the qualified name of the OIDBATCH
	 * table from the table map.
	 */
	private static final String TS_QUERY_DB2_OS400 = "SELECT (CURRENT TIMESTAMP - CURRENT TIMEZONE) FROM ";
	private static final String TS_QUERY_SQLSERVER = "SELECT GETUTCDATE()";
	private static final String TS_QUERY_CLOUDSCAPE = "VALUES CURRENT_TIMESTAMP";
	private static final String TS_QUERY_SQL92 = "SELECT CURRENT_TIMESTAMP AS VAR";
	/*
	 * Database product Strings
	 */
	private static final String LT_QUERY_ORACLE = "SELECT SYSDATE FROM DUAL";
	private static final String LT_QUERY_DB2 = "VALUES (CURRENT TIMESTAMP)";
	private static final String LT_QUERY_DB2_OS400 = "SELECT CURRENT TIMESTAMP FROM ";
	private static final String LT_QUERY_SQLSERVER = "SELECT GETDATE()";
	private static final String LT_QUERY_CLOUDSCAPE = "VALUES CURRENT_TIMESTAMP"; 
	private static final String LT_QUERY_SQL92 = "SELECT CURRENT_TIMESTAMP AS VAR";
	
	// Oracle 8i timestamp support
	private static final String ORA_8_ID = "Oracle8i";
	/**
	 * Sent together as one batch by initOra8Session before the 8i timestamp query is retried.
	 */
	private static final String[] ORA_8_ALTERSESSION = {
		"alter session set events '10406 trace name context forever'",
		"alter session set events '10407 trace name context forever'"
	};
	private final static String mOra8FmtString 			= "yyyy-MM-dd hh:mm:ss zzzzzz";
	/**
	 * SimpleDateFormat keeps parse state internally and this instance is static, so
	 * getOra8Timestamp synchronizes on it.
	 */
	private final static SimpleDateFormat mOra8TSFormat = new SimpleDateFormat(mOra8FmtString);
	private static final GregorianCalendar mGMTCalendar = 
		new GregorianCalendar(TimeZone.getTimeZone("GMT"));
	
	/*
	 * Product constants
	 */
	public static final int TYPE_NOTINIT = -1;
	public static final int TYPE_UNKNOWN = 0;

	public static final int TYPE_DB2 = 1;
	public static final int TYPE_ORACLE = 2;
	public static final int TYPE_SQLSRV = 3;
	public static final int TYPE_CLOUDSCAPE = 4;
	public static final int TYPE_DB2_OS400 = 5;

	private ConnectionFactory mConnFactory;
	private String mName;
	private String mUniqueID;
	private int mProduct;
	private String mProdVersion;
	private OIDGenerator mOidgen;
	private boolean mGuidgen = false;
	/**
	 * Created lazily and null until a table is added. getTableInfo upper-cases names before
	 * lookup.
	 */
	private HashMap mTableMap = null;
	private HashMap mMappings = new HashMap();
	private HashMap mNamedMappings = new HashMap();
	private HashMap mRelationMappings = new HashMap();
	private HashMap mGeneratorMap = new HashMap();
	private String mDefSchema;
	/**
	 * Schema of the first table loaded in init; addSequence uses it only when no default schema
	 * was given.
	 */
	private String mFoundSchema;
	private HashMap mSequences = new HashMap();
	private SimpleDateFormat mJavaDateFmt;
	private String mDbDateFunc;
	private String mDbDateFmt;
	private SimpleDateFormat mJavaTimeFmt;
	private String mDbTimeFunc;
	private String mDbTimeFmt;
	private SimpleDateFormat mJavaTimestampFmt;
	private String mDbTimestampFunc;
	private String mDbTimestampFmt;
	private short mHint4Select = 0;
	
	/**
	 * Replaced in init for Oracle by the 8i or 9 query, depending on the version string.
	 */
	private String mOraTSQuery = TS_QUERY_ORACLE8a;

	/**
	 * Keys are threads and are held weakly, so an entry can drop once its Thread object is
	 * unreachable; checkContextMap handles dead threads that are still reachable.
	 */
	private static Map contextMap = new WeakHashMap();
	// initialized to 100 resources
	private static int rscount = 100;
	private static LogMgr mDBLog = Log.get(Database.class);
	/**
	 * Static maps shared by every instance; mFuncMap points at one of them, so a change made
	 * through one Database affects all others of that vendor.
	 */
	private static HashMap fmORACLE8 = new HashMap();
	private static HashMap fmORACLE = new HashMap();
	private static HashMap fmMSSQL = new HashMap();
	private static HashMap fmDB2 = new HashMap();
	private static HashMap fmCLOUDSCAPE = new HashMap();
	
	/**
	 * Stays null for unknown products; mapFunction then returns names unchanged and nvl builds a
	 * conditional expression.
	 */
	private HashMap mFuncMap = null;

	static {
		/*
		 * Init function maps, each entry maps one function name to another:
		 * (from,to)
		 */
		String funcA, funcB, funcC;
		// Each group maps the other vendors' spelling onto the target vendor's, e.g. in fmORACLE
		// "LEN" and "CHARACTER_LENGTH" both become "LENGTH".
		funcA = "LEN";		// SQLServer
		funcB = "LENGTH";	// Oracle & DB2
		funcC = "CHARACTER_LENGTH";
		fmORACLE.put(funcA, funcB);			
		fmORACLE.put(funcC, funcB);		
		fmDB2.put(funcA, funcB);			
		fmDB2.put(funcC, funcB);			
		fmCLOUDSCAPE.put(funcA, funcB);
		fmCLOUDSCAPE.put(funcC, funcB);
		fmMSSQL.put(funcB, funcA);
		fmMSSQL.put(funcC, funcA);
		
		funcA = "COALESCE";	// DB2
		funcB = "NVL";		// Oracle
		funcC = "ISNULL";	// SQLServer
		// Convert Oracle and SQLServer to DB2 functions...
		fmDB2.put(funcB, funcA);
		fmDB2.put(funcC, funcA);
		
		fmCLOUDSCAPE.put(funcB, funcA);
		fmCLOUDSCAPE.put(funcC, funcA);

		fmMSSQL.put(funcB, funcC);
		
		// fmORACLE turns ISNULL into NVL but leaves COALESCE unmapped; only fmORACLE8 also
		// rewrites COALESCE to NVL.
		fmORACLE.put(funcC, funcB);
		
		fmORACLE8.put(funcC, funcB);
		fmORACLE8.put(funcA, funcB);
		
		funcA = "SUBSTRING"; // SQLServer
		funcB = "SUBSTR";	 // Oracle & DB2 & Cloudscape
		fmMSSQL.put(funcB, funcA);
		fmDB2.put(funcA,   funcB);
		fmCLOUDSCAPE.put(funcA, funcB);
		fmORACLE.put(funcA, funcB);
		fmORACLE8.put(funcA, funcB);
		
		// Current-time functions: DB2 gets CURRENT TIMESTAMP, Oracle SYSDATE, SQL Server GETDATE
		// and Cloudscape CURRENT_TIMESTAMP for all three spellings.
		funcA = "SYSDATE";
		funcB = "GETDATE";	// SQLServer
		funcC = "CURRENT TIMESTAMP";
		fmDB2.put(funcA, funcC);
		fmDB2.put(funcB, funcC);
		
		fmORACLE.put(funcB, funcA);
		fmORACLE.put(funcC, funcA);
		
		fmORACLE8.put(funcB, funcA);
		fmORACLE8.put(funcC, funcA);
		
		fmCLOUDSCAPE.put(funcA, "CURRENT_TIMESTAMP");
		fmCLOUDSCAPE.put(funcB, "CURRENT_TIMESTAMP");
		fmCLOUDSCAPE.put(funcC, "CURRENT_TIMESTAMP");
		
		fmMSSQL.put(funcA, funcB);
		fmMSSQL.put(funcC, funcB);
		
	}


	/**
	 * Same as the full constructor with GUID generation turned off.
	 */
	public Database(String name, String uniqueid, ConnectionFactory cf, String defSchema, List tableparams,
			List seqparams) throws MappingException, SQLException {
		this(name, uniqueid, cf, defSchema, tableparams, seqparams, false);
	}

	public Database(String name, String uniqueid, ConnectionFactory cf, String defSchema, List tableparams,
			List seqparams, boolean genGuids) throws MappingException, SQLException {

		mName = name;
		mUniqueID = uniqueid;
		mConnFactory = cf;
		mDefSchema = defSchema;
		mGuidgen = genGuids;
		// Vendor and version must be read before init, because init, findOIDGenerator and the
		// query methods all switch on mProduct.
		mProduct = mConnFactory.getDBVendor();
		mProdVersion = mConnFactory.getDBVersion();
		init(tableparams, seqparams);
	}

	/**
	 * A default schema overrides the found schema; with neither set, the sequence keeps its own
	 * schema. A second sequence with the same name replaces the first.
	 */
	void addSequence(SequenceInfo seqInfo) {
		if (mDefSchema != null) {
			seqInfo.setSchema(mDefSchema);
		} else if (mFoundSchema != null) {
			seqInfo.setSchema(mFoundSchema);
		}
		mSequences.put(seqInfo.getName(), seqInfo);
	}

	SequenceInfo getSequence(String name) {
		return (SequenceInfo) mSequences.get(name);
	}

	/**
	 * The result is cached in mGeneratorMap under mProduct. For an unknown type g stays null, null
	 * is stored, and the next call builds again.
	 */
	OIDGenerator findOIDGenerator() throws MappingException {
		OIDGenerator g = null;
		
		g = (OIDGenerator) mGeneratorMap.get(new Integer(mProduct));
		
		if (g == null) {
			switch (mProduct) {
			case TYPE_DB2:
				if (mGuidgen) {
					g = new DB2GUIDGenerator(this);
				} else {
					g = new DB2OIDGenerator(this);
				}	// if
				break;
			case TYPE_ORACLE:
				g = new OracleOIDGenerator(this);
				break;
			case TYPE_SQLSRV:
				g = new SqlServerOIDGenerator(this);
				break;
			case TYPE_CLOUDSCAPE:
				if (mGuidgen) {
					g = new CloudscapeGUIDGenerator(this);
				} else {
					g = new CloudscapeOIDGenerator(this);
				}	// if
				break;
			case TYPE_DB2_OS400:
				try {
					DB2OIDGenerator dg = new DB2OIDGenerator(this);
					// Makes one real request on the DB2 generator; any Throwable, Errors included,
					// switches OS/400 to the SQL Server style generator.
					dg.getNextOIDNumber("default"); // just to make sure it works
					g = dg;
				} catch (Throwable t) {
					g = new SqlServerOIDGenerator(this);
				}	// try
				break;
			}	// switch
			mGeneratorMap.put(new Integer(mProduct), g);
		}
		return g;
	}

	/**
	 * Picks the vendor query for the current time in UTC. For Oracle it returns the query init
	 * stored: plain sysdate on 8i, SYS_EXTRACT_UTC on later versions.
	 */
	String getTimeStampQuery() {
		switch (mProduct) {
		case TYPE_DB2:
			return TS_QUERY_DB2;
		case TYPE_ORACLE:
			return mOraTSQuery;
		case TYPE_SQLSRV:
			return TS_QUERY_SQLSERVER;
		case TYPE_CLOUDSCAPE:
			return TS_QUERY_CLOUDSCAPE;
		case TYPE_DB2_OS400:
			return TS_QUERY_DB2_OS400 + getTableInfo("OIDBATCH").getQualifiedTableName();
		}
		return TS_QUERY_SQL92;
	}

	/**
	 * Substring test on the version text reported by the factory; a null version counts as not 8i.
	 */
	boolean isOracle8() {
		return (mProdVersion == null) ? false :
			(mProdVersion.indexOf( ORA_8_ID ) >= 0);
	}

	/**
	 * The statement is closed in finally even when the batch fails, and a failure propagates to
	 * the caller.
	 */
	void initOra8Session(Connection conn) throws SQLException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			for (int i = 0; i < ORA_8_ALTERSESSION.length; i++) {
				PersistenceManager.logSQL("initOra8Session", ORA_8_ALTERSESSION[i]);
				stmt.addBatch(ORA_8_ALTERSESSION[i]);
			}
			stmt.executeBatch();
		} finally {
			SQLUtil.closeStatement(stmt);
		}
	}
	
	/**
	 * Allows at most two attempts. If the first query throws SQLException, tries becomes 1, the
	 * session is set up and the loop runs again. A second SQLException rethrows. A ParseException
	 * is logged with the raw text and thrown without a retry.
	 */
	Timestamp getOra8Timestamp(Connection conn) throws SQLException, ParseException {
		Statement stmt = null;
		ResultSet rs = null;
		String tsTxt = null;
		Timestamp ts = null;

		int tries = 0;
		while (tries < 2 && ts == null) {
			try {
				stmt = conn.createStatement();
				PersistenceManager.logSQL("getOra8Timestamp", TS_QUERY_ORACLE8b);
				rs = stmt.executeQuery(TS_QUERY_ORACLE8b);
				rs.next();
				tsTxt = rs.getString(1);
				Date d;
				synchronized (mOra8TSFormat) {
					d = mOra8TSFormat.parse(tsTxt);
				}
				ts = new Timestamp(d.getTime());
			} catch (SQLException e) {
				tries++;
				if (tries >= 2) {
					throw e;
				}
				// Set up the session once and retry
				initOra8Session(conn);
			} catch (ParseException e) {
				mDBLog.error("LS_SQL0041", "Feature", new Object[] { e.getMessage(), tsTxt }, e);
				throw e;
			} finally {
				// Each attempt closes its own result set and statement before the loop checks ts
				// again.
				SQLUtil.closeResultSet(rs);
				SQLUtil.closeStatement(stmt);
			}
		}
		return ts;
	}
	
	/**
	 * Same vendor dispatch as getTimeStampQuery, but the time is left in the server's local zone.
	 */
	String getTimeStampQueryLocal() {
		switch (mProduct) {
		case TYPE_DB2:
			return LT_QUERY_DB2;
		case TYPE_ORACLE:
			return LT_QUERY_ORACLE;
		case TYPE_SQLSRV:
			return LT_QUERY_SQLSERVER;
		case TYPE_CLOUDSCAPE:
			return LT_QUERY_CLOUDSCAPE;
		case TYPE_DB2_OS400:
			return LT_QUERY_DB2_OS400 + getTableInfo("OIDBATCH").getQualifiedTableName();
		}
		return LT_QUERY_SQL92;
	}

	/**
	 * Uses one connection for all TableInfo metadata reads; closeConnection in finally leaves it
	 * open if it belongs to the thread's context.
	 */
	private void init(List tableparams, List seqparams) throws MappingException, SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			if (tableparams != null && tableparams.size() > 0) {
				if (mTableMap == null) {
					mTableMap = new HashMap();
				}
				for (int i = 0; i < tableparams.size(); i++) {
					// Each table parameter is a String array of name, schema and catalog; a
					// default schema overrides the given one.
					String[] param = (String[]) tableparams.get(i);
					TableInfo tableInfo = new TableInfo(this, conn, param[0],
							(mDefSchema == null ? param[1] : mDefSchema), param[2]);

					mTableMap.put(tableInfo.getTableName(), tableInfo);
					if (i == 0) {
						mFoundSchema = tableInfo.getSchemaName();
					}
				}
			}
			// seqparams must not be null. Sequences are added after the tables so that
			// mFoundSchema is already set when addSequence needs it.
			Iterator iter = seqparams.iterator();
			while (iter.hasNext()) {
				SequenceInfo seq = (SequenceInfo) iter.next();
				addSequence(seq);
			}
			if (mOidgen == null) {
				mOidgen = findOIDGenerator();
			}
			
			// Deal with Oracle 8i
			if (mProduct == TYPE_ORACLE) {
				mFuncMap = fmORACLE;	// Standard Oracle function map
				// 8i gets the plain sysdate query and the map that rewrites COALESCE to NVL.
				if (mProdVersion.indexOf( ORA_8_ID ) >= 0) {
					mOraTSQuery = TS_QUERY_ORACLE8a;
					mFuncMap = fmORACLE8;	// 8i function map that uses NVL
				} else {
					mOraTSQuery = TS_QUERY_ORACLE9;
				}
				return;
			}
			
			// Init the function maps.
			if (mProduct == TYPE_DB2 || mProduct == TYPE_DB2_OS400) {
				// DB2 or OS/400
				mFuncMap = fmDB2;
				return;
			}
			
			if (mProduct == TYPE_SQLSRV) {
				mFuncMap = fmMSSQL;
				return;
			}
			
			if (mProduct == TYPE_CLOUDSCAPE) {
				mFuncMap = fmCLOUDSCAPE;
				return;
			}
			
		} finally {
			closeConnection(conn);
		}
	}

	public String getName() {
		return mName;
	}

	public String getUniqueID() {
		return mUniqueID;
	}

	public int getProductType() {
		return mProduct;
	}

	public OIDGenerator getOIDGenerator() {
		return mOidgen;
	}

	/**
	 * With a context, the first call binds a factory connection to it and later calls reuse it.
	 * Without a context, each call returns a new connection that the caller must close.
	 */
	public Connection getCurrentConnection() throws SQLException {
		DatabaseContext ctx = getDatabaseContext();
		
		if (ctx != null) {
			Connection conn = ctx.getCurrentConnection();
			if (conn == null) {
				conn = mConnFactory.getConnection();
				ctx.setCurrentConnection(conn);
			}
			return conn;
		}
		return mConnFactory.getConnection();
	}

	/**
	 * Always asks the factory first. Only when that fails does it fall back to the context's
	 * connection; if there is none, the original exception is rethrown.
	 */
	public Connection getConnection() throws SQLException {
		try {
			return mConnFactory.getConnection();
		} catch (SQLException e) {
			// Fall back to the connection held by the current context, if any
			DatabaseContext ctx = getDatabaseContext();
			
			if (ctx != null) {
				Connection conn = ctx.getCurrentConnection();
				if (conn != null) {
					return conn;
				}
			}
			throw e;
		}
	}

	/**
	 * Compares by identity: the connection bound to the thread's context stays open, and any other
	 * connection goes back to the factory. With no context, it always closes.
	 */
	public void closeConnection(Connection conn) throws SQLException {
		
		DatabaseContext ctx = getDatabaseContext();
		
		if (ctx == null || ctx.getCurrentConnection() != conn) {
			mConnFactory.closeConnection(conn);
		}
	}

	/**
	 * tableName must not be null. The name is upper-cased before the lookup.
	 */
	public TableInfo getTableInfo(String tableName) {
		tableName = tableName.toUpperCase();
		TableInfo result = null;
		if (mTableMap != null) {
			result = (TableInfo) mTableMap.get(tableName);
			
		}
		return result;
	}

	/**
	 * Walks HashMap values, so the position follows hash order, not insertion order. An index that
	 * is negative or past the end returns null; for example, -1 only decrements further and never
	 * reaches 0.
	 */
	public TableInfo getTableInfo(int idx) {
		if (mTableMap != null) {
			Iterator iter = mTableMap.values().iterator();
			while (iter.hasNext()) {
				TableInfo result = (TableInfo) iter.next();
				if (idx == 0) {
					return result;
				}
				idx--;
			}
			return null;
		}
		// if we get here mTableMap is null
		return null;
	}

	/**
	 * On a cache miss, loads metadata and caches it under the upper-cased name. On SQLException it
	 * logs and returns null without caching, so a later call tries again. Errors while closing are
	 * ignored.
	 */
	TableInfo getTableInfo(String tableName, String schema, String catalog) {
		tableName = tableName.toUpperCase();
		TableInfo result = getTableInfo(tableName);
		if (result == null) {
			Connection conn = null;
			try {
				conn = getConnection();
				result = new TableInfo(this, conn, tableName, schema, catalog);
				if (mTableMap == null) {
					mTableMap = new HashMap();
				}
				mTableMap.put(tableName, result);
			} catch (SQLException e) {
				mDBLog.error("LS_SQL0039", "Feature",
						new Object[] { e.getMessage(), catalog, schema, tableName }, e);
				result = null;
			} finally {
				try {
					closeConnection(conn);
				} catch (SQLException e) {
				}
			}
		}
		return result;
	}
	
	/**
	 * Upper-cases with PersistenceManager's locale before lookup; with the Oracle map "len"
	 * becomes "LEN" and maps to "LENGTH". An unmapped name comes back exactly as passed, case
	 * included.
	 */
	public String mapFunction(String name) {
		String result;
		
		if (mFuncMap != null) {
			result = name.toUpperCase(PersistenceManager.getLocale());
			result = (String) mFuncMap.get(result);
			if (result != null) {
				return result;
			}
		}
		return name;
	}
	
	/**
	 * Uses the map's NVL entry when there is one, e.g. ISNULL(a,b) for SQL Server or COALESCE(a,b)
	 * for DB2. The Oracle maps have no NVL key, so NVL is kept. Without a map, it builds (a IS
	 * NULL ? b : a).
	 */
	public String nvl(String value, String fallback) {
		if (mFuncMap != null) {
			String nvl = (String) mFuncMap.get("NVL");
			if (nvl == null) {
				nvl = "NVL";
			}
			if (nvl.length() > 0) {
				return new StringBuffer(nvl).append("(").append(value).append(",").append(fallback).append(")")
						.toString();
			}
		}
		return new StringBuffer("(").append(value).append(" IS NULL ? ").append(fallback).append(" : ").append(value)
				.append(")").toString();
	}

	/**
	 * Finds the context associated with the current thread.
	 */
	public static synchronized DatabaseContext getDatabaseContext() {
		// Takes both the class lock and the contextMap lock, the same lock that checkContextMap
		// holds.
		synchronized (contextMap) {
			return (DatabaseContext) contextMap.get( Thread.currentThread() );
		}
	}

	/**
	 * Sets the context for the current thread. Note that it is possible for a
	 * context to get used across threads, so this should not be used
	 * indiscriminently.
	 */
	static synchronized void setDatabaseContext(DatabaseContext context) {
		// Passing null removes the current thread's binding.
		synchronized (contextMap) {
			if (context != null) {
				contextMap.put( Thread.currentThread(), context );
			} else {
				contextMap.remove( Thread.currentThread() );
			}
		}
	}

	/**
	 * Nested calls on one thread share a single context and only raise its count.
	 */
	public DatabaseContext createContext() throws SQLException {
		
		DatabaseContext ctx = getDatabaseContext();
		if (ctx != null) {
			ctx.incCCount();
			return ctx;
		}
		ctx = new DatabaseContext();
		setDatabaseContext(ctx);
		return ctx;
	}

	/**
	 * With flag set, binds a connection right away; an existing context gets one only if it has
	 * none yet.
	 */
	public DatabaseContext createContext(boolean flag) throws SQLException {
		
		DatabaseContext ctx = getDatabaseContext();
		if (ctx != null) {
			ctx.incCCount();
			if (flag && ctx.getCurrentConnection() == null) {
				ctx.setCurrentConnection(getConnection());
			}
			return ctx;
		} else {
			ctx = new DatabaseContext();
			if (flag) {
				ctx.setCurrentConnection(getConnection());
			}
		}
		setDatabaseContext(ctx);
		return ctx;
	}

	/**
	 * Decrements the count, then unbinds the context from the thread and returns its connection to
	 * the factory directly, bypassing closeConnection, which would keep it open.
	 */
	public void clearContext() throws SQLException {
		DatabaseContext ctx = getDatabaseContext();
		if (ctx != null) {
			ctx.decCCount();
			setDatabaseContext(null);
			Connection conn = ctx.getCurrentConnection();
			mConnFactory.closeConnection(conn);
		}
	}

	/**
	 * Locale.US keeps month and day names independent of the default locale. A null dbFunc means
	 * values are written as plain quoted literals.
	 */
	protected void setDateFormat(String jFormat, String dbFunc, String dbFormat) {
		mJavaDateFmt = new SimpleDateFormat(jFormat, Locale.US);
		mDbDateFunc = dbFunc;
		mDbDateFmt = dbFormat;
	}

	protected void setTimeFormat(String jFormat, String dbFunc, String dbFormat) {
		mJavaTimeFmt = new SimpleDateFormat(jFormat, Locale.US);
		mDbTimeFunc = dbFunc;
		mDbTimeFmt = dbFormat;
	}

	protected void setTimestampFormat(String jFormat, String dbFunc, String dbFormat) {
		mJavaTimestampFmt = new SimpleDateFormat(jFormat, Locale.US);
		mDbTimestampFunc = dbFunc;
		mDbTimestampFmt = dbFormat;
	}

	/**
	 * A Date needs setDateFormat to have been called; any other value uses toString. With dbFunc
	 * TO_DATE, dbFormat F and formatted text T, the result is TO_DATE('T', 'F'); with no dbFunc it
	 * is 'T'.
	 */
	public String toDateString(Object v) {
		String result;
		StringBuffer buf;

		if (v instanceof Date) {
			result = mJavaDateFmt.format((Date) v);
		} else {
			result = v.toString();
		}
		if (mDbDateFunc != null) {
			buf = new StringBuffer(mDbDateFunc);
			buf.append("('");
			buf.append(result);
			if (mDbDateFmt != null) {
				buf.append("', '");
				buf.append(mDbDateFmt);
			}
			buf.append("')");
			result = buf.toString();
		} else {
			result = new StringBuffer("'").append(result).append("'").toString();
		}
		return result;
	}

	/**
	 * Same construction as toDateString, using the time format and time function.
	 */
	public String toTimeString(Object v) {
		String result;
		StringBuffer buf;

		if (v instanceof Date) {
			result = mJavaTimeFmt.format((Date) v);
		} else {
			result = v.toString();
		}
		if (mDbTimeFunc != null) {
			buf = new StringBuffer(mDbTimeFunc);
			buf.append("('");
			buf.append(result);
			if (mDbTimeFmt != null) {
				buf.append("', '");
				buf.append(mDbTimeFmt);
			}
			buf.append("')");
			result = buf.toString();
		} else {
			result = new StringBuffer("'").append(result).append("'").toString();
		}
		return result;

	}

	/**
	 * Same construction as toDateString, using the timestamp format and timestamp function.
	 */
	public String toTimestampString(Object v) {
		StringBuffer buf;
		String result;

		if (v instanceof Date) {
			result = mJavaTimestampFmt.format((Date) v);
		} else {
			result = v.toString();
		}
		if (mDbTimestampFunc != null) {
			buf = new StringBuffer(mDbTimestampFunc);
			buf.append("('");
			buf.append(result);
			if (mDbTimestampFmt != null) {
				buf.append("', '");
				buf.append(mDbTimestampFmt);
			}
			buf.append("')");
			result = buf.toString();
		} else {
			result = new StringBuffer("'").append(result).append("'").toString();
		}
		return result;
	}

	public short getHint4Select() {
		return mHint4Select;
	}

	protected void setHint4Select(short hint) {
		mHint4Select = hint;
	}

	protected HashMap getMappings() {
		return mMappings;
	}

	protected HashMap getRelationMappings() {
		return mRelationMappings;
	}

	protected HashMap getNamedMappings() {
		return mNamedMappings;
	}

	protected void logError(String key) {
		mDBLog.error(key, "Feature");
	}

	/**
	 * A null Throwable selects the logger overload that takes no exception.
	 */
	protected void logError(String key, Object[] parms, Throwable t) {
		if (t == null) {
			mDBLog.error(key, "Feature", parms);
		} else {
			mDBLog.error(key, "Feature", parms, t);
		}
	}

	/**
	 * Frees contexts whose thread has ended: their connections are closed and their entries
	 * removed.
	 */
	protected static void checkContextMap() {
		// We take the contextMap lock, so we can't request a connection here
		// or we could get a deadlock.
		synchronized (contextMap) {
			// Dead threads are collected first. Closing and removal happen in later passes,
			// because removing keys during keySet iteration would throw
			// ConcurrentModificationException.
			ArrayList list = null;
			Iterator it = contextMap.keySet() .iterator();
			while (it.hasNext()) {
				Thread t = (Thread) it.next();
				if (!t.isAlive()) {
					if (list == null) {
						list = new ArrayList();
					}
					list.add(t);
				}
			}
			if (list != null) {
				// We have some contexts to free up.
				it = list.iterator();
				while (it.hasNext()) {
					DatabaseContext ctx = (DatabaseContext) contextMap.get(it.next());
					SQLUtil.closeConnection( ctx .getCurrentConnection());

				}
				// Now we need to remove them from the contextMap. This must
				// be done in a separate loop, or we will get a concurrent
				// access exception.
				it = list.iterator();
				while (it.hasNext()) {
					contextMap.remove(it.next());
				}
			}
		}
	}
}
