/*
 * Unchecked exception with a severity that starts as UNKNOWN and can be reset later. Constructor
 * arguments become annotations placed after the inherited build and time ones.
 */
package com.ibm.workplace.util.exception;

import com.ibm.workplace.util.EnumClass;

/**
 * Exception to indicate issues regarding a particular resource.
 * This exception contains additional data, such as the severity of the issue.
 */
public class ResourceFailureException extends ProductRuntimeException {
   /**
    * The private constructor limits instances to the three constants, each built with the shared
    * Severity EnumClass and its display name.
    */
   public static class Severity extends com.ibm.workplace.util.Enum {

      private static final EnumClass _class = new EnumClass("Severity");

      public static final Severity UNKNOWN = new Severity("Unknown");
      public static final Severity TRANSIENT = new Severity("Transient");
      public static final Severity PERMANENT = new Severity("Permament");

      private Severity(String name) {
         super(_class, name);
      }
   }

   private Severity _severity;
   
   public ResourceFailureException() { 
      super();
      _severity = Severity.UNKNOWN;
   }
   
   public ResourceFailureException(Object annotation) { 
      super();
      addAnnotation(annotation);
      _severity = Severity.UNKNOWN;
   }
   
   /**
    * Both annotations are kept in argument order.
    */
   public ResourceFailureException(Object annotation, Object annotation2) {
      super();
      addAnnotation(annotation);
      addAnnotation(annotation2);
      _severity = Severity.UNKNOWN;
   }

   public void setSeverity(Severity severity) {
      _severity = severity;
   }

   public Severity getSeverity() {
      return _severity;
   }
}
