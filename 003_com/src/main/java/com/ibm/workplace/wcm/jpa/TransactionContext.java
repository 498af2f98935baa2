package com.ibm.workplace.wcm.jpa;

import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.transaction.DefaultTransactionManager;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.PersistenceContextType;
import javax.transaction.Synchronization;

import org.apache.openjpa.persistence.OpenJPAEntityManagerFactory;

/**
 * Transaction context that holds the persistence unit, flush mode and write lock to be used in the duration of a call.
 */
public class TransactionContext 
{
   private static final String CLASS_NAME = TransactionContext.class.getName();
   private static final Logger s_log = WCMLogger.getLogger(TransactionContext.class);
   
   
   private final  FlushModeType m_flushMode;
   protected final PersistenceContextType m_persistenceContextType;
   private boolean m_isTransactionOwner = false;
   private boolean m_writing = false;
   private Lock m_writeLock = new ReentrantLock();
   private boolean m_synced = false;
   
   private  PersistenceUnit<?> m_persistentUnit;
   
   public TransactionContext(PersistenceUnit<?> p_persistentUnit, FlushModeType p_flushMode, PersistenceContextType p_persistenceContextType)
   {
     m_persistentUnit = p_persistentUnit;
     m_flushMode  = p_flushMode;
     m_persistenceContextType = p_persistenceContextType;
   }
   
   
   public TransactionContext(PersistenceUnit<?> p_persistentUnit, FlushModeType p_flushMode, PersistenceContextType p_persistenceContextType, boolean p_isTransactionOwner)
   {
     this(p_persistentUnit, p_flushMode, p_persistenceContextType);
     m_isTransactionOwner = p_isTransactionOwner;
   }
   
   /**
    * Acquires the write lock of this context, waiting if another thread holds it.
    * @return this context.
    */
   public TransactionContext lock() 
   { 
     //NOTE only 1 write operation can be used at a time with the same PU instance on any given thread.
     if(!m_writeLock.tryLock())
     {
        // The lock is reentrant, so tryLock fails only while another thread holds it. The call
        // then blocks with no timeout.
        s_log.log(Level.WARNING, "Failed to lock the thread local persistence unit due to a active write operation on the same persistence unit on another thread." +
        		                   " Will wait for lock." + 
        		                   "Persistence Units should NOT be shared between multiple threads. Address this issue ASAP.");
        
        if(s_log.isLoggable(Level.FINER))
        {
           // A stack dump is written only when FINER logging is enabled.
           Thread.dumpStack(); //TODO discern where the call is coming from and be able to dump that info into a cleaner dump
        }
        //if this is undesired, simply throw a runtime exception
        m_writeLock.lock();
     }          
     return this;     
   }


   public void unlock() 
   {
      // Only the thread holding the lock may call this, otherwise ReentrantLock throws
      // IllegalMonitorStateException.
      m_writeLock.unlock();
   }
   
   /**
    * Performs a given piece of work within a transaction set to active and closed when done.  The work is run
    * utilizing {@link DefaultTransactionManager#doCall(com.ibm.workplace.wcm.util.Callable, Integer)}.
    * The write lock of this context is released when done.
    * 
    * @param p_operation - nonnull operation to perform with this context.
    * 
    * @param p_isWrite - if it is a write operation, a change can be performed on the entity manager and must be finished
    * within the transaction for the database operation to take place.
    * 
    * @param p_timeout - the transaction timeout.
    * 
    * @param p_overridenFlushMode - the flushmode type to utilize on the entity manager while the operation runs.
    *  
    * @return the result of the operation.
    * @throws Exception thrown by the operation or the transaction.
    */
   public <T> T runInTransactionContext(final Operation<T,  TransactionContext> p_operation, final boolean p_isWrite, 
                                                         final Integer p_timeout, final FlushModeType p_overridenFlushMode) throws Exception
   {
      // Callers must call lock() first. The finally below always calls unlock(), which throws if
      // this thread does not hold the lock.
      return DefaultTransactionManager.getInstance().doCall(new Callable<T>()
      {
         public T call() throws Exception
         {
            T result = null;
            boolean done = false;
            boolean commited = false;
            boolean activeTransaction  = false;//one can have read transactions concurrently
            boolean flushmodeSet = false;
            
            // Only the outermost write on this context begins and commits. A nested write, while
            // m_writing is set, runs inside that transaction, and reads never begin one.
            if(!m_writing && p_isWrite)
            {
              m_writing = true;
              activeTransaction = true;
            } 
            try
            {
               //a transaction is only begun for write operations.
               if(activeTransaction)
               {
                 // The timeout is unboxed only for writes, so a null timeout fails only on a
                 // write.
                 m_persistentUnit.begin(p_timeout.intValue());
               }
   
               EntityManager em = m_persistentUnit.getEntityManager();
               FlushModeType persitedFlushMode = em.getFlushMode();
               
               // The flush mode is switched only when it differs, and the finally below restores
               // the previous mode.
               if(persitedFlushMode != p_overridenFlushMode)
               {
                  em.setFlushMode(p_overridenFlushMode);
                  flushmodeSet = true;
               }
               
               try
               {
                   result = p_operation.perform(TransactionContext.this);
                   if(activeTransaction)
                   {
                      // The flag is set before commit() so that if commit throws, the finally sees
                      // committed but not done and rolls back.
                      commited = true;
                      m_persistentUnit.commit();
                   }
                   
                   done = true;
               } 
               catch(Exception e)
               {
                  if (s_log.isLoggable(Level.FINER))
                     s_log.log(Level.SEVERE,e.getMessage(),e);
                  
                  throw e;
               }
               finally
               {
                    try
                    {
                       // An exception from the commit, or from the operation when this context
                       // began the transaction, leaves done false and is rolled back here.
                       if(!done && activeTransaction)
                       {
                          //roll back when the commit failed or the operation failed in our transaction
                          if(commited || m_isTransactionOwner)
                          {
                             try
                             {
                                m_persistentUnit.rollback();
                             }catch(Exception ex)
                             {
                                if (s_log.isLoggable(Level.FINER))
                                   s_log.log(Level.SEVERE,ex.getMessage(),ex);
                                // A rollback failure is rethrown wrapped, in place of the
                                // exception from the commit.
                                throw new RuntimeException(ex);
                             }
                         }
                      }  
                    }finally
                    {
                       if(flushmodeSet)
                       {
                          // The flush mode is restored in a nested finally, so it is reset even
                          // when the rollback throws.
                          em.setFlushMode(persitedFlushMode);
                       }
                    }
               }   
            }finally
            {
               unlock();
               // Only the call that set m_writing clears it, so a nested write does not end the
               // outer write mode.
               if(activeTransaction)
                  m_writing =  false;
            }
             
            return result;
         }
      }, p_timeout);
     
   }
  
  /**
   * Used to allow additional transaction managers to sync up to the respective provider when more than one provider be needed.
   * @throws Exception
   */
 public void sync(boolean p_isTransactionOwner) throws Exception
 {
    // The owner flag changes on every call, but the synchronization is registered at most once per
    // context.
    m_isTransactionOwner = p_isTransactionOwner;
    if(!m_synced)
    {
       //TODO trying to register a callback into a non-tranaction will cause exceptions
       //for example openjpa synchronization
       DefaultTransactionManager.registerSynchronizationForCurrentTran(new EventlogTransactionCallback());
       // The flag is set only after registration succeeds, so a failed registration is retried on
       // the next sync.
       m_synced = true;
    }
 }
 /**
  * Synchronization callback for the current transaction that cleans up the persistence units held in thread local
  * storage after completion.   Hence allowing to spool up a fresh persistence unit for the given thread.
  */
 private static class EventlogTransactionCallback implements Synchronization 
 {
    private static final String LOG_CLASS = EventlogTransactionCallback.class.getName();
   /**
    * No Op
    */
   public void beforeCompletion() {}

   public void afterCompletion(int p_status)
   {
      if(Trace.doTrace(LOG_CLASS))Trace.entering(LOG_CLASS, "afterCompletion(p_status)", p_status);
      // This runs on any completion status, committed or rolled back, and closes and removes this
      // thread's persistence units.
      PersistenceUnits.cleanup();
      if(Trace.doTrace(LOG_CLASS))Trace.exiting(LOG_CLASS, "afterCompletion(p_status)");
   }
 }

 
 
 /**
  * Setting this to false lets the next sync register another callback.
  */
 public void setSynced(boolean synced)
 {
   m_synced = synced;
 }


 public boolean isSynced()
 {
   return m_synced;
 }


 public EntityManager getEntityManager()
 {
   return m_persistentUnit.getEntityManager();
 }


 public FlushModeType getFlushModeType()
 {
   return m_flushMode;
 }


 public boolean isTransactionOwner()
 {
   return m_isTransactionOwner;
 }
 
  
 
 
  /**
   * This returns this so the call can be chained.
   */
  public TransactionContext mark(boolean isTransactionOwner)
  {
    this.m_isTransactionOwner = isTransactionOwner;
    return this;
  }


  public boolean isWriteMode()
  {
    return m_writing;
  }


  /**
   * Setting this to true from outside makes later writes skip their own begin and commit.
   */
  public void setWriteMode(boolean writeMode)
  {
    this.m_writing = writeMode;
  }
 

  public Lock getWriteLock()
  {
    return m_writeLock;
  }
  
  public OpenJPAEntityManagerFactory getEntityManagerFactory()
  {
    return m_persistentUnit.getEntityManagerFactory();
  }
}
