/*
 * A search-layer exception that hands its message, its cause, or both straight to the service
 * exception it extends.
 */
package com.ibm.workplace.wcm.services.siapi;

import com.ibm.workplace.wcm.services.WCMServiceException;

/**
 * This class defines what constitutes a search exception.
 */
public class SearchException extends WCMServiceException {

  private static final long serialVersionUID = 1L;

  public SearchException(String msg) {
    super(msg);
  }

  public SearchException(String msg, Throwable e) {
    super(msg, e);
  }

  public SearchException(Throwable e) {
    super(e);
  }
}
