package com.ibm.workplace.elearn.service;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Log Manager - owns the log manager singleton and provides util methods
 */
public class ServiceLogMgr
{
   private static LogMgr _logger;
   
   // Static initializer
   static {
	   // This runs once, when the class loads, so every service class shares one LogMgr instance.
	   _logger    = Log.get(ServiceLogMgr.class); 
   }
   
   /**
    * Stop instantiation
    */
   private ServiceLogMgr()
   {
      // empty 
   }
   
   /**
    * Get the log manager singleton
    * @return Log manager singleton
    */
   public static final LogMgr get()
   {
      return(_logger);
   }
}
