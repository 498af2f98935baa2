package com.ibm.workplace.util.thread;

import com.ibm.workplace.util.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Starts a new thread for every task; _max caps how many tracked threads are alive at once.
 */
public class SimpleThreadPool
  implements ThreadPool
{
  private int _max = 10;
  private String _name;
  private ThreadGroup _threadGroup;
  private List _threads = Collections.synchronizedList(new ArrayList());
  
  protected SimpleThreadPool( String name )
  {
    _name = name;
    _threadGroup = new ThreadGroup( _name );
  }
  
  public void setMaxThreads( int maxThreads )
  {
    _max = maxThreads;
  }

  public int getMaxThreads()
  {
    return _max;
  }

  public void setMinThreads( int minThreads )
  {
    // not implemented
  }

  public int getMinThreads()
  {
    return 0;
  }

  public void setGrowAsNeeded( boolean growAsNeeded )
  {
    // not implemented
  }
  
  public boolean isGrowAsNeeded()
  {
    return true;
  }

  public void setKeepAliveTime( long keepAliveTime )
  {
    // not implemented
  }
  
  public long getKeepAliveTime()
  {
    return 0;
  }


  public void init()
  {
    // not implemented
  }

  public void shutDownNow()
  {
    interruptAll();
  }
  
  /**
   * Does not wait for running tasks; it interrupts them just as shutDownNow() does.
   */
  public void shutdownAfterProcessingCurrentlyQueuedTasks()
  {
    interruptAll();
  }

  public void interruptAll()
  {
    synchronized( _threads )
    {
      Iterator ii = _threads.iterator();
      while( ii.hasNext() )
      {
        Thread t = (Thread)ii.next();
        if( t.isAlive() )
          t.interrupt();
      }
    }
  }

  public boolean awaitTerminationAfterShutdown( long maxWaitTime )
  {
    // not implemented
    return false;
  }

  public void awaitTerminationAfterShutdown()
  {
    // not implemented
  }
 
  

  public void execute( Runnable runnable )
    throws InterruptedException
  {
    // Blocks the caller, polling every 50 ms, until a finished thread can be dropped from the
    // list. An interrupt ends the wait with InterruptedException, and the task is not started.
    while( _threads.size() >= _max )
    {
      Thread.sleep( 50 );
      
      // Dead threads are pruned only here, and only once the pool is full.
      for( int x=0; x<_threads.size(); x++ )
      {
        Thread t = (Thread)_threads.get(x);
        if( !t.isAlive() )
        {
          _threads.remove( x );
          x--; // need to go back otherwise you skip one now
        }
      }
    }
    
    Thread thread = new Thread( _threadGroup, runnable );
    if( Platform.getPlatform().isRichClient() )
    {
      thread.setPriority( Thread.NORM_PRIORITY );
      // In the rich client, daemon threads do not keep the JVM alive at exit.
      thread.setDaemon( true );
    }
    thread.start();
    
    _threads.add( thread );
  }
 
}
