/*
 * Adds no state of its own; each constructor forwards its message and cause unchanged to
 * ServiceException.
 */
package com.ibm.workplace.util.exception;

public class TransactionCommitException extends ServiceException {
   public TransactionCommitException() {
      super();
   }

   public TransactionCommitException(String msg) {
      super(msg);
   }

   public TransactionCommitException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
