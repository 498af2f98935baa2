package com.ibm.workplace.wcm.data.activity;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * Filters events by checking to see if the time taken, in milliseconds, is
 * below a maximum allowed time.
 */
public class TimeActivityFilter implements ActivityFilter
{
  private static Logger s_log         = WCMLogger
                                          .getLogger(TimeActivityFilter.class);

  /**
   * the maximum time, in milliseconds
   */
  private final long    m_maxTime;

  /**
   * Creates a new filter to accept events that take less than maxTime.
   * 
   * @param maxTime
   *          the maximum time, in milliseconds, that an event may take
   */
  public TimeActivityFilter(long maxTime)
  {
    // There is no range check. A value of 0 or less rejects every event whose time is not
    // negative.
    m_maxTime = maxTime;
  }

  public boolean filter(PageActivityEvent event)
  {
    // The comparison is strict, so an event taking exactly m_maxTime ms is rejected. Before
    // finishTimer runs, the time reads 0 and passes any positive maximum.
    return event.getTimeInMillis() < m_maxTime;
  }

}
