package com.selmevio.deployment.subscriber;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.MemberFixerInitializationException;
import com.selmevio.pluto.util.ManagerStrategy;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.syndication.data.FailedUpdateException;
import com.selmevio.syndication.data.PackageStateCurrentException;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.xml.IceItemMove;
import com.selmevio.syndication.data.xml.IceItemProjectRemoves;
import com.selmevio.syndication.data.xml.IceItemProjectUpdates;
import com.selmevio.syndication.data.xml.IceItemRef;
import com.selmevio.syndication.data.xml.IceItemRemove;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.syndication.util.HttpRetriever;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerContext;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.ConnectException;
import com.obvelix.connect.wmmcomms.UserManagementService;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.jcr.RepositoryException;

/**
 * The PackageProcessor processes Ice Packages
 */
public class PackageProcessor {

    private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);
    private static final String LOG_CLASS =
            com.selmevio.deployment.subscriber.PackageProcessor.class.getName();

    private ItemTransformer m_itemTransformer = null;

    private static final String MAXIMUM_JCR_SESSION_OPERATIONS_CONFIG_KEY =
            "deployment.maxJCRSessionOps";

    private static final int DEFAULT_MAXIMUM_JCR_SESSION_OPERATIONS = 200;

    public static final String CLASS_NAME = "PackageProcessor";

    private final HttpRetriever m_retriever = new HttpRetriever();
    private final PlutoSubscriber m_subscriber;
    private final ItemOrderer m_newPublishedItems;
    @SuppressWarnings("unused")
    private final List<DeploymentReference> m_deferredNewPublishedContentLinks;
    private final ItemOrderer m_newDraftItems;
    @SuppressWarnings("unused")
    private final List<DeploymentReference> m_deferredNewDraftContentLinks;
    private final ItemOrderer m_updatePublishedItems;
    private final ItemOrderer m_updateDraftItems;
    private final ItemOrderer m_removeItems;
    private final ItemOrderer m_moveItems;
    private final Set<String> m_removedPaths;
    private final Set<String> m_movedBySyndication;
    private final ItemOrderer m_removeDraftItems;
    private final ItemOrderer m_moveDraftItems;
    private final ItemOrderer m_projectItemsUpdates;
    private final ItemOrderer m_projectItemsRemove;
    private final List<DeploymentReference> m_versionsToCreate;
    private final List<DeploymentReference> m_versionsToRemove;
    private final List<DeploymentReference> m_versionsToUpdate;
    private final List<DeploymentReference> m_itemsToUpdateState;

    private final List<RenamedItem> m_renamedItems;

    private String [] m_syndicationLibraries;
    private List<String> m_allItemGatherers;
    private List<String> m_liveItemGatherers;

    private MemberFixerContext m_memberFixerContext;

    /**
     * Built once per processor and bound to the replicator user with the administrator profile.
     */
    private final AccessContext m_context = new AccessContext(
            ((UserManagementService)WCMServiceManager.getService(
                    UserManagementService.class)).getReplicatorUser(),
                    DomainLayerManager.getAccessProfileUtils()
                    .getAdministratorProfile(), -1);

    private AccessContext m_adminContext;

    private final ManagerStrategy m_strategy;
    private final PackageAssembler m_packageResourceAssembler;
    private final SubscriberTaskManager.UpdateTask m_task;

    private SubscriptionUpdateInfo m_updateInfo;

    private final List<DeploymentReference> m_updateLibraries = new ArrayList<DeploymentReference>();

    //  A NodeId representing unknown enlisted Item resources on a Syndicator.
    private String m_unresolvedNodeId = null;

    private String m_syndicatorUnresolvedNodeId = null;

    //  List of reference replacements whose references need to be
    //  restored.
    private final List<ReferenceReplacement> m_referenceReplacements =
            new ArrayList<ReferenceReplacement>();

    // The list of retrievals that failed during processing.
    private final List<DeploymentReference> m_retrievalFailures =
            new ArrayList<DeploymentReference>();

    // Base url of the syndicator for item retrievals, built from the url of the
    // first ice item ref of the package.
    private String m_syndicatorUrl = null;

    public static final String CONFIG_SYNDICATION_KEY = "Syndication";
    /**
     * Starts at the default of 200 and is replaced in the constructor by the configured value.
     */
    private int m_maxJCRSessionOps = DEFAULT_MAXIMUM_JCR_SESSION_OPERATIONS;

    private int m_currentJCROps = 0;

    private boolean m_fullUpdate = false;

    private PackageProcessorReport m_report;

    /**
     * String Constant separating the portion of a version identity representing
     * the UUID from the libraryID.
     */
    public static final String VERSION_SEPARATOR = "-";

    /**
     * String Constant used as the identity of the corresponding draft of an
     * item.
     */
    private static final String DRAFT_SUFFIX = VERSION_SEPARATOR + "D"; //$NON-NLS-1$

    /**
     * String Constant used as the identity of the corresponding Deletion
     * DocumentSummary of an item.
     */
    private static final String DELETION_DOCUMENT_SUMMARY_SUFFIX =
            DRAFT_SUFFIX + "DS"; //$NON-NLS-1$

    private final ContentService contentService = (ContentService)WCMServiceManager.getService(ContentService.class);

    private final Map<String, DeploymentReference> m_allItemsToBeAdded =
            new HashMap<String, DeploymentReference>();

    /**
     * The strategy is held per thread. Only the thread that set it sees it, and it stays on that
     * thread until unsetManagerStrategy is called.
     */
    private static final ThreadLocal<ManagerStrategy> m_activeSyndicationManager = new ThreadLocal<ManagerStrategy>();

    /**
     * These are the protected resources for the libraries.
     */
    private static final String [] LIBRARY_PROTECTED_RESOURCE_KEYS =
        {"pac_library",
                "pac_content",
                "pac_site",
                "pac_taxonomy",
                "pac_component",
                "pac_authoring",
                "pac_presentation",
                "pac_workflow"};

    /**
     * Holds the references taken from one controllable so they can be written back to it later. It
     * also keeps the controllable's last modified date.
     */
    private static final class ReferenceReplacement implements Serializable, Formattable {

        private static final long serialVersionUID = 1L;

        DeploymentReference m_controllableReference = null;
        Date m_controllableLastModDate;

        /**
         * Duplicates are not filtered, so a reference added twice is restored twice.
         */
        List<SyndicationReferenceResolver.Reference> m_references =
                new ArrayList<SyndicationReferenceResolver.Reference>();

        public ReferenceReplacement(DeploymentReference idRef) {
            m_controllableReference = idRef;
        }

        public void addReference(SyndicationReferenceResolver.Reference ref) {
            m_references.add(ref);
        }

        public void addReferences(List<SyndicationReferenceResolver.Reference> refs) {
            m_references.addAll(refs);
        }

        public void setLastModDate(Date lastModDate) {
            // A null date is ignored, so an earlier non-null date is kept.
            if (lastModDate != null) {
                m_controllableLastModDate = lastModDate;
            }
        }

        public Date getLastModDate() {
            return m_controllableLastModDate;
        }

        public DeploymentReference getControllableReference() {
            return m_controllableReference;
        }

        public void restoreReferences(Controllable ctrl) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.entering(this.getClass().getName(), "restoreReferences", ctrl);
            }

            // References are restored in the order they were added.
            for (SyndicationReferenceResolver.Reference ref : m_references) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Restoring reference: " + ref);
                }
                ref.restore(ctrl);
            }

            if (s_log.isLoggable(Level.FINER)) {
                s_log.exiting(this.getClass().getName(), "restoreReferences");
            }
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("RefReplacement (DeploymentRef:").append(m_controllableReference);
            builder.append(" ModDate:").append(m_controllableLastModDate);
            return builder.toString();
        }

        public void formatTo(IncidentStream is) {
            is.write(toString(), this.getClass());
        }

    }

    /**
     * Records an item that is renamed to its uuid, together with its original name.
     */
    public static final class RenamedItem implements Formattable {

        DeploymentReference m_idRef;
        String m_originalName;

        public RenamedItem(DeploymentReference idRef, String originalName) {
            m_idRef = idRef;
            m_originalName = originalName;

            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("Renaming item named " + originalName + " to its uuid " + idRef.getID() +
                        ", type=" + idRef.getType());
            }
        }

        @Override
        public String toString() {
            return "m_idRef: " + m_idRef + " m_originalName: " + m_originalName;
        }

        public void formatTo(IncidentStream is) {
            is.write(toString(), this.getClass());
        }
    }

    /**
     * Constructs the PackageProcessor
     *
     * @param subscriber a Subscriber
     * @param strategy a ManagerStrategy
     * @param assembler a PackageAssembler
     * @param transformer a ItemTransformer.
     * @param task The current UpdateTask being processed
     */
    public PackageProcessor(final PlutoSubscriber subscriber, final ManagerStrategy strategy,
            final PackageAssembler assembler,
            final ItemTransformer transformer,
            final SubscriberTaskManager.UpdateTask task) {

        // Subscriber, strategy, assembler and task must be non-null. The transformer is not
        // checked and may be null.
        this.ensureNotNull(new Object[] {subscriber, strategy, assembler, task });
        m_newPublishedItems = new ItemOrderer();
        m_deferredNewPublishedContentLinks = new ArrayList<DeploymentReference>();
        m_newDraftItems = new ItemOrderer();
        m_deferredNewDraftContentLinks = new ArrayList<DeploymentReference>();
        m_updatePublishedItems = new ItemOrderer();
        m_updateDraftItems = new ItemOrderer();
        m_removeItems = new ItemOrderer();
        m_moveItems = new ItemOrderer();
        m_removedPaths = new HashSet<String>();
        m_movedBySyndication = new HashSet<String>();
        m_removeDraftItems = new ItemOrderer();
        m_moveDraftItems = new ItemOrderer();
        m_projectItemsUpdates = new ItemOrderer();
        m_projectItemsRemove = new ItemOrderer();
        m_versionsToCreate = new ArrayList<DeploymentReference>();
        m_versionsToRemove = new ArrayList<DeploymentReference>();
        m_versionsToUpdate = new ArrayList<DeploymentReference>();
        m_itemsToUpdateState = new ArrayList<DeploymentReference>();
        m_renamedItems = new ArrayList<RenamedItem>();

        m_strategy = strategy;
        m_subscriber = subscriber;
        m_itemTransformer = transformer;
        m_packageResourceAssembler = assembler;
        m_task = task;

        // Reads the operation limit from configuration, and falls back to 200 when the key is
        // absent.
        m_maxJCRSessionOps = WCMConfig.getInt(
                MAXIMUM_JCR_SESSION_OPERATIONS_CONFIG_KEY,
                DEFAULT_MAXIMUM_JCR_SESSION_OPERATIONS);

        // configure ItemOrderers
        this.setupItemOrderer(m_newPublishedItems);
        this.setupItemOrderer(m_newDraftItems);
        this.setupItemOrderer(m_updatePublishedItems);

        // Setup the "unresolved node Id" for resolving references.
        m_unresolvedNodeId = (String)SystemLibraryUtils.getSystemLibrary()
                .getCapabilities().get("amdin.unknown.node");
    }

    /**
     * Throws IllegalArgumentException for the first null element, naming its 1-based position.
     * Index 0 gives "1st" and index 3 gives "4th". Elements after the first null are never
     * checked.
     */
    private void ensureNotNull(final Object [] objects) {
        String ordinal = ""; //$NON-NLS-1$
        for (int i = 0, ii = objects.length; i < ii; i++) {
            switch (i) {
            case 0:
                ordinal = "1st"; //$NON-NLS-1$
                break;
            case 1:
                ordinal = "2nd"; //$NON-NLS-1$
                break;
            case 2:
                ordinal = "3rd"; //$NON-NLS-1$
                break;
            default:
                // The suffix is always "th" from the fourth position on, so index 20 gives "21th".
                ordinal = (1 + i) + "th"; //$NON-NLS-1$
                break;
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "{0} arg = [{1}]", //$NON-NLS-1$
                        new Object [] {ordinal, objects [i]});
            }

            if (objects [i] == null) {
                throw new IllegalArgumentException("The " + ordinal //$NON-NLS-1$
                        + " argument is null"); //$NON-NLS-1$
            }
        }
    }

    /**
     * Affects only the calling thread. Pair it with unsetManagerStrategy, or pooled threads keep
     * the strategy for later work.
     */
    public static void setManagerStrategy(final ManagerStrategy mgrStrategy) {
         m_activeSyndicationManager.set(mgrStrategy);
    }

    public static ManagerStrategy getManagerStrategy() {
        return m_activeSyndicationManager.get();
    }

    /**
     * Clears the value for the calling thread only.
     */
    public static void unsetManagerStrategy() {
        m_activeSyndicationManager.remove();
    }

    /**
     * Set the report where this package processor should log information.
     * @param report
     */
    public void setReport(final PackageProcessorReport report) {
        m_report = report;
    }

    public PackageProcessorReport getReport() {
        return m_report;
    }


    /**
     * Processes the given Ice Package
     *
     * @param icePackage the package to process
     * @param updateInfo the update info for this processing
     * @throws FailedUpdateException if there is an error processing the update
     * @throws PackageStateCurrentException
     * @throws SyndicationNotEnabledException
     */
    public void process(IcePackage icePackage,
            final SubscriptionUpdateInfo updateInfo)
        throws FailedUpdateException, PackageStateCurrentException,
                SyndicationNotEnabledException, ConnectException {

        // Log levels are read once on entry, so a level change during the call does not alter
        // which guarded messages appear.
        final boolean finer = s_log.isLoggable(Level.FINER);
        final boolean fine = s_log.isLoggable(Level.FINE);

        if (finer) {
            s_log.entering(this.getClass().toString(), "process",
                    new Object [] {icePackage, updateInfo});
        }

        if (fine) {
            s_log.log(Level.FINE,
                    ResourceBundleUtils.getFormattedString(
                            "com.selmevio.deployment.deployment", //$NON-NLS-1$
                            "SERV_PROCESSING_PACKAGE_FOR_SUBSCRIBER_1", //$NON-NLS-1$
                            new Object [] { m_subscriber.getName() }));
        }

        // Syndication mode is switched on before any item is handled.
        contentService.setSyndicationMode(true);
        // Initialize the MemberFixerContext before we get started
        initializeMemberFixerContext();

        // processUpdate reads ActiveSubscription.getPayload(), so the subscription must be set
        // before it runs. The finally block ends it on every exit from the try, including a thrown
        // exception or a destroyed task.
        ActiveSubscription.set(MemberFixerContext.class, m_memberFixerContext);

        try {

            if (fine) {
                s_log.fine("Ice Package Processing Commenced:  id= " +
                        icePackage.getPackageId() + ", old state=" +
                        icePackage.getOldState());
            }

            m_updateInfo = updateInfo;

            // A package's full-update flag decides the path. A full update skips the current-state
            // check below.
            m_fullUpdate = Boolean.valueOf(icePackage.getFullUpdate());
            // The syndicator's exclusion value is kept as its unresolved node id, separate from
            // the local one read in the constructor.
            m_syndicatorUnresolvedNodeId = icePackage.getExclusion();

            if (m_fullUpdate) {
                if (fine) {
                    s_log.fine("process() -- Starting a full update");
                }

                processUpdate(icePackage);
            } else {
                if (fine) {
                    s_log.fine("process() -- Starting a partial update");
                }

                // A partial update whose new state equals the subscriber's current state is
                // rejected, unless the package carries projects. Packages with projects are
                // processed even when the state has not moved.
                if (m_subscriber.getSubscription_2().getCurrentState().equals(
                        icePackage.getNewState()) && !this.hasProjects(icePackage)) {
                    s_log.fine("process() -- Error: The current state equals the " +
                            "new state in the icePackage! state: " +
                            icePackage.getNewState());

                    throw new PackageStateCurrentException();
                } else {
                    processUpdate(icePackage);
                }
            }

            if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("Completed Processing ice package: id=" +
                        icePackage.getPackageId() + ", old State= "
                    + icePackage.getOldState() + ", new state= "
                    + icePackage.getNewState());
            }
        } finally {
            ActiveSubscription.end();

            if (m_memberFixerContext != null) {
                // Member fixer results are copied into the summary even when processing throws or
                // stops early. When the context failed to initialize or is not configured, nothing
                // is copied.
                m_updateInfo.getSummary().setMemberFixerResults(m_memberFixerContext.getResults());
            }
        }

        if (finer) {
            s_log.exiting(this.getClass().getName(), "process");
        }
    }

    /**
     * A MemberFixerInitializationException is only logged, so processing continues without member
     * fixing and m_memberFixerContext stays null.
     */
    private void initializeMemberFixerContext() {
        // Initialize the MemberFixerContext if it's configured
        final boolean isConfiguredToFixMembers = fixMembersForSyndication();
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST,
                    "initializeMemberFixerContext(): isConfiguredToFixMembers: " +
                    isConfiguredToFixMembers);
        }

        if (isConfiguredToFixMembers) {
            try {
                m_memberFixerContext = SyndicationUtils.createMemberFixerContext();
            } catch (final MemberFixerInitializationException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE,
                            "initializeMemberFixerContext(): MemberFixer failed to initialize",
                            e);
                }
                s_log.log(Level.SEVERE, e.getMessage());
            }
        }
    }

    /**
     * Processes the update for the icePackage
     *
     * @param icePackage the Ice Package to update
     * @throws FailedUpdateException if there is a problem processing the update
     * @throws SyndicationNotEnabledException
     */
    private void processUpdate(final IcePackage icePackage)
        throws FailedUpdateException, SyndicationNotEnabledException, ConnectException {

        int updateItems = 0;
        int removeItems = 0;

        boolean fine = s_log.isLoggable(Level.FINE);
        boolean finer = s_log.isLoggable(Level.FINER);
        boolean finest = s_log.isLoggable(Level.FINEST);

        if (finer) {
            s_log.entering(this.getClass().getName(), "processUpdate", icePackage);
        }

        // Get the ice item refs for the ice package.
        final IceItemRef [] itemRefs = icePackage.getAllIceItemRefs();

        // Get the ice item removes for the ice package.
        final IceItemRemove [] delRefs = icePackage.getAllIceItemRemoves();

        // Get the ice item moves for the ice package
        final IceItemMove [] moveRefs = icePackage.getAllIceItemMoves();

        // Get the ice item projectUpdates for the project package
        final IceItemProjectUpdates [] projUpdates = icePackage.getAllIceItemProjectUpdates();

        // Get the ice item projectRemoves for the project package
        final IceItemProjectRemoves [] projRemoves = icePackage.getAllIceItemProjectRemoves();

        // Get the libraries for the package.
        // The libraries will be a space separated string of ids.
        // We need to split them up to create an array of strings.
        String librariesForPackage = icePackage.getLibrariesForPackage();
        // String.split keeps empty leading and inner entries but drops trailing ones. "a b" gives
        // {"a","b"}, "a  b" gives {"a","","b"}, and "" gives {""}, a single empty id.
        m_syndicationLibraries = librariesForPackage.split(" "); //$NON-NLS-1$

        // set up the gatherers for the package.
        String allGatherersForPackage = icePackage.getAllGatherersForPackage();
        String liveGatherersForPackage = icePackage.getLiveGatherersForPackage();
        m_allItemGatherers = new ArrayList<String>();
        m_liveItemGatherers = new ArrayList<String>();

        final ActivePayload activePayload = ActiveSubscription.getPayload();

        // setup the live item gatherers....
        for (String gatherer : liveGatherersForPackage.split(" ")) { //$NON-NLS-1$
            m_liveItemGatherers.add(gatherer);
        }

        // setup the all item gatherers...
        for (String gatherer : allGatherersForPackage.split(" ")) { //$NON-NLS-1$
            m_allItemGatherers.add(gatherer);
        }

        if (s_log.isLoggable(Level.FINEST)) {
            // Print the libraries for the package
            s_log.finest("libraries selected for the current syndication :"); //$NON-NLS-1$
            StringBuilder librariesForPackageList = new StringBuilder();
            // Libraries not found in the system workspace are left out of this log listing. A
            // RepositoryException is logged as a warning and the listing moves on to the next
            // library.
            for (String library : m_syndicationLibraries) {
                try {
                    // Ensure that we have a valid library before using it.
                    if (((RepositoryService)WCMServiceManager.getService(RepositoryService.class))
                            .contains(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), library)) {
                        Library libraryObject = ((LibraryService)WCMServiceManager.getService(LibraryService.class))
                                .getLibraryById(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), library);

                        librariesForPackageList.append("Library ID: " + library
                                + " LibraryName: " + libraryObject.getName() + " ");
                    }
                } catch (RepositoryException libraryRetrievalError) {
                    s_log.log(Level.WARNING, libraryRetrievalError.getMessage(), libraryRetrievalError);
                }
                s_log.finest(librariesForPackageList.toString()); //$NON-NLS-1$
            }

            s_log.log(Level.FINEST, "allItemGatherers: " + allGatherersForPackage +
                    " liveGatherers: " + liveGatherersForPackage);
        }

        // base url for item retrievals,
        // based on itemref0 url in this package

        // get the base syndicator url
        String url = m_subscriber.getSyndicator().getUrl();
        int questionIndex = url.indexOf('?');
        // The syndicator url must contain '?'. Everything before it is kept as the base, and with
        // no '?' indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String syndicatorUrl = url.substring(0, questionIndex);
        // get syndicator url based on the identity of the first element in this
        // package

        StringBuilder iceItemRefUrl = new StringBuilder(syndicatorUrl);
        iceItemRefUrl.append(itemRefs[0].getUrl().substring(itemRefs[0].getUrl().indexOf('?')));
        iceItemRefUrl.append("&");
        iceItemRefUrl.append("itemName");
        iceItemRefUrl.append("=");

        m_syndicatorUrl = iceItemRefUrl.toString();

        if (fine) {
            s_log.fine("processUpdate() - Base url for item retrievals: " + m_syndicatorUrl);
        }

        if (delRefs != null && delRefs.length > 0) {

            // normalize identities

            List<String> prepareIdentityReferences = prepareIdentityReferences(
                    delRefs [0].getSubscriptionElement());

            if (finest) {
                s_log.finest("processUpdate() - Ice items being deleted:  " +
                        prepareIdentityReferences.size());
                s_log.finest("processUpdate() - itemRefs to remove: " +
                        prepareIdentityReferences);
            }

            for (final String str : prepareIdentityReferences) {
                // The destroyed check runs before each item. Items queued before the task was
                // destroyed stay queued, and later ones are skipped.
                if (m_task.isDestroyed()) {

                    if (finer) {
                        s_log.fine("processUpdate() - This task has been destroyed. Stopping itemRefs processing");
                    }

                    break;
                }

                DeploymentReference idRef = DeploymentUtils.getIdentity(str);

                if (finest) {
                    s_log.finest("processUpdate() - queuing item for removal " + idRef);
                }

                queueForRemoval(idRef);
            }
        }

        if (moveRefs != null && moveRefs.length > 0) {

            // normalize identities

            List<String> prepareIdentityReferences = prepareIdentityReferences(
                    moveRefs [0].getSubscriptionElement());

            if (finest) {
                s_log.finest("processUpdate() - Ice items being moved:  " +
                        prepareIdentityReferences.size());
                s_log.finest("processUpdate() - itemRefs to move: " +
                        prepareIdentityReferences);
            }

            // The move count is the number of listed identities. It is set before the loop, so it
            // includes any items a destroyed task never queues.
            m_updateInfo.getSummary().setMoves(prepareIdentityReferences.size());

            for (final String str : prepareIdentityReferences) {
                if (m_task.isDestroyed()) {

                    if (fine) {
                        s_log.fine("processUpdate() - This task has been destroyed. Stopping itemRefs processing");
                    }

                    break;
                }

                DeploymentReference idRef = DeploymentUtils.getIdentity(str);

                if (finest) {
                    s_log.finest("processUpdate() - queuing item for move " + idRef);
                }

                queueForMove(idRef);
            }
        }

        if (projUpdates != null && projUpdates.length > 0) {

            List<String> prepareIdentityReferences = prepareIdentityReferences(
                    projUpdates [0].getSubscriptionElement());

            if (finest) {
                s_log.finest("processUpdate() - IceItemProjectUpdates size:  " +
                        prepareIdentityReferences.size());
                s_log.finest("processUpdate() - itemRefs of IceItemProjectUpdates: " +
                        prepareIdentityReferences);
            }

            // fault in all the references before proceeding...
            this.prefetchReferences(prepareIdentityReferences, activePayload);

            for (final String str : prepareIdentityReferences) {
                if (m_task.isDestroyed()) {

                    if (fine) {
                        s_log.fine("processUpdate() - This task has been destroyed. Stopping itemRefs processing");
                    }

                    break;
                }

                //Retrieve the item
                DeploymentReference idRef = DeploymentUtils.getIdentity(str);

                // queue the item for updating.
                queueForProjectUpdates(idRef);

                if (finest) {
                    s_log.finest("processUpdate() - queuing item for projects " + idRef);
                }
            }
        }

        if (projRemoves != null && projRemoves.length > 0) {
            final List<String> prepareIdentityReferences =
                    prepareIdentityReferences(projRemoves [0].getSubscriptionElement());

            if (finest) {
                s_log.finest("processUpdate() - IceItemProjectRemoves items size:  " +
                        prepareIdentityReferences.size());
                s_log.finest("processUpdate() - IceItemProjectRemoves: " +
                        prepareIdentityReferences);
            }

            for (final String str : prepareIdentityReferences) {
                if (m_task.isDestroyed()) {

                    if (fine) {
                        s_log.fine("processUpdate() - This task has been destroyed. Stopping itemRefs processing");
                    }

                    break;
                }

                // Retrieve the item.
                DeploymentReference idRef = DeploymentUtils.getIdentity(str);

                // queue the itme for removal from projects
                queueForProjectRemoves(idRef);

                if (finest) {
                    s_log.finest("processUpdate() - queuing project items for remove" + idRef);
                }
            }
        }

        // With no item refs, nothing is retrieved and processRetrievalFailures is not called, but
        // finishPackage still runs for the queued removes and moves.
        if (itemRefs.length > 0) {
            final IceItemRef itemRef = itemRefs [0];

            final List<String> prepareIdentityReferences =
                    prepareIdentityReferences(itemRef.getSubscriptionElement());

            if (finest) {
                StringBuilder logMesg = new StringBuilder();
                logMesg.append("processUpdate() - Processing ice item ref : ");
                logMesg.append(itemRef);
                logMesg.append(" # of updates: ");
                logMesg.append(prepareIdentityReferences.size());

                s_log.finest(logMesg.toString());
            }

            // Only the size of the first item ref's identity list is counted. removeItems is never
            // incremented here, so it always logs 0.
            updateItems += prepareIdentityReferences.size();

            if (finest) {
                StringBuilder logMesg = new StringBuilder();
                logMesg.append("Total: itemsToBeUpdated =");
                logMesg.append(updateItems); // itemsToBeUpdated;
                logMesg.append(" itemsToBeRemoved =");
                logMesg.append(removeItems); // itemsToBeRemoved;

                s_log.finest(logMesg.toString());
            }

            // fault in all the references before proceeding...
            this.prefetchReferences(prepareIdentityReferences, activePayload);

            // send identity to the retriever
            for (Iterator<String> ite = prepareIdentityReferences.iterator(); ite.hasNext();) {
                if (m_task.isDestroyed()) {

                    if (fine) {
                        s_log.fine("This task has been destroyed. Ending item retrieval");
                    }

                    break;
                }

                // Retrieve the item.
                DeploymentReference idRef =
                        DeploymentUtils.getIdentity(ite.next());

                retrieveAndQueueForUpdate(idRef);

                // Called once for each retrieved item, after it has been queued.
                jcrOperationOccurred();
            }

            // check to see if we failed to retrieve any listed items
            // during the earlier phase.
            processRetrievalFailures();
        }

        // perform the appropriate service updates
        if (!m_task.isDestroyed()) {
            finishPackage();
        } else {
            if (finest) {
                s_log.finest("processUpdate() - task is destroyed. Not calling finishPackage()");
            }
        }

        if (finer) {
            s_log.log(Level.FINER, m_updateInfo.getSummary().toString());
        }

        if (finer) {
            s_log.exiting(this.getClass().getName(), "processUpdate");
        }
    }

}
