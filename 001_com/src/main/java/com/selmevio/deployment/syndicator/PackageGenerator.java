/*
 * Builds the outbound ICE package that tells a subscriber what to update, move and remove for one
 * syndication subscription. The constructor resolves the item dispatcher URL from a compulsory
 * property, appends the syndicator, subscriber and subscription ICE ids to it, and resets the JCR
 * operation counter; generate must come after it. generate fills a package header, then
 * populateUpdate asks the replication service to walk the syndicator's pending items. A callback
 * turns each entry into pipe-separated name lists, which become the package's item elements along
 * with space-separated library ids and item gatherer names. jcrOperationOcurred is a separate
 * static hook that counts JCR operations in LocalDataManager and clears the workspace caches once
 * a configured maximum is passed.
 */
package com.selmevio.deployment.syndicator;

import com.selmevio.deployment.SyndicationReportService;
import com.selmevio.deployment.diagnostics.SyndicationDiagnostics;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.PropertyMissingException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.business.syndicator.SyndicatorTaskManager;
import com.selmevio.syndication.data.FailedUpdateException;
import com.selmevio.syndication.data.PackageStateCurrentException;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.xml.IceItemMove;
import com.selmevio.syndication.data.xml.IceItemProjectRemoves;
import com.selmevio.syndication.data.xml.IceItemProjectUpdates;
import com.selmevio.syndication.data.xml.IceItemRef;
import com.selmevio.syndication.data.xml.IceItemRemove;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.syndication.util.Identifiers;
import com.selmevio.syndication.util.SyndicationStatusUtil;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;
import com.ibm.workplace.wcm.eventlog.model.SyndicationLibrary;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.report.ReportClosedException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each instance is bound to the PlutoSyndicatorImpl given at construction; the dispatcher URL and
 * the diagnostics monitor it keeps are reused by every generate call on that instance.
 */
public class PackageGenerator 
{
    /**
     * Used as the source class name in the entering and exiting log calls of generate and
     * updateSyndicatorLastUpdate.
     */
    private static final String LOG_CLASS = PackageGenerator.class.getName();

    private final PlutoSyndicatorImpl m_syndicator;
    /**
     * Captured once in the constructor, so a later change of log level does not affect the FINEST
     * checks guarded by this flag.
     */
    private boolean m_finest = false;
    /**
     * Dispatcher URL with the three ICE id parameters appended; set once in the constructor and
     * copied into every IceItemRef the package carries.
     */
    private String m_url;

    static final Logger s_log = WCMLogger.getLogger(PackageGenerator.class);

    /** Deliminating character (or sequence) of a list */                     
    private static final String LIST_SEPARATOR = "|";
    
    /**
     * Separates library ids and gatherer names in appendToken, kept apart from the pipe used for
     * item lists; two libraries give "lib1 lib2".
     */
    private static final String LIBRARY_SEPARATOR = " ";

    /** 
     * WCM configuration parameter name for the maximum number of JCR 
     * operations performed using a single JCR session. 
     */
    private static final String MAXIMUM_JCR_SESSION_OPERATIONS_CONFIG_KEY =
        "deployment.maxJCRSessionOps";
    
    /**
     * Used when the configuration key is absent.
     */
    private final static int DEFAULT_MAXIMUM_JCR_SESSION_OPERATIONS = 250;
    
    /**
     * Threshold for jcrOperationOcurred; with 250, the 251st counted operation triggers the cache
     * clear.
     */
    private static int s_maxJCRSessionOps = 250;
    
    /**
     * Passed to MonitoredReplicationAction only when diagnostics are enabled; otherwise unused.
     */
    private SyndicationDiagnostics.SubscriptionMonitor m_monitor = null;
    
    /**
     * Runs once at class load, so the configured maximum is read once and later configuration
     * changes do not reach running code.
     */
    static
    {
        s_maxJCRSessionOps = WCMConfig.getInt(
            MAXIMUM_JCR_SESSION_OPERATIONS_CONFIG_KEY,
            DEFAULT_MAXIMUM_JCR_SESSION_OPERATIONS);
    }
    
    /**
     * Fails with FailedUpdateException when the dispatcher property is missing; on success it also
     * stores zero as the JCR operation count, so counting restarts for the work this generator
     * triggers.
     */
    public PackageGenerator(
            PlutoSyndicatorImpl subscription, SyndicationDiagnostics.SubscriptionMonitor mon)
    throws FailedUpdateException, SyndicationNotEnabledException
    {
        m_finest = s_log.isLoggable(Level.FINEST);
        if (m_finest)
        {
            s_log.entering(getClass().getName(), "PackageGenerator()",
                    subscription);
        }
        m_syndicator = subscription;
        // Fetched here only for its ICE id, which becomes the subscriptionId URL parameter.
        SubscriptionImpl plutoSubscription = m_syndicator.getSubscription();
        
        m_monitor = mon;
        
        // Get url of dispatcher and append subscription information.
        try
        {
            // getCompulsoryProperty signals absence with PropertyMissingException instead of
            // returning null, so m_url is never null after this block.
            m_url = Pluto.getCompulsoryProperty("deployment.itemDispatcherUrl");
        }
        catch (PropertyMissingException ex)
        {
            // The message comes from the deployment resource bundle, and the original exception is
            // kept as the cause.
            throw new FailedUpdateException(
                ResourceBundleUtils.getString(
                    "com.selmevio.deployment.deployment",
                     "SERV_COULDNT_FIND_REQUIRED_PROPERTY"),
                ex);
        }
        
        // Each addParameter call returns a new URL string that is reassigned, so the parameters
        // accumulate in order: syndicatorId, subscriberId, then subscriptionId.
        m_url = CGIUtils.addParameter(m_url,
                "syndicatorId",
                m_syndicator.getSyndicator().getIceId());
        m_url = CGIUtils.addParameter(m_url,
                "subscriberId",
                m_syndicator.getSubscriber().getIceId());
        m_url = CGIUtils.addParameter(m_url,
                "subscriptionId",
                plutoSubscription.getIceId());
        if (m_finest)
        {
            s_log.finest("PackageProcessor() - setting m_url to " + m_url);
        }
        
        //initialize the JCR operation counter
        LocalDataManager.put(SYNDICATOR_JCR_OPERATIONS, 0);
    }
    
    /**
     * Generates an ice package for this subscription.
     * 
     * @param fullUpdate Is this a full or partial package.
     * @return IcePackage containing instructions for remote system.
     * @throws PackageStateCurrentException
     * @throws FailedUpdateException
     * @throws SyndicationNotEnabledException
     */
    public IcePackage generate(final boolean fullUpdate) throws
                PackageStateCurrentException, FailedUpdateException,
                SyndicationNotEnabledException
    {
        // Checks the logger level afresh, not the cached m_finest flag.
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "generate",
                Boolean.valueOf(fullUpdate).toString());
        }

        // The header is built first; populateUpdate then adds the item lists, libraries and
        // gatherers to this same object before it is returned.
        IcePackage icePackage = createIcePackage(fullUpdate);

        if (m_finest)
        {
            s_log.finest("Created icePackage " + icePackage);
        }

        //populate updates, removes etc.
        SubscriptionImpl sub = m_syndicator.getSubscription();
        // The subscription ICE id keys the last-generated time; the syndicator reference id is
        // used to find the report, the content item and the event-log entry.
        final String subscriptionId = sub.getIceId();
        final String syndicatorId = m_syndicator.extractReference().getID();
        populateUpdate(icePackage, subscriptionId, 
                syndicatorId, fullUpdate);
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finest("Returning icePackage " + icePackage);
        }
        return icePackage;
    }

    /**
     * Given main IcePackage arguments, creates and populates
     * an IcePackage
     * @param fullUpdate
     * @return
     * @throws FailedUpdateException
     * @throws SyndicationNotEnabledException
     */
    private IcePackage createIcePackage(boolean fullUpdate)
    throws FailedUpdateException, SyndicationNotEnabledException
    {
        // Header flags are stored as the strings "true" or "false"; old state is left null and new
        // state is taken from the syndicator's current state.
        IcePackage p = new IcePackage();
        p.setAtomicUse(Boolean.TRUE.toString());
        p.setConfirmation(Boolean.TRUE.toString());
        p.setEditable(Boolean.TRUE.toString());
        p.setFullUpdate( String.valueOf(fullUpdate) );
        
        p.setLang("English");
        p.setOldState(null);
        p.setNewState(SyndicationStatusUtil.getStatusString(
                m_syndicator.getCurrentState()));
        p.setPackageId(Identifiers.getPackageId());
        p.setShowCredit(Boolean.FALSE.toString());
        p.setSubscriptionId(m_syndicator.getSubscription().getIceId());
        
        // The exclusion is copied from a system library capability only when a system library is
        // found; otherwise it stays unset.
        final Library library = SystemLibraryUtils.getSystemLibrary();
        if (library != null)
            p.setExclusion(library.getCapabilities().get(
                    "amdin.unknown.node"));
        return p;
    }

    /**
     * Appends item to correct list
     * @param entryHolder
     * @param itemRemoves
     * @param itemMoves
     * @param itemUpdates
     * @param projectUpdates
     * @param projectRemoves
     */
    private void appendItem(LogEntryHolder entryHolder, StringBuilder itemRemoves, 
            StringBuilder itemMoves,
            StringBuilder itemUpdates, StringBuilder projectUpdates, 
            StringBuilder projectRemoves )
    {
        // The five checks are independent, so one entry can add names to several lists at once; a
        // separator is written only before a name that is not the first in its list.
        if (entryHolder.hasDelete())
        {
            // With removes empty, a holder removing "a" gives "a"; a second removing "b" gives
            // "a|b".
            if (itemRemoves.length() > 0)
            {
                itemRemoves.append(LIST_SEPARATOR);
            }
            itemRemoves.append(entryHolder.getRemoveName());
        }
        
        if (entryHolder.hasMove())
        {
            if (itemMoves.length() > 0)
            {
                itemMoves.append(LIST_SEPARATOR);
            }
            itemMoves.append(entryHolder.getMoveName());
        }
        
        if (entryHolder.hasUpdate())
        {
            if (itemUpdates.length() > 0)
            {
                itemUpdates.append(LIST_SEPARATOR);
            }
            itemUpdates.append(entryHolder.getUpdateName());
        }
        
        // The same project name goes to both project lists when an entry reports both project
        // updates and project removes.
        if (entryHolder.hasProjectUpdates())
        {
            if (projectUpdates.length() > 0)
            {
                projectUpdates.append(LIST_SEPARATOR);
            }
            projectUpdates.append(entryHolder.getProjectName());
        }
        
        if (entryHolder.hasProjectRemoves())
        {
            if (projectRemoves.length() > 0)
            {
                projectRemoves.append(LIST_SEPARATOR);
            }
            projectRemoves.append(entryHolder.getProjectName());
        }
    }

    /**
     * Append and populate updates, removes and moves, partial/full rebuild
     * @param pack
     * @param subscriptionId
     * @param syndicatorId
     * @param fullUpdate
     * @throws FailedUpdateException 
     */
    private void populateUpdate(final IcePackage pack, 
            final String subscriptionId, final String syndicatorId, 
            final boolean fullUpdate) throws FailedUpdateException
    {
        // These builders are captured by the anonymous actions below and filled only while
        // processItemsBySyndicator calls process for each entry.
        final StringBuilder updates = new StringBuilder();
        final StringBuilder moves = new StringBuilder();
        final StringBuilder removes = new StringBuilder();
        final StringBuilder projectUpdates = new StringBuilder();
        final StringBuilder projectRemoves = new StringBuilder();
        
        // Create report instance
        final Report report = WCMServiceManager.getService(SyndicationReportService.class).
            getSyndicationReportForSynOrSub(syndicatorId);
        
        // A null report is allowed: retryFailedItem then does nothing and the close step below is
        // skipped.
        if ( report != null )
        {
            // The report is opened before processing so that removeReportItem can act on it during
            // the callbacks, and it is closed once processing ends.
            report.open();
        }
        else
        {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("No Report found for syndicator with id: " + syndicatorId);
            }
        }
        
        try
        {
            // The syndicator is re-read by id under SYSTEM_ACCESS; the three exception types
            // caught below can arise from this lookup or from processing and are all rethrown as
            // FailedUpdateException.
            final PlutoSyndicator syndicator = (PlutoSyndicator) WCMServiceManager.getService(ContentService.class).
                get(AccessContext.SYSTEM_ACCESS, new IdentityReference(syndicatorId, PlutoSyndicator.class));
            
            // Both variants do the same per-entry work; the monitored one additionally reports to
            // m_monitor.
            ReplicationAction action;
            if (SyndicationDiagnostics.isEnabled())
            {
                // Per entry, the failed-report entry is removed first, then the names are
                // appended, and super.process is called last.
                action = new MonitoredReplicationAction(m_monitor)
                {
                    @Override
                    public void process(EntryContainer<?> entry)
                    {
                        retryFailedItem(report, entry.getID());
                        
                        processRow(updates, moves, removes, projectUpdates, 
                                projectRemoves, entry);
                        
                        //notify the action
                        super.process(entry);
                    }
                };
            }
            else
            {
                // Same steps as the monitored variant, without a monitor.
                action = new ReplicationAction()
                {
                    @Override
                    public void process(EntryContainer<?> entry)
                    {
                        retryFailedItem(report, entry.getID());
                        
                        processRow(updates, moves, removes, projectUpdates, 
                                projectRemoves, entry);
                        
                        //notify the action
                        super.process(entry);
                    }
                };
            }
            
            // perform the generation
            WCMServiceManager.getService(ReplicationService.class).processItemsBySyndicator(syndicator,
                (fullUpdate ? ReplicationService.Scope.FULLREBUILD : ReplicationService.Scope.PARTIAL),
                 action);
            
            // Update the latest sync time on the model syndicator
            updateSyndicatorLastUpdate(subscriptionId, syndicator, action);
            
            // close report
            if ( report != null )
            {
                // A failure to close the report is logged and swallowed, so the package is still
                // completed and returned.
                try
                {
                    report.close();
                }
                catch (final ReportClosedException ex)
                {
                    s_log.log(Level.SEVERE, ex.getMessage(), ex);
                }
            }
            
            // Notify the monitor that the phase is done
            if (action instanceof MonitoredReplicationAction)
            {
                // The monitor is told payload generation is done at this point, when pack holds
                // only the header fields; the item lists and libraries are added further down.
                final MonitoredReplicationAction mAction =
                    (MonitoredReplicationAction) action;
                mAction.notifyMonitor(
                        SyndicationDiagnostics.Phases.PAYLOAD_GENERATION,
                         pack);
            }
        }
        catch (ItemNotFoundException ex)
        {
            // Each catch keeps the original message and cause in the FailedUpdateException it
            // throws, so the caller sees one exception type for lookup, permission and repository
            // failures.
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.SEVERE, ex.getMessage(), ex);
            }
            throw new FailedUpdateException(ex.getMessage(), ex);
        }
        catch (AuthorisationException ex)
        {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.SEVERE, ex.getMessage(), ex);
            }
            throw new FailedUpdateException(ex.getMessage(), ex);
        }
        catch (RepositoryException ex)
        {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.SEVERE, ex.getMessage(), ex);
            }
            throw new FailedUpdateException(ex.getMessage(), ex);
        }
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(
                "Adding createIceItemRef and createIceItemRemove to icePackage "
                + "createIceItemRef = " + updates
                + " createIceItemRemove = " + removes
                + " createIceItemMove = " + moves
                + "createIceItemProjects = " + projectUpdates);
        }
        
        //set all item gatherer, live item gatherer and project gatherer
        final StringBuilder allItemGatherer = new StringBuilder();
        // These builders are passed to the static library method, which fills them by appending
        // tokens and returns only the library ids.
        final StringBuilder liveItemGatherer = new StringBuilder();
        final StringBuilder projectItemGatherer = new StringBuilder();
        
        // Every element is added even when its list is empty; an empty string then becomes that
        // element's subscription content.
        pack.addIceItemRef(createIceItemRef(updates.toString()));
        pack.addIceItemMove(createIceItemMove(moves.toString()));
        pack.addIceItemRemove(createIceItemRemove(removes.toString()));
        // Must run before the three setters below, because it is this call that fills the gatherer
        // builders they read.
        pack.setLibrariesForPackage(
            getCurrentSyndicationLibrariesAndItemGatherers(syndicatorId,
                    allItemGatherer, liveItemGatherer, projectItemGatherer));
        pack.addIceItemProjectUpdates(
                createIceItemProjectUpdates(projectUpdates.toString()));
        pack.addIceItemProjectRemvoes(
                createIceItemProjectRemoves(projectRemoves.toString()));
        
        // Each value is a space-separated list of gatherer names, one per library in that
        // syndication mode.
        pack.setAllGatherersForPackage(allItemGatherer.toString());
        pack.setLiveGatherersForPackage(liveItemGatherer.toString());
        pack.setProjectGatherersForPackage(projectItemGatherer.toString());
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("GathererMap for all gatherers on current syndication run: "
                    + allItemGatherer);
            s_log.finest("GathererMap for live gatherers on current syndication run: "
                    + liveItemGatherer);
            s_log.finest("GathererMap for live gatherers on current syndication run: "
                    + projectItemGatherer);
        }
        
        if (s_log.isLoggable(Level.FINEST))
            s_log.exiting("PackageGenerator", "populateUpdate()");
    }

    /**
     * Removes items from the failed report that are going to be retried
     * in this sync operation. 
     * 
     * @param report
     * @param id
     */
    private void retryFailedItem(final Report report, final String id) {
        // Removal is attempted only with a report; the FINER message is logged only when
        // removeReportItem returns true. A closed report is logged as a warning and not rethrown,
        // so processing of the entry goes on.
        try {
            if (report != null 
                    && report.removeReportItem(id) 
                    && s_log.isLoggable( Level.FINER ) ) {

                    s_log.finer("Successfully removed failed report item for item with UUID: " + id);
                }
            } catch (ReportClosedException e) {
                s_log.log(Level.WARNING, e.getMessage());
                if ( s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, e.getMessage(), e);
            }
        }

    /**
     * Update the latest syndicator sync time on the 
     * PlutoSyndicator model object
     * @param subscriptionId
     * @param syndicator
     * @param action
     */
    private void updateSyndicatorLastUpdate(final String subscriptionId,
            final PlutoSyndicator syndicator, ReplicationAction action) {
        // Reads didProcessActions and getLastUpdate from the action after the replication service
        // has finished with it.
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS, "updateSyndicatorLastUpdate",
                    new Object[] { syndicator, action });
        // Update lastsythrough notifier
        if (action.didProcessActions())
        {
            // set the latest update time if processing happened
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting Latest update time " +
                        "from eventlog is :" +
                        new Date(action.getLastUpdate()));
            
            // Called only when the action reports that it processed something, so a run with no
            // entries leaves the stored last-generated time for this subscription as it was.
            SyndicatorTaskManager.getInstance().setLastPackageGeneratedTime(
                    subscriptionId,
                    action.getLastUpdate());
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(LOG_CLASS, "updateSyndicatorLastUpdate");
    }

    /**
     * Process each row in the statement 
     * @param entry 
     */
    private void processRow(
            final StringBuilder updates,
            final StringBuilder moves,
            final StringBuilder removes,
            final StringBuilder projectUpdates,
            final StringBuilder projectRemoves,
            final EntryContainer<?> entry)
    {                
        // Format entries for update servlet
        appendItem( LogEntryHolder.setup(entry),
                removes, moves, updates, projectUpdates, projectRemoves);
    }
    
    /**
     * Only the update reference carries the dispatcher URL; the remove, move and project elements
     * carry just their name lists. The logged length is in bytes under the platform default
     * charset, so it can exceed the character count.
     */
    private IceItemRef createIceItemRef(final String p_items)
    {
        IceItemRef itemRef = new IceItemRef();
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.INFO, "createIceItemRef():: p_items length = "
                + p_items.getBytes().length);
        }
        itemRef.setSubscriptionElement(p_items);
        itemRef.setUrl(m_url);
        return itemRef;
    }

    /**
     * Adds IceItemRemove element to ice package.
     *
     * @param p_items Items to remove.
     */
    private IceItemRemove createIceItemRemove(final String p_items)
    {
        // Wraps the pipe-separated remove list; an empty string is stored as is.
        IceItemRemove itemRemove = new IceItemRemove();
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.INFO, "createIceItemRemove():: p_items length = "
                + p_items.getBytes().length);
        }
        itemRemove.setSubscriptionElement(p_items);
        return itemRemove;
    }

    private IceItemProjectUpdates createIceItemProjectUpdates(
            final String p_items)
    {
        // Wraps the pipe-separated project-update list built by appendItem.
        IceItemProjectUpdates itemUpdates = new IceItemProjectUpdates();
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.INFO, "createIceProjectItemUpdates():: p_items " +
                    "length = " + p_items.getBytes().length);
        }
        itemUpdates.setSubscriptionElement(p_items);
        return itemUpdates;
    }
    
    private IceItemProjectRemoves createIceItemProjectRemoves(
            final String p_items)
    {
        // Wraps the pipe-separated project-remove list built by appendItem.
        IceItemProjectRemoves itemRemoves = new IceItemProjectRemoves();
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.INFO, "createIceProjectItemRemoves():: p_items " +
                    "length = " + p_items.getBytes().length);
        }
        itemRemoves.setSubscriptionElement(p_items);
        return itemRemoves;
    }

    /**
     * Adds IceItemMove element to ice package.
     *
     * @param p_items Items to move.
     */
    private IceItemMove createIceItemMove(final String p_items)
    {
        // Wraps the pipe-separated move list built by appendItem.
        IceItemMove itemMove = new IceItemMove();
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.INFO, "createIceItemMove():: p_items length = "
                + p_items.getBytes().length);
        }
        itemMove.setSubscriptionElement(p_items);
        return itemMove;
    }
    
    /**
     * 
     *look for all libraries on this syndication run with their item gatherers.
     *
     *@param syndicatorId
     *@return
     */
    public static String getCurrentSyndicationLibrariesAndItemGatherers(
            final String syndicatorId,
            final StringBuilder p_allItemGatherers, 
            final StringBuilder p_liveItemGatherers,
            final StringBuilder p_projectItemGatherers)
    {
        // Static, so it can run without a generator; it writes gatherer names into the caller's
        // builders and returns the space-separated library ids. A null builder is skipped by
        // appendToken.
        if (s_log.isLoggable(Level.FINER))
            s_log.entering("PackageGenerator",
                    "getCurrentSyndicationLibraries",
                    syndicatorId);
        
        // The lookup runs inside a WriteAction that JPAEventLogService.perform executes below, and
        // its returned string is what this method returns.
        WriteAction<String> action  = new WriteAction<String> () {
            
            @Override
            public String perform( final TransactionContext context )
            {
                // Collects the library ids, one per syndicated library, in the set's iteration
                // order.
                final StringBuilder buf = new StringBuilder();
                try
                {
                    VirtualPortalContext vpCtx =
                        WCMServiceManager.
                                getService(VirtualPortalMappingService.class).
                                getVirtualPortalContext();
                    final JPAEventLogService logService =
                        WCMServiceManager.getService(JPAEventLogService.class);
                    // The event-log entry is found by the syndicator id within the current virtual
                    // portal context.
                    SyndicatorEntry syndicatorEntry =
                        (SyndicatorEntry)logService.findByID(
                                new IdentityReference( syndicatorId, 
                                        PlutoSyndicator.class ), vpCtx);
                    // The double cast through the raw Set retypes the returned set so it can be
                    // iterated as SyndicationLibrary.
                    final Set<SyndicationLibrary> gathererLibs = 
                        (Set<SyndicationLibrary>) (Set) syndicatorEntry.getSyndicatedLibraries();
                    for ( final SyndicationLibrary gathererLib : gathererLibs )
                    {
                        final String libId = 
                            gathererLib.getSyndicatedLibrary().getID();
                        final Library library =
                            WCMServiceManager.
                                    getService(LibraryService.class).
                                    getLibraryById(libId);
                        // The id is appended before the mode is examined, so a library with an
                        // unrecognised mode is still listed but adds no gatherer.
                        appendToken(buf, libId);
                        // now do the relevant item gatherer and
                        //add to the gatherer lists.
                        final SyndicationMode gathererMode = 
                            gathererLib.getSyndicationMode();
                        // With L1 in ALL mode whose gatherer is g1 and L2 in LIVE mode whose
                        // gatherer is g2, buf becomes "L1 L2", the all-gatherer list "g1" and the
                        // live-gatherer list "g2".
                        switch (gathererMode)
                        {
                            case ALL:
                                {
                                    final String allGatherer = library.
                                            getCapabilities().
                                                get("admin.all.item.gatherer");
                                    appendToken(p_allItemGatherers, allGatherer);
                                    break;
                                    
                                }                               
                            case LIVE:
                                {
                                    final String liveGatherer = library.
                                        getCapabilities().get("admin.live.item.gatherer");
                                    appendToken(p_liveItemGatherers, liveGatherer);
                                    break;
                                }
                            // This mode adds only the project gatherer, not the live one.
                            case LIVE_AND_PROJECTS:
                                {
                                    final String projectGatherer = library.
                                        getCapabilities().get("admin.project.item.gatherer");
                                    appendToken(p_projectItemGatherers, projectGatherer);
                                    break;
                                }
                            // Unrecognised modes are only logged; no gatherer is added for them.
                            default:
                                if (s_log.isLoggable(Level.FINE))
                                    s_log.fine( "getCurrentSyndicationLibrariesAndItemGatherers() " +
                                            "unrecognised type [" + gathererMode +
                                            "] for library:" + libId );
                        }
                    }               
                }
                catch (final javax.jcr.RepositoryException ex)
                {
                    // The exception is not rethrown, so the method returns whatever ids buf had
                    // collected before the failure, possibly an empty string.
                    if (s_log.isLoggable(Level.FINE))
                        s_log.log(Level.SEVERE, ex.getMessage(), ex);
                }
                if (s_log.isLoggable(Level.FINER))
                    s_log.exiting("PackageGenerator", "getCurrentSyndicationLibraries",
                            buf.toString());
                return buf.toString();
            }   
        };
        // Runs the action through the event-log service and returns its result.
        return (WCMServiceManager.getService(JPAEventLogService.class)
                .perform(action));
    }
    
    /**
     * Appends a token to string buffer, separating each token with space.
     * @param buffer
     * @param token
     */
    private static void appendToken(final StringBuilder buffer,
            final Object token)
    {
        // A null buffer makes this a no-op; the separator goes only between tokens, so no leading
        // space appears.
        if (buffer != null)
        {
            if (buffer.length() != 0)
            {
                buffer.append(LIBRARY_SEPARATOR);
            }
            buffer.append(token);
        }
    }
    
    /**
     * Key under which LocalDataManager holds the running JCR operation count; the constructor
     * resets it to zero.
     */
    private static final String SYNDICATOR_JCR_OPERATIONS = "SYNDICATOR_JCR_OPERATIONS";
    
    /**
     * called upon each JCR operation
     * if the number of accumulated operations exceed the maximum per session, the workspace session will be cleared
     */
    static void jcrOperationOcurred()
    {
        // A missing count is treated as zero, so the first call stores 1.
        int currentJCROps = 0;
        final Integer jcrOps = (Integer) LocalDataManager.get(SYNDICATOR_JCR_OPERATIONS);
        if (jcrOps != null) {
            currentJCROps = jcrOps;
        }
        // With the maximum at 250, a stored count of 250 becomes 251, which passes the limit,
        // clears all workspace caches and stores 0; a stored count of 249 becomes 250 and is
        // stored unchanged.
        currentJCROps ++;
        if (currentJCROps > s_maxJCRSessionOps) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("Number of JCR operations exceeds the maximum per JCR session. m_currentJCROps " + 
                        currentJCROps + ", s_maxJCRSessionOps " + s_maxJCRSessionOps);
            }
            //clear the workspace session cache
            ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
            // After a clear the count restarts, so caches are cleared at most once per
            // maximum-plus-one operations.
            currentJCROps = 0;
        }
        //put back ;)
        LocalDataManager.put(SYNDICATOR_JCR_OPERATIONS, currentJCROps);
    }
    
}
