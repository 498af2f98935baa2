package com.ibm.workplace.wcm.data.activity;

/**
 * CompositeActivityFilter combines implementations and accepts an event as soon as one of them
 * returns true.
 */
public interface ActivityFilter
{

  /**
   * Not all events require filtering, and it is up to the entry to chose to
   * run the defined filters or not. However, this gives the user control over
   * filtering events, so can cut the stream to logs etc however they want.
   * 
   * @param event
   * @return true of the event is valid, or false to reject it.
   */
  public abstract boolean filter(PageActivityEvent event);
}
