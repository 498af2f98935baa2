package com.ibm.workplace.util.oid.persist.core;

import com.ibm.workplace.util.lightpersist.DataBackendException;

/**
  *
  * This exception indicates that a concurrent modification has occurred.
  *
  */
public class ConcurrentModificationException
    extends DataBackendException {

  /**
   * The sql text is passed unchanged to DataBackendException.
   */
  public ConcurrentModificationException(String sql) {
    super(sql);
  }
  /**
   * sql, source and cause are all handed to DataBackendException.
   */
  public ConcurrentModificationException(
    String sql,
    Object source,
    Throwable cause) {
    super(sql, source, cause);
  }
}
