package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.Platform;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * The DataStoreContext creates interfaces which allow the user to persist objects safely to
 * a database. It will determine the appropriate DataStoreContextInterface to implement based
 * on the environment in which it is called.
 */
public class DataStoreContext
{
   // private instance variables
   private static final boolean IN_WAS = GlobalResources.useWasInfrastructure();
   /**
    * Read once when the class loads; changing the platform later has no effect on contexts created
    * afterwards.
    */
   private static final boolean OFFLINE = Platform.getPlatform().isOfflineServer();
   /**
    * Defaults to false and is read only once, at class load. While it is false,
    * startForcedTransaction and endForcedTransaction do nothing.
    */
   private static final boolean DO_FORCE_TRANSACTIONS = GlobalResources.getBoolean("workplace.do.force.transactions", false);

   // public constants
   public static final String RESNAME_PREFIX = "nagano.";
   public static final String RESNAME_SUFFIX = ".datasource";
   public static final String SQL_TRACE_SUFFIX = ".sql.trace";

   private static LogMgr     _log = Log.get(DataStoreContext.class, false);
   private DataStoreContextInterface  _dataStoreContext = null;

   static
   {
      if ( !IN_WAS )
      {
         PersistLogger.trace(PersistResources.getString("trace.not.in.was.DataStoreContext"));
      }
      if(OFFLINE)
      {
         PersistLogger.trace(PersistResources.getString("trace.offline.mode"));
      }
   }

   /**
    * Constructor picks the appropriate DataStoreContext based on where the user is running.
    */
   public
   DataStoreContext()
   {
      // OFFLINE is tested before IN_WAS, so an offline server gets the offline context even when
      // the WAS infrastructure is also in use.
      if(OFFLINE)
      {
         if(_log.isTraceEventEnabled())
         {
            PersistLogger.traceEvent("DataStoreContext", "default constructor", PersistResources.getString("trace.impl.DataStoreContextOffline.DataStoreContext"));
         }
         _dataStoreContext = new DataStoreContextOffline();
      }
      else if( IN_WAS )
      {
         if ( _log.isTraceEventEnabled() )
         {
            PersistLogger.traceEvent("DataStoreContext", "default constructor", PersistResources.getString("trace.impl.DataStoreContextJ2ee.DataStoreContext"));
         }
         _dataStoreContext = new DataStoreContextJ2ee();
      }
      else
      {
         // Outside WAS and not offline, use plain JDBC with the factory's default settings. No
         // trace event is written for this case.
         _dataStoreContext = new DataStoreContextJdbc();
      }
   }

   /**
    * The constructor for use in standalone mode. This constructor takes the appropriate
    * credentials for connecting to a database. It will only work outside a WAS environment.
    * If it is used in WAS, it will default to the WAS based DataStoreContext and issue a warning.
    */
   public
   DataStoreContext(String driverClass, String dbUrl, String dbUsername, String dbPassword)
   {
      // This constructor looks only at IN_WAS, not OFFLINE. In WAS the four credentials are
      // ignored and the container's data sources are used.
      if ( IN_WAS )
      {
         if ( _log.isWarnEnabled() )
         {
            PersistLogger.warn("warn.impl.DataStoreContext.standalone.only", "Connect");
         }

         if ( _log.isTraceEventEnabled() )
         {
            PersistLogger.traceEvent("DataStoreCpntext", "(String, String, String, String)", PersistResources.getString("trace.impl.DataStoreContextJ2ee.DataStoreContext"));
         }

         _dataStoreContext = new DataStoreContextJ2ee();
      }
      else
      {
         _dataStoreContext = new DataStoreContextJdbc(driverClass, dbUrl, dbUsername, dbPassword);
      }
   }

   /**
    * Begin a transaction in the underlying context.
    */
   public void begin() throws PersistenceException
   {
      _dataStoreContext.begin();
   }

   /**
    * Commit the transaction running in the underlying context.
    */
   public void commit() throws PersistenceException
   {
      _dataStoreContext.commit();
   }

   /**
    * Rollback the transaction running in the underlying context.
    */
   public void rollback() throws PersistenceException
   {
      _dataStoreContext.rollback();
   }

   /**
    * Close the underlying context, releasing its resources.
    */
   public void close() throws PersistenceException
   {
      _dataStoreContext.close();
   }

   /**
    * Passes a debug marker code to the underlying context.
    */
   public void mark(int code)
   {
      _dataStoreContext.mark(code);
   }

   /**
    * Starts a container-controlled transaction with the given local/global settings.
    * Only has an effect when "workplace.do.force.transactions" is enabled.
    */
   public void startForcedTransaction(boolean forceLocal, boolean forceGlobal)
   {
      // begin and end check the same flag, so a paired start and end are either both forwarded or
      // both skipped.
      if (DO_FORCE_TRANSACTIONS)
         _dataStoreContext.startForcedTransaction(forceLocal, forceGlobal);
   }

   /**
    * Commits the startForcedTransaction() call.
    */
   public void endForcedTransaction()
   {
      if (DO_FORCE_TRANSACTIONS)
         _dataStoreContext.endForcedTransaction();
   }

   public static boolean
   doForcedTransaction()
   {
      return DO_FORCE_TRANSACTIONS;
   }


   /**
    * Return a DataConnector which allows the user to begin sending data to
    * the database.
    */
   public DataConnector getDataConnector(String resourceName) throws PersistenceException
   {
      return _dataStoreContext.getDataConnector( resourceName );
   }

   /**
    * Strips the resource name prefix and suffix to get the package name.
    * Names not in the expected form are returned unchanged.
    */
   public static String getPackageName( String resourceName )
   {
      // A null name comes back as null.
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

      // Names that are only the prefix and suffix are returned unchanged. For example,
      // "nagano.datasource" (17 characters) has both affixes because they share the dot, and
      // "nagano..datasource" (18) would otherwise give an empty string.
      if ( rnLen <= (rpLen+rsLen) || ( (rpLen==0) && (rsLen==0) ) )
      {
         return resourceName;
      }

      try
      {
         // Example: "nagano.x.datasource" has length 19, prefix 7 and suffix 11, so substring(7,
         // 8) gives "x".
         return resourceName.substring( rpLen, (rnLen-rsLen) );
      }
      catch (IndexOutOfBoundsException iobe)
      {
         return resourceName;  // return a value.. we might cause a bit confusion but no exception crashes
      }
   }

   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
    * need no throws clause.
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
}
