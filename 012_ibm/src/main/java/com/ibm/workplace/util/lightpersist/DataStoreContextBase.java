/*
 * Runs transactions through the WebSphere extension helper's TransactionControl and hands out
 * DataConnectors on connections from a DatabaseHelper chosen per resource name. The static
 * initializer looks up the helper, transaction control and helper cache once through JNDI, and
 * every instance shares them. begin or getDataConnector opens a transaction handle with preinvoke.
 * commit ends it with postinvoke, rollback and close end it with handleException, and each of
 * these then clears the state in endTxHandle. Forced transactions use a second handle with a
 * nesting counter. Every public step also passes through txnTracer, which remembers the previous
 * action and traces sequences that arrive out of order.
 */
package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.extensionhelper.DatabaseHelper;
import com.ibm.ws.extensionhelper.ExtensionHelper;
import com.ibm.ws.extensionhelper.TransactionControl;
import com.ibm.ws.extensionhelper.TxHandle;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;

/**
 * The DataStoreContextBase implements functionality common to both J2EE and non J2EE deployments.
 *
 */
public abstract class DataStoreContextBase implements DataStoreContextInterface
{
   /**
    * Used in J2EE implementations for J2EE transactions and getting DataSources
    */
   protected static ExtensionHelper     EXTHELPER          = null;
   /**
    * Shared by all instances and set only in the static initializer; it stays null if the JNDI
    * lookup fails.
    */
   protected static TransactionControl  TXNCONTROL         = null;
   /**
    * Supplies the DatabaseHelper for a resource name each time getDataConnector runs.
    */
   protected static DBHelperCache       DBHELPERCACHE      = null;
   /**
    * Non-null while a transaction is open: startTxHandle sets it, and endTxHandle clears it.
    */
   protected TxHandle                   _txHandle;
   /**
    * Separate from _txHandle, so a forced transaction can wrap or sit beside the regular one.
    */
   protected TxHandle                   _txForceHandle = null;
   /**
    * Counts extra startForcedTransaction calls made while the forced handle is already held; each
    * matching end call decrements it before the handle is released.
    */
   protected int                        _nestedForceCount = 0;
   /**
    * At most one connection is held at a time, and it must be returned to the _dbHelper it came
    * from; getDataConnector sets both fields together.
    */
   protected Connection                 _connection;
   protected DatabaseHelper             _dbHelper;

   // txnTracer constants
   protected static final int TXNINIT = 0;
   protected static final int TXNGETDC = 1;
   protected static final int TXNBEGIN = 2;
   protected static final int TXNCOMMIT = 3;
   protected static final int TXNROLLBACK = 4;
   protected static final int TXNCLOSE = 5;
   protected static final int TXNPREINIT = 6;
   protected static final int TXNGETDCWITHBEGIN = 7;

   /**
    * True from begin until the commit, rollback or close that ends the handle; used only to detect
    * a repeated begin.
    */
   protected boolean _txnBegin = false;
   /**
    * Starts at TXNPREINIT, so the constructor's TXNINIT call traces the step CONSTRUCTOR to
    * INITIALIZE.
    */
   protected int _prevAction = TXNPREINIT;
   /**
    * Captured once when the object is built and reused in every trace message.
    */
   protected String thisobject = this.toString();  // to output with tracing

   /**
    * Set by mark; when debug tracing is on, a positive value makes txnTracer dump a stack for
    * every action.
    */
   protected int _debugCode = 0;

   public static final String RESNAME_PREFIX = "nagano.";
   public static final String RESNAME_SUFFIX = ".datasource";

   private static LogMgr _log = Log.get(DataStoreContextBase.class);

   static
   {
      try
      {
         if (_log.isTraceEventEnabled())
         {
            PersistLogger.traceEvent("DataStoreContextBase", "static init", PersistResources.getString("trace.static.init.DataStoreContextBase"));
         }

         InitialContext ic       = new InitialContext();
         EXTHELPER               = (ExtensionHelper)ic.lookup("services:websphere/ExtensionHelper");
         TXNCONTROL              = EXTHELPER.getTransactionControl();
         DBHELPERCACHE           = new DBHelperCache();
      }
      catch(Exception ex)
      {
         // Any lookup failure is only traced, and EXTHELPER, TXNCONTROL or DBHELPERCACHE keep
         // whatever value they had reached.
         if (_log.isTraceEventEnabled())
         {
            PersistLogger.traceEvent("DataStoreContextBase", "static init", PersistResources.getString("err.static.init.DataStoreContextBase", "DBConnectionFactoryDataSourceImpl"));
         }
      }
   }

   /**
    * Default constructor records the initial transaction state.
    */
   public
   DataStoreContextBase()
   {
      if (_log.isTraceEntryExitEnabled())
      {
         PersistLogger.traceEntry(this, "DataStoreContextBase()");
      }

      // Sets _prevAction to TXNINIT, so a commit or rollback before any begin or getDataConnector
      // is flagged.
      txnTracer(TXNINIT);

      if (_log.isTraceEntryExitEnabled())
      {
         PersistLogger.traceExit(this, "DataStoreContextBase()");
      }
   }


   /**
    * Begin a transaction.
    * Starts a transaction handle if none is active yet.
    *
    * If it is called again before the transaction ends, begin
    * traces an error event.
    *
    */
   public void begin() throws PersistenceException
   {
      if (_log.isTraceEntryExitEnabled())
      {
         PersistLogger.traceEntry(this, "DataStoreContextBase:begin()");
      }

      txnTracer(TXNBEGIN);

      // A repeated begin is only traced; it does not open a second handle, and the existing one is
      // reused.
      if(_txnBegin)
      {
         if (_log.isTraceEventEnabled())
         {
            PersistLogger.traceEvent("DataStoreContextBase", PersistResources.getString("err.DataStoreContextBase.begin.alreadycalled"), "begin");
         }
      }
      else
      {
         _txnBegin = true;
      }

      // getDataConnector may already have opened the handle, in which case begin joins that
      // transaction.
      if (_txHandle == null)
      {
         startTxHandle();
      }

      if (_log.isTraceEventEnabled())
      {
         Object[] twoArgArray     = new Object[2];
         // The handle is non-null here because startTxHandle throws instead of leaving it unset.
         twoArgArray[0]          = _txHandle.toString();
         twoArgArray[1]          = thisobject;
         PersistLogger.traceEvent("DataStoreContextBase", PersistResources.getString("trace.init.txn.DataStoreContextBase"), "begin", twoArgArray);
      }
   }

   /**
    * Commit the active transaction.
    */
   public void commit() throws PersistenceException
   {
      txnTracer(TXNCOMMIT);

      // With no open handle, commit does nothing but trace.
      if (_txHandle != null)
      {
         try
         {
            // If postinvoke throws, endTxHandle is skipped, so _txHandle stays set and a later
            // rollback or close can still end it.
            TXNCONTROL.postinvoke( _txHandle );
            endTxHandle();
         }
         catch (Exception ex)
         {
            throw new PersistenceException( PersistResources.getString("err.dsctx.commit"), ex );
         }
      }
      Object[] oneArgArray = new Object[1];
      oneArgArray[0]        = thisobject;
      if (_log.isTraceEventEnabled())
      {
         PersistLogger.traceEvent( "DataStoreContextBase", PersistResources.getString("trace.exit.DataStoreContextBase.commit"), "commit", oneArgArray );
      }
   }

   /**
    * Rollback the active transaction.
    */
   public void rollback() throws PersistenceException
   {
      txnTracer(TXNROLLBACK);

      if (_txHandle != null)
      {
         // The rollback path ends the handle through handleException rather than postinvoke; the
         // connection is kept for further use.
         TXNCONTROL.handleException( _txHandle );
         endTxHandle();
      }

      if (_log.isTraceEventEnabled())
      {
         Object[] oneArgArray = new Object[1];
         oneArgArray[0]        = thisobject;
         PersistLogger.traceEvent( "DataStoreContextBase", PersistResources.getString("trace.exit.DataStoreContextBase.rollback"), "rollback", oneArgArray );
      }
   }

   /**
    * Close the context, rolling back any active transaction and returning the connection.
    */
   public void close() throws PersistenceException
   {
      txnTracer(TXNCLOSE);

      // Close first ends any open transaction exactly as rollback does, then gives back the
      // connection.
      if (_txHandle != null)
      {
         TXNCONTROL.handleException( _txHandle );
         endTxHandle();
      }

      closeFinal();

      if (_log.isTraceEventEnabled())
      {
         Object[] oneArgArray = new Object[1];
         oneArgArray[0]        = thisobject;
         PersistLogger.traceEvent( "DataStoreContextBase", PersistResources.getString("trace.exit.DataStoreContextBase.rollback"), "close", oneArgArray );
      }
   }

   /**
    * Drops a transaction handle and returns a connection left open because the caller
    * didn't use the cleanup methods before destroying the object.
    **/
   public void finalize()
   {
      // Only the references are dropped here; TransactionControl is not called for a handle still
      // open.
      if (_txHandle != null)
      {
         if (_log.isTraceEventEnabled())
         {
            Object[] oneArgArray = new Object[1];
            oneArgArray[0]        = thisobject;
            PersistLogger.traceEvent("DataStoreContextBase", PersistResources.getString("err.DataStoreContextBase.txn.notclosed"), "finalize", oneArgArray);
         }

         _txHandle = null;
      }

      if (_connection != null)
      {
         if (_log.isTraceEventEnabled())
         {
            Object[] oneArgArray = new Object[1];
            oneArgArray[0] = thisobject;
            PersistLogger.traceEvent("DataStoreContextBase", PersistResources.getString("err.DataStoreContextBase.conn.notclosed"), "finalize", oneArgArray);
         }

         try
         {
            _dbHelper.returnConnection( _connection );
         }
         catch (Exception ex)
         {
            // ignored; the trace event above reports the unclosed connection
         }
      }
   }

   //------------------ package implementation methods ---------------

   /**
    * Starts a new transaction handle.
    */
   void startTxHandle()  throws PersistenceException
   {
      try
      {
         _txHandle = TXNCONTROL.preinvoke();
      }
      catch ( Exception ex )
      {
         // On failure _txHandle keeps its earlier value, which is null on every path that calls
         // this.
         throw new PersistenceException( PersistResources.getString("err.init.DataStoreContextJdbc", "TxHandle"), ex);
      }
   }

   /**
    * To always have a common place to set _txHandle = null en masse.
    */
   void
   endTxHandle()
   {
      // Shared by commit, rollback and close, so the handle and the begin flag are always cleared
      // together.
      _txHandle = null;
      _txnBegin = false;
   }

   //------------------- Data Store Context Common Methods --------------

   public void startForcedTransaction(boolean forceLocal, boolean forceGlobal)
   {
      if (_log.isTraceEventEnabled())
      {
         PersistLogger.traceDebug("startForcedTransaction: "+(_txForceHandle == null ? null : _txForceHandle.toString() )+" "+_nestedForceCount);
      }

      // Nesting example: three starts create one handle and leave the count at 2; the first two
      // ends bring the count to 1 and then 0, and only the third calls postinvoke.
      if (_txForceHandle != null)
      {
         _nestedForceCount++;
         return;
      }

      try
      {
         _txForceHandle = TXNCONTROL.preinvoke(forceLocal, forceGlobal);
      }
      catch ( Exception ex )
      {
         // A failed preinvoke is only traced; _txForceHandle stays null, so the matching end call
         // returns without doing anything.
         if (_log.isTraceEventEnabled())
         {
            PersistLogger.traceDebug("startForcedTransaction: "+ex.getMessage());
         }
      }
   }

   public void endForcedTransaction()
   {
      if (_log.isTraceEventEnabled())
      {
         PersistLogger.traceDebug("endForcedTransaction: "+(_txForceHandle == null ? null : _txForceHandle.toString() ) +" "+_nestedForceCount);
      }

      // An end call with no forced handle and a count of zero returns silently.
      if ( _txForceHandle == null || _nestedForceCount > 0 )
      {
         if (_nestedForceCount > 0)
            _nestedForceCount--;
         return;
      }

      try
      {
         TXNCONTROL.postinvoke(_txForceHandle);
      }
      catch (Exception ex)
      {
         if (_log.isTraceEventEnabled())
         {
            PersistLogger.traceDebug("endForcedTransaction: "+ex.getMessage());
         }
      }
      finally
      {
         // Cleared in finally, so a failing postinvoke still lets the next startForcedTransaction
         // open a fresh handle.
         _txForceHandle = null;
      }
   }

   /**
    * Return a DataConnector which allows the user to begin sending data to
    * the database. Starts a transaction handle if none is active.
    */
   public DataConnector getDataConnector(String resourceName) throws PersistenceException
   {
      // The action is picked before the handle starts: GETDATACONNECTOR (BEGAN TXNSTATUS) marks
      // the call that opens the transaction.
      txnTracer(_txHandle == null ? TXNGETDCWITHBEGIN : TXNGETDC);

      if (_txHandle == null)
      {
         startTxHandle();
      }

      DataConnector dc = null;
      try
      {
         // Each call returns any earlier connection to its helper before replacing _dbHelper and
         // _connection.
         closeFinal();
         _dbHelper = DBHELPERCACHE.getDatabaseHelper(resourceName, EXTHELPER);
         _connection = _dbHelper.getConnection();
         // With auto-commit off, the statements join the transaction that commit or rollback ends.
         _connection.setAutoCommit(false);

         dc = new DataConnector();

         boolean tracing = isSqlTracingEnabled( resourceName );

         String packageName = null;
         // The package name is worked out only when SQL tracing is on; otherwise the connector
         // gets null.
         if ( tracing )
         {
            packageName = DataStoreContext.getPackageName( resourceName );
         }
         dc.setTracing(tracing, packageName);
         dc.setConnection(_connection);
         dc.init();

         return dc;
      }
      catch (Exception ex)
      {
         // Returns any connection obtained before the failure; a transaction handle started above
         // stays open for commit, rollback or close.
         if (_connection != null)
         {
            closeFinal();
         }
         throw new PersistenceException(PersistResources.getString("err.dsctx.get.dc.conn", resourceName), ex);
      }
   }

   /**
    * Returns the connection to the database helper and clears it.
    */
   public void closeFinal()
   {
      // Does nothing when no connection is held, so repeated calls are harmless.
      if (_connection != null)
      {
         try
         {
            _dbHelper.returnConnection( _connection );
         }
         catch (SQLException sqlex)
         {
            if (_log.isTraceEventEnabled())
            {
               Object[] twoArgArray = new Object[2];
               twoArgArray[0] = thisobject;
               twoArgArray[1] = sqlex.getMessage();
               PersistLogger.traceEvent("DataStoreContextBase", PersistResources.getString("err.DataStoreContextBase.conn.close"), "closeFinal", twoArgArray);
            }
         }
         finally
         {
            // Cleared in finally, so a failed return is not tried again on the next call.
            _connection = null;
         }
      }
   }

   public void mark(int code)
   {
      _debugCode = code;
   }

   /**
    * SQL tracing on the data connector follows the trace event level of this class.
    */
   boolean isSqlTracingEnabled(String resourceName)
   {
      // The resource name is not consulted; every resource follows this class's trace event level.
      return _log.isTraceEventEnabled();
   }

   /**
    * Traces transaction state transitions and reports actions out of order.
    */
   void txnTracer(int currAction)
   {
      try
      {
         String errKey = null;
         String msg;

         if (_log.isTraceEventEnabled())
         {
            msg = PersistResources.getString("trace.DataStoreContextBase.txn.tracer", getTxnActionName(currAction), getTxnActionName(_prevAction), thisobject);
            PersistLogger.trace(msg);
         }

         // Flagged transitions: BEGIN after BEGIN or CLOSE, either GETDC action after CLOSE,
         // COMMIT or ROLLBACK after INIT or CLOSE, and CLOSE right after a GETDC action. Example:
         // construct, getDataConnector, close gives the previous action GETDCWITHBEGIN and the
         // current action CLOSE, so it is flagged as a close with no commit or rollback.
         if (currAction == TXNBEGIN && (_prevAction == TXNBEGIN || _prevAction == TXNCLOSE))
         {
            errKey = "err.DataStoreContextBase.txn.tracer.invalid.action";
         }
         else if ((currAction == TXNGETDCWITHBEGIN || currAction == TXNGETDC) && _prevAction == TXNCLOSE)
         {
            errKey = "err.DataStoreContextBase.txn.tracer.invalid.action";
         }
         else if ((currAction == TXNCOMMIT || currAction == TXNROLLBACK) && (_prevAction == TXNINIT || _prevAction == TXNCLOSE))
         {
            errKey = "err.DataStoreContextBase.txn.tracer.invalid.action";
         }
         else if (currAction == TXNCLOSE && (_prevAction == TXNGETDC || _prevAction == TXNGETDCWITHBEGIN))
         {
            errKey = "err.DataStoreContextBase.txn.tracer.invalid.action";
         }

         // A flagged transition is passed to PersistLogger.trace and a stack dump whatever the
         // trace level checked above.
         if (errKey != null)
         {
            String errMsg = PersistResources.getString(errKey, getTxnActionName(currAction), getTxnActionName(_prevAction), thisobject);
            PersistLogger.trace(errMsg);
            txnStackDebugOutput(errMsg);
         }
         else if (_log.isTraceDebugEnabled() && (_debugCode > 0 || currAction == TXNROLLBACK))
         {
            msg = PersistResources.getString("trace.DataStoreContextBase.txn.tracer", getTxnActionName(currAction), getTxnActionName(_prevAction), thisobject);
            txnStackDebugOutput(msg);
         }
      }
      finally
      {
         // In finally, so _prevAction advances even if message lookup or tracing throws.
         _prevAction = currAction;
      }
   }

   /**
    * Writes the current stack trace with the given message to the debug trace.
    */
   void txnStackDebugOutput(String msg)
   {
      // Created only to capture the caller's stack for the trace text; it is never thrown.
      Exception e = new Exception(msg);
      try
      {
         StringWriter sw = new StringWriter();
         PrintWriter pw = new PrintWriter(sw);
         e.printStackTrace(pw);
         PersistLogger.traceDebug(sw.toString());
      }
      catch (Exception ex)
      {
      }
   }

   private String getTxnActionName(int action)
   {
      String name = null;

      switch (action)
      {
         case TXNINIT:
            name = "INITIALIZE";
            break;

         case TXNGETDC:
            name = "GETDATACONNECTOR";
            break;

         case TXNBEGIN:
            name = "BEGIN";
            break;

         case TXNCOMMIT:
            name = "COMMIT";
            break;

         case TXNROLLBACK:
            name = "ROLLBACK";
            break;

         case TXNCLOSE:
            name = "CLOSE";
            break;

         case TXNPREINIT:
            name = "CONSTRUCTOR";
            break;

         case TXNGETDCWITHBEGIN:
            name = "GETDATACONNECTOR (BEGAN TXNSTATUS)";
            break;

         // Codes outside the constants above are shown as UNKNOWN instead of failing.
         default:
            name = "UNKNOWN";
            break;
      }

      return name;
   }


   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers need
    * no throws clause.
    */
   static Class
   loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   
   /**
    * Strips the resource name prefix and suffix to get the package name.
    * Names not in the expected form are returned unchanged.
    */
   public static String getPackageName( String resourceName )
   {
      // Example: "nagano.mail.datasource" has length 22, prefix length 7 and suffix length 11, so
      // substring(7, 11) gives "mail".
      if (resourceName == null)
      {
         return resourceName;
      }

      if ( ! resourceName.startsWith( RESNAME_PREFIX ) )
      {
         return resourceName;
      }

      if ( ! resourceName.endsWith( RESNAME_SUFFIX ) )
      {
         return resourceName;
      }

      int rnLen = resourceName.length();
      int rpLen = RESNAME_PREFIX.length();
      int rsLen = RESNAME_SUFFIX.length();

      // A name of 18 characters or fewer cannot hold text between prefix and suffix;
      // "nagano.datasource" passes both checks above but has length 17 and is returned unchanged.
      if ( rnLen <= (rpLen+rsLen) || ( (rpLen==0) && (rsLen==0) ) )
      {
         return resourceName;
      }

      try
      {
         return resourceName.substring( rpLen, (rnLen-rsLen) );
      }
      catch (IndexOutOfBoundsException iobe)
      {
         return resourceName;  // return a value.. we might cause a bit confusion but no exception crashes
      }
   }

}
