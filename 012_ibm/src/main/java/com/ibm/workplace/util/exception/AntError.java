/*
 * An Error that carries a list of annotations, which may be plain objects or throwables, and
 * prints them after its normal stack trace through AntThrowableUtil.
 */
package com.ibm.workplace.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * An annotatable error class.
 */
public class AntError extends Error implements AntThrowable {
   static final long         serialVersionUID = -8990224202703121668L;

   /**
    * Created on the first addAnnotation, so getAnnotations returns null until then; transient, so
    * the annotations are dropped when the error is serialized.
    */
   protected transient ArrayList _annotations     = null;

   public AntError() {
      super();
   }

   public AntError(String msg) {
      super(msg);
   }

   /**
    * The wrapped throwable becomes an annotation rather than the Java cause, and the message is
    * fixed.
    */
   public AntError(Throwable e) {
      super("EcsError condition");
      addAnnotation(e);
   }

   public void addAnnotation(Object ann) {
      if (_annotations == null) _annotations = new ArrayList();
      _annotations.add(ann);
   }

   public List getAnnotations() {
      return _annotations;
   }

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
