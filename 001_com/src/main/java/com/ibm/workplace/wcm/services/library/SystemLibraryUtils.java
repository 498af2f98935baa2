/*
 * Creates, loads, caches and checks the built-in system library and the fixed system items stored
 * in it: a workflow, its two stages, a site area template, a portal page template, and a folder of
 * defined queries. Each repository access runs through PACService, either as admin or privileged,
 * and exceptions are logged rather than thrown, so callers get null, false or an empty result on
 * failure. getSystemLibrary keeps loaded Library objects in a static map that clearCache empties.
 * upgradeSystemLibrary chains the other methods: systemLibraryRequiresUpgrade compares the stored
 * version capability with SYSTEM_LIBRARY_VERSION, and only a mismatch or missing value leads to
 * populateSystemLibrary on the live workspace.
 */
package com.ibm.workplace.wcm.services.library;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.DefinedQueryCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.query.QueryDepth;
import com.ibm.workplace.wcm.api.query.QueryStructureException;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.query.object.QueryObject;
import com.ibm.workplace.wcm.services.query.object.QueryServiceFacade;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.cache.Cache;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.jcr.Node;
import javax.jcr.Workspace;

public class SystemLibraryUtils
    implements SystemLibraryConstants
{
    private static String LOG_CLASS = SystemLibraryUtils.class.getName();
    /**
     * Holds Library objects keyed by workspace name; getSystemLibrary fills it and clearCache
     * empties it. It is a plain HashMap shared by every caller of these static methods.
     */
    private static Map<String, Library> s_systemLibraries = 
        new HashMap<String, Library>();

    /**
     * Maps display names of the built-in items to their item IDs. Only the keys are read here, by
     * isOOBSystemLibraryItem; the workflow, stage and template getters below repeat the ID strings
     * as literals.
     */
    private static Map<String, String> s_systemLibraryItemIds = 
        new HashMap<String, String>();
    /**
     * Expected value of the library's "system.library.version" capability; a stored value that
     * differs marks the library for upgrade.
     */
    private static final String SYSTEM_LIBRARY_VERSION = "3.6";

    /**
     * Read once when the class is initialised, with true passed as the fallback, so changing the
     * setting later has no effect until the class is loaded again.
     */
    public static final boolean SYSTEM_SITEAREA_TEMPLATE_ENABLED = 
        WCMConfig.getBoolean("wcm.authoringui.defaultSiteAreaTemplateEnabled",
                             true);

    static {
        s_systemLibraryItemIds.put("System Publish Action",
                                   "c9f129804bff17e28cf2be803bb30924");
        s_systemLibraryItemIds.put("System Draft Stage",
                                   "0888e3004bff17e78cf3be803bb30924");
        s_systemLibraryItemIds.put("System Publish Stage", 
                                   "23aa21804bff17ec8cf5be803bb30924");
        s_systemLibraryItemIds.put("System Workflow", 
                                   "7683d9004bff17ec8cf7be803bb30924");
        s_systemLibraryItemIds.put("System SiteArea Template", 
                                   "ee06399d2d6a4d80adbab6b0cc655ab0");
        s_systemLibraryItemIds.put("System Portal Page Template", 
                                   "2a2f2ace9b5a4535b67766d912b49fe5");
    }

    /**
     * Private constructor, since every member is static.
     */
    private SystemLibraryUtils() {}

    public static void populateSystemLibrary(final Workspace p_workspace)
    {
        // Delegates with p_updateEventlog set to true, which is what upgradeSystemLibrary relies
        // on.
        populateSystemLibrary(p_workspace, true);
    }

    /**
     * Ensures the library named "WebContent Syndication" exists in p_workspace by running a single
     * EnsureSystemLibraryStep inside a unit of work as admin. Nothing is returned and failures are
     * only logged, so a caller cannot tell whether the library was created.
     */
    public static void populateSystemLibrary(final Workspace p_workspace, final boolean p_updateEventlog)
    {
        Trace.entering(LOG_CLASS,
                       "populateSystemLibrary(p_workspace)", new Object[] {
                       p_workspace });
        // Create a unit of work to wrap this operation
        final UnitOfWork uow = UOWManager.createUnitOfWork();

        // Setup privileged execution
        PACService pacService =
            WCMServiceManager.getService(PACService.class);
        // The unit of work is created outside the admin action but is filled and run inside it, so
        // the step executes with admin rights.
        try {
            pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>() {
                    public Object runAsAdmin() throws Exception
                    {

                        // Exceptions from the step are caught inside the admin action, so
                        // runAsAdmin returns normally. Only an SelmevioException from runAsAdmin
                        // itself reaches the outer catch.
                        try {
                            // The library name must match the one getSystemLibraryNode looks up,
                            // or the library created here would not be found later.
                            uow.add(new EnsureSystemLibraryStep("WebContent Syndication",
                                                                p_workspace, p_updateEventlog));

                            uow.run();
                        } catch (Exception e1) {
                            Trace.error(LOG_CLASS,
                                        e1.getMessage(), e1);
                        }
                        return null;
                    }
                });

        } catch (SelmevioException ae) {
            Trace.error(LOG_CLASS,
                        ae.getMessage(), ae);
        }
        Trace.exiting(LOG_CLASS,
                      "populateSystemLibrary(p_workspace)");
    }

    /**
     * Returns the cached Library for the default workspace's name if present. On a miss it loads
     * the library node from the system workspace as admin, builds a Library from it, and returns
     * null if the node is absent or the admin call fails.
     */
    public static Library getSystemLibrary()
    {
        Trace.entering(LOG_CLASS, "getSystemLibrary()");
        Library library =
            s_systemLibraries.get(ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName());
        if (library == null) {
            try {
                PACService pacService =
                    WCMServiceManager.getService(PACService.class); 
                library =
pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Library>() {
                       public Library runAsAdmin() throws Exception 
                       {
                           // This local shadows the outer variable; the outer one receives
                           // whatever runAsAdmin returns.
                           Library library = null;

                           Workspace sysWorkspace =
                               ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

                           Node node =
                               getSystemLibraryNode(sysWorkspace);

                           // A missing node leaves library null and caches nothing, so the next
                           // call tries the repository again.
                           if (node != null) {
                               // The Library transformer's implode turns the repository node into
                               // the Library domain object.
                               library =
                                   TransformerFactory.getTransformer(Library.class).implode(node);

                               // The entry is stored under the system workspace's name, which is
                               // not necessarily the name used for the lookup above.
                               s_systemLibraries.put(sysWorkspace.getName(),
                                                     library);
                           }
                           return library;
                       }
            });
            
                

            } catch (SelmevioException ae) {
                Trace.error(LOG_CLASS,
                            ae.getLocalizedMessage(), ae);
            }
        }
        Trace.exiting(LOG_CLASS, "getSystemLibrary()");
        return library;
    }

    /**
    * Clear the System Library cache.
    */
    public static void clearCache()
    {
        s_systemLibraries.clear();
    }

    /**
     * Finds the system library node by its fixed name and the category ID that LibraryService
     * reports for system libraries; the result may be null when no such library exists, as
     * getSystemLibrary's null check allows.
     */
    public static Node getSystemLibraryNode(Workspace workspace)
    {
        LibraryService libService =  WCMServiceManager.getService(LibraryService.class);
        return EnsureLibraryStep.getLibraryNode(workspace,
                "WebContent Syndication", libService.getSystemLibraryCategoryID());
    }

    /**
     * @return The ID of the DefinedQueries system Folder, or null if it is not found.
     */
    public static com.selmevio.identity.IdentityReference<Folder> getDefinedQueriesFolderIdentity()
    {
        Trace.entering(LOG_CLASS, "getDefinedQueriesFolderIdentity()", new Object[]{});

        // getSystemLibrary can return null, and this line calls getFolderId on its result without
        // a check.
        String result = getSystemLibrary().getFolderId("DefinedQueries");

        if (Trace.doTrace(LOG_CLASS, Level.FINER)) Trace.finer(LOG_CLASS, "The retrieved DefinedQueries folder ID is: " + result, new Object[]{});

        Trace.exiting(LOG_CLASS, "getDefinedQueriesFolderIdentity()", result);

        // Wraps the raw folder ID string in a typed IdentityReference; a missing ID yields null
        // instead of a reference.
        return result != null ? new com.selmevio.identity.IdentityReference<Folder>(result, Folder.class) : null;
    }

    /**
     * Lists the direct children of the DefinedQueries folder under privilege. Returns an empty
     * list if the query structure is rejected, and null if the privileged call itself fails, so
     * callers have to handle both.
     */
    public static List<DefinedQueryCmpnt> getDefinedQueries()
    {
        Trace.entering(LOG_CLASS, "getDefinedQueries()");
        List<DefinedQueryCmpnt> queries = null;

        PACService pacService =
            WCMServiceManager.getService(PACService.class);
        try {
            queries =
pacService.runAsPrivileged(new PrivilegedExceptionAction<List<DefinedQueryCmpnt>>() {
                public List<DefinedQueryCmpnt> run() throws Exception
                {
                    List<DefinedQueryCmpnt> queries =
                        new ArrayList<DefinedQueryCmpnt>();
                    try {
                        QueryObject queryObj = new QueryObject();
                        // QueryDepth.CHILDREN limits the query to direct children of the folder.
                        queryObj.addParentId(SystemLibraryUtils.getDefinedQueriesFolderIdentity(),
                                             QueryDepth.CHILDREN);

                        QueryServiceFacade service = new QueryServiceFacade();
                        ResultIterator iter = service.execute(queryObj);
                        // Every result is cast to DefinedQueryCmpnt, so any other kind of item in
                        // that folder makes the cast throw a ClassCastException, which propagates
                        // out of run.
                        while (iter.hasNext())
                            queries.add((DefinedQueryCmpnt)iter.next());
                    } catch (QueryStructureException exc) {
                        Trace.error(LOG_CLASS, "An error occured getting the defined queries",
                                    exc);
                    }
                    return queries;
                }
            });
        } catch (SelmevioException ae) {
            Trace.error(LOG_CLASS,
                        ae.getLocalizedMessage(), ae);
        }

        Trace.exiting(LOG_CLASS, "getDefinedQueries()", queries);
        return queries;
    }


    /**
     * Loads the system workflow by its fixed ID under privilege. Missing item, authorisation and
     * repository errors are logged, and each leaves the result null.
     */
    public static Workflow getSystemWorkflow()
    {
        Trace.entering(LOG_CLASS, "getSystemWorkflow()");
        Workflow workflow = null;

        PACService pacService =
            WCMServiceManager.getService(PACService.class);
        // Perform the operation with privilege
        try {
            workflow =
pacService.runAsPrivileged(new PrivilegedExceptionAction<Workflow>() {
                public Workflow run() throws Exception
                {
                    Workflow workflow = null;

                    // The read-only flag is pushed before the read and popped in finally, so the
                    // flag stack stays balanced even when cs.get throws.
                    Cache.pushReadOnlyFlag(true);
                    try {
                        ContentService cs =
                            WCMServiceManager.getService(ContentService.class);
                        // The ID is the same string stored for "System Workflow" in
                        // s_systemLibraryItemIds and returned by getSystemWorkflowId.
                        workflow = (Workflow)cs.get(AccessContext.SYSTEM_ACCESS,
                                                    "7683d9004bff17ec8cf7be803bb30924");
                    } catch (ItemNotFoundException e) {
                        Trace.error(LOG_CLASS,
                                    e.getLocalizedMessage(), e);
                    } catch (AuthorisationException ae) {
                        Trace.error(LOG_CLASS,
                                    ae.getLocalizedMessage(), ae);
                    } catch (RepositoryException re) {
                        Trace.error(LOG_CLASS,
                                    re.getLocalizedMessage(), re);
                    } finally {
                        Cache.popReadOnlyFlag();
                    }

                    return workflow;
                }
            });
        } catch (SelmevioException ae) {
            Trace.error(LOG_CLASS,
                        ae.getLocalizedMessage(), ae);
        }
        // null is returned if no workflow could be retrieved
        return workflow;
    }

    /**
     * Same pattern as getSystemWorkflow, for the site area template: a privileged read inside a
     * read-only cache scope, with each failure logged and turned into a null result.
     */
    public static SiteAreaTemplate getSystemSiteAreaTemplate()
    {
        Trace.entering(LOG_CLASS, "getSystemSiteAreaTemplate()");
        SiteAreaTemplate template = null;

        PACService pacService =
            WCMServiceManager.getService(PACService.class);
        // Perform the operation with privilege
        try {
            template =
pacService.runAsPrivileged(new PrivilegedExceptionAction<SiteAreaTemplate>() {
                public SiteAreaTemplate run() throws Exception
                {
                    SiteAreaTemplate template = null;
                    Cache.pushReadOnlyFlag(true);
                    try {
                        ContentService cs =
                            WCMServiceManager.getService(ContentService.class);
                        // The ID matches the "System SiteArea Template" entry in
                        // s_systemLibraryItemIds.
                        template =
(SiteAreaTemplate)cs.get(AccessContext.SYSTEM_ACCESS, "ee06399d2d6a4d80adbab6b0cc655ab0");
                    } catch (ItemNotFoundException e) {
                        Trace.error(LOG_CLASS,
                                    e.getLocalizedMessage(), e);
                    } catch (AuthorisationException ae) {
                        Trace.error(LOG_CLASS,
                                    ae.getLocalizedMessage(), ae);
                    } catch (RepositoryException re) {
                        Trace.error(LOG_CLASS,
                                    re.getLocalizedMessage(), re);
                    } finally {
                        Cache.popReadOnlyFlag();
                    }
                    // The trace level is checked first so that the string concatenation only
                    // happens when FINER tracing is on.
                    if (Trace.doTrace(LOG_CLASS, Level.FINER)) {
                        Trace.finer(LOG_CLASS,
                                    "getSystemSiteAreaTemplate() returning template =  " +
                                    template, new Object[0]);
                    }
                    return template;
                }
            });
        } catch (com.selmevio.util.SelmevioException ae) {
            Trace.error(LOG_CLASS,
                        ae.getLocalizedMessage(), ae);
        }
        Trace.exiting(LOG_CLASS,
                      "getSystemSiteAreaTemplate()", template);
        return template;
    }

    /**
     * Builds the reference from the constant ID without touching the repository, so it succeeds
     * even when getSystemSiteAreaTemplate would return null.
     */
    public static com.selmevio.identity.IdentityReference<SiteAreaTemplate> getSystemSiteAreaTemplateId()
    {

        return new com.selmevio.identity.IdentityReference<SiteAreaTemplate>("ee06399d2d6a4d80adbab6b0cc655ab0",
                                                                           SiteAreaTemplate.class);
    }

    /**
     * Same pattern as getSystemSiteAreaTemplate, for the portal page template with its fixed ID.
     * Unlike that method, the exit trace does not record the returned template.
     */
    public static PortalPageTemplate getSystemPortalPageTemplate()
    {
        Trace.entering(LOG_CLASS, "getSystemPortalPageTemplate()");
        PortalPageTemplate template = null;

        PACService pacService =
            WCMServiceManager.getService(PACService.class);
        // Perform the operation with privilege
        try {
            template =
pacService.runAsPrivileged(new PrivilegedExceptionAction<PortalPageTemplate>() {
                public PortalPageTemplate run() throws Exception
                {
                    PortalPageTemplate template = null;

                    Cache.pushReadOnlyFlag(true);
                    try {
                        ContentService cs =
                            WCMServiceManager.getService(ContentService.class);
                        // The ID matches the "System Portal Page Template" entry in
                        // s_systemLibraryItemIds.
                        template =
(PortalPageTemplate)cs.get(AccessContext.SYSTEM_ACCESS, "2a2f2ace9b5a4535b67766d912b49fe5");
                    } catch (ItemNotFoundException e) {
                        Trace.error(LOG_CLASS,
                                    e.getLocalizedMessage(), e);
                    } catch (AuthorisationException ae) {
                        Trace.error(LOG_CLASS,
                                    ae.getLocalizedMessage(), ae);
                    } catch (RepositoryException re) {
                        Trace.error(LOG_CLASS,
                                    re.getLocalizedMessage(), re);
                    } finally {
                        Cache.popReadOnlyFlag();
                    }
                    if (Trace.doTrace(LOG_CLASS, Level.FINER)) {
                        Trace.finer(LOG_CLASS,
                                    "getSystemPortalPageTemplate() returning template =  " +
                                    template, new Object[0]);
                    }
                    return template;
                }
            });
        } catch (com.selmevio.util.SelmevioException ae) {
            Trace.error(LOG_CLASS,
                        ae.getLocalizedMessage(), ae);
        }
        Trace.exiting(LOG_CLASS,
                      "getSystemPortalPageTemplate()");
        return template;
    }

    /**
     * Builds a reference from the constant ID without any repository access.
     */
    public static com.selmevio.identity.IdentityReference<PortalPageTemplate> getSystemPortalPageTemplateId()
    {
        return new com.selmevio.identity.IdentityReference<PortalPageTemplate>("2a2f2ace9b5a4535b67766d912b49fe5",
                                                                             PortalPageTemplate.class);
    }

    /**
     * Same ID that getSystemWorkflow loads, returned as a typed reference without a repository
     * read.
     */
    public static com.selmevio.identity.IdentityReference<Workflow> getSystemWorkflowId()
    {
        return new com.selmevio.identity.IdentityReference<Workflow>("7683d9004bff17ec8cf7be803bb30924",
                                                                   Workflow.class);
    }

    public static String getSystemLibraryVersion()
    {
        return SYSTEM_LIBRARY_VERSION;
    }

    /**
     * Returns a fixed ID that does not appear among the s_systemLibraryItemIds entries.
     */
    public static String getSystemAllItemGathererId()
    {
        return "7597025437a8403ab8c56cc0be713d01";
    }

    /**
     * Returns true when the stored "system.library.version" capability is missing or differs,
     * ignoring case, from SYSTEM_LIBRARY_VERSION. A stored "3.5" against "3.6" gives true, and
     * "3.6" or "3.6" in other case gives false. Returns false if the admin call fails with an
     * SelmevioException.
     */
    public static boolean systemLibraryRequiresUpgrade()
    {
        Trace.entering(LOG_CLASS,
                       "systemLibraryRequiresUpgrade()");
        boolean requiresUpgrade = false;

        try {
            PACService pacService =
                WCMServiceManager.getService(PACService.class); 
            // booleanValue unboxes the action's result. If runAsAdmin throws, requiresUpgrade
            // keeps its initial false, as the doc comment above states.
            requiresUpgrade =
pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Boolean>() {
                public Boolean runAsAdmin() throws Exception
                {
                    boolean requiresUpgrade = false;

                    // Runs getSystemLibrary inside an admin action that getSystemLibrary itself
                    // also opens, which nests the privileged calls.
                    Library systemLibrary = SystemLibraryUtils.getSystemLibrary();
                    // A missing library yields a null version, which then counts as needing an
                    // upgrade.
                    String version = systemLibrary == null ? null :
                        systemLibrary.getCapabilities().get("system.library.version");

                   if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                           if (version == null) {
                                   Trace.fine(LOG_CLASS, "System library version capability is not set.");
                           } else {
                                   Trace.fine(LOG_CLASS, "System library version capability is {0}.", new Object[] { version });
                           }
                   }

                    // A null version is checked first so that equalsIgnoreCase is never called on
                    // null.
                    if (version == null ||
                        !version.equalsIgnoreCase(SystemLibraryUtils.getSystemLibraryVersion())) {
                        requiresUpgrade = true;
                    }

                    if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                        Trace.fine(LOG_CLASS, "System library requires upgrade: {0}", new Object[] { requiresUpgrade });
                    }
                    return requiresUpgrade;
                }
            }).booleanValue();

        } catch (com.selmevio.util.SelmevioException ae) {
            Trace.error(LOG_CLASS,
                        ae.getLocalizedMessage(), ae);
        }

        Trace.exiting(LOG_CLASS,
                      "systemLibraryRequiresUpgrade()", requiresUpgrade);

        return requiresUpgrade;
    }

    /**
     * Brings the library on the live workspace up to date, but only when
     * systemLibraryRequiresUpgrade reports that it needs it. Errors from the admin call are logged
     * and not rethrown.
     */
    public static void upgradeSystemLibrary()
    {
        Trace.entering(LOG_CLASS, "upgradeSystemLibrary()");

        try {
            PACService pacService =
                WCMServiceManager.getService(PACService.class); 
            pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>() {
                public Object runAsAdmin() throws Exception
                {
                    Workspace liveWorkspace =
                        ServiceLayerManager.getWorkspaceManager().getWorkspace();
                    // If the version check fails it returns false, so no repopulation happens on
                    // that path.
                    if (SystemLibraryUtils.systemLibraryRequiresUpgrade())
                        SystemLibraryUtils.populateSystemLibrary(liveWorkspace);

                    return null;
                }
            });
        } catch (com.selmevio.util.SelmevioException ae) {
            Trace.error(LOG_CLASS,
                        ae.getLocalizedMessage(), ae);
        }

        Trace.exiting(LOG_CLASS, "upgradeSystemLibrary()");
    }

    /**
     * Returns a new list on each call, so callers may change it without affecting later calls.
     */
    public static List<String> getSystemWorkflowStageIds() {
        List<String> stageIds = new ArrayList<String>(2);
        // Holds the draft stage ID followed by the publish stage ID, the same strings as the
        // "System Draft Stage" and "System Publish Stage" entries.
        stageIds.add("0888e3004bff17e78cf3be803bb30924");
        stageIds.add("23aa21804bff17ec8cf5be803bb30924");
        return stageIds;
    }

    /**
     * Decides by the item's name, not its ID, using an exact, case-sensitive match against the
     * map's keys. An item named "System Workflow" therefore returns true whatever its ID, and a
     * null name returns false because HashMap accepts a null key.
     */
    public static boolean isOOBSystemLibraryItem(Controllable controllable) {
        if (s_systemLibraryItemIds.containsKey(controllable.getName()))
            return true;
        return false;
    }
}
