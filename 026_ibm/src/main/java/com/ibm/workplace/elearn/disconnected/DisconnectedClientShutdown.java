package com.ibm.workplace.elearn.disconnected;

import java.sql.DriverManager;
import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 * A thread whose purpose is to shutdown the embedded database within the
 * Disconnected application
 */
public class DisconnectedClientShutdown extends Thread
{
   /** Logger */
   private static final Logger LOGGER = Logger.getLogger( DisconnectedClientShutdown.class.getName() );
   
   /**
    * Always ends in System.exit(0), whether or not the database shutdown succeeded.
    */
   public void run()
   {
      LOGGER.fine( "Starting shutdown thread" );
      
      // Attempt to stall for 10 sec before shutting down the Data Base
      // This gives time for any open connections attempted from DucServlet's destroy()
      // to terminate before the database is killed
      String shutdownURL = "jdbc:db2j:;shutdown=true";
      
      try
      {
         Thread.sleep( 10000 );
         
         // Creating an instance loads and registers the driver, so DriverManager can resolve the
         // jdbc:db2j URL.
         Class.forName("com.ibm.db2j.jdbc.DB2jDriver").newInstance();
         DriverManager.getConnection( shutdownURL );
      }
      catch(Exception e)
      {
         LOGGER.log( Level.SEVERE, e.getMessage(), e );
      }

      LOGGER.fine( "Killing JVM" );
      System.exit(0);
   }
}
