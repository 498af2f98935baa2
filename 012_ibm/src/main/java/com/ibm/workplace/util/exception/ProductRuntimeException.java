/*
 * Unchecked exception whose constructors all annotate it with build info and creation time before
 * any annotation the caller supplies.
 */
package com.ibm.workplace.util.exception;

/**
 * Base for runtime exceptions in an Application Product represented by a string
 * and attached annotations. 
 */
public class ProductRuntimeException extends AntRuntimeException {

   static final long serialVersionUID = -4418436077774587670L;
	
   public ProductRuntimeException() {
      super();
      ProductException.addExtraInfo(this);
   }

   public ProductRuntimeException(String msg) {
      super(msg);
      ProductException.addExtraInfo(this);
   }
   
   /**
    * The annotation may be any object; it lands after the Build and Time entries, so it is printed
    * third.
    */
   public ProductRuntimeException(Object annotation) {
      super();
      ProductException.addExtraInfo(this);
      addAnnotation(annotation);
   }

   public ProductRuntimeException(String msg, Object annotation) {
      super(msg);
      ProductException.addExtraInfo(this);
      addAnnotation(annotation);
   }

}
