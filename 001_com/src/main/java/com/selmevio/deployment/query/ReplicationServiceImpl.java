/*
 * Answers replication questions from the event log and records syndication state changes there.
 * Most public operations wrap their work in a WriteAction run through JPAEventLogService.perform.
 * Inside it they look up syndicator, project or item entries, usually for the current virtual
 * portal, and then either read them through named JPA queries or change their status, directive,
 * state or last-modified time. Mode flags read from configuration in init are kept in a static
 * EnumSet that isEnabled checks; kickstart uses it to skip all work in subscriber-only mode.
 * Library change notifications go to one accumulator per virtual portal context, which is built
 * reflectively on first use. Project pending-state handling chains findProjectsBySyndicator,
 * shouldSetProjectToPending, findSyndicatorsByProject and isProjectValidForSyndicator.
 */
package com.selmevio.deployment.query;

import com.selmevio.deployment.itemgatherer.ItemChangedTask;
import com.selmevio.deployment.itemgatherer.SyndicationTimer;
import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.syndication.business.syndicator.SyndicatorTaskManager;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.action.EntryAction;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicationLibrary;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorDirective;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorStatus;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.jpa.JPAEntity;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.replication.LibraryChangeNotification;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.accumulator.NotificationAccumulator;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;

import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.persistence.FlushModeType;
import javax.persistence.Query;

/***
 * WCM Service encapsulating all API relating to synchronisation/syndication.
 * <p>
 * 
 * The scope of this class is to provide lookup utilities to retrieve
 * Syndicators, Projects and Synchronized items. This class will also use the
 * Scheduler Service to schedule syndication/synchronisation jobs.
 * <p>
 * 
 * The source of all information in this class is the Eventlog.
 * <p>
 */
public class ReplicationServiceImpl implements ReplicationService {

  /**
   * Trace key used by most entering, exiting and log calls in this class; a few methods trace
   * under ReplicationServiceImpl.class or the anonymous action's own class instead.
   */
  public static final String CLASS_NAME = ReplicationServiceImpl.class
      .getName();

  /**
   * Enabled modes, held in a static field so every instance shares one set. The set starts empty,
   * so isEnabled returns false for any mode until init has added it, and nothing here ever removes
   * a mode.
   */
  private static EnumSet<Modes> s_syndicationSettings = EnumSet
      .noneOf(Modes.class);

  /**
   * Accumulators per virtual portal, created lazily inside notifyLibraryChange.
   */
  private Map<VirtualPortalContext, NotificationAccumulator<LibraryChangeNotification>> m_accumulators;

  private Class s_accumulatorClass;
  /**
   * Constructor of the accumulator class, resolved by newAccumulator on its first call and reused
   * for every later virtual portal.
   */
  private Constructor s_accumulatorConstructor;

  /**
   * Only prepares the empty per-portal accumulator map; the mode flags are filled by init, not
   * here.
   */
  public ReplicationServiceImpl() {
    super();

    // Starts empty; notifyLibraryChange adds one entry the first time each virtual portal context
    // sends a notification.
    m_accumulators = new HashMap<VirtualPortalContext, NotificationAccumulator<LibraryChangeNotification>>();
  }

  /**
   * The map argument is not read; each flag comes from WCMConfig with a default. With no
   * configuration, only AUTOMATIC is added, because the inittasks key defaults to true and the
   * other two keys default to false.
   */
  public void init(Map<String, String> map) {

    if (WCMConfig.getBoolean(
        "connect.moduleconfig.syndication.inittasks", true)) {
      s_syndicationSettings.add(Modes.AUTOMATIC);
    }
    if (WCMConfig.getBoolean(
        "deployment.subscriberOnly", false)) {
      s_syndicationSettings.add(Modes.SUBSCRIBERONLY);
    }
    if (WCMConfig.getBoolean(
        "deployment.noVersions", false)) {
      s_syndicationSettings.add(Modes.NOVERSIONS);
    }
  }

  public void destroy() {
  }

  /**
   * Reports the service as available unconditionally; there is no dependency check.
   */
  public boolean isAvailable() {
    return true;
  }

  /**
   * Uses the syndicator's own last update time as the since date, so only items that are pending
   * relative to its last run are returned. The iterator is built inside the WriteAction and handed
   * back to the caller after perform returns.
   */
  public Iterator<?> findItemsBySyndicator(final PlutoSyndicator p_syndicator,
      final Scope p_scope) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "findItemsBySyndicator", new Object[] { p_scope, p_syndicator });
    }

    return (Iterator<?>) WCMServiceManager
        .getService(JPAEventLogService.class).perform(new WriteAction<Iterator<?>>() {

      public Iterator<?> perform(TransactionContext p_tx) {
        JPAEventLogService eventLogService = WCMServiceManager
            .getService(JPAEventLogService.class);
        // Looks the syndicator up by its reference alone, with no virtual portal context. The cast
        // to SyndicatorEntryImpl fails if the event log returns a different SyndicatorEntry type.
        final SyndicatorEntryImpl syndicatorInfo = (SyndicatorEntryImpl) eventLogService
            .findByID(p_syndicator.extractReference());

        VirtualPortalEntry vp = WCMServiceManager
            .getService(JPAEventLogService.class).getVirtualPortalEntry();

        // Builds the iterator from the syndicator entry, scope, portal entry and a since date made
        // from getLastUpdate. For example, a last update of 0 gives the epoch as the since date.
        PendingItemsIterator iter = new PendingItemsIterator(syndicatorInfo, p_scope, vp,
            new Date(syndicatorInfo.getLastUpdate()));

        if (Trace.doTrace(CLASS_NAME)) {
          Trace.exiting(CLASS_NAME, "findItemsBySyndicator", iter);
        }

        return iter;
      }
    }, FlushModeType.COMMIT, 7200);
  }

  /**
   * Get the syndicated/synchronized Items for this syndicator since the
   * specified time.
   * 
   * @param p_syndicator
   *          syndicator whose items are requested
   * @param p_scope
   *          all or update
   * @param p_since
   *          last modified time
   * @return Iterator over the pending items
   */
  public Iterator<?> findItemsBySyndicator(final PlutoSyndicator p_syndicator,
      final Scope p_scope, final Date p_since) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "findItemsBySyndicator", new Object[] { p_syndicator,
          p_since });
    }

    return (Iterator<?>) WCMServiceManager
        .getService(JPAEventLogService.class).perform(new WriteAction<Iterator<?>>() {

      // Same lookup as the one-argument overload, except that the caller picks the since date.
      // processItemsBySyndicator passes null here for any scope other than FULLREBUILD or PARTIAL.
      public Iterator<?> perform(TransactionContext p_tx) {
        JPAEventLogService eventLogService = WCMServiceManager
          .getService(JPAEventLogService.class);
        final SyndicatorEntryImpl syndicatorInfo = (SyndicatorEntryImpl) eventLogService
            .findByID(p_syndicator.extractReference());

        VirtualPortalEntry vp = WCMServiceManager
            .getService(JPAEventLogService.class).getVirtualPortalEntry();
        // p_since is passed through as given, with no null check and no comparison to the
        // syndicator's own timestamps.
        PendingItemsIterator iter = new PendingItemsIterator(syndicatorInfo, p_scope, vp, p_since);

        if (Trace.doTrace(CLASS_NAME)) {
          Trace.exiting(CLASS_NAME, "findItemsBySyndicator", iter);
        }

        return iter;
      }
    }, FlushModeType.COMMIT, 7200);
  }

  /**
   * Chooses a since date from the scope, fetches the matching items through findItemsBySyndicator
   * and passes each one to p_processAction in iterator order. The item fetch opens its own
   * WriteAction while this one is still running.
   */
  @Override
  public void processItemsBySyndicator(final PlutoSyndicator p_syndicator, final Scope p_scope,
      final EntryAction p_processAction) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "processItemsBySyndicator", new Object[] { p_scope, p_syndicator,
          p_processAction });
    }

    WCMServiceManager.getService(JPAEventLogService.class)
        .perform(new WriteAction<Void>() {

          public Void perform(TransactionContext p_tx) {
            Date lastModified = null;

            VirtualPortalContext vpContext = WCMServiceManager
                .getService(VirtualPortalMappingService.class).getVirtualPortalContext();
            // Here the lookup uses the current virtual portal context; the result is only read
            // when the scope is PARTIAL.
            SyndicatorEntry syndicator = (SyndicatorEntry) WCMServiceManager
                .getService(JPAEventLogService.class).findByID(p_syndicator.extractReference(),
                vpContext);

            switch (p_scope) {
            case FULLREBUILD:
              // A date of 0 ms is the epoch, so for a full rebuild every item modified after the
              // epoch qualifies.
              lastModified = new Date(0L);
              break;

            case PARTIAL:
              // For a partial run, the since date is the syndicator's last-modified time, e.g.
              // 1500 ms gives new Date(1500).
              lastModified = new Date(syndicator.getLastModified());
              break;

            default:
              break;
            }
            // Calls the three-argument overload, so lastModified stays null for scopes other than
            // the two handled above.
            Iterator<?> iter = findItemsBySyndicator(p_syndicator, p_scope, lastModified);

            while (iter.hasNext()) {
              // Every element must be an EntryContainer, or the cast throws a ClassCastException
              // and the remaining items are not processed.
              EntryContainer item = (EntryContainer) iter.next();
              p_processAction.process(item);
            }

            if (Trace.doTrace(CLASS_NAME)) {
              Trace.exiting(CLASS_NAME, "processItemsBySyndicator"); //$NON-NLS-1$
            }

            return null;
          }

        }, FlushModeType.COMMIT, 7200);
  }

  /**
   * Get the list of Project projectIds that are being synchronized.
   * <p>
   * 
   * @param p_syndicator
   *          Syndicator
   * @return List of Project ids
   */
  public List<String> findProjectsBySyndicator(final PlutoSyndicator p_syndicator) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace
          .entering(CLASS_NAME, "findProjectsBySyndicator", new Object[] { p_syndicator }); //$NON-NLS-1$
    }

    List<String> projectIdList = WCMServiceManager
        .getService(JPAEventLogService.class).perform(new WriteAction<List<String>>() {

      public List<String> perform(TransactionContext p_context) {
        List<String> projectIdList = Collections.emptyList();

        VirtualPortalContext vpContext = WCMServiceManager
            .getService(VirtualPortalMappingService.class).getVirtualPortalContext();
        SyndicatorEntry syndicator = (SyndicatorEntry) WCMServiceManager
            .getService(JPAEventLogService.class).findByID(p_syndicator.extractReference(),
            vpContext);

        Query projectIdQuery = p_context.getEntityManager().createNamedQuery(
            "FIND_PROJECTS_SYNDICATED_BY");
        // The whole library collection of the syndicator is bound as one parameter, so a single
        // query covers all of its libraries.
        projectIdQuery.setParameter("LIBRARIES", syndicator.getLibraries()); //$NON-NLS-1$
        projectIdList = projectIdQuery.getResultList();

        // A null result becomes an empty list, so callers such as
        // processProjectStatesForSyndicator can iterate over it without a null check.
        if (projectIdList == null) {
          projectIdList = Collections.emptyList();
        }

        if (Trace.doTrace(CLASS_NAME)) {
          Trace.exiting(CLASS_NAME, "findProjectsBySyndicator", projectIdList); //$NON-NLS-1$
        }

        return projectIdList;
      }

    }, FlushModeType.COMMIT, 7200);

    return projectIdList;
  }

  /**
   * Get the list of Syndicators that syndicate this project.
   * <p>
   * 
   * @param p_projectId
   *          Project Identity
   * @return List of Syndicators
   */
  public List<SyndicatorEntry> findSyndicatorsByProject(final String p_projectId) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "findSyndicatorsByProject", new Object[] { p_projectId }); //$NON-NLS-1$
    }

    List<SyndicatorEntry> result = WCMServiceManager
        .getService(JPAEventLogService.class)
        .perform(new WriteAction<List<SyndicatorEntry>>() {

        public List<SyndicatorEntry> perform(TransactionContext p_context) {
          List<SyndicatorEntry> result = new ArrayList<SyndicatorEntry>();
          List<SyndicationMode> modes = new ArrayList<SyndicationMode>();

          VirtualPortalEntry vp = WCMServiceManager
              .getService(JPAEventLogService.class).getVirtualPortalEntry();

          // The MODES parameter holds only ALL and LIVE_AND_PROJECTS; LIVE is not among the values
          // passed.
          modes.add(SyndicationMode.ALL);
          modes.add(SyndicationMode.LIVE_AND_PROJECTS);

          Query projectQuery = p_context.getEntityManager().createNamedQuery("FIND_SYNDICATORS_FOR_PROJECT");
          projectQuery.setParameter("PID", p_projectId);
          // The same portal entry is bound both to VP and to LIBVP.
          projectQuery.setParameter("VP", vp);
          projectQuery.setParameter("MODES", modes);
          projectQuery.setParameter("LIBVP", vp);

          result = projectQuery.getResultList();

          if (Trace.doTrace(CLASS_NAME)) {
            Trace.exiting(CLASS_NAME, "findSyndicatorsByProject", Arrays.toString(result
                .toArray(new SyndicatorEntry[result.size()])));
          }

          return result;
        }

        }, FlushModeType.COMMIT);

    return result;
  }

  /**
   * Get syndicators containing the collection of libraries.
   * <p>
   * 
   * @param p_libraries
   *          libraries to look up
   * @return List of Syndicators
   */
  public List<SyndicatorEntry> findSyndicatorsByLibrary(
      final Collection<? extends LibraryEntry> p_libraries) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "findSyndicatorsByLibrary", new Object[] { p_libraries }); //$NON-NLS-1$
    }

    List<SyndicatorEntry> result = WCMServiceManager
        .getService(JPAEventLogService.class)
        .perform(new WriteAction<List<SyndicatorEntry>>() {

      public List<SyndicatorEntry> perform(TransactionContext p_context) {

        Query libsyndicatorquery =  p_context.getEntityManager().createNamedQuery("FIND_SYNDICATORS_BY_LIBRARY"); //$NON-NLS-1$
        libsyndicatorquery.setParameter("LIBRARIES", p_libraries); //$NON-NLS-1$
        List<SyndicatorEntry> result = libsyndicatorquery.getResultList();

        if (result == null) {
          result = Collections.emptyList();
        }

        if (Trace.doTrace(CLASS_NAME)) {
          Trace.exiting(CLASS_NAME, "findSyndicatorsByLibrary", Arrays.toString(result.toArray())); //$NON-NLS-1$
        }

        return result;
      }

    }, FlushModeType.COMMIT);

    return result;
  }

  /**
   * Reschedules every syndicator in the given virtual portal whose status is not IDLE. The whole
   * pass is skipped when SUBSCRIBERONLY is enabled, and also when the event log reports that a
   * rebuild is active.
   */
  public void kickstart(final VirtualPortalContext vp_context) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "replicateStaleSyndicators", new Object[] { vp_context }); //$NON-NLS-1$
    }

    if (!isEnabled(ReplicationService.Modes.SUBSCRIBERONLY)) {

      WCMServiceManager.getService(JPAEventLogService.class)
      .perform(new WriteAction<Void>() {

        public Void perform(TransactionContext p_context) {

          if (!WCMServiceManager
              .getService(JPAEventLogService.class).isRebuildActive()) {

            // Uses the portal passed in rather than the one from VirtualPortalMappingService, so
            // the caller can check a portal other than the current one.
            VirtualPortalEntry vp = WCMServiceManager
                .getService(JPAEventLogService.class).getVirtualPortalEntry(vp_context);

            Query syndicatorQuery = p_context.getEntityManager().createNamedQuery(
                "FIND_SYNDICATORS_FOR_VP");
            syndicatorQuery.setParameter("VP", vp); //$NON-NLS-1$
            List<SyndicatorEntryImpl> syndicators = syndicatorQuery.getResultList();

            Trace
                .info(ReplicationServiceImpl.class,
                    "Checking for pending, incomplete or stale syndicators in virtual portal " + vp.getID());

            if (syndicators != null) {

              for (SyndicatorEntryImpl syndicatorInfo : syndicators) {

                // Any status other than IDLE counts as potentially stale.
                if (syndicatorInfo.getSyndicatorStatus() != SyndicatorStatus.IDLE) {

                  Trace.info(ReplicationServiceImpl.class, "Syndicator " + syndicatorInfo.getName() + " is potentially stale. Will attempt to initiate replication if automatic replication has been enabled");
                  // The status is set back to IDLE before the run is scheduled. The run then goes
                  // through scheduleSyndication and SyndicationTimer for the same portal context.
                  syndicatorInfo.setSyndicatorStatus(SyndicatorStatus.IDLE);
                  scheduleSyndication(syndicatorInfo, vp_context);

                } else {
                  Trace.info(ReplicationServiceImpl.class, "Syndicator " + syndicatorInfo.getName() + " is upto date");

                }
              }
            }
          }

          return null;
        }
      });
    }

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.exiting(CLASS_NAME, "replicateStaleSyndicators"); //$NON-NLS-1$
    }
  }

  /**
   * Marks the Controllable entry for p_identity in the given portal as failed and sets its
   * last-modified time to now. An identity with no entry is ignored, with no exception and no log
   * message.
   */
  public void fail(final Identity<?> p_identity, final VirtualPortalContext p_vpcontext) {

	    WCMServiceManager.getService(JPAEventLogService.class)
	    .perform(new WriteAction<Void>() {

	      public Void perform(TransactionContext p_tx) {

	        if (Trace.doTrace(CLASS_NAME)) {
	          Trace.entering(CLASS_NAME, "fail", new Object[] { p_identity, p_tx });
	        }

	        final ControllableEntry item = (ControllableEntry) WCMServiceManager
	            .getService(JPAEventLogService.class).findByID(p_identity, p_vpcontext, Controllable.class);

	        if( item != null) {
	          item.setFailedToSyndicate(true);
	          // Passes an empty SyndicationMode array, unlike updateSyndicatorLastUpdate, which
	          // passes every mode.
	          item.setLastModified(new java.util.Date().getTime(), new SyndicationMode[0]);
	        }

	        if (Trace.doTrace(CLASS_NAME)) {
	          Trace.exiting(CLASS_NAME, "fail");
	        }

	        return null;
	      }
	    });
  }

  /**
   * Returns false when any item of the project in the current portal is newer than the
   * syndicator's last update. For example, a most recent item time of 2000 ms against a last
   * update of 1500 ms gives false, while equal times give true.
   */
  public boolean isProjectValidForSyndicator(final SyndicatorEntry p_syndicatorEntry,
      final String p_projectId) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "isProjectValidForSyndicator", new Object[] {
          p_syndicatorEntry, p_projectId });
    }

    return WCMServiceManager
        .getService(JPAEventLogService.class).perform(new WriteAction<Boolean>() {

      public Boolean perform(TransactionContext p_tx) {
        boolean result = true;

        VirtualPortalContext vpContext = WCMServiceManager
          .getService(VirtualPortalMappingService.class).getVirtualPortalContext();
        VirtualPortalEntry vp = WCMServiceManager
          .getService(JPAEventLogService.class).getVirtualPortalEntry(vpContext);

        Query query = p_tx.getEntityManager().createNamedQuery("FIND_MOST_RECENT_ITEM");
        query.setParameter("PID", p_projectId); //$NON-NLS-1$
        query.setParameter("VP", vp); //$NON-NLS-1$
        // The single result is unboxed in the comparison below, so the query has to return a value
        // for the project.
        Long maxTime = (Long) query.getSingleResult();

        if (maxTime > p_syndicatorEntry.getLastUpdate()) {
          result = false;
        }

        if (Trace.doTrace(CLASS_NAME, Level.FINEST)) {
          Trace.finest(CLASS_NAME, "Max time is {0} , syndicator last update is: {1}",
              new Object[] { maxTime, p_syndicatorEntry.getLastUpdate() });
        }

        if (Trace.doTrace(CLASS_NAME)) {
          Trace.exiting(CLASS_NAME, "isProjectValidForSyndicator", Boolean.valueOf(result));
        }

        return Boolean.valueOf(result);
      }
    }).booleanValue();
  }

  /**
   * Clears the failed flag, reactivates the item and resets its lastModified time.
   */
  public boolean retryFailed(final Identity<?> p_identity) {

    Boolean result = WCMServiceManager
        .getService(JPAEventLogService.class).perform(new WriteAction<Boolean>() {

      public Boolean perform(TransactionContext p_tx) {
        boolean result = true;

        if (Trace.doTrace(CLASS_NAME)) {
          Trace.entering(CLASS_NAME, "retryFailed", new Object[] { p_identity });
        }

        VirtualPortalContext vpContext = WCMServiceManager
            .getService(VirtualPortalMappingService.class).getVirtualPortalContext();

        // These fine-level trace calls are keyed on the anonymous WriteAction's class, not on
        // CLASS_NAME, so they depend on a different trace setting from the exiting call below.
        if (Trace.doTrace(this.getClass())) {
          Trace.fine(this.getClass(), "Identity class: " + p_identity.getTypeClass());
        }

        JPAEntity item = WCMServiceManager.getService(JPAEventLogService.class)
            .findByID(p_identity, vpContext);

        if( item != null) {

          // Only ControllableEntry instances carry a failed flag; other entity types skip this
          // step but still get the state and time updates.
          if( item instanceof ControllableEntry) {
            ((ControllableEntry) item).setFailedToSyndicate(false);
          }

          if (Trace.doTrace(this.getClass())) {
            Trace.fine(this.getClass(), "Entity State: " + item.getState());
          }
          // Entries that are DELETED or PURGED keep their state and are not reactivated, but their
          // last-modified time is still moved to now below.
          if(item.getState() != ItemState.DELETED && item.getState() != ItemState.PURGED) {
            if (Trace.doTrace(this.getClass())) {
              Trace.fine(this.getClass(), "Setting entity state to active");
            }
            item.setState( ItemState.ACTIVE);
          }
          // Sets the last-modified time to now with an empty mode array, the same as fail and
          // markForSyndication.
          item.setLastModified(new java.util.Date().getTime(), new SyndicationMode[0]);
        } else {
          if (Trace.doTrace(this.getClass())) {
            Trace.fine(this.getClass(), "Could not retrieve item with id: " + p_identity.getID());
          }
          result = false;
        }

        if (Trace.doTrace(this.getClass())) {
          Trace.exiting(CLASS_NAME, "retryFailed");
        }

        return Boolean.valueOf(result);
      }
    });

    return result.booleanValue();
  }

  /**
   * Passes a notification to the accumulator of the current virtual portal, creating and caching
   * that accumulator on first use. This method does not open a WriteAction. Its entering and
   * exiting trace calls are not guarded by doTrace.
   */
  public void notifyLibraryChange(final LibraryChangeNotification notification) {
    Trace.entering(ReplicationServiceImpl.class, "notifyLibraryChange", new Object[] { notification });

    VirtualPortalContext vpContext = WCMServiceManager
      .getService(VirtualPortalMappingService.class).getVirtualPortalContext();

    // The map is keyed by VirtualPortalContext, so all notifications from one portal context reach
    // the same accumulator.
    NotificationAccumulator<LibraryChangeNotification> accumulator = m_accumulators
        .get(vpContext);
    if (accumulator == null) {
      // If newAccumulator throws, nothing is stored in the map, and the next notification for that
      // portal tries again.
      accumulator = newAccumulator(vpContext);
      if (Trace.doTrace(ReplicationServiceImpl.class, Level.FINEST)) {
        Trace.finest(ReplicationServiceImpl.class, "created accumulator for vp "
          + vpContext.toString());
      }
      m_accumulators
      .put(vpContext,
          accumulator);
    }
    accumulator.notify(notification);

    Trace.exiting(ReplicationServiceImpl.class, "notifyLibraryChange"); //$NON-NLS-1$
  }

  /**
   * Loads the accumulator class by name and looks up its public constructor that takes
   * (ReplicationService, VirtualPortalContext). Each call creates a new instance bound to this
   * service and the given portal.
   */
  private NotificationAccumulator<LibraryChangeNotification> newAccumulator(
      VirtualPortalContext p_vpContext) {
    try {
      // The constructor is resolved only once; later calls reuse the cached one and go straight to
      // newInstance.
      if (s_accumulatorConstructor == null) {
        s_accumulatorConstructor = Class.forName(
            "com.ibm.workplace.wcm.services.replication.SyndicationNotificationAccumulator").getConstructor( //$NON-NLS-1$
            new Class[] { ReplicationService.class, VirtualPortalContext.class });
        s_accumulatorConstructor.setAccessible(true);
      }
      return (NotificationAccumulator) s_accumulatorConstructor
          .newInstance(new Object[] { this, p_vpContext });
    } catch (Exception e) {
      // Any failure, whether the class is not found, the constructor is not found or instantiation
      // fails, is rethrown as WCMServiceUnavailableException with the original exception as its
      // cause.
      throw new WCMServiceUnavailableException("problem loading library change accumulator", //$NON-NLS-1$
          e);
    }
  }

  /**
   * Wraps the entry's id in an IdentityReference typed as PlutoSyndicator and calls the Identity
   * overload.
   */
  public void scheduleSyndication(SyndicatorEntry p_syndicatorEntry, VirtualPortalContext vpContext) {
    scheduleSyndication(new IdentityReference(p_syndicatorEntry.getID(), PlutoSyndicator.class), vpContext);
  }

  /** @see ReplicationService#scheduleSyndication(Identity, VirtualPortalContext) */
  public void scheduleSyndication(Identity<?> p_syndicatorId, VirtualPortalContext p_vpcontext) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "scheduleSyndication", new Object[] { //$NON-NLS-1$
              p_syndicatorId, p_vpcontext});
    }

    try {
      SyndicationTimer.getInstance().schedule(p_syndicatorId, p_vpcontext);
    } catch (SchedulerException e) {
      // A SchedulerException is logged and not rethrown, so the caller cannot tell that scheduling
      // failed.
      Trace.error(CLASS_NAME, e.getMessage(), e);
    }

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.exiting(CLASS_NAME, "scheduleSyndication"); //$NON-NLS-1$
    }
  }

  /**
   * Sets the status of the syndicator with this id in the current virtual portal. An unknown id is
   * ignored.
   */
  public void setSyndicatorStatus(final String p_syndicatorId, final SyndicatorStatus p_status) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "setSyndicatorStatus", new Object[] { p_syndicatorId, p_status }); //$NON-NLS-1$
    }

    WCMServiceManager.getService(JPAEventLogService.class)
    .perform(new WriteAction<Void>() {
      public Void perform(TransactionContext p_tx) {

        VirtualPortalContext vpContext = WCMServiceManager
          .getService(VirtualPortalMappingService.class).getVirtualPortalContext();
        SyndicatorEntry syndicatorInfo = (SyndicatorEntry) WCMServiceManager
            .getService(JPAEventLogService.class).findByID(new IdentityReference(p_syndicatorId,
            PlutoSyndicator.class), vpContext, PlutoSyndicator.class);

        if (syndicatorInfo != null) {
          syndicatorInfo.setSyndicatorStatus(p_status);
        }

        return null;
      }
    });

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.exiting(CLASS_NAME, "setSyndicatorStatus"); //$NON-NLS-1$
    }
  }

  /**
   * Reads the syndicator's status in the current virtual portal. A missing entry is reported as
   * SyndicatorStatus.MISSING rather than null.
   */
  public SyndicatorStatus getSyndicatorStatus(final String p_syndicatorId) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "getSyndicatorStatus", new Object[] { p_syndicatorId }); //$NON-NLS-1$
    }

    SyndicatorStatus status = WCMServiceManager
        .getService(JPAEventLogService.class).perform(new WriteAction<SyndicatorStatus>() {
          public SyndicatorStatus perform(TransactionContext p_tx) {
            SyndicatorStatus returnStatus = null;

            VirtualPortalContext vpContext = WCMServiceManager
              .getService(VirtualPortalMappingService.class).getVirtualPortalContext();

            SyndicatorEntry syndicatorInfo = (SyndicatorEntry) WCMServiceManager
                .getService(JPAEventLogService.class).findByID(new IdentityReference(p_syndicatorId,
                PlutoSyndicator.class), vpContext);

            if (syndicatorInfo != null) {
              returnStatus = syndicatorInfo.getSyndicatorStatus();
            } else {
              returnStatus = SyndicatorStatus.MISSING;
            }

            if (Trace.doTrace(CLASS_NAME)) {
              Trace.exiting(CLASS_NAME, "getSyndicatorStatus", returnStatus); //$NON-NLS-1$
            }

            return returnStatus;
          }

    });

    return status;
  }

  /**
   * Runs in two phases: inside a WriteAction it collects the ids of projects that should become
   * pending, and after that action returns it calls ProjectService.setPending for each id.
   */
  @Override
  public void processProjectStatesForSyndicator(final PlutoSyndicator p_syndicator) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "processProjectStatesForSyndicator", new Object[] {p_syndicator});
    }

    Set<String> associatedProjects = WCMServiceManager
        .getService(JPAEventLogService.class).perform(
            new WriteAction<Set<String>>() {

        @Override
        public Set<String> perform(TransactionContext p_tx) {

          // A HashSet drops duplicate project ids, so setPending is called at most once per
          // project.
          Set<String> projectsToSetAsPending = new HashSet<String>();
          // Returns the projects of this syndicator's libraries; each one is then tested with
          // shouldSetProjectToPending, which runs its own nested WriteAction.
          List<String> associatedProjects = findProjectsBySyndicator(p_syndicator);
          for (String projectId : associatedProjects) {
            if (shouldSetProjectToPending(projectId)) {
              projectsToSetAsPending.add(projectId);
            }
          }

          return projectsToSetAsPending;
        }
    });

    ProjectService projectService = WCMServiceManager.getService(ProjectService.class);

    for (String projectToSet : associatedProjects) {
      if (Trace.doTrace(CLASS_NAME)) {
        Trace.finer(CLASS_NAME, "About to set pending status for project with id {0}",
            new Object[]{projectToSet});
      }

      try {
        // Exceptions are caught per project, so a missing project or a repository error is logged
        // and the loop goes on to the next id.
        projectService.setPending(new IdentityReference(projectToSet, Project.class));
      } catch (ItemNotFoundException infe) {
        Trace.log(CLASS_NAME, Level.WARNING, infe.getMessage());
        Trace.log(CLASS_NAME, Level.FINEST, infe.getMessage(), infe);
      } catch (RepositoryException repe) {
        Trace.log(CLASS_NAME, Level.SEVERE, repe.getMessage(), repe);
      }

    }

    if(Trace.doTrace(CLASS_NAME)) {
      Trace.exiting(CLASS_NAME, "processProjectStatesForSyndicator");
    }

  }

  /**
   * Populates a map with legacy item gatherers for syndication.
   *
   */
  public Map<LibraryEntry, String> getLegacyItemGatherersForSyndicator( final PlutoSyndicator p_syndicator) {

    if( Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "getLegacyItemGatherersForSyndicator", new Object[] {p_syndicator});
    }

    Map<LibraryEntry, String> map = WCMServiceManager
        .getService(JPAEventLogService.class).perform(new WriteAction<Map<LibraryEntry, String>>() {

          @Override
          public Map<LibraryEntry, String> perform(TransactionContext p_tx) {
            Map<LibraryEntry, String> map = new HashMap<LibraryEntry, String>();
            VirtualPortalContext vpContext = WCMServiceManager
              .getService(VirtualPortalMappingService.class).getVirtualPortalContext();
            SyndicatorEntry syndicatorInfo = (SyndicatorEntry) WCMServiceManager
                  .getService(JPAEventLogService.class).findByID(p_syndicator
                  .extractReference(), vpContext);
            if( syndicatorInfo != null) {
              Collection<SyndicationLibrary> slCollections = syndicatorInfo.getSyndicatedLibraries();
              // A null library collection, or an entry whose library is null, is skipped rather
              // than added to the map.
              if (slCollections != null) {
              for ( SyndicationLibrary sl : slCollections) {
                if (sl.getSyndicatedLibrary() != null) {
                    // Keys come from getLegacyItemGatherForSyndicationMode. A mode it does not
                    // handle yields its default reason value and a warning in the log.
                    map.put(sl.getSyndicatedLibrary(), getLegacyItemGatherForSyndicationMode(sl.getSyndicationMode()));
                }
              }
              }
            }

            if (Trace.doTrace(CLASS_NAME)) {
              Trace.exiting(CLASS_NAME, "getLegacyItemGatherersForSyndicator", map); //$NON-NLS-1$
            }

            return map;
          }
    });
    return map;
  }

  /**
   * Mark this item for syndication.
   * <p>
   *
   * @param p_identity
   *          ID of item to be syndicated
   */
  public void markForSyndication(final Identity<?> p_identity) {
	    if (Trace.doTrace(CLASS_NAME)) {
	      Trace.entering(CLASS_NAME, "markForSyndication", new Object[] {p_identity});
	    }

	    WCMServiceManager
	        .getService(JPAEventLogService.class).perform(new WriteAction<Void>() {
                public Void perform(TransactionContext p_tx) {
                  VirtualPortalContext vpContext = WCMServiceManager
                      .getService(VirtualPortalMappingService.class).getVirtualPortalContext();
                  JPAEntity entry = (JPAEntity) WCMServiceManager
                      .getService(JPAEventLogService.class).findByID(p_identity, vpContext);
                  if( entry == null) {
                    throw new IllegalStateException(MessageFormat.format("Could not find Eventlog entry for item With identity {0} in vp {1}. Either an incorrect Id was passed in or the eventlog is in an inconsistent state",
                        p_identity, vpContext));
                  }
                  // Unlike retryFailed, there is no DELETED or PURGED check here, so any entry
                  // that is found becomes ACTIVE.
                  entry.setState(ItemState.ACTIVE);
                  entry.setLastModified(new java.util.Date().getTime(), new SyndicationMode[0]);
		          return null;
		        }
		      });

	    if (Trace.doTrace(CLASS_NAME)) {
	      Trace.exiting(CLASS_NAME, "markForSyndication");
      }
  }

  /**
   * Mark the syndicator as being in a RESCHEDULE state.
   *
   */
  @Override
  public void markForReschedule(final Identity<?> syndicatorId, VirtualPortalContext context) {
	    if (Trace.doTrace(CLASS_NAME)) {
	      Trace.entering(CLASS_NAME, "markForReschedule", new Object[] {
	          syndicatorId, context });
	    }

	    WCMServiceManager
	    .getService(JPAEventLogService.class).perform(new WriteAction<Void>() {
          public Void perform(TransactionContext p_tx) {

            SyndicatorEntry se = (SyndicatorEntry) WCMServiceManager
                .getService(JPAEventLogService.class).findByID(syndicatorId);

            if( se != null ) {
              // Writes the directive only when it differs, so repeated calls leave an entry that
              // is already marked unchanged.
              if( se.getDirective() != SyndicatorDirective.RESCHEDULE) {
                se.setDirective(SyndicatorDirective.RESCHEDULE);
              }
            }
            return null;
          }
        });

	    if (Trace.doTrace(CLASS_NAME)) {
	      Trace.exiting(CLASS_NAME, "markForReschedule");
	    }
  }

  /**
   * Reschedule a syndicator that has been marked for reschedule. The directive is
   * set back to SyndicatorDirective.NONE only once the task was scheduled.
   *
   */
  @Override
  public void handleReschedule(final Identity<?> syndicatorId) {
    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "handleReschedule", new Object[] {
          syndicatorId });
    }

    WCMServiceManager
    .getService(JPAEventLogService.class).perform(new WriteAction<Void>() {
      public Void perform(TransactionContext p_tx) {
        JPAEventLogService els = WCMServiceManager.getService(JPAEventLogService.class);
        SchedulerService scheduler = WCMServiceManager.getService(SchedulerService.class);
        VirtualPortalContext vpContext = WCMServiceManager
          .getService(VirtualPortalMappingService.class).getVirtualPortalContext();

        boolean scheduled=false;
        SyndicatorEntry se = (SyndicatorEntry) els.findByID(syndicatorId);
        if( se != null) {
          if( se.getDirective() == SyndicatorDirective.RESCHEDULE) {
            // Run time is now plus the delay, e.g. now 10000 ms with a delay of 30000 ms schedules
            // the task at 40000 ms.
            long whenToSchedule = System.currentTimeMillis() + ItemChangedTask.getSyndicationDelay();

            if (Trace.doTrace(CLASS_NAME, Level.FINE)) {
              Trace.fine(CLASS_NAME, "{0}: Reschedule flag set for syndicator {1} , rescheduling at: {2}",
                  new Object[] {"handleReschedule", syndicatorId, whenToSchedule});
            }

            // The task gets the syndicator's id and the current virtual portal context, even
            // though the syndicator itself was looked up without a context.
            ItemChangedTask task = new ItemChangedTask(new Date(whenToSchedule), syndicatorId.getID(), vpContext);

            try {
              scheduled = scheduler.schedule(task);
            } catch (SchedulerException e) {
              Trace.error(CLASS_NAME, e.getMessage(), e);
            } finally {
              // If schedule returns false or throws, scheduled stays false and the directive stays
              // RESCHEDULE, so a later call to handleReschedule tries again.
              if( scheduled ){
                se.setDirective(SyndicatorDirective.NONE);
              }
            }
          }
        } else {
         // A missing syndicator is only logged as a warning; the WriteAction still completes
         // normally.
         Trace.warn(CLASS_NAME, "Could not find syndicator in Eventlog, unable to Reschedule Syndicator: {0}",
              new Object[] {syndicatorId});        
        }

        return null;
      }
    });

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.exiting(CLASS_NAME, "handleReschedule");
    }
  }

  /**
   * Stores p_lastUpdateTime on the syndicator entry and logs a warning if the entry cannot be
   * found.
   */
  @Override
  public void updateSyndicatorLastUpdate(final PlutoSyndicator p_syndicator, final long p_lastUpdateTime) {
    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "updateSyndicatorLastUpdate", new Object[] {p_syndicator, new Date(p_lastUpdateTime)});
    }

    WCMServiceManager
        .getService(JPAEventLogService.class).perform(new WriteAction<Void>() {
          public Void perform(TransactionContext p_tx) {

            SyndicatorEntry sel = ((SyndicatorEntry)WCMServiceManager
                .getService(JPAEventLogService.class).findByID(p_syndicator.extractReference()));
            if( sel != null) {
              // Passes every SyndicationMode value, while the item updates in this class pass an
              // empty array.
              sel.setLastModified(p_lastUpdateTime, SyndicationMode.values());
            } else {
              Trace.warn(CLASS_NAME, "Could not find syndicator in Eventlog , unable to modify lastupdated time for the syndicator: {0}", 
                  new Object[] { p_syndicator});
            }
            return null;
    }});

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.exiting(CLASS_NAME, "updateSyndicatorLastUpdate");
    }
  }

  /**
   * Clears the persisted state of both task managers and logs any exception instead of throwing
   * it.
   */
  public void clearSyndicationPersistedInfo() {
    if(Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "clearSyndicationPersistedInfo()");
    }

    try {
      SyndicatorTaskManager syndicatorTaskManager = SyndicatorTaskManager.getInstance();
      // Only the syndicator manager is null-checked. If its clear throws, the subscriber manager
      // is not cleared, because both calls share one try block.
      if( syndicatorTaskManager != null) {
        syndicatorTaskManager.clearPersistenceInfo();
      }
      SubscriberTaskManager.getInstance().clearPersistenceInfo();
    } catch (Exception e) {
      Trace.error(CLASS_NAME, e.getMessage(), e);
    }

    if(Trace.doTrace(CLASS_NAME)) {
      Trace.exiting(CLASS_NAME, "clearSyndicationPersistedInfo()");
    }
  }

  /**
   * Returns true only if every requested mode is enabled, stopping at the first one that is
   * missing. For example, with {AUTOMATIC} enabled, isEnabled(AUTOMATIC, NOVERSIONS) is false. A
   * call with no arguments returns true.
   */
  public boolean isEnabled(Modes... p_modes) {
    boolean result = true;
    for ( Modes mode : p_modes) {
        if (!s_syndicationSettings.contains(mode)) {
          result = false;
          break;
        }
  }
    return result;
  }

  /**
   * Returns true only when all of these hold: the project's published option is not 3, it has an
   * event log entry that is not DELETED, its state is SYNDICATING, and every matching syndicator
   * is up to date for it. Every caught exception leaves the result false.
   */
  private boolean shouldSetProjectToPending(final String p_projectId) {

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "shouldSetProjectToPending", new Object[] { p_projectId });
    }

    boolean result = false;

    try {
      // Loads the project with system access through the internal content service, outside any
      // WriteAction; the event log checks run afterwards in their own action.
      Project project = (Project)((InternalContentService) WCMServiceManager.getService(ContentService.class)).getLazy(AccessContext.SYSTEM_ACCESS, p_projectId);
      // published option 3: project state is left to syndication
      if (project.getProjectPublishedOption() == 3) {

        if (Trace.doTrace(CLASS_NAME)) {
          Trace.finer(CLASS_NAME, "Project is deferred to Syndication , not handling project state for project {0}", new Object[] {p_projectId});
        }

      } else {

        // This nested WriteAction runs inside the action that processProjectStatesForSyndicator is
        // already running.
        result = (WCMServiceManager.getService(JPAEventLogService.class).perform(new WriteAction<Boolean>() {

          public Boolean perform(TransactionContext p_tx) {
            boolean result = false;

            ProjectService projectService = WCMServiceManager.getService(ProjectService.class);
            ProjectEntry projectEntry = (ProjectEntry) WCMServiceManager.getService(JPAEventLogService.class).findByID(new IdentityReference(p_projectId, Project.class));

            // A missing project entry or a DELETED one skips every check below and leaves the
            // result false.
            if (projectEntry != null && projectEntry.getState() != ItemState.DELETED) {
              try {
                if (projectService.getProjectState(p_projectId) == ProjectState.SYNDICATING) {
                  boolean allUpToDate = true;

                  // If no syndicator matches, the loop does not run and allUpToDate stays true, so
                  // a SYNDICATING project with no matching syndicators is set to pending.
                  List<SyndicatorEntry> syndicators = findSyndicatorsByProject(p_projectId);

                  for (int i = 0; i < syndicators.size(); i++) {
                    // Stops at the first syndicator that has an item newer than its last update;
                    // one stale syndicator is enough to keep the project from being set to
                    // pending.
                    if (!isProjectValidForSyndicator(syndicators.get(i), p_projectId)) {
                      allUpToDate = false;
                      break;
                    }
                  }

                  if (allUpToDate) {
                    result = true;
                  }
                }
              } catch (RepositoryException repe) {
                Trace.log(CLASS_NAME, Level.SEVERE, repe.getMessage(), repe);
              } catch (ItemNotFoundException infe) {
                Trace.log(CLASS_NAME, Level.WARNING, infe.getMessage());
                Trace.log(CLASS_NAME, Level.FINEST, infe.getMessage(), infe);
              }
            } else {
              if (Trace.doTrace(CLASS_NAME)) {
                Trace.finer(CLASS_NAME, "Project is either null or deleted: {0}", new Object[] { projectEntry});
              }
            }

            return result;
          }
        }));
      }
    } catch (ItemNotFoundException infe) {
      Trace.log(CLASS_NAME, Level.WARNING, infe.getMessage());
      Trace.log(CLASS_NAME, Level.FINEST, infe.getMessage(), infe);
    } catch (AuthorisationException autn) {
      Trace.log(CLASS_NAME, Level.SEVERE, autn.getMessage(), autn);
    } catch (RepositoryException repe) {
      Trace.log(CLASS_NAME, Level.SEVERE, repe.getMessage(), repe);
    }

    if (Trace.doTrace(CLASS_NAME)) {
      Trace.exiting(CLASS_NAME, "shouldSetProjectToPending", Boolean.valueOf(result));
    }

    return result;
  }

  /**
   * Turns a syndication mode into the key of the matching item gatherer. Any mode other than ALL,
   * LIVE and LIVE_AND_PROJECTS is logged as a warning and keeps the initial reason value.
   */
  private String getLegacyItemGatherForSyndicationMode(SyndicationMode p_mode) {

    if(Trace.doTrace(CLASS_NAME)) {
      Trace.entering(CLASS_NAME, "getLegacyItemGatherForSyndicationMode(p_mode)", new Object[] {p_mode});
    }

    String reason = "";

    switch (p_mode) {
      case ALL:
          reason = "admin.all.item.gatherer";
        break;
      case LIVE:
        reason = "admin.live.item.gatherer";
        break;
      case LIVE_AND_PROJECTS:
        reason = "admin.project.item.gatherer";
        break;
      default:
        Trace.warn(CLASS_NAME, "Unhandled SyndicationMode : " + p_mode);
    }

    if(Trace.doTrace(CLASS_NAME)) {
      Trace.exiting(CLASS_NAME, "getLegacyItemGatherForSyndicationMode(p_mode)", reason);
    }

    return reason;
  }

}
