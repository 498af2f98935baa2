package com.ibm.workplace.util.statistics;

/**
 * Measures the time in milliseconds from its start (when it is made, or
 * restarted) to the call of elapsed().
 */
public class StopWatch
{
  private long _start;

  public StopWatch()
  {
    start();
  }

  public void start()
  {
    _start = System.currentTimeMillis();
  }

  public long elapsed()
  {
    return System.currentTimeMillis() - _start;
  }
}
