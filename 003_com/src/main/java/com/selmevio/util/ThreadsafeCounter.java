/*
 * Keeps an int counter behind a private lock object, and every change calls notifyAll so threads
 * blocked in the wait methods wake and recheck. The wait methods block until the value is below a
 * target, and tryIncrementWait pairs that wait with an increment made under the lock.
 */
package com.selmevio.util;

/**
 * A synchronized counter object.
 */
public class ThreadsafeCounter 
{
   private int m_val = 0;
   private final Object m_valLock = new Object();
   public void increment()
   {
      synchronized (m_valLock)
      {
         m_val++;
         m_valLock.notifyAll();
      }
   }

   public void decrement()
   {
      synchronized (m_valLock)
      {
         m_val--;
         m_valLock.notifyAll();
      }
   }

   public int getVal()
   {
      synchronized (m_valLock)
      {
         return m_val;
      }
   }

   public void setVal(int val)
   {
      synchronized (m_valLock)
      {
         m_val = val;
         m_valLock.notifyAll();
      }
   }

   public boolean waitUntilUnder(int targetVal, long timeToWaitMillis) throws InterruptedException
   {
      // The first check is repeated under the lock before the wait, so a value that drops in
      // between is not missed.
      boolean underVal = getVal() < targetVal;
      if (!underVal)
      {
         synchronized (m_valLock)
         {
            if (m_val >= targetVal)
            {
               // This waits once, with no loop, so any notify or spurious wakeup ends it early and
               // the result is only the value seen then; a timeout of 0 waits without limit.
               m_valLock.wait(timeToWaitMillis);
            }
            underVal = (m_val < targetVal);
         }
      }
      return underVal;
   }

   public boolean waitUntilUnder(int targetVal, long timeToWaitMillis, long endTimeMillis)
         throws InterruptedException
   {
      boolean underVal = false;
      // Each pass may wait up to timeToWaitMillis, so the end time can be overshot by that much;
      // an end time already past returns false without checking.
      while (System.currentTimeMillis() < endTimeMillis && !(underVal = waitUntilUnder(
            targetVal, timeToWaitMillis)))
      {
         // keep waiting until under the target or the end time is reached
      }

      return underVal;
   }

   public boolean tryIncrementWait(int targetVal, long timeToWaitMillis)
         throws InterruptedException
   {
      boolean waitedSuccess = waitUntilUnder(targetVal, timeToWaitMillis);
      if (waitedSuccess)
      {
         synchronized (m_valLock)
         {
            // This is rechecked because another thread may increment between the wait and this
            // block: with target 3 and value 2, two callers can both pass the wait, but only the
            // first moves the value to 3.
            waitedSuccess = (m_val < targetVal);
            if (waitedSuccess)
            {
               m_val++;
            }
         }
      }
      return waitedSuccess;
   }

}
