package com.obvelix.connect.dispatcher;

import java.util.EventObject;

/**
 * Five FIFO queues, one per priority, drained by weighted round robin from MAX down to MIN and
 * then back to MAX.
 */
public class DispatcherQueue
{

   public static final int MIN_EVENT_PRIORITY = 0;
   public static final int LOW_EVENT_PRIORITY = 1;
   public static final int NORMAL_EVENT_PRIORITY = 2;
   public static final int HIGH_EVENT_PRIORITY = 3;
   public static final int MAX_EVENT_PRIORITY = 4;
   public static final int NUM_PRIORITIES = 5; // this must match the number of priorities indexed above (0-n)
   /**
    * How many events are taken in a row from a queue before moving to the next lower one. With
    * these defaults and every queue full, one cycle returns 25 MAX, 15 HIGH, 10 NORMAL, 5 LOW and
    * 1 MIN event, 56 in all.
    */
   private int[] m_priorityRatios = {1, 5, 10, 15, 25}; // this must be an array of size
   // NUM_PRIORITIES
   private int m_currentPriority = MAX_EVENT_PRIORITY;
   private int m_eventPriorityCounter = 0;

   private EventQueue[] m_prQueues = {new EventQueue(), new EventQueue(), new EventQueue(), new EventQueue(), new EventQueue()};

   public DispatcherQueue()
   {
   }

   /**
    * This method is used to add an element to the dispatcher queue.
    *
    * @param   EventObject e
    *        The AWT EventObject that will be scheduled for notification to a listener.
    * @return  boolean
    *        True if the event was added to the appropriate queue. False otherwise.
    */
   public synchronized boolean add(EventObject e, int priority)
   {
      // An out-of-range priority is rejected, not clamped.
      if ((priority < 0) || (priority > MAX_EVENT_PRIORITY))
      {
         return false;
      }

      m_prQueues[priority].addElement(e);
      return true;
   }

   // This method is used by the Dispatcher thread to get the next element in the queue
   // of events to be dispatched. This method will return null if no element exists.
   // NOTE: THIS METHOD DESTROYS THE NEXT ELEMENT ON EVERY CALL.
   // If called by other than the dispatcher thread, an element may be lost.
   public synchronized EventObject getNext()
   {
      EventObject ev = null;

      // At most one pass over the five queues; each empty queue moves the cursor on and resets the
      // count, so null means every queue was empty.
      for (int i = 0; i < NUM_PRIORITIES; i++)
      {
         ev = m_prQueues[m_currentPriority].getElement();

         if (ev == null)
         {
            // this queue is empty, get next priority queue
            m_currentPriority = nextPriorityQueue(m_currentPriority);
            m_eventPriorityCounter = 0;
            continue;

         }
         else
         {
            m_eventPriorityCounter++;
            // if current priority has reached it's ratio to lower priority
            // advance to next priority queue
            // this logic is implemented this way to simulate a cyclic LinkedList
            // with a weight for each element.
            if (m_eventPriorityCounter >= m_priorityRatios[m_currentPriority])
            {
               m_currentPriority = nextPriorityQueue(m_currentPriority);
               m_eventPriorityCounter = 0;
            }
            return ev;
         }
      }

      // if we reach here, no data exists in any queues
      return null;
   }

   // This method is used by the Dispacher thread to get the next event in the queue
   // of events to be dispatched. This method will return null if no element exists.
   // NOTE: THIS METHOD DOES NOT DESTROY THE NEXT ELEMENT IN THE QUEUE.
   public synchronized EventObject peekNext()
   {
      // Looks only at the queue under the cursor, so null does not mean every queue is empty, and
      // the result can differ from what getNext returns.
      return m_prQueues[m_currentPriority].peekElement();
   }

   public synchronized boolean isEmpty()
   {
      for (int i = 0; i < NUM_PRIORITIES; i++)
      {
         if (m_prQueues[i].isEmpty() == false)
         {
            return false;
         }
      }

      return true;
   }

   public synchronized void clear()
   {
      for (int i = 0; i < NUM_PRIORITIES; i++)
      {
         m_prQueues[i].clear();
      }
   }

   /**
    * Needs at least five entries (extras are ignored), each above zero and non-decreasing from MIN
    * to MAX; a rejected array leaves the current ratios unchanged.
    */
   public boolean setPriorityRatios(int[] ratios)
   {
      if (ratios.length < NUM_PRIORITIES)
      {
         return false;
      }

      for (int i = 0; i < NUM_PRIORITIES; i++)
      {
         if (ratios[i] <= 0)
         {
            return false;
         }
      }

      if (!((ratios[MIN_EVENT_PRIORITY] <= ratios[LOW_EVENT_PRIORITY]) && (ratios[LOW_EVENT_PRIORITY] <= ratios[NORMAL_EVENT_PRIORITY])
         && (ratios[NORMAL_EVENT_PRIORITY] <= ratios[HIGH_EVENT_PRIORITY]) && (ratios[HIGH_EVENT_PRIORITY] <= ratios[MAX_EVENT_PRIORITY])))
      {
         return false;
      }

      m_priorityRatios[MIN_EVENT_PRIORITY] = ratios[MIN_EVENT_PRIORITY];
      m_priorityRatios[LOW_EVENT_PRIORITY] = ratios[LOW_EVENT_PRIORITY];
      m_priorityRatios[NORMAL_EVENT_PRIORITY] = ratios[NORMAL_EVENT_PRIORITY];
      m_priorityRatios[HIGH_EVENT_PRIORITY] = ratios[HIGH_EVENT_PRIORITY];
      m_priorityRatios[MAX_EVENT_PRIORITY] = ratios[MAX_EVENT_PRIORITY];

      // initialize current priority queue to top of list
      synchronized (this)
      {
         // Restarts the cycle at MAX so the new ratios apply from a fresh count.
         m_currentPriority = MAX_EVENT_PRIORITY;
         m_eventPriorityCounter = 0;
      }

      return true;
   }

   // This method sets the current queue to the next less prioritized queue.
   // If the current priority is MIN_EVENT_PRIORITY, then set currentPriority
   // to MAX_EVENT_PRIORITY
   private int nextPriorityQueue(int currPr)
   {
      // Steps down one priority, wrapping from MIN back to MAX.
      int nextPr = --currPr;
      if (nextPr < MIN_EVENT_PRIORITY)
      {
         nextPr = MAX_EVENT_PRIORITY;
      }
      return nextPr;
   }

}
