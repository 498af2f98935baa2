package com.obvelix.connect.connector.cm8;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

/**
 * Thrown when a requested document cannot be found.
 */
public class DocumentNotFoundException extends ConnectionException {

   /**
    * Constructs an exception with a default error message and no
    * cause.
    */
   public DocumentNotFoundException() {
      // The default text comes from the cm8 resource bundle when the exception is constructed.
      super(ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_DOCUMENT_NOT_FOUND"));
   }

   /**
   * Constructs an exception from the given String and no cause.
   * @param message The error message text.
   */
   public DocumentNotFoundException(String message) {
      // The text is used as given, with no bundle lookup.
      super(message);
   }
}
