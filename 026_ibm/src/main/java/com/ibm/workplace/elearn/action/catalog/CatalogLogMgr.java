/*
 * Holds one static LogMgr for the catalog actions, looked up from Log for the CatalogLogMgr class
 * when the class initializes. get returns that shared instance, and the private constructor
 * prevents instances.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Provides the logger for the catalog actions.
 * 
 *  
 */
public class CatalogLogMgr
{
	private static LogMgr _logger = Log.get(CatalogLogMgr.catalogLogMgrClass != null ? CatalogLogMgr.catalogLogMgrClass
			: (CatalogLogMgr.catalogLogMgrClass = loadClass("com.ibm.workplace.elearn.action.catalog.CatalogLogMgr")));
   
   private CatalogLogMgr()
   {

   }

   public static final LogMgr get()
   {
      return _logger;
   }
   static Class catalogLogMgrClass;

static Class loadClass(String className)
{
	try
	{
		return Class.forName(className);
	}
	catch(ClassNotFoundException e)
	{
		// A missing class is rethrown as NoClassDefFoundError carrying the original exception as
		// its cause.
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
}

}
