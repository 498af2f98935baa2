/*
 * ProductException subtype; the inherited constructors annotate it with build and time, and then
 * with any cause.
 */
package com.ibm.workplace.util.exception;

public class NoSuchEntryException extends ProductException {
   public NoSuchEntryException() {
      super();
   }

   public NoSuchEntryException(String msg) {
      super(msg);
   }

   public NoSuchEntryException(Throwable cause) {
      super(cause);
   }
   public NoSuchEntryException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
