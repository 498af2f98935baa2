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
import com.selmevio.syndication.util.IceMsgUtil;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.syndication.AddedBean;
import com.ibm.workplace.wcm.domain.syndication.ChangeBean;
import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.domain.syndication.MovedBean;
import com.ibm.workplace.wcm.domain.syndication.RemovedBean;
import com.ibm.workplace.wcm.domain.syndication.SyndicationExtensionsService;
import com.ibm.workplace.wcm.domain.syndication.SyndicationSummaryBean;
import com.ibm.workplace.wcm.domain.syndication.UpdatedBean;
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
import com.selmevio.deployment.DeploymentBundleKeyConstants;
import com.selmevio.deployment.DispatchResult;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.UnresolvedReferenceException;
import com.selmevio.syndication.business.subscriber.RequestBL;
import com.selmevio.syndication.data.FailedFetchingItemException;
import com.ibm.workplace.wcm.WCMSyndicationMessages;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.util.asserts.Assert;
import java.io.IOException;
import java.util.Locale;
import com.selmevio.deployment.VersionInfo;
import com.selmevio.deployment.VersionInfoControl;
import com.selmevio.util.StringUtils;
import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.services.versioning.VersionRetrievalException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.Trace;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.access.AccessDeniedException;
import com.ibm.workplace.wcm.services.library.DuplicateLibraryNameVPContextException;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.selmevio.history.HistoryControl;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.DraftExistsException;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemHasChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import javax.jcr.Workspace;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.Positionable;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.site.SiteArea;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.ZipFile;
import com.ibm.workplace.wcm.services.content.PurgeItemException;
import com.ibm.workplace.wcm.services.repository.PACService;
import java.security.PrivilegedExceptionAction;
import com.selmevio.identity.Identity;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.References;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;
import com.selmevio.children.AbsolutePosition;
import com.selmevio.util.CGIUtils;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryRemove;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.EntryMissingException;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.services.versioning.VersioningException;
import com.ibm.workplace.wcm.services.versioning.VersioningPermissionsException;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;
import java.util.Collection;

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
            WCMServiceManager.getService(
                    UserManagementService.class).getReplicatorUser(),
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
    // first ice item ref of the package, or from the syndicator url when the package has none.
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

    private final ContentService contentService = WCMServiceManager.getService(ContentService.class);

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
        m_unresolvedNodeId = SystemLibraryUtils.getSystemLibrary()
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
                if (m_subscriber.getSubscription().getCurrentState().equals(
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
                    if (WCMServiceManager.getService(RepositoryService.class)
                            .contains(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), library)) {
                        Library libraryObject = WCMServiceManager.getService(LibraryService.class)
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
        if (itemRefs.length > 0) {
            iceItemRefUrl.append(itemRefs[0].getUrl().substring(itemRefs[0].getUrl().indexOf('?')));
        } else {
            iceItemRefUrl.append(url.substring(questionIndex));
        }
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
            processSubscriberCompleting();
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

    /**
     * This class handles packages arriving at a subscriber. It decides which referenced items need
     * fetching from the syndicator, streams them over HTTP, and reports failures back to the
     * syndicator.
     */


    //-----------------------------------------------------------------------
    // PRIVATE FUNCTIONS
    //-----------------------------------------------------------------------

    /**
     * Hands the changes that the package made to the SubscriberCompleting extensions, which also
     * report them to the syndicator.
     */
    private void processSubscriberCompleting()
    {
        List<ChangeBean> changes = new ArrayList<ChangeBean>();
        for (Object item : join(m_newPublishedItems, m_newDraftItems)) {
            changes.add(describeChange(new AddedBean(), item));
        }
        for (Object item : join(m_updatePublishedItems, m_updateDraftItems)) {
            changes.add(describeChange(new UpdatedBean(), item));
        }
        for (Object item : join(m_moveItems, m_moveDraftItems)) {
            changes.add(describeChange(new MovedBean(), item));
        }
        for (Object item : join(m_removeItems, m_removeDraftItems)) {
            changes.add(describeChange(new RemovedBean(), item));
        }
        SyndicationSummaryBean summary = new SyndicationSummaryBean();
        summary.setSessionId(m_updateInfo.getId());
        summary.setChanges(changes.iterator());
        WCMServiceManager.getService(SyndicationExtensionsService.class)
            .processSubscriberCompleting(m_subscriber.extractReference(), summary);
    }

    private static List join(ItemOrderer p_published, ItemOrderer p_drafts)
    {
        List items = p_published.getAllItems();
        items.addAll(p_drafts.getAllItems());
        return items;
    }

    /**
     * The change of the item: its identity and its parent's.
     */
    private static ChangeBean describeChange(ChangeBean o_change, Object p_item)
    {
        DeploymentReference reference = (DeploymentReference) p_item;
        o_change.setUuid(reference.getID());
        o_change.setType(reference.getType());
        if (reference.getParentId() != null) {
            Identifier parent = new Identifier();
            parent.setUuid(reference.getParentId());
            o_change.setParent(parent);
        }
        return o_change;
    }

    private void prefetchReferences(List p_allReferences, ActivePayload p_activePayload)
    {
        DeploymentReference r = null;
        Object refobj = null;
        // A null list adds nothing. Each element is parsed from its string form into a reference
        // keyed by its ID.
        for (int i = 0; p_allReferences != null && i < p_allReferences.size(); i++)
        {
            refobj = p_allReferences.get(i);
            r = DeploymentUtils.getIdentity(refobj.toString());
            p_activePayload.addReference(r.getID(), r);
        }
    }

    private boolean hasProjects(IcePackage icePkg)
    {
        IceItemProjectUpdates itemProjUpdates[] = null;
        IceItemProjectRemoves itemProjRemoves[] = null;
        boolean hasProj = false;

        itemProjUpdates = icePkg.getAllIceItemProjectUpdates();
        itemProjRemoves = icePkg.getAllIceItemProjectRemoves();

        // This returns true when either the updates array or the removes array is non-empty.
        // A package with neither yields false.
        if ((itemProjUpdates != null && itemProjUpdates.length > 0) || (itemProjRemoves != null && itemProjRemoves.length > 0))
        {
            hasProj = true;
        }

        return hasProj;
    }

    /**
     * This method verifies if an item in the package should be saved to the database.
     * @param p_reference item to check.
     * */
    private boolean isValidToSave(DeploymentReference p_reference)
    {
        boolean valid = false;
        boolean traceOn = s_log.isLoggable(Level.FINER);

        if (traceOn)
        {
            s_log.entering(this.getClass().getName(), "isValidToSave()", p_reference);
        }

        // Saving uses the same rule as retrieval.
        valid = isValidItemToRetrieve(p_reference);

        if (traceOn)
        {
            s_log.exiting(this.getClass().getName(), "isValidToSave()" + p_reference, valid);
        }

        return valid;
    }

    private boolean isValidItemToRetrieve(DeploymentReference p_reference)
    {
        boolean valid = false;
        boolean traceOn = s_log.isLoggable(Level.FINER);
        boolean traceDebugOn = s_log.isLoggable(Level.FINEST);

        Assert.NOT_NULL(p_reference);

        if (traceOn)
        {
            s_log.entering("PackageProcessor", "isValidItemToRetrieve() ", p_reference);
        }

        // Purged references are always valid, and the repository is never consulted for them.
        if (p_reference.isPurged())
        {
            return true;
        }
        else
        {
            // The timestamp comparison runs only when the item already exists locally and is not
            // in the move list. A missing item, or one queued in m_moveItems, is always treated as
            // valid to retrieve.
            if (contentService.contains(AccessContext.SYSTEM_ACCESS, p_reference)
                && !m_moveItems.getAllItems().contains(p_reference))
            {

                long timestamp = contentService.getLastModified(p_reference);
                long newTimestamp = p_reference.getTimestamp();

                // Only a strictly older local copy is refetched, so equal timestamps count as
                // current. For example, a local value of 1000 against an incoming 1000 skips the
                // item, while an incoming 1001 fetches it.
                if (timestamp < newTimestamp)
                {
                    if (traceDebugOn)
                    {
                        s_log.finest("Queuing item to fetch: uuid:" + " "
                                + p_reference.getID() + " timestamp:" + " "
                                + new Date(p_reference.getTimestamp()));
                        s_log.finest("Subscribers date:" + " " + timestamp + " "
                                + "Syndicators date:" + " " + p_reference.getTimestamp());
                    }

                    valid = true;
                }
                else
                {

                    if (traceDebugOn)
                    {
                        Date d = new Date(newTimestamp);
                        Date d1 = new Date(timestamp);

                        s_log.finest("Item exists and the same or newer item is on"
                                + " "
                            + "the subscriber , skipping" + "UUID:" + " "
                                + p_reference.getID() + " " + "syndicator time:"
                                + d + " " + "subscriber time:" + " "
                                + d1);
                    }

                    valid = false;
                }
            }
            else
            {
                if (traceDebugOn)
                {
                    s_log.finest("Item does not exist , adding to repos");
                }

                valid = true;
            }
        }

        if (traceOn)
        {
            s_log.exiting("PackageProcessor", "isValidItemToRetrieve()", valid);
        }

        return valid;
    }

    /**
     * This method retrieves an item and queues it for update.
     * @throws FailedUpdateException
     * @throws SyndicationNotEnabledException
     * @throws ConnectException
     */
    private void retrieveAndQueueForUpdate(DeploymentReference p_itemReference)
            throws FailedUpdateException, SyndicationNotEnabledException, ConnectException
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        boolean traceOnFinest = s_log.isLoggable(Level.FINEST);

        if (traceOn)
        {
            s_log.entering(this.getClass().getName(), "retrieveAndQueueForUpdate", new Object[] { p_itemReference });
        }

        // Library references skip the validity and timestamp checks entirely and are always queued
        // as non-draft.
        if ( p_itemReference.getTypeClass() == Library.class ) {
            retrieveAndQueueLibrary(p_itemReference.createNonDraftReference());
            return;
        }

        // One reference can be both draft and non-draft, and in that case both forms are queued.
        // Versions are queued after them whenever the reference lists any.
        if (isValidItemToRetrieve(p_itemReference))
        {
            if (p_itemReference.isNonDraft())
            {
                if (traceOnFinest)
                {
                    s_log.finest("retrieveAndQueueNonDraft for " + p_itemReference.getID());
                }
                retrieveAndQueueNonDraft(p_itemReference.createNonDraftReference());
            }

            if (p_itemReference.isDraft())
            {
                if (traceOnFinest)
                {
                    s_log.finest("retrieveAndQueueDraft for " + p_itemReference.getID());
                }
                retrieveAndQueueDraft(p_itemReference.createDraftReference());
            }

            if (p_itemReference.getVersions() != null && p_itemReference.getVersions().size() > 0)
            {
                if (traceOnFinest)
                {
                    s_log.log(Level.FINEST, "retrieveAndQueueVersions for " + p_itemReference.getID());
                }
                retrieveAndQueueVersions(p_itemReference);
            }
        }
        else
        {
            // if we get here than an exact or newer item exists in the repository.
            // Check if existing items will have their versions updated.
            if (p_itemReference.getVersions() == null || p_itemReference.getVersions().size() <= 0)
            {
                if (traceOnFinest)
                {
                    s_log.log(Level.FINEST, "Skipping item " + p_itemReference.getID()
                            + " as the exact or newer version of the item already exists in the repository");
                }
                return;
            }

            // The item draft/non-draft exists but the version list is probably changed.
            s_log.log(Level.FINEST, "Controllable's havent changed. Versions must of changed..");
            // Versions are still fetched when the draft and non-draft are current, so a changed
            // version list is picked up without refetching the item itself.
            retrieveAndQueueVersions(p_itemReference);
        }

        if (traceOn)
        {
            s_log.exiting(this.getClass().getName(), "retrieveAndQueueForUpdate");
        }
    }

    /** Will call failItem with default errorCode. @see failItem */
    private void failItem(DeploymentReference p_itemReference, final String p_errMsg)
    {
        // Code 1000 is the default error code sent to the syndicator.
        failItem(p_itemReference, p_errMsg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
    }

    /**
     * Will send back a failed item to the syndicator.
     * 
     * @param p_itemReference the item to fail.
     * @param p_errMsg the error message.
     * @param p_errCode the error code to send back to the syndicator.
     */
    private void failItem(DeploymentReference p_itemReference, final String p_errMsg, final int p_errCode)
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        if (traceOn)
        {
            s_log.finer("failItem() - Failing item " + p_itemReference + 
                        " with error" + p_errMsg);
        }

        // m_report may be null, in which case the failure is not reported locally but is still
        // sent to the syndicator.
        if (m_report != null)
        {
            m_report.addFailure(p_itemReference, p_errMsg);
        }

        try
        {
            if (traceOn)
            {
                s_log.finer("failItem() - requeuing failed item back to syndicator " + p_itemReference);
            }

            RequestBL requestBL = new RequestBL();

            // This needs m_updateInfo to be set before any item is failed.
            requestBL.sendFailedItemToSyndicator(m_updateInfo.getSubscriber(), m_updateInfo.getSyndicator(),
                    p_errCode, p_itemReference);
        }
        catch (IceException e1)
        {
            String logMsg = null;

            e1.setProbeID("failItem()" + "p_itemReference: " + p_itemReference + " errMsg: " + p_errMsg);
            e1.setSourceID("PackageProcessor");

            logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                "SERV_COULDNT_FAIL_DOCUMENT_1", new Object[] { p_itemReference });

            s_log.log(Level.WARNING, logMsg, e1);
        }
    }

    private void failItemSynchronize(DeploymentReference p_itemReference, final Message p_message)
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        if (traceOn)
        {
            s_log.finer("failItem() - Failing item " + p_itemReference + " with error" + p_message);
        }
        
        try
        {
            RequestBL requestBL = new RequestBL();

            requestBL.sendFailedItemToSyndicator(m_updateInfo.getSubscriber(), m_updateInfo.getSyndicator(),
                    p_itemReference, p_message);
        }
        catch (IceException e1)
        {
            String logMsg = null;

            e1.setProbeID("failItem()" + "p_itemReference: " + p_itemReference + " errMsg: " + p_message);
            e1.setSourceID("PackageProcessor");

            logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                "SERV_COULDNT_FAIL_DOCUMENT_1", new Object[] { p_itemReference });

            s_log.log(Level.WARNING, logMsg, e1);
        }
    }
    
    /**
     * 
     * @param p_reference : the item reference.
     * @param p_errorRef : new UUID of the reference.
     */
    private void failItemReference(DeploymentReference p_reference, String p_errorRef)
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        try
        {
            if (traceOn)
            {
                s_log.finer("failItemReference() - Failing item with reference " + 
                            p_reference + " to uuid " + p_errorRef);
            }

            RequestBL requestBL = new RequestBL();

            // A reference failure always sends code 1001 together with the new UUID, so the
            // syndicator can relate the old reference to it.
            requestBL.sendFailedItemReferenceToSyndicator(m_updateInfo.getSubscriber(), m_updateInfo.getSyndicator(),
                    1001, p_reference, p_errorRef);
        }
        catch (IceException e1)
        {
            String logMsg = null;

            e1.setProbeID("failItemReference p_itemReference:" + p_reference + " p_referenceId: " + p_errorRef);
            e1.setSourceID("PackageProcessor");

            logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                "SERV_COULDNT_FAIL_DOCUMENT_1", new Object[] { p_reference });

            s_log.log(Level.WARNING, logMsg, e1);
        }
    }

    private Object fetchAndStreamItemVersion(DeploymentReference p_itemReference,
        String p_versionNumber, boolean p_versionInfo) throws SyndicationNotEnabledException
    {
        return fetchAndStreamItemVersion(p_itemReference, p_versionNumber, 
            p_versionInfo, false);
    }
    
    private DeletionDocumentSummary fetchDeletionDocumentSummary(DeploymentReference p_reference)
        throws SyndicationNotEnabledException
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        
        if (traceOn)
        {
            s_log.entering("PackageProcessor", "fetchDeletionDocumentSummary", 
                new Object[] { p_reference });
        }
        
        Object o = null;
        // ContentLink references never fetch a deletion summary, so null is returned for them.
        if (!ContentLink.class.getName().equals(p_reference.getType()))
        {
            o = fetchAndStreamItemVersion(p_reference, null, false, true);
        }
        
        if (traceOn)
        {
            s_log.exiting("PackageProcessor", "fetchDeletionDocumentSummary", o);
        }
        
        // The cast relies on the assembler returning a DeletionDocumentSummary when the
        // deletion-summary flag is set. Null passes through unchanged.
        return (DeletionDocumentSummary)o;
    }

    private Object fetchAndStreamItemVersion(DeploymentReference p_itemReference, boolean p_versionInfo)
            throws SyndicationNotEnabledException {
        return fetchAndStreamItemVersion(p_itemReference, null, p_versionInfo);
    }

    private Object fetchAndStreamItemVersion(DeploymentReference p_itemReference, String p_versionNumber)
            throws SyndicationNotEnabledException {
        return fetchAndStreamItemVersion(p_itemReference, p_versionNumber, false);
    }

    /**
     * Streams in an item/resource from the syndicator.
     * @param p_itemReference the item reference.
     * @param p_versionNumber the version number to stream, note: demands a version reference.
     * @param p_versionInfo true will fetch the versionInfo.
     * @param p_deletionSummary true will fetch the deletion document summary.
     * @return <code>Object</code> the item read from the fetched package, or null if it could not be fetched.
     * @throws SyndicationNotEnabledException
     */
    private Object fetchAndStreamItemVersion(DeploymentReference p_itemReference, String p_versionNumber,
                                             boolean p_versionInfo, boolean p_deletionSummary)
            throws SyndicationNotEnabledException
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        String url = null;
        
        Object object = null;

        if (traceOn)
        {
            s_log.entering("PackageProcessor", "fetchAndStreamItemVersion", 
                new Object[]{p_itemReference, p_versionNumber, Boolean.valueOf(p_versionInfo)});
        }

        // The flag precedence here must match createURLForItem. Deletion summary wins over
        // versionInfo, which wins over a version number, which wins over a plain stream. The key
        // passed to the assembler follows the same order, so both must change together.
        url = createURLForItem(p_itemReference, p_versionNumber, p_versionInfo, p_deletionSummary);

        try {
            if (p_deletionSummary)
            {
                m_packageResourceAssembler.put(m_retriever.getByteContents(url.toString()), p_itemReference.getID(), "DDS");
            }
            else if (p_versionInfo)
            {
                m_packageResourceAssembler.put(m_retriever.getByteContents(url.toString()), p_itemReference.getID(), "versioninfo");
            }
            else if ( p_versionNumber != null)
            {
                m_packageResourceAssembler.put(m_retriever.getByteContents(url.toString()), p_itemReference.getID(), p_versionNumber);
            }
            else
            {
                m_packageResourceAssembler.put(m_retriever.getByteContents(url.toString()), p_itemReference.getID());
            }
            object = m_packageResourceAssembler.getControllableFromZip(p_itemReference, p_versionNumber, p_versionInfo, p_deletionSummary);

            if (object instanceof DispatchResult)
            {
                DispatchResult dispatchResult = (DispatchResult) object;
                // Code 500 is the fallback when the dispatch result carries no code info, so such
                // a result takes the generic failure branch below.
                int codeInfo = 500;

                if (dispatchResult.getIceCodeInfo() != null)
                {
                    codeInfo = dispatchResult.getIceCodeInfo().getErrorNbr();
                }

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Received a dispatch result [Code: " + 
                                 codeInfo + "] from the syndicator with following string: " + 
                                 dispatchResult.getDebugMessage());
                }

                // Code 440 is the only dispatch code that escapes this method.
                // SyndicationNotEnabledException is declared, so it reaches the caller and stops
                // the update instead of failing a single item.
                if (codeInfo == 440)
                {
                    // syndication is disabled on the remote server, update failed, exit..
                    throw new SyndicationNotEnabledException(ResourceBundleUtils.getString(
                        "com.selmevio.deployment.deployment", "SERV_SYNDICATOR_DISABLED"));
                }
                else if (codeInfo == 410)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.warning("Tried to fetch an item that did not exist on the" +
                                  " subscriber. It may have already been moved. " +
                                  "Ignoring the update. Item Ref: " + p_itemReference);
                        s_log.finest("URL that was used: " + url.toString());
                    }

                    return null;
                }
                else
                {
                    // This is thrown inside the try so the FailedFetchingItemException handler
                    // below records the reference in m_retrievalFailures and returns null.
                    throw new FailedFetchingItemException(url.toString(), "Code: " + codeInfo
                            + ", " + dispatchResult.getDebugMessage());
                }
            }

        } catch (IOException e) {
            // I/O failures are the only case here that sends the item back to the syndicator as
            // failed, with code 1013. They are also counted in the summary as a failed update.
            failItem(p_itemReference, DeploymentBundleKeyConstants.getFormattedString("SERV_IO_ERROR_PROCESSINGDOC_1", 
                                                           new Object[] { p_itemReference.getID() },
                                                           Locale.getDefault()), 1013);
            m_updateInfo.getSummary().addError(p_itemReference.getID());
            m_updateInfo.getSummary().incrementUpdatesFailed();

            if (s_log.isLoggable(Level.FINEST))
            {
            	s_log.exiting(this.getClass().getName(), "fetchAndStreamItem", null);
            }
            return null;

        } catch (FailedFetchingItemException e) {
            final String errMsg = ResourceBundleUtils.getFormattedString(
                "com.selmevio.deployment.deployment", "SERV_FAILED_TO_FETCH_ITEM_3", 
                new Object[]{p_itemReference, url, e.toString()});
            e.setProbeID("fetchAndStreamItemVersion( p_itemReference: " + 
                p_itemReference + " versionTime:" + p_versionNumber + ")");
            e.setSourceID("PackageProcessor");
            e.getObjectsToDumpInFFDC().add(url);
            e.getObjectsToDumpInFFDC().add(object);
            
            s_log.log(Level.WARNING, errMsg);

            // A fetch failure is only recorded locally in m_retrievalFailures. Nothing is sent
            // back to the syndicator from this handler.
            m_retrievalFailures.add(p_itemReference);
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.exiting(this.getClass().getName(), "fetchAndStreamItem", null);
            }
            return null;

        } catch (TransformationException e) {
            final String errMsg = ResourceBundleUtils.getFormattedString(
                "com.selmevio.deployment.deployment", "SERV_FAILED_TO_TRANSFORM_3", 
                new Object[]{p_itemReference, url, e.toString()});
            e.setProbeID("fetchAndStreamItemVersion( p_itemReference: " + 
                p_itemReference + " versionTime:" + p_versionNumber + ")");
            e.setSourceID("PackageProcessor");
            e.getObjectsToDumpInFFDC().add(url);
            e.getObjectsToDumpInFFDC().add(object);
            
            s_log.log(Level.WARNING, errMsg, e);
            
            m_retrievalFailures.add(p_itemReference);
            // A transform failure adds the same summary error key every time, not the item ID, so
            // repeated failures add the same key.
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_TRANSFORM");
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.exiting(this.getClass().getName(), "fetchAndStreamItem", null);
            }
            return null;

        } catch (UnresolvedReferenceException e) {
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            m_updateInfo.getSummary().incrementUpdatesFailed();
            //We have unresolved reference probably the id of the controllable has changed
            //during the synchronize inform our publisher.
            String errMsg = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_MISS_REF_1.formatMessage(
                Locale.getDefault(), new Object[]{p_itemReference});
            s_log.log(Level.WARNING, errMsg);
            // There is no return in this handler, so control falls through to the final return,
            // and whatever object holds at this point is returned to the caller. Code 1001 is the
            // same code failItemReference sends.
            failItem(p_itemReference, errMsg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_REFERENCE);
        }

        if (traceOn)
        {
            s_log.exiting("PackageProcessor", "fetchAndStreamItemVersion", new Object[]{object});
        }

        return object;
    }

    private String createURLForItem(DeploymentReference p_itemReference, String p_versionNumber, 
        boolean p_versionInfo, boolean p_deletionSummary)
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        if (traceOn)
        {
            s_log.entering("PackageProcessor", "createURLForItem", 
                new Object[]{p_itemReference, p_versionNumber, Boolean.valueOf(p_versionInfo), 
                Boolean.valueOf(p_deletionSummary)});
        }
        
        // The item name is appended directly after the syndicator URL, followed by "&itemAction=".
        // The base URL and item name together must therefore already form the path and start of
        // the query.
        StringBuffer url = new StringBuffer();
        url.append(this.m_syndicatorUrl);
        url.append(DeploymentUtils.getItemName(p_itemReference));
        url.append('&');
        url.append("itemAction");
        url.append('=');
        
        // Exactly one itemAction value is chosen, using the same precedence as
        // fetchAndStreamItemVersion.
        if (p_deletionSummary)
        {
            url.append("deletionSummary");
        }
        else
        {
            if (p_versionInfo)
            {
                url.append("versionInfo");
            }
            else if ( p_versionNumber != null )
            {
                url.append("streamResourceVersion");
            }
            else
            {
                url.append("streamResource");
            }
        }
        
        if (traceOn)
        {
            s_log.exiting("PackageProcessor", "createURLForItem", url.toString());
        }
        
        return url.toString();        
    }

    private Object fetchAndStreamItem(DeploymentReference p_itemReference)
            throws SyndicationNotEnabledException, ConnectException {
        Object retObject = null;

        // This fetches the plain resource with no version number, no version info and no deletion
        // summary.
        retObject = fetchAndStreamItemVersion(p_itemReference, null);

        return retObject;
    }

    @Deprecated
    private Object fetchItem(DeploymentReference p_itemReference) throws SyndicationNotEnabledException,
            ConnectException
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        boolean traceDebugOn = s_log.isLoggable(Level.FINEST);
        Object object = null;
        byte[] response = null;
        String url = null;

        if (traceOn)
        {
            s_log.entering(this.getClass().getName(), "fetchItem", p_itemReference);
        }

        url = m_syndicatorUrl + DeploymentUtils.getItemName(p_itemReference);

        if (traceDebugOn)
        {
            s_log.finest("About to retrieve version information using the following URL: " + url);
        }

        try
        {
            response = m_retriever.getContent(url);
            object = m_itemTransformer.transformDocument(response);

            if (object instanceof DispatchResult)
            {
                DispatchResult dispatchResult = (DispatchResult) object;
                int codeInfo = 500;

                if (dispatchResult.getIceCodeInfo() != null)
                {
                    codeInfo = dispatchResult.getIceCodeInfo().getErrorNbr();
                }

                if (traceDebugOn)
                {
                    s_log.finest("Received a dispatch result [Code: " + 
                                 codeInfo + "] from the syndicator with following string: " + 
                                 dispatchResult.getDebugMessage());
                }

                if (codeInfo == 440)
                {
                    // syndication is disabled on the remote server, update failed, exit..
                    throw new SyndicationNotEnabledException(ResourceBundleUtils.getString(
                        "com.selmevio.deployment.deployment", "SERV_SYNDICATOR_DISABLED"));
                }
                else if (codeInfo == 410)
                {
                    if (traceOn)
                    {
                        s_log.finer("Attempted to retrieve non-existant item [" + p_itemReference + "], ignoring");
                    }
                    // Code 410 leaves object null. Neither the Controllable handling nor the
                    // failure handlers then run.
                    object = null;
                }
                else
                {
                    throw new FailedFetchingItemException(url, "Code: " + codeInfo
                            + ", " + dispatchResult.getDebugMessage());
                }
            }

            if (object instanceof Controllable)
            {
                Controllable controllable = (Controllable) object;
                Library library = null;

                if (controllable.containsControl(IdentityControl.class))
                {
                    library = controllable.getLibrary();
                }

                // The library is resolved locally only when the item has an IdentityControl. The
                // remote library is replaced by the local library with the same ID.
                if (library != null)
                {
                    Library localLibrary = null;
                    try {
                        LibraryService service = WCMServiceManager.getService(LibraryService.class);
                        localLibrary = service
                                .getLibraryById(ServiceLayerManager.getWorkspaceManager().getWorkspace(), library.getId());
                    } catch (RepositoryException e) {
                        if(traceDebugOn)
                        s_log.finest("fetchItem() javax.jcr.RepositoryException e " + e);
                    }
                  
                    IdentityControl ic = controllable.getControl(IdentityControl.class);
                    ic.setLibrary(localLibrary);
                                        
                }
            }

        }
        catch (FailedFetchingItemException e)
        {
            String logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_FETCH_ITEM_3", new Object[] { p_itemReference, url,
                            e.toString() });

            e.setProbeID("fetchItem( p_itemReference: " + p_itemReference + ")");
            e.setSourceID("PackageProcessor");
            e.getObjectsToDumpInFFDC().add(url);

            s_log.log(Level.WARNING, logMsg);

            m_retrievalFailures.add(p_itemReference);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.exiting(this.getClass().getName(), "fetchItem", null);
            }
            return null;
        }
        catch (TransformationException te)
        {
            String logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_TRANSFORM_3", new Object[] { p_itemReference, url,
                            te.toString() });

            te.setProbeID("fetchItem( p_itemReference: " + p_itemReference + ")");
            te.setSourceID("PackageProcessor");
            te.getObjectsToDumpInFFDC().add(url);

            s_log.log(Level.WARNING, logMsg, te);

            m_retrievalFailures.add(p_itemReference);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_TRANSFORM");
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.exiting(this.getClass().getName(), "fetchItem", null);
            }
            return null;
        }

        if (traceOn)
        {
            s_log.exiting(this.getClass().getName(), "fetchItem", object);
        }

        return object;
    }
    /**
     * Sorts the items of a syndication package into separate queues by operation and state: new or
     * updated published items, new or updated drafts, removals, moves, project updates and removals,
     * version creation, removal and label updates, and state-only updates. Each fetched item is saved
     * with storeLocalCopy under a key built from its ID: the plain ID for non-draft items, ID + "-D"
     * for drafts, ID + "-" + version millis for versions and ID + "-DDS" for deletion summaries.
     * Distinct suffixes keep copies of the same ID from overwriting each other.
     */


    /**
     * Fetches a library and queues it only if its ID equals an entry of m_syndicationLibraries,
     * ignoring case. m_syndicationLibraries must be set before this is called. If the ID matches
     * several entries, the library is stored and queued once per match. A null fetch throws
     * FailedUpdateException.
     */
    private void retrieveAndQueueLibrary(final DeploymentReference p_libraryRef) throws FailedUpdateException, SyndicationNotEnabledException, ConnectException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(this.getClass().getName(), "retrieveAndQueueLibrary", new Object[] { p_libraryRef });
        }
        // Fetch and stream it.
        final Controllable itemToStore = (Controllable)fetchAndStreamItem(p_libraryRef);
        if (itemToStore != null) {
            // Write the doc to a place from which it can be retrieved later
            try {
                final String[] syndicationLibs = m_syndicationLibraries;
                for (String lib : syndicationLibs)
                {
                    if (lib.equalsIgnoreCase(p_libraryRef.getID())) {
                        storeLocalCopy(p_libraryRef.getID(), itemToStore);
                        m_updateLibraries.add(p_libraryRef);
                    }
                }
            } catch (final IOException e) {
                final FailedUpdateException ex = new FailedUpdateException(e.getMessage(), e);
                // Unlike the other methods, a store failure here is not limited to the one item:
                // it is wrapped with diagnostic data and rethrown to the caller.
                PackageProcessor.populateForFFDC(ex, "retrieveAndQueueLibrary(" + "p_libraryRef" + ":" + p_libraryRef + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(itemToStore)));
                throw ex;
            }
        } else {
            throw new FailedUpdateException(DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment", "SERV_COULDNT_RETRIEVE_DOC_1", new Object[] { p_libraryRef }));
        }
        // If we have got this far without throwing an exception, we're happy.
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(this.getClass().getName(), "retrieveAndQueueLibrary");
        }
    }

    /**
     * Queues work for the versions listed on the reference. Versions missing on this system are
     * fetched and queued for creation. Versions already present are checked against the syndicator
     * in one request for deletions and label changes.
     */
    private void retrieveAndQueueVersions(final DeploymentReference p_itemToUpdate) throws SyndicationNotEnabledException, ConnectException {
        // Log levels are read once per call and reused inside the loops.
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        final boolean isLogFinest = s_log.isLoggable(Level.FINEST);
        if (isLogFiner) {
            s_log.entering(this.getClass().getName(), "retrieveAndQueueVersions", new Object[] { p_itemToUpdate });
        }
        // fetch the versions data for the versions synced to the subscriber and saved in the reference
        final Map mapTargetVersionData = new HashMap();
        final VersioningService versioningService = WCMServiceManager.getService(VersioningService.class);
        final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        //for moved items we assume all versions are already present in the system
        if (!p_itemToUpdate.isMoved()) {
            for (final Object elem : p_itemToUpdate.getVersions()) {
                final Long versionCal = (Long)elem;
                cal.setTimeInMillis(versionCal.longValue());
                VersionData vd = null;
                try {
                    // A VersionRetrievalException is treated the same as a missing version, so
                    // that version is fetched from the syndicator instead.
                    vd = versioningService.getVersionData(p_itemToUpdate, cal);
                }
                catch (final VersionRetrievalException vre) {
                    // Treat exceptions as "version not found" exceptions
                    if (isLogFinest) {
                        s_log.finest("Exception caught trying to retrieve versions for " + p_itemToUpdate + ", treating as version does not exist.");
                    }
                }
                if (vd != null) {
                    mapTargetVersionData.put(versionCal, vd);
                    if (isLogFinest) {
                        s_log.finest("Version found for id: " + p_itemToUpdate + ", date: " + cal.getTime().toString());
                    }
                }
                // the version we are looking for doesn't exist on the target, create a reference for it and queue it for retrieval.
                else {
                    final DeploymentReference versionReference = p_itemToUpdate.createVersionReference(versionCal);
                    if (isLogFinest) {
                        s_log.finest("Attempting to fetch item with id: " + versionReference);
                    }
                    final Controllable itemToStore = (Controllable)fetchAndStreamItemVersion(versionReference, versionCal.toString());
                    if (itemToStore != null) {
                        if (itemToStore.containsControl(VersionInfoControl.class)) {
                            versionReference.setVersionInfoControl(itemToStore.getControl(VersionInfoControl.class));
                            if (s_log.isLoggable(Level.FINEST)) {
                                s_log.finest("version info control: " + itemToStore.getControl(VersionInfoControl.class));
                            }
                            // The control is moved onto the reference before storing, so the
                            // stored copy no longer holds it and the version info travels with the
                            // queued reference.
                            itemToStore.removeControl(VersionInfoControl.class);
                        }
                        else {
                            if (isLogFinest) {
                                s_log.finest("The retrieved version does not contain a VersionInfoControl!!!");
                            }
                        }
                        try {
                            // Key example: ID "abc" with version 1700000000000 is stored as
                            // "abc-1700000000000".
                            storeLocalCopy(versionReference.getID() + "-" + versionCal.toString(), itemToStore);
                            // Queued only after the store succeeds. On IOException the version is
                            // failed instead and not queued.
                            m_versionsToCreate.add(versionReference);
                        }
                        catch (final IOException e2) {
                            failItem(versionReference, e2.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_STORE_ITEM);
                        }
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.finest("Version queued for creation for id: " + versionReference + ", date: " + cal.getTime().toString());
                        }
                    }
                }
            }
            // Only versions that already exist here are in the map. Versions fetched above are not
            // asked about deletion or labels.
            if (mapTargetVersionData.size() > 0) {
                //we fetch the deletion/label info in the same packet
                if (isLogFinest) {
                    s_log.finest("There are " + mapTargetVersionData.size() + " versions that need information (labels + delete status) to retrieve from syndicator.");
                }
                final DeploymentReference nondraftReference = p_itemToUpdate.createNonDraftReference();
                final List targetVersionsList = new ArrayList();
                targetVersionsList.addAll(mapTargetVersionData.keySet());
                nondraftReference.setVersions(targetVersionsList);
                // One request for all existing versions returns both the deleted versions and the
                // labels.
                final VersionInfo vi = (VersionInfo)fetchAndStreamItemVersion(nondraftReference, true);
                if (isLogFinest) {
                    s_log.finest("Retrieved the following versionInfo from syndicator: " + vi);
                }
                if (vi != null) {
                    if (vi.getDeletedVersions() != null) {
                        if (isLogFinest) {
                            s_log.finest("The versions to delete are " + vi.getDeletedVersions());
                        }
                        for (final Long versionId : (Set<Long>) vi.getDeletedVersions()) {
                            final VersionData vdTarget = (VersionData)mapTargetVersionData.get(versionId);
                            final DeploymentReference versionReference2 = nondraftReference.createVersionReference(versionId);
                            //we supply ONLY the version name as info
                            final VersionInfoControl versionInfo = new VersionInfoControl();
                            versionInfo.setVersionName(vdTarget.getVersionName());
                            versionReference2.setVersionInfoControl(versionInfo);
                            m_versionsToRemove.add(versionReference2);
                        }
                    }
                    //we check if any of the versions need updating labels
                    if (vi.getVersionsWithLabels() != null) {
                        if (isLogFinest) {
                            s_log.finest("The versions to retrieve labels for are " + vi.getVersionsWithLabels());
                        }
                        for (final Long versionId : (Set<Long>) vi.getVersionsWithLabels()) {
                            final VersionData vdTarget = (VersionData)mapTargetVersionData.get(versionId);
                            if (isLogFinest) {
                                if (vi.getVersionLabels(versionId) == null) {
                                    s_log.finest("Processing labels for version " + versionId + ", labels retrieved: null");
                                }
                                else {
                                    s_log.finest("Processing labels for version " + versionId + ", labels retrieved: " + StringUtils.toString(vi.getVersionLabels(versionId), ","));
                                }
                            }
                            //compare the labels on the subscriber and on the syndicator
                            //and update them only if they are different
                            if (differentLabels(vdTarget.getVersionLabels(), vi.getVersionLabels(versionId))) {
                                final DeploymentReference versionReference2 = nondraftReference.createVersionReference(versionId);
                                final VersionInfoControl versionInfo2 = new VersionInfoControl();
                                versionInfo2.setVersionLabels(vi.getVersionLabels(versionId));
                                versionReference2.setVersionInfoControl(versionInfo2);
                                m_versionsToUpdate.add(versionReference2);
                            }
                            else {
                                if (isLogFinest) {
                                    s_log.finest("Labels are not different between target and syndicator versions. Will not queue an update.");
                                }
                            }
                        }
                    }
                }
            }
        }
        if (isLogFiner) {
            s_log.exiting(this.getClass().getName(), "retrieveAndQueueVersions");
        }
    }

    /**
     * Queues the published form of an item. A state-only change to an item that already exists
     * goes to m_itemsToUpdateState. Otherwise the item is fetched and queued as an update if its
     * node exists here, or as new if it does not.
     */
    private void retrieveAndQueueNonDraft(final DeploymentReference p_itemToUpdate) throws SyndicationNotEnabledException, ConnectException {
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        final boolean isLogFinest = s_log.isLoggable(Level.FINEST);

        if (isLogFiner) {
            s_log.entering(this.getClass().getName(), "retrieveAndQueueNonDraft", new Object[] { p_itemToUpdate });
        }

        final DeploymentReference nondraftReference = p_itemToUpdate.createNonDraftReference();
        // Existence is checked with system access here, while draft handling uses m_context.
        if (nondraftReference.isStateUpdate() && contentService.contains(AccessContext.SYSTEM_ACCESS, p_itemToUpdate)) {
            final Controllable itemToStore = (Controllable)fetchAndStreamItem(nondraftReference);
            if (itemToStore != null) {
                VersionInfoControl versionInfoControl = itemToStore.getControl(VersionInfoControl.class);
                //If we don't get the control from the retrieved item, we create a new empty one.
                if (versionInfoControl == null){
                    versionInfoControl = new VersionInfoControl();
                    nondraftReference.setVersionInfoControl(versionInfoControl);
                }
                m_itemsToUpdateState.add(nondraftReference);
                if (isLogFinest) {
                    s_log.finest("adding item to m_itemsToUpdateState");
                }
                try {
                    storeLocalCopy(p_itemToUpdate.getID(), itemToStore);
                }
                catch (final IOException e) {
                    failItem(p_itemToUpdate, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_STORE_ITEM);
                }
            }
        }
        else {
            // Fetch and stream it.
            final Controllable itemToStore = (Controllable)fetchAndStreamItem(nondraftReference);
            if (itemToStore != null) {
                if (itemToStore.containsControl(VersionInfoControl.class)) {
                    nondraftReference.setVersionInfoControl(itemToStore.getControl(VersionInfoControl.class));
                    itemToStore.removeControl(VersionInfoControl.class);
                }
                Node oItem = null;
                try {
                    final RepositoryService service = WCMServiceManager.getService(RepositoryService.class);
                    // If the node is not found, or any other RepositoryException occurs (logged at
                    // INFO), oItem stays null and the item takes the new-item path below.
                    oItem = service.getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), nondraftReference.getID());
                }
                catch (final ItemNotFoundException e2) {
                }
                catch (final RepositoryException e3) {
                    if (s_log.isLoggable(Level.INFO)) {
                        s_log.log(Level.INFO, "", e3);
                    }
                }

                if (isLogFinest) {
                    s_log.log(Level.FINEST, "retrieveAndQueueNonDraft, node is :" + oItem);
                }
                if (oItem != null) {
                    try {
                        // Store the new doc in the cache
                        // Store the reference and the object for later
                        storeLocalCopy(p_itemToUpdate.getID(), itemToStore);
                        m_updatePublishedItems.addItem(itemToStore.getClass(), nondraftReference);
                        if (isLogFinest) {
                            s_log.finest("adding item to m_updatePublishedItems");
                        }
                        try {
                            final Node oldParent = oItem.getParent();
                            // The item will end up at a new path if either its parent or its name
                            // changes, so the current path is recorded as removed. When both are
                            // unchanged, nothing is recorded.
                            if (!oldParent.getUUID().equals(nondraftReference.getParentId())) {
                                //the parent is changing, so the old path is removed
                                addRemovedPath(oItem);
                            }
                            else if (!oItem.getName().equals(itemToStore.getName())) {
                                //remove the item if only the name is changing
                                addRemovedPath(oItem);
                            }
                        }
                        catch (final ItemNotFoundException e4) {
                            s_log.log(Level.INFO, "", e4);
                        }
                        catch (final AccessDeniedException e5) {
                            s_log.log(Level.INFO, "", e5);
                        }
                        catch (final RepositoryException e6) {
                            s_log.log(Level.INFO, "", e6);
                        }

                    }
                    catch (final IOException e) {
                        failItem(p_itemToUpdate, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_STORE_ITEM);
                    }
                }
                else {
                    //if the deletionsummary persisted in head try to flag it for deletion
                    //if the versioninfo control is missing from the retrieved nondraftref
                    //create a new one
                    VersionInfoControl versionInfoControl = nondraftReference.getVersionInfoControl();
                    if (versionInfoControl==null){
                        versionInfoControl = new VersionInfoControl();
                        nondraftReference.setVersionInfoControl(versionInfoControl);
                    }
                    // A deletion summary for this UUID means the item was deleted here earlier.
                    // The flag marks that summary for removal when the item is created again.
                    final IdentityReference deletionSummaryID = ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), nondraftReference.getID());
                    if (deletionSummaryID != null) {
                        versionInfoControl.setRemoveDeletionSummary(true);
                        if (isLogFinest) {
                            s_log.finest("flagged deletion summary for removal");
                        }
                    }
                    // Store the reference and the object for later
                    try {
                        storeLocalCopy(p_itemToUpdate.getID(), itemToStore);
                        m_newPublishedItems.addItem(itemToStore.getClass(), nondraftReference);
                        if (isLogFinest) {
                            s_log.finest("adding item to m_newPublishedItems");
                        }
                    }
                    catch (final IOException e2) {
                        failItem(p_itemToUpdate, e2.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_STORE_ITEM);
                    }
                }
            }
        }
        if (isLogFiner) {
            s_log.exiting(this.getClass().getName(), "retrieveAndQueueNonDraft");
        }
    }

    /**
     * Fetches a draft and queues it as an update if the draft already exists under m_context,
     * otherwise as new.
     */
    private void retrieveAndQueueDraft(final DeploymentReference p_itemToUpdate) throws SyndicationNotEnabledException, ConnectException {
        final boolean isTracing = Trace.doTrace(PackageProcessor.LOG_CLASS);
        final boolean isTraceFinest = Trace.doTrace(PackageProcessor.LOG_CLASS, Level.FINEST);
        if (isTracing) {
            Trace.entering(PackageProcessor.LOG_CLASS, "retrieveAndQueueDraft(draftReference)", new Object[] { p_itemToUpdate });
        }
        // Fetch and stream it.
        final Controllable itemToStore = (Controllable)fetchAndStreamItem(p_itemToUpdate);
        if (itemToStore != null) {
            try {
                storeLocalCopy(p_itemToUpdate.getID() + "-D", itemToStore);
                // Existence is checked after the store, so a store failure skips both queues.
                if (contentService.contains(m_context, p_itemToUpdate)) {
                    // It is an existing item.
                    m_updateDraftItems.addItem(itemToStore.getClass(), p_itemToUpdate);
                    if (isTraceFinest) {
                        Trace.finest(PackageProcessor.LOG_CLASS, "adding item to m_updateDraftItems");
                    }
                }
                else {
                    // It is a completely new item.
                    m_newDraftItems.addItem(itemToStore.getClass(), p_itemToUpdate);
                    if (isTraceFinest) {
                        Trace.finest(PackageProcessor.LOG_CLASS, "adding item to m_newDraftItems");
                    }
                }
            }
            catch (final IOException e) {
                failItem(p_itemToUpdate, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_STORE_ITEM);
            }
        }
        if (isTracing) {
            Trace.exiting(PackageProcessor.LOG_CLASS, "retrieveAndQueueDraft(draftReference)");
        }
    }

    /**
     * Queues a removal by state. A non-draft removal is always queued and its path recorded. A
     * draft removal is queued only if the draft exists here.
     */
    private void queueForRemoval(final DeploymentReference p_itemToRemove) throws SyndicationNotEnabledException, ConnectException {
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        final boolean isLogFinest = s_log.isLoggable(Level.FINEST);
        if (isLogFiner) {
            s_log.entering(this.getClass().toString(), "queueForRemoval", p_itemToRemove);
        }
        final Class typeClass = p_itemToRemove.getTypeClass();
        if (p_itemToRemove.isNonDraft()) {
            m_removeItems.addItem(typeClass, p_itemToRemove.createNonDraftReference());
            addRemovedPath(p_itemToRemove);
            // A missing deletion summary stores nothing, but the removal stays queued.
            final DeletionDocumentSummary deletionDocSummary = fetchDeletionDocumentSummary(p_itemToRemove);
            if (deletionDocSummary != null) {
                try {
                    storeLocalCopy(p_itemToRemove.getID() + "-DDS", deletionDocSummary);
                }
                catch (final IOException e) {
                    // The removal queued above stays queued even when the summary cannot be
                    // stored.
                    failItem(p_itemToRemove, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_STORE_ITEM);
                }
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("retrieved deletion summary");
                }
            }
            if (isLogFinest) {
                s_log.finest("adding item to m_removeItems " + p_itemToRemove.getID());
            }
        }
        else if (p_itemToRemove.isDraft()) {
            if (contentService.contains(m_context, p_itemToRemove)) {
                m_removeDraftItems.addItem(typeClass, p_itemToRemove.createDraftReference());
                if (isLogFinest) {
                    s_log.finest("adding item to m_removeDraftItems " + p_itemToRemove.getID());
                }
            }
            else if (isLogFinest) {
                s_log.finest("Can't remove draft item [" + p_itemToRemove + "] since it does not exist in repository");
            }
        }
        else {
            // A reference that is neither draft nor non-draft is skipped with a warning.
            s_log.warning("Item  : [" + p_itemToRemove + "], is neither draft or non-draft, unable to process, skipping...");
        }
        if (isLogFiner) {
            s_log.exiting(this.getClass().toString(), "queueForRemoval");
        }
    }

    /**
     * The two checks are independent, unlike in queueForRemoval. A reference that reports both
     * states is queued in both move queues.
     */
    private void queueForMove(final DeploymentReference p_itemToMove) throws SyndicationNotEnabledException {
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        final boolean isLogFinest = s_log.isLoggable(Level.FINEST);
        if (isLogFiner) {
            s_log.entering(this.getClass().toString(), "queueForMove", p_itemToMove);
        }
        final Class typeClass = p_itemToMove.getTypeClass();
        if (p_itemToMove.isNonDraft()) {
            m_moveItems.addItem(typeClass, p_itemToMove.createNonDraftReference());
            if (isLogFinest) {
                s_log.finest("adding item to m_moveItems " + p_itemToMove.getID());
            }
        }
        if (p_itemToMove.isDraft()) {
            if (contentService.contains(m_context, p_itemToMove)) {
                m_moveDraftItems.addItem(typeClass, p_itemToMove.createDraftReference());
                if (isLogFinest) {
                    s_log.finest("adding item to m_moveDraftItems " + p_itemToMove.getID());
                }
            }
            else {
                // A missing draft is skipped here with a warning, whereas queueForRemoval only
                // logs that case at FINEST.
                s_log.warning("Can't move draft item [" + p_itemToMove + "] since it does not exist in repository");
            }
        }
        if (isLogFiner) {
            s_log.exiting(this.getClass().toString(), "queueForMove");
        }
    }

    /**
     * Fetches the published form and queues it as a project update. A null fetch queues nothing. A
     * ConnectException is logged at FINE and not rethrown, so the package continues. An
     * IOException fails the item.
     */
    private void queueForProjectUpdates(final DeploymentReference p_itemToAdd) throws SyndicationNotEnabledException {
        final Class typeClass = p_itemToAdd.getTypeClass();
        try {
            final DeploymentReference nonDraft = p_itemToAdd.createNonDraftReference();
            final Controllable itemToStore = (Controllable)fetchAndStreamItem(nonDraft);
            if (itemToStore != null) {
                storeLocalCopy(nonDraft.getID(), itemToStore);
                m_projectItemsUpdates.addItem(typeClass, nonDraft);
            }
        }
        catch (final IOException e2) {
            s_log.fine("IOException occured on storing the project item" + e2);
            failItem(p_itemToAdd, e2.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_STORE_ITEM);
        }
        catch (final ConnectException e3) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Connect Exception occured on storing the project item", e3);
            }
        }
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("adding item to m_projectItems " + p_itemToAdd.getID());
        }
    }

    /**
     * Project removals are queued without fetching anything, using the non-draft reference.
     */
    private void queueForProjectRemoves(final DeploymentReference p_itemToRemove) throws SyndicationNotEnabledException, ConnectException {
        final DeploymentReference nonDraft = p_itemToRemove.createNonDraftReference();
        m_projectItemsRemove.addItem(p_itemToRemove.getTypeClass(), nonDraft);
        if (Trace.doTrace(PackageProcessor.LOG_CLASS, Level.FINEST)) {
            Trace.finest(PackageProcessor.LOG_CLASS, "adding item to m_projectItemsRemove " + p_itemToRemove.getID());
        }
    }
    /**
     * Collects the changes of one syndication package into per-kind queues. finishPackage then applies
     * them to the repository in a fixed order.
     */


	private void finishPackage() throws FailedUpdateException {
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);

		if (isLoggingFinest) {
			s_log.entering(this.getClass().getName(), "finishPackage");
			s_log.finest("finishPackage() - Summary of queued updates: ");
			s_log.finest("m_updateLibraries " + m_updateLibraries);
			s_log.finest("m_removeDraftItems " + m_removeDraftItems.getAllItems());
			s_log.finest("m_removeItems " + m_removeItems.getAllItems());
			s_log.finest("m_projectItemsUpdates " + m_projectItemsUpdates.getAllItems());
			s_log.finest("m_newPublishedItems " + m_newPublishedItems.getAllItems());
			s_log.finest("m_newDraftItems " + m_newDraftItems.getAllItems());
			s_log.finest("m_updatePublishedItems " + m_updatePublishedItems.getAllItems());
			s_log.finest("m_updateDraftItems " + m_updateDraftItems.getAllItems());
			s_log.finest("m_moveItems " + m_moveItems.getAllItems());
			s_log.finest("m_moveDraftItems " + m_moveDraftItems.getAllItems());
			s_log.finest("m_deferredNewPublishedContentLinks"
					+ m_deferredNewPublishedContentLinks);
			s_log.finest("m_deferredNewDraftContentLinks "
					+ m_deferredNewDraftContentLinks);
			s_log.finest("m_referenceReplacements " + m_referenceReplacements);
			s_log.finest("m_renamedItems " + m_renamedItems);
			s_log.finest("m_projectItemsRemove " + m_projectItemsRemove.getAllItems());
			s_log.finest("m_versionsToCreate " + m_versionsToCreate);
			s_log.finest("m_versionsToUpdate " + m_versionsToUpdate);
			s_log.finest("m_versionsToRemove " + m_versionsToRemove);
			s_log.finest("m_itemsToUpdateState " + m_itemsToUpdateState);
			s_log.finest("finishPackage() - End Summary of Queued updates");
		}

		// Steps run in a fixed order: libraries, then draft and published removals, then moves,
		// then additions and updates. After those come the deferred content links, reference
		// replacements, renames, project removals, versions and item states. Reordering changes
		// which items exist when each later step runs.
		updateLibraries(m_updateLibraries);
		removeDraftItemsFromRepository(m_removeDraftItems.getAllItems());

		// removeItemsFromRepository fills this list. The items are removed only after the new and
		// updated published items are in place.
		List<DeploymentReference> deferredRemovals = new ArrayList<DeploymentReference>();

		removeItemsFromRepository(m_removeItems.getAllItems(), deferredRemovals);
		moveDraftItemsInRepository(m_moveDraftItems.getAllItems());
		moveItemsInRepository(m_moveItems.getAllItems());

		// A library that updateLibraries created made its preset folders under the ids of the
		// package's folder ids, so the folders that were queued as new are updated instead.
		List<DeploymentReference> newPublishedItems = m_newPublishedItems.getAllItems();
		List<DeploymentReference> updatePublishedItems = m_updatePublishedItems.getAllItems();
		for (Iterator<DeploymentReference> items = newPublishedItems.iterator(); items.hasNext();) {
			DeploymentReference item = items.next();
			if (getNode(item.getID()) != null) {
				items.remove();
				updatePublishedItems.add(item);
			}
		}

		// Project item updates also receive the new published items, and run before those items
		// are added.
		processProjectItemUpdates(m_projectItemsUpdates.getAllItems(), newPublishedItems);

		addItemsToRepository(newPublishedItems, false);
		updateItemsInRepository(updatePublishedItems);
		removeDeferredItemsFromRepository(deferredRemovals);
		addDraftsToRepository(m_newDraftItems.getAllItems(), false);
		updateDraftsInRepository(m_updateDraftItems.getAllItems());
		// The deferred content links are added last among the additions, flagged true, after both
		// published and draft items exist.
		addItemsToRepository(m_deferredNewPublishedContentLinks, true);
		addDraftsToRepository(m_deferredNewDraftContentLinks, true);

		resolveReferenceReplacements(m_referenceReplacements);
		renameItems(m_renamedItems);
		processProjectItemsRemove(m_projectItemsRemove.getAllItems());
		
		// Version and state changes run only after every item addition, update, move and rename
		// above has been applied.
		createItemVersions(m_versionsToCreate);
		updateVersionLabels(m_versionsToUpdate);
		removeItemVersions(m_versionsToRemove);
		updateItemStates(m_itemsToUpdateState);

		if (isLoggingFinest)
			s_log.exiting(this.getClass().getName(), "finishPackage");
	}

	private void updateLibraries(List<DeploymentReference> libraries) throws FailedUpdateException {
		boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);

		if (isLoggingFiner)
			s_log.entering(this.getClass().getName(), "updateLibraries", libraries);
		
		if (m_report != null){
			m_report.addStartMessage("REPORT_START_UPDATE_LIBRARIES_2", libraries);
		}

		// Creates and updates are performed as the replicator user, not as the caller.
		UserManagementService ums
			= WCMServiceManager.getService(UserManagementService.class);
		PrincipalInformation replicatorUser = ums.getReplicatorUser();

		if (s_log.isLoggable(Level.FINER))
			s_log.finest("updateLibraries() - Retrieved replicator user: " + replicatorUser );
		
		// A null or empty list skips the loop. The replicator user is still fetched, and the
		// report still gets its start and end messages.
		if (libraries != null && libraries.size() > 0) {
			LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);

			int libCounter = 0;

			for (DeploymentReference libRef : libraries) {
				Library libObject = null;

				if (isLoggingFinest)
					s_log.finest("updateLibraries() - Processing library with id: " + libRef);

				// Failing to read a queued library back from temporary storage counts as a failed
				// update and aborts the whole package.
				try {
					libObject = (Library)m_strategy.get(libRef);
				} catch (IOException ioEx) {
					m_updateInfo.getSummary().incrementUpdatesFailed();
					String logMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
								"SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1",
								new Object[]{libRef});
					s_log.log(Level.WARNING, logMessage, ioEx);

					String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
								"SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1",
								new Object[]{libRef});
					throw new FailedUpdateException(exCode);
				}

				// Counts libraries read successfully, for the progress log, e.g. "(3 of 5)".
				libCounter++;

				if (isLoggingFiner)
					s_log.finer("updateLibraries() - Processing library named: " + libObject.getName() + " ("
						+ libCounter + " of " + libraries.size() + ") Memory left: "
						+ Runtime.getRuntime().freeMemory());

				Library curLibrary = null;
				boolean newLibrary = false;

				try {
					if (isLoggingFinest)
						s_log.finest("updateLibraries() - Attempting to retrieve existing library with id "
								+ libObject.getId());
					
					try {
						curLibrary = libraryService.getLibraryById(ServiceLayerManager.getWorkspaceManager().getWorkspace(), libObject.getId());
						if (isLoggingFinest)
							s_log.finest("updateLibraries() - Result of existing library: " + curLibrary);
					} catch (RepositoryException reEx) {
						handleJCRException();
						if (isLoggingFinest)
							s_log.log(Level.FINEST, "updateLibraries() - Could not retrieve library with id. It may not exist yet. "
									+ libObject.getId());
					}

					// A lookup by id that finds nothing falls back to a lookup by name. A library
					// found only by name has a different id from the one in the package, so the
					// whole package fails rather than creating a second library with the same
					// name.
					if (curLibrary == null) {
						curLibrary = libraryService.getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), libObject.getName());
						if (curLibrary != null) {
							m_updateInfo.getSummary().incrementUpdatesFailed();

							String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
									"SERV_DUPLICATE_LIBRARY_NAME_ON_SUBSCRIBER_1",
									new Object[] { libObject.getName() });
							throw new FailedUpdateException(exCode);
						}
					}

					if (curLibrary == null) {
						newLibrary = true;
						if (isLoggingFinest)
							s_log.finest("updateLibraries() - No existing library, will create a new library using folderIds "
									+ libObject.getFolderIds());

						// The package's folder ids are set on the shared library service only
						// around createLibrary, and reset to null after it returns.
						libraryService.setFolderIdMap(libObject.getFolderIds());
						// The package library's capabilities are copied into a new map, so
						// removing the protected keys does not change libObject.
						Map capMap = new HashMap();
						capMap.putAll(libObject.getCapabilities());

						// The protected resource keys are not copied into the new library's capabilities
						for (String key : LIBRARY_PROTECTED_RESOURCE_KEYS) {
							capMap.remove(key);
						}

						if (isLoggingFinest)
							s_log.finest("updateLibraries() - About to create a new library with name "
									+ libObject.getName() + " and capabilities map: " + capMap);

						Library createLibrary = new LibraryImpl("", libObject.getName(), libObject.getTitle(),
							new String[0], null);

						createLibrary.setCapabilities(capMap);
						libraryService.createLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), replicatorUser,
							createLibrary);
						
						libraryService.setFolderIdMap(null);

						if (isLoggingFinest)
							s_log.finest("updateLibraries() - Adding library id " + libObject.getId()
									+ " to item cabinet with subscriber id "
									+ m_subscriber.extractReference().getID());
					} else {
						// An existing library is written only when libraryHasChanged reports a
						// difference; otherwise it is left untouched.
						if (SyndicationUtils.libraryHasChanged(curLibrary, libObject)) {
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - About to update existing library with library object: "
										+ libObject);
							
							// Only id, name, title, description and capabilities are carried into
							// the update.
							Library updateLibrary = new LibraryImpl(libObject.getId(), libObject.getName(), libObject.getTitle());
							updateLibrary.setDescription(libObject.getDescription());
							
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - Library multiLocaleLibrary " + updateLibrary + ", portalAdmin " + replicatorUser);
							
							// Package capabilities are merged over whatever the new LibraryImpl
							// starts with, and later keys win.
							Map capMap = updateLibrary.getCapabilities();
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - calling capabilities.putAll");

							capMap.putAll(libObject.getCapabilities());
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - calling libraryService.putLibrary");
							libraryService.updateLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), replicatorUser,
								updateLibrary);
						} else {
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - Library does not need to be updated" + libObject);
						}
					}

				} catch (RepositoryException jcrEx) {
					handleJCRException();
					String logMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
							"COULDNT_CREATE_OR_UPDATE_LIBRARY_2", 
							new Object[] {libObject.getName(),libObject.getId()});
					s_log.log(Level.WARNING, logMessage, jcrEx);
					if (newLibrary) {
						String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
								"SERV_FAILED_TO_CREATE_LIBRARY_ON_SUBSCRIBER_1",
								new Object[]{libObject.getName()});
						throw new FailedUpdateException(exCode);
					} else {
						m_updateInfo.getSummary().addError(libRef.getID());
						failItem(libRef, jcrEx.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
					}
				} catch (com.ibm.workplace.wcm.services.repository.AccessDeniedException ade) {
					ade.getObjectsToDumpInFFDC().add(libObject);
					String logMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
							"COULDNT_CREATE_OR_UPDATE_LIBRARY_2", 
							new Object[] {libObject.getName(),libObject.getId()});
					s_log.log(Level.WARNING, logMessage, ade);
					String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
							"SERV_FAILED_TO_CREATE_LIBRARY_ON_SUBSCRIBER_1",
							new Object[]{libObject.getName()});
					throw new FailedUpdateException(exCode);

				}catch (DuplicatePathException dpe) {
					dpe.getObjectsToDumpInFFDC().add(libObject);
					String logMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
							"COULDNT_CREATE_OR_UPDATE_LIBRARY_2", 
							new Object[] {libObject.getName(),libObject.getId()});
					s_log.log(Level.WARNING, logMessage, dpe);
					String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
							"SERV_FAILED_TO_CREATE_LIBRARY_ON_SUBSCRIBER_1",
							new Object[]{libObject.getName()});
					throw new FailedUpdateException(exCode);

				} catch (DuplicateLibraryNameVPContextException dlnvpe){
					dlnvpe.getObjectsToDumpInFFDC().add(libObject);
					String logMessage = dlnvpe.getMessage(); 
					s_log.log(Level.WARNING, logMessage, dlnvpe);
					throw new FailedUpdateException(logMessage);
				} catch (CompositeRepositoryException cre){
					cre.getObjectsToDumpInFFDC().add(libObject);
					String logMessage = cre.getMessage(); 
					s_log.log(Level.WARNING, logMessage, cre);
					throw new FailedUpdateException(logMessage);
				} finally {
					jcrOperationOccurred();
				}
			}
		}
		if (m_report != null){
			m_report.addEndMessage("REPORT_END_UPDATE_LIBRARIES_2");
			if (isLoggingFiner)
				s_log.exiting(this.getClass().getName(), "updateLibraries");
		}
	}
    /**
     * Applies a deployment package to the repository. It adds, updates and removes project items, adds
     * other items along with their parents, and restores resolved references. Outcomes are recorded in
     * the update summary and the optional report.
     */

	
	/**
	 * Add or update project items in the project library.
	 * 
	 * @param projectItemUpdateList
	 * @param existingProjectItems
	 */
	private void processProjectItemUpdates( final List<DeploymentReference> projectItemUpdateList,
			final List<DeploymentReference> existingProjectItems )
	{
		/* First get IDS of Projects we currently handle */
		final Set<String> existingProjectIDSet = new HashSet<String>();
		// Duplicate IDs collapse in the set. It is handed to resolveReferences as the set of
		// projects already held.
		for ( Iterator<DeploymentReference> iter = existingProjectItems.iterator(); iter.hasNext(); )
		{
			
			/* Obtain the next item reference */
			DeploymentReference ref = iter.next();
			existingProjectIDSet.add(ref.getID());
		}
		
		Controllable controllable;
		Node existingNode = null;
		
		/* Now go through each project Entry that needs to be added/Updated */
		for ( DeploymentReference idRef : projectItemUpdateList )
		{
			// Cleared for each item so a value from the previous item is never reused.
			controllable = null;
			if ( s_log.isLoggable(Level.FINEST) )
				s_log.finest("processProjectItems() - " + idRef);
			
			try
			{
				// An item that fails this check is skipped silently, with no counter, error or
				// failItem call.
				if ( isValidToSave(idRef) )
				{
					
					controllable = (Controllable) m_strategy.get(idRef);
					// The instanceof test is false for null, so only a non-null Project gets the
					// published option.
					if ( controllable != null && controllable instanceof Project )
					{
						((Project) controllable).setProjectPublishedOption(3);
					}
					
					// Reset for each item so the previous item's node cannot push this item onto
					// the update path.
					existingNode = null;
					try
					{
						// A missing node, or any other repository error (logged at INFO), leaves
						// existingNode null. The item then takes the add path instead of the
						// update path.
						existingNode = WCMServiceManager.getService(RepositoryService.class)
								.getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
										idRef.getID());
					}
					catch ( ItemNotFoundException e )
					{
						/* Swallow exception */
					}
					catch ( RepositoryException e )
					{
						/* Swallow exception */
						if ( s_log.isLoggable(Level.INFO) )
							s_log.log(Level.INFO, "", e);
					}
					
					boolean resolved = resolveReferences(idRef, controllable, existingProjectIDSet, false);
					if ( resolved )
					{
						/*
						 * If we can resolve, we try to update the existing
						 */
						if ( s_log.isLoggable(Level.FINEST) )
							s_log.log(Level.FINEST, "processProjectItems, node is :" + existingNode);
						// When controllable is null, nothing is saved and no counter changes, but
						// jcrOperationOccurred still runs.
						if ( existingNode != null )
						{
							/*
							 * The project item already exists in the
							 * Repository, just Update it.
							 */
							if ( controllable != null )
							{
								/* Set the last modified date on the item */
								if ( controllable.containsControl(HistoryControl.class) )
								{
									if ( s_log.isLoggable(Level.FINEST) )
										s_log.finest("setting history control of item to "
												+ new Date(idRef.getTimestamp()));
									/* Sync of last modified date. */
									HistoryControl historyControl = controllable
											.getControl(HistoryControl.class);
									// The item takes the deployment reference's timestamp as its
									// last modified date before the update is stored.
									historyControl.setLastModified(idRef.getTimestamp());
									
								}
								s_log.finest("About to update the projects to the system library");
								WCMServiceManager.getService(ContentService.class).update(
										AccessContext.SYSTEM_ACCESS, controllable,
										ProjectLibraryUtils.getProjectLibrary());
								s_log.finest("Updated the projects in the system library");
								
								m_updateInfo.getSummary().incrementUpdatesToExistingItems();
							}
							
						}
						else
						{
							if ( controllable != null )
							{
								s_log.finest("About to add the projects to the system library");
								WCMServiceManager.getService(ContentService.class).add(
										AccessContext.SYSTEM_ACCESS, controllable,
										ProjectLibraryUtils.getProjectLibrary());
								s_log.finest("Added the projects to the system library");
								m_updateInfo.getSummary().incrementUpdatesCreated();
							}
						}
						
						jcrOperationOccurred();
					}
					else
					{
						m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
						String msg = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(),
								new Object[]
								{ controllable.getName(), controllable.extractReference(), });
						s_log.log(Level.WARNING, msg);
						failItem(idRef, msg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
					}
				}
			}
			catch ( IOException e )
			{
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
						"SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1",
						new Object[]
						{ e.toString() });
				s_log.log(Level.WARNING, msg, e);
				failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION);
				m_updateInfo.getSummary().incrementUpdatesFailed();
				
			}
			catch ( WCMServiceUnavailableException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "WCMServiceUnavailableException while adding the project", e);
			}
			catch ( AuthorisationException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "AuthorisationException while adding the project", e);
				failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_AUTHORISATION);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( com.ibm.workplace.wcm.services.content.ItemNotFoundException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "ItemNotFoundException while adding the project", e);
				failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_NOT_FOUND);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( DuplicatePathException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "DuplicatePathException while adding the project", e);
				failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_DUPLICATE_PATH);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( EventSynchronizationException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "EventSynchronizationException while adding the project", e);
				// A resolvable message goes to failItemSynchronize. Otherwise the item fails with
				// code 1000 and the raw message.
				if ( e.hasResolvableMessage() )
					failItemSynchronize(idRef, e.getResolvableMessage());
				else
					failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( com.ibm.workplace.wcm.services.repository.RepositoryException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "RepositoryException while adding the project", e);
				failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( ItemLockedException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "", e);
				failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_LOCKED);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( ItemCheckedOutException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "", e);
				failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( ItemModifiedException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "", e);
				failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_MODIFIED);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( UnlockNodeFailedException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "", e);
				failItem(idRef, e.getMessage(), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
		}
		
	}
	
	
	/**
	 * Remove project items from the repository.
	 * 
	 * @param projectItemRemoveList
	 *            This list contains one item for each deletion.
	 */
	private void processProjectItemsRemove( final List projectItemRemoveList )
	{
		if ( Trace.doTrace(LOG_CLASS) )
		{
			Trace.entering(LOG_CLASS, "processProjectItemsRemove(projectItemRemoveList)",
					new Object[]
					{ projectItemRemoveList });
		}
		
		/* Process the remove list */
		final boolean isLogging = Trace.doTrace(LOG_CLASS, Level.FINEST);
		// Each entry must be a DeploymentReference, or the cast fails.
		for ( Iterator iter = projectItemRemoveList.iterator(); iter.hasNext(); )
		{
			
			final DeploymentReference idRef = (DeploymentReference) iter.next();
			if ( isLogging )
			{
				Trace.finest(LOG_CLASS, "{0} - About to delete {1}", new Object[]
				{ "processProjectItemsRemove(projectItemRemoveList)", idRef });
			}
			
			final ContentService cs = WCMServiceManager.getService(ContentService.class);
			
			try
			{
				/* Delete the items from the repository if exists */
				if ( cs.contains(m_context, idRef) )
				{
					if ( isLogging )
					{
						Trace.finest(LOG_CLASS, "{0} - The project item to be deleted exists in the repository",
								new Object[]
								{ "processProjectItemsRemove(projectItemRemoveList)" });
					}
					// Removes run under m_context, the replicator user with the administrator
					// profile, whereas project adds and updates use AccessContext.SYSTEM_ACCESS.
					cs.delete(m_context, idRef);
					if ( isLogging )
					{
						// Reads removesThisRun before the increment below, so the logged value is
						// the count before this deletion.
						Trace.finest(LOG_CLASS,
								"{0} - deleting project item with id {1} incrementing removesThisRun with 1{2}",
								new Object[]
								{ "processProjectItemsRemove(projectItemRemoveList)", idRef.getID(),
										m_updateInfo.getSummary().getRemovesThisRun() });
					}
					m_updateInfo.getSummary().incrementRemovesThisRun();
				}
				else
				{
					if ( isLogging )
					{
						Trace.finest(LOG_CLASS, "{0} - The project does not exist on system , skipping...",
								new Object[]
								{ "processProjectItemsRemove(projectItemRemoveList)" });
					}
				}
				if ( isLogging )
				{
					Trace.finest(LOG_CLASS, "{0} - deleted the project item with id {1}", new Object[]
					{ "processProjectItemsRemove(projectItemRemoveList)", idRef.getID() });
				}
				// Reached both after a delete and after a skipped missing item, but not when one
				// of the catches below fires.
				jcrOperationOccurred();
			}
			catch ( WCMServiceUnavailableException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_FETCH");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( ItemLockedException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_LOCKED");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( com.ibm.workplace.wcm.services.content.ItemNotFoundException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( AuthorisationException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( ReferentialIntegrityException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( com.ibm.workplace.wcm.services.repository.RepositoryException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( DraftExistsException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
			}
			catch ( ItemHasChildrenException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
			}
			catch ( ItemNotDeletedException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
			}
			catch ( SelmevioException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
			}
			
		}
		
		if ( Trace.doTrace(LOG_CLASS) )
		{
			Trace.exiting(LOG_CLASS, "processProjectItemsRemove(projectItemRemoveList)");
		}
	}
	
	
	/**
	 * Add items to the repository, saving each item together with its
	 * parents.
	 */
	private void addItemsToRepository( List<DeploymentReference> idRefs, boolean isDeferred )
	{
		if ( s_log.isLoggable(Level.FINEST) )
		{
			s_log.entering(this.getClass().getName(), "addItemsToRepository isDeferred=" + isDeferred, idRefs);
		}
		// The report keys differ for a deferred pass. The same choice is made again for the end
		// message.
		String key = "REPORT_START_NEW_PUBLISHED_ITEMS_2";
		if ( isDeferred )
		{
			key = "REPORT_START_DEFERRED_PUBLISHED_CONTENT_LINKS_2";
		}
		if ( m_report != null )
		{
			m_report.addStartMessage(key, idRefs);
		}
		
		final Map<String, DeploymentReference> toAdd = new HashMap<String, DeploymentReference>();
		for ( DeploymentReference idRef : idRefs )
		{
			// A moved state update whose ID is already queued is skipped, so the first reference
			// for that ID is kept. Any other repeated ID goes through put and replaces the earlier
			// reference.
			if ( idRef.isMoved() && idRef.isStateUpdate() && toAdd.containsKey(idRef.getID()) )
			{
				if ( s_log.isLoggable(Level.FINEST) )
				{
					s_log.finest("isMoved, isStateUpdate and toAdd already has key");
				}
				continue;
			}
			if ( s_log.isLoggable(Level.FINEST) )
			{
				s_log.finest("addItemsToRepository() - Putting item in the map to add with id " + idRef.getID()
						+ ", idRef " + idRef);
			}
			toAdd.put(idRef.getID(), idRef);
		}
		// Merged into the member map after deduplication, so a later call with the same ID
		// replaces the earlier reference.
		m_allItemsToBeAdded.putAll(toAdd);
		if ( s_log.isLoggable(Level.FINE) )
		{
			s_log.fine("Total payload of items to be created: " + toAdd.size());
		}
		// Iterates the original list, duplicates included. Only IDs still present in toAdd are
		// passed to saveItemAndParents.
		for ( DeploymentReference idRef : idRefs )
		{
			// Checked before every item. An early return skips the end report message, so the
			// report then has a start message without a matching end.
			if ( m_task.isDestroyed() )
			{
				/* The update task has been destroyed, so abort. */
				return;
			}
			
			if ( s_log.isLoggable(Level.FINE) )
			{
				s_log.fine("Saving item with id: " + idRef.getID() + " and type: "
						+ idRef.getTypeClass().getSimpleName() + " to the repository. " + toAdd.size()
						+ " items remaining.");
			}
			
			/*
			 * When we add the item to the library, we need to add its parents
			 * first.
			 */
			if ( toAdd.containsKey(idRef.getID()) )
			{
				// The summary counts one created or failed per entry in idRefs. Parents saved
				// along the way are not counted here.
				if ( saveItemAndParents(idRef.getID(), toAdd) )
				{
					m_updateInfo.getSummary().incrementUpdatesCreated();
				}
				else
					m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			
			if ( s_log.isLoggable(Level.FINER) )
				s_log.finer("addItemsToRepository() - Adding items to the repository. " + toAdd.size()
						+ " items remaining. Free memory: " + Runtime.getRuntime().freeMemory());
		}
		
		if ( m_report != null )
		{
			key = "REPORT_END_NEW_PUBLISHED_ITEMS_2";
			if ( isDeferred )
			{
				key = "REPORT_END_DEFERRED_PUBLISHED_CONTENT_LINKS_2";
			}
			m_report.addEndMessage(key);
		}
		
		if ( s_log.isLoggable(Level.FINEST) )
		{
			s_log.exiting(this.getClass().getName(), "addItemsToRepository");
		}
	}
	
	
	/**
	 * Restore the resolved references in the items of the given replacements
	 * and save the items.
	 * 
	 * @param refsToResolve
	 *            the reference replacements to apply
	 */
	private void resolveReferenceReplacements( final List<ReferenceReplacement> refsToResolve )
	{
		boolean isLogging = s_log.isLoggable(Level.FINER);
		if ( isLogging )
		{
			s_log.entering(this.getClass().getName(), "resolveReferenceReplacements");
		}
		
		if ( m_report != null )
		{
			m_report.addStartMessage("REPORT_START_RESOLVE_REFERENCES_2", refsToResolve);
		}
		
		Workspace ws;
		int i = 0;
		for ( ReferenceReplacement refToReplace : refsToResolve )
		{
			// Fetched again for each replacement and used both to read and to commit that item.
			ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
			
			// One-based position, used only in the progress log.
			i++;
			try
			{
				if ( isLogging )
				{
					s_log.finer("resolveReferenceReplacements() - Resolving reference replacements (" + i + " of "
							+ refsToResolve.size() + ")");
				}
				
				/* The id ref of the item we need to update */
				final DeploymentReference refResolutionIdRef = refToReplace.getControllableReference();
				if ( s_log.isLoggable(Level.FINEST) )
					s_log.finest("Processing replacements for controllable: " + refResolutionIdRef);
				
				Controllable controllable = null;
				
				/* Get the item from the repository */
				try
				{
					// A retrieval failure leaves controllable null, so the item then fails with
					// code 1001 in the branch below.
					controllable = (Controllable) WCMServiceManager
							.getService(RepositoryService.class).getByUUID(ws, refResolutionIdRef.getID());
					if ( s_log.isLoggable(Level.FINEST) )
						s_log.finest("Retrieved controllable from repository: " + controllable);
				}
				catch ( RepositoryRetrievalException rrEx )
				{
					handleJCRException();
				}
				
				if ( controllable != null )
				{
					try
					{
						refToReplace.restoreReferences(controllable);
						
						/* Restore the last modified date recorded for this item. */
						if ( isLogging )
							s_log.finer("Set last modified date of " + controllable.getName() + " from "
									+ controllable.getLastModifiedDate());
						
						HistoryControl historyControl = controllable.getControl(HistoryControl.class);
						// When the item has no history control or no recorded date, the last
						// modified date stays as restoreReferences left it.
						Date repoModDate = refToReplace.getLastModDate();
						if ( historyControl != null && repoModDate != null )
							historyControl.setLastModified(repoModDate.getTime());
						
						if ( isLogging )
							s_log.finer("Set last modified date of " + controllable.getName() + " to "
									+ controllable.getLastModifiedDate());
						
						/*
						 * Commit the change to the repository
						 */
						final UnitOfWork uow = UOWManager.createUnitOfWork();
						uow.add(RepositoryUpdate.getStep(ws, controllable.extractReference(), controllable));
						uow.run();
						if ( s_log.isLoggable(Level.FINEST) )
						{
							s_log.finest("Updated item with restored references. Name: " + controllable.getName()
									+ ", type: " + controllable.getClass());
						}
						
					}
					catch ( ReferentialIntegrityException rie )
					{
						failItem(refResolutionIdRef, "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES", IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_REFERENCE);
					}
					catch ( Exception wse )
					{
						handleJCRException();
						String msg = ResourceBundleUtils.getString("com.selmevio.deployment.deployment",
								"SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES");
						s_log.log(Level.WARNING, msg, wse);
						m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES");
						failItem(refResolutionIdRef, "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES", IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
					}
					
				}
				else
				{
					String msg = ResourceBundleUtils.getString("com.selmevio.deployment.deployment",
							"SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES");
					s_log.log(Level.WARNING, msg);
					m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES");
					failItem(refResolutionIdRef, "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES", IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_REFERENCE);
				}
			} finally {
				jcrOperationOccurred();
			}
		}
		
		if ( m_report != null )
		{
			m_report.addEndMessage("REPORT_END_RESOLVE_REFERENCES_2");
		}
		
		if ( isLogging )
		{
			s_log.exiting(this.getClass().getName(), "resolveReferenceReplacements");
		}
	}
    /**
     * Applies the items of a received syndication package to the local repository.
     */


   /**
    * Adds draft items, together with their parents, and counts each attempt as created or failed
    * in the update summary. The deferred flag only picks the report messages.
    */
   private void addDraftsToRepository(final List<DeploymentReference> p_idList,
                                      final boolean p_deferred){
      final boolean isFiner = s_log.isLoggable(Level.FINER);
      final boolean isFinest = s_log.isLoggable(Level.FINEST);

      if (isFiner) {
         s_log.entering(this.getClass().getName(),
                        "addDraftsToRepository, deferred=" + p_deferred,
                        p_idList);
      }

      //Inform any reporters of our results that we have started
      //working with their data.
      if (m_report != null) {
         // Deferred runs are reported as draft content links, and all other runs as new draft
         // items.
         String label = p_deferred ? "REPORT_START_DEFERRED_DRAFT_CONTENT_LINKS_2"
                 : "REPORT_START_NEW_DRAFT_ITEMS_2";
         m_report.addStartMessage(label, p_idList);
      }

      int i = 0;
      // Index of the pending items by id. With duplicate ids, the last reference in the list wins.
      // Entries missing from this map when the loop reaches them are skipped and not counted.
      final HashMap<String, DeploymentReference> oIDs
              = new HashMap<String, DeploymentReference>();
      for (DeploymentReference oRef : p_idList) {
         oIDs.put(oRef.getID(), oRef);
      }
      // i counts only the items that are actually visited, so the progress log shows how far a
      // stopped run got.
      for (DeploymentReference oIdRef : p_idList) {
         try {
            //If we are asked to stop then abort.
            if (m_task.isDestroyed()) {
               // Breaking out still runs the finally block, so jcrOperationOccurred fires once for
               // the aborted iteration.
               break;
            }
            i++;

            if (isFiner) {
               s_log.finest("addDraftsToRepository() - "
                            + "Adding draft item (" + i + " of "
                            + p_idList.size() + ") Free memory: "
                            + Runtime.getRuntime().freeMemory());
            }

            //
            //Items no longer in the map may have been added with the parents
            //of an earlier item.
            //
            if (oIDs.containsKey(oIdRef.getID())) {

               // A false result counts as one failed update. It is not retried here.
               if (!addDraftItemAndParents(oIdRef.getID(), oIDs)) {
                  m_updateInfo.getSummary().incrementUpdatesFailed();
               } else {
                  m_updateInfo.getSummary().incrementUpdatesCreated();
               }
            }
            else if (isFiner) {
               s_log.finer("addDraftsToRepository - Skipping item "
                           + oIdRef + " as it might be added in"
                           + " the recursive add of drafts");
            }
         }

         finally {
            // Runs for every visited item, whether it was added, skipped or threw.
            jcrOperationOccurred();
         }

      }

      //Inform any reporters of our results that we have finished
      //working with their data.
      if (m_report != null) {
         String label = p_deferred ? "REPORT_END_DEFERRED_DRAFT_CONTENT_LINKS_2"
                 : "REPORT_END_NEW_DRAFT_ITEMS_2";
         m_report.addEndMessage(label);
      }

      if (isFiner) {
         s_log.exiting(this.getClass().getName(), "addDraftsToRepository");
      }

   }

   /**
    * Iterate across our list of updated items and update them in the repository on our local system.
    */
   private void updateItemsInRepository(List<DeploymentReference> p_updatedItemList){
      final boolean isFiner = s_log.isLoggable(Level.FINER);
      final boolean isFinest = s_log.isLoggable(Level.FINEST);

      if (isFiner) {
         s_log.entering(this.getClass().getName(),
                        "updateItemsInRepository",
                        p_updatedItemList);
      }

      //Inform any reporters of our results that we have started
      //working with their data.
      if (m_report != null) {
         m_report.addStartMessage("REPORT_START_UPDATE_PUBLISHED_ITEMS_2",
                                  p_updatedItemList);
      }

      ZipFile zipFile = null;

      Controllable obj = null;
      int i = 0;

      // Shared by the sort comparator and the FINEST dump below to resolve absolute paths.
      final WorkspaceRetriever wsr = DefaultWorkspaceRetriever.get(true);

      //Sort the item list by the depth of the parents in the hierarchy
      //This solves the problem where the parent item needs to have been populated before we try and work
      //on its children.
      Collections.sort(p_updatedItemList, new Comparator<DeploymentReference>(){
                          // Orders items of the same hierarchical type by how deep their parent
                          // sits, so shallower items come first. Pairs of different types, or of
                          // non-hierarchical types, compare equal. Collections.sort is stable, so
                          // those pairs keep their incoming order. The caller's list is reordered
                          // in place.
                          public int compare(DeploymentReference p_o1, DeploymentReference p_o2){
                             int diff = 0;

                             //Only do this for hierarchical types
                             if (p_o1.getTypeClass().equals(p_o2.getTypeClass())) {
                                if (ServiceLayerManager.getCoreQueries().isHierarchical(p_o1.getTypeClass())) {
                                   String absPath1 = ServiceLayerManager.getCoreQueries().getAbsPath(wsr, p_o1.getParentId(), true);
                                   String absPath2 = ServiceLayerManager.getCoreQueries().getAbsPath(wsr, p_o2.getParentId(), true);

                                   // For example, a parent at "/lib/a/b" has depth 3 and one at
                                   // "/lib/a" has depth 2, so the first item sorts after the
                                   // second.
                                   diff = pathDepth(absPath1) - pathDepth(absPath2);
                                }
                             }
                             return diff;
                          }

                          // Depth is the number of '/' characters. A null path counts as depth 0
                          // and sorts first.
                          private int pathDepth(String p_str){
                             int numSlashes = 0;
                             if (p_str != null) {
                                for (int ii = 0; ii < p_str.length(); ii++) {
                                   if (p_str.charAt(ii) == '/') {
                                      numSlashes++;
                                   }
                                }
                             }
                             return numSlashes;
                          }
       });

      //Some debug information about the items to be saved.
      if (isFinest) {
         s_log.finest("updateItemsInRepository: Sorted list of items to be saved -");
         for (Iterator<DeploymentReference> iter = p_updatedItemList.iterator(); iter.hasNext();) {
            DeploymentReference idRef = iter.next();
            s_log.finest(ServiceLayerManager.getCoreQueries().getAbsPath(wsr, idRef.getID(), true));
         }
         s_log.finest("updateItemsInRepository: Sorted list items to be saved. End of list.");
      }

      //
      // Do the item updates.
      //
      Iterator<DeploymentReference> iter = p_updatedItemList.iterator();
      // Cancellation is checked before each item. Items already processed are not rolled back.
      while (iter.hasNext() && !m_task.isDestroyed()) {
         DeploymentReference idRef = iter.next();

         try {
            i++;

            if (isFiner) {
               s_log.log(Level.FINER,
                         "Updating items in the repository (" + i + " of " + p_updatedItemList.size() + ") "
                         + "free memory: " + Runtime.getRuntime().freeMemory());
            }

            //Items with versions are stored under their id and first version.
            IdentityReference storedRef = null;
            // Versioned items were stored under a key made of the id and the first listed version.
            // Unversioned items are looked up by their own reference.
            if (idRef.getVersions() != null && idRef.getVersions().size() > 0) {
               Long l = idRef.getVersions().get(0);
               // For example, id "abc" whose first version is 3 gives the key "abc-3".
               storedRef = new IdentityReference(idRef.getID() + "-" + l.toString(), idRef.getType());
            }
            else {
               storedRef = idRef;
            }

            try {
               // A null result falls through. It is then treated as "not in the repository" and is
               // not counted.
               obj = (Controllable) m_strategy.get(storedRef);

               // Resources are relinked only when the object carries a reference. Otherwise
               // zipFile is not reassigned here.
               if (obj != null && obj.extractReference() != null) {
                  //
                  //Lookup resources for this object in the zip file.
                  //
                  zipFile = m_packageResourceAssembler.relinkControllableResources(obj, null);
               }

               //
               // Perform the actual update.
               //
               if (isFinest) {
                  s_log.finest("updateItemsInRepository() - About to update document on repository " + obj);
               }
            }

            catch (IOException e) {
               // The item is failed and counted as an error. The continue still runs the outer
               // finally, which closes and deletes the zip.
               String msg = ResourceBundleUtils.getFormattedString(
                                                                   "com.selmevio.deployment.deployment",
                                                                   "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1",
                                                                   new Object[]{e.toString()});
               s_log.log(Level.WARNING, msg, e);

               failItem(idRef, "SYND_ITEMERROR_FAILED_TO_TRANSFORM", IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION);
               m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_TRANSFORM");
               continue;
            }

            // Only items already in the local repository are updated here. Anything else falls to
            // the final else branch.
            if (obj != null && WCMServiceManager.getService(ContentService.class).contains(m_context, obj.extractReference())) //exists in repository
            {
               //Only update the item if its parent exists locally.
               DeploymentReference parentRef = idRef;
               // When the parent check fails, content links are deferred and all other items are
               // skipped without being counted.
               if (parentExists(parentRef)) {
                  try {
                     //Do the update,
                     boolean result = repositoryUpdate(idRef, obj);

                     // Counts the repository write even when the update returned false.
                     jcrOperationOccurred();

                     //This update was not successful we will stop processing this update
                     if (!result) {
                        m_updateInfo.getSummary().incrementUpdatesFailed();
                        // Both the inner and outer finally blocks still run, so the item leaves
                        // temporary storage and its zip is cleaned up.
                        continue;
                     }
                     else {
                        m_updateInfo.getSummary().incrementUpdatesToExistingItems();
                     }
                  }
                  finally {
                     try {
                        // The item is removed from temporary storage whether the update succeeded
                        // or failed. A failed removal is only logged.
                        m_strategy.remove(idRef);
                     }
                     catch (IOException e) {
                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_UNABLE_TO_REMOVE_FROM_LOCAL_STORAGE_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                     }
                  }

                  //Now , if our parent has changed we need to move us to the new parents
                  String remoteParent = SyndicationUtils.getParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), idRef);
                  // The item is moved only when the parent id in the package differs from the
                  // parent it has in the workspace. A null workspace parent means no move.
                  if (remoteParent != null && !remoteParent.equals(idRef.getParentId())) {
                     try {
                        //Content links are moved as links under their new site area.
                        if (obj instanceof ContentLink) {
                           // Content links are positioned under a site area, using the link's own
                           // child position.
                           ChildPosition pos
                           = new ChildPosition(new IdentityReference(idRef.getParentId(), SiteArea.class), ((ContentLink) obj).getChildPosition());

                           try {
                              if (isFiner) {
                                 s_log.log(Level.FINER,
                                           "Moving content link  for " + obj.getTitle());
                              }

                              contentService.moveLink(m_context, idRef, pos);
                           }
                           catch (DuplicatePathException e) {

                              if (isFinest) {
                                 s_log.finest("updateItemsInRepository() DuplicatePathException e " + e);
                              }

                              // Only clashes with the path of a removed item are resolved. Any
                              // other duplicate path is rethrown.
                              if (isRemovedPath(e.getPath())) {
                                 //The clashing path belongs to a removed item, so rename
                                 //this link to its id and try the move again.
                                 handleJCRException();
                                 // The original name is captured before the rename overwrites it.
                                 RenamedItem renamedItem = new RenamedItem(idRef, obj.getName());
                                 ((InternalContentService) contentService).rename(idRef, idRef.getID());
                                 contentService.moveLink(m_context, idRef, pos);
                                 // The rename is recorded only after the retried move succeeds. A
                                 // second clash propagates without a record.
                                 m_renamedItems.add(renamedItem);
                              }
                              else {
                                 throw e;
                              }
                           }
                        }
                        else {
                           // The move works on the locally stored item, not on the copy from the
                           // package.
                           Controllable cached = contentService.get(m_context, idRef);

                           //Move the item under its new parent.
                           IdentityReference parentIdentityReference = DataLayerManager.getTransformerUtils().implodeIdentityReference(idRef.getParentId());

                           try {
                              if (obj instanceof Positionable) {
                                 // Positionable items keep their ordering value from the package.
                                 // Other items are appended under the parent without an explicit
                                 // position.
                                 ChildPosition pos
                                 = new ChildPosition(new IdentityReference(idRef.getParentId(), parentIdentityReference.getTypeClass()), ((Positionable) obj).getPosition().doubleValue());

                                 s_log.finest("About to move item " + idRef + " to new position " + pos.getSpecifiedPosition());
                                 contentService.move(m_context, cached, pos);
                              }
                              else {
                                 if (s_log.isLoggable(Level.FINEST)) {
                                    s_log.finest("About to move item " + idRef + " to new parent " + parentIdentityReference);
                                 }
                                 contentService.move(m_context, cached, parentIdentityReference);
                              }

                              // Marks the item and its children so that later steps know
                              // syndication moved them.
                              SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, idRef.getID());
                           }
                           catch (DuplicatePathException e) {

                              if (isFinest) {
                                 s_log.finest("updateItemsInRepository() DuplicatePathException e " + e);
                              }

                              if (isRemovedPath(e.getPath())) {
                                 //The clashing path belongs to a removed item, so rename
                                 //this item to its id and try the move again.
                                 handleJCRException();
                                 // The cached copy is renamed too, so that the retried move does
                                 // not reuse the clashing name.
                                 RenamedItem renamedItem = new RenamedItem(idRef, cached.getName());
                                 cached.setName(idRef.getID());
                                 ((InternalContentService) contentService).rename(idRef, idRef.getID());
                                 contentService.move(m_context, cached, parentIdentityReference);
                                 m_renamedItems.add(renamedItem);
                                 SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, idRef.getID());
                              }
                              else {
                                 throw e;
                              }
                           }
                        }

                     }
                     catch (AuthorisationException e) {
                        // An authorisation failure for the replicator user is not handled per
                        // item. It propagates out of this method and ends the run.
                        throw PlutoError.getSystemUserFail(e);
                     }
                     catch (EventSynchronizationException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        s_log.log(Level.WARNING, e.getMessage(), e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        // A resolvable message from the synchronization layer is preferred.
                        // Otherwise a generic failed-update message is used.
                        if (e.hasResolvableMessage()) {
                           failItemSynchronize(idRef, e.getResolvableMessage());
                        }
                        else {
                           String msg = ResourceBundleUtils.getFormattedString(
                                                                               "com.selmevio.deployment.deployment",
                                                                               "SERV_FAILED_TO_UPDATE_ITEM_1",
                                                                               new Object[]{idRef});
                           failItem(idRef, msg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                        }
                     }
                     catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_FAILED_TO_UPDATE_ITEM_1",
                                                                            new Object[]{idRef});

                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        failItem(idRef, msg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                     }
                     catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_CANT_FIND_DOCUMENT_TO_UPDATE_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
                        failItem(idRef, msg, IceMsgUtil.ICE_CODE_ACTION_FAIL_NOT_FOUND);
                     }
                     catch (ItemLockedException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_ITEM_LOCKED_FOR_MOVING_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
                        failItem(idRef, msg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_LOCKED);
                     }
                     catch (ItemModifiedException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_ITEM_MODIFIED_WHILE_UPDATING_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_MODIFIED_FOR_UPDATE");
                        failItem(idRef, msg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_MODIFIED);
                     }
                     catch (ItemCheckedOutException e) {
                        // A checked-out item reuses the locked-item message and error key but
                        // keeps its own code. Unlike the other handlers, it writes no FFDC data.
                        handleJCRException();

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_ITEM_LOCKED_FOR_MOVING_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
                        failItem(idRef, msg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT);
                     }
                     catch (UnlockNodeFailedException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_FAILED_TO_UNLOCK_ITEM_AFTER_UPDATE_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_FAILED_TO_UNLOCK");
                        failItem(idRef, msg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED);
                     }
                     catch (SelmevioException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_FAILED_TO_UPDATE_ITEM_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        failItem(idRef, msg, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                     }
                  }
                  else
                  {
                  }
               }
               else //The parent does not exist locally
               {
                  //
                  //Defer content links for a later add.
                  //
                  if (obj instanceof ContentLink) {
                     // The content link is queued so it can be added later, once its parent
                     // exists.
                     if (isFinest) {
                        s_log.finest("Content link doesnt exist in the repository. Could not update. "
                                     + "Adding item to deffered new publish content link adds");
                     }

                     m_deferredNewPublishedContentLinks.add(idRef);
                  }
                  // The item is not counted as updated or failed, and its temporary copy stays in
                  // storage.
                  continue; // skip to next item.
               }
            }
            else {
               //
               // Content link doesnt exist in the repository. Add to deffered list
               //
               if (obj instanceof ContentLink) {
                  if (isFinest) {
                     s_log.finest("Content link doesnt exist in the repository. Could not update. Adding item to deffered new publish content link adds");
                  }

                  // The link is not yet in the repository, so it is queued for the deferred add.
                  // Other missing items are left untouched.
                  m_deferredNewPublishedContentLinks.add(idRef);
               }
            }

         }
         finally {
            // Runs for every item, including those that hit continue or threw.
            jcrOperationOccurred();

            //
            //Close and delete the resources zip file of this item.
            //
            m_packageResourceAssembler.closeZipFile(zipFile);
            // The resources zip is tied to the object last retrieved.
            m_packageResourceAssembler.deleteZipFile(obj);
         }
      }

      //Inform any reporters of our results that we have finished
      //working with their data.
      if (m_report != null) {
         // The end message is sent even when the loop stopped early because the task was
         // destroyed.
         m_report.addEndMessage("REPORT_END_UPDATE_PUBLISHED_ITEMS_2");
      }

      if (isFiner) {
         s_log.exiting(this.getClass().getName(), "updateItemsInRepository");
      }
   }
    /**
     * Represents a set of deployment items, which are being deployed to this deployment target. The processor aggregates the
     * set of deployment items together with a report of processing and deployment status for those reference items.
     */


    /**
     * Helper method to find out if the parent of a given reference item exists either in the repository or is slated to be
     * added during this update passs
     * 
     * @param idRef -
     *            The reference parent's child to look for its parent
     * @return True if a parent can be found or false otherwise
     */
    private boolean parentExists(final DeploymentReference idRef) {

        boolean exists = false;

        try {
            // Both lookups run inside runAsPrivileged. The parent counts as existing if the
            // payload lists it or the system workspace holds it. An SelmevioException is logged and
            // the answer stays false.
            exists = WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Boolean>() {

                        public Boolean run() throws Exception {

                            boolean exists = false;

                            // obtain the parent's identity reference as string
                            final String pId = idRef.getParentId();

                            // check if the parent is slated to be added during this update cycle
                            // or already exists in the system workspace
                            if (ActiveSubscription.getPayload().containsReference(pId)
                                    || WCMServiceManager.getService(RepositoryService.class)
                                            .contains(ServiceLayerManager.getWorkspaceManager()
                                                    .getSystemWorkspace(), idRef.getParentId())) {
                                exists = true;
                            }
                            return exists;
                        }

                    }).booleanValue();
        }
        catch (SelmevioException e) {
            Trace.log("PackageProcessor", Level.SEVERE, e.getMessage(), e);

        }
        return exists;

    }

    /**
     * Updates the given drafts in the repository.
     * 
     * @param draftsToBeUpdated
     *            list of drafts to be updated
     */
    private void updateDraftsInRepository(List draftsToBeUpdated) {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(getClass().getName(), "updateDraftsInRepository", draftsToBeUpdated);
        }

        // The report is optional; when it is null, no start or end messages are written.
        if (m_report != null) {
            m_report.addStartMessage("REPORT_START_UPDATE_DRAFT_ITEMS_2", draftsToBeUpdated);
        }

        int count = 0;
        // Stops as soon as the task is destroyed; the end message is still reported for the drafts
        // handled so far.
        for (Iterator i = draftsToBeUpdated.iterator(); i.hasNext() && !m_task.isDestroyed();) {
            final DeploymentReference idRef = (DeploymentReference) i.next();
            // The count only feeds the progress log line.
            count++;
            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("updateDraftsInRepository() - Updating draft in repository (" + count + " of "
                        + draftsToBeUpdated.size() + ") - Free memory: " + Runtime.getRuntime().freeMemory());
            }

            // Every draft counts exactly once, as either an update to an existing item or a failed
            // update.
            final boolean updateResult = updateDraftItem(idRef);
            if (updateResult) {
                m_updateInfo.getSummary().incrementUpdatesToExistingItems();
            }
            else {
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }

            // Called once per draft, whatever the update result.
            jcrOperationOccurred();
        }

        if (m_report != null) {
            m_report.addEndMessage("REPORT_END_UPDATE_DRAFT_ITEMS_2");
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(getClass().getName(), "updateDraftsInRepository");
        }
    }

    /**
     * Handles the removal of deferred items, making repeated passes until none remain, no progress is made or the
     * maximum number of passes is exceeded.
     * 
     * @param p_defReferences
     *            list of deferred items for removal
     */
    private void removeDeferredItemsFromRepository(List<DeploymentReference> p_defReferences) {
        Trace.entering(LOG_CLASS, "removeDeferredItemsFromRepository(p_defReferences)", new Object[] { p_defReferences });

        List<DeploymentReference> stillHaveDeferredRefs = p_defReferences;
        int lastEntryCount = 0;
        // An empty input list skips every pass; only the trace entry and exit are written.
        if (!stillHaveDeferredRefs.isEmpty()) {
            if (Trace.doTrace(LOG_CLASS)) {
                Trace.finer(LOG_CLASS,
                        "{0}: Begin processing deferred removals, amount of deferred removals is {1}",
                        new Object[] { "removeDeferredItemsFromRepository(p_defReferences)",
                                Integer.valueOf(stillHaveDeferredRefs.size()) });
            }
            int pass = 0;
            // Each pass feeds the previous pass's deferrals back in. The loop ends when a pass
            // defers nothing, or when it defers exactly as many items as it was given. It also
            // ends once the pass numbered 201 has run: the limit test comes after each removal, so
            // at most 202 removal passes run. For example, 5 deferred items that leave 3 and then
            // 3 again end after the second pass plus one final call.
            for (;;) {
                lastEntryCount = stillHaveDeferredRefs.size();

                // A fresh list each pass collects only what this pass defers.
                List<DeploymentReference> nowHaveDeferredRefs = new ArrayList<DeploymentReference>();
                if (Trace.doTrace(LOG_CLASS)) {
                    Trace.finer(LOG_CLASS, "{0}: Pass {1} of Removing deferred items from repository",
                            new Object[] { "removeDeferredItemsFromRepository(p_defReferences)", Integer.valueOf(pass) });
                }
                removeItemsFromRepository(stillHaveDeferredRefs, nowHaveDeferredRefs);

                if (nowHaveDeferredRefs.isEmpty()) {
                    Trace.finer(LOG_CLASS, "{0}: No more deferred removals exiting",
                            new Object[] { "removeDeferredItemsFromRepository(p_defReferences)" });
                    break;
                }
                else if (nowHaveDeferredRefs.size() == lastEntryCount) {
                    Trace.finer(LOG_CLASS,
                            "{0}: Size of deferred list is same as previous pass , no more removals can be performed",
                            new Object[] { "removeDeferredItemsFromRepository(p_defReferences)" });
                    // We can't seem to remove these, try again without deferral
                    // processing for good
                    removeItemsFromRepository(nowHaveDeferredRefs, null);
                    // This final call passes null as the deferral list, so removeReferences gets
                    // no list to collect into. The loop ends whatever the outcome of this call.
                    break;
                }
                else if (pass > 200) {
                    Trace.log(LOG_CLASS, Level.SEVERE,
                            "Maximum passes (200) for removing deferred items exceed , Exiting...");
                    break;
                }
                else {
                    if (Trace.doTrace(LOG_CLASS)) {
                        Trace.finer(LOG_CLASS,
                                "{0}: Have to make another pass number of deferred removals is now {1}",
                                new Object[] { "removeDeferredItemsFromRepository(p_defReferences)",
                                        Integer.valueOf(nowHaveDeferredRefs.size()) });
                    }
                    pass++;
                    // The deferrals of this pass become the input of the next one, so items
                    // removed in this pass are not tried again.
                    stillHaveDeferredRefs = nowHaveDeferredRefs;
                    continue;
                }
            }
        }
        Trace.exiting(LOG_CLASS, "removeDeferredItemsFromRepository(p_defReferences)");

    }

    /**
     * Removes all of the items scheduled for removal from the repository.
     * 
     * @param itemsToBeRemoved
     *            items to remove
     * @param defferedForLaterRemoval
     *            collects items whose removal has to be deferred, may be null
     */
    private void removeItemsFromRepository(List<DeploymentReference> itemsToBeRemoved,
            List<DeploymentReference> defferedForLaterRemoval) {

        boolean fine = s_log.isLoggable(Level.FINER);
        boolean finest = s_log.isLoggable(Level.FINEST);
        if (fine) {
            Trace.entering(LOG_CLASS, "removeItemsFromRepository(docs, deferred)", new Object[] { itemsToBeRemoved,
                    defferedForLaterRemoval });
        }

        // The list is reordered before anything is reported or removed, so the report start
        // message and the removal order both use the reordered list.
        itemsToBeRemoved = SyndicationUtils.orderRemovesList(itemsToBeRemoved);

        if (m_report != null) {
            m_report.addStartMessage("REPORT_START_REMOVE_ITEMS_2", itemsToBeRemoved);
        }

        int count = 0;
        // The loop stops as soon as the task is destroyed, leaving the remaining items untouched.
        // The end message is still added to the report.
        for (final Iterator i = itemsToBeRemoved.iterator(); i.hasNext() && !m_task.isDestroyed();) {
            count++;
            final DeploymentReference idRef = (DeploymentReference) i.next();

            try {
                // Items flagged as moved never reach removeDoc; they are either deleted with all
                // their children or left alone. Only moveItemsInRepository adds to
                // m_movedBySyndication, so only items it moved earlier in this session are spared
                // that way.
                if (idRef.isMoved()) {

                    if(finest){
                        Trace.finest(LOG_CLASS, "item was flagged moved");
                        Trace.finest(LOG_CLASS, "m_movedBySyndication has {0}", new Object[]{m_movedBySyndication});
                    }
                    // No need to delete the item if it was moved by syndication in this session
                    // or is to be added during this update
                    if (!m_movedBySyndication.contains(idRef.getID())
                            && !m_allItemsToBeAdded.containsKey(idRef.getID())) {

                        if (finest) {
                            s_log.finest("About to remove item and ALL its children, item:" + idRef);
                            for (final Iterator iter = m_allItemsToBeAdded.values().iterator(); iter.hasNext();) {
                                s_log.finest("toAdd has elments: " + (DeploymentReference) iter.next());
                            }
                        }

                        // permanently delete the item and its children out of the repository
                        SyndicationUtils.permantlyDeleteItemAndAllChildren(idRef.getID());

                        // We always count this as update to existing item
                        m_updateInfo.getSummary().incrementUpdatesToExistingItems();
                    }
                }
                else {
    
                    if (fine) {
                        Trace.finer(LOG_CLASS,
                                "{0} - Removing item with id {1} from the repository ({2} of {3}) - Free memory: {4}",
                                new Object[] { "removeItemsFromRepository(docs, deferred)", idRef,
                                        Integer.valueOf(count), Integer.valueOf(itemsToBeRemoved.size()),
                                        Long.valueOf(Runtime.getRuntime().freeMemory()) });
                    }
    
                    removeDoc(idRef);
                }
            }
           
            catch (ReferentialIntegrityException rie) {
                // handle the error as we specify in the remove doc
                removeReferences(idRef, itemsToBeRemoved, defferedForLaterRemoval);
            }
            catch (PurgeItemException pie) {

                // A purge failure fails only this item: it is not deferred, and the loop goes on
                // with the next item.
                populateForFFDC(pie, "removeItemsFromRepository", "PackageProcessor", new HashSet<Object>(Arrays
                        .asList(new DeploymentReference[] { idRef })));

                // Currently we can't delete the item.
                // Log an error and continue.
                String message = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                        "SERV_FAILED_TO_REMOVE_ITEM_REFINT_1", new Object[] { idRef });
                
                failItem(idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);                
                s_log.log(Level.WARNING, message, pie);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_REFINT");
            }

            // Called once per item, whether the removal succeeded, was deferred or failed.
            jcrOperationOccurred();
        }
        if (m_report != null) {
            m_report.addEndMessage("REPORT_END_REMOVE_ITEMS_2");
        }
        if (fine) {
            Trace.exiting(LOG_CLASS, "removeItemsFromRepository(docs, deferred)");
        }
    }

    /**
     * Moves a list of synchronized items in the repository. Items whose parent can neither be found in the repository
     * nor is to be added are permanently deleted together with their children.
     * 
     * @param draftsToBeUpdated
     *            list of items to be moved
     */
    private void moveItemsInRepository(List<DeploymentReference> draftsToBeUpdated) {

        boolean fine = s_log.isLoggable(Level.FINER);

        if (fine) {
            s_log.entering(getClass().getName(), "moveItemsInRepository", draftsToBeUpdated);
        }

        if (m_report != null) {
            m_report.addStartMessage("REPORT_START_MOVE_ITEMS_2", draftsToBeUpdated);
        }

        for (final Iterator i = draftsToBeUpdated.iterator(); i.hasNext() && !m_task.isDestroyed();) {
            final DeploymentReference idRef = (DeploymentReference) i.next();

            // obtain the parent's identity reference as string
            final String parentId = idRef.getParentId();

            // check if the parent of the current item exists in the repository.
            boolean parentExists = false;
            // A null parent id skips the repository lookup and counts as a missing parent. The
            // parent is looked up in the current workspace, while the item itself is looked up in
            // the system workspace below.
            parentExists = parentId != null
                    && WCMServiceManager.getService(RepositoryService.class).contains(
                            ServiceLayerManager.getWorkspaceManager().getWorkspace(), parentId);

            // check if the parent is slated to be added during this update cycle.
            boolean parentToBeAdded = ActiveSubscription.getPayload().containsReference(parentId);
            
            
            {
	            // to see if item exists in the system workspace
            boolean exists = WCMServiceManager.getService(RepositoryService.class).contains(
                    ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), idRef);

            // With the parent neither in the workspace nor due to be added, the item has nowhere
            // to go. If the parent is due to be added, or the item is missing from the system
            // workspace, neither branch runs and only jcrOperationOccurred follows.
            if ((!parentExists && !parentToBeAdded)) {

                if (fine) {
                    s_log
                            .finer("moveItemsInRepository() - parent of item " + idRef
                                    + " is not found. Going to delete the item and its children");
                }
                // Permanently delete the current item and its children
                SyndicationUtils.permantlyDeleteItemAndAllChildren(idRef.getID());
            }
            else if (parentExists && !parentToBeAdded && exists) {

                // the item and its new parent both exist, so the item can be moved

                Controllable controllableToBeMoved = null;
                // The finally block removes the temporary copy whether or not reading it
                // succeeded.
                try {
                    // obtain the the transfered item
                    controllableToBeMoved = (Controllable) m_strategy.get(idRef);
                }
                catch (IOException e) {
                    String err = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                            "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[] { e.toString() });
                    s_log.log(Level.WARNING, err, e);
                    failItem(idRef, "SYND_ITEMERROR_FAILED_TO_TRANSFORM", IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION);
                    m_updateInfo.getSummary().addError(err);
                    // The finally block still runs before this continue, but jcrOperationOccurred
                    // is skipped for this item.
                    continue;
                }
                finally {
                    try {
                        // tell the manager to remove the item from local storage
                        m_strategy.remove(idRef);
                    }
                    catch (IOException e) {
                        String err = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                                "SERV_UNABLE_TO_REMOVE_FROM_LOCAL_STORAGE_1", new Object[] { idRef });
                        s_log.log(Level.WARNING, err, e);
                    }
                }

                // A null result from the strategy leaves the item unmoved and changes no summary
                // counter.
                if (controllableToBeMoved != null) {

                    // implode the parent's identity reference
                    IdentityReference newParent = DataLayerManager.getTransformerUtils().implodeIdentityReference(parentId);

                    // now move the item into the given workspace
                    try {
                        if (controllableToBeMoved instanceof Positionable) {

                            // The item keeps its current numeric position under the new parent.
                            // The parent reference pairs the raw parent id with the type class
                            // taken from the imploded reference; for example, a stored position of
                            // 2.0 stays 2.0 under the new parent.
                            final ChildPosition newPosition = new ChildPosition(
                                    new IdentityReference(idRef.getParentId(), newParent.getTypeClass()),
                                    ((Positionable) controllableToBeMoved).getPosition().doubleValue());

                            if (s_log.isLoggable(Level.FINEST)) {
                                s_log.finest("About to move item  named" + controllableToBeMoved.getName() + " with id "
                                        + idRef + " to new position " + newPosition.getSpecifiedPosition());
                            }
                            // Move item with respect to sibling
                            contentService.move(m_context, controllableToBeMoved, newPosition);
                        }
                        else {

                            if (s_log.isLoggable(Level.FINEST)) {
                                s_log.finest("About to move item " + idRef + " to new parent " + newParent);
                            }

                            // Move item with respect to parent
                            contentService.move(m_context, controllableToBeMoved, newParent);
                        }

                        // Finally, update summary info
                        m_updateInfo.getSummary().incrementUpdatesToExistingItems();

                        // Marked it now as moved by us
                        SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, idRef.getID());

                    }

                    catch (DuplicatePathException dpe) {

                        // we got a dup name here
                        // check to make sure this is a re-used name

                        if (isRemovedPath(dpe.getPath())) {
                            // We'll try to handle this by updating the item's name such
                            // that its name = uuid, so it will have no dupes.
                            try {
                                // This retry is reached only when isRemovedPath accepts the
                                // duplicate path. Otherwise the catch does nothing, so the item
                                // stays unmoved and no counter changes. handleJCRException runs
                                // before the rename and the second move.
                                handleJCRException();

                                // Push this onto collection of renamed items and
                                // update its name to be the item id to avoid dups
                                final RenamedItem ri = new RenamedItem(idRef, controllableToBeMoved.getName());
                                // The RenamedItem must be built before setName, or it would record
                                // the id instead of the original name. Both the local object and
                                // the repository item are renamed, so the object passed to move
                                // matches the stored name.
                                controllableToBeMoved.setName(idRef.getID());
                                ((InternalContentService) contentService).rename(idRef, idRef.getID());

                                // move this item to its new parent now
                                contentService.move(m_context, controllableToBeMoved, newParent);
                                // The rename is recorded only after the second move succeeds; a
                                // failure anywhere in this block adds no entry. The second move
                                // always goes by parent, without a ChildPosition, even for
                                // Positionable items.
                                m_renamedItems.add(ri);

                                // Marked it now as moved by us
                                SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, idRef.getID());

                                // Finally, update summary info
                                m_updateInfo.getSummary().incrementUpdatesToExistingItems();
                            }
                            catch (SelmevioException e) {
                                // The log carries the original duplicate path exception, not the
                                // exception raised by the retry.
                                s_log.log(Level.SEVERE, dpe.getMessage(), dpe);
                                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                                m_updateInfo.getSummary().incrementUpdatesFailed();
                            }

                        }
                    }
                    catch (com.ibm.workplace.wcm.services.repository.RepositoryException rex) {
                        // Both handlers record the same error key and count one failed update.
                        // They also pass the reference and the access context to FFDC.
                        populateForFFDC(rex, "moveItemsInRepository", "PackageProcessor", new HashSet<Object>(Arrays
                                .asList(new Serializable[] { idRef, m_context })));

                        s_log.log(Level.SEVERE, rex.getMessage(), rex);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        m_updateInfo.getSummary().incrementUpdatesFailed();
                    }
                    catch (SelmevioException e1) {
                        populateForFFDC(e1, "moveItemsInRepository", "PackageProcessor", new HashSet<Object>(Arrays
                                .asList(new Serializable[] { idRef, m_context })));

                        s_log.log(Level.SEVERE, e1.getMessage(), e1);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        m_updateInfo.getSummary().incrementUpdatesFailed();
                    }
                }
            }
            }
            // Runs once per item in every branch except the retrieval failure, which continues
            // past it.
            jcrOperationOccurred();

        }

        if (m_report != null) {
            m_report.addEndMessage("REPORT_END_MOVE_ITEMS_2");
        }

        if (fine) {
            s_log.exiting(getClass().getName(), "moveItemsInRepository");
        }
    }
    /**
     * Applies incoming deployment packages on the subscriber.
     */

    
    /** This class logger instance. */
    static {
	// A single logger is shared by all instances.
	s_log = WCMLogger.getLogger(PackageProcessor.class);
    }

    /**
     * Clears the references to the specified item and then removes it.
     *
     * When no docs list is given, all references are cleared.  Otherwise only the references
     * from items in the docs list are cleared; if another referer is found, or a reference
     * cannot be cleared, the item is added to the deferred removals list (when one is given)
     * and is not removed now.
     */
    public void removeReferences( final DeploymentReference idRef, final List<DeploymentReference> docs, final List<DeploymentReference> deferredRemovals ) {

        Trace.entering( LOG_CLASS, "removeReferences(idRef, docs, isDeffered)", new Object[] { idRef } );

        try {

            ReferentialIntegrityService refIntService = WCMServiceManager.getService( ReferentialIntegrityService.class );

            // This stays true unless a reference forces the removal to be deferred.
            boolean removeNow = true;

            References refs = refIntService.getReferences( idRef, AccessContext.SYSTEM_ACCESS );
            // The loop stops at the first deferral, so idRef is added to deferredRemovals at most
            // once per call.
            for (Iterator refIt = refs.getReferences().iterator(); refIt.hasNext();) {

                ControllableReference ref = (ControllableReference) refIt.next();

                if ( s_log.isLoggable( Level.FINEST ) ) {

                    s_log.log( Level.FINEST, "refererID=" + ref.getRefererID() ); //$NON-NLS-1$
                }

                // no docs list: clear all references
                if ( docs == null ) {

                    // a reference that is not clearable is only warned about
                    if (ref.setClear( true ) == 7) {
                        Trace.warn( LOG_CLASS, "{0}: Reference not clearable , item: {1} , referer: {2}", new Object[] { "removeReferences(idRef, docs, isDeffered)", idRef, ref.getRefererID() } ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }

                    s_log.log( Level.FINEST, "clearing all references =" + ref.getDisplayName(null) ); //$NON-NLS-1$

                }

                // referer is in the docs list: clear the reference
                else if (docs.contains( ref.getRefererID())) {

                    // A return code of 7 is treated here as not clearable, just as in the branch
                    // above.
                    int refSetClearReturnCode = ref.setClear( true );

                    // If no deferred list is given, an unclearable reference does not stop the
                    // removal, and the item is still removed below.
                    if (refSetClearReturnCode == 7) {

                        // reference not clearable: defer the removal if a deferred list is given
                        Trace.fine( LOG_CLASS, "{0}: Reference not clearable , item: {1} , referer: {2}", new Object[] { "removeReferences(idRef, docs, isDeffered)", idRef, ref.getRefererID() } ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                        if (deferredRemovals != null) {
                            deferredRemovals.add( idRef );
                            removeNow = false;
                            break;
                        }

                    }

                    if (s_log.isLoggable( Level.FINEST )) {
                        s_log.log( Level.FINEST, "clearing reference=" + ref.getDisplayName(null) ); //$NON-NLS-1$
                    }

                }
                // referer is not in the docs list: defer the removal
                else if (deferredRemovals != null){

                    if ( s_log.isLoggable( Level.FINEST ) ) {
                        s_log.log( Level.FINEST, "Adding item for the deferredRemovals list" + idRef ); //$NON-NLS-1$
                    }

                    // With an empty but non-null docs list, every referer lands here. When
                    // deferredRemovals is null, the reference is left alone and removal is still
                    // attempted.
                    deferredRemovals.add( idRef );
                    removeNow = false;
                    break;

                }

            }

            // On deferral this block is skipped, so neither modifyReferences nor the removal runs,
            // even for references marked clear earlier in the loop.
            if (removeNow) {

                refs.modifyReferences();

                // Workspace caches are cleared after the references are modified and before the
                // item is removed. Keep this order when changing the steps.
                ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();

                // The two failures are reported differently. A referential integrity error counts
                // a failed remove, calls handleJCRException and fails the item with 1001 and the
                // message key. A purge error does neither of the first two and fails the item with
                // 1000 and the formatted message.
                try {
                    removeDoc( idRef );
                } catch (ReferentialIntegrityException e) {
                    populateForFFDC( e, "removeReferences(idRef: " + idRef + "docs" + docs + ")", "PackageProcessor", new HashSet<>( Arrays.asList( refs ) ) );  //$NON-NLS-1$ //$NON-NLS-2$
                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_REFINT_1", new Object[] { idRef } ); //$NON-NLS-1$
                    s_log.log( Level.WARNING, message );
                    s_log.log( Level.FINEST, message, e );

                    m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_DELETE_REFINT" );
                    m_updateInfo.getSummary().incrementRemovesFailed();
                    handleJCRException();

                    // item failed to delete due to referential integrity
                    failItem(idRef, "SYND_ITEMERROR_FAILED_TO_DELETE_REFINT", IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_REFERENCE);

                } catch (PurgeItemException e) {
                    populateForFFDC( e, "removeReferences(idRef: " + idRef + "docs" + docs + ")", "PackageProcessor", new HashSet<>( Arrays.asList( refs ) ) );  //$NON-NLS-1$ //$NON-NLS-2$
                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_REFINT_1", new Object[] { idRef } ); //$NON-NLS-1$
                    // item failed to be purged
                    failItem(idRef,
                            message,
                            IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);

                    s_log.log( Level.WARNING, message, e );

                    m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_DELETE_REFINT", 1000 );

                }

            }

        } catch (WCMServiceUnavailableException e) {
            // When a service is missing, the item is neither removed nor deferred, and the failure
            // is logged only at FINE.
            String message = ResourceBundleUtils.getFormattedString( "com.selmevio.pluto.workflow.workflowbundle", "FAIL_TO_RETRIEVE_SERVICES", new Object[] { e.getMessage() } ); //$NON-NLS-1$

            if ( s_log.isLoggable( Level.FINE ) ) {
                s_log.log( Level.FINE, message );
            }
        }

        Trace.exiting( LOG_CLASS, "removeReferences(idRef, docs, isDeffered)" );
    }

    /**
     * Removes the given draft items from the repository, stopping when the task is destroyed.
     *
     * @param p_yesDraftItems list of items to remove
     */
    private void removeDraftItemsFromRepository( List<DeploymentReference> p_yesDraftItems ) {

        boolean isLogEnabled = s_log.isLoggable( Level.FINER );

        if ( isLogEnabled ) {
            s_log.entering( getClass().getName(), "removeDraftItemsFromRepository", p_yesDraftItems ); //$NON-NLS-1$
        }
        if ( m_report != null ) {
            m_report.addStartMessage( "REPORT_START_REMOVE_DRAFT_ITEMS_2", p_yesDraftItems );
        }

        int count = 0;

        // The destroyed flag is checked before each item. Once the task is destroyed the remaining
        // items are skipped, but the end message is still reported.
        for (Iterator<DeploymentReference> iterator = p_yesDraftItems.iterator(); iterator.hasNext() && m_task.isDestroyed() == false;) {

            // count is 1-based, so the log shows "3 of 10" for the third of ten items.
            count++;

            DeploymentReference item = iterator.next();

            if ( isLogEnabled ) {
                s_log.finer( "removeDraftItemsFromRepository() - Removing draft item with id - " + item
                        + " (" + count + " of " + p_yesDraftItems.size() + ")" +
                        " Free memory: " + Runtime.getRuntime().freeMemory() );
            }

            removeDraftDoc( item );
            // jcrOperationOccurred is called once for each item removed.
            jcrOperationOccurred();
        }

        if ( m_report != null ) {
            m_report.addEndMessage( "REPORT_END_REMOVE_DRAFT_ITEMS_2" );
        }

        if ( isLogEnabled ) {
            s_log.exiting( getClass().getName(), "removeDraftItemsFromRepository", p_yesDraftItems ); //$NON-NLS-1$
        }
    }

    /**
     * Permanently deletes each item in the list together with all its children,
     * stopping when the task is destroyed.
     *
     * @param p_items the references to delete
     */
    private void moveDraftItemsInRepository( List p_items ) {

        boolean isLogEnabled = s_log.isLoggable( Level.FINER );
        if ( isLogEnabled ) {
            s_log.entering( getClass().getName(), "moveDraftItemsInRepository", p_items ); //$NON-NLS-1$
        }
        if ( m_report != null ) {
            m_report.addStartMessage( "REPORT_START_MOVE_DRAFT_ITEMS_2", p_items );
        }

        int count = 0;

        // Same stop rule as the draft removal loop: items left when the task is destroyed are not
        // touched.
        for (Iterator iterator = p_items.iterator(); iterator.hasNext() && m_task.isDestroyed() == false;) {

            count++;

            DeploymentReference item = (DeploymentReference) iterator.next();

            if ( isLogEnabled ) {
                s_log.finer( "moveDraftItemsInRepository() - Moving draft item with id - " + item
                        + " (" + count + " of " + p_items.size() + ")" +
                        " Free memory: " + Runtime.getRuntime().freeMemory() );
            }

            // The item is deleted by ID together with all its children, one call per list entry.
            SyndicationUtils.permantlyDeleteItemAndAllChildren( item.getID() );
            jcrOperationOccurred();
        }

        if ( m_report != null ) {
            m_report.addEndMessage( "REPORT_END_MOVE_DRAFT_ITEMS_2" );
        }

        if ( isLogEnabled ) {
            s_log.exiting( getClass().getName(), "moveDraftItemsInRepository" ); //$NON-NLS-1$
        }

    }

    /**
     * Saves the item with the given id.  The item is first removed from p_toAdd.  When its
     * parent node does not exist yet but the parent is in p_toAdd, the parent chain is saved
     * first.  If the parent cannot be resolved the item is failed.
     *
     * @param p_uuid    ID to operate against
     * @param p_toAdd   The incoming items, keyed by ID
     * @return true on success
     */
    private boolean saveItemAndParents( String p_uuid, Map p_toAdd ) {

        boolean isLogEnabled = s_log.isLoggable( Level.FINER );
        boolean isFinestLogEnabled = s_log.isLoggable( Level.FINEST );

        if ( isLogEnabled ) {
            s_log.entering( getClass().getName(), "saveItemAndParents", new Object[] {p_uuid, Integer.valueOf(p_toAdd.size())} ); //$NON-NLS-1$
        }

        // The item is taken out of p_toAdd before anything else, so p_uuid must be a key there.
        // Because the map shrinks by one on every level, the recursion always ends, even when two
        // items name each other as parent.
        DeploymentReference idRef = (DeploymentReference) p_toAdd.remove( p_uuid );
        Node node = null;

        Node parentNode = getNode( idRef.getParentId() );

        if (parentNode != null) {

            if ( isFinestLogEnabled ) {
                s_log.finest( "saveItemAndParents() - Parent node exists, saving new item " + idRef); //$NON-NLS-1$
            }

            // p_toAdd.keySet() is a view of the items still waiting to be saved. This item is
            // already gone from it.
            return saveNewItem( idRef, parentNode, p_toAdd.keySet() );

        } else if ( p_toAdd.containsKey( idRef.getParentId() ) ) {

            if ( isFinestLogEnabled ) {
                s_log.finest( "saveItemAndParents() - Parent node does not exist, but is contained " +
                        "within the list of existing items for item "  + idRef ); //$NON-NLS-1$
            }

            // save the parent, will keep going up the chain, then come back and save the next level
            if( saveItemAndParents( idRef.getParentId(), p_toAdd ) ) {
                s_log.finest( "saveItemAndParents() - Successfully saved parents of item "+ idRef + "." +
                        " Now saving to repository."); //$NON-NLS-1$

                // The parent is looked up again because the first lookup returned null. If the
                // recursive save reported success but the node still cannot be found, the item
                // falls through to the failure path below.
                parentNode = getNode( idRef.getParentId() );
                if (parentNode != null) {
                    return saveNewItem( idRef, parentNode, p_toAdd.keySet() );
                }
            }

        }

        // Each level of the chain fails on its own. For a chain C under B under A where A's parent
        // cannot be found, A fails first, then B and C fail too, because their recursive calls
        // return false.
        if ( isLogEnabled ) {
            s_log.finer( "saveItemAndParents() - Unable to resolve parent chain for item "  + idRef); //$NON-NLS-1$
        }

        // we failed to save, eat it and log it
        String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_COULDNT_SAVE_ITEM_WITHOUT_PARENT_1", new Object[] { idRef } ); //$NON-NLS-1$
        com.ibm.workplace.wcm.services.content.ItemNotFoundException infe =
                new com.ibm.workplace.wcm.services.content.ItemNotFoundException( new IdentityReference( idRef.getParentId(), "" ), message ); //$NON-NLS-1$

        String sizeString;
        // Above 10 entries only the count is put into the FFDC text, so 25 pending items give "25"
        // rather than the whole map.
        if (p_toAdd.size() > 10) {
            sizeString = String.valueOf(p_toAdd.size());
        } else {
            sizeString = p_toAdd.toString();
        }
        populateForFFDC( infe, "saveItemAndParents(p_uuid: " + p_uuid + " p_toAdd size: " + sizeString + ")", "PackageProcessor", new HashSet<>( Arrays.asList( idRef, node ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
        s_log.warning( message );
        m_updateInfo.getSummary().addError( "SYND_ITEMERROR_PARENT_NOT_FOUND" );
        // ditch out of processing item, but this time specify the message ID
        failItem(idRef,
                "SYND_ITEMERROR_PARENT_NOT_FOUND",
                IceMsgUtil.ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND);

        if (isLogEnabled) {
            s_log.exiting( getClass().getName(), "saveItemAndParents", Boolean.valueOf(false) ); //$NON-NLS-1$
        }

        return false;
    }

    /*
     * Saves the item from temporary storage as a new item under the given parent node.
     * Failures are logged and reported; processing continues.
     */
    private boolean saveNewItem( final DeploymentReference p_itemReference, final Node p_parentNode, final Set p_toAdd ) {

        boolean isLogEnabled = s_log.isLoggable( Level.FINER );

        Controllable doc = null;
        ZipFile zipFile = null;
        boolean isSaved = false;

        try {

            if ( isLogEnabled ) {
                s_log.entering( getClass().getName(), "saveNewItem", new Object[] {p_itemReference, p_parentNode} ); //$NON-NLS-1$
            }

            try {

                // The item comes from temporary storage. When it or its reference is null, no
                // resources are relinked. When doc itself is null, nothing is saved and false is
                // returned.
                doc = (Controllable) m_strategy.get( p_itemReference );
                if (doc == null || doc.extractReference() == null) {
                    // nothing to do
                } else {

                    // relink the item's resources to the package resources
                    zipFile = m_packageResourceAssembler.relinkControllableResources( doc, null );

                }

            } catch (IOException e) {

                String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[] { e.toString() } ); //$NON-NLS-1$
                s_log.log( Level.WARNING, message, e );
                m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_FETCH" );

                return (false);

            }

            if (doc != null) {

                if (p_itemReference.isCheckedOut()) {

                    // for a checked out item, workflow actions in status 2 are set to status 5
                    if (doc.containsControl( WorkflowControl.class )) {
                        WorkflowControl workflowCtrl = doc.getControl( WorkflowControl.class );

                        Iterator wfIt = workflowCtrl.getActionTracker().getActionMap().values().iterator();
                        Map hash = null;
                        while (wfIt.hasNext()) {
                            hash = (Map) wfIt.next();
                            // Every action map must hold an Integer under "Status", because a
                            // missing value fails on unboxing. Statuses are changed before the
                            // save, so the saved item carries the new values.
                            if (((Integer) hash.get( "Status" )) == 2) { //$NON-NLS-1$
                                hash.put( "Status", 5 ); //$NON-NLS-1$
                            }
                        }

                    }

                }

                isSaved = repositorySaveNew( p_itemReference, doc, p_parentNode, p_toAdd );

                if (isSaved) {

                    // if saved, then set to not virtual (is real)
                    doc.setVirtual( false );

                    if (p_itemReference.getVersionInfoControl() != null) {

                        // Checkout is tried only for the top-most, not deleted version that is
                        // checked out. It is skipped when the parent belongs to a live library.
                        if ((p_itemReference.getVersionInfoControl().isTopMost() == true) && (p_itemReference.getVersionInfoControl().isDeleted() == false)) {

                            if (p_itemReference.getVersionInfoControl().isCheckedOut()) {

                                try {

                                    if (!isLive( p_parentNode )) {
                                        VersioningService versionSvc = WCMServiceManager.getService( VersioningService.class );
                                        versionSvc.checkout( m_context, p_itemReference );
                                    }

                                } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
                                    // A failed checkout does not undo the save. isSaved stays true
                                    // and only an error is added to the summary.
                                    handleJCRException();

                                    // the item is checked out, yet we can't check it out, so log it with the doc ID
                                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_CANT_FIND_DOCUMENT_TO_CHECKOUT_1", new Object[] { p_itemReference.getID() } ); //$NON-NLS-1$
                                    populateForFFDC( e, "saveNewItem(idRef:" + p_itemReference + "p_parentNode" + p_parentNode + ")", "PackageProcessor", new HashSet<>( Arrays.asList( p_itemReference, doc ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
                                    s_log.log( Level.WARNING, message, e );
                                    m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_CHECKOUT" );

                                } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                                    handleJCRException();

                                    // the item is checked out, yet we can't check it out, so log it
                                    populateForFFDC( e, "saveNewItem(idRef:" + p_itemReference + "p_parentNode" + p_parentNode + ")", "PackageProcessor", new HashSet<>( Arrays.asList( p_itemReference, doc ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
                                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_CHECKOUT_DOCUMENT_1", new Object[] { p_itemReference } ); //$NON-NLS-1$
                                    s_log.log( Level.WARNING, message, e );
                                    m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_CHECKOUT" );
                                }

                            }

                        }

                    }

                }

            }

            // Removal from temporary storage is tried only after a successful save. A failure here
            // is logged and does not change the result.
            if (isSaved) {
                try {

                    // remove from temporary storage
                    m_strategy.remove( p_itemReference );

                } catch ( IOException e ) {

                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_UNABLE_TO_REMOVE_FROM_LOCAL_STORAGE_1", new Object[] {p_itemReference} ); //$NON-NLS-1$
                    s_log.warning( message );
                    if ( s_log.isLoggable( Level.FINE ) ) {
                        s_log.log( Level.WARNING, message, e );
                    }
                }
            }

        } finally {
            // This runs on every path, including the early return on an IOException. zipFile stays
            // null when no relink took place, and doc may be null.
            jcrOperationOccurred();
            m_packageResourceAssembler.closeZipFile( zipFile );
            m_packageResourceAssembler.deleteZipFile( doc, null );
        }

        return isSaved;
    }

    private boolean isLive(final Node p_node) {

        if ( s_log.isLoggable( Level.FINER ) ) {
            // p_node may be null here. Only its UUID is logged, and the null is passed on to the
            // library lookup.
            s_log.entering("PackageProcessor", "isLive()", (p_node == null) ? null : p_node.getUUID());
        }

        boolean isLive = false;

        LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
        // A node outside any library is never live.
        Library library = libraryService.getLibraryForNode(p_node);

        if (library != null) {

            if ( s_log.isLoggable( Level.FINEST ) ) {
                s_log.finest( "library is " + library.getId() );
            }

            // When the capability is missing, null is looked up in the list. m_liveItemGatherers
            // must be set before the first call.
            String liveItemGatherer = library.getCapabilities().get("admin.live.item.gatherer");
            if (m_liveItemGatherers.contains(liveItemGatherer)) {
                isLive = true;
            }

        }

        if ( s_log.isLoggable( Level.FINER ) ) {
            s_log.exiting( "PackageProcessor", "isLive()", Boolean.valueOf( isLive ) );
        }
        return isLive;
    }
    

    /**
     * Saves a new item under parentNode, using the parent's library or, failing that, a default
     * library. Returns true when the item is saved or a ContentLink is deferred. Returns false on
     * any handled failure, which is reported through failItem and the update summary. doc must not
     * be null, because its controls are read before the save.
     */
    private  boolean repositorySaveNew(   DeploymentReference itemReference,
                                          final Controllable doc,
                                          final Node parentNode,
                                          final Set downloadedRefs)
        throws PlutoError
    {

        // Loggability is checked once, so the string building in the log calls below is skipped
        // when FINER or FINEST is off.
        boolean isLoggable = s_log.isLoggable(Level.FINER);
        boolean isLoggable2 = s_log.isLoggable(Level.FINEST);

        if (isLoggable)
            s_log.entering(this.getClass().getName(), "repositorySaveNew", new Object[] {itemReference, doc, parentNode});

        Library subLibrary = WCMServiceManager.getService(LibraryService.class).getLibraryForNode(parentNode);
        final IdentityReference parentIDR = DataLayerManager.getTransformerUtils().implodeIdentityReference(parentNode);
        Library library = null;

        // try to see if we can find a Library to use
        if (subLibrary != null)
        {
            WCMServiceManager.getService(LibraryService.class).setSelectedLibrary(subLibrary);
             // The library is set only when doc has none, so an existing library on the item is
             // kept. The selected library on the service is changed here as a side effect.
             if(doc!=null && doc.getLibrary() == null)
                doc.getControl(IdentityControl.class).setLibrary(subLibrary);
            library = subLibrary;
        }
        else
        {
            // Used only when the parent node has no library of its own.
            library = getDefaultLibrary(doc);
        }

        // Stops before any repository work or reference resolution. The item is failed with code
        // 1014 and its ID is added to the summary.
        if (library == null)
        {
            if(isLoggable2)
                s_log.finest("library is null");
            failItem(itemReference, "SERV_COULDNT_FIND_ITEM_LIBRARY", IceMsgUtil.ICE_CODE_ACTION_FAIL_LIBRARY_NULL);
            m_updateInfo.getSummary().addError(itemReference.getID());
            return false;
        }
        
        InlineTransactionStep txStep = null;
        UnitOfWork txUow = null;
        if (doc.containsControl(HistoryControl.class))
        {
            HistoryControl hctrl = doc.getControl(HistoryControl.class);
            if(isLoggable2)
            {
                s_log.finest("existing history control last modified date is " + hctrl.getLastModified());
                s_log.finest("existing history control of creation date is " + hctrl.getCreationDate());
                s_log.finest("setting history control of item to " + new Date(itemReference.getTimestamp()));
                s_log.fine("dirty flag on history control :" + hctrl.isDirty());
            }
            // The deployment reference timestamp is copied onto the item's history before saving.
            // Only items that carry a HistoryControl are changed.
            hctrl.setLastModified(itemReference.getTimestamp());
        }
        
        try
        {
            // Resolve references in doc
            if (resolveReferences(itemReference, doc, downloadedRefs, false ))
            {
                // The deletion summary is removed only when the version info control is present
                // and asks for it. Otherwise txStep stays null and the item is saved by one of the
                // branches below.
                if (itemReference.getVersionInfoControl() != null &&
                    itemReference.getVersionInfoControl().isRemoveDeletionSummary())
                {
                    if(isLoggable2)
                    {
                        s_log.finest("Context: " + m_context.getAccessor());
                        s_log.finest("Doc: " + doc);
                        s_log.finest("parentNode: " + parentNode);
                        s_log.finest("parentNode.getUUID(): " + parentNode.getUUID());
                        s_log.finest("ItemReference.getVersionInfoControl(): " + itemReference.getVersionInfoControl());
                    }
                    // Adding to the parent and removing the deletion summary are two calls in one
                    // step. They therefore run in the same unit of work. Once this step is built,
                    // the item takes this path even if it is a ContentLink, so saveLink is not
                    // used for it.
                    txStep = InlineTransactionStep.getStep( new Callable(){
                    
                        public Object call() throws Exception
                        {
                            ChildPosition cp = new ChildPosition(parentIDR, AbsolutePosition.NONE);
                            
                            contentService.addToParent( m_context, doc, cp );
                            
                            // this ensures that any deletion summary object is removed
                            
                            contentService.deleteDeletionDocumentSummary(itemReference);
                            
                            return null;
                        }
                    
                    });
                }
                
                // The node is ready to be saved
                if (txStep != null)
                {
                    // A unit of work is created here only when the deletion-summary step was
                    // built. Otherwise each branch below decides how to save.
                    txUow = UOWManager.createUnitOfWork();
                    txUow.add(txStep);
                }
                try
                {
                    try
                    {
                        if (txUow != null)
                        {
                            try
                            {
                                txUow.run();
                            }
                            catch (DuplicatePathException dpe)
                            {
                                // Only reached when a unit of work exists. The handler needs it to
                                // re-run the save after renaming. If the path is not a removed
                                // path, it rethrows the DuplicatePathException, which the handler
                                // further down catches.
                                handleDuplicatePathException(itemReference, doc, library, txUow, dpe);
                            }

                        }
                        else
                        {
                            // No transaction to run: links are saved differently from all other items
                            
                            if (doc instanceof ContentLink)
                            {
                                ContentLink link = (ContentLink)  doc;
                                
                                // Set the link path under the parent before saving the link
                                link.setLinkPath(parentNode.getPath() + CGIUtils.URL_PATH_SEP_STR + link.getName());

                                if (isLoggable2)
                                {
                                    s_log.finest("Content Links.....saving");
                                    s_log.finest("Context: " + m_context.getAccessor());
                                    s_log.finest("Doc: " + doc);
                                    s_log.finest("parentNode: " + parentNode);
                                    s_log.finest("parentNode.getUUID(): " + parentNode.getUUID());
                                    s_log.finest("ItemReference.getVersionInfoControl(): " + itemReference.getVersionInfoControl());
                                }
                                try
                                {
                                    ((InternalContentService) contentService).saveLink(m_context, link, parentIDR);
                                }
                                catch (DuplicatePathException dpe)
                                {
                                    if (isLoggable2)
                                    {
                                        s_log.finest("repositorySaveNew() DuplicatePathException e " + dpe);
                                    }
                                    if (isRemovedPath(dpe.getPath()))
                                    {
                                        handleJCRException();

                                        // The path of this published ContentLink conflicts with a "removed"
                                        // path, so its addition is deferred.
                                        if (s_log.isLoggable(Level.FINE))
                                        {
                                            s_log.fine("Deferring addition of new published ContentLink " + itemReference.getID() + " because of name conflict at " + dpe.getPath());
                                        }

                                        // The link is not saved and the item is not failed.
                                        // Execution continues to return true, so a deferred link
                                        // counts as handled. Callers must read
                                        // m_deferredNewPublishedContentLinks to add it later.
                                        m_deferredNewPublishedContentLinks.add(itemReference);
                                    }
                                    else
                                    {
                                        // Caught by the DuplicatePathException handler below. That
                                        // handler fails the item with code 1002.
                                        throw dpe;
                                    }
                                }
                            }
                            else
                            {
                                try
                                {
                                    // Add the item to its parent in a transaction, passing the
                                    // parent through the ChildPosition.

                                    txStep = InlineTransactionStep.getStep( new Callable(){

                                        public Object call() throws Exception
                                        {
                                            ChildPosition cp = new ChildPosition(parentIDR, AbsolutePosition.NONE);
                                            contentService.addToParent( m_context, doc, cp );
                                            return null;
                                        }

                                    });

                                    txUow = UOWManager.createUnitOfWork();
                                    txUow.add(txStep);
                                    txUow.run();

                                }
                                catch (DuplicatePathException dpe)
                                {
                                    // txUow is always set at this point, because the exception can
                                    // only come from run(). The handler renames and retries just
                                    // as in the deletion-summary branch.
                                    handleDuplicatePathException(itemReference, doc, library, txUow, dpe);
                                }
                            }
                        }
                        return true;
                    }
                    catch (DuplicatePathException e)
                    {
                        populateForFFDC(e,
                                               "repositorySaveNew(p_itemReference:" + itemReference
                                            + " doc + " + doc
                                            + "p_parentNode: " + parentNode
                                            + ")",
                                            "PackageProcessor",
                                            new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                                       doc,
                                                                                       parentNode,
                                                                                       library,
                                                                                       txUow } )));

                        // This handler sets the failure code to 1002 and adds the generic update
                        // error to the summary.
                        s_log.fine("AuthorisationException when adding the new node: " + e.getMessage());
                        
                        failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_PARENT_NOT_FOUND"), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_DUPLICATE_PATH);
                        m_updateInfo.getSummary().addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM"));
                        
                    }
                    catch (AuthorisationException e)
                    {
                        populateForFFDC(e,
                                "repositorySaveNew(p_itemReference:" + itemReference
                                + " doc + " + doc
                                + "p_parentNode: " + parentNode
                                + ")",
                                "PackageProcessor",
                                new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                          doc,
                                                                          parentNode,
                                                                          library,
                                                                          txUow } )));

                        s_log.fine("AuthorisationException when adding the new node: " + e.getMessage());

                        // An authorisation failure is turned into a system user failure instead of
                        // failing only this item.
                        throw PlutoError.getSystemUserFail(e);
                    }
                    
                    catch (ReferentialIntegrityException e)
                    {
                        // A referential integrity failure is reported as unresolved references
                        // with code 1001.
                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        populateForFFDC(e,
                                               "repositorySaveNew(p_itemReference:" + itemReference
                                            + " doc + " + doc
                                            + "p_parentNode: " + parentNode
                                            + ")",
                                            "PackageProcessor",
                                            new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                                       doc,
                                                                                       parentNode,
                                                                                       library,
                                                                                       txUow } )));

                        s_log.log(Level.WARNING, errorText, e);
                        
                        failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES"), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_REFERENCE);
                        m_updateInfo.getSummary().
                            addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES"));
                        return false;
                    }
                    catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
                    {
                        // A missing item during the save is reported as a missing parent with code
                        // 1015.
                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        populateForFFDC(e,
                                               "repositorySaveNew(p_itemReference:" + itemReference
                                            + " doc + " + doc
                                            + "p_parentNode: " + parentNode
                                            + ")",
                                            "PackageProcessor",
                                            new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                                       doc,
                                                                                       parentNode,
                                                                                       library,
                                                                                       txUow } )));

                        s_log.log(Level.WARNING, errorText, e);
                        
                        failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_PARENT_NOT_FOUND"), IceMsgUtil.ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND);
                        m_updateInfo.getSummary().
                            addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_PARENT_NOT_FOUND"));
                        return false;
                    }
                    catch (EventSynchronizationException e)
                    {
                        handleJCRException();

                        s_log.log(Level.WARNING, e.getMessage(), e);
                            
                        // A resolvable message from the synchronization layer is preferred.
                        // Otherwise the generic create failure with code 1000 is used. The summary
                        // gets the generic error either way.
                        if (e.hasResolvableMessage())
                        {
                            failItemSynchronize(itemReference, e.getResolvableMessage());
                        }
                        else
                        {
                            failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                        }
                        m_updateInfo.getSummary().
                            addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"));
                        return false;
                    }
                    catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
                    {
                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        populateForFFDC(e,
                                               "repositorySaveNew(p_itemReference:" + itemReference
                                            + " doc + " + doc
                                            + "p_parentNode: " + parentNode
                                            + ")",
                                            "PackageProcessor",
                                            new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                                       doc,
                                                                                       parentNode,
                                                                                       library,
                                                                                       txUow } )));

                        s_log.log(Level.WARNING, errorText, e);
                        
                        failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                        m_updateInfo.getSummary().
                            addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"));
                        return false;
                    }
                    catch (RuntimeException e)
                    {
                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        s_log.log(Level.WARNING, errorText, e);
                        
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                        
                        failItem(itemReference,
                                 ResourceBundleUtils.getString("com.selmevio.deployment.deployment", 
                                                               "SYND_ITEMERROR_FAILED_TO_CREATE"),
                                                               IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                                
                        return false;
                    }
                    catch (Exception e)
                    {
                        s_log.fine("Exception when adding the new node: " + e.getMessage());

                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        s_log.log(Level.WARNING, errorText, e);
                        
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                        
                        failItem(itemReference,
                                 ResourceBundleUtils.getString("com.selmevio.deployment.deployment", 
                                                               "SYND_ITEMERROR_FAILED_TO_CREATE"),
                                                               IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                                
                        return false;
                    }
                  }
                  finally
                  {
                    // This runs on every exit from the save attempt, including the returns in the
                    // handlers below and any exception that leaves them.
                    jcrOperationOccurred();
                  }
                }
                else
                {
                    // References could not be resolved, so report the problem
                    // instead of saving the item.
                    
                    String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                    formatMessage(Locale.getDefault(), new Object[]
                                    {doc.getName(), doc.extractReference()});
                    
                    s_log.log(Level.WARNING, errorText);
                    
                    m_updateInfo.getSummary().
                        addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"));
                    
                    // No error code is passed here, unlike the handlers above.
                    failItem(itemReference, errorText);
            }
            
        }
        catch (Throwable t)
        {
            s_log.fine("Exception when adding the new node: " + t.getMessage());
            handleJCRException();

            // The default stays "" when getName throws, so the message can still be formatted. The
            // reference ID is used in place of doc.extractReference() for the same reason.
            String docName = "";
            
            try
            {
                docName = doc.getName();
            }
            catch (Throwable t1)
            {
                s_log.log(Level.WARNING, "Exception thrown when looking up document name or extracting reference", t1);            
            }

            String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                    formatMessage(Locale.getDefault(), new Object[]
                        {docName, itemReference.getID()});
                
            s_log.log(Level.WARNING, errorText, t);        
                        
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
            
            failItem(itemReference,
                     ResourceBundleUtils.getString("com.selmevio.deployment.deployment", 
                                                   "SYND_ITEMERROR_FAILED_TO_CREATE"));
                
        }

        // Reached after every failure path that does not return earlier: unresolved references, a
        // duplicate path that could not be handled, and the Throwable handler.
        return false;
        
    } // repositorySaveNew()

    /**
     * Handles a duplicate path found while running txUow. If the path is a removed path, the item
     * is renamed to its ID, the same unit of work runs again, and the rename is recorded.
     * Otherwise the exception is rethrown. txUow must be the unit of work whose step saves doc.
     */
    private void handleDuplicatePathException(DeploymentReference itemReference,
                                              final Controllable doc,
                                              Library library,
                                              UnitOfWork txUow,
                                              DuplicatePathException dpe)
        throws Exception, ItemLockedException, com.ibm.workplace.wcm.services.content.ItemNotFoundException, AuthorisationException, ReferentialIntegrityException, com.ibm.workplace.wcm.services.repository.RepositoryException, DuplicatePathException
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering("PackageProcessor", "handleDuplicatePathException",
                           new Object[] { itemReference, library, dpe.getPath() });
        
        IdentityReference itemIdr = ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(
            DefaultWorkspaceRetriever.get(
                    ServiceLayerManager.getWorkspaceManager().getSystemWorkspace()),
                    dpe.getPath()
        );
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("itemIdr is " + itemIdr );
        }
        // Only a clash with a removed path is resolved by renaming. Any other duplicate is
        // rethrown unchanged.
        if (isRemovedPath(dpe.getPath()))
        {
            handleJCRException();

            // The path of this Controllable conflicts with a "removed" path, so the item
            // is renamed to its ID and saved again.  The renaming is logged and recorded.
            RenamedItem renamedItem = new RenamedItem(itemReference, doc.getName());
            // This must stay after the RenamedItem is built, because that record captures the
            // original name before it is overwritten here. The item is renamed to its deployment
            // ID, which changes the path it is saved at.
            doc.setName(itemReference.getID());
            // The same unit of work runs again. Its step captured doc, so this second run adds the
            // item under its new ID-based name. In the deletion-summary case, the summary deletion
            // runs again as well.
            txUow.run();
            // The rename is recorded only after the second run returns. If that run throws, the
            // item keeps its new name on doc but no RenamedItem is kept.
            m_renamedItems.add(renamedItem);
            if (s_log.isLoggable(Level.FINER))
                s_log.exiting("PackageProcessor", "handleDuplicatePathException");
        }
        else
        {
            throw dpe;
        }
    }

    /**
     * Stores one syndicated item in its library, applying a pending deletion summary removal in
     * the same unit of work. Returns true on success or when saving is skipped. Returns false
     * after recording a summary error and calling failItem. m_updateInfo must be set before this
     * runs, because every failure path uses it.
     */
    private boolean repositoryUpdate(DeploymentReference reference, Controllable doc) throws PlutoError {
        // Log levels are read once so the many guarded trace calls below all see the same setting.
        boolean logFiner = s_log.isLoggable(Level.FINER);
        boolean logFinest = s_log.isLoggable(Level.FINEST);
        if (logFiner) {
            s_log.entering(getClass().getName(), "repositoryUpdate", new Object[]{reference, doc});
        }
        // Find the item's library
        final Library library;
        Library item_library = WCMServiceManager.getService(LibraryService.class).getLibraryForID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), reference);
        if (item_library != null) {
            WCMServiceManager.getService(LibraryService.class).setSelectedLibrary(item_library);
            // If Item's library not set, set it now.
            if (doc != null && doc.getLibrary() == null) {
                doc.getControl(IdentityControl.class).setLibrary(item_library);
            }
        } else {
            // Fallback when the reference is not found in the system workspace. On this path the
            // selected library is not changed and no library is assigned to doc.
            item_library = getDefaultLibrary(doc);
        }
        if (item_library == null) {
            if (logFinest) {
                s_log.finest("item_library is null");
            }
            // Only here is the item's ID recorded as the summary error. Every other path records a
            // message key.
            m_updateInfo.getSummary().addError(reference.getID());
            failItem(reference, "SERV_COULDNT_FIND_ITEM_LIBRARY", IceMsgUtil.ICE_CODE_ACTION_FAIL_LIBRARY_NULL);
            return false;
        }
        // A final copy is needed because item_library is reassigned above, and the anonymous step
        // below can only capture an effectively final local.
        library = item_library;
        if (logFinest) {
            String itemName = "";
            if (doc != null) {
                itemName = doc.getName();
            }
            s_log.finest("repositoryUpdate itemName=" + itemName);
        }
        // set the last modified date from the reference timestamp
        if (doc.containsControl(HistoryControl.class)) {
            if (logFinest) {
                s_log.finest("setting history control of item to " + new Date(reference.getTimestamp()));
            }
            doc.getControl(HistoryControl.class).setLastModified(reference.getTimestamp());
        }
        // Resolve any references from the item
        if (resolveReferences(reference, doc, null, false)) {
            try {
                if (logFinest) {
                    s_log.finest("Context: " + this.m_context.getAccessor());
                    s_log.finest("Doc: " + doc);
                    s_log.finest("Library: " + library);
                    s_log.finest("Doc.isDraft(): " + doc.isDraft());
                    s_log.finest("Library: " + library);
                    s_log.finest("ItemReference: " + reference.toString());
                    s_log.finest("ItemReference.getVersionInfoControl(): " + reference.getVersionInfoControl());
                }
                // Save the document here
                if (isValidToSave(reference)) {
                    UnitOfWork work = UOWManager.createUnitOfWork();
                    // look for delete summary information on the item's ID
                    RepositoryRemove remove = null;
                    IdentityReference deletionSummaryId = ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(ServiceLayerManager.getWorkspaceManager().getWorkspace(), doc.extractReference().getID());
                    if (logFinest) {
                        s_log.finest("repositoryUpdate() - checking to see if item has deletionSummaryId=" + deletionSummaryId);
                    }
                    if (deletionSummaryId != null) {
                        // check to see if the item library is still available
                        WCMServiceManager.getService(LibraryService.class).getLibraryForID(ServiceLayerManager.getWorkspaceManager().getWorkspace(), deletionSummaryId);
                        remove = RepositoryRemove.getStep(ServiceLayerManager.getWorkspaceManager().getWorkspace(), deletionSummaryId);
                        // This is counted when the remove is scheduled, before the unit of work
                        // runs, so a later failure in work.run() still leaves it counted.
                        m_updateInfo.getSummary().incrementRemovesThisRun();
                    }
                    // The update step is added before the optional remove, so within this unit of
                    // work the item is stored first and its deletion summary removed second.
                    // Nothing touches the repository until work.run().
                    work.add(new InlineTransactionStep() {
                        @Override
                        public void execute() throws Exception {
                            // This runs when work.run() executes the step, not when it is added.
                            // An admin login is made then if none is active, before the update
                            // uses m_context.
                            if (!ServiceLayerManager.getWorkspaceManager().isActiveAdminLoggedIn()) {
                                ServiceLayerManager.getWorkspaceManager().systemAdminLogin();
                            }
                            PackageProcessor.this.contentService.update(PackageProcessor.this.m_context, doc, library, true);
                        }
                    });
                    if (remove != null) {
                        work.add(remove);
                    }
                    work.run();
                }
            } catch (AuthorisationException e) {
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                throw PlutoError.getSystemUserFail(e);
            } catch (EventSynchronizationException e) {
                handleJCRException();
                s_log.log(Level.WARNING, e.getMessage(), e);
                if (e.hasResolvableMessage()) {
                    failItemSynchronize(reference, e.getResolvableMessage());
                } else {
                    failItem(reference, WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[]{doc.getName(), doc.extractReference()}), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                }
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                return false;
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                String msgToLog = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[]{doc.getName(), doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                return false;
            } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                // this exception indicates that the item to be updated is missing from the repository
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_CANT_FIND_DOCUMENT_TO_UPDATE_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, IceMsgUtil.ICE_CODE_ACTION_FAIL_NOT_FOUND);
                return false;
            } catch (ItemLockedException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_ITEM_LOCKED_FOR_UPDATE_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_LOCKED);
                return false;
            } catch (ItemModifiedException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_MODIFIED_FOR_UPDATE");
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_ITEM_MODIFIED_WHILE_UPDATING_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_MODIFIED);
                return false;
            } catch (ItemCheckedOutException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_ITEM_LOCKED_FOR_UPDATE_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
                failItem(reference, msgToLog, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT);
                return false;
            } catch (UnlockNodeFailedException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_UNLOCK_ITEM_AFTER_UPDATE_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_FAILED_TO_UNLOCK");
                failItem(reference, msgToLog, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED);
                return false;
            } catch (Exception e) {
                handleJCRException();
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                String msgToLog = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[]{doc.getName(), doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                return false;
            }
            return true;
        } else {
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            String msgToLog = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[]{doc.getName(), doc.extractReference()});
            s_log.log(Level.WARNING, msgToLog);
            failItem(reference, msgToLog, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            return false;
        }
    }
    /**
     * Applies removals from a syndication package to the local repository, using the replicator user
     * with the administrator profile, and keeps the per-run counts in the subscription update summary.
     */


    /**
     * Removes one item named by the package on this subscriber. m_updateInfo must be set, because
     * every path updates its summary counters. Referential integrity errors go to the caller, and
     * authorisation errors are rethrown as a system user failure. Other failures are logged,
     * reported through failItem and recorded in the summary.
     */
    private void removeDoc(DeploymentReference idRef)
        throws ReferentialIntegrityException, PurgeItemException
    {
        boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        boolean isFinestLoggable = s_log.isLoggable(Level.FINEST);

        // A final copy of the reference for use inside the privileged action below.
        final DeploymentReference m_idRef = idRef;
        
        if (isFinerLoggable)
        {
            s_log.entering(getClass().getName(), "removeDoc", new Object[] {idRef});
        }

        try
        {
            // Whether the item is held locally decides the path: held items are removed, purged
            // items are purged through their deletion summary, and anything else is counted as
            // already removed or has its summary saved.
            if (contentService.contains(m_context, idRef))
            {
                final LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
                // The library is resolved before the delete so it can be passed to permanentDelete
                // for a purge.
                final Library library = libraryService.getLibraryForID(ServiceLayerManager.getWorkspaceManager()
                        .getSystemWorkspace(), idRef);
                if (isFinestLoggable)
                    s_log.finest("removeDoc() - " + "Found library " + library + " for item to delete.");

                // The link check comes before the purge check, so a link is always removed as a
                // link, even when the reference is marked purged.
                if (ContentLink.class.getName().equals(idRef.getType()))
                {
                    if (isFinestLoggable)
                        s_log.finest("removeDoc() - " + "Removing content link");
                    // remove a link
                    contentService.removeLink(m_context, idRef);
                }
                else if (idRef.isPurged())
                {
                    // the item is purged on the syndicator, so purge it locally also
                    if (isFinestLoggable)
                        s_log.finest("removeDoc() - " + "Item is purged on syndicator. Purging item on subscriber.");
                    contentService.permanentDelete(m_context, idRef, library);
                }
                else
                {
                    // A held item that is neither a link nor purged is soft deleted or permanently
                    // deleted, depending on the package contents.
                    handleDocumentRemoval(idRef);
                }
                if (isFinestLoggable)
                    s_log.finest("deleting item with id "
                        + idRef.getID()
                        + "incrementing removesThisRun with 1"
                        + m_updateInfo.getSummary().getRemovesThisRun());
                // Every item removed while held locally counts as one remove this run, whichever
                // branch removed it.
                m_updateInfo.getSummary().incrementRemovesThisRun();

            }
            else if (idRef.isPurged())
            {
                // the item is purged but not held locally; purge it through its deletion summary if one exists
                final String uuid = idRef.getID();
                IdentityReference deletionSummaryId = null;

                    // The lookup is by UUID in the system workspace and returns null when no
                    // deletion summary exists.
                    deletionSummaryId = 
                            ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(
                                    ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), 
                                    uuid);
       

                if (isFinestLoggable)
                    s_log.finest("removeDoc() - " + "Item is purged, deletionSummaryId=" + deletionSummaryId);
               // A null ID means no deletion summary is held for this UUID, so there is nothing to
               // purge and the item counts as already removed.
               if (deletionSummaryId != null)
                {
                    final LibraryService libraryService = WCMServiceManager
                            .getService(LibraryService.class);
                    final Library library = libraryService.getLibraryForID(ServiceLayerManager.getWorkspaceManager()
                            .getWorkspace(), deletionSummaryId);
                    // The purge uses the library of the deletion summary, since the item itself is
                    // not held locally.
                    contentService.permanentDelete(m_context, idRef, library);
                    if (isFinestLoggable)
                        s_log.finest("deleting item with id "
                            + idRef.getID()
                            + "incrementing removesThisRun with 1"
                            + m_updateInfo.getSummary().getRemovesThisRun());
                    m_updateInfo.getSummary().incrementRemovesThisRun();
                }
                else
                {
                    if (isFinestLoggable)
                        s_log.finest("item with id "
                        + idRef.getID()
                        + " is already deleted, incrementing 1 to "
                        + m_updateInfo.getSummary().getAlreadyRemoved());
                    m_updateInfo.getSummary().incrementAlreadyRemoved();
                }
            }
            else if (ContentLink.class.getName().equals(idRef.getType()))
            {
                // removal for a content link that has been previously deleted
                if (isFinestLoggable)
                    s_log.finest("Removal for content link with id " + idRef.getID()
                            + " that has been previously deleted, incrementing 1 to "
                            + m_updateInfo.getSummary().getAlreadyRemoved());
                m_updateInfo.getSummary().incrementAlreadyRemoved();
            }
            // Item is deleted already, if we have the deletion summary then save it for soft delete
            else
            {
                if (isFinerLoggable)
                    s_log.finer("removeDoc() - Will not delete item with reference " + idRef
                        + " because it doesn't exist in the repository.");

                final Object obj = m_packageResourceAssembler.getControllableFromZip(idRef, null, false, true);

                // Only a deletion summary from the package is acted on; null or any other object
                // means the item simply counts as already removed.
                if ((obj != null) && (obj instanceof DeletionDocumentSummary))
                {
                    final DeletionDocumentSummary dds = (DeletionDocumentSummary) obj;
                    final Library library = dds.getLibrary();

                    // With no local library the summary is not saved and no counter is
                    // incremented; only a FINER message records the skip.
                    if (library != null)
                    {
                            // Delete the existing deletion summary, if it exists
                            if (ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(
                                    ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), 
                                    idRef.getID()) != null)
                            {
                                if (isFinestLoggable)
                                    s_log.finest("Deleting DeletionDocumentSummary " + idRef.getID());
                                // The existing summary for this UUID is deleted first, so only the
                                // one from the syndicator remains after the save below.
                                contentService.deleteDeletionDocumentSummary(idRef);
                            }


                        // The finest calls inside this FINER guard are still filtered by the
                        // logger and print only when FINEST is enabled.
                        if (isFinerLoggable)
                        {
                            s_log.finer("removeDoc() - " + "Saving deletion summary from syndicator for " + idRef);
                            s_log.finest("Access controls = "
                                    + WPSWCMServiceManager.getACManager().getAccessControl().toString());
                            s_log.finest("WorkspaceManager isLoggedIn() " + ServiceLayerManager.getWorkspaceManager().isLoggedIn()
                                    + " WorkspaceManager.getActiveCredentials() = "
                                    + ServiceLayerManager.getWorkspaceManager().getActiveCredentials());
                            s_log.finest("dds EffectiveSecurity " + dds.getDeletedDocumentEffectiveSecurity());
                        }

                        final PACService pacService = WCMServiceManager.getService(PACService.class);

                        // Save the deletion summary document as privileged
                        pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>()
                        {
                            @Override
                            public Object run()
                            {
                                try
                                {
                                    contentService.addDeletionDocumentSummary(dds, library);

                                    if (s_log.isLoggable(Level.FINEST))
                                        s_log.finest("deleting item with id "
                                             + m_idRef.getID()
                                             + "incrementing removesThisRun with 1"
                                             + m_updateInfo.getSummary().getRemovesThisRun());
                                    // Saving the syndicator's summary stands for the removal, so
                                    // it counts as a remove this run.
                                    m_updateInfo.getSummary().incrementRemovesThisRun();
                                }
                                catch (final RepositoryRetrievalException e)
                                {

                                    // Retrieval failures also dump the summary and the reference
                                    // for FFDC before being counted as failed.
                                    populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                                            .asList(dds, idRef)));

                                    m_updateInfo.getSummary().incrementRemovesFailed();
                                    s_log.log(Level.SEVERE, e.getMessage(), e);
                                }
                                catch (final com.ibm.workplace.wcm.services.repository.RepositoryException e)
                                {
                                    m_updateInfo.getSummary().incrementRemovesFailed();
                                    s_log.log(Level.SEVERE, e.getMessage(), e);
                                }

                                return null;
                            }
                        });
                    }
                    else
                    {
                        if (isFinerLoggable)
                            s_log.finer("removeDoc() - " + "Deletion summary from syndicator is for library that doesn't exist locally for "
                                    + idRef);
                    }
                }
                else
                {
                    if (isFinerLoggable)
                    {
                        s_log
                                .finer("removeDoc() - " + "Item deleted and deletion summary does not exist on syndicator for "
                                        + idRef);
                        s_log.finest("item with id "
                                + idRef.getID()
                                + " is already deleted, incrementing 1 to "
                                + m_updateInfo.getSummary().getAlreadyRemoved());
                    }
                    m_updateInfo.getSummary().incrementAlreadyRemoved();
                }
            }
        }
        catch (final ReferentialIntegrityException e)
        {
            // Passed to the caller as is, without being recorded as a per-item failure.
            throw e;
        }
        catch (final EventSynchronizationException e)
        {
            // This path records an error and fails the item but increments no counter, so the item
            // is counted in neither removesFailed nor alreadyRemoved.
            handleJCRException();
            s_log.log(Level.WARNING, e.getMessage(), e);
            // The exception's own resolvable message is used when it has one; otherwise the
            // generic remove failure message is used.
            if (e.hasResolvableMessage())
                // use the resolvable message of the exception
                failItemSynchronize(idRef, e.getResolvableMessage());
            else
                failItem(idRef, ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef}), 1000);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
        }
        catch (final com.ibm.workplace.wcm.services.repository.RepositoryException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(idRef)));

            final String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            // Each catch below passes failItem its own code for its cause, together with a
            // matching error key for the summary.
            failItem(idRef, failMessage, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (final AuthorisationException e)
        {
            // The failure is counted and the reference is added to the FFDC dump before the error
            // is rethrown, so the run summary reflects it even though processing of this item
            // stops.
            e.getObjectsToDumpInFFDC().add(idRef);
            m_updateInfo.getSummary().incrementRemovesFailed();
            throw PlutoError.getSystemUserFail(e);
        }
        catch (ItemLockedException e)
        {
            handleJCRException();
                    
            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_LOCKED_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_LOCKED");
            failItem(idRef, failMessage, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_LOCKED);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (DraftExistsException e)
        {
            handleJCRException();
                    
            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_DRAFTEXISTS_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_DRAFTEXISTS");
            failItem(idRef, failMessage, IceMsgUtil.ICE_CODE_ACTION_FAIL_DRAFT_EXISTS);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (ItemHasChildrenException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_HASCHILDREN_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_HASCHILDREN");
            failItem(idRef, failMessage, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            failItem(idRef, failMessage, IceMsgUtil.ICE_CODE_ACTION_FAIL_NOT_FOUND);
            // A missing item is counted as already removed, not as a failed remove, even though
            // failItem and addError still report it.
            m_updateInfo.getSummary().incrementAlreadyRemoved();
        }
        catch (ItemNotDeletedException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            failItem(idRef, failMessage, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (final SelmevioException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            final String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");

            failItem(idRef, failMessage, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        
        if (isFinerLoggable)
        {
            s_log.exiting(getClass().getName(), "removeDoc");
        }
    }



    /**
     * Handle the document removal of the supplied document. It checks if there is a deletion summary document in the zip. If there is a deletion
     * summary supplied in the zip file for this document and the item's library is found, a soft delete is performed with that summary.
     * Otherwise we perform a permanent delete on the item.
     * @param reference Identity reference of the document being deleted
     */
    private void handleDocumentRemoval(DeploymentReference reference) throws
            ItemLockedException, DraftExistsException,
            ItemHasChildrenException, com.ibm.workplace.wcm.services.content.ItemNotFoundException,
            AuthorisationException, ReferentialIntegrityException,
            com.ibm.workplace.wcm.services.repository.RepositoryException,
            ItemNotDeletedException, SelmevioException {


        // This flag tests FINEST despite its name, so the entering and exiting trace of this
        // method appears only at FINEST, unlike removeDoc where it appears at FINER.
        boolean isFinerLoggable = s_log.isLoggable(Level.FINEST);
        if (isFinerLoggable) {
            s_log.entering(this.getClass().getName(), "handleDocumentRemoval", new Object[]{reference});
        }

        // Delete existing deletion summary documents for the item
        if (ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID
                (ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                        reference.getID()) != null) {
            if (isFinerLoggable) {
                s_log.finest("Deleting existing deletion summary");
            }
            contentService.deleteDeletionDocumentSummary(reference);
        }

        DeletionDocumentSummary summary = null;
        // The summary stays null unless the package holds a DeletionDocumentSummary for this
        // reference.
        if (m_packageResourceAssembler.getControllableFromZip(reference, null, false,
                true) instanceof DeletionDocumentSummary) {
            // get the deleted document summary
            summary = (DeletionDocumentSummary) m_packageResourceAssembler.getControllableFromZip(
                    reference, null, false, true);
        }

                // Try to get the library of the item
                Library library = null;
       // A missing library entry leaves library null, which forces the permanent delete below even
       // when the package holds a summary.
       try {
            library = getItemLibrary(reference.getID());
        }
        catch (EntryMissingException e) {
            // the library could not be found, it stays null
        }


        // A soft delete needs both the summary from the package and the item's library; lacking
        // either, the item is permanently deleted.
        if (summary != null && library != null) {
            // A deletion document exists so use soft delete
            if (isFinerLoggable) {
                s_log.finest("Performing soft delete with existing document summary to go into library " +
                        library.getName());
            }
            // Both deletes here use getAdminContext() rather than the replicator context held in
            // m_context.
            contentService.softDeleteForSyndication(getAdminContext(), reference, library, summary);
        }
        else
        {
            if (isFinerLoggable) {
                    s_log.finest("Performing permanent delete, deletion summary is " +
                            (summary == null ? "null" : "not null") + ", library is " +
                            (library == null ? "null" : "not null"));
            }
            try {
                // Library may be null here when getItemLibrary found no entry; the permanent
                // delete is attempted anyway.
                contentService.permanentDelete(getAdminContext(), reference, library);
            }
            catch (SelmevioException ae) {
                // Failures of this permanent delete are logged here and not rethrown, so removeDoc
                // still counts the item in removesThisRun after this method returns.
                populateForFFDC(ae, "handleDocumentRemoval(idRef:" + reference + ")", "PackageProcessor",
                        new HashSet<Object>(Arrays.<Controllable>asList(summary, library)));
                s_log.log(Level.SEVERE, ae.getMessage(), ae);
            }
        }
        if (isFinerLoggable) {
            s_log.exiting(this.getClass().getName(), "handleDocumentRemoval");
        }
    }

    /**
     * Removes a previously replicated presentation document from the
     * live repository.
     * @param p_reference Reference to the document to be removed.
     */
    private void removeDraftDoc(DeploymentReference p_reference) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(this.getClass().getName(), "removeDraftDoc", new Object[] { p_reference });
        }
        try {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Removing doc: " + p_reference);
            }
            // ContentLinks are recognised by their type string matching the ContentLink class
            // name. They are removed through removeLink rather than remove.
            if (ContentLink.class.getName().equals(p_reference.getType())) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Deleting content item with id: " + p_reference.getID() + ", incrementing removesThisRun with 1, old value: "
                            + m_updateInfo.getSummary().getRemovesThisRun());
                }
                try {
                    this.contentService.removeLink(m_context, p_reference);
                    this.m_updateInfo.getSummary().incrementRemovesThisRun();
                } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("Could not remove contentlink item with id: " + p_reference.getID() + " as it does not exist");
                    }
                    this.m_updateInfo.getSummary().incrementAlreadyRemoved();
                }
            } else {
                // not a content link, it is a controllable 
                IdentityReference publishedRef = WCMServiceManager.getService(WorkflowService.class).getPublishedLinkedIdentityReference(AccessContext.SYSTEM_ACCESS,
                        p_reference);
                // An item missing from the repository counts as already removed, not as a failure.
                if (!this.contentService.contains(m_context, p_reference)) {
                    // item is already deleted
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("item with id " + p_reference.getID() + " is already deleted, incrementing 1 to "
                                + this.m_updateInfo.getSummary().getAlreadyRemoved());
                    }
                    this.m_updateInfo.getSummary().incrementAlreadyRemoved();
                } else if (publishedRef != null) {
                    boolean isCheckedout = WCMServiceManager.getService(VersioningService.class).isCheckedOut(m_context, publishedRef);
                    // The draft of a checked-out published item is cancelled through workflow
                    // rather than deleted. In every other case the item is removed directly.
                    if (isCheckedout) {
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.log(Level.FINEST, "Cancelling draft for id " + p_reference);
                        }
                        // The draft is loaded with system access but cancelled with the replicator
                        // context.
                        Controllable draftItem = this.contentService.get(AccessContext.SYSTEM_ACCESS, p_reference.getID());
                        WCMServiceManager.getService(WorkflowService.class).cancelDraft(m_context, draftItem);
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.finest("canceling draft with id " + p_reference.getID() + "incrementing removesThisRun with 1" + this.m_updateInfo.getSummary().getRemovesThisRun());
                        }
                        // increment removes this run
                        this.m_updateInfo.getSummary().incrementRemovesThisRun();
                    } else {
                        this.contentService.remove(m_context, p_reference);
                        this.m_updateInfo.getSummary().incrementRemovesThisRun();
                    }
                } else {
                    this.contentService.remove(m_context, p_reference);
                    this.m_updateInfo.getSummary().incrementRemovesThisRun();
                }

            }
        } catch (ReferentialIntegrityException refInt) {
            populateForFFDC(refInt, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.handleJCRException();
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_REFINT_1", new Object[] { p_reference });
            s_log.log(Level.WARNING, errorText, refInt);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_REFINT");
            this.failItem(p_reference, errorText, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_REFERENCE);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        } catch (EventSynchronizationException e) {
            this.handleJCRException();
            s_log.log(Level.WARNING, e.getMessage(), e);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            if (e.hasResolvableMessage()) {
                // A resolvable message from synchronization is recorded as it stands, instead of
                // the generic remove-failed text.
                this.failItemSynchronize(p_reference, e.getResolvableMessage());
            } else {
                this.failItem(p_reference, ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] { p_reference }), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            }
        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException content) {
            this.handleJCRException();
            populateForFFDC(content, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] { p_reference });
            s_log.log(Level.WARNING, errorText, content);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            this.failItem(p_reference, errorText, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        } catch (AuthorisationException e) {
            populateForFFDC(e, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
            throw PlutoError.getSystemUserFail(e);
        } catch (ItemLockedException ile) {
            populateForFFDC(ile, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.handleJCRException();
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_LOCKED_1", new Object[] { p_reference });
            s_log.log(Level.WARNING, errorText, ile);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_LOCKED");
            this.failItem(p_reference, errorText, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_LOCKED);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException infe) {
            populateForFFDC(infe, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.handleJCRException();
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] { p_reference });
            s_log.log(Level.WARNING, errorText, infe);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            this.failItem(p_reference, errorText, IceMsgUtil.ICE_CODE_ACTION_FAIL_NOT_FOUND);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        } catch (SelmevioException ae) {
            populateForFFDC(ae, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.handleJCRException();
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] { p_reference });

            s_log.log(Level.WARNING, errorText, ae);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            this.failItem(p_reference, errorText, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(this.getClass().getName(), "removeDraftDoc");
        }
    }

    /**
     * Saves a new live draft item. This method assumes that all contained
     * Controllables and ContentLinks have been resolved (for both added and removed
     * children) before this method is called.  This includes Controllables and
     * ContentLinks that have been added by other members of the subscription
     * but have not yet been committed to the live repository.  I.e. Controllables
     * and ContentLinks that are in the <code>p_toAdd</code> list.
     * @param p_uuid <code>String</code> that is the UUID of the
     *               <code>DeploymentReference</code> being added.
     * @param p_toAdd <code>Map</code> of new items to to be added. Used to
     *                determine if a parent item and its ID for an item exists
     *                within the subscription also. This is a recursive check so
     *                that ancestors also may be found within the list too.
     * @return Indicator of its success or failure to persist the live draft item.
     */
    private boolean addDraftItemAndParents(String p_uuid, Map p_toAdd) {
        boolean debugEnabled = s_log.isLoggable(Level.FINEST);
        if (debugEnabled) {
            s_log.entering(this.getClass().getName(), "addDraftItemAndParents", new Object[] { p_uuid, new Integer(p_toAdd.size()) });
        }

        // Taking the entry out of the map before any recursion means each item is tried at most
        // once. It also means a parent chain that loops back (A's parent is B, B's parent is A)
        // ends: when B is handled, A is no longer a key, so B fails instead of recursing forever.
        // p_uuid must be a key of p_toAdd.
        DeploymentReference drItemToAdd = (DeploymentReference) p_toAdd.remove(p_uuid);
        Node existingParent = this.getNode(drItemToAdd.getParentId());
        if (existingParent != null) { // exists
            if (debugEnabled) {
                s_log.finest("addDraftItemAndParents() - Parent node exists, saving new draft item " + drItemToAdd);
            }
            // save
            return this.addDraftItem(drItemToAdd, p_toAdd);

        } else if (p_toAdd.containsKey(drItemToAdd.getParentId())) {
            // parent is not saved in repository, 
            // checking if it or it's ancestors are contained withing subscription
            if (debugEnabled) {
                s_log.finest("addDraftItemAndParents() - Parent node does not exist, but is contained within the " + "list of items to add." + drItemToAdd);
            }
            // The recursive call removes the parent from p_toAdd and saves it, or fails it, before
            // this item is attempted. Ancestors are therefore created top-down.
            boolean parentSaved = this.addDraftItemAndParents(drItemToAdd.getParentId(), p_toAdd);
            if (parentSaved) {
                s_log.finest("addDraftItemAndParents() - Successfully saved parents of item " + drItemToAdd + ". Now saving to repository.");
                // The parent node is looked up again because a true result only says addDraftItem
                // reported success. The child is added only if the node is now really in the
                // repository.
                existingParent = this.getNode(drItemToAdd.getParentId());
                if (existingParent != null) { // exists
                    return this.addDraftItem(drItemToAdd, p_toAdd);
                }
            }
        }

        // This is reached when the parent is neither in the repository nor among the pending
        // items, or when saving the parent chain failed. The item is failed with code 1015.
        if (debugEnabled) {
            s_log.finer("addDraftItemAndParents() - Unable to resolve parent chain for item " + drItemToAdd);
        }
        String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_SAVE_ITEM_WITHOUT_PARENT_1", new Object[] { drItemToAdd });
        com.ibm.workplace.wcm.services.content.ItemNotFoundException e = new com.ibm.workplace.wcm.services.content.ItemNotFoundException(new IdentityReference(drItemToAdd.getParentId(), ""),
                errorText);
        populateForFFDC(e, "addDraftItemAndParents(p_uuid: " + p_uuid + " p_toAdd: " + p_toAdd + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(drItemToAdd, existingParent)));
        s_log.warning(errorText);
        this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_PARENT_NOT_FOUND");
        this.failItem(drItemToAdd, "SYND_ITEMERROR_PARENT_NOT_FOUND", IceMsgUtil.ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND);

        if (debugEnabled) {
            s_log.exiting(this.getClass().getName(), "addDraftItemAndParents", Boolean.valueOf(false));
        }
        return false;
    }

    /**
     * Saves a new live draft item. This method assumes that all contained
     * Controllables and ContentLinks have been resolved (for both added and removed
     * children) before this method is called.  This includes Controllables and
     * ContentLinks that have been added by other members of the subscription
     * but have not yet been committed to the live repository.  I.e. Controllables
     * and ContentLinks that are in the <code>p_toAdd</code> list.
     * @param p_idRef {@link com.selmevio.deployment.DeploymentReference} of the
     *               the new live doc.
     * @return True iff successful, false if unresolved references were found.
     */
    private boolean addDraftItem(DeploymentReference p_idRef, Map p_toAdd) {
        Controllable controllable = null;
        boolean fullySavedOK = false;

        boolean isLoggable = s_log.isLoggable(Level.FINER);
        boolean finestLoggable = s_log.isLoggable(Level.FINEST);

        if (isLoggable) {
            s_log.entering(this.getClass().getName(), "addDraftItem", new Object[] { p_idRef });
        }

        ZipFile zipFile = null;
        // An existing item goes through updateDraftItem. No working copy is read and the finally
        // cleanup below does not run for it.
        if (this.contentService.contains(m_context, p_idRef)) {
            // item is already exists
            if (isLoggable) {
                s_log.finer("Item already exists. Updating draft " + p_idRef.getID());
            }
            boolean updated = this.updateDraftItem(p_idRef);
            if (updated) {
                fullySavedOK = true;
            }
        } else // Item does not exist
        {

            try {

                String temp = null;
                // get the working copy of the item
                controllable = (Controllable) this.m_strategy.get(new IdentityReference(p_idRef.getID() + "-D", p_idRef.getType()));
                // Resources are relinked only when the working copy exists and has a reference.
                // zipFile stays null otherwise.
                if (null != controllable && controllable.extractReference() != null) {
                    // referenced object is present
                    zipFile = this.m_packageResourceAssembler.relinkControllableResources(controllable, temp);
                }

                // Passing the pending keys lets references to items that are still waiting in this
                // subscription count as resolvable.
                if (this.resolveReferences(p_idRef, controllable, p_toAdd.keySet(), false)) {
                    // all refs and links resolved OK.
                    if (p_idRef.getParentId() != null) {
                        Node parentNode = this.getNode(p_idRef.getParentId());
                        // The library holding the parent node is selected before the save below.
                        Library library = WCMServiceManager.getService(LibraryService.class).getLibraryForNode(parentNode);
                        WCMServiceManager.getService(LibraryService.class).setSelectedLibrary(library);
                        IdentityReference parentReferece = DataLayerManager.getTransformerUtils().implodeIdentityReference(parentNode);

                        if (controllable instanceof ContentLink) {
                            // build the link path from the parent node's path
                            ContentLink contentLink = (ContentLink) controllable;
                            String parentPath = parentNode.getPath();
                            // The link path is the parent node's path, URL_PATH_SEP_STR, then the
                            // link name. For example, "/lib/site" and "news" give "/lib/site/news"
                            // when the separator is "/".
                            contentLink.setLinkPath(parentPath + CGIUtils.URL_PATH_SEP_STR + contentLink.getName());

                            try {
                                // The local name shadows the field, but both are the same service
                                // object, cast for saveLink.
                                InternalContentService contentService = (InternalContentService) this.contentService;
                                // Add the ContentLink to workspace 

                                contentService.saveLink(m_context, contentLink, parentReferece);
                                controllable.setVirtual(false);
                                fullySavedOK = true;
                            } catch (DuplicatePathException e1) {
                                // Only a conflict with a path freed by this run's removals is
                                // deferred. The link is queued in m_deferredNewDraftContentLinks
                                // and fullySavedOK stays false for this call. Any other conflict
                                // is rethrown to the catches below.
                                if (this.isRemovedPath(e1.getPath())) {
                                    // ContentLink is being replaced as the original has been deleted.
                                    // attempt to store this link after all delete/replaces have been performed.
                                    if (s_log.isLoggable(Level.FINE)) {
                                        s_log.fine("Deferring addition of new draft ContentLink " + p_idRef.getID() + " because of name conflict at " + e1.getPath());
                                    }
                                    m_deferredNewDraftContentLinks.add(p_idRef);
                                } else
                                    throw e1;
                            }
                        } else {
                            // Not a ContentLink
                            ChildPosition childPosition = new ChildPosition(parentReferece, AbsolutePosition.NONE);
                            try {
                                if (finestLoggable) {
                                    s_log.finest("addDraftItem, about to addToParent");
                                }
                                this.contentService.addToParent(m_context, controllable, childPosition);
                                // After the draft is added, a linked published item that is not
                                // yet checked out is checked out. Its cached summary is then
                                // cleared so later reads see the checked-out state.
                                IdentityReference publishedRef = WCMServiceManager.getService(WorkflowService.class).getPublishedLinkedIdentityReference(
                                        AccessContext.SYSTEM_ACCESS, controllable.extractReference());
                                if (publishedRef != null) {
                                    boolean isCheckedout = WCMServiceManager.getService(VersioningService.class).isCheckedOut(AccessContext.SYSTEM_ACCESS, publishedRef);
                                    if (!isCheckedout) {
                                        s_log.fine("The published item is not checked out, about to check out the published item " + publishedRef);
                                        // Check out the published item
                                        WCMServiceManager.getService(VersioningService.class).checkout(m_context, publishedRef);
                                        s_log.fine("The published item is checkedout");
                                        InternalContentService contentService = (InternalContentService) this.contentService;
                                        contentService.clearObjectSummaryFromCache(publishedRef.getID());
                                    }
                                }
                                controllable.setVirtual(false);
                                fullySavedOK = true;
                            } catch (DuplicatePathException dpe) {
                                // Duplicate Path Exception means that duplicate name has been found in
                                // target workspace.

                                IdentityReference itemIdr = ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(
                                        DefaultWorkspaceRetriever.get(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace()), dpe.getPath());
                                if (finestLoggable)
                                    s_log.finest("itemIdr is " + itemIdr);
                                // A pre-existing item at this path was removed in this run, so the
                                // new item is stored under its ID as its name and recorded in
                                // m_renamedItems.
                                if (this.isRemovedPath(dpe.getPath())) {
                                    // the pre-existing item with this name was deleted by the 
                                    // delete section, so the new item is stored under its ID as name.
                                    this.handleJCRException();
                                    // The RenamedItem must be built before setName, or the
                                    // original name would be lost.
                                    RenamedItem ri = new RenamedItem(p_idRef, controllable.getName());
                                    controllable.setName(p_idRef.getID());
                                    this.contentService.addToParent(m_context, controllable, childPosition);
                                    m_renamedItems.add(ri);
                                } else if (itemIdr != null && this.contentService.contains(AccessContext.SYSTEM_ACCESS, itemIdr)) {
                                    // override the duplicate by removing the item and re-adding
                                    this.contentService.remove(AccessContext.SYSTEM_ACCESS, itemIdr);
                                    if (s_log.isLoggable(Level.FINEST)) {
                                        s_log.finest("removed item idr: " + itemIdr);
                                    }
                                    this.contentService.addToParent(m_context, controllable, childPosition);
                                    controllable.setVirtual(false);
                                    fullySavedOK = true;
                                } else {
                                    throw dpe;
                                }

                            }
                        }
                    }
                } else {
                    // Unresolved references fail the item through the two-argument failItem,
                    // without a numeric code.
                    String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[] { controllable.getName(), controllable.extractReference() });
                    s_log.log(Level.WARNING, errorText);
                    this.m_updateInfo.getSummary().addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"));
                    this.failItem(p_idRef, errorText);
                }
            } catch (IOException iox) {
                String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[] { iox.toString() });
                s_log.log(Level.WARNING, errorText, iox);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                this.failItem(p_idRef, errorText, IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION);
            } catch (AuthorisationException e) {
                // Authorisation problems are not recorded as item failures. They propagate as a
                // system-user failure and stop the whole run.
                e.getObjectsToDumpInFFDC().add(p_idRef);

                throw PlutoError.getSystemUserFail(e);
            } catch (EventSynchronizationException e) {
                s_log.log(Level.WARNING, e.getMessage(), e);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                if (e.hasResolvableMessage()) {
                    this.failItemSynchronize(p_idRef, e.getResolvableMessage());
                } else {
                    this.failItem(p_idRef, ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef }), IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                }
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException content) {
                String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef });
                populateForFFDC(content, "addDraftItem(p_idRef:" + p_idRef + ")", "PackageProcessor", null);
                s_log.log(Level.WARNING, errorText, content);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                this.failItem(p_idRef, errorText, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException infe) {
                this.handleJCRException();
                populateForFFDC(infe, "addDraftItem(p_idRef:" + p_idRef + ")", "PackageProcessor", null);
                String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_CANT_FIND_DOCUMENT_TO_UPDATE_1", new Object[] { p_idRef });
                s_log.log(Level.WARNING, errorText, infe);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
                this.failItem(p_idRef, errorText, IceMsgUtil.ICE_CODE_ACTION_FAIL_NOT_FOUND);
            } catch (Exception e) {
                this.handleJCRException();
                String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef });
                s_log.log(Level.WARNING, errorText, e);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_FAILED_TO_UNLOCK");
                this.failItem(p_idRef, errorText, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            } finally {
                this.jcrOperationOccurred();
                this.m_packageResourceAssembler.closeZipFile(zipFile);
                // delete the working copy
                this.m_packageResourceAssembler.deleteZipFile(controllable, null);
            }
        }

        if (isLoggable) {
            s_log.exiting(this.getClass().getName(), "addDraftItem");
        }
        return fullySavedOK;
    }
    /**
     * Processes the items of a deployment package on the subscriber, allowing a
     * single item to fail without failing the others.
     */


    /**
     * Updates the draft of the given item from the temporary storage.
     *
     * @param p_idRef The reference of the item to be processed
     * @return true if the item was successfully updated
     */
    private boolean updateDraftItem(final DeploymentReference p_idRef )
    {
        // The log levels are read once per call and reused for every log statement below.
        final boolean cachedIFINER = s_log.isLoggable( Level.FINER ),
                      cachedIFINEST = s_log.isLoggable( Level.FINEST );
        
        if ( cachedIFINER )
        {
            s_log.entering( getClass().getName(), "updateDraftItem", new Object[]{p_idRef} );
        }
        
        Controllable controllable = null;
        ZipFile zis = null;
        boolean success = false;

        try
        {
            // The draft is kept in temporary storage under the item ID with "-D" appended, so an
            // item with ID "abc" is looked up as "abc-D" with the same type.
            IdentityReference idRef = new IdentityReference( p_idRef.getID() + "-D", p_idRef.getType() );
            
            controllable = (Controllable)m_strategy.get(idRef);
            
            // The resources are relinked only when a draft with a reference was found. Otherwise
            // the zip stays null.
            if ( controllable != null && controllable.extractReference() != null)
            {
                zis = m_packageResourceAssembler.relinkControllableResources(controllable, null);
            }
        }
        catch (IOException e)
        {
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[]{e.toString()} );
            s_log.log(Level.WARNING, message,e);
            
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION );
            
            return success;
        }
        
        /*
         * resolve the references of the draft, then store it.
         */
        try
        {
            // No contributor ids are passed and references are not forced. A missing replaceable
            // reference therefore fails the item here instead of being replaced for later
            // restoration.
            if ( resolveReferences( p_idRef, controllable, null, false ) )
            {
                // Content links are written through a repository update step run in its own unit
                // of work, not through the content service update used for other types.
                if ( ContentLink.class.getName().equals( p_idRef.getType() ) )
                {     
                    RepositoryUpdate repositoryUpdate = 
                                RepositoryUpdate.getStep(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), p_idRef, controllable);
                    
                    // give the step the content this link points to
                    repositoryUpdate.setLinkedContent(((ContentLink)WCMServiceManager.getService(ContentService.class).get(m_context, p_idRef)).getContent(m_context));
                    
                    UnitOfWork unitOfWork = UOWManager.createUnitOfWork();
                    unitOfWork.add(repositoryUpdate);
                    unitOfWork.run();
                }
                else
                {
                    if(isValidToSave(p_idRef))
                    {
                    	// The update is done only when the item may be saved and the repository
                    	// already holds it.
                    	if(contentService.contains(m_context, controllable.extractReference()))
                    	{
                    		contentService.update(m_context, controllable, controllable.getLibrary());
                    		success = true;
                    	}
                    }

                    if(contentService.contains(m_context, p_idRef))
                    {
                    	// The item is moved only when its parent in the repository differs from
                    	// the parent given in the package.
                    	if(!getParentId(p_idRef,true).equals(p_idRef.getParentId()))
                    	{
	                    	try
	                    	{
		                        if(cachedIFINEST) 
				                {
				                   s_log.finer("Moving draft doc " + controllable.getTitle()
					                           + " to parent" + p_idRef.getParentId());
			                	}
		                        
		                        contentService.move(m_context, controllable, new IdentityReference(p_idRef.getParentId(), p_idRef.getType()));
	                    	}
							catch( DuplicatePathException e )
							{
								// If the path is taken by a removed item, rename this item
								// to its UUID and retry the move.
								if ( cachedIFINEST )
								{
									s_log.finest( "updateDraftItem() DuplicatePathException e " + e );
								}
				
								// The item is renamed and moved again only when the clashing path
								// belongs to a removed item. Any other clash is rethrown to the
								// handlers below, and the item fails.
								if ( isRemovedPath( e.getPath() ) )
								{
									handleJCRException();
									
									// This must be created before setName below, so that it
									// captures the name the item had before the rename.
									RenamedItem ri = new RenamedItem( p_idRef, controllable.getName() );
									
									controllable.setName( p_idRef.getID() );
									
									// Rename the stored item to its UUID
									((InternalContentService)contentService).rename(p_idRef,p_idRef.getID());
									
									// The parent reference is rebuilt from the parent id string
									// for the retried move.
									IdentityReference parentRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(p_idRef.getParentId());
									contentService.move(m_context, controllable, parentRef);
									
									// The rename is recorded only after the retried move succeeds.
									// If that move throws, the item is not listed as renamed.
									m_renamedItems.add( ri );
								}
								else
								{
									throw e;
								}
							}
                    	}
                    }
                }
                // Reached whenever references resolve and nothing throws, even if the update above
                // was skipped.
                success = true;
            }
            else
            {
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                final String message = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage( Locale.getDefault(), new Object[] { controllable.getName(), controllable.extractReference()} );
                s_log.log(Level.WARNING, message );
                
                // Resolution failures already recorded their own reference error. This adds the
                // general store failure for the item.
                failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM );
            }
        }
        catch (AuthorisationException e)
        {
            // An authorisation failure of the replicator user is not treated as a single item
            // failure. It is rethrown and leaves this method instead of failing only this item.
            throw PlutoError.getSystemUserFail(e);
        }
        catch (EventSynchronizationException e)
        {
        	handleJCRException();
        	// The failed controllable is attached to the incident data for diagnosis.
        	populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));
            s_log.log( Level.WARNING, e.getMessage(), e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            
            // A resolvable message from the synchronisation failure is passed on as it is.
            // Otherwise the generic store failure message is used.
            if ( e.hasResolvableMessage() )
            {
                failItemSynchronize( p_idRef, e.getResolvableMessage() );
            }
            else
            {
                final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef } );
                
                failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM );
            }        	
        }
        catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
		{
        	handleJCRException();
        	populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));
            final String message = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef } );
            
            // log the exception and fail the item
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM );
        }
        catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
        {
            handleJCRException();
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));            
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_CANT_FIND_DOCUMENT_TO_UPDATE_1" , new Object[] { p_idRef } );
            
            // log the exception and fail the item
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
            failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_NOT_FOUND );
        }
        catch (ItemLockedException e)
        {
            handleJCRException();
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));            
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_ITEM_LOCKED_FOR_UPDATE_1" , new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
            failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_LOCKED );
        }
        catch (ItemModifiedException e)
        {
            handleJCRException();
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable}))); 
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_ITEM_MODIFIED_WHILE_UPDATING_1" , new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_MODIFIED_FOR_UPDATE");
            failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_MODIFIED );
        }
        catch (ItemCheckedOutException e)
        {
            handleJCRException();
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));            
            
            final String message = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_ITEM_LOCKED_FOR_UPDATE_1" , new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
            // A checked out item is reported with the locked message and summary error, but with
            // its own code.
            failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT );
        }
        catch (UnlockNodeFailedException e)
        {
            handleJCRException();            
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));            
            
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_UNLOCK_ITEM_AFTER_UPDATE_1", new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_FAILED_TO_UNLOCK");
            failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED );
        }
        catch( SelmevioException e )
        {
        	populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM );     	
        }
        catch (Exception e)
        {
        	final String message = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            failItem( p_idRef, message, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM ); 
        }       
        finally
        {
            // Runs after both successful and failed updates, including the authorisation rethrow
            // above.
            jcrOperationOccurred();
            
            //close the zip file.
            m_packageResourceAssembler.closeZipFile(zis);
            
            // Called even when no controllable was found in storage.
            m_packageResourceAssembler.deleteZipFile(controllable);
        }
        
		if ( cachedIFINER )
		{
			s_log.exiting( getClass().getName(), "updateDraftItem" );
		}
        
        // Stays false on every path that failed the item.
        return success;
    }

    /**
     * Turn a String with values delimited by pipe symbols, into a
     * List of IDs.
     * @param p_idRefs A String of (pipe) '|' delimited IdentityReference objects.
     * @return The list of identity reference strings.
     */
    private List<String> prepareIdentityReferences(final String p_idRefs)
    {
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.entering( getClass().getName(),"prepareIdentityReferences");
        }
        // Splits on the pipe symbol. For example, "a|b|c" gives the three strings "a", "b" and
        // "c".
        final List<String> list = StringUtils.toList( p_idRefs, "|" ); 
        // be careful when logging out huge piped lists.        
        if ( s_log.isLoggable( Level.FINEST ))
        {
            s_log.finest ("Now logging the entire item update/add list. This does not include removals.");
        }
        
        // be careful when logging out huge piped lists.  
        if ( s_log.isLoggable( Level.FINEST ) )
        {
            // Each entry is logged only at FINEST, because the list can be very large.
            for( int i=0; i< list.size(); i++ )
            {
                s_log.log(Level.FINEST, "Item :" + i + " " + ( list.get(i)).toString());
            }
        }
        return list;
    }
    
    /**
     * Resolve all identities referenced in this controllable. References to
     * the syndicator's unresolved node are cleared or replaced with this
     * server's unresolved node id. References missing from the repository are
     * cleared when forced, replaced and recorded for later restoration when
     * listed among the contributor's unresolved ids, and otherwise fail the
     * item.
     *
     * @return false if the item failed because of a missing reference
     */
    private boolean resolveReferences( final DeploymentReference p_rcmReference, final Controllable p_controllable, final Set p_contributorUnresolvedIds, final boolean p_hasUnresolvedNodeId )
    {
        final List references = SyndicationReferenceResolver.getReferences(p_controllable);
        List idReplacements = null;

        if ( s_log.isLoggable(Level.FINER) )
        {
            if ( p_controllable != null )
            {
                s_log.fine("Resolving references for document name " + p_controllable.getName() + ", of type: " + p_controllable.getTypeDisplayName(Locale.getDefault()) + ", forceReferences = " + p_hasUnresolvedNodeId);
            }
            else
            {
                s_log.fine("Resolving references for a null document!!!!");
            }
        }

        for( int refCount=0; refCount<references.size(); refCount++ )
        {
            final SyndicationReferenceResolver.Reference ref = (SyndicationReferenceResolver.Reference)references.get(refCount) ;

            if ( s_log.isLoggable(Level.FINER) )
            {
                s_log.finer("Processing reference: " + ref + ", replaceable: " + ref.isReplaceable() + ", refers to: " + ref.getReference());
            }

            if ( ref.getReference() != null )
            {
                // References from the item to itself are left untouched.
                if ( !ref.getReference().getID().equals( (p_controllable.extractReference()).getID() ) )
                {
                    // In forced mode, references to the syndicator's unresolved node and
                    // references missing from the repository are cleared, and the item never fails
                    // here.
                    if ( p_hasUnresolvedNodeId )
                    {
                        if( ref.getReference().getID().equals( m_syndicatorUnresolvedNodeId ) )
                        {
                            if( s_log.isLoggable( Level.FINER ) )
                            {
                                s_log.finer("The reference points to the syndicator's unresolved node uuid. Will replace with unresolved uuid in this server.");
                            }

                            // The reference is cleared, not replaced.
                            ref.clear(p_controllable);
                        }
                        else if ( contentService.contains( m_context, ref.getReference() ) == false )
                        {
                            if ( s_log.isLoggable( Level.FINER ) )
                            {
                                s_log.finer( "Repository does not contain the reference. Now clearing the reference.");
                            }

                            ref.clear(p_controllable);
                        }
                    }
                    else if ( ref.isReplaceable() )
                    {
                        // A replaceable reference to the syndicator's unresolved node is
                        // redirected to this server's unresolved node id.
                        if( ref.getReference().getID().equals( m_syndicatorUnresolvedNodeId ) )
                        {
                            if( s_log.isLoggable( Level.FINER ) )
                            {
                                s_log.finer( "The reference points to the syndicator's unresolved node uuid. Will replace with unresolved uuid in this server.");
                            }

                            ref.replace( p_controllable, m_unresolvedNodeId, ref.getReference().getTypeClass() );
                        }
                        else if ( contentService.contains( m_context, ref.getReference() ) == false )
                        {
                            // A missing reference listed among the contributor's unresolved ids
                            // points to this server's unresolved node for now. It is kept so it
                            // can be restored later.
                            if ( p_contributorUnresolvedIds != null && p_contributorUnresolvedIds.contains( ref.getReference().getID() ) )
                            {
                                if ( s_log.isLoggable( Level.FINER ) )
                                {
                                    s_log.finer("Repository does not contain the reference, will replace the reference and will restore later.");
                                }

                                ref.replace( p_controllable, m_unresolvedNodeId, ref.getReference().getTypeClass() );

                                if ( idReplacements == null )
                                {
                                    idReplacements = new ArrayList();
                                }

                                idReplacements.add( ref );
                            }
                            else
                            {
                                s_log.warning( ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_REFERENCE_NOT_FOUND_4", new Object[]{p_controllable.getClass().getName(), p_controllable.getName(), ref.getReference(), ref.getClass().getName()} ) );

                                // Failing the item stops the loop. The remaining references of
                                // this item are not examined.
                                failItemReference( p_rcmReference, ref.getReference().getID() );
                                m_updateInfo.getSummary().addError( p_rcmReference.getID() );

                                // A failed item is taken out of the versions to create, so no
                                // version is made for it.
                                if ( m_versionsToCreate.contains( p_rcmReference ) == true )
                                {
                                    m_versionsToCreate.remove( p_rcmReference );
                                }

                                return false;
                            }
                        }
                    }
                    else if ( ref.getReference().getID().equals( m_syndicatorUnresolvedNodeId ) )
                    {
                        if ( s_log.isLoggable ( Level.FINER ) )
                        {
                            s_log.finer ("The reference points to the syndicator's unresolved node uuid. Will replace with unresolved uuid in this server.");
                        }

                        ref.clear( p_controllable );
                    }
                    else if ( contentService.contains( m_context, ref.getReference() ) == false )
                    {
                        s_log.warning(ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_REFERENCE_NOT_FOUND_4", new Object[]{ p_controllable.getClass().getName(), p_controllable.getName(), ref.getReference(), ref.getClass().getName()} ));

                        failItemReference( p_rcmReference, ref.getReference().getID() );
                        m_updateInfo.getSummary().addError( p_rcmReference.getID() );

                        if ( m_versionsToCreate.contains( p_rcmReference ) == true )
                        {
                            m_versionsToCreate.remove( p_rcmReference );
                        }

                        return false;
                    }
                }
            }
            else
            {
                if ( s_log.isLoggable( Level.FINER ) )
                {
                    s_log.finer("Skipping reference: " + ref + " because identity reference is already null.");
                }
            }
        }

        // All references replaced for this item are gathered into one replacement record.
        if ( idReplacements != null )
        {
            final ReferenceReplacement refReplace = new ReferenceReplacement( p_rcmReference );

            //The Last modified Date needs to be saved and then reset after
            // the restoration of the replaced references.
            if ( s_log.isLoggable( Level.FINER ) )
            {
                s_log.finer( "Setting last modified date of " + p_controllable.getName() + " from " + p_controllable.getLastModifiedDate() );
            }

            //Keep the current LastMod date with the replacement.
            refReplace.setLastModDate( p_controllable.getLastModifiedDate() );

            //The LastMod date is reset through the history control
            HistoryControl historyControl = p_controllable.getControl( HistoryControl.class );

            if ( historyControl != null )
            {
                //reset to the start of the epoch
                historyControl.setLastModified( (new Date( 0 )).getTime() );
            }

            if ( s_log.isLoggable( Level.FINER ) )
            {
                s_log.finer( "Set last modified date of " + p_controllable.getName() + " to " + p_controllable.getLastModifiedDate() );
            }

            refReplace.addReferences( idReplacements );
            // Recorded replacements are kept on this processor until they are restored.
            m_referenceReplacements.add( refReplace );
        }

        return true;
    }

    /**
     * Gets the node with the given UUID from the workspace, or null if it
     * cannot be retrieved.
     */
    private Node getNode( String p_nodeId )
    {
        // Returns null both when the node does not exist and when the repository fails, so callers
        // cannot tell the two apart.
        Node node = null;

        try
        {
            // This looks up the node in the current workspace, not the system workspace used for
            // content link updates.
            node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID( ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_nodeId );
        }
        catch (ItemNotFoundException e)
        {
            if ( s_log.isLoggable( Level.FINEST ) )
            {
                s_log.finest ("getNode() ItemNotFoundException e " + e );
            }
            return null;
        }
        catch( RepositoryException e )
        {
                if(s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest( "getNode() javax.jcr.RepositoryException e " + e );
                }
                return null;
        }

        return node;
    }

    /**
     * Registers the item types in the order in which they are processed.
     */
    private void setupItemOrderer(final ItemOrderer p_itemOrderer)
    {
        // The processing order matters because an item fails when a reference it holds is missing
        // from the repository. For example, workflow actions and stages come before workflows,
        // taxonomies before categories, and content before content links.
        p_itemOrderer.addOrder(Folder.class);
        p_itemOrderer.addOrder(WorkflowAction.class);
        p_itemOrderer.addOrder(WorkflowStage.class);
        p_itemOrderer.addOrder(Workflow.class);
        p_itemOrderer.addOrder(Taxonomy.class);
        p_itemOrderer.addOrder(Category.class);
        p_itemOrderer.addOrder(Cmpnt.class);
        p_itemOrderer.addOrder(Template.class);
        p_itemOrderer.addOrder(Style.class);
        p_itemOrderer.addOrder(PortalPage.class);
        p_itemOrderer.addOrder(SiteArea.class);
        p_itemOrderer.addOrder(Content.class);
        p_itemOrderer.addOrder(ContentLink.class);
    }

    /** 
     * Marks the controllable dirty and stores it in the temporary storage
     * under the given node id and its type.
     */
    private void storeLocalCopy(final String p_nodeId, final Controllable p_controllable)
    throws IOException
    {
        try
        {
            // The item is marked dirty before it is put in storage, so the stored copy carries the
            // flag.
            p_controllable.setDirty( true );

            final String type = p_controllable.extractReference().getType();
            // The key uses the given node id, not the item's own id. When the item has no type,
            // the Controllable class name is used.
            final IdentityReference idRef = new IdentityReference( p_nodeId, type != null ? type : Controllable.class.getName() );

            m_strategy.put( idRef, p_controllable );
        }
        catch (IOException e)
        {
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_STORE_ITEM_IN_TEMPORARY_STORAGE_3", new Object[]{p_nodeId, p_nodeId, e.toString()} );
            // The warning is logged without the stack trace, which is added only when FINE logging
            // is on. The exception is then rethrown to the caller.
            s_log.warning( message );
            
            if( s_log.isLoggable( Level.FINE ))
            {
                s_log.log( Level.WARNING, message, e );
            }

            throw e;
        }
    }
    /**
     * <p>
     * Processes a set of packages, creating and updating the
     * items represented.
     * </p>
     */


    /**
     * Handle retrieval failures found when loading the package.
     */
    private void processRetrievalFailures()
    {
        // Each reference that could not be retrieved is failed with code 1011. It counts as one
        // error and one failed update in the shared summary.
        for (DeploymentReference id : m_retrievalFailures)
        {
            // record the problem and report the failure
            failItem(id, DeploymentBundleKeyConstants.getFormattedString(
                "SERV_COULDNT_RETRIEVE_DOC_1",
                new Object[]{id.getID()}, Locale.getDefault()), 1011);
            // record the failure in the list of errors
            m_updateInfo.getSummary().addError(id.getID());
            m_updateInfo.getSummary().incrementUpdatesFailed();
        }
    }

    /**
     * Rename items back to their original names.
     */
    private void renameItems(final List<RenamedItem> p_renamedItems)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(this.getClass().getName(), "renameItems",
                new Object[]{p_renamedItems});
        }
        // The report is optional; when it is null, no start, end or failure messages are recorded.
        if (m_report != null)
        {
            m_report.addStartMessage("REPORT_START_RENAME_ITEMS_2",
                p_renamedItems);
        }

        // The content service must be an InternalContentService, because rename is used. Otherwise
        // the cast fails before any item is renamed.
        InternalContentService internalContentService = 
            (InternalContentService)contentService;
        for (RenamedItem item : p_renamedItems)
        {
            DeploymentReference id = item.m_idRef; 
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Renaming {" + id.getID() + ", " 
                    + id.getType() + "} to " + item.m_originalName);
            }
        
            try
            {   
                internalContentService.rename(id, item.m_originalName);
                // reload the renamed item
                internalContentService.getLazy(AccessContext.SYSTEM_ACCESS,
                    id.getID());
                // A successful rename counts as an update to an existing item, not as a creation.
                m_updateInfo.getSummary().incrementUpdatesToExistingItems();
            }
            catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
            {
                // The FFDC context string names the whole list, but the data set holds only the
                // item that failed.
                populateForFFDC(e, "renameItems(p_renamedItems:"
                    + p_renamedItems + ")", "PackageProcessor",
                    new HashSet(Arrays.asList(new Object[]{item})));
                handleJCRException();
                String errString =
                    ResourceBundleUtils.getFormattedString(
                        "com.selmevio.deployment.deployment",
                        "UNABLE_TO_RENAME_ITEM_2", new Object[]
                        {
                            id, item.m_originalName
                        });
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_RENAME_ITEM");
                failItem(id, errString, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }
            catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
            {
                populateForFFDC(e, "renameItems(p_renamedItems:"
                    + p_renamedItems + ")", "PackageProcessor", 
                    new HashSet(Arrays.asList(new Object[]{item})));
                handleJCRException();
            }
            catch (AuthorisationException e)
            {
                populateForFFDC(e, "renameItems(p_renamedItems:"
                    + p_renamedItems + ")", "PackageProcessor",
                    new HashSet(Arrays.asList(new Object[]{item})));
                handleJCRException();
            }
        }
        if (m_report != null)
        {
            m_report.addEndMessage("REPORT_END_RENAME_ITEMS_2");
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(this.getClass().getName(), "renameItems");
        }
    }

    /**
     * Create new versions of the content represented by identifiers.
     *
     * @param  p_versionsToCreate  A list of ids describing items
     *         that need to have versions created.  List elements
     *         are of type <code>DeploymentReference</code>.
     */
    private void createItemVersions(
        final List<DeploymentReference> p_versionsToCreate)
    {
        final boolean doTrace = Trace.doTrace(LOG_CLASS);
        if (doTrace)
        {
            Trace.entering(LOG_CLASS, "createItemVersions(p_versionsToCreate)",
                new Object[]{p_versionsToCreate});
        }
        if (m_report != null)
        {
            m_report.addStartMessage("REPORT_START_CREATE_VERSIONS_2",
                p_versionsToCreate);
        }
        // currently processing ZIP file for item or null if none.
        ZipFile file = null;

        // The 1-based position of the item in the list, used only in trace output.
        int i = 0;

        for (DeploymentReference id : p_versionsToCreate)
        {
            // Name of the version.
            final String versionName;

            i++;
            if (doTrace)
            {
                Trace.finer(LOG_CLASS, "{0} - Creating version for item "
                    + "{1} ({2} of {3}) Free memory: {4}",
                    new Object[]
                    {
                        "createItemVersions(p_versionsToCreate)", 
                        id, i, p_versionsToCreate.size(), 
                        Runtime.getRuntime().freeMemory()
                    });
            }

            // The first element of getVersions() must be a Long holding the version time in
            // milliseconds. An empty list throws IndexOutOfBoundsException here, before the item
            // is counted or failed.
            final long versionTime = (id.getVersions().get(0)).longValue();

            // Get version labels and name.
            final VersionInfoControl vic = id.getVersionInfoControl();

            String[] versionLabels;
            // A reference without a VersionInfoControl is still versioned, with no labels and
            // version number 0.
            if (vic != null)
            {
                versionLabels = vic.getVersionLabels();
                versionName = vic.getVersionName();
            }
            else
            {
                versionLabels = null;
                versionName = null;
            }

                if (Trace.doTrace(LOG_CLASS))
                {
                    Trace.finer(LOG_CLASS, "{0} - versionName: {1}, "
                        + "versionLabel: {2} vic: {3}",
                        new Object[]
                        {
                            "createItemVersions(p_versionsToCreate)", 
                            versionName, Arrays.toString(versionLabels),
                            vic
                        });
                }

            Controllable controllable = getRetrievedControllable(id);

            // Without a retrieved controllable there is nothing to version. The item is failed
            // with code 1012 and skipped, so no ZIP is relinked or deleted for it.
            if (controllable == null)
            {
                final String errString =
                    ResourceBundleUtils.getFormattedString(
                        "com.selmevio.deployment.deployment",
                        "UNABLE_TO_CREATE_VERSION_3", new Object[]
                        {
                            id, new Date(versionTime), versionLabels
                        });
                s_log.log(Level.WARNING, errString);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE_VERSION");
                failItem(id, errString, IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION);
                m_updateInfo.getSummary().incrementUpdatesFailed();
                continue;
            }

            try
            {
                // Reconstruct item's resources.
                if ((controllable != null)
                    && (controllable.extractReference() != null))
                {
                    // The version time is also the key for the extracted ZIP. For example, 1000L
                    // becomes "1000", and deleteZipFile in the finally block must be given the
                    // same string.
                    file = m_packageResourceAssembler.relinkControllableResources(
                        controllable, ((Long) versionTime).toString());
                }
            }
            catch (IOException e)
            {
                final String errString = ResourceBundleUtils.getFormattedString(
                    "com.selmevio.deployment.deployment",
                    "UNABLE_TO_CREATE_VERSION_3", new Object[]
                    {
                        id, new Date(versionTime), versionLabels
                    });
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE_VERSION");
                failItem(id, errString, IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION);
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }
            // When the controllable has no IdentityControl, its library is left as it is.
            final IdentityControl ic =
                controllable
                    .getControl(IdentityControl.class);
            if (ic != null)
            {
                Library lib = ic.getLibrary();

                // Keep the item's library if it exists here. If not then
                // change to the configured default library or else to the
                // first library found in the list of libraries.
                boolean ok = false;
                LibraryService libService =
                    WCMServiceManager
                        .getService(LibraryService.class);
                // The stored library is kept only if a lookup by id in the current workspace
                // returns a non-null library. A null result and a RepositoryException both lead to
                // the fallback below.
                if (lib != null)
                {
                    try
                    {
                        Library l =
                            libService.getLibraryById(
                                ServiceLayerManager.getWorkspaceManager()
                                    .getWorkspace(), lib.getId());
                        if (l != null)
                        {
                            ok = true;
                        }
                    }
                    catch (RepositoryException e)
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE,
                                "Failed to retrieve library by id while " +
                                    "creating an item version.", e);
                        }
                    }
                }

                // Check to see if the initial test passed.
                if (!ok)
                {
                    // Try the default configured library first.
                    lib =
                        libService.getDefaultConfiguredLibrary(
                            ServiceLayerManager.getWorkspaceManager()
                                .getWorkspace());

                    // Get all libraries if that wasn't found and use the
                    // first item in the list.
                    if (lib == null)
                    {
                        // Get all the libraries.
                        List libraries = null;
                        try
                        {
                            libraries =
                                libService.getAllLibraries(ServiceLayerManager
                                    .getWorkspaceManager().getWorkspace());
                        }
                        catch (RepositoryException e)
                        {
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, "Failed to get list " +
                                    "of libraries while creating an item " +
                                    "version.", e);
                            }
                        }
                        // Did we find any? - Get one from the list
                        if (libraries != null && libraries.size() > 0)
                        {
                            lib = (Library) libraries.get(0);
                        }
                    }
                    // This is reached only when the item's own library is missing here. lib may
                    // still be null if there is no default library and the library list is empty
                    // or could not be read; setLibrary is then given null.
                    ic.setLibrary(lib);
                }
            }

                try
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("createItemVersions() " + ic);
                        s_log.finest("versionTime: " + new Date(versionTime)
                            + " labels: " +
                            Arrays.toString(versionLabels) + " versionName: "
                                + versionName);
                        if (versionLabels != null)
                        {
                            for (int j = 0; j < versionLabels.length; j++)
                            {
                                String label = versionLabels[j];
                                s_log.finest("versionLabel: " + label);
                            }
                        }
                    }
                    // Treat an empty label array, or a single null or empty label, as no labels at
                    // all. For example, {} and {""} become null, but {"a"} and {"", "b"} are
                    // passed on unchanged.
                    if (versionLabels != null)
                    {
                        if (versionLabels.length == 0)
                        {
                            versionLabels = null;
                        }
                        else if (versionLabels.length == 1
                            && (versionLabels[0] == null || versionLabels[0]
                                .length() == 0))
                        {
                            versionLabels = null;
                        }
                    }
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Version Label now: " +
                            Arrays.toString(versionLabels));
                    }
                    WCMServiceManager
                        .getService(VersioningService.class).createVersion(
                        controllable, versionTime, versionLabels, true, false, 
                        (versionName == null ? 0 : Integer.valueOf(versionName).intValue()));
                    m_updateInfo.getSummary().incrementUpdatesCreated();
                    
                    // mark the item as no longer virtual
                    controllable.setVirtual(false);
                }
                catch (EventSynchronizationException e)
                {
                    // A resolvable message from the exception is preferred for the failure.
                    // Otherwise the generic message is used with code 1000.
                    s_log.log(Level.WARNING, e.getMessage(), e);
                    m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE_VERSION");
                    if (e.hasResolvableMessage())
                    {
                        failItemSynchronize(id, e.getResolvableMessage());
                    }
                    else
                    {
                        failItem(id, ResourceBundleUtils.getFormattedString(
                            "com.selmevio.deployment.deployment",
                            "UNABLE_TO_CREATE_VERSION_3", new Object[] {id,
                                new Date(versionTime), versionLabels}), 1000);
                    }
                }
                catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
                {
                    handleJCRException();
                    populateForFFDC(e, "createItemVersions",
                        "PackageProcessor", new HashSet(Arrays.asList(new Object[]{
                        controllable, versionTime, versionLabels, versionName})));
                    final String errString =
                        ResourceBundleUtils.getFormattedString(
                            "com.selmevio.deployment.deployment",
                            "UNABLE_TO_CREATE_VERSION_3", new Object[]
                            {
                                id, new Date(versionTime), versionLabels
                            });
                    s_log.log(Level.WARNING, errString, e);
                    m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE_VERSION");
                    failItem(id, errString, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                    m_updateInfo.getSummary().incrementUpdatesFailed();
                }
                finally
                {
                        // This runs for every item that reaches version creation, whether it
                        // succeeded or failed. It closes and deletes the extracted ZIP, then
                        // records one repository operation.
                        m_packageResourceAssembler.closeZipFile(file);
                        m_packageResourceAssembler.deleteZipFile(
                            controllable, ((Long) versionTime).toString());
                        jcrOperationOccurred();
                }
        }

        if (m_report != null)
        {
            m_report.addEndMessage("REPORT_END_CREATE_VERSIONS_2");
        }
        if (doTrace)
        {
            Trace.exiting(LOG_CLASS, "createItemVersions(p_versionsToCreate)");
        }
    }

    /**
     * Update the version labels of existing item versions.
     *
     * @param  p_versionsToUpdate  a list of DeploymentReferences referencing
     *             item versions that need updates to their version labels.
     */
    private void updateVersionLabels(final List p_versionsToUpdate)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(this.getClass().getName(), "updateVersionLabels",
                new Object[]{p_versionsToUpdate});
        }
        if (m_report != null)
        {
            m_report.addStartMessage("REPORT_START_UPDATE_VERSIONS_2",
                p_versionsToUpdate);
        }
        int i = 0;

        for (DeploymentReference id : (List<DeploymentReference>) p_versionsToUpdate)
        {
            i++;
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.finer("updateVersionLabels() "
                    + "- Updating version labels for item " + id
                    + " (" + i + " of " + p_versionsToUpdate.size()
                    + ") Free memory: " + Runtime.getRuntime().freeMemory());
            }
            // The same rule applies as when creating versions: the first element of getVersions()
            // must be a Long.
            final Date versionTime =
                new Date((id.getVersions().get(0)).longValue());
            // Unlike createItemVersions, this requires a non-null VersionInfoControl. A null one
            // throws before the try block.
            final String[] versionLabels =
                id.getVersionInfoControl().getVersionLabels();

            try
            {
                WCMServiceManager
                    .getService(VersioningService.class).setVersionLabels(id,
                    versionTime, versionLabels);
                m_updateInfo.getSummary().incrementUpdatesToExistingItems();
            }
            catch (VersioningPermissionsException e)
            {
                // A permissions failure uses a generic system-user message. It is added to the
                // report only when a report exists, and failItem is not called.
                populateForFFDC(e, "updateVersionLabels",
                    "PackageProcessor", new HashSet(Arrays.asList(new Object[]{
                    id, versionTime, versionLabels})));
                final String errString =
                    ResourceBundleUtils.getString(
                        "com.selmevio.pluto.serverbundle",
                        "SERV_UNEXPECTED_SYSTEM_USER_EXCEPTION");
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_SET_VERSION_LABELS");
                if (m_report != null)
                {
                    m_report.addFailure(id, errString);
                }
                handleJCRException();
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }
            catch (VersioningException e)
            {
                populateForFFDC(e, "updateVersionLabels",
                    "PackageProcessor", new HashSet(Arrays.asList(new Object[]{
                    id, versionTime, versionLabels})));
                handleJCRException();
                final String errString =
                    ResourceBundleUtils.getFormattedString(
                        "com.selmevio.deployment.deployment",
                        "UNABLE_TO_SET_VERSION_LABELS_3", new Object[]
                        {
                            id, versionTime, versionLabels
                        });
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_SET_VERSION_LABELS");
                failItem(id, errString, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }
            finally
            {
                // Called once per item, whether or not the update succeeded.
                jcrOperationOccurred();
            }
        }
        if (m_report != null)
        {
            m_report.addEndMessage("REPORT_END_UPDATE_VERSIONS_2");
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(this.getClass().getName(), "updateVersionLabels");
        }
    }

    /**
     * Remove versions from the repository.
     */
    private void removeItemVersions(final List p_versionsToRemove)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(this.getClass().getName(), "removeItemVersions",
                new Object[]{p_versionsToRemove});
        }
        if (m_report != null)
        {
            m_report.addStartMessage("REPORT_START_REMOVE_VERSIONS_2",
                p_versionsToRemove);
        }
        int i = 0;
        for (DeploymentReference id : (List<DeploymentReference>) p_versionsToRemove)
        {
            // The version name is read before the try block, so a missing VersionInfoControl is
            // not caught by the SelmevioException handler.
            final String versionName =
                id.getVersionInfoControl().getVersionName();
            i++;
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.finer("removeItemVersions() "
                    + "- Removing item version " + id
                    + " (" + i + " of " + p_versionsToRemove.size()
                    + ") Free memory: " + Runtime.getRuntime().freeMemory());
            }
            try
            {
                WCMServiceManager
                    .getService(VersioningService.class).removeVersion(
                    m_context, id, versionName);
                // A successful removal counts toward removes for this run. A failed removal
                // records an error and fails the item, but the failed-update count is left
                // unchanged.
                m_updateInfo.getSummary().incrementRemovesThisRun();
            }
            catch (SelmevioException e)
            {
                populateForFFDC(e, "removeItemVersions",
                    "PackageProcessor", new HashSet(Arrays.asList(new Object[]{
                    id, versionName, m_context})));
                handleJCRException();
                final String errString =
                    ResourceBundleUtils.getFormattedString(
                        "com.selmevio.deployment.deployment",
                        "SERV_EXCEPTION_REMOVING_1", new Object[]{id});
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
                failItem(id, errString, IceMsgUtil.ICE_CODE_ACTION_FAIL_ITEM);
            }
            finally
            {
                jcrOperationOccurred();
            }
        }
        if (m_report != null)
        {
            m_report.addEndMessage("REPORT_END_REMOVE_VERSIONS_2");
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(this.getClass().getName(), "removeItemVersions");
        }
    }
    /**
     * The <code>PackageProcessor</code> is the class responsible for actually
     * applying the updates in the package.  It will keep track of the progress
     * made while applying using the <code>m_updateInfo</code> member variable.  It
     * will also handle the basics such as adding, removing and updating changed
     * items.
     */

    

	/**
	 * Update current state for all of the items in the import set.
	 * 
	 * @param idRefs Refs to the content items to update.
	 */
	private void updateItemStates(List idRefs)
	{
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(getClass().getName(), "updateItemStates", new Object[]{idRefs});
		}
		
		if (m_report != null) {
			m_report.addStartMessage("REPORT_START_ITEMS_TO_UPDATE_STATE_2", idRefs);
		}
		
		int counter = 0;
		for (Iterator iter = idRefs.iterator(); iter.hasNext();) {
			DeploymentReference deployRef = (DeploymentReference)iter.next();
			
			 // Count the items for logging.
			 counter++;
			 if (s_log.isLoggable(Level.FINER)) {
				 s_log.finer("updateItemStates() - Updating checked out state of item " + deployRef +
				 " (" + counter + " of " + idRefs.size() + ") Free memory: " + Runtime.getRuntime().freeMemory());
			 }
			
			 // Bring the checked out state in line with the package.
			 try {
				 // Only a mismatch between the repository's checked-out state and the package's
				 // flag causes a change. Each change counts as one update and one JCR operation.
				 boolean checkedOut = WCMServiceManager.getService(VersioningService.class).isCheckedOut(m_context, deployRef);
				 if (checkedOut && !deployRef.isCheckedOut()) {
					 // Cancel check out
					 WCMServiceManager.getService(VersioningService.class).cancelCheckout(m_context, deployRef);
					 m_updateInfo.getSummary().incrementUpdatesToExistingItems();
					 jcrOperationOccurred();
				 
				 } else if (!checkedOut && deployRef.isCheckedOut()) {
					 // Check out the item
				 	 WCMServiceManager.getService(VersioningService.class).checkout(m_context, deployRef);
				 	 m_updateInfo.getSummary().incrementUpdatesToExistingItems();
			 		 jcrOperationOccurred();
				 } 
			 } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
			 	handleJCRException();
			 	populateForFFDC(e, "updateItemStates", "PackageProcessor", new HashSet<>(Arrays
			 		.asList(new Serializable[] { deployRef, m_context })));
			 	ResourceBundleUtils.getFormattedString(
			 		"com.selmevio.deployment.deployment", "SERV_CANT_FIND_DOCUMENT_TO_CHECKOUT_1",
			 		new Object[] { deployRef });
                s_log.log(Level.WARNING, "SERV_CANT_FIND_DOCUMENT_TO_CHECKOUT_1", deployRef.getID());
                // This returns from the whole method, not just this item, so the remaining refs
                // are not processed and no end message is added to the report.
                return;
			 } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
			 	handleJCRException();
			 	populateForFFDC(e, "updateItemStates", "PackageProcessor", new HashSet<>(Arrays
			 		.asList(new Serializable[] { deployRef, m_context })));
			 	String errMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
			 		"SERV_FAILED_TO_CHECKOUT_DOCUMENT_1", new Object[] { deployRef });
			 	s_log.log(Level.WARNING, errMsg, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CHECKOUT");
                if (m_report != null) {
                	m_report.addFailure(deployRef, errMsg);
                }
                // As above, a repository failure while checking out ends the whole pass after
                // recording one error and one report failure.
                return;
			 } catch (AuthorisationException ae) {
			 	ae.getObjectsToDumpInFFDC().add(deployRef);
			 	// An authorisation failure for the replicator context is not treated per item; it
			 	// leaves the method as a system user error.
			 	throw PlutoError.getSystemUserFail(ae);
			 }
			 
			 //
			 // Determine if an item has moved.  A moved item is either deleted
			 // with all its children, skipped when already moved by syndication,
			 // or moved to its new parent.
			 //
			 Controllable sourceControllable = null;
			 try {
				 String persistenceParentID = SyndicationUtils.getParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), deployRef);
			     // The package flags the item as moved and its stored parent differs. Unless it
			     // was already carried along by an earlier moved ancestor, the existing item and
			     // its subtree are permanently deleted here rather than moved.
			     if ((persistenceParentID != null) && (deployRef.isMoved()) &&
			    	 !persistenceParentID.equals(deployRef.getParentId()) && 
			    	 !m_movedBySyndication.contains(deployRef.getID())) {
			    	 SyndicationUtils.permantlyDeleteItemAndAllChildren(deployRef.getID());
			    	 m_updateInfo.getSummary().incrementUpdatesToExistingItems();
			    	 
			    	 if (s_log.isLoggable(Level.FINEST)) {
			    		 s_log.finest("Deleted item and all children for item " + deployRef.getID());
			    		 s_log.finest("Upates to existing items: " + m_updateInfo.getSummary().getUpdatesToExistingItems());
			    	 }
			    } else if (persistenceParentID != null && deployRef.isMoved() && m_movedBySyndication.contains(deployRef.getID())) {
			    	if (s_log.isLoggable(Level.FINEST)) {
			    		s_log.finest("Item is already moved. Skipping item " + deployRef.getID());
			    	}
			    } else if ((persistenceParentID != null) && !persistenceParentID.equals(deployRef.getParentId())) {
			    	//
			    	// Check to make sure the new parent is in the system workspace.
			    	//
		    		if (WCMServiceManager.getService(RepositoryService.class).contains(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), persistenceParentID)) {
			    		sourceControllable = contentService.get(m_context, deployRef);
				        IdentityReference targetParent = DataLayerManager.getTransformerUtils().implodeIdentityReference(
				                deployRef.getParentId());
				        
				        Controllable docFromPackage = null;
                        try {
                            docFromPackage = (Controllable)m_strategy.get(deployRef);
                        } catch (IOException e) {
                            String errMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[]{e.toString()});
                            s_log.log(Level.WARNING, errMsg, e);
                            failItem(deployRef, "SYND_ITEMERROR_FAILED_TO_TRANSFORM", IceMsgUtil.ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION);
                            m_updateInfo.getSummary().addError(errMsg);
                            continue;
                        } finally {
                        	 try {
                        		 // The package copy is removed from temporary storage whether or
                        		 // not the get succeeded. After the IOException path's continue,
                        		 // this finally still runs before the next ref.
                        		 m_strategy.remove(deployRef);
                             }
                             catch (IOException e) {
                            	 String errMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", 
                            	     "SERV_UNABLE_TO_REMOVE_FROM_LOCAL_STORAGE_1", 
                            	     new Object[]{deployRef});
                            	 s_log.log(Level.WARNING, errMsg, e);
						}
                        }  
                        

				        // now if we have this controllable move it!
				        try {
				        	// A move happens only when the package copy was read and its reference
				        	// exists in content, checked with system access.
				        	if (docFromPackage != null && WCMServiceManager.getService(ContentService.class).contains(AccessContext.SYSTEM_ACCESS, docFromPackage.extractReference()))
				        	{
					            if (docFromPackage instanceof Positionable) {
					            	// The position keeps the package's sort value. The parent ID
					            	// comes from the ref, with the type class taken from
					            	// targetParent.
					            	ChildPosition position = new ChildPosition(
					                            new IdentityReference(deployRef.getParentId(),
					                                    targetParent.getTypeClass()), ((Positionable)docFromPackage)
					                                    .getPosition().doubleValue());
					            
					            	if (s_log.isLoggable(Level.FINEST)) {
					            		s_log.finest("doc was retrieved, it is a " + docFromPackage.getName() + 
					            			 " of Typeclass:" +	docFromPackage.extractReference().getTypeClass());
					            		s_log.finest("About to move item " + deployRef + " to new position " + position.getSpecifiedPosition());
					            	}
					            	contentService.move(m_context, sourceControllable, position);
					            } else {
					                if (s_log.isLoggable(Level.FINEST)) {
					                	s_log.finest("About to move item " + deployRef + " to new parent " + targetParent);
					                }
					                contentService.move(m_context, sourceControllable, targetParent);
					            }
					            
					            m_updateInfo.getSummary().incrementUpdatesToExistingItems();
					            // The item and all its children are marked so that later refs for
					            // those children take the "already moved" branch instead of being
					            // deleted or moved again.
					            SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, deployRef.getID());
				        	}
				        } catch (DuplicatePathException e) {
				        	if (s_log.isLoggable(Level.FINEST)) {
				        		s_log.finest("updateItemStates() DuplicatePathException e " + e);
				        	}
				        	// A collision with a path recorded as removed earlier in this run is
				        	// resolved by renaming the item to its own ID and moving again. The
				        	// retry goes straight to targetParent, not to a ChildPosition, and the
				        	// original name is kept in m_renamedItems. Any other collision is
				        	// rethrown to the outer handlers below, which count the item as failed
				        	// and go on with the next ref.
				        	if(isRemovedPath(e.getPath())) {
				        		handleJCRException();
						        RenamedItem renamedObj = new RenamedItem(deployRef, sourceControllable.getName());
						        sourceControllable.setName(deployRef.getID());
						        ((InternalContentService)contentService).rename(deployRef, deployRef.getID());
						        contentService.move(m_context, sourceControllable, targetParent);
						        m_renamedItems.add(renamedObj);
						        SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, deployRef.getID());
						        m_updateInfo.getSummary().incrementUpdatesToExistingItems();
				        	} else {
				        		// rethrow so we have call stack.  No point repeating here.
				        		throw e;
				        	}
						} finally {
							// One JCR operation is counted per attempted move, even when nothing
							// was moved because the package copy was null or absent.
							jcrOperationOccurred();
				    	}
					}
			    }
			} catch (com.ibm.workplace.wcm.services.repository.RepositoryException re) {
				populateForFFDC(re, "updateItemStates", "PackageProcessor", new HashSet<>(Arrays
					.asList(new Serializable[] { deployRef, m_context })));
				s_log.log(Level.SEVERE, re.getMessage(), re);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_SET_VERSION_LABELS");
                m_updateInfo.getSummary().incrementUpdatesFailed();
				
			} catch (SelmevioException e) {
				populateForFFDC(e, "updateItemStates", "PackageProcessor", new HashSet<>(Arrays
					.asList(new Serializable[] { deployRef, m_context })));
				s_log.log(Level.SEVERE, e.getMessage(), e);
				 m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_SET_VERSION_LABELS");
				 m_updateInfo.getSummary().incrementUpdatesFailed();
				 
			} catch (Exception e) {
				s_log.log(Level.SEVERE, e.getMessage(), e);
				 m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_SET_VERSION_LABELS");
				 m_updateInfo.getSummary().incrementUpdatesFailed();
				 
			} 
		}
		
		if (m_report != null) {
			m_report.addEndMessage("REPORT_END_ITEMS_TO_UPDATE_STATE_2");
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(getClass().getName(), "updateItemStates");
		}
	}

	/**
	 * Used by the FFDC to dump extra data about the failure
	 * 
	 * @param e
	 *            The exception of where this happened
	 * @param probeID
	 *            The ID of the probe where this happened
	 * @param sourceID
	 *            The source where this was thrown.
	 * @param objectsToDump
	 *            The objects that should be dumped of interest.
	 * 
	 * @ibm-private-in-use
	 */
	public static void populateForFFDC(SelmevioException e, String probeID,
			String sourceID, Collection<Object> objectsToDump) {
		e.setProbeID(probeID);
		e.setSourceID(sourceID);
		// The whole collection is added as one entry, not its elements one by one.
		e.getObjectsToDumpInFFDC().add(objectsToDump);
	}
	
	/**
	 * Tests if there is a difference between the existing and update labels arrays
	 * 
	 * @param existingLabels Labels array to compare with the updateLabels array elements
	 * @param updateLabels Labels array to compare with the existing Labels array elements
	 * @return true if the existingLabels and updateLabels arrays are different
	 */
	private boolean differentLabels(String[] existingLabels, String[] updateLabels)
	{
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(getClass().getName(), "differentLabels", new Object[]{existingLabels, updateLabels});
		}
		
		// There's an edge case where existingLabels is null
		if(existingLabels == null) {			
			// Two null arrays count as equal; a null array on only one side counts as different.
			if (updateLabels == null) {
				return false;
			}
			return true;		
		}
		
		// There's another edge case where updateLabels is null
		if(updateLabels == null) {
			return true;
		}
		
		List eList = Arrays.asList(existingLabels);
		List uList = Arrays.asList(updateLabels);
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("existing list: " + eList + ", updateList: " + uList);
		}
			
		// Arrays of different lengths always differ. For equal lengths, order is ignored, so
		// {"a","b"} and {"b","a"} give false.
		if(eList.size() != uList.size()){
			return true;
		}
		
		// Each update label is looked up in the existing list. This is a linear search, so the
		// cost grows with the product of the two lengths.
		for(int i=0; i < uList.size(); i++){
			if(!eList.contains(uList.get(i))){
				return true;
			}
		}		
		return false;
	}
	
	private void jcrOperationOccurred() {
		m_currentJCROps++;
		// With the limit of 200, the cache is cleared on the 201st operation and the count starts
		// again at 0.
		if (m_currentJCROps > m_maxJCRSessionOps) {
			if (s_log.isLoggable(Level.FINER)) {
				s_log.finer("Resetting JCR workspace and clearing thread local variables.");
			}
			ServiceLayerManager.getWorkspaceManager().clearWorkspaceCache();
			
			// Need to be sure that the thread locals are cleared and set our sync mode
			LocalDataManager.clear(false);
			// Syndication mode is set again after the thread locals are cleared, so later
			// operations in this thread still run in that mode.
			contentService.setSyndicationMode(true);
			
			m_currentJCROps = 0;
		}
	}
	
	/**
	 * Uses the workspace manager to relogin.  This recreates the underlying
	 * session and frees up resources normally associated with the session.
	 */
	private void handleJCRException() {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(this.getClass().getName(), "handleJCRException()");
		}
		ServiceLayerManager.getWorkspaceManager().relogin();
	}
	
	/**
	 * Gets the parent id for a given item.
	 * 
	 * @param ref the item reference
	 * @param checkedOutVersion only logged, not used to find the parent
	 * 
	 * @return The parent's ID if available or null otherwise
	 */
	private String getParentId(IdentityReference ref, boolean checkedOutVersion){
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("PackageProcessor", "getParentId(IdentityReference, boolean)", new Object[] {ref, checkedOutVersion});
		}
		
		String parentId = null;
		javax.jcr.Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
		// Null is returned when there is no workspace, or when the node or its parent cannot be
		// read. The exit is logged only when a workspace exists.
		if (workspace != null) {
			javax.jcr.Node jcrParentNode = null;
			
			try {
				jcrParentNode = WCMServiceManager.getService(RepositoryService.class)
				                .getNodeByUUID(workspace, ref.getID()).getParent();
				parentId = jcrParentNode.getUUID();
			} catch (RepositoryException e) {
				// covers the "not found" case.
				parentId = null;
			}
			
			if (s_log.isLoggable(Level.FINER)) {
				s_log.exiting("PackageProcessor", "getParentId(IdentityReference, boolean)", parentId);
			}
		}
		return parentId;		
	}
	
	/**
	 * This is used to retrieve the Controllable object from the temporary file
	 * system if necessary.
	 * 
	 * @param ref The reference for which to locate the Controllable object.
	 * 
	 * @return The reference's Controllable object or null if it's not found.
	 */
	private Controllable getRetrievedControllable(DeploymentReference ref) {
		IdentityReference itemIdentityRef = null;
		// We need to deal with versioned items, as well as current items
		if (ref.getVersions() != null && ref.getVersions().size() > 0) {
			// Get the version ID that we are going to work with
			Long version = ref.getVersions().get(0);
			
			// Create the reference needed to retrieve the Controllable
			itemIdentityRef = new IdentityReference(ref.getID() + "-" + version.toString(), ref.getType());
						
		} else {
			// This is the case of the current version.
			itemIdentityRef = ref;
		}
		
		// Get the Controllable
        Controllable controllable = null;
        try {
            // Unlike the move path in updateItemStates, this does not remove the entry from
            // temporary storage. A read failure is only logged, and null is returned.
            controllable = (Controllable)m_strategy.get(itemIdentityRef);
        } catch (IOException e) {
            String errMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[]{e.toString()});
            s_log.log(Level.WARNING, errMsg, e);
        }
        return controllable;
	}
	
	/**
	 * Gets the default library, first checking for the passed in creator first.
	 * If a creator is not available or not found it will attempt to get the configured
	 * default from the configuration.  If not found there, it will attempt to return
	 * the first library available from the system.
	 * 
	 * @param creator The controllable on which its library should be checked.
	 * @return The default library or null if none is found.
	 */
    private Library getDefaultLibrary(Controllable creator) {
    	Library library = null;
    	
	    // The library is looked up in this order: the creator's own library, then the configured
	    // default, then the first library in the system workspace.
	    if (creator != null) {
	    	library = creator.getLibrary();
	    }
	    
        if (library == null) {
        	library = WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());
        	if (library == null) {
        		// try to get the first library you find
				try {
						// A repository failure here is swallowed, so the method returns null
						// instead of throwing.
						List libraries = WCMServiceManager.getService(LibraryService.class).getAllLibraries(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());
						if (libraries != null && libraries.size() > 0) {
							library = (Library)libraries.get(0);	
						}
				} catch (javax.jcr.RepositoryException exception) {
					// ignore and we'll have null as the library
				}
				
	        }
	        
	        // The library found by the fallback lookup is written back into the creator's identity
	        // control. This happens only when the creator had no library of its own.
	        if (library != null && creator != null) {
	            creator.getControl(IdentityControl.class).setLibrary(library);
	        }
	        if (s_log.isLoggable(Level.FINEST)) {
	            s_log.finest("getDefaultLibrary() -  library " + library);
	        }
        } else if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("getDefaultLibrary() - controllable != null. library " + library);
        }
        
		return library;
	}
    
    /**
     * Returns a context using the portal administrator principal with the admin
     * profile to ensure accessibility of the items in the package.
     * 
     * @return The access context for the admin user.
     */
    private AccessContext getAdminContext()
    {
        // The context is built once and cached. If the administrator lookup fails, null is
        // returned and the lookup is tried again on the next call.
        if (m_adminContext == null) {
            UserManagementService svc = WCMServiceManager
                    .getService(UserManagementService.class);
            try {
                m_adminContext = new AccessContext(svc.getPortalAdministratorPrincipal(), DomainLayerManager
                        .getAccessProfileUtils().getAdministratorProfile(), -1);
            } catch (MemberNotFoundException e) {
            	s_log.log(Level.WARNING, "", e);
            } catch (UserManagementRepositoryException e) {
            	s_log.log(Level.WARNING, "", e);
            }
        }
        return m_adminContext;
    }

	/**
	 * Adds a node whose path has been removed to the collection of removed
	 * paths.
	 * 
	 * @param node the removed node
	 */
	private void addRemovedPath(Node node) throws RepositoryException {
		// Paths are lower-cased with a fixed English locale, so lookups ignore case and do not
		// depend on the default locale.
		m_removedPaths.add(node.getPath().toLowerCase(Locale.ENGLISH));
	}
	
	/**
	 * Adds a node whose path has been removed to the collection of removed
	 * paths.
	 * 
	 * @param ref the reference of the removed node
	 */
	private void addRemovedPath(DeploymentReference ref) {
		// When the node cannot be found, the path is not recorded and the failure is only logged
		// at FINE.
		try {
			Node jcrNode = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(ref.getID());
			addRemovedPath(jcrNode);
		} catch (ItemNotFoundException e) {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "addRemovedPath(): Unable to retrieve node for " + ref);
			}
		} catch (RepositoryException e) {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "addRemovedPath(): Unable to retrieve node for " + ref, e);
			}
		} 
	}
	
	/**
	 * Returns true if the given path has been removed
	 * 
	 * @param path  the path to check
	 * @return true if it has been removed
	 */
	private boolean isRemovedPath(String path) {
		// This must use the same lower-casing as addRemovedPath, or removed paths that differ only
		// in case would be missed.
		return m_removedPaths.contains(path.toLowerCase(Locale.ENGLISH));
	}
	
    /**
     * Indicates whether or not group memberships should be altered/fixed as each
     * membership item is imported.  This flag merely indicate whether or not the
     * memberships that are found in the package should be fixed.
     * 
     * @return true if the memberships should be fixed
     */
    public static boolean fixMembersForSyndication() {
        boolean fixMembersRequired = false;
        fixMembersRequired = WCMConfig.getBoolean("deployment.fixMembers", false);
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "fixMembersForSyndication() returning " + fixMembersRequired);
        return fixMembersRequired;
    }
    
    /**
     * Gets the library for a particular item as recorded in the event log.
     * 
     * @param itemId The item id for which to get the library.
     * @return The library in which the docment originally existed, or null if it can't be found.
     */
    public static Library getItemLibrary(String itemId) {
    	Library library = null;
		try {
			VirtualPortalContext vpContext = WCMServiceManager.getService(VirtualPortalMappingService.class)
					.getVirtualPortalContext();

			// The item's library is taken from its event log entry, not from the repository. Null
			// is returned when the ID cannot be imploded, no entry exists, or a repository error
			// occurs.
			IdentityReference identRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(itemId);
			if (identRef != null) {
				ControllableEntry entityVersion = (ControllableEntry)WCMServiceManager.getService(JPAEventLogService.class).findByID(identRef, vpContext);
				if (entityVersion != null) {
					LibraryEntry entity = entityVersion.getLibrary();
					library = WCMServiceManager.getService(LibraryService.class).getLibraryById(entity.getID());
				} else {
					s_log.log (Level.WARNING, "Eventlog Entity " + " for uuid: " + itemId + " not found");
				}
			} else {
				s_log.log (Level.WARNING, "Could not implode Identity Reference for uuid: " + itemId);
			}
		} catch (javax.jcr.RepositoryException re) {
			s_log.log(Level.SEVERE, re.getMessage(), re);
		}
		return library;
    }
}
