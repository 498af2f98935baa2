package com.ibm.workplace.util.thread;

import com.ibm.workplace.util.global.GlobalResources;

/**
 * Implementation for the ThreadPoolFactory interface representing a mechanism
 * for returning reusable ThreadPool objects. 
 * 
 */
public class ThreadPoolFactoryImpl
  implements ThreadPoolFactory
{
  
  /**
   * Default constructor.
   * 
   */
  public ThreadPoolFactoryImpl()
  {
    // do nothing
  }
  
  /** (non-Javadoc)
   * @see com.ibm.workplace.util.thread.ThreadPoolFactory#getThreadPool(String)
   */
  public ThreadPool getThreadPool( String name )
  {
    // Checked on every call, so each pool follows the setting in force when it is requested; every
    // call returns a new pool, even for a repeated name.
    boolean isWas = GlobalResources.useWasInfrastructure();
    
    if( isWas )
      return new WasThreadPool( name );
    
    return new SimpleThreadPool( name );
  }

}
