package com.ibm.workplace.wcm.exception;

import com.selmevio.util.ResourceBundleUtils;

/**
 * Localized mapping of exception messages.
 * 
 */
public class ExceptionMessageMapperImpl
{
   public String getMessage(Throwable base, String msg)
   {
      String message = msg;

      // If there is a cause exception then create a formatted
      // message from the basic exception message and the
      // cause exception
      Throwable cause = base.getCause();
      // Only reformatted when there is a cause; otherwise msg is returned as given, even when
      // null.
      if (cause != null)
      {
         if (message == null)
         {
            // A null message is replaced by the localized placeholder so the formatted text always
            // has one.
            message = ResourceBundleUtils.getString(
                  "com.selmevio.util.commons",
                  "COMM_NO_MESSAGE");
         }
         message = ResourceBundleUtils.getFormattedString(
               "com.selmevio.util.commons",
               "COMM_EXCEPTION_MESSAGE_2", message, cause);
      }
      return message;
   }
}
