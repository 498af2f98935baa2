package com.ibm.workplace.util.exception;

/**
 * Exception to indicate that an actual access of properties attribute(s)
 * failed.
 */
public class AttributeNotFoundException extends ProductException {
   public AttributeNotFoundException() {
      super();
   }

   public AttributeNotFoundException(String msg) {
      super(msg);
   }

   /**
    * ProductException keeps the cause as an annotation, not as the standard Throwable cause.
    */
   public AttributeNotFoundException(Throwable cause) {
      super(cause);
   }
   public AttributeNotFoundException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
