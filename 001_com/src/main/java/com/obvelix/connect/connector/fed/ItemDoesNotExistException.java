/*
 * Signals that a linked item is missing, as a ConnectionException whose message comes from the fed
 * resource bundle. The message is either fixed or formatted with the link as its only argument,
 * and the last form also keeps a cause.
 */
package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

public class ItemDoesNotExistException extends ConnectionException
{

  public ItemDoesNotExistException()
  {
    super(ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_ITEM_DOES_NOT_EXIST"));
  }

  public ItemDoesNotExistException(String link)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_ITEM_DOES_NOT_EXIST_1", new Object[] { link }));
  }

  public ItemDoesNotExistException(String link, Throwable cause)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_ITEM_DOES_NOT_EXIST_1", new Object[] { link }), cause);
  }

}
