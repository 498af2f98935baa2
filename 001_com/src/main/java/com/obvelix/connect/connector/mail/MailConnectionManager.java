package com.obvelix.connect.connector.mail;

import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.AbstractConnectionManager;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.ConnectionPool;
import com.obvelix.connect.utils.Config;

public class MailConnectionManager extends AbstractConnectionManager
{

   /**
    * Instantiates a new mail connection manager, reading the pool limits from the configuration
    */
   public MailConnectionManager()
   {
      // get the configuration
      Config tConfig = Connect.getAppConfig().getChildByPath("Connector/MailConnector/ConnectionManager");
      // Without this config node, the superclass limits stay as they are. With it, missing keys
      // default to 1024 pools and 256 connections per pool.
      if (tConfig != null)
      {
         // get the values
         super.setMaxPools(tConfig.getInt("MaxConnectionPools", 1024));
         super.setMaxConsPerPool(tConfig.getInt("MaxConnectionsPerPool", 256));
      }
   }

   
   /**
    * @param param
    * @return java.lang.String
    */
   @Override
   protected String getUserPoolKey(ConnectionParam param)
   {
      // Upper-casing makes user names that differ only in case share a pool. All parameters
      // without a user name share one key.
      String username = param.getUsername();
      if (username == null)
         return "";
      return username.toUpperCase();
   }

   
   /**
    * @param param
    * @return java.lang.String
    */
   @Override
   protected String getHostPoolKey(ConnectionParam param)
   {
      // Host keys ignore case, so "smtp.a" and "SMTP.A" share a pool; each port has its own
      // pool, as each connection's session sends to one port. A null host throws
      // NullPointerException here.
      return param.getHost().toUpperCase() + ":" + param.getPort();
   }

   
   /**
    * @param param
    * @param maxCPools
    * @param maxCPP
    * @return ConnectionPool
    */
   @Override
   protected ConnectionPool createConnectionPool(ConnectionParam param, int maxCPools, int maxCPP)
   {
      return new ConnectionPool(param, maxCPools, maxCPP, new MailConnectionFactory());
   }

}
