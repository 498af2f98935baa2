package com.ibm.workplace.util.exception;

import java.io.PrintWriter;
import java.util.List;

/**
 * A throwable that carries annotations (further messages or nested throwables)
 * which AntThrowableUtil prints after its own stack trace.
 */
public interface AntThrowable
{
   public void addAnnotation(Object ann);

   public List getAnnotations();

   /**
    * Prints the plain stack trace, without the annotations.
    */
   public void superPrintStackTrace(PrintWriter err);
}
