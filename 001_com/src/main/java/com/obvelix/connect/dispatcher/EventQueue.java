package com.obvelix.connect.dispatcher;

import java.util.EventObject;

/**
 * Doubly linked FIFO: head is next out, tail is last in.
 */
class EventQueue
{

   private EventQueueElement m_head = null;
   private EventQueueElement m_tail = null;

   public EventQueue()
   {

   }

   // This method adds an event onto the tail of the event queue.
   public synchronized void addElement(EventObject ev)
   {
      EventQueueElement eq = new EventQueueElement(ev);

      // Add to the queue
      if (m_head == null)
      { // first element
         // On an empty queue, head and tail are the same node.
         m_head = eq;
         m_tail = m_head;
      }
      else
      { // append to end
         m_tail.setNext(eq);
         eq.setPrevious(m_tail);
         m_tail = eq;
      }
   }

   // This method gets an event from the head of the event queue.
   // NOTE: THIS METHOD DESTROYS THE HEAD ELEMENT ON EVERY CALL.
   // If called by other than the dispatcher thread, an element may be lost.
   public synchronized EventObject getElement()
   {
      EventObject ev = null;

      if (m_head == null)
      {
         return null;
      }

      ev = m_head.getEvent();

      // Remove from the queue
      if (m_head.getNext() != null)
      {
         // more than one element in queue
         m_head = m_head.getNext();
         // Unlinks the removed node from the new head.
         m_head.setPrevious(null);
      }
      else
      {
         // only one element in queue.
         m_head = null;
         // Tail is cleared too, so the next add starts an empty queue.
         m_tail = null;
      }
      return ev;
   }

   public EventObject peekElement()
   {
      if (m_head == null)
      {
         return null;
      }
      return m_head.getEvent();
   }

   public void clear()
   {
      // Drains by repeated removal until the head is null.
      while (getElement() != null)
      {
         // do nothing, just clear out element
      }
   }

   public boolean isEmpty()
   {
      return m_head == null;
   }
}
