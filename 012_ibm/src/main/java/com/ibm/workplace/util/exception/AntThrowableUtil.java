/*
 * Static helpers that print an annotated throwable: first its standard trace, then a header line,
 * then each annotation followed by a splitter line. getStackTraceString captures the same output
 * as a String.
 */
package com.ibm.workplace.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

public class AntThrowableUtil implements Serializable {

	static final long serialVersionUID = 5761471566640695446L;

	private static final String ANNOTATION_HEADER = "======== Annotations =======";

	private static final String ANNOTATION_SPLITTER = "----------------------------";
	
   private AntThrowableUtil() { }
   
   public static void printStackTrace(AntThrowable throwable) {
   	printStackTrace(throwable, System.err);
	}

	public static void printStackTrace(AntThrowable throwable, PrintStream err) {
		// The PrintWriter is created with autoflush, so each println reaches the stream promptly.
		printStackTrace(throwable, new PrintWriter(err, true));
	}

	public static void printStackTrace(AntThrowable throwable, PrintWriter err) {
		throwable.superPrintStackTrace(err);
		List annotations = throwable.getAnnotations();
		if (annotations != null) {
			err.println(ANNOTATION_HEADER);
			Iterator iterator = annotations.iterator();
			while (iterator.hasNext()) {
				Object ann = iterator.next();
				// Throwable annotations print full traces, and one that is itself an annotated
				// type nests its own annotation section this way; anything else prints through
				// toString.
				if (ann instanceof Throwable) {
					Throwable tobj = (Throwable)ann;
					tobj.printStackTrace(err);
				} else {
					err.println(ann);
				}
				err.println(ANNOTATION_SPLITTER);
			}
		}
	}
	
   public static String getStackTraceString(AntThrowable throwable) {
      StringWriter writer = new StringWriter(500);
      PrintWriter  pw = new PrintWriter(writer);
      printStackTrace(throwable, pw);
      return writer.toString();
   }
	
}
