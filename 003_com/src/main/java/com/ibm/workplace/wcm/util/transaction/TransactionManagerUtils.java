package com.ibm.workplace.wcm.util.transaction;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Status;
import javax.transaction.Synchronization;

/**
 * Utility class for transaction management.
 *
 * @see DefaultTransactionManager
 */
public final class TransactionManagerUtils
{
   private final static Logger s_log = Logger.getLogger(TransactionManagerUtils.class.getName());

   /**
    * Registers a synchronization callback with the current transaction if there is a current transaction. The sync
    * callback will only get executed if the transaction is successfully committed.
    * 
    * @param p_runnable
    *           a simple runnable
    * @throws Exception
    */
   public static void registerSynchronization(final Runnable p_runnable) throws Exception {

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.log(Level.FINER, "Registering synchronization: {0}", p_runnable);
      }

      // Runs the runnable only after a commit; beforeCompletion does nothing.
      Synchronization tags = new Synchronization() {

         @Override
         public void beforeCompletion()
         {
         }

         @Override
         public void afterCompletion(int status)
         {
            // Only execute after the transaction is successfully committed
            if (status != Status.STATUS_COMMITTED)
            {
               return;
            }

            // An exception thrown here is logged and swallowed by the wrapping callback.
            p_runnable.run();
         }

      };
      
      // Throws IllegalStateException when there is no active transaction. The runnable is then
      // neither queued nor run.
      DefaultTransactionManager.registerSynchronization(tags);
   }

   /**
    * Returns false instead of throwing when registration fails, and the runnable is not run. The
    * cause is logged only at FINEST.
    */
   public static boolean tryRegisterSynchronization(Runnable p_runnable) {
      boolean success = false;

      try {
         registerSynchronization(p_runnable);
         success = true;
      } catch (Exception p_e) {
         if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, null, p_e);
         }
      }

      return success;
   }
}
