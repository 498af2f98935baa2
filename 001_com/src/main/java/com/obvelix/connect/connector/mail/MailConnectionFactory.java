package com.obvelix.connect.connector.mail;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.ConnectionFactory;
import com.obvelix.connect.connector.ConnectionParam;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each call builds a new MailConnection for the given param; nothing is cached or shared between
 * calls.
 */
public class MailConnectionFactory implements ConnectionFactory
{
   public MailConnectionFactory()
   {
   }

   /**
    * @param param A connection param containing details for building the connection
    * @return A new MailConnection built from the given connection param
    */
   @Override
   public Connection createConnection(ConnectionParam param)
   {
      if (s_log.isLoggable(Level.FINER))
         s_log.log(Level.FINER, "MailConnectionFactory: Created new MailConnection");
      return new MailConnection(param);
   }
   private static Logger s_log = WCMLogger.getLogger(MailConnectionFactory.class, "com.obvelix.connect.connector.connector");
}
