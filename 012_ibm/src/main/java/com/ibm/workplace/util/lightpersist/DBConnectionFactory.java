package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.global.GlobalResources;

import java.sql.Connection;

/**
 * Factory class for retrieving database connections.
 * <p>
 * This class is a singleton, and must be instantiated via the <code>getInstance()</code>
 * method.
 */
public class DBConnectionFactory
{
   // singleton instance
   private static volatile DBConnectionFactoryImpl _dbConnFactory = null;

   // prop names for the various implementations
   private static final String _wasFactoryProp =
      "nagano.datastore.dbconnection.was.factory";
   private static final String _noWasFactoryProp =
      "nagano.datastore.dbconnection.nowas.factory";

   /**
    * Private constructor to ensure singleton
   */
   private DBConnectionFactory() {}

   /**
    * Returns the DBConnectionFactory implementation instance appropriate for the
    * current environment (WAS or non WAS). A single instance is maintained
    * and returned on each method call, so no need to cache the returned value.
    */
   public static DBConnectionFactoryImpl getInstance()
      throws Exception
   {
   if (_dbConnFactory == null)
      initFactory();

      return _dbConnFactory;
   }

   /**
    * Returns the DBConnectionFactory implementation instance appropriate for the
    * current environment (WAS or non WAS). A single instance is maintained
    * and returned on each method call, so no need to cache the returned value.
    */
   public static DBConnectionFactoryImpl getInstance(String resource)
      throws Exception
   {
   // resource is not used; this returns the same instance as getInstance().
   if (_dbConnFactory == null)
      initFactory();

      return _dbConnFactory;
   }

   /**
    * Must separately acquire an implementation instance because this method is not declared static.
    */
   public Connection getConnection(String resource) 
       throws Exception
   {
      // This reads the static field directly, so getInstance must have run first.
      return _dbConnFactory.getConnection(resource);
   }

/**
 * Initialize the factory singleton instance. Also check if
 * we are running inside a WebSphere App Server JVM.
 */
private static synchronized void initFactory()
      throws PersistenceException
   {
   String factoryClassname = null;
   DBConnectionFactoryImpl factory = null;

      // wasCheck becomes true only after the WAS check returns. The catch uses it, with
      // factoryClassname, to tell which step failed: the WAS check, a missing property, or loading
      // the class.
      boolean wasCheck = false;
      boolean useWas   = false;
      try
      {
         // check WAS
         useWas = GlobalResources.useWasInfrastructure();
         wasCheck = true;

         if (useWas)
         {
            factoryClassname = GlobalResources.getProperty(_wasFactoryProp);
         }
         else
         {
            factoryClassname = GlobalResources.getProperty(_noWasFactoryProp);
         }

         // With a missing property the name is null and Class.forName throws, which the catch
         // reports as a missing property. The class is created through its no-arg constructor.
         // init() is called after this try, so its exception propagates without rewrapping.
         factory = (DBConnectionFactoryImpl)
                            Class.forName(factoryClassname).newInstance();
      }
      catch (Exception ex)
      {
         String msg = null;

         if (!wasCheck)
         {
            msg = PersistResources.getString(
               "err.DBConnectionFactory.unable.check.was");
         }
         else if (factoryClassname == null)
         {
            msg = PersistResources.getString(
               "err.DBConnectionFactory.property.not.found",
               (useWas) ? _wasFactoryProp : _noWasFactoryProp);
         }
         else
         {
            msg = PersistResources.getString(
               "err.DBConnectionFactory.load.class",
               factoryClassname);
         }
         throw new PersistenceException(msg, ex);
      }

      // init impl
      factory.init();
      _dbConnFactory = factory;
   }
}
