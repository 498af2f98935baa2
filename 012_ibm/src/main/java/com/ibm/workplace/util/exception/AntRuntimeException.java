/*
 * Unchecked counterpart of AntException: annotations go into a lazily created transient list, a
 * logged flag is kept, and stack-trace printing is routed through AntThrowableUtil so the
 * annotations follow the trace.
 */
package com.ibm.workplace.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * An annotatable runtime exception class.
 */
public class AntRuntimeException extends RuntimeException implements AntThrowable {
   static final long         serialVersionUID = -9172977997569707267L;

   /**
    * Stays null until the first addAnnotation; getAnnotations then returns null, which
    * AntThrowableUtil treats as having no annotation section.
    */
   protected transient ArrayList _annotations     = null;
   private boolean              _isLogged;

   public AntRuntimeException() {
      super();
      _isLogged = false;
   }

   public AntRuntimeException(String msg) {
      super(msg);
   }

   public void addAnnotation(Object ann) {
      if (_annotations == null) _annotations = new ArrayList();
      _annotations.add(ann);
   }

   public List getAnnotations() {
      return _annotations;
   }

   public boolean getIsLogged() {
      return _isLogged;
   }

   public void setIsLogged(boolean isLogged) {
      _isLogged = isLogged;
   }

   /**
    * Needed by AntThrowableUtil; calling printStackTrace here instead would loop back into
    * AntThrowableUtil.
    */
   public void superPrintStackTrace(PrintWriter err) {
      super.printStackTrace(err);
   }

   public void printStackTrace() {
      AntThrowableUtil.printStackTrace(this);
   }

   public void printStackTrace(PrintWriter err) {
      AntThrowableUtil.printStackTrace(this, err);
   }

   public void printStackTrace(PrintStream err) {
      AntThrowableUtil.printStackTrace(this, err);
   }
}
