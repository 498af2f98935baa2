/*
 * Reads, saves and deletes per-user scoped items through named queries of one persistence unit,
 * matched by user, key, id, type or library. Each public method gets a persistence handle from the
 * static getPersistence, which creates and registers the unit's entity manager factory when none
 * is registered. Saves run in one transaction that looks up the item with find, creating and
 * persisting it when absent, and then set its fields. Deletes hand a bound query to remove, which
 * deletes each match in its own transaction. A WcmPersistenceException in a save or delete rolls
 * the transaction back and is rethrown as IllegalStateException.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.data.transaction.WcmPersistence;
import com.ibm.workplace.wcm.data.transaction.WcmPersistenceException;
import com.ibm.workplace.wcm.data.transaction.WcmTransaction;
import com.ibm.workplace.wcm.jpa.PersistenceUnitTypeConstants;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;

import org.apache.openjpa.persistence.OpenJPAPersistence;

/**
 * Stores and finds the scoped items of users in the scoped items persistence unit. The unit's
 * factory is created on first use unless one is already registered under its name.
 */
public class ScopedItemFacade
{
   /**
    * Used only to log, at FINE, a library lookup that threw.
    */
   private static final Logger s_log = WCMLogger.getLogger(ScopedItemFacade.class);

   /**
    * The one name used both to find a registered factory and to create a new one.
    */
   private static final String UNIT = PersistenceUnitTypeConstants.SCOPED_ITEMS_PERSISTENCE_UNIT;

   public List<ScopedItem> findByKey(String user, String key)
   {
      Query query = getPersistence().getEntityManager().createNamedQuery("SCOPED_ITEMS_BY_KEY");
      query.setParameter("USER", user);
      query.setParameter("KEY", key);
      return query.getResultList();
   }

   /**
    * Wraps the single type in a one-element set so that both overloads share the TYPES query.
    */
   public List<ScopedItem> findByKeyAndType(String user, String key, String type)
   {
      return findByKeyAndType(user, key, Collections.singleton(type));
   }

   public List<ScopedItem> findByKeyAndType(String user, String key, Collection<String> types)
   {
      // TYPES is bound to the whole collection, so the named query tests membership against all
      // the given types at once.
      Query query = getPersistence().getEntityManager().createNamedQuery("SCOPED_ITEMS_BY_KEY_AND_TYPES");
      query.setParameter("USER", user);
      query.setParameter("KEY", key);
      query.setParameter("TYPES", types);
      return query.getResultList();
   }

   /**
    * Adds the item to the user's set, or updates its type and date when the set holds it.
    */
   public void saveScopedItem(String user, String id, String type, String key, Date date)
   {
      // The transaction begins before find, so the lookup, the persist of a new item and the field
      // changes all commit together.
      WcmPersistence persistence = getPersistence();
      WcmTransaction tx = persistence.begin();
      try
      {
         // find never returns null, so this call inserts a new item or updates an existing one.
         ScopedItem item = find(persistence.getEntityManager(), user, key, id);
         item.setControllableType(type);
         item.setLastAccessedDate(date);
         // A failed library lookup yields null rather than an exception, so the item is still
         // saved, with no library.
         item.setLibraryId(getLibraryId(id, type));
         tx.commit();
      }
      catch (WcmPersistenceException e)
      {
         tx.rollback();
         throw new IllegalStateException(e);
      }
   }

   /**
    * Adds the location to the user's set under the md5 of its memento.
    */
   public void saveScopedLocation(String user, String md5Key, String memento, String key)
   {
      WcmPersistence persistence = getPersistence();
      WcmTransaction tx = persistence.begin();
      try
      {
         // Only the memento is set here. md5Key is stored as the item id, which is what
         // deleteFavoriteLocationById later matches.
         find(persistence.getEntityManager(), user, key, md5Key).setMementoJSON(memento);
         tx.commit();
      }
      catch (WcmPersistenceException e)
      {
         tx.rollback();
         throw new IllegalStateException(e);
      }
   }

   /**
    * Uses the same query and parameters as find, so it removes exactly the item that the save
    * methods would update.
    */
   public void deleteItemByUserAndKeyAndId(String user, String key, String id)
   {
      Query query = getPersistence().getEntityManager().createNamedQuery("SCOPED_ITEMS_BY_KEY_AND_ID");
      query.setParameter("USER", user);
      query.setParameter("KEY", key);
      query.setParameter("ID", id);
      remove(query);
   }

   /**
    * Matches on id alone, so a matching item is removed for every user and key.
    */
   public void deleteFavoriteLocationById(String md5Key)
   {
      Query query = getPersistence().getEntityManager().createNamedQuery("SCOPED_ITEMS_BY_ID");
      query.setParameter("ID", md5Key);
      remove(query);
   }

   /**
    * Matches the library id set by saveScopedItem; saveScopedLocation sets none.
    */
   public void deleteByLibraryId(String libraryId)
   {
      Query query = getPersistence().getEntityManager().createNamedQuery("SCOPED_ITEMS_BY_LIBRARY");
      query.setParameter("LIBRARY", libraryId);
      remove(query);
   }

   /**
    * Returns the first match when several exist. The new item is persisted in em, so the caller
    * must already have begun the transaction that stores it at commit.
    */
   private ScopedItem find(EntityManager em, String user, String key, String id)
   {
      Query query = em.createNamedQuery("SCOPED_ITEMS_BY_KEY_AND_ID");
      query.setParameter("USER", user);
      query.setParameter("KEY", key);
      query.setParameter("ID", id);
      List<ScopedItem> found = query.getResultList();
      if (!found.isEmpty())
      {
         return found.get(0);
      }
      ScopedItem item = new ScopedItem(user, key, id);
      em.persist(item);
      return item;
   }

   /**
    * Loads every match and removes it inside one transaction; a WcmPersistenceException rolls back
    * the removals made so far. An empty result commits a transaction with no changes.
    */
   private void remove(Query query)
   {
      WcmPersistence persistence = getPersistence();
      WcmTransaction tx = persistence.begin();
      try
      {
         for (Object item : query.getResultList())
         {
            persistence.getEntityManager().remove(item);
         }
         tx.commit();
      }
      catch (WcmPersistenceException e)
      {
         tx.rollback();
         throw new IllegalStateException(e);
      }
   }

   /**
    * The library of the item, or null when the repository has none for it.
    */
   private String getLibraryId(String id, String type)
   {
      // Any RuntimeException from the service or workspace lookup is logged and turned into null,
      // so a failed lookup never aborts a save.
      try
      {
         Library library = WCMServiceManager.getService(LibraryService.class).getLibraryForID(
            ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), new IdentityReference(id, type));
         return library != null ? library.extractReference().getID() : null;
      }
      catch (RuntimeException e)
      {
         s_log.log(Level.FINE, "no library found for scoped item " + id, e);
         return null;
      }
   }

   /**
    * Synchronized so that two threads can't both find no factory and both create and register one.
    * A new handle is built on each call; after registering, it is built again so that the returned
    * handle sees the new factory.
    */
   private static synchronized WcmPersistence getPersistence()
   {
      WcmPersistence persistence = new WcmPersistence(UNIT);
      if (persistence.getEntityManagerFactory() == null)
      {
         WcmPersistence.registerEntityManagerFactory(UNIT,
            OpenJPAPersistence.cast(Persistence.createEntityManagerFactory(UNIT)), false);
         persistence = new WcmPersistence(UNIT);
      }
      return persistence;
   }
}
