package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.global.GlobalResources;

import java.sql.Connection;

/**
 * DataStoreContextInterface implementation using plain JDBC connections, for use
 * outside a WAS environment.
 */
public final class 
DataStoreContextJdbc implements DataStoreContextInterface
{

   /**
    * Static and shared by every instance made with the default constructor, which calls init on
    * this single factory. The constructor taking connection settings gives its context its own factory.
    */
   private static DBConnectionFactoryImpl _dbConnectionFactory;
   private DBConnectionFactoryImpl _factory = _dbConnectionFactory;
   private Connection _connection;
   private int _debugCode;

   static 
   { 
      try
      {
         PersistLogger.trace(PersistResources.getString("trace.static.init.DataStoreContextJdbc"));
         _dbConnectionFactory = new DBConnectionFactoryDriverManagerImpl();
      }
      catch(RuntimeException ex)
      {
         Object[] oneArgArray = new Object[1];
         oneArgArray[0] = "DBConnectionFactoryDriverManagerImpl";
         PersistLogger.error(PersistResources.getString("err.static.init.DataStoreContextJdbc"),"Connect",oneArgArray,ex);
      }
   }

   /** 
    * Default constructor initializes the connection factory with its default settings.
    */
   public
   DataStoreContextJdbc()
   {
      // in a standalone environment we will always use a local implementation
      try
      {
         // An init failure is only logged; the context object is still created.
         _dbConnectionFactory.init();
      }
      catch (Exception ex)
      {
         Object[] oneArgArray = new Object[1];
         oneArgArray[0] = "DBConnectionFactoryDriverManagerImpl";         
         PersistLogger.error("err.init.DataStoreContextJdbc","Connect",oneArgArray,ex);
      }
   }

   public
   DataStoreContextJdbc(String driverClass, String dbUrl, String dbUsername, String dbPassword)
   {
      try
      {
         // The credentials go to this context's own factory. A failure is logged, not thrown.
         _factory = new DBConnectionFactoryDriverManagerImpl();
         _factory.init(driverClass, dbUrl, dbUsername, dbPassword);
      }
      catch (Exception ex)
      {
         Object[] oneArgArray = new Object[1];
         oneArgArray[0] = "DBConnectionFactoryDriverManagerImpl";
         PersistLogger.error("err.init.DataStoreContextJdbc","Connect",oneArgArray,ex);
      }
   }

   /**
    * No-op for plain JDBC connections.
    */
   public void begin() throws PersistenceException
   {
   }

   /**
    * Commit the connection, if one is open.
    */ 
   public void commit() throws PersistenceException
   {
      try
      {
         if (_connection != null)
         {
            // The connection stays open after commit and is reused by later getDataConnector
            // calls.
            _connection.commit();
         }
      }
      catch (java.sql.SQLException sqlex)
      {
         throw new PersistenceException(PersistResources.getString("err.dsctx.commit"), sqlex);
      }
   }

   /**
    * Rollback the connection, if one is open.
    */ 
   public void rollback() throws PersistenceException
   {
      try
      {
         if (_connection != null)
         {
            _connection.rollback();
         }
      }
      catch (java.sql.SQLException sqlex)
      {
         throw new PersistenceException(PersistResources.getString("err.dsctx.rollback"), sqlex);
      }
   }

   /**
    * Close the connection, if one is open, and release it.
    */
   public void close() throws PersistenceException 
   {
      try
      {
         if (_connection != null)
         {
            _connection.close();
         }
      }
      catch (java.sql.SQLException sqlex)
      {
         throw new PersistenceException(PersistResources.getString("err.dsctx.close"), sqlex);
      }
      finally
      {
         // Cleared even if close fails, so the next getDataConnector opens a new connection.
         _connection = null;
      }      
   }

   /**
    * Stores a debug marker code.
    */
    public void mark(int code)
    {
      _debugCode = code;
    }

   /**
    * Return a DataConnector which allows the user to begin sending data to
    * the database. The connection is opened on first use.
    */
   public DataConnector getDataConnector(String resourceName) throws PersistenceException
   {
      try
      {
         if (_connection == null)
         {
            // One connection serves every resource name until close. resourceName matters only on
            // the call that opens it.
            _connection = _factory.getConnection(resourceName);
         }

         DataConnector dc = new DataConnector();

         // The package name is computed whether or not tracing is on.
         dc.setTracing(isSqlTracingEnabled(resourceName), DataStoreContext.getPackageName( resourceName ));
         dc.setConnection(_connection);
         dc.init();

         return dc;
      }
      catch (Exception ex)
      {
         throw new PersistenceException(PersistResources.getString("err.dsctx.get.dc.conn",resourceName), ex);
      }
   }

   /**
    * Forced transactions do nothing with plain JDBC connections.
    */
   public void startForcedTransaction(boolean forceLocal, boolean forceGlobal) { }

   public void endForcedTransaction() { }

   /**
    * SQL tracing is enabled for a resource by setting the property
    * <resourceName>.sql.trace=true.
    */
   private boolean 
   isSqlTracingEnabled(String resourceName)
   {
      // For example, "nagano.x.datasource" is controlled by the property
      // "nagano.x.datasource.sql.trace".
      String traceProperty = resourceName + DataStoreContext.SQL_TRACE_SUFFIX;

      return GlobalResources.getBoolean(traceProperty, false); // tracing is off by default
   }

}
