package com.ibm.workplace.elearn.audit;

/**
 * AuditManagerException is a <b> system Exception </b> raised by the audit
 * framework.
 * 
 */
public class AuditManagerException extends Exception {

  private static final long serialVersionUID = 1L;

  private static final String mMessage = "AuditManager exception";

  /**
   * Construct an AuditManagerException
   * 
   */
  public AuditManagerException() {
    // The no-argument form always carries the fixed text "AuditManager exception". The other
    // constructor passes its message, null included, straight to Exception.
    super(mMessage);
  }

  /**
   * Constructs an AuditMangerException with a specific detailed message as to
   * the purpose of the error.
   * 
   * @param message
   */
  public AuditManagerException(String message) {
    super(message);
  }
}
