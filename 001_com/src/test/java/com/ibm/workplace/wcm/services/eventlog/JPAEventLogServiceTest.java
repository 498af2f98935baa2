/*
 * Exercises the event log service through the same calls its callers use. setUp builds the
 * event-log unit on a fresh in-memory H2 database and gives it a transaction provider backed by
 * `LocalUserTransaction`. It registers the unit in `PersistenceUnits`, obtains the service from
 * `WCMServiceManager` with a factory for virtual portals, and creates a portal context named "vp".
 * tearDown resets the unit registry, destroys the services and closes the factory last. The tests
 * save and reload the portal entry, purge it, and commit a save after a write that failed.
 */
package com.ibm.workplace.wcm.services.eventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.selmevio.pluto.control.VirtualPortalImpl;
import com.selmevio.pluto.control.visitor.VirtualPortalEntryFactory;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.managers.EventLogPersistenceUnit;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntryImpl;
import com.ibm.workplace.wcm.factory.EntityFactory;
import com.ibm.workplace.wcm.jpa.PersistenceUnits;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.jpa.TransactionProvider;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.vp.VirtualPortal;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.FlushModeType;
import javax.persistence.Persistence;
import javax.persistence.PersistenceContextType;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The event log service as its callers reach it, over the event log unit on an in-memory
 * database; the user transaction is the entity manager's own, as no container supplies one.
 */
public class JPAEventLogServiceTest
{
   /**
    * Closed last in tearDown, after the services that use it are destroyed.
    */
   private EntityManagerFactory m_factory;

   private JPAEventLogService m_service;

   private VirtualPortalContext m_context;

   @Before
   public void setUp()
   {
      Map<String, String> properties = new HashMap<String, String>();
      properties.put("openjpa.ConnectionDriverName", "org.h2.Driver");
      properties.put("openjpa.ConnectionURL", "jdbc:h2:mem:eventlogservice" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
      properties.put("openjpa.TransactionMode", "local");
      properties.put("openjpa.Log", "none");
      m_factory = Persistence.createEntityManagerFactory(JPAEventLogService.PERSISTENCE_UNIT_NAME, properties);
      // The unit wraps the same factory under the same unit name, with a transaction-scoped
      // context and AUTO flush.
      final EventLogPersistenceUnit unit = new EventLogPersistenceUnit(m_factory, JPAEventLogService.PERSISTENCE_UNIT_NAME,
                                                                       PersistenceContextType.TRANSACTION, FlushModeType.AUTO);
      unit.setTransactionProvider(new TransactionProvider()
      {
         public UserTransaction getUserTransaction()
         {
            // Each call builds a new wrapper over whatever entity manager the unit returns at that
            // moment.
            return new LocalUserTransaction(unit.getEntityManager());
         }
      });
      unit.getTransactionContext().setSynced(true);
      // Registered before the service is fetched below; `resetStores` in tearDown removes it
      // again.
      PersistenceUnits.setPersistenceUnit(EventLogPersistenceUnit.class, unit);

      m_service = WCMServiceManager.getService(JPAEventLogService.class);
      Map<Class, EntityFactory> factories = new HashMap<Class, EntityFactory>();
      factories.put(VirtualPortal.class, new VirtualPortalEntryFactory());
      // Maps the `VirtualPortal` type to the factory for its entries.
      m_service.addTransformerFactory(factories);
      // Only the unique name "vp" is supplied; the object and resource types are null.
      m_context = VirtualPortalContext.createContext(new ObjectID()
      {
         public ObjectType getObjectType()
         {
            return null;
         }

         public ResourceType getResourceType()
         {
            return null;
         }

         public String getUniqueName()
         {
            return "vp";
         }
      });
   }

   @After
   public void tearDown()
   {
      PersistenceUnits.resetStores();
      WCMServiceManager.destroy();
      m_factory.close();
   }

   /**
    * Saves a new portal for the context, then clears the unit's entity manager. The lookup that
    * follows therefore reads the entry from the database rather than returning the instance just
    * saved.
    */
   private VirtualPortalEntry saveAndReload()
   {
      VirtualPortalEntry saved = m_service.save(new VirtualPortalImpl(m_context), m_context, VirtualPortalEntry.class);
      assertNotNull(saved);
      ((EventLogPersistenceUnit) m_service.getPersistenceUnit()).getEntityManager().clear();
      return m_service.getVirtualPortalEntry(m_context);
   }

   @Test
   public void savedPortalEntryIsReadBack()
   {
      // Nothing has been saved yet, so the lookup must find no entry.
      assertNull(m_service.getVirtualPortalEntry(m_context));

      VirtualPortalEntry found = saveAndReload();

      assertNotNull(found);
      assertEquals(m_context.getUniqueID(), found.getShortID());
      assertEquals(VirtualPortal.class, found.getTypeClass());
      // committed: another entity manager sees it too
      assertNotNull(m_factory.createEntityManager().find(VirtualPortalEntryImpl.class, Integer.valueOf(found.getShortID())));
   }

   @Test
   public void purgedPortalEntryIsRemoved()
   {
      VirtualPortalEntry found = saveAndReload();

      // Purging is expected to make `exists` false and the lookup return null.
      m_service.remove(found, ItemState.PURGED, m_context);

      assertFalse(m_service.exists(found, m_context));
      assertNull(m_service.getVirtualPortalEntry(m_context));
   }

   @Test
   public void saveAfterFailedWriteIsCommitted()
   {
      try
      {
         // The action throws, and the test expects `perform` to pass the same
         // `IllegalStateException` on to the caller.
         m_service.perform(new WriteAction<Void>()
         {
            public Void perform(TransactionContext p_context)
            {
               throw new IllegalStateException("write failed");
            }
         });
         fail("the failing write returned");
      }
      catch (IllegalStateException expected)
      {
      }

      VirtualPortalEntry found = saveAndReload();

      // the failed write was rolled back, so this save began and committed its own transaction
      assertNotNull(m_factory.createEntityManager().find(VirtualPortalEntryImpl.class, Integer.valueOf(found.getShortID())));
   }

   /** A user transaction over the entity manager's resource-local transaction. */
   private static class LocalUserTransaction implements UserTransaction
   {
      private final EntityManager m_em;

      LocalUserTransaction(EntityManager em)
      {
         m_em = em;
      }

      public void begin()
      {
         m_em.getTransaction().begin();
      }

      public void commit()
      {
         m_em.getTransaction().commit();
      }

      public void rollback()
      {
         m_em.getTransaction().rollback();
      }

      public void setRollbackOnly()
      {
         m_em.getTransaction().setRollbackOnly();
      }

      public int getStatus()
      {
         // Reports only ACTIVE or NO_TRANSACTION. A transaction marked rollback-only is still
         // active, so it reports ACTIVE.
         return m_em.getTransaction().isActive() ? Status.STATUS_ACTIVE : Status.STATUS_NO_TRANSACTION;
      }

      /**
       * The timeout is ignored.
       */
      public void setTransactionTimeout(int seconds)
      {
      }
   }
}
