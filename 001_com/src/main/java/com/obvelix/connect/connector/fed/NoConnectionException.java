/*
 * Signals a missing connection as a ConnectionException with a message from the fed resource
 * bundle. Giving a connection name selects a formatted message containing it, and each message
 * form has a variant that keeps the cause; FEDSearchTemplate uses the cause form to wrap CMB
 * no-connection errors.
 */
package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

public class NoConnectionException extends ConnectionException
{

  public NoConnectionException()
  {
    super(ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_NO_CONNECTION"));
  }

  public NoConnectionException(String connectionName)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_NO_CONNECTION_1", new Object[] { connectionName }));
  }

  public NoConnectionException(Throwable cause)
  {
    super(ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_NO_CONNECTION"), cause);
  }

  public NoConnectionException(String connectionName, Throwable cause)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_NO_CONNECTION_1", new Object[] { connectionName }), cause);
  }

}
