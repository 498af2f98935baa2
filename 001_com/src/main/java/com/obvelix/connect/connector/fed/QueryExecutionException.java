/*
 * Signals a failed query as a ConnectionException whose text comes from the fed resource bundle.
 * The text is a plain message, a formatted one holding the query, or one holding the query and a
 * reason in that order. FEDSearchTemplate.executeSearch raises it with only a cause for CMB errors
 * other than connection failures.
 */
package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

public class QueryExecutionException extends ConnectionException
{

  public QueryExecutionException()
  {
    super(ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_EXECUTE_QUERY"));
  }

  public QueryExecutionException(String query)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_EXECUTE_QUERY_1", new Object[] { query }));
  }

  public QueryExecutionException(Throwable cause)
  {
    super(ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_EXECUTE_QUERY"), cause);
  }

  public QueryExecutionException(String query, Throwable cause)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_EXECUTE_QUERY_1", new Object[] { query }), cause);
  }

  /**
   * The query and reason fill the message's first and second arguments, so swapping them changes
   * the text.
   */
  public QueryExecutionException(String query, String reason, Throwable cause)
  {
    super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_EXECUTE_QUERY_2", new Object[] { query, reason }), cause);
  }

}
