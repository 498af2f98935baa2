/*
 * Keeps the event log entries of items, libraries and virtual portals in the JPA unit that
 * PersistenceUnits returns for EventLogPersistenceUnit. Lookups and writes for an item go through
 * the EntityFactory that getFactory picks for the item's type class, from the factories handed to
 * addTransformerFactory, so those must be registered before any lookup can find anything. Every
 * write is wrapped in a WriteAction and run by perform, which locks the unit's transaction context
 * and runs the action in it. Calls without a virtual portal context use the current one, and
 * findByID and remove without one walk every portal that getAllContexts returns.
 */
package com.ibm.workplace.wcm.services.eventlog;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.AtomicAction;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.managers.EventLogPersistenceUnit;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntry;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.VersionEntry;
import com.ibm.workplace.wcm.eventlog.model.VersionEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntryImpl;
import com.ibm.workplace.wcm.factory.EntityFactory;
import com.ibm.workplace.wcm.jpa.DefaultPersistenceUnit;
import com.ibm.workplace.wcm.jpa.JPAEntity;
import com.ibm.workplace.wcm.jpa.PersistenceUnit;
import com.ibm.workplace.wcm.jpa.PersistenceUnits;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.apache.openjpa.persistence.OpenJPAEntityManagerFactory;
import org.apache.openjpa.persistence.criteria.OpenJPACriteriaBuilder;

/**
 * The event log over the thread's EventLogPersistenceUnit. Each core type is stored through the
 * EntityFactory registered for the most specific of its classes; the factories come from
 * addTransformerFactory.
 */
public class JPAEventLogServiceImpl extends AbstractWCMService implements JPAEventLogService
{
   /**
    * Maps each entry interface to its JPA entity class, so that getImplClass can hand the criteria
    * API a class it knows; filled once in the static block and only read afterwards.
    */
   private static final Map<Class<?>, Class<?>> s_entityImpls = new HashMap<Class<?>, Class<?>>();

   static
   {
      s_entityImpls.put(VirtualPortalEntry.class, VirtualPortalEntryImpl.class);
      s_entityImpls.put(LibraryEntry.class, LibraryEntryImpl.class);
      s_entityImpls.put(ControllableEntry.class, ControllableEntryImpl.class);
      s_entityImpls.put(ProjectEntry.class, ProjectEntryImpl.class);
      s_entityImpls.put(SyndicatorEntry.class, SyndicatorEntryImpl.class);
   }

   /**
    * Factories keyed by the core class they handle; every access holds this map's lock, because
    * addTransformerFactory may add keys while getFactory iterates them, and a HashMap changed
    * during iteration throws ConcurrentModificationException.
    */
   private final Map<Class, EntityFactory> m_factories = new HashMap<Class, EntityFactory>();

   /**
    * Only stored and returned here; volatile so a value set on one thread is seen by others
    * without locking.
    */
   private volatile boolean m_rebuildActive = false;

   /**
    * Fetched on every call rather than kept in a field, so each call uses whatever unit
    * PersistenceUnits returns at that moment.
    */
   private EventLogPersistenceUnit getUnit()
   {
      return PersistenceUnits.getPersistenceUnit(EventLogPersistenceUnit.class);
   }

   private VirtualPortalContext getCurrentContext()
   {
      return WCMServiceManager.getService(VirtualPortalMappingService.class)
         .getVirtualPortalContext();
   }

   /**
    * The factory registered for the most specific class the type is assignable to, or null.
    */
   private EntityFactory getFactory(Class<?> p_type)
   {
      // A key wins when it is a supertype of p_type and a subtype of the best so far. Example:
      // keys A and B, B extends A, p_type B; whichever comes first, B ends as best, because
      // A.isAssignableFrom(B) lets B replace A, while B never gives way to A.
      Class best = null;
      if (p_type != null)
      {
         synchronized (m_factories)
         {
            for (Class key : m_factories.keySet())
            {
               if (key.isAssignableFrom(p_type) && (best == null || best.isAssignableFrom(key)))
               {
                  best = key;
               }
            }
            // With no assignable key the result is null, which findByID and exists read as not
            // found.
            return best == null ? null : m_factories.get(best);
         }
      }
      // A null type has no factory.
      return null;
   }

   public <P extends PersistenceUnit<? super P>> P getPersistenceUnit()
   {
      // The cast is unchecked; a P that EventLogPersistenceUnit cannot be assigned to fails with
      // ClassCastException only where the caller stores the result.
      return (P) getUnit();
   }

   public OpenJPAEntityManagerFactory getEntityManagerFactory()
   {
      return getUnit().getEntityManagerFactory();
   }

   public void addTransformerFactory(Map<Class, EntityFactory> map)
   {
      synchronized (m_factories)
      {
         // A key already present gets the newer factory; doing putAll under the lock keeps
         // getFactory from scanning a map halfway through the update.
         m_factories.putAll(map);
      }
   }

   public <E> Class<E> getEntityImpl(Class<? super E> clazz)
   {
      // Returns null for any class not in the static table, the Impl classes included;
      // getImplClass then falls back to the class passed in.
      return (Class<E>) s_entityImpls.get(clazz);
   }

   public VirtualPortalEntry getVirtualPortalEntry(VirtualPortalContext context)
   {
      // The entry's primary key is the context's unique id passed through Integer.valueOf, so it
      // is found directly by key rather than through a factory.
      return findByPrimaryKey(Integer.valueOf(context.getUniqueID()), VirtualPortalEntryImpl.class);
   }

   public VirtualPortalEntry getVirtualPortalEntry()
   {
      return getVirtualPortalEntry(getCurrentContext());
   }

   public LibraryEntry getLibraryEntry(final Library library)
   {
      // A write action, so that a missing entry can be created in the same transaction as the
      // failed lookup.
      return perform(new WriteAction<LibraryEntry>()
      {
         public LibraryEntry perform(TransactionContext p_context)
         {
            EntityFactory factory = getFactory(Library.class);
            // The entry is sought in the current portal, not in a portal the caller chooses.
            LibraryEntry entry = (LibraryEntry) factory.getEntity(library.extractReference(), getCurrentContext());
            // Get or create: an existing entry comes back unchanged, otherwise the factory makes
            // one from the library.
            return entry != null ? entry : (LibraryEntry) factory.create(library);
         }
      });
   }

   public <E extends JPAEntity<?>> E findByPrimaryKey(Object primaryKey, Class<E> entityClass)
   {
      // A null key gives null at once, since EntityManager.find rejects a null primary key with
      // IllegalArgumentException.
      return primaryKey == null ? null : getUnit().getEntityManager().find(entityClass, primaryKey);
   }

   public <E extends JPAEntity<?>> E findByID(Identity<?> identity, VirtualPortalContext vpContext)
   {
      EntityFactory factory = getFactory(identity.getTypeClass());
      // A type with no registered factory gives null instead of an exception.
      return factory == null ? null : (E) factory.getEntity(identity, vpContext);
   }

   public <E extends JPAEntity<?>> E findByID(Identity<?> identity)
   {
      // Portals are tried in getAllContexts order, with the current one last when the service does
      // not list it; the first hit wins, so an item kept in several portals yields only one entry.
      for (VirtualPortalContext context : getAllContexts())
      {
         E entity = findByID(identity, context);
         if (entity != null)
         {
            return entity;
         }
      }
      return null;
   }

   /**
    * The class is that of the core object the entry stands for, or of the entry itself. For a core
    * class, the entry is the one that the factory of that class keeps for the identity: a library is
    * a controllable, and as one it has a controllable's entry beside its library entry.
    */
   public <E extends JPAEntity<?>> E findByID(Identity<?> identity, VirtualPortalContext vpContext, Class<?> clazz)
   {
      E entity = findByID(identity, vpContext);
      // A miss, or an entry already of the wanted class, is returned as it is.
      if (entity == null || clazz.isInstance(entity))
      {
         return entity;
      }
      // When clazz is a supertype of the core class the entry stands for, the entry kept by
      // clazz's own factory is wanted. Example: clazz C, entry type class L extending C; if C and
      // L share a factory the entry found is returned, otherwise C's factory is asked for its
      // entry of the same identity.
      if (entity.getTypeClass() != null && clazz.isAssignableFrom(entity.getTypeClass()))
      {
         EntityFactory factory = getFactory(clazz);
         return factory == getFactory(entity.getTypeClass()) ? entity : (E) factory.getEntity(identity, vpContext);
      }
      // An entry for an unrelated class gives null rather than an entry of the wrong kind.
      return null;
   }

   public boolean exists(Identity<?> identity, VirtualPortalContext vpContext)
   {
      EntityFactory factory = getFactory(identity.getTypeClass());
      // No factory means no entry, so the answer is false without asking anything.
      return factory != null && factory.exists(identity, vpContext);
   }

   public void remove(Identity<?> identity, ItemState state, VirtualPortalContext vpContext)
   {
      // The identity's type must have a registered factory.
      getFactory(identity.getTypeClass()).remove(identity, state, vpContext);
   }

   public void remove(Identity<?> identity, ItemState state)
   {
      for (VirtualPortalContext context : getAllContexts())
      {
         // Checking exists first means the factory's remove is only called in portals that hold an
         // entry for the identity.
         if (exists(identity, context))
         {
            remove(identity, state, context);
         }
      }
   }

   /**
    * The virtual portals the portal lists, and the current one when it is not among them.
    */
   private List<VirtualPortalContext> getAllContexts()
   {
      // Copied into a new list so the current portal can be appended without touching the list the
      // mapping service returned.
      List<VirtualPortalContext> contexts = new ArrayList<VirtualPortalContext>(
         WCMServiceManager.getService(VirtualPortalMappingService.class)
            .getVirtualPortalContexts());
      VirtualPortalContext current = getCurrentContext();
      // contains relies on the context's equals; a current portal already listed is not added
      // twice, and a null one is left out.
      if (current != null && !contexts.contains(current))
      {
         contexts.add(current);
      }
      return contexts;
   }

   public <E extends JPAEntity<?>> E find(Controllable controllable, VirtualPortalContext context, Class<E> entityClazz)
   {
      // The factory is chosen by the core type behind the controllable's reference; the null
      // stands where save passes its transaction context.
      return (E) getFactory(controllable.extractReference().getTypeClass())
         .getEntity(controllable.extractReference(), context, entityClazz, null);
   }

   public List<ControllableEntry> queryControllablesByID(Identity<?> item)
   {
      return queryControllablesByID(item, null);
   }

   /**
    * The entries of the item in every virtual portal, in the given state when one is given.
    */
   public List<ControllableEntry> queryControllablesByID(Identity<?> item, ItemState withState)
   {
      // JPQL over the entity ControllableEntryImpl; the state clause is appended, and its
      // parameter set, only when a state is given, because setting a parameter the query does not
      // declare throws IllegalArgumentException.
      Query query = getUnit().getEntityManager().createQuery("SELECT e FROM ControllableEntryImpl e WHERE e.uuid = :JCRUUID"
                                                             + (withState == null ? "" : " AND e.state = :STATE"));
      // Matched on the item's id alone, so entries from every virtual portal come back.
      query.setParameter("JCRUUID", item.getID());
      if (withState != null)
      {
         query.setParameter("STATE", withState);
      }
      return query.getResultList();
   }

   public <E extends JPAEntity<?>> List<E> query(Class<E> entityClass)
   {
      // Entry interfaces such as LibraryEntry are swapped for their entity class; any other class
      // is used as given.
      Class<E> implClass = getImplClass(entityClass);
      EntityManager em = getUnit().getEntityManager();
      CriteriaQuery<E> query = em.getCriteriaBuilder().createQuery(implClass);
      // Selects every row of the entity, with no condition or order.
      query.select(query.from(implClass));
      return em.createQuery(query).getResultList();
   }

   public <E> List<E> queryByExample(Class<E> entityClass, E example)
   {
      Class<E> implClass = getImplClass(entityClass);
      EntityManager em = getUnit().getEntityManager();
      // The cast to OpenJPA's builder gives access to qbe, which builds the condition from the
      // example object's attribute values.
      OpenJPACriteriaBuilder builder = (OpenJPACriteriaBuilder) em.getCriteriaBuilder();
      CriteriaQuery<E> query = builder.createQuery(implClass);
      Root<E> root = query.from(implClass);
      query.where(builder.qbe(root, example));
      return em.createQuery(query).getResultList();
   }

   private <E> Class<E> getImplClass(Class<E> entityClass)
   {
      Class<E> implClass = getEntityImpl(entityClass);
      return implClass == null ? entityClass : implClass;
   }

   public <E extends JPAEntity<?>> E save(Controllable controllable, VirtualPortalContext context)
   {
      // A null entity class makes save use the factory's two-argument getEntity.
      return save(controllable, context, null);
   }

   public <E extends JPAEntity<?>> E save(Controllable controllable)
   {
      return save(controllable, getCurrentContext());
   }

   public <E extends JPAEntity<?>> E create(Controllable controllable, VirtualPortalContext context, Class<E> entityClazz)
   {
      return (E) getFactory(controllable.extractReference().getTypeClass()).create(controllable);
   }

   /**
    * Updates the entry the controllable has in the context, or creates it when there is none.
    */
   public <E extends JPAEntity<?>> E save(final Controllable controllable, final VirtualPortalContext context,
                                          final Class<E> entityClazz)
   {
      return perform(new WriteAction<E>()
      {
         public E perform(TransactionContext p_context)
         {
            // The lookup and the create or update run in one write transaction, so the entry found
            // is the one updated; with an entity class the factory also gets the transaction
            // context.
            EntityFactory factory = getFactory(controllable.extractReference().getTypeClass());
            Object existing = entityClazz == null ? factory.getEntity(controllable.extractReference(), context)
               : factory.getEntity(controllable.extractReference(), context, entityClazz, p_context);
            // Whatever create or update returns is cast, unchecked, to E.
            return (E) (existing == null ? factory.create(controllable) : factory.update(controllable, existing));
         }
      });
   }

   public void saveVersion(Identity<?> source, Date lockStamp)
   {
      saveVersion(source, lockStamp, getCurrentContext());
   }

   /**
    * Adds the version to the item's entry, or marks it updated when the entry already has it.
    */
   public void saveVersion(final Identity<?> source, final Date lockStamp, final VirtualPortalContext context)
   {
      perform(new WriteAction<Void>()
      {
         public Void perform(TransactionContext p_context)
         {
            // Only an item with a controllable entry in the portal gets a version; otherwise
            // nothing is written.
            ControllableEntry<?> entry = findByID(source, context, ControllableEntry.class);
            if (entry != null)
            {
               // Versions are matched by the lock stamp's milliseconds, so two saves carrying the
               // same stamp touch one version.
               VersionEntry version = entry.findVersion(lockStamp.getTime());
               if (version == null)
               {
                  entry.addVersionEntry(new VersionEntryImpl(lockStamp));
               }
               else
               {
                  // The version is changed in place rather than through the entry, so the entry is
                  // marked dirty as well.
                  version.update();
                  entry.markDirty();
               }
               // The stamp is the time of this call, not the lock stamp, and is set for
               // SyndicationMode.ALL only.
               entry.setLastModified(new Date().getTime(), SyndicationMode.ALL);
            }
            return null;
         }
      });
   }

   /**
    * Sets the state of the entry, and of its version with the given stamp when there is one, and
    * stamps the entry for every syndication mode.
    */
   public <E extends JPAEntity<?>> E alter(final Identity<?> source, final VirtualPortalContext context,
                                           final ItemState newState, final Date refVersion, final Class<E> entityClazz)
   {
      return perform(new WriteAction<E>()
      {
         public E perform(TransactionContext p_context)
         {
            // The source's type must have a registered factory.
            EntityFactory factory = getFactory(source.getTypeClass());
            E entry = (E) (entityClazz == null ? factory.getEntity(source, context)
               : factory.getEntity(source, context, entityClazz, p_context));
            if (entry != null)
            {
               // The entry's state is set even when no version matches the reference stamp.
               entry.setState(newState);
               // A version's state changes only for a controllable entry given a reference stamp,
               // matched by its milliseconds as in saveVersion.
               if (refVersion != null && entry instanceof ControllableEntry)
               {
                  VersionEntry version = ((ControllableEntry<?>) entry).findVersion(refVersion.getTime());
                  if (version != null)
                  {
                     version.setVersionState(newState);
                     ((ControllableEntry<?>) entry).markDirty();
                  }
               }
               // Unlike saveVersion and move, which stamp SyndicationMode.ALL, every value of
               // SyndicationMode is stamped here.
               entry.setLastModified(new Date().getTime(), SyndicationMode.values());
            }
            // Null when the source has no entry in the portal.
            return entry;
         }
      });
   }

   public <E extends JPAEntity<?>> E alter(Identity<?> source, ItemState newState)
   {
      return alter(source, getCurrentContext(), newState);
   }

   public <E extends JPAEntity<?>> E alter(Identity<?> source, VirtualPortalContext context, ItemState newState)
   {
      // With no reference version and no entity class only the entry's own state changes.
      return alter(source, context, newState, null, null);
   }

   public <E extends JPAEntity<?>> E alter(Identity<?> source, VirtualPortalContext context, ItemState newState,
                                           Class<E> entityClazz)
   {
      return alter(source, context, newState, null, entityClazz);
   }

   public <E extends JPAEntity<?>> E alter(Controllable controllable, VirtualPortalContext context,
                                           ItemState newState, Class<E> entityClazz)
   {
      return alter(controllable.extractReference(), context, newState, null, entityClazz);
   }

   /**
    * Leaves a move marker in the source library and puts the entry under its new parent in the
    * target library.
    */
   public void move(final Identity<?> source, final Identity<?> target, final Library sourceLibrary,
                    final Library targetLibrary, final VirtualPortalContext context)
   {
      perform(new WriteAction<Void>()
      {
         public Void perform(TransactionContext p_context)
         {
            // Nothing is moved for a source with no controllable entry in the portal.
            ControllableEntry<?> entry = findByID(source, context, ControllableEntry.class);
            if (entry != null)
            {
               // The marker is created before the library and parent change, so it is built from
               // the entry as it was.
               getFactory(source.getTypeClass()).createMoveMarker(entry);
               if (targetLibrary != null)
               {
                  // getLibraryEntry calls perform again from inside this action, and creates the
                  // target's library entry when it has none.
                  entry.setLibrary(getLibraryEntry(targetLibrary));
               }
               // A null target, or one with no entry in the portal, leaves the parent as it was.
               ControllableEntry<?> parent = target == null ? null
                  : (ControllableEntry<?>) findByID(target, context, ControllableEntry.class);
               if (parent != null)
               {
                  entry.setParent(parent);
               }
               entry.setLastModified(new Date().getTime(), SyndicationMode.ALL);
            }
            return null;
         }
      });
   }

   public void move(Identity<?> source, Identity<?> target, Library sourceLibrary, Library targetLibrary)
   {
      move(source, target, sourceLibrary, targetLibrary, getCurrentContext());
   }

   public <T> T perform(AtomicAction<T> action)
   {
      // Runs with the default timeout and no flush mode of its own.
      return perform(action, DefaultPersistenceUnit.DEFAULT_TRANSACTION_TIMEOUT);
   }

   public <T> T perform(AtomicAction<T> action, FlushModeType defaultFlushMode)
   {
      return perform(action, defaultFlushMode, DefaultPersistenceUnit.DEFAULT_TRANSACTION_TIMEOUT);
   }

   public <T> T perform(AtomicAction<T> action, int transactionTimeout)
   {
      // Goes straight to the unit's perform, which uses the unit's own flush mode.
      return getUnit().perform(action, transactionTimeout);
   }

   /**
    * As the unit's perform, with the given flush mode in place of the unit's own.
    */
   public <T> T perform(AtomicAction<T> action, FlushModeType defaultFlushMode, int transactionTimeout)
   {
      try
      {
         // Whether the action is a WriteAction is passed to the transaction context as a flag,
         // along with the boxed timeout and the flush mode.
         return getUnit().getTransactionContext().lock()
            .runInTransactionContext(action, action instanceof WriteAction, Integer.valueOf(transactionTimeout),
                                     defaultFlushMode);
      }
      catch (RuntimeException e)
      {
         // Runtime exceptions pass through unchanged; checked ones are wrapped in
         // IllegalStateException, since perform declares none.
         throw e;
      }
      catch (Exception e)
      {
         throw new IllegalStateException(e);
      }
   }

   public boolean isRebuildActive()
   {
      return m_rebuildActive;
   }

   public void setRebuildActive(boolean state)
   {
      m_rebuildActive = state;
   }
}
