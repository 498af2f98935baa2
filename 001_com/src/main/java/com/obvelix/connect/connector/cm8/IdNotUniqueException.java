package com.obvelix.connect.connector.cm8;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

/**
 * Thrown when more than one document with the specified id is found.
 */
public class IdNotUniqueException extends ConnectionException {

   /**
    * Constructs an exception with a default error message and no
    * cause.
    */
   public IdNotUniqueException() {
      // The default text comes from the cm8 resource bundle when the exception is constructed.
      super(ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_MORE_THAN_ONE_DOCUMENT_WITH_THE_SPECIFIED_ID"));
   }

   /**
   * Constructs an exception from the given String and no cause.
   * @param message The error message text.
   */
   public IdNotUniqueException(String message) {
      // The text is used as given, with no bundle lookup.
      super(message);
   }
}
