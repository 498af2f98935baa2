/*
 * Resolves, on first use, the persistence table metadata for CmWebServerBean and the column
 * metadata for four of its columns, then hands them out through static getters. Every getter calls
 * initConsts first, which does the lookup and sets _constAvail only after all five assignments
 * succeed.
 */
package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.util.logging.LogMgr;

public abstract class CmWebServerBeanConst {

  public static final String OIDCAPTION = "CMWS";
  public static final String TABLENAME = "CM_WEBSERVER";
  public static final String OID = "oid";
  public static final String CM_PACKAGE_OID = "cm_package_oid";
  public static final String CONTENT_VERSION = "content_version";
  public static final String DEPLOYMENT_STATUS = "deployment_status";
  public static final String DIRECTORY = "directory";

  private static LogMgr _logger = ContentMgrLogMgr.get();
  /**
   * Stays false if initialization throws, so the next getter call retries the whole lookup; until
   * then the getters return null or partly filled values.
   */
  private static boolean _constAvail = false;
  private static TableInfo _TABLEINFO;
  private static ColumnInfo _ciOID;
  private static ColumnInfo _ciCM_PACKAGE_OID;
  private static ColumnInfo _ciCONTENT_VERSION;
  private static ColumnInfo _ciDEPLOYMENT_STATUS;

  public static TableInfo tiTABLEINFO() {
    initConsts();
    return _TABLEINFO;
  }

  public static ColumnInfo ciOID() {
    initConsts();
    return _ciOID;
  }

  public static ColumnInfo ciCM_PACKAGE_OID() {
    initConsts();
    return _ciCM_PACKAGE_OID;
  }

  public static ColumnInfo ciCONTENT_VERSION() {
    initConsts();
    return _ciCONTENT_VERSION;
  }

  public static ColumnInfo ciDEPLOYMENT_STATUS() {
    initConsts();
    return _ciDEPLOYMENT_STATUS;
  }

  private static void initConsts() {
	  
    if (_constAvail) return;

    try {
      // A NoClassDefFoundError from loadClass is an Error, not an Exception, so the catch below
      // does not swallow it and it reaches the getter's caller.
      _TABLEINFO = PMSettings.getPersistenceModule ().getTableInfo(cmWebServerBeanClass != null ? cmWebServerBeanClass : (cmWebServerBeanClass = loadClass("com.ibm.workplace.elearn.contentmanager.CmWebServerBean")));
      _ciOID = _TABLEINFO.getColumn(OID);
      _ciCM_PACKAGE_OID = _TABLEINFO.getColumn(CM_PACKAGE_OID);
      _ciCONTENT_VERSION = _TABLEINFO.getColumn(CONTENT_VERSION);
      _ciDEPLOYMENT_STATUS = _TABLEINFO.getColumn(DEPLOYMENT_STATUS);
      
      _constAvail = true;
    }
    catch (Exception e) {
      // Any exception is only traced at debug level and never rethrown, so callers see the failure
      // only as null metadata.
      if (_logger.isTraceDebugEnabled()) {
        _logger.traceDebug("CmWebServerBeanConst", "initConsts", e.toString());
      }
    }
  }
  
  static Class cmWebServerBeanClass;

  static Class loadClass(String className) {
	try {  
		return Class.forName(className);
	}
	catch(ClassNotFoundException e) {  
		// Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, keeping
		// it as the cause, so callers need no throws clause.
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
  }
  
}
