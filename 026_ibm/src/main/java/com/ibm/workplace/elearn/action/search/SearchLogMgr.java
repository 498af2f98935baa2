/*
 * Gives the search classes one shared LogMgr, created when the class loads and returned by get; it
 * cannot be instantiated.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class SearchLogMgr
{

  private SearchLogMgr()
  {
  }

  public static final LogMgr get()
  {
    return _logger;
  }

  private static LogMgr _logger = Log.get(SearchLogMgr.class);
}
