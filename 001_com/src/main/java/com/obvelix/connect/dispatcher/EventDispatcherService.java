package com.obvelix.connect.dispatcher;

import com.selmevio.util.InitializationFailedException;

/**
 * Implementation service for firing events to whom ever is interested in it.
 * @param <E> type of events supported.
 */
public interface EventDispatcherService<E>
{
   /**
    * Start event dispatcher service.  Call after construction.
    * @throws InitializationFailedException
    */
   public void start() throws InitializationFailedException;

   /**
    * Stop event dispatcher service.
    */
   public void stop();

   /**
    * Fire priority event.
    */
   public boolean fire(E p_eventObject, int p_priority);

   /**
    * Fire event.
    */
   public boolean fire(E p_eventObject);

   /**
    * Register an associated executable for event.
    */
   public void register(E p_type, Executable p_executable);

   /**
    * Unregister an associated executable for an event.
    */
   public void unregister(E p_type, Executable p_executable);
}
