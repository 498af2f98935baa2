package com.ibm.workplace.util.lightpersist;

import java.sql.Connection;

/**
 * The DataStoreContextOffline implements database functionality in an offline environment.
 *
 */
public final class DataStoreContextOffline extends DataStoreContextBase
{
   /**
    * This class's own static factory and _connection hide the base fields. close and closeFinal
    * are no-ops here, so nothing in this class returns or closes the connection.
    */
   private static DBConnectionFactoryImpl _dbConnectionFactory;
   private Connection _connection;

   static
   {
      PersistLogger.traceEvent("DataStoreContextOffline", "static init", PersistResources.getString("trace.static.init.DataStoreContextOfflineDataSourceImpl"));
      _dbConnectionFactory = new DBConnectionFactoryOfflineDataSourceImpl();
   }

   /**
    * Initializes the offline connection factory; failures are ignored here.
    */
   public
   DataStoreContextOffline()
   {
      try
      {
         // Init failures are discarded without any trace.
         _dbConnectionFactory.init();
      }
      catch(Exception e)
      {
      }
   }

   /**
    * Return a DataConnector which allows the user to send data to
    * the database.
    */
   public DataConnector getDataConnector(String resourceName) throws PersistenceException
   {
      try
      {
         DataConnector dc = null;

         // Fetches a new connection on every call, replacing the previous reference. No
         // transaction handle is started.
         _connection = _dbConnectionFactory.getConnection(resourceName);

         dc = new DataConnector();

         boolean tracing = isSqlTracingEnabled( resourceName );

         String packageName = null;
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
         throw new PersistenceException(PersistResources.getString("err.dsctx.get.dc.conn", resourceName), ex);
      }
   }

   //--------------- No-op required methods ---------------

   public void begin() throws PersistenceException { }// noop
   /**
    * Transaction, trace and cleanup hooks are no-ops offline. startForcedTransaction and
    * endForcedTransaction are still inherited from the base class and go through TXNCONTROL.
    */
   public void close() throws PersistenceException { }// noop
   public void closeFinal() { } // noop
   public void commit() throws PersistenceException { }// noop
   void endTxHandle() { } // noop
   public void mark(int code) { } // noop
   public void rollback() throws PersistenceException { }// noop
   void startTxHandle() throws PersistenceException { }// noop
   void txnStackDebugOutput(String msg) { }// noop
   void txnTracer(int currAction) { }// noop

}
