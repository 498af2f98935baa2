/*
 * Adds no fields; the message-only and message-with-cause constructors pass their arguments
 * straight to ServiceException.
 */
package com.ibm.workplace.util.exception;

public class TransactionCreateException extends ServiceException {
   public TransactionCreateException() {
      super();
   }

   public TransactionCreateException(String msg) {
      super(msg);
   }

   public TransactionCreateException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
