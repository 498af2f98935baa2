/*
 * A checked exception holding an annotation list and a logged flag. Its printStackTrace overloads
 * defer to AntThrowableUtil, which calls back into superPrintStackTrace for the standard trace
 * before it prints the annotations.
 */
package com.ibm.workplace.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * An annotatable exception class.
 */
public class AntException extends Exception implements AntThrowable {

   static final long         serialVersionUID = 2248596333227791179L;

   protected transient ArrayList _annotations     = null;
   /**
    * Lets callers mark that this exception was already logged; it starts false and changes only
    * through setIsLogged.
    */
   private boolean              _isLogged;

   public AntException() {
      super();
      _isLogged = false;
   }

   public AntException(String msg) {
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
    * Exposes the inherited printing so AntThrowableUtil can print the plain trace without
    * re-entering the overridden printStackTrace.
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
