package com.obvelix.connect.connector.mail;

import com.obvelix.connect.connector.ConnectionParam;

/**
 * Holds the SMTP host, an optional port and optional credentials. A non-null username makes
 * MailConnection authenticate before sending.
 */
public class MailConnectionParam extends ConnectionParam
{

   /**
    * Builds an smtp connection parameter for mail using the hostname.
    * 
    * @param host The host name of the SMTP server.
    */
   public MailConnectionParam(String host)
   {
      super(host);
   }

   /**
    * Builds an smtp connection parameter using the hostname and specified port.
    * 
    * @param host The host name of the SMTP server
    * @param port The port of the SMTP server
    */
   public MailConnectionParam(String host, int port)
   {
      super(host, port);
   }

   /**
    * Builds a secure connection parameter (using authentication) for mail using the hostname.
    * 
    * @param host The host name of the SMTP server.
    * @param username The username to authenticate against the SMTP server.
    * @param password The password to authenticate against the SMTP server.
    */
   public MailConnectionParam(String host, String username, String password)
   {
      super(host, username, password);
   }

   /**
    * Builds a secure connection parameter (using authentication) for mail using the hostname and the
    * specified port.
    * 
    * @param host The host name of the SMTP server.
    * @param username The username to authenticate against the SMTP server.
    * @param password The password to authenticate against the SMTP server.
    * @param port The port of the SMTP server
    */
   public MailConnectionParam(String host, String username, String password, int port)
   {
      // This overload and the next take the same types in a different order, (host, username,
      // password, port) and (host, port, username, password). The argument order decides which one
      // runs.
      super(host, username, password, port);
   }

   /**
    * Builds a secure connection parameter (using authentication) for mail using the hostname and the
    * specified port.
    * 
    * @param host The host name of the SMTP server.
    * @param port The port of the SMTP server
    * @param username The username to authenticate against the SMTP server.
    * @param password The password to authenticate against the SMTP server.
    */
   public MailConnectionParam(String host, int port, String username, String password)
   {
      super(host, port, username, password);
   }

}
