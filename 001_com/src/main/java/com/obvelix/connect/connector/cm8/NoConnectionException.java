package com.obvelix.connect.connector.cm8;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

/**
 * Thrown when a CM connection could not be established.
 */
public class NoConnectionException extends ConnectionException {

   /**
    * Constructs an exception with a default error message and no
    * cause.
    */
   public NoConnectionException() {
      // The default text comes from the cm8 resource bundle when the exception is constructed.
      super(ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_CM_CONNECTION_COULD_NOT_BE_ESTABLISHED"));
   }

   /**
   * Constructs an exception from the given String and no cause.
   * @param message The error message text.
   */
   public NoConnectionException(String message) {
      // The text is used as given, with no bundle lookup.
      super(message);
   }
}
