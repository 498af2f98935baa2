/*
 * A FutureTask that, once run, passes its result to at most one registered FutureCompleteListener.
 * run executes the callable in the calling thread and then reads the outcome, while addListener
 * keeps only the newest listener of the right type.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractListenableFutureTask<V> extends FutureTask<V>
      implements FutureCompleteListener<V>
{
   private static Logger s_log = WCMLogger.getLogger(AbstractListenableFutureTask.class);

   private FutureCompleteListener<V> m_listener = null;
   /**
    * Wait limit for get in run, measured in minutes; since super.run has already finished, get
    * normally returns without waiting.
    */
   private long GET_TIMEOUT = 500;


   public AbstractListenableFutureTask(Callable<V> callable)
   {
      super(callable);
   }

   public void run()
   {
      V result = null;
      try
      {
         super.run();
         // @todo add timeout configuration, and also have it listen for done?
         result = get(GET_TIMEOUT, TimeUnit.MINUTES);
      }
      catch (InterruptedException e)
      {
        s_log.log(Level.FINE, e.getMessage(), e);
      }
      catch (ExecutionException e)
      {
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
      catch (TimeoutException e)
      {
        s_log.log(Level.FINE, e.getMessage(), e);
      }
      finally
      {
         // Called in finally so the listener hears every run; after an interruption, execution
         // failure or timeout it receives null.
         if (m_listener != null)
         {
            m_listener.onComplete(result);
         }
      }
   }

   public void addListener(FutureListener<V> listener)
   {
      if (listener instanceof FutureCompleteListener)
      {
         m_listener = (FutureCompleteListener) listener;
      }
   }
}
