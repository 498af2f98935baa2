package com.ibm.workplace.util.exception;

import com.ibm.workplace.interfaces.value.ErrorMessage;
import com.ibm.workplace.interfaces.value.ErrorMessages;
import com.ibm.workplace.util.build.Build;

import java.util.Date;
import java.util.Locale;

/**
 * Exceptions in an Application Product represented by a string
 * and attached annotations. 
 */
public class ProductException extends AntException {
   static final long          serialVersionUID = -2713094092667240850L;

   /**
    * Keys of the default messages in the bundle com.ibm.workplace.util.exception.exceptionUI.
    */
   public static final String DEFAULT_ENDUSER_MESSAGE_KEY = "default.enduser.message";
   public static final String DEFAULT_PROGRAMMER_HEADER_MESSAGE_KEY = "default.programmer.header";
   public static final String DEFAULT_PROGRAMMER_FOOTER_MESSAGE_KEY = "default.programmer.footer";

   /**
    * The localized messages built by ProductExceptionHelper.loadBundle; null when there are none.
    */
   private ErrorMessages errorMessages;

   /**
    * Every constructor adds the build and time annotations first, so a cause added afterwards
    * always follows them.
    */
   public ProductException() {
      super();
      addExtraInfo(this);
   }

   public ProductException(String msg) {
      super(msg);
      addExtraInfo(this);
   }

   public ProductException(Throwable cause) {
      super();
      addExtraInfo(this);
      addAnnotation(cause);
   }
   
   public ProductException(String msg, Throwable cause) {
      super(msg);
      addExtraInfo(this);
      addAnnotation(cause);
   }

   // Always null; causes are kept as annotations
   public Throwable getRootCause() {
      return null;
   }

   public void printFullStackTrace() {
      printStackTrace();
   }

   /**
    * Prints the stack trace, headed by the localized message, and the annotations.
    */
   public void printLocalizedStackTrace(java.io.PrintStream s) {
      printStackTrace(s);
   }

   public void setErrorMessages(ErrorMessages errorMessages) {
      this.errorMessages = errorMessages;
   }

   public boolean hasLocalizedErrorMessages() {
      return errorMessages != null && !errorMessages.getErrorMessages().isEmpty();
   }

   /**
    * The messages for the locale, else for its language, else the English ones; null if none.
    */
   public ErrorMessage getErrorMessage(Locale locale) {
      if (!hasLocalizedErrorMessages())
         return null;
      ErrorMessage msg = errorMessages.getErrorMessage(locale);
      if (msg == null)
         msg = errorMessages.getErrorMessage(new Locale(locale.getLanguage()));
      if (msg == null)
         msg = errorMessages.getErrorMessage(Locale.ENGLISH);
      return msg;
   }

   public String getEndUserMessage(Locale locale) {
      ErrorMessage msg = getErrorMessage(locale);
      return msg == null ? null : msg.getEndUserMessage();
   }

   public String getLwpAdminMessage(Locale locale) {
      ErrorMessage msg = getErrorMessage(locale);
      return msg == null ? null : msg.getLwpAdminMessage();
   }

   public String getErrorCodeNumber() {
      return errorMessages == null ? null : errorMessages.getErrorCodeNumber();
   }

   /**
    * Package-visible so ProductRuntimeException shares it; build comes before time in the
    * annotation list.
    */
   static void addExtraInfo(AntThrowable throwable) {
      addBuildInfo(throwable);
      addTimeInfo(throwable);
   }
   
   static void addBuildInfo(AntThrowable throwable) {
      throwable.addAnnotation("Build:" + Build.getBuildInfo()); 
   }

   static void addTimeInfo(AntThrowable throwable) {
      // Records when the exception was constructed, not when it was thrown or printed.
      throwable.addAnnotation("Time:" + new Date());
   }
}
