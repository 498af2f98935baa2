/*
 * Walks the event log entries of one syndicated library changed after a date, PAGE_SIZE rows per
 * query, and wraps each entry in a ControllableEntryContainer for the library's syndication mode.
 * hasNext loads the first page lazily and loads another page only when the current page is used up
 * and was full. next then hands out entries by index. nextPage takes the query name from the scope
 * and binds LIBRARY, SINCE and, for rebuild queries, REMOVED. m_first advances by each page's
 * size, so each query starts where the last one ended.
 */
package com.ibm.workplace.wcm.eventlog.jpql;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.eventlog.managers.EventLogPersistenceUnit;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryContainer;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.SyndicationLibrary;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.VersionEntry;
import com.ibm.workplace.wcm.jpa.PersistenceUnits;
import com.ibm.workplace.wcm.services.replication.ReplicationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Iterates the entries of one syndicated library changed since a date, a page at a time, through
 * the query the scope names for the library's syndication mode. With backup set, each entry
 * carries the timestamps of its versions made since that date.
 */
public class PagedEntityIterator implements Iterator<EntryContainer<? super Controllable>>
{
   /**
    * A page shorter than this ends the walk. With exactly 500 matches, the walk reads pages of 250
    * and 250, and then an empty third page stops it.
    */
   public static final int PAGE_SIZE = 250;

   /**
    * Bound as REMOVED only in the _REBUILD queries, which leave out entries in these states.
    */
   private static final List<ItemState> REMOVED = Arrays.asList(ItemState.DELETED, ItemState.PURGED, ItemState.EXPUNGED);

   private final SyndicationLibrary m_library;

   private final ReplicationService.Scope m_scope;

   /**
    * Never null, because a null date becomes the epoch. SINCE is then 0, so every entry stamped
    * after 0 matches.
    */
   private final Date m_since;

   private final boolean m_backup;

   private final EntityManager m_em;

   /**
    * Null until the first hasNext call, which triggers the first query.
    */
   private List<ControllableEntry<Controllable>> m_page = null;

   private int m_index = 0;

   /**
    * Offset of the next page in the whole ordered result, sent as the first result of the next
    * query.
    */
   private int m_first = 0;

   public PagedEntityIterator(SyndicationLibrary library, ReplicationService.Scope scope, Date since, boolean backup)
   {
      this(library, scope, since, backup,
           PersistenceUnits.getPersistenceUnit(EventLogPersistenceUnit.class).getEntityManager());
   }

   public PagedEntityIterator(SyndicationLibrary library, ReplicationService.Scope scope, Date since, boolean backup,
                              EntityManager em)
   {
      m_library = library;
      m_scope = scope;
      m_since = since != null ? since : new Date(0L);
      m_backup = backup;
      m_em = em;
   }

   public boolean hasNext()
   {
      // a short page is the last one
      if (m_page == null || (m_index >= m_page.size() && m_page.size() == PAGE_SIZE))
      {
         m_page = nextPage();
         m_index = 0;
      }
      // Once a short page is used up, this stays false on every later call without another query.
      return m_index < m_page.size();
   }

   public EntryContainer<? super Controllable> next()
   {
      if (!hasNext())
      {
         throw new NoSuchElementException();
      }
      ControllableEntry<Controllable> entry = m_page.get(m_index++);
      List<Long> versions = null;
      // Without backup, versions stays null, which the container treats as no versions to send.
      if (m_backup)
      {
         versions = new ArrayList<Long>();
         for (VersionEntry version : entry.getVersions(m_since))
         {
            versions.add(Long.valueOf(version.getVersionTimestamp()));
         }
      }
      return (EntryContainer) new ControllableEntryContainer<Controllable>(entry, m_library.getSyndicationMode(), versions);
   }

   public void remove()
   {
      throw new UnsupportedOperationException();
   }

   private List<ControllableEntry<Controllable>> nextPage()
   {
      String queryName = m_scope.getQuery(m_library.getSyndicationMode());
      Query query = m_em.createNamedQuery(queryName);
      query.setParameter("LIBRARY", m_library.getSyndicatedLibrary());
      query.setParameter("SINCE", Long.valueOf(m_since.getTime()));
      // Only the rebuild queries declare REMOVED; in JPA, setting a parameter that a query lacks
      // throws IllegalArgumentException.
      if (queryName.endsWith("_REBUILD"))
      {
         query.setParameter("REMOVED", REMOVED);
      }
      // Offset paging leans on the queries' ORDER BY timestamp, uuid and type, which gives each
      // row a fixed place across the page queries.
      query.setFirstResult(m_first);
      query.setMaxResults(PAGE_SIZE);
      List<ControllableEntry<Controllable>> page = query.getResultList();
      m_first += page.size();
      return page;
   }
}
