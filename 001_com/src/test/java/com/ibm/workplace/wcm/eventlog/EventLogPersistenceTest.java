/*
 * Checks that event-log entries written through JPA come back from the named queries and the paged
 * iterator that read them. Each test gets a fresh in-memory H2 database. Before each test, setUp
 * commits one virtual portal (ID 7) and one library ("lib-1") in it. `store` adds controllable
 * entries to that library, each in its own committed transaction. The tests then clear the entity
 * manager and query, so results are read from the database rather than from the persistence
 * context. `pendingIds` drains a `PagedEntityIterator` into a list of IDs.
 */
package com.ibm.workplace.wcm.eventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.eventlog.jpql.PagedEntityIterator;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.SyndicationLibraryImpl;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.VersionEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.keys.LibraryEntryID;
import com.ibm.workplace.wcm.services.replication.ReplicationService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The event log's unit on an in-memory database: entries stored and found through the named
 * queries its callers use.
 */
public class EventLogPersistenceTest
{
   /**
    * Built fresh by setUp for each test and closed in tearDown after the entity manager.
    */
   private EntityManagerFactory m_factory;

   /**
    * One application-managed entity manager is shared by setUp, the helpers and the tests. Every
    * write begins and commits its own resource-local transaction on it.
    */
   private EntityManager m_em;

   /**
    * The portal that the library and every stored entry point to.
    */
   private VirtualPortalEntryImpl m_vp;

   private LibraryEntryImpl m_library;

   @Before
   public void setUp()
   {
      Map<String, String> properties = new HashMap<String, String>();
      properties.put("openjpa.ConnectionDriverName", "org.h2.Driver");
      // The `System.nanoTime()` suffix gives each test its own database name, so rows never carry
      // over between tests. `DB_CLOSE_DELAY=-1` keeps the in-memory database alive until the JVM
      // ends, even when no connection is open.
      properties.put("openjpa.ConnectionURL", "jdbc:h2:mem:eventlog" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
      // Local mode means transactions are driven through `getTransaction()`, as every write in
      // this class does, rather than by a container.
      properties.put("openjpa.TransactionMode", "local");
      properties.put("openjpa.Log", "none");
      m_factory = Persistence.createEntityManagerFactory(
         "com.ibm.workplace.wcm.eventlog.managers.EventLogPersistenceUnit", properties);
      m_em = m_factory.createEntityManager();
      m_em.getTransaction().begin();
      m_vp = new VirtualPortalEntryImpl();
      // The syndicator test builds the key `LibraryEntryID("lib-2", 7)` from this ID, so the two
      // must change together.
      m_vp.setID(7);
      m_em.persist(m_vp);
      m_library = new LibraryEntryImpl();
      m_library.setID("lib-1");
      m_library.setName("Web Content");
      m_library.setVp(m_vp);
      m_em.persist(m_library);
      m_em.getTransaction().commit();
   }

   @After
   public void tearDown()
   {
      m_em.close();
      m_factory.close();
   }

   /**
    * Builds an active entry of type `Controllable` in lib-1 and portal 7, commits it and returns
    * it still managed. `workflowState` and `projectId` are the fields the syndication modes filter
    * on: the live test uses 1 for published and 0 for draft. `modified` is in milliseconds and is
    * compared with the `since` date given to `pendingIds`.
    */
   private ControllableEntryImpl<Controllable> store(String id, int workflowState, String projectId, long modified)
   {
      ControllableEntryImpl<Controllable> entry = new ControllableEntryImpl<Controllable>();
      entry.setID(id);
      entry.setType(Controllable.class.getName());
      entry.setName(id);
      entry.setVp(m_vp);
      entry.setLibrary(m_library);
      entry.setWorkflowState(workflowState);
      entry.setProjectid(projectId);
      entry.setState(ItemState.ACTIVE);
      entry.setLastModified(modified, SyndicationMode.ALL);
      m_em.getTransaction().begin();
      m_em.persist(entry);
      m_em.getTransaction().commit();
      return entry;
   }

   /**
    * Collects, in iteration order, the IDs that the iterator yields for lib-1 under the given
    * mode, with scope PARTIAL and the `since` time as a `Date`.
    */
   private List<String> pendingIds(SyndicationMode mode, long since)
   {
      Iterator<EntryContainer<? super Controllable>> iter = new PagedEntityIterator(
         new SyndicationLibraryImpl(m_library, mode), ReplicationService.Scope.PARTIAL, new Date(since), false, m_em);
      List<String> ids = new ArrayList<String>();
      while (iter.hasNext())
      {
         ids.add(iter.next().getID());
      }
      return ids;
   }

   @Test
   public void entryIsFoundByUuidInItsVirtualPortal()
   {
      store("item-1", 1, null, 1000L);
      // Clearing detaches everything, so the library and type checked below are loaded from the
      // database rather than taken from the cached instance.
      m_em.clear();

      Query query = m_em.createNamedQuery("FIND_BY_UUID_FOR_VP");
      query.setParameter("JCRUUID", "item-1");
      // The portal is re-found after the clear so the query parameter is a managed instance.
      query.setParameter("VP", m_em.find(VirtualPortalEntryImpl.class, Integer.valueOf(7)));
      List<ControllableEntry<?>> result = query.getResultList();

      assertEquals(1, result.size());
      assertEquals("lib-1", result.get(0).getLibrary().getID());
      assertEquals(Controllable.class, result.get(0).getTypeClass());
   }

   /**
    * Worked case with `since` = 1000. "old" (modified at 500) is left out in every mode. LIVE
    * keeps only "published" (state 1, no project). LIVE_AND_PROJECTS adds "in-project", for two
    * results, but still leaves out "draft". ALL returns the three entries modified at 2000.
    */
   @Test
   public void liveSyndicationLeavesOutDraftsAndProjectItems()
   {
      store("published", 1, null, 2000L);
      store("draft", 0, null, 2000L);
      store("in-project", 0, "project-1", 2000L);
      store("old", 1, null, 500L);

      assertEquals(List.of("published"), pendingIds(SyndicationMode.LIVE, 1000L));
      List<String> liveAndProjects = pendingIds(SyndicationMode.LIVE_AND_PROJECTS, 1000L);
      assertEquals(2, liveAndProjects.size());
      assertTrue(liveAndProjects.contains("in-project"));
      assertEquals(3, pendingIds(SyndicationMode.ALL, 1000L).size());
   }

   @Test
   public void syndicatorIsFoundByTheLibrariesItSyndicates()
   {
      LibraryEntryImpl liveLibrary = new LibraryEntryImpl();
      liveLibrary.setID("lib-2");
      liveLibrary.setVp(m_vp);
      SyndicatorEntryImpl syndicator = new SyndicatorEntryImpl();
      syndicator.setID("syndicator-1");
      syndicator.setVp(m_vp);
      syndicator.addLibrary(new SyndicationLibraryImpl(m_library, SyndicationMode.ALL));
      syndicator.addLibrary(new SyndicationLibraryImpl(liveLibrary, SyndicationMode.LIVE));
      m_em.getTransaction().begin();
      m_em.persist(liveLibrary);
      m_em.persist(syndicator);
      m_em.getTransaction().commit();
      m_em.clear();

      Query query = m_em.createNamedQuery("FIND_SYNDICATORS_BY_LIBRARY");
      // The library key pairs the library ID with the portal ID 7 set in setUp.
      query.setParameter("LIBRARIES", Set.of(m_em.find(LibraryEntryImpl.class, new LibraryEntryID("lib-2", 7))));
      List<SyndicatorEntry> result = query.getResultList();

      assertEquals(1, result.size());
      // Of the two libraries, only lib-1 is syndicated in ALL or LIVE_AND_PROJECTS; lib-2 is LIVE.
      // After the clear, the reloaded library is a different instance from `m_library`, so this
      // comparison depends on `LibraryEntryImpl.equals`.
      assertEquals(Set.of(m_library),
                   result.get(0).getLibrariesForMode(SyndicationMode.ALL, SyndicationMode.LIVE_AND_PROJECTS));
   }

   @Test
   public void moveMarkerIsStoredBesideTheMovedItem()
   {
      ControllableEntryImpl<Controllable> item = store("moved", 1, null, 1000L);
      // The item is still managed by `m_em`, which was not cleared, so this change is written by
      // the commit below along with the marker.
      item.addVersionEntry(new VersionEntryImpl(new Date(900L)));
      ControllableEntry<?> marker = ControllableEntryImpl.createMoveMarker(item);
      m_em.getTransaction().begin();
      m_em.persist(marker);
      m_em.getTransaction().commit();
      m_em.clear();

      Query query = m_em.createNamedQuery("FIND_BY_UUID_FOR_VP");
      query.setParameter("JCRUUID", "moved");
      query.setParameter("VP", m_vp);
      List<ControllableEntry<?>> result = query.getResultList();

      assertEquals(2, result.size());
      for (ControllableEntry<?> entry : result)
      {
         assertEquals(Controllable.class, entry.getTypeClass());
         assertEquals(1, entry.getVersions().size());
      }
      // Both rows share the UUID "moved" and resolve to `Controllable`, yet their stored type
      // strings differ; this is how the marker is told apart from the item.
      assertFalse(result.get(0).getType().equals(result.get(1).getType()));
   }
}
