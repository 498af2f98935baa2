/*
 * ProductException subtype; the two-argument form stores the throwable as an annotation after the
 * build and time entries.
 */
package com.ibm.workplace.util.exception;

public class ResourceNotFoundException extends ProductException {
   public ResourceNotFoundException() {
      super();
   }
   public ResourceNotFoundException(String msg) {
      super(msg);
   }
   
   public ResourceNotFoundException(String msg, Throwable e) {
      super(msg);
      addAnnotation(e);
   }
}
