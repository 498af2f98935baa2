package com.obvelix.connect.connector.content;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

/**
 * Thrown when an attribute cannot be retrieved.
 */
public class AttributeRetrievalException extends ConnectionException {

   /**
    * Constructs an exception with a default error message and no
    * cause.
    */
   public AttributeRetrievalException() {
      // The default text comes from the contentapi bundle, not the cm8 one.
      super(ResourceBundleUtils.getString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE"));
   }

   /**
   * Constructs an exception whose message includes the given String, with no cause.
   * @param message The text inserted into the error message.
   */
   public AttributeRetrievalException(String message) {
      // Unlike the cm8 exceptions, the given text is not the whole message. It fills the single
      // argument of a formatted bundle message.
      super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1", new Object[]{message}));
   }

   /**
    * Constructs an exception whose message includes the given String, with
    * the given cause.
    * @param message The text inserted into the error message.
    * @param cause The cause of the exception
    */
   public AttributeRetrievalException(String message, Throwable cause) {
      // Formats the message the same way as the one-argument constructor, then chains the cause so
      // the original failure can still be traced.
      super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1", new Object[]{message}), cause);
   }
}
