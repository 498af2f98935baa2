package com.ibm.workplace.wcm.eventlog.managers;

import com.ibm.workplace.wcm.domain.AtomicAction;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntryImpl;
import com.ibm.workplace.wcm.jpa.DefaultPersistenceUnit;
import com.ibm.workplace.wcm.util.log.Trace;

import javax.persistence.EntityManagerFactory;
import javax.persistence.FlushModeType;
import javax.persistence.PersistenceContextType;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * The event log's persistence unit. Its name is this class's name, which is the unit name of
 * META-INF/persistence.xml; PersistenceUnits creates one per thread.
 */
public class EventLogPersistenceUnit extends DefaultPersistenceUnit<EventLogPersistenceUnit>
{
   public static final String CLASS_NAME = EventLogPersistenceUnit.class.getName();

   public EventLogPersistenceUnit(EntityManagerFactory factory, String name, PersistenceContextType contextType,
                                  FlushModeType flushType)
   {
      super(factory, name, contextType, flushType);
   }

   public EventLogPersistenceUnit getPersistenceUnit()
   {
      return this;
   }

   /**
    * Runs the action in this unit's transaction context; a write action runs in a transaction
    * with the given timeout in seconds.
    */
   public <T> T perform(AtomicAction<T> action, int timeout)
   {
      try
      {
         return m_context.lock().runInTransactionContext(action, action instanceof WriteAction,
                                                         Integer.valueOf(timeout), m_context.getFlushModeType());
      }
      catch (RuntimeException e)
      {
         throw e;
      }
      catch (Exception e)
      {
         throw new IllegalStateException(e);
      }
   }

   /**
    * A virtual portal needs its event log rebuilt while it has no entry.
    */
   public boolean isRebuildRequired(int vpId)
   {
      return getEntityManager().find(VirtualPortalEntryImpl.class, Integer.valueOf(vpId)) == null;
   }

   public void rollback()
   {
      UserTransaction tx = getUserTransaction();
      if (tx != null)
      {
         try
         {
            tx.rollback();
         }
         catch (SystemException e)
         {
            Trace.error(CLASS_NAME, e.getMessage(), e);
            throw new IllegalStateException(e);
         }
      }
   }
}
