/*
 * Walks every entry container a syndicator has pending, lazily and page by page: first the items
 * of each of its syndicated libraries, then its projects, with both filtered by the same date. The
 * constructor builds one deferred iterator per library plus one for projects and holds them on a
 * stack. hasNext pops the next iterator whenever the current one runs dry. No inner iterator
 * touches the database until it is first asked for an element, so a library is queried only when
 * the walk reaches it. The date, scope and virtual portal are shared by all inner iterators.
 */
package com.selmevio.deployment.query;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.jpql.PagedEntityIterator;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryContainer;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntry;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntryContainer;
import com.ibm.workplace.wcm.eventlog.model.SyndicationLibrary;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * This iterator will allow us to iterate lazily over a large number
 * of items. Rather than retrieving the entire result set in one go
 * it will page it, keeping the number of entities loaded in memory
 * lower at any one time.
 */
public class PendingItemsIterator
  implements Iterator<EntryContainer<? super Controllable>>
{
  private final static String CLASSNAME = PendingItemsIterator.class.getName();

  private final static Logger s_log = WCMLogger.getLogger(PendingItemsIterator.class);  
  
  private final Date m_lastModified;

  /**
   * Inner iterators still waiting to be walked; the project iterator is pushed first, so it sits
   * at the bottom and is reached last.
   */
  private final Stack<Iterator<EntryContainer<? super Controllable>>> libraries;

  private Iterator<EntryContainer<? super Controllable>> m_current = null;
  
  private final VirtualPortalEntry m_vp;
  
  private final ReplicationService.Scope m_scope;

  public PendingItemsIterator(SyndicatorEntry entry, ReplicationService.Scope scope, VirtualPortalEntry vp, Date lastModified)
  {
    m_lastModified = lastModified;
    m_vp = vp;
    m_scope = scope; 
    libraries = new Stack<Iterator<EntryContainer<? super Controllable>>>();
    libraries.push(new LazyProjectIterator(entry, m_lastModified));
    // Raw cast of the library set; each library gets its own deferred paging iterator, pushed
    // above the project iterator, so libraries come out in reverse of the set's iteration order.
    for (SyndicationLibrary library : (Set<SyndicationLibrary>) (Set) entry.getSyndicatedLibraries())
    {
      libraries.push((Iterator<EntryContainer<? super Controllable>>)
                     new LazyPagingIterator(library));
    }
    // Takes the last library pushed, or the project iterator when the syndicator has no libraries,
    // so m_current starts non-null.
    m_current = libraries.pop();
  }
  
  public boolean hasNext()
  {
    if (s_log.isLoggable(Level.FINER)) s_log.entering(CLASSNAME, "hasNext");

    boolean next = false;
    if (m_current == null)
    {
      next = false;
    }
    else if (m_current.hasNext())
    {
      next = true;
    }
    else if (!libraries.empty())
    {
      m_current = libraries.pop();
      next = hasNext();
    }
    else
    {
      next = false;
    }
    if (s_log.isLoggable(Level.FINER)) s_log.exiting(CLASSNAME, "hasNext", next);
    
    return next;
  }

  public EntryContainer<? super Controllable> next()
  {
    EntryContainer<? super Controllable> next = null;
    
    if (m_current == null)
    {
      throw new NoSuchElementException();
    }
    // hasNext also moves m_current past exhausted iterators, so it has to run before
    // m_current.next() to read from the right one.
    if (this.hasNext())
    {
      next = m_current.next();
    }
    return next;
  }

  /*
   * @see java.util.Iterator#remove()
   */
  public void remove()
  {
    throw new UnsupportedOperationException();
  }
  
  /**
   * LazyPagingIterator that will page only when needed.
   */
  private class LazyPagingIterator
    implements Iterator<EntryContainer<? super Controllable>>
  {
    //The SyndicationLibrary to page.
    private final SyndicationLibrary m_library;
    
    /**
     * Built on first use and published through volatile, so the double-checked lock in
     * assertInitialized sees a fully constructed iterator.
     */
    private volatile Iterator<EntryContainer<? super Controllable>> iterator;
    
    public LazyPagingIterator(SyndicationLibrary library)
    {
      m_library = library;
    }

    public boolean hasNext()
    {
      assertInitialized();
      return iterator.hasNext();
    }

    public EntryContainer<? super Controllable> next()
    {
      assertInitialized();
      return iterator.next();
    }
    
    public void remove()
    {
      throw new UnsupportedOperationException();
    }
    
    /*
     *  Check to ensure is initialized.
     */
    private void assertInitialized()
    {
      // Double-checked locking: the unsynchronized test skips the lock once the iterator exists,
      // and the second test inside the lock stops two threads from both creating a
      // PagedEntityIterator.
      if (iterator == null)
      {
        synchronized (this)
        {
          if (iterator == null)
          {                    
            boolean backup = false;
            // backup is true only when the library syndicates in ALL mode and NOVERSIONS is not
            // enabled on the replication service; a LIVE_AND_PROJECTS library, or an ALL library
            // with NOVERSIONS on, gives false.
            if (m_library.getSyndicationMode() == SyndicationMode.ALL
                && !WCMServiceManager.getService(ReplicationService.class).isEnabled(ReplicationService.Modes.NOVERSIONS)) 
            {
              backup = true;
            }   
            iterator = new PagedEntityIterator(m_library, m_scope, 
                                               m_lastModified, backup);
          }
        }
      }
    }
  }

  /**
   * Lazily loads the projects modified since the given date that are
   * associated with a syndicated library.
   */
  private class LazyProjectIterator
    implements Iterator<EntryContainer<? super Controllable>>
  {
    final SyndicatorEntry m_syndicator;
    
    final Date m_date;
    
    /**
     * Filled once from findProjects; unlike the library iterators, the whole project list is
     * loaded in one go rather than paged.
     */
    private volatile Iterator<ControllableEntryContainer<Controllable>> iterator;
    
    public LazyProjectIterator(SyndicatorEntry syndicator, Date date)
    {
      m_date = date;
      m_syndicator = syndicator;
    }    

    /*
     *  Check to ensure is initialized.
     */
    private void assertInitialized()
    {
      if (iterator == null)
      {
        synchronized (this)
        {
          if (iterator == null)
          {       
            // Runs the project query once; later calls reuse the resulting list.
            iterator = findProjects().iterator();
          }
        }
      }
    }

    public boolean hasNext()
    {
      assertInitialized();
      return iterator.hasNext();
    }

    public EntryContainer<? super Controllable> next()
    {
      assertInitialized();
      return iterator.next();
    }

    public void remove()
    {
      throw new UnsupportedOperationException();
    }
    
    /*
     * Returns the matching projects wrapped in containers, or an empty list on failure.
     */
    private List findProjects()
    {
      // With no syndicator the query is skipped and an empty list is returned.
      if (m_syndicator != null)
      {
        try
        {
          final JPAEventLogService els = WCMServiceManager.getService(JPAEventLogService.class);
          // The query runs inside a write action of the event log service, which supplies the
          // transaction context; whatever the action returns becomes the project list.
          return els.perform(new WriteAction<List>()
          {
            public List perform(TransactionContext tCntxt)
            {
              // If the try block fails, the exception is logged and results is still returned:
              // this empty list if getLibrariesForMode throws, otherwise the new list as far as it
              // was filled.
              List results = Collections.emptyList();
              EntityManager em = tCntxt.getEntityManagerFactory().createEntityManager();
              // Enlists the freshly created entity manager in the transaction the action runs
              // under.
              em.joinTransaction();
              try
              {
                // Libraries the syndicator carries in either ALL or LIVE_AND_PROJECTS mode; the
                // set is bound as the LIBRARIES parameter.
                Set<?> libraries = m_syndicator.getLibrariesForMode
                (SyndicationMode.ALL, SyndicationMode.LIVE_AND_PROJECTS);
                results = new ArrayList();
                Query query = em.createNamedQuery("PROJS_WITH_LIBS_SINCE");
                query.setParameter("LIBRARIES", libraries);
                // The date is bound as epoch milliseconds rather than as a Date, and the outer
                // iterator's virtual portal is bound as VP.
                query.setParameter("LASTUPDATE", m_date.getTime());
                query.setParameter("VP", m_vp);
                List resList = query.getResultList();

                
                for (Iterator iter = resList.iterator(); iter.hasNext();)
                {
                  // Each result row is cast to ProjectEntry and wrapped in a
                  // ProjectEntryContainer.
                  ProjectEntry element = (ProjectEntry)iter.next();                

                  results.add(new ProjectEntryContainer(element));
                }                
              }
              catch (Exception e)
              {
                Trace.log(CLASSNAME, Level.SEVERE, e.getMessage(), e);
              }
              finally
              {
                // Clears and then closes the manager on every path, so the loaded entities are
                // detached and not held once the action returns.
                em.clear();
                em.close();
              }
              return results;
            }
          });
        }
        catch (Exception e)
        {
          // A failure of the action itself is logged and falls through to the empty list.
          Trace.log(CLASSNAME, Level.SEVERE, e.getMessage(), e);            
        }
      }
      return Collections.emptyList();
    }
  }
}
