package com.ibm.workplace.util.lightpersist;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.util.CsvUtil;
import com.ibm.workplace.util.StringHelper;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.lightpersist.perflog.PerfLogEntry;
import com.ibm.workplace.util.lightpersist.perflog.PerfLogPersist;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.uuid.Guid;
import com.ibm.workplace.util.uuid.ObjectID;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Central class for all interaction with database. Extend this class in order
 * to create specialized subclasses for data interaction. Each object of a
 * subclass should represent a single call to a single DB2 stored procedure. The
 * call should occur in the construction and completion of the object. The
 * results can be retrieved through the get methods. To re-execute the stored
 * procedure, a new object must be created. This method is design rather than
 * calling complex SQL statements from the main line code.
 *
 * @see java.sql.CallableStatement
 */
public class DataConnector implements SchemaConstants
{
    // These static final Strings are used to add the 'order by' and
    // 'where' clauses to statements that will be constrained in their
    // number of fetched rows.
    private static final String ORDER_KEYWORD = " ORDER";
    private static final String WHERE_KEYWORD = " WHERE ";
    private static final int ORACLE_FETCH_FIRST_CLAUSE_SIZE = 30;

    // Type indicators.
    /** Type indicates one of multiple specific types. */
    public static final int UNKNOWN = 1;
    /** Indicator for DB2 database. */
    public static final int DB2 = 2;
    /** Indicator for Cloudscape database. */
    public static final int CLOUDSCAPE = 3;
    /** Indicator for Oracle database. */
    public static final int ORACLE = 4;
    /** Indicator for Os400 version of DB2 database. */
    public static final int OS400 = 5;

    // Strings for determining if on OS/400.
    private static final String OS400_JDBC_PRODUCT = "DB2 UDB for AS/400";
    private static final String OS400_TOOLBOX_JDBC_DRIVER = 
      "AS/400 Toolbox for Java JDBC Driver";
    private static final String OS400_JDBC_DRIVER = 
      "DB2 for OS/400 JDBC Driver";
    
    private Connection _conn;            
    private CallableStatement _cs;

    /**
     * _log is static and declared below, but static fields are set before any instance initializer
     * runs, so it is available here.
     */
    private boolean _tracing = _log.isTraceEventEnabled();
    private boolean _perfTracing = false;
    private boolean _disablePerfTracing = false;
    private String _packageName = null;

    private ArrayList _args;
    private String _stmt;
    private boolean _inBatchMode = false;

    // if true, statement execution times and other DataConnector activity
    // are recorded through the perf log.
    private static final boolean _specialSqlTracing =
          GlobalResources.getBoolean( "nagano.sql.trace.special", false ); 

    private static final String _squote = "'";
    private static final String _pholder = "?";
    private static final String _unknownvar = "[?]";

    // The following Strings, including FETCH_FIRST_PREFIX & FETCH_FIRST_SUFFIX, are used to create
    // 'FETCH FIRST N ROW ONLY' statements with the correct spacing.
    private static final String FETCH_FIRST_PREFIX                 = " FETCH FIRST ";
    private static final String FETCH_FIRST_SUFFIX                 = " ROW ONLY";
    private static final String OPTIMIZE_PREFIX                    = " OPTIMIZE FOR ";
    private static final String OPTIMIZE_SUFFIX                    = " ROWS";
    private static final String TIMESTAMP_FUNCTION                 = "TIMESTAMP('";
    private static final String CSTIMETSTAMP_FUNCTION              = "TIMESTAMP'";
    /**
     * This and ORACLE_FETCH_FIRST_CLAUSE_SIZE only size StringBuffers; the statements grow past
     * them as needed.
     */
    private static final int DB2_FETCHFIRST_STMT_SIZE = 70;

    /**
     * This single calendar is shared by all instances and is only read, in getUtcOffset and
     * setTimestampUtc. Shown code never moves it to a new instant.
     */
    private static final Calendar s_cal                            = Calendar.getInstance();

    /**
     * Default Constructor.
     */
    protected DataConnector()
    {
        // Default BEAN Compliant Constructor
    }

    public void init() throws PersistenceException
    {
    }

    private static LogMgr _log = Log.get(DataConnector.class);

    /** Defines the type of database being accessed. */
    private int _dbType = 0;

   	void setConnection(Connection conn )
	{
		_conn = conn;
        // Resetting to 0 forces detection again for the new connection. A null connection throws
        // from getDbType().
        this._dbType = 0;
        getDbType();
    }

    /**
     * Determine whether the database in use is Cloudscape. Convenient when some
     * portions of a data connector must do things differently based on the
     * particular database.
     *
     * @return true if current database is Cloudscape, false for any other
     * database type.
     */
    public boolean isCloudscape()
    {
        // These checks read only the cached type and never trigger detection; with the type still
        // 0 they return false.
        if ( this._dbType == DataConnector.UNKNOWN )
        {
            throw new RuntimeException( 
                PersistResources.getString("err.can.not.determine.dbtype") );
        }

        return ( this._dbType == DataConnector.CLOUDSCAPE );
    }

    /**
     * Determine whether the database in use is OS400. Convenient when some
     * portions of a data connector must do things differently based on the
     * particular database.
     *
     * @return true if current database is OS400, false for any other
     * database type.
     */
    public boolean isOS400()
    {
        if ( this._dbType == DataConnector.UNKNOWN )
        {
            throw new RuntimeException( 
                PersistResources.getString("err.can.not.determine.dbtype") );
        }

        return ( this._dbType == DataConnector.OS400 );
    }

    /**
     * Determine whether the database in use is Oracle. Convenient when some
     * portions of a data connector must do things differently based on the
     * particular database.
     *
     * @return true if current database is Oracle, false for any other
     * database type.
     */
    public boolean isOracle()
    {
        if ( this._dbType == DataConnector.UNKNOWN )
        {
            throw new RuntimeException( 
                PersistResources.getString("err.can.not.determine.dbtype") );
        }

        return ( this._dbType == DataConnector.ORACLE );
    }
    
    public boolean useLobs()
    {
        if ( this._dbType == DataConnector.UNKNOWN )
        {
            throw new RuntimeException( 
                PersistResources.getString("err.can.not.determine.dbtype") );
        }

        // LOBs are used only for Oracle. On other databases large strings are read and written as
        // plain strings.
        if ( isOracle() )
        {
            return true;
        }

        return false;
    }
    
	/**
	 *
     * Determine the database type of the database in use.
     *
     * @return type A type that indicates the type of database.
     */
	public int getDbType() {

        // 0 means "not yet determined". If the metadata calls fail, the names stay null, the type
        // stays 0, and detection is retried on the next call.
        if ( this._dbType == 0 )
		{
			if (_conn == null) {
	            throw new RuntimeException( 
	                PersistResources.getString("err.can.not.determine.dbtype") );
			}
			String driverName = null;
			String driverNameUpper = null;
			String productName = null;
			String productNameUpper = null;

			try {
				driverName = _conn.getMetaData().getDriverName();
				if (driverName != null) {
					driverNameUpper = driverName.toUpperCase();
				}
				productName = _conn.getMetaData().getDatabaseProductName();
				if (productName != null) {
					productNameUpper = productName.toUpperCase();
				}
			} catch (SQLException sqle) {
				// don't care about this exception.
			}

			if (driverName != null) {
				// Checks for Cloudscape, DB2, Oracle and OS/400.
				if ( driverNameUpper.startsWith( "CLOUDSCAPE" ) ) {
					this._dbType = DataConnector.CLOUDSCAPE;
				} else if ( driverNameUpper.startsWith( "IBM DB2" ) ) {
					this._dbType = DataConnector.DB2;
					if (productName != null) {
						// The OS/400 product name must match exactly, case included. The OS/400
						// driver names below are also compared case-sensitively.
						if ( productName.compareTo(OS400_JDBC_PRODUCT) == 0 ) {
							this._dbType = DataConnector.OS400;
						} else if ( productNameUpper.startsWith( "CLOUDSCAPE" ) ) {
							// Cloudscape reached through the DB2 driver.
							this._dbType = DataConnector.CLOUDSCAPE;
						}
					}
				} else if ( driverNameUpper.startsWith( "ORACLE" ) ) {
					this._dbType = DataConnector.ORACLE;
				} else if (driverName.startsWith( OS400_JDBC_DRIVER) ) {
					// This is only checked if the DB2 product name check failed.
					this._dbType = DataConnector.OS400;
				} else if (driverName.startsWith( OS400_TOOLBOX_JDBC_DRIVER) )	{
					// This is only checked if the DB2 product name check failed.
					this._dbType = DataConnector.OS400;
				} else {
					// If the check failed, assume DB2 and log message.
					this._dbType = DataConnector.DB2;
					_log.warn( "warn.db.type.determination.failed", "Configure", 
						new String[] { driverName } );
				}				
			}
		}
        return this._dbType;
    }
    
    /**
     * Get a String object that might be very large.  In this case
     * prefer using a CLOB type.
     * 
     * @param index The database table index of the column.
     * @return String
     * @throws PersistenceException
     */
    public String getBigString(ResultSet rs, int index) throws PersistenceException
    {
        String s = null;
        try {
            if ( this.useLobs() )
            {
                Clob clob = rs.getClob(index++);
                if (clob != null)
                {
                    s = StringHelper.getString(clob.getCharacterStream());
                }
            } else {
                s = rs.getString(index++);
            }
        } catch (SQLException sq) {
            throw new PersistenceException(sq);
		} catch (IOException ioe) {
			throw new PersistenceException(ioe);
		}
    
        return s;
    }

    /**
     * Set a String object that might be very large.  In this case
     * prefer using a CLOB type.
     * 
     * @param i index
     * @param s a large String object to set
     * @throws PersistenceException
     */
    public void setBigString(int i, String s) throws PersistenceException
    {
        if ( this.useLobs() && s != null )
        {
            // On Oracle the string is sent as a character stream whose length is the String's char
            // count.
            setCharacterStream(i, new StringReader(s), s.length());
        } else {
            setString(i, s);
        }
    }


    private String fixStatementForDbSpecifics(String stmt) throws PersistenceException
    {
        // getDbType() throws if no connection has been set and the type is not yet known.
        switch ( this.getDbType() )
        {
            case DataConnector.CLOUDSCAPE:
                // Replacements are plain, case-sensitive text substitutions over the whole
                // statement, including string literals and longer identifiers that contain the
                // searched text.
                stmt = StringHelper.replace(stmt, "CURRENT TIMESTAMP", "CURRENT_TIMESTAMP");
                stmt = StringHelper.replace(stmt, "UCASE", "UPPER");
                stmt = StringHelper.replace(stmt, "LCASE", "LOWER");
                stmt = StringHelper.replace(stmt, "!=", "<>");
                // This runs after the keyword substitutions, so the ORDER BY handling sees the
                // rewritten text.
                stmt = checkSelectStatement( stmt );
            break;

            case DataConnector.ORACLE:
                stmt = StringHelper.replace(stmt, "UCASE", "UPPER");
                stmt = StringHelper.replace(stmt, "LCASE", "LOWER");
                stmt = StringHelper.replace(stmt, "CURRENT TIMESTAMP", "CURRENT_TIMESTAMP");
            break;

            default:
            break;
        }

        return stmt;
    }

    /**
     * Prepare a call to execute from an SQL statment string
     * 
     * @param stmt The SQL statement
     * @throws PersistenceException
     */
    final public void prepareStatement(String stmt) throws PersistenceException
    {
        try {
            if (_cs != null)
            {
                // Only one statement is held per connector. Preparing a new one closes the
                // previous one, and any result set still open on it.
                _cs.close();
                _cs = null;
            }
            
            // Adjust the statement to the SQL dialect of the database in use.
            stmt = fixStatementForDbSpecifics(stmt);

            _cs = _conn.prepareCall(stmt);

            // When trace logging is enabled, save statements for later use.
            if (_log.isTraceEventEnabled()) {
                _stmt = stmt;
                _args = new ArrayList();
            }
        }         
        catch (SQLException sqlex)
        {
            _log.error("err.prepare.failure", "Request", new String[] { stmt }, sqlex);
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
    }

    /**
     * Prepare a call to execute a statement or stored procedure. The calls to
     * set(Type) methods should related to only the places where parameters
     * would appear within the call.
     * 
     * @param call The statement or SQL stored procedure to call.
     * @throws PersistenceException
     */
    final public void prepareCall(String call) throws PersistenceException
    {
        try
        {
            if (_cs != null)
            {
                _cs.close();
                _cs = null;
            }

            _cs = _conn.prepareCall(call);
            // When trace logging is enabled, save statements for later use.
            if (_log.isTraceEventEnabled())
            {
                _stmt = call;
                _args = new ArrayList();
            }
        }
        catch (SQLException e)
        {
            _log.error("err.prepare.failure", "Request", new String[]{call}, e);
            throw new PersistenceException(e.toString(), e);
        }
    }

    /**
     * Registers an output parameter of the prepared call.
     * 
     * @param i the index of the parameter to register, starting at 1.
     * @param type The java.sql.type of the parameter
     */
    final public void registerOutParameter(int i, int type) throws PersistenceException
    {
        try
        {
            _cs.registerOutParameter(i, type);
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        // The trace records the numeric java.sql.Types code in place of a value.
        if (_log.isTraceEventEnabled())
            saveArg(i, Integer.toString(type), false);
    }

    /**
     * Returns the last CallableStatement built, regardless of how, when, or
     * where it was built.
     * 
     * @return A CallableStatement object
     */
    public CallableStatement getCallableStatement()
    {
        // All three getters return the same statement object, which prepareStatement, prepareCall
        // and close replace or clear.
        return _cs;
    }

    /**
     * Returns the last CallableStatement built, regardless of how, when, or
     * where it was built.
     * 
     * @return A Statement object
     */
    public Statement getStatement()
    {
        return _cs;
    }

    /**
     * Returns the last CallableStatement built, regardless of how, when, or
     * where it was built.
     * 
     * @return A PreparedStatement object
     */
    public PreparedStatement getPreparedStatement()
    {
        return _cs;
    }

    /**
     * Sets String at index i
     * 
     * @param i Index at which the string value will be set.
     * @param s The string value to set within this call.
     */
    public void setString(int i, String s) throws PersistenceException
    {
        try
        {
            _cs.setString(i, s );
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        if (_log.isTraceEventEnabled())
            saveArg(i, s, true);
    }

    /**
	 * Uses the setString method by converting the String argument to a right
	 * padded string of length n.
	 *
	 * @param i Index at which the string value will be set.
	 * @param s The string value to set within this call.
	 * @param n The width to space the string
	 */
    public void setString(int i, String s, int n) throws PersistenceException
    {
        try
        {
            // Shorter or null values are padded to n. Values already n or longer are passed
            // unchanged, not truncated.
            if ((s == null) || (s.length() < n))
            {
                s = StringHelper.postPad(s, n, ' ');
            }
            _cs.setString(i, s);
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        if (_log.isTraceEventEnabled())
            saveArg(i, s, true);
    }

    /**
     * Sets Long at index i
     * 
     * @param i Index at which the long value will be set.
     * @param l The long value to set within this call.
     */
    public void setLong(int i, long l) throws PersistenceException
    {
        try
        {
            _cs.setLong(i, l);
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        if (_log.isTraceEventEnabled())
            saveArg(i, Long.toString(l), false);
    }

    /**
     * Sets int at index i
     * 
     * @param i Index at which the int value will be set.
     * @param insrt The int value to set within this call.
     */
    public void setInt(int i, int insrt) throws PersistenceException
    {
        try
        {
            _cs.setInt(i, insrt);
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        if (_log.isTraceEventEnabled())
            saveArg(i, Integer.toString(insrt), false);
    }

    /**
     * Sets Timestamp at index i
     * 
     * @param i Index at which the Timestamp value will be set.
     * @param tstmp The Timestamp value to set within this call.
     */
    public void setTimestamp(int i, Timestamp tstmp) throws PersistenceException
    {
        try
        {
            _cs.setTimestamp(i, tstmp);
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        if (_log.isTraceEventEnabled())
            saveArg(i, ((tstmp == null) ? "null" : tstmp.toString()), true);
    }

    /**
     * Set the Timestamp in UTC form. This is nessesary for storing into the
     * database.
     * 
     * @param i Index at which the Timestamp value will be set.
     * @param tstmp The Timestamp value to set within this call.
     */
    public void setTimestampUtc(int i, Timestamp tstmp)
        throws PersistenceException
    {
        Timestamp tstmpUtc = null;
        // A null timestamp is passed on as SQL NULL without any offset.
        if (tstmp != null)
        {
            int offset = -1 * s_cal.getTimeZone().getOffset( tstmp.getTime() );
            long tstmpAsLong = tstmp.getTime();
            tstmpUtc = new Timestamp(tstmpAsLong + offset);
        }

        setTimestamp(i, tstmpUtc);
    }

    /**
     * Sets the index to the current time in UTC form. This is necessary to
     * store in the database.
     * 
     * @param i Index at which the current time value will be set as timestamp
     * in UTC form.
     */
    public void setNowTimestampUtc(int i) throws PersistenceException
    {
        Timestamp nowTstmp = new Timestamp(System.currentTimeMillis());
        setTimestampUtc(i, nowTstmp);
    }
    /**
     * Sets the index to the date, stored as a Timestamp.
     *
     * @param i Index at which the date will be set.
     * @param date The date to set into the index.
     */
	public void setDate(int i, Date date) throws PersistenceException {

		Timestamp ts = null;
        if (date != null)
        {
			// The value is stored as a Timestamp, keeping the time of day. setSqlDate below binds
			// a java.sql.Date instead.
			ts = new Timestamp( date.getTime() );
		}

		setTimestamp( i, ts );
	}	

    /**
     * Sets java.sql.Date at index i
     * 
     * @param i Index at which the Date value will be set.
     * @param date The Date value to set within this call.
     */
    public void setSqlDate(int i, Date date) throws PersistenceException
    {

        java.sql.Date sqlDate = (date == null) ? null : new java.sql.Date(date.getTime());
        
        try
        {
            _cs.setDate(i, sqlDate );
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        if (_log.isTraceEventEnabled())
            saveArg(i, ((date == null) ? "null" : sqlDate.toString()), true);
    } 

	public void setTimeMillis( int i, long ts ) throws PersistenceException {
        setTimestamp( i, new Timestamp( ts ) );
	}

    /**
     * Sets array of Bytes at index i
     * 
     * @param i Index at which the byte array will be set.
     * @param b The byte array to set within this call.
     */
    public void setBytes(int i, byte[] b) throws PersistenceException
    {
        try
        {
            _cs.setBytes(i, b);
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        if (_log.isTraceEventEnabled())
            saveArg(i, b.toString(), true);
    }

	/**
	 *  Sets character stream at index i.
	 *
	 *  @param i Index at which the stream will be set
     *	@param in Reader
     *  @param length
	 */
    public void setCharacterStream( int i, Reader in, int length ) throws PersistenceException
    {
        try
        {
            _cs.setCharacterStream( i, in, length );
        }
        catch (SQLException sqlex)
		{
              throw new PersistenceException(sqlex.toString(), sqlex);
        }
        if (_log.isTraceEventEnabled())
            saveArg(i, in.toString(), true);
    }

	/**
     * Sets binary stream at index i
	 *
	 * @param i Index at which the stream will be set.
	 * @param in InputStream to set
     * @param length 
	 */
    public void setBinaryStream(int i, InputStream in, int length)
        throws PersistenceException
    {
        try
        {
            _cs.setBinaryStream( i, in, length );
        }
        catch( SQLException sqlex )
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        if ( _log.isTraceEventEnabled() )
        {
            saveArg( i, in.toString(), true );
        }
    }

    /**
     * Sets boolean at index i. The boolean is then represented as a string
     * 'T' or 'F'. Calls setString(i, v ? "T" : "F");
     * 
     * @param i Index at which the boolean value will be set.
     * @param v The boolean value to set within this call.
     */
    public void setBoolean(int i, boolean v) throws PersistenceException
    {
        // Booleans are stored as the one-character strings "T" and "F", and traced in quotes.
        setString(i, v ? "T" : "F");
    }

    /**
     * Sets Character at index i
     * 
     * @param i Index at which the character value will be set.
     * @param c The character value to set within this call.
     */
    public void setChar(int i, char c) throws PersistenceException
    {
        setString(i, (new Character(c)).toString());
    }

    /**
     * Sets double at index i
     * 
     * @param i Index at which the double value will be set.
     * @param d The double value to set within this call.
     */
    public void setDouble(int i, Double d) throws PersistenceException
    {
        try
        {
            // A null Double becomes SQL NULL of type DOUBLE, while the other setters pass values
            // straight to the driver.
            if (d == null)
                _cs.setNull(i, java.sql.Types.DOUBLE);
            else
                _cs.setDouble(i, d.doubleValue());
            if (_log.isTraceEventEnabled())
                saveArg(i, ((d == null) ? "null" : d.toString()), false);
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
    }

    /**
     * Sets index to sql null.
     * 
     * @param i Index at which the value for null will be set.
     * @param sqlType The sql type of the call to be executed.
     */
    public void setNull(int i, int sqlType) throws PersistenceException
    {
        try
        {
            // setNull records nothing for the trace, so this parameter prints as "[?]" if a later
            // index is set.
            _cs.setNull(i, sqlType);
        }
        catch (SQLException sqlex)
        {
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
    }

    /**
     * Sets Guid at index i. The GUID is represnted as a String
     * 
     * @param i Index at which the GUID will be set.
     * @param g The GUID value to set within this call.
     */
	public void setGuid(int i, ObjectID g) throws PersistenceException {
		setString(i, (g != null) ? g.toString() : null);
	}

    /**
     * Sets Oid at index i. The GUID is represnted as a String
     * 
     * @param i Index at which the GUID will be set.
     * @param g The GUID value to set within this call.
     */
	public void setOid(int i, ObjectID g) throws PersistenceException {
		setString(i, (g != null) ? g.toString() : null);
	}
    
    /**
     * Sets Guid at index i. The GUID is represnted as a String
     * 
     * @param i Index at which the GUID will be set.
     * @param g The GUID value to set within this call.
     */
	public void setGuid(int i, Guid g) throws PersistenceException {
		setString(i, (g != null) ? g.getValue() : null);
	}
    
    /**
     * Sets the Integer representation of an Enum type at index i.
     *
     * @param i Index at which the Enum will be set.
     * @param e The Enum to set within this call.
     */
    public void setEnum( int i, com.ibm.workplace.util.Enum e ) throws PersistenceException {
        setInt( i, e.getId() );
    }

    /**
     * Sets a String array with delim char at index i
     * 
     * @param i Index at which the String[] will be set.
     * @param args The String[] to set within this call.
     * @param delim representing the delimiter char to separate the array elems in the Csv String.
     */
	public void setArrayWithDelim(int i, String[] args, char delim)
		throws PersistenceException
    {
        // A null or empty array is bound as SQL NULL. For example, ["a","b","c"] with ',' gives
        // "a,b,c"; elements are not escaped.
        if ( (args == null) || (args.length <= 0 ) )
        {
        	setString( i, null );
        }
        else
        {
        	StringBuffer sb = new StringBuffer();
            int k =  0;
            for ( k=0; k < args.length - 1; ++k )
            {
                sb.append( args[k] ).append( delim );
            }
            // add last element w/o the delim
            sb.append( args[ args.length -1 ] );
            setString( i, sb.toString() );
        }
    }

    /**
     * Sets a int array with delim char at index i
     * 
     * @param i Index at which the int[] will be set.
     * @param args The int[] to set within this call.
     * @param delim representing the delimiter char to separate the array elems in the Csv String.
     */
	public void setIntArrayWithDelim(int i, int[] args, char delim)
	throws PersistenceException {
        String csv = CsvUtil.toString( args, delim );
        setString( i, csv );
    }

    /**
     * Sets a Object array with delim char at index i
     * 
     * @param i Index at which the Object[] will be set.
     * @param args The Object[] to set within this call.
     * @param delim representing the delimiter char to separate the array elems in the Csv String.
     */
	public void setObjArrayWithDelim(int i, Object[] args, char delim)
	throws PersistenceException {
        String csv = CsvUtil.toString( args, delim );
        setString( i, csv );
    }

    /**
     * Adds the accumulated set methods to the batch list of statements for
     * execution upon a call to executeBatch()
     */
    public void addBatch() throws PersistenceException
    {
        PerfLogEntry plEntry = null;
        try
        {
            if (_log.isTraceEventEnabled())
            {
                // Here the entry only gets a start time. batchTrace then either prints the
                // statement with its current arguments or writes a perf entry for this one added
                // row.
                plEntry = new PerfLogEntry();
                plEntry.setStartTimeCurrent();
            }
            // After a successful addBatch the connector is in batch mode until executeBatch or
            // close.
            _cs.addBatch();

            // This is a conditional flag that will be reset back to false when
            // executeBatch() is called.
            _inBatchMode = true;
        }
        catch (SQLException sqlex)
        {
            if ( _perfTracing && !_disablePerfTracing && plEntry != null )
            {
                // DB ERROR
                plEntry.setIsSuccess(false);
                plEntry.setErr(sqlex.getMessage());
            }
            throw new PersistenceException(sqlex.toString(), sqlex);
        }
        finally
        {
            if ( _log.isTraceEventEnabled() )
            {
                batchTrace( plEntry );
            }
        }
    }

    /*********************************************************************************
     * Getter Methods *********************************************************************************
     */

    /**
     * Get the value of the output parameter given by the index.
     * 
     * @param i The index (cardinally) of the output parameter.
     */
    public String getString(int i) throws PersistenceException
    {
        try
        {
            String value = _cs.getString(i);
            // SQL NULL is returned as an empty string, so callers cannot tell NULL from ''.
            if (value == null)
            {
                value = new String("");
            }
            return value;
        }
        catch (SQLException sqlex)
        {
            throw translateSQLException(sqlex);
        }
    }

    /**
     * Get the value of the output parameter given by the index.
     * 
     * @param i The index (cardinally) of the output parameter.
     */
    public int getInt(int i) throws PersistenceException
    {
        try
        {
            // JDBC returns 0 for SQL NULL here, the same as for a stored zero.
            return _cs.getInt(i);
        }
        catch (SQLException sqlex)
        {
            throw translateSQLException(sqlex);
        }
    }

    /**
     * Get the value of the output parameter given by the index.
     * 
     * @param i The index (cardinally) of the output parameter.
     */
    public long getLong(int i) throws PersistenceException
    {
        try
        {
            return _cs.getLong(i);
        }
        catch (SQLException sqlex)
        {
            throw translateSQLException(sqlex);
        }
    }

    /*********************************************************************************************
     * Executers
     *********************************************************************************************/

    /**
     * Executes the prepared statement or stored procedure.
     */
    public void execute() throws PersistenceException
    {
        PerfLogEntry plEntry = null;
        try
        {
            if (_log.isTraceEventEnabled())
            {
                plEntry = new PerfLogEntry();
                plEntry.setStmt( _stmt );
                plEntry.setDidExec(true);
                plEntry.setIsUpdate(false);
                beginTrace( plEntry );
            }
            _cs.execute();
        }
        catch (SQLException sqlex)
        {
            if ( _perfTracing && !_disablePerfTracing && plEntry != null )
            {
                // DB ERROR
                plEntry.setIsSuccess(false);
                plEntry.setErr(sqlex.getMessage());
            }
            throw translateSQLException(sqlex);
        }
        finally
        {
            if ( _log.isTraceEventEnabled() )
            {
                endTrace( plEntry );
            }
        }
    }

    /**
     * Executes the prepared query.
     * 
     * @return The ResultSet produced by the query.
     */
    public ResultSet executeQuery() throws PersistenceException
    {
        ResultSet rset = null;
        PerfLogEntry plEntry = null;
        try
        {
            if (_log.isTraceEventEnabled())
            {
                plEntry = new PerfLogEntry();
                plEntry.setStmt( _stmt );
                plEntry.setDidExec(true);
                plEntry.setIsUpdate(false);
                beginTrace( plEntry );
            }
            rset = _cs.executeQuery();
        }
        catch (SQLException sqlex)
        {
            if ( _perfTracing && !_disablePerfTracing && plEntry != null )
            {
                // DB ERROR
                plEntry.setIsSuccess(false);
                plEntry.setErr(sqlex.getMessage());
            }
            throw translateSQLException(sqlex);
        }
        finally
        {
            if ( _log.isTraceEventEnabled() )
            {
                endTrace( plEntry );
            }
        }

        return rset;
    }

    /**
     * Executes the prepared update statement.
     * 
     * @return The number of rows affected by the Statement.
     */
    public int executeUpdate() throws PersistenceException
    {
        int numberOfRowsAffected = 0;
        PerfLogEntry plEntry = null;
        try
        {
            if (_log.isTraceEventEnabled())
            {
                plEntry = new PerfLogEntry();
                plEntry.setStmt(_stmt);
                plEntry.setDidExec(true);
                beginTrace( plEntry );
            }

            numberOfRowsAffected = _cs.executeUpdate();

            
        }
        catch (SQLException sqlex)
        {
            if ( _perfTracing && !_disablePerfTracing && plEntry != null )
            {
                // DB ERROR
                plEntry.setIsSuccess(false);
                plEntry.setErr(sqlex.getMessage());
            }
            throw translateSQLException(sqlex);
        }
        finally
        {
            // The end of the trace is driven by _tracing, which setTracing can change, while the
            // start is driven by the log level. On failure the row count recorded is still 0.
            if (_tracing && plEntry != null) {
                plEntry.setRows(numberOfRowsAffected);
                endTrace( plEntry );
            }
        }

        return numberOfRowsAffected;
    }

    /**
     * Executes the given SQL update statement on a one-time Statement.
     * 
     * @return Either (1) the row count for SQL Data Manipulation Language (DML)
     * statements or (2) 0 for SQL statements that return nothing
     */
    public int executeUpdate(String stmt) throws PersistenceException
    {
        int rows = 0;
        Statement stmtObj = null;
        PerfLogEntry plEntry = null;
        try
        {
            stmtObj = _conn.createStatement();

            if ( _log.isTraceEventEnabled() )
            {
                plEntry = new PerfLogEntry();
                plEntry.setStmt( stmt );
                plEntry.setDidExec(true);
                beginTrace( plEntry );
            }
            rows = stmtObj.executeUpdate(stmt);
        }
        catch (SQLException sqlex)
        {
            // The one-time statement text is executed as given. It does not go through
            // fixStatementForDbSpecifics and does not touch _cs.
            if ( _perfTracing && !_disablePerfTracing && stmtObj != null && plEntry != null)
            {
                // DB ERROR
                plEntry.setIsSuccess(false);
                plEntry.setErr(sqlex.getMessage());
            }
            throw translateSQLException(sqlex);
        }
        finally
        {
            // The Statement is always closed here. A close failure is only logged, so it never
            // hides the result or the original exception.
            if ( stmtObj != null )
            {
                try
                {
                    stmtObj.close();
                }
                catch (SQLException se)
                {
                    PersistLogger.warn(PersistResources.getString("warn.DataConnector.stmt.close"),
                        "Connect", new Object[]{se.getMessage()});
                }
                if (_tracing && plEntry != null) {
                    plEntry.setRows(rows);
                    endTrace( plEntry );
                }
            }
        }

        return rows;
    }

    /**
     * Executes any previously accumulated batched statements
     * 
     * @return The update counts will be an element of the array that is
     * returned and indicate the number of rows affected by each SQL statement
     */
    public int[] executeBatch() throws PersistenceException
    {
        // Check to make sure the batch has been initialized and updated by
        // inserts or updates. If not we will not be able to execute the batch.
        if ( !this._inBatchMode )
        {
            // Without a prior addBatch there is nothing queued, so this refuses to run instead of
            // calling the driver.
            throw new PersistenceException( PersistResources.getString("err.DataConnector.not.batch"));
        }

        PerfLogEntry plEntry = null;

        int[] updateCounts = null;
        int rows = 0;
        try
        {
            if (_log.isTraceEventEnabled())
            {
                plEntry = new PerfLogEntry();
                plEntry.setStmt("execute batch");
                plEntry.setIsBatch(true);
                plEntry.setDidExec(true);
                beginTrace( plEntry );
            }

            updateCounts = _cs.executeBatch();
        }
        catch (SQLException sqlex)
        {
            if ( _perfTracing && !_disablePerfTracing && plEntry != null )
            {
                // DB ERROR
                plEntry.setIsSuccess(false);
                plEntry.setErr(sqlex.getMessage());
            }
            throw translateSQLException(sqlex);
        }
        finally
        {
            // Batch mode is cleared even when the batch fails, so another executeBatch needs a new
            // addBatch first.
            this._inBatchMode = false;
            if ( _log.isTraceEventEnabled() )
            {
                if ( _perfTracing && !_disablePerfTracing && updateCounts != null )
                {
                    int num = updateCounts.length;
                    for (int i = 0; i < num; i++) 
                    {
                        // The traced row total is the plain sum of the per-statement update
                        // counts.
                        rows += updateCounts[i];
                    }
                    plEntry.setRows(rows);
                }
                endTrace( plEntry );
            }
        }
        return updateCounts;
    }


    /**
     * Closes the current statement of this data connector and leaves batch mode.
     */
    final public void close()
    {
        if (this._cs != null)
        {
            try
            {
                this._cs.close();
            }
            catch (Exception e)
            {
                PersistLogger.warn( "warn.DataConnector.stmt.close", "Connect", new Object[]{ e.getMessage() } );
            }
            finally
            {
                // Closing always leaves batch mode and drops _cs, even when the driver's close
                // fails.
                if ( this._inBatchMode )
                {
                    this._inBatchMode = false;
                }
                this._cs = null;
            }
        }
    }
    
	public String addFetchFirst( long limit, String stmt )
	{
		// This switches on the cached _dbType and does not call getDbType(), so while the type is
		// still undetermined (0) the statement is returned unchanged.
		switch ( this._dbType )
		{
			case DataConnector.DB2:
				StringBuffer sb = new StringBuffer( stmt.length() + DB2_FETCHFIRST_STMT_SIZE );
				sb.append( stmt );
				sb.append( FETCH_FIRST_PREFIX );
				// DB2 asks for limit + 1 rows in both clauses. For example, limit 50 appends "
				// FETCH FIRST 51 ROW ONLY OPTIMIZE FOR 51 ROWS".
				sb.append( limit + 1 );
				sb.append( FETCH_FIRST_SUFFIX );
				sb.append( OPTIMIZE_PREFIX );
				sb.append( limit + 1 );
				sb.append( OPTIMIZE_SUFFIX );
				stmt = sb.toString();
			break;

			case DataConnector.ORACLE:

				// Oracle doesn't support the FETCH FIRST syntax. Instead the
				// rows are limited on ROWNUM, either in an outer query around
				// the statement or in a new WHERE clause at its end.
				StringBuffer osb = new StringBuffer( stmt.length() + 
				                        ORACLE_FETCH_FIRST_CLAUSE_SIZE );
				String upperStmt = stmt.toUpperCase();

				// A " WHERE " or " ORDER" in the upper-case copy decides that the statement is
				// wrapped. Indexes are taken from the upper-case copy and applied to the original text.
				int insertStart = upperStmt.indexOf(WHERE_KEYWORD);

				if (insertStart > 0 || upperStmt.indexOf(ORDER_KEYWORD) > 0)
				{
					// With a WHERE clause or an ORDER BY, limit 10 turns "SELECT A FROM T WHERE B=1
					// ORDER BY A" into "SELECT * FROM (SELECT A FROM T WHERE B=1 ORDER BY A) WHERE
					// ROWNUM <= 10". Unlike DB2, Oracle uses the limit itself, not limit + 1.
					osb.append("SELECT * FROM (");
					osb.append(stmt);
					osb.append(") WHERE ROWNUM <= ");
					osb.append(limit);
				}
				else
				{
					// Without a WHERE clause or an ORDER BY, the new clause goes at the end. For
					// example, "SELECT A FROM T" with limit 10 gives "SELECT A FROM T WHERE ROWNUM <= 10 ".
					insertStart = upperStmt.indexOf(ORDER_KEYWORD);

					if (insertStart == -1)
					{
						insertStart = stmt.length();
					}
	
					osb.append(stmt.substring(0,insertStart));
					osb.append(" WHERE ROWNUM <= ");
					osb.append(limit);
					osb.append(" ");
					osb.append(stmt.substring(insertStart,stmt.length()));
				}
				stmt = osb.toString();
			break;

			default: 
			break;
		}
		
		return stmt;
	}

    private PersistenceException translateSQLException(SQLException sqlex)
    {
        PersistenceException pex = null;

        // Only DB2 errors are inspected. The SQLSTATE is parsed to a number, and 23505, the
        // standard unique-violation state, becomes a UniqueConstraintViolationException. Every
        // other code and every other database falls through to a plain PersistenceException below.
        switch ( this._dbType )
        {
            case DataConnector.DB2:
                int errcode = DB2Constants.parseSqlState(sqlex.getSQLState());  
                if (errcode == 0)
                   pex = new PersistenceException(sqlex.toString(), sqlex);
                // unique constraint violated
                if (errcode == DB2Constants.UniqueConstraint)
                   pex = new UniqueConstraintViolationException(sqlex.toString(), sqlex);
            break;

            default: 
            break;
        }

        if (pex == null)
            pex = new PersistenceException(sqlex.toString(), sqlex);

        return pex;
    }

    // Added to handle the trace logging. This will allow us to print out a
    // database statement with the true values associated with the statement.
    private void saveArg(int i, String s, boolean quote)
    {
        // Pads with "[?]" up to the 1-based index, so parameters may be set in any order. For
        // example, setting only parameter 2 to "abc" leaves ["[?]", "'abc'"].
        while (i > _args.size())
        {
            _args.add(_unknownvar);
        }

        if (s == null)
        {
            // A null value is stored as null. When traced, StringBuffer.append prints it as the
            // text "null".
            _args.set(i - 1, s);
        }
        else
        {
            if (quote)
            {
                _args.set(i - 1, new StringBuffer().append(_squote).append(s)
                    .append(_squote).toString());
            }
            else
            {
                _args.set(i - 1, s);
            }
        }
    }

    private void traceStatement(String stmt)
    {
        if ( _log.isTraceEventEnabled() )
        {
            String sqlstmt = "";
            // The tokenizer returns the "?" delimiters as tokens. The k-th "?" is replaced by the
            // k-th saved argument, and "?"s beyond the saved arguments print as "[?]".
            StringTokenizer st = new StringTokenizer(stmt, _pholder, true);
            int k = 0;
            String tok = null;
    
            while (st.hasMoreTokens())
            {
                tok = st.nextToken();
                if (tok.equals(_pholder))
                {
                    if (k < _args.size())
                    {
                        sqlstmt = new StringBuffer().append(sqlstmt).append(_args.get(k)).toString();
                    }
                    else
                    {
                        sqlstmt = new StringBuffer().append(sqlstmt).append(_unknownvar).toString();
                    }
                    k++;
                }
                else
                {
                    sqlstmt = new StringBuffer().append(sqlstmt).append(tok).toString();
                }
            }
            
            PersistLogger.traceEvent( "DataConnector", "traceStatement", 
                PersistResources.getString("trace.sql.trace.stmt", sqlstmt) ); 
        }
    }

    private void batchTrace(PerfLogEntry plEntry)
    {
        if ( _disablePerfTracing )
            return;

        if ( !_perfTracing )
        {
            // run this block and out if we are not in perf trace mode
            traceStatement( _stmt );
        }
        else
        {
            if (plEntry == null)
            {
                return;
            }

            plEntry.setThreadNameCurrent();
            plEntry.setPackage(_packageName);
            plEntry.setIsBatch(true);
            plEntry.setIsUpdate(false);
            plEntry.setStmt(_stmt);
            // PerfLogPersist.create is given this connector and runs its own statements through
            // it. The flag makes beginTrace, endTrace and batchTrace return early during that
            // call, so the log write is not itself traced. It is cleared afterwards on both
            // success and failure.
            this._disablePerfTracing = true;
            try
            {
                PerfLogPersist.create(plEntry, this);
            }
            catch (Throwable t)
            {
                if ( _log.isTraceEventEnabled() )
                {
                    PersistLogger.traceEvent( "DataConnector", "batchTrace", 
                        PersistResources.getString("trace.sql.trace.problem", t.getMessage()) );
                }
            }
            this._disablePerfTracing = false;
        }
    }

    private void beginTrace(PerfLogEntry plEntry)
    {
        if (plEntry == null || this._disablePerfTracing )
        {
            return;
        }

        if ( !_perfTracing )
        {
            // run this block and out if we are not in perf trace mode
            traceStatement(plEntry.getStmt());
        }
        else
        {
            plEntry.setThreadNameCurrent();
            plEntry.setPackage(_packageName);
        }          

        // The start time is taken after traceStatement, so formatting the trace text is not
        // counted in the execution time.
        plEntry.setStartTimeCurrent();
    }

    private void endTrace(PerfLogEntry plEntry)
    {
        if (plEntry == null || this._disablePerfTracing )
        {
            return;
        }

        plEntry.setEndTimeCurrent();
        
        if ( !_perfTracing )
        {
            // Rows are logged only when positive. Queries and plain execute() never set a row
            // count.
            int rows = plEntry.getRows();
            if (rows > 0)
            {
                PersistLogger.traceDebug( PersistResources.getString("trace.sql.trace.num.rows", 
                    String.valueOf(rows) ) );
            }
            PersistLogger.traceDebug( PersistResources.getString("trace.sql.trace.exec.time", 
                String.valueOf( plEntry.getExecTime() )) );
        }
        else
        {                
            // do perf trace logging only.
            // perf tracing is disabled while the log entry is written so that
            // the logging statement itself is not traced.
            this._disablePerfTracing = true;
            try
            {
                PerfLogPersist.create(plEntry, this);
            }
            catch (Throwable t)
            {
                PersistLogger.traceDebug( PersistResources.getString("trace.sql.trace.problem", t.getMessage() ) );
            }
            this._disablePerfTracing = false;
        }
    }

    /**
     * Return the meta data from the current connection.
     * 
     * @return the meta data.
     */
    public DatabaseMetaData getMetaData() throws PersistenceException
    {
        try
        {
            DatabaseMetaData meta = _conn.getMetaData();
            return meta;
        }
        catch (SQLException sqlex)
        {
            throw translateSQLException(sqlex);
        }
    }

    /**
     * Return the transaction level for the connection.
     * 
     * @return the transaction level.
     */
    public int getTransactionLevel() throws PersistenceException
    {
        try
        {
            int tranLevel = _conn.getTransactionIsolation();
            return tranLevel;
        }
        catch (SQLException sqlex)
        {
            throw translateSQLException(sqlex);
        }

    }

    /**
     * Set the transaction level for the connection.
     */
    public void setTransactionLevel(int tranLevel) throws PersistenceException
    {

        try
        {
            _conn.setTransactionIsolation(tranLevel);
        }
        catch (SQLException sqlex)
        {
            throw translateSQLException(sqlex);
        }
    }

    /**
     * Tell the caller if this is enabled for trace logging.
     */
    public boolean isTracing()
    {
        // This reports the log level, not the _tracing field set by setTracing.
        return _log.isTraceEventEnabled();
    }

    /**
     * Set the trace flag. This determines if trace log messages are
     * produced.
     */
    public void setTracing(boolean trace, String packagename)
    {
        this._tracing = trace;
        // Perf-log tracing needs both the trace flag and the static "nagano.sql.trace.special"
        // setting. The package name is stored upper-cased.
        this._perfTracing = trace && _specialSqlTracing;

        if (packagename != null)
        {
            this._packageName = packagename.toUpperCase();
        }
        else
        {
            this._packageName = null;
        }
    }

    private int getUtcOffset()
    {
        // The offset is the negated zone plus DST offset of the shared calendar, at the instant it
        // holds. For UTC+1 with one hour of DST this gives -(3,600,000 + 3,600,000) = -7,200,000
        // ms, so the stored time is two hours earlier.
        return -1 * 
            ( s_cal.get( Calendar.ZONE_OFFSET ) + s_cal.get( Calendar.DST_OFFSET ) );
    }
    
    private boolean isPlatformOS400()
    {
        // someday, if we make adjustments to the sql string based on the platform, make this work as well.
        return false;
    }
    
    /*
     * Attempts to fix an issue with Cloudscape/OS400 that occurs when you try to order a select by a column that isn't
     * in the select.
     * from the cloudscape manual:
     *      ...a query with set operators and an ORDER BY clause is only allowed if the ORDER BY clause Names output 
     *      columns by name rather than by number. The name can be an AS-clause name or the default output column name 
     *      if there is no AS- clause. An nondelimited column name my match either like case SQL identifier.
     * To get around this, we have to take the columns in the order by clause and add them to the select clause to 
     * prevent the previously described error. 
     */
    private String checkSelectStatement( String select ) throws PersistenceException
    {
        // isPlatformOS400() always returns false, so in practice the rewrite applies only to
        // Cloudscape.
        if (!this.isCloudscape() && !this.isPlatformOS400())
        {
            return select;
        }

        // The TIMESTAMP rewrite runs before any of the early returns below, so it applies to every
        // Cloudscape statement that reaches this method.
        select = fixCloudscapeTimestampFunction( select );

        String upper = select.toUpperCase();
        if ( upper.indexOf( " ORDER BY " ) == -1 )
        {
            return select;
        }

        // Statements containing " OVER ", "*" in the select list, or a further "SELECT " after the
        // first FROM are returned as they are.
        if ( upper.indexOf( " OVER " ) > -1 )
        {
            // OLAP functions are left alone.
            return select;
        }

        int selectIndex = upper.indexOf( "SELECT " );
        int fromIndex = upper.indexOf( " FROM " );
        if ( selectIndex == -1 ||
             fromIndex == -1 )
        {
            return select;
        }

        String colString = upper.substring( selectIndex, fromIndex );
        // since it is close to impossible to figure out how many columns were actually returned given a select with *, 
        // just get out.  Note:  since we don't know how many columns were returned, if the order by column is not the
        // first column, we don't know where to put it.
        if ( colString.indexOf( "*" ) > -1 )
        {
            return select;
        }

        // i don't really know if we have to worry about subselects and unions too, in case they are allowed, let's
        // just forget about it and get out.
        if ( upper.substring( fromIndex ).indexOf( "SELECT " ) > -1 )
        {
            return select;
        }

        // replace any commas with spaces and put the items in a vector... 
        colString = colString.replace( ',', ' ' );
        StringTokenizer st = new StringTokenizer( colString, " " );
        Vector selectCols = new Vector();
        while ( st.hasMoreTokens() )
        {
            // Select-list tokens are split on commas and spaces, and the "SELECT" keyword lands in
            // the list too. Matching is done on upper-case text, so "T.C" and "C" count as
            // different columns.
            selectCols.add( st.nextToken().trim() );
        }

        // extract just the order by clause...
        int orderByIndex = upper.indexOf( " ORDER BY " );
        // " ORDER BY " is 10 characters long.
        String orderString = upper.substring( orderByIndex + 10 );
        // replace any commas with spaces and put the items in a vector...
        orderString = orderString.replace( ',', ' ' );
        st = new StringTokenizer( orderString, " " );
        Vector orderCols = new Vector();
        while ( st.hasMoreTokens() )
        {
            String c = st.nextToken().trim();
            // ASC and DESC are skipped. Any other ORDER BY token not found among the select tokens
            // is to be added.
            if ( !( c.equals( "ASC" ) ) && !( c.equals( "DESC" ) ) && 
                    !( selectCols.contains( c ) ) )
            {
                orderCols.add( c );
            }
        }

        // if we didn't find any order by columns that weren't in the select, return the original string.
        if ( orderCols.isEmpty() )
        {
            return select;
        }
        
        // append the missing columns at the end of the select list, just before the FROM clause.
        fromIndex = select.toUpperCase().indexOf( " FROM " );
        String part1 = select.substring( 0, fromIndex );
        String part2 = select.substring( fromIndex );
        // The 15 characters per added column only size the buffer; longer names still fit.
        StringBuffer newSelect = new StringBuffer( select.length() + ( orderCols.size() * 15 ) );
        newSelect.append( part1 );
        for ( int i = 0; i < orderCols.size(); i++ )
        {
            newSelect.append( ", " ).append( ( String )orderCols.get( i ) );
        }
        newSelect.append( " " ).append( part2 );

        return newSelect.toString();
    }

    
    /*
     * replace all instances of:  "TIMESTAMP('...')" with --> "TIMESTAMP'...'"
     * 
     * The search is done on the upper case copy of the statement, while the text is copied from the original.
     */
    private String fixCloudscapeTimestampFunction( String select ) throws PersistenceException
    {
        String upper = select.toUpperCase();
        int timestringStart = upper.indexOf( TIMESTAMP_FUNCTION );
        // Matches at index 0 are not rewritten, since the loop needs a position greater than 0.
        if ( timestringStart > 0 )
        {
            int stringStart = 0;
            int endIndex = 0;
            int endTimestampStmtIndex = 0;

            StringBuffer newSelect = new StringBuffer();
            while ( timestringStart > 0 )
            {
                // find the ending "')"...
                stringStart = endTimestampStmtIndex;
                // For example, "... TIMESTAMP('v') ..." becomes "... TIMESTAMP'v' ...". The text
                // between the quotes is copied from the original string.
                endIndex = timestringStart + TIMESTAMP_FUNCTION.length();
                newSelect.append( select.substring( stringStart, timestringStart ) );
                newSelect.append( CSTIMETSTAMP_FUNCTION );
                // here we use the upper case string because its index would be the same as the select...
                endTimestampStmtIndex = upper.indexOf( "')", endIndex );
                // A TIMESTAMP(' with no closing "')" is rejected rather than copied partly
                // rewritten.
                if ( endTimestampStmtIndex == -1 )
                {
                    throw new PersistenceException( "unable to parse TIMESTAMP" );
                }

                newSelect.append( select.substring( endIndex, endTimestampStmtIndex ) );
                newSelect.append( _squote );
                // get ready for next iteration, if exists
                endTimestampStmtIndex = endTimestampStmtIndex + 2;
                timestringStart = upper.indexOf( TIMESTAMP_FUNCTION, endTimestampStmtIndex );
            }
            newSelect.append( select.substring( endTimestampStmtIndex, select.length() ) );
            
            return newSelect.toString();
        }
	     
        // if we find none, do nothing and return the original...
        return select;
       
    }
}
