package com.ibm.workplace.wcm.data.activity;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * The composite filter can consist of many filters. An event passes as soon
 * as one of the filters accepts it.
 */
public class CompositeActivityFilter implements ActivityFilter
{
    
  private static Logger s_log = WCMLogger.getLogger(CompositeActivityFilter.class);
    
  private List<ActivityFilter> m_filters = new ArrayList<ActivityFilter>();

  public boolean filter(PageActivityEvent event)
  {
    // An empty filter list rejects every event.
    boolean result = false;

    // The loop stops at the first filter that accepts, so later filters are not called for that
    // event.
    for (Iterator iter = m_filters.iterator(); iter.hasNext()
        && result == false;)
    {
      ActivityFilter filter = (ActivityFilter) iter.next();
      
      result = filter.filter(event);   
    }

    return result;
  }

  public void addFilter(ActivityFilter filter)
  {
    m_filters.add(filter);
  }

  public void removeFilter(ActivityFilter filter)
  {
    m_filters.remove(filter);
  }
}
