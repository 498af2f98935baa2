package com.ibm.workplace.util.exception;

/**
 * Raised by an operation that this implementation does not offer.
 */
public class NotImplementedException extends ProductException {
   public NotImplementedException(String msg) {
      super(msg);
   }
}
