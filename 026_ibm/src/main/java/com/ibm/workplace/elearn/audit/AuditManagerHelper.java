/*
 * Holds only a class-wide LogMgr taken from AuditLmsLogMgr.get().
 */
package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.util.logging.LogMgr;

public class AuditManagerHelper {
  // needed for logging
  private static LogMgr _logger = AuditLmsLogMgr.get();

}
