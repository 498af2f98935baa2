/*
 * Wraps a failure from the XML helpers along with its cause, whose message, parse line or
 * transform location getMessage folds in, and whose stack trace follows this one when printed.
 */
package com.ibm.workplace.util.xml;

import java.io.PrintStream;

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXParseException;

/**
 * This is an exception to convey problems with the XmlUtil methods.
 */
public class XmlUtilException extends Exception
{
   public XmlUtilException()
   {
      super();
      _rootCause = null;
   }

   public XmlUtilException( String message )
   {
      super( message );
      _rootCause = null;
   }

   public XmlUtilException( String message, Exception rootCause )
   {
      super( message );
      _rootCause = rootCause;
   }

   public String getMessage()
   {
      // With no root cause the message still ends in a newline, e.g. "Bad input\n".
      String message = super.getMessage() + "\n" + ( _rootCause == null ? "" : _rootCause.getMessage() );

      if ( _rootCause instanceof SAXParseException )
      {
         SAXParseException ex = (SAXParseException) _rootCause;
         message = message + "\n" + "** Line " + ex.getLineNumber() + " **";
      }
      else if ( _rootCause instanceof TransformerException )
      {
         TransformerException ex = (TransformerException) _rootCause;
         // A transform cause replaces the whole message, dropping this exception's own text, with
         // the cause's message and location.
         message = ex.getMessageAndLocation();
      }

      return message;
   }

   public void printStackTrace( PrintStream ps )
   {
      super.printStackTrace( ps );
      if ( _rootCause != null )
      {
         // The cause's trace is written after this exception's own trace.
         _rootCause.printStackTrace( ps );
      }
   }

   private Exception _rootCause;
}
