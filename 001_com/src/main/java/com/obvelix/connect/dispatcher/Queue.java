package com.obvelix.connect.dispatcher;

import java.util.AbstractQueue;
import java.util.EventObject;

/**
 * Queue contract for the dispatchers; an implementation may ignore the priority.
 */
public interface Queue<E>
{
   /**
    * Returns whether the event was accepted.
    */
   public boolean add(EventObject p_eventObj, int p_priority);

   // This method is used by the Dispatcher thread to get the next element in the queue
   // of events to be dispatched. This method will return null if no element exists.
   // NOTE: THIS METHOD DESTROYS THE NEXT ELEMENT ON EVERY CALL.
   // If called by other than the dispatcher thread, an element may be lost.
   public EventObject getNext();

   // This method is used by the Dispacher thread to get the next event in the queue
   // of events to be dispatched. This method will return null if no element exists.
   // NOTE: THIS METHOD DOES NOT DESTROY THE NEXT ELEMENT IN THE QUEUE.
   public EventObject peekNext();

   public boolean isEmpty();

   public void clear();

   /**
    * The backing collection, where an implementation has one.
    */
   public AbstractQueue<E> getQueue();
}
