/*
 * Holds one LogMgr for the whole permissions package. It is built once, when the class loads, by
 * wrapping this class's Log in a SilentLog. The private constructor stops instances from being
 * made, so callers such as PermissionModuleImpl reach the shared logger only through get().
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Holds the shared logger of the permissions package.
 */
public class PermissionsLogMgr 
{
   //****************************************************************************
   //
   //  Static Variables
   //
   //****************************************************************************

   private static LogMgr _logger = new SilentLog(Log.get(com.ibm.workplace.elearn.permissions.PermissionsLogMgr.class));

   //****************************************************************************
   //
   //  Constructor(s)
   //
   //****************************************************************************
   
   private PermissionsLogMgr()
   {
   }

   //****************************************************************************
   //
   //  Public Methods
   //
   //****************************************************************************
   
   public static final LogMgr get()
   {
     // Every call returns this same instance; no logger is created per caller.
     return _logger;
   }

} // PermissionsLogMgr
