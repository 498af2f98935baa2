/*
 * Declares a named pool that runs Runnable tasks, with sizing, keep-alive and shutdown controls.
 * ThreadPoolFactoryImpl returns a WasThreadPool when GlobalResources.useWasInfrastructure() is
 * true, and a SimpleThreadPool otherwise.
 */
package com.ibm.workplace.util.thread;

public interface ThreadPool
{
    
    public void setMaxThreads( int maxThreads );

    public int getMaxThreads();

    public void setMinThreads( int minThreads );

    public int getMinThreads();

    public void setGrowAsNeeded( boolean growAsNeeded );

    public boolean isGrowAsNeeded();

    public void setKeepAliveTime( long keepAliveTime );

    public long getKeepAliveTime();
    
    public void init();
    
    public void shutDownNow();
    
    public void shutdownAfterProcessingCurrentlyQueuedTasks();
    
    public void interruptAll();
    
    public boolean awaitTerminationAfterShutdown( long maxWaitTime )
      throws InterruptedException;

    public void awaitTerminationAfterShutdown()
      throws InterruptedException;

    /**
     * SimpleThreadPool blocks here while its maximum number of threads are alive, and throws if
     * interrupted during that wait.
     */
    public void execute( Runnable runnable ) 
      throws InterruptedException;

}
