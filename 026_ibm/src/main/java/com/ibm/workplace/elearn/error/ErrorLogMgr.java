/*
 * Builds one LogMgr for this package when the class loads, and get hands back that same shared
 * instance.
 */
package com.ibm.workplace.elearn.error;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class ErrorLogMgr {

  private static LogMgr _logger = null;

  private ErrorLogMgr(){}

  static {
  _logger = Log.get(ErrorLogMgr.class);
  
  }

  public static final LogMgr get() {
	return _logger;
  }
}
