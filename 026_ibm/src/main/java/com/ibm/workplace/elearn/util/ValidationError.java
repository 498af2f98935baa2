/*
 * Pairs an error id with optional message-format arguments; the arguments stay null unless the
 * two-argument constructor is used, and the array is stored as passed.
 */
package com.ibm.workplace.elearn.util;

public class ValidationError {
  private String mErrorId;
  private Object[] mMsgFmtArgs = null;

  public ValidationError(final String errorId) { mErrorId = errorId; }
  public ValidationError(final String errorId, final Object[] msgFmtArgs) { mErrorId = errorId; mMsgFmtArgs = msgFmtArgs; }

  public String getErrorId() { return mErrorId; }

  public Object[] getMsgFormatArgs() { return mMsgFmtArgs; }
}
