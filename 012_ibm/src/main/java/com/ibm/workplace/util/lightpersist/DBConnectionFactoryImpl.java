package com.ibm.workplace.util.lightpersist;

import java.sql.Connection;

/**
 * A source of JDBC connections: DriverManager settings, a container data
 * source or the offline data source. DBConnectionFactory hands out the
 * implementation set for the platform.
 */
public interface DBConnectionFactoryImpl
{
   /**
    * Prepares the factory from the global properties.
    */
   public void init() throws PersistenceException;

   /**
    * Prepares the factory with the given driver settings.
    */
   public void init(String driverClass, String dbUrl, String dbUsername, String dbPassword)
      throws PersistenceException;

   /**
    * Returns a connection for the named resource.
    */
   public Connection getConnection(String resourceName) throws PersistenceException;
}
