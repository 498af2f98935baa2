/*
 * Doubly linked node holding one event for EventQueue, which links next and previous on append and
 * clears previous on the new head after removal.
 */
package com.obvelix.connect.dispatcher;

import java.util.EventObject;

class EventQueueElement
{
   private EventObject m_event;
   private EventQueueElement m_prev;
   private EventQueueElement m_next;

   public EventQueueElement(EventObject _ev)
   {
      m_event = _ev;
      m_next = null;
      m_prev = null;
   }

   public EventQueueElement getNext()
   {
      return m_next;
   }

   public void setNext(EventQueueElement _next)
   {
      m_next = _next;
   }

   public EventQueueElement getPrevious()
   {
      return m_prev;
   }

   public void setPrevious(EventQueueElement _prev)
   {
      m_prev = _prev;
   }

   public EventObject getEvent()
   {
      return m_event;
   }

}
