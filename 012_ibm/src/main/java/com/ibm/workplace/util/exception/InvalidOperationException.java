package com.ibm.workplace.util.exception;

/**
 * Exception to indicate that an operation is not valid.
 */
public class InvalidOperationException extends ServiceException {
   /**
    * Adds no state; both constructors only pass through to ServiceException.
    */
   public InvalidOperationException() {
      super();
   }

   public InvalidOperationException(String msg) {
      super(msg);
   }
}
