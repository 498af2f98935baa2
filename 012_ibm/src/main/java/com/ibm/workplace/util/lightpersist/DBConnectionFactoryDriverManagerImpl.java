package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.global.GlobalResources;

import java.sql.Connection;
import java.sql.DriverManager;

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
 *
 */
public class DBConnectionFactoryDriverManagerImpl
   implements DBConnectionFactoryImpl
{
   /**
    * Each instance keeps the settings of its own init call.
    */
   private String DRIVER_CLASS;
   private String DB_URL;
   private String DB_USERNAME;
   private String DB_PASSWORD;

   private static final String _driverClassProp =
      "nagano.datastore.database.driver";
   private static final String _dbUrlProp =
      "nagano.datastore.database.url";
   private static final String _dbUsernameProp =
      "nagano.datastore.database.username";
   private static final String _dbPasswordProp =
      "nagano.datastore.database.password";
   
   private String ARCHIVE_DB_URL;
   private static final String _dbArchiveUrlProp =
	      "archive.datastore.database.url";


   /**
   * Default constructor
   */
   public DBConnectionFactoryDriverManagerImpl() {}


   /**
    * Value object peer names are not used by this implementation.
    */
   public String getValueObjectPeerName(String vopClassname) {
       return "NotRelevant";
   }
   
   /**
    * Returns a JDBC connection that points to the application's database,
    * or to the archive database for the archive tracking datasource.
    */
   public Connection getConnection(String vopClassname) throws PersistenceException
   {
       Connection rtnVal = null;
   	try {
   		// Only this exact name selects the archive URL. Null or any other name uses the main URL,
   		// and both use the same user and password.
   		if(vopClassname != null && vopClassname.compareTo("archive.tracking.datasource")==0) 
   		{
   		rtnVal =
            DriverManager.getConnection(ARCHIVE_DB_URL, DB_USERNAME, DB_PASSWORD);   			
   		}
   		else
   		{
   		rtnVal =
            DriverManager.getConnection(DB_URL, DB_USERNAME, DB_PASSWORD);
   		}
        // Auto-commit is off, so callers must commit or roll back themselves.
        rtnVal.setAutoCommit(false);
        return rtnVal;
    }
    catch (Exception ex)
    {
    String msg =
       PersistResources.getString("err.DBConnectionFactoryDriverManagerImpl.get.connection",
          DB_URL,
          DB_USERNAME);

       throw new PersistenceException(msg, ex);
    }
   }


   public void init()
      throws PersistenceException
   {
      // load props
      DRIVER_CLASS = GlobalResources.getProperty(_driverClassProp);
      DB_URL       = GlobalResources.getProperty(_dbUrlProp);
      DB_USERNAME  = GlobalResources.getProperty(_dbUsernameProp);
      DB_PASSWORD  = GlobalResources.getProperty(_dbPasswordProp);
      
      // The archive URL is optional. It is not validated and stays null when the property is
      // absent.
      ARCHIVE_DB_URL = GlobalResources.getProperty(_dbArchiveUrlProp);

      // Validation runs before the driver load, so a missing driver property is reported by name
      // rather than as a load failure.
      validateProperties();

      // load driver class
      loadDriverClass();
   }
   
   public void init(String driverClass, String dbUrl, 
       String dbUsername, String dbPassword)
       throws PersistenceException {        
        // Explicit values skip validateProperties; only the archive URL still comes from
        // properties.
        DRIVER_CLASS = driverClass;
        DB_URL = dbUrl;
        DB_USERNAME = dbUsername;
        DB_PASSWORD = dbPassword;

        ARCHIVE_DB_URL = GlobalResources.getProperty(_dbArchiveUrlProp);
        
        // load driver class
        loadDriverClass();
    }


   // load and instantiate the driver class
   private synchronized void loadDriverClass()
      throws PersistenceException
   {
      try {
        // Loading the class runs its static initializer, which is where JDBC drivers register with
        // DriverManager.
        Class.forName(DRIVER_CLASS).newInstance();
      }
      catch (Exception ex)
      {
      String msg =
         PersistResources.getString("err.DBConnectionFactoryDriverManagerImpl.instantiate.class",
            DRIVER_CLASS);

         throw new PersistenceException(msg, ex);
      }
   }


   // validate that all properties are present
   private void validateProperties()
      throws PersistenceException
   {
   String msg = null;
      // The checks stop at the first missing property, so one failure reports only one name.
      if (DRIVER_CLASS == null)
      {
         msg =
            PersistResources.getString("err.DBConnectionFactoryDriverManagerImpl.missing.property",
               _driverClassProp);

         throw new PersistenceException(msg);
      }
      if (DB_URL == null)
      {
         msg =
            PersistResources.getString("err.DBConnectionFactoryDriverManagerImpl.missing.property",
               _dbUrlProp);

         throw new PersistenceException(msg);
      }
      if (DB_USERNAME == null)
      {
         msg =
            PersistResources.getString("err.DBConnectionFactoryDriverManagerImpl.missing.property",
               _dbUsernameProp);

         throw new PersistenceException(msg);
      }
      if (DB_PASSWORD == null)
      {
         msg =
            PersistResources.getString(
               "err.DBConnectionFactoryDriverManagerImpl.missing.property", 
               _dbPasswordProp);
         throw new PersistenceException(msg);
      }
   }
}
