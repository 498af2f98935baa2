/*
 * Adapts the ThreadPool contract onto com.ibm.ws.util.ThreadPool by forwarding each call to one
 * wrapped instance created with 5 minimum and 10 maximum threads. Settings changed through the
 * setters are held only in that wrapped pool, so init reads the current minimum from it to decide
 * how many threads to create up front.
 */
package com.ibm.workplace.util.thread;

public class WasThreadPool
  implements ThreadPool
{
  private com.ibm.ws.util.ThreadPool _tp;
  private static final int DEFAULT_MIN_THREADS = 5;
  private static final int DEFAULT_MAX_THREADS = 10;
  
  protected WasThreadPool( String name )
  {
    // The maximum of 10 matches SimpleThreadPool's default cap.
    _tp = new com.ibm.ws.util.ThreadPool( name, DEFAULT_MIN_THREADS, DEFAULT_MAX_THREADS );
  }
  
  public void setMaxThreads( int maxThreads )
  {
    _tp.setMaximumPoolSize( maxThreads );
  }

  public int getMaxThreads()
  {
    return _tp.getMaximumPoolSize();
  }

  public void setMinThreads( int minThreads )
  {
    _tp.setMinimumPoolSize( minThreads );
  }

  public int getMinThreads()
  {
    return _tp.getMinimumPoolSize();
  }

  public void setGrowAsNeeded( boolean growAsNeeded )
  {
    _tp.setGrowAsNeeded( growAsNeeded );
  }
  
  public boolean isGrowAsNeeded()
  {
    return _tp.isGrowAsNeeded();
  }

  public void setKeepAliveTime( long keepAliveTime )
  {
    _tp.setKeepAliveTime( keepAliveTime );
  }
  
  public long getKeepAliveTime()
  {
    return _tp.getKeepAliveTime();
  }


  public void init()
  {
    // Reads getMinThreads rather than the constant, so a setMinThreads call made before init
    // changes how many threads are created here.
    _tp.createThreads( getMinThreads() );
  }

  public void shutDownNow()
  {
    _tp.shutdownNow();
  }
  
  public void shutdownAfterProcessingCurrentlyQueuedTasks()
  {
    _tp.shutdownAfterProcessingCurrentlyQueuedTasks();
  }

  public void interruptAll()
  {
    _tp.interruptAll();
  }

  public boolean awaitTerminationAfterShutdown( long maxWaitTime )
    throws InterruptedException
  {
    return _tp.awaitTerminationAfterShutdown( maxWaitTime );
  }

  public void awaitTerminationAfterShutdown()
    throws InterruptedException
  {
    _tp.awaitTerminationAfterShutdown();
  }
 
  

  public void execute( Runnable runnable )
    throws InterruptedException
  {
    _tp.execute( runnable );
  }
 
  
  /**
   * For a pool named x at default sizes with three pooled threads this gives [Thread Pool: Name=x
   * Min=5 Max=10 Current=3].
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append( "[Thread Pool:" );
    sb.append( " Name=" );
    sb.append( _tp.getName() );
    sb.append( " Min=" );
    sb.append( _tp.getMinimumPoolSize() );
    sb.append( " Max=" );
    sb.append( _tp.getMaximumPoolSize() );
    sb.append( " Current=" );
    sb.append( _tp.getPoolSize() );
    sb.append( "]" );
    return sb.toString();
  }
  
}
