/*
 * Reports that an item could not be retrieved, as a ConnectionException whose message is formatted
 * from the fed resource bundle with the item link. Overloads that take a reason switch to a second
 * message key that takes the link and then the reason. Each key has a variant that also carries a
 * cause.
 */
package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

public class ItemRetrievalException extends ConnectionException
{

  public ItemRetrievalException(String link)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_ITEM_1", new Object[] { link }));
  }

  public ItemRetrievalException(String link, String reason)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[] { link, reason }));
  }

  public ItemRetrievalException(String link, Throwable cause)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_ITEM_1", new Object[] { link }), cause);
  }

  public ItemRetrievalException(String link, String reason, Throwable cause)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[] { link, reason }), cause);
  }

}
