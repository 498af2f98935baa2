package com.ibm.workplace.util.thread;

/**
 * Defines a utility for managing a group of equal worker threads shared among
 * multiple invoking objects for improved performance. 
 */

public interface ThreadPoolFactory
{
  
  /**
   * ThreadPoolFactoryImpl builds a new pool on each call, even for a name already used.
   */
  public ThreadPool getThreadPool( String name );
  
}
