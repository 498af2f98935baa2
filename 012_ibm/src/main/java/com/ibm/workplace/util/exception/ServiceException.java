package com.ibm.workplace.util.exception;

/**
 * Raised by a service when it can't carry out a request.
 */
public class ServiceException extends ProductException {
   public ServiceException() {
      super();
   }

   public ServiceException(String msg) {
      super(msg);
   }

   public ServiceException(Throwable cause) {
      super(cause);
   }

   public ServiceException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
