/*
 * Adapts a lock-free ConcurrentLinkedQueue to the Queue interface with plain FIFO order, so the
 * priority passed to add is ignored.
 */
package com.obvelix.connect.dispatcher;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.AbstractQueue;
import java.util.EventObject;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

public class ConcurrentDispatcherQueue implements Queue<EventObject>
{
   private static Logger s_log = WCMLogger.getLogger(ConcurrentDispatcherQueue.class);

   AbstractQueue<EventObject> m_queue = null;

   public boolean add(EventObject p_eventObj, int priority)
   {
      return getQueue().add(p_eventObj);
   }

   public EventObject getNext()
   {
      // remove throws NoSuchElementException on an empty queue rather than returning null.
      return getQueue().remove();
   }

   public EventObject peekNext()
   {
      return getQueue().peek();
   }

   public boolean isEmpty()
   {
      return getQueue().isEmpty();
   }

   public void clear()
   {
      getQueue().clear();
   }

   public AbstractQueue<EventObject> getQueue()
   {
      // The backing queue is created on first use by any method.
      if (m_queue == null)
      {
         m_queue = new ConcurrentLinkedQueue<EventObject>();
      }

      return m_queue;
   }
}
