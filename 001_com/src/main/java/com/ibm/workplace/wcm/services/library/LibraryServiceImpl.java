package com.ibm.workplace.wcm.services.library;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoLengthConstraints;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.DefinedQueryCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.Principal;
import com.ibm.workplace.wcm.api.DocumentListWriter;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.LibraryProperties;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.domain.user.ScopedItemFacade;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.eventlog.JPAEventlogReconstructor;
import com.ibm.workplace.wcm.services.library.LibraryFolderStructure.Folder;
import com.ibm.workplace.wcm.services.library.cache.LibraryCache;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.AccessDeniedException;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.serialization.GroupLibraryCopyVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.LibraryIdVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.LocaleVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.MultipleLibraryImportVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.PrePopulatedLibraryPropertyVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.ProjectUuidPropertyVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.SerializationException;
import com.ibm.workplace.wcm.services.repository.serialization.SingleLibraryCopyVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.VersionPropertyVisitor;
import com.ibm.workplace.wcm.services.task.DeleteTask;
import com.ibm.workplace.wcm.services.task.Task;
import com.ibm.workplace.wcm.services.task.TaskService;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.validation.ValidationService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.services.vp.WCMVirtualPortalInstances;
import com.ibm.workplace.wcm.teamspace.ComponentId;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.ModifyRoleBlocksCommand;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.Config;
import com.obvelix.connect.Connect;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.servlet.http.HttpSession;

/**
 * Service implementation for creating, retrieving and maintaining libraries.
 */
public class LibraryServiceImpl implements LibraryService {

    /** The name of the variable that identifies the default library. */
    public static final String DEFAULT_LIBRARY_NAME_KEY = "defaultLibrary";

    /**
     * Session attribute and local data key holding the selected library's id.
     */
    private static final String SESSION_LIBRARY = "wcm_selected_library";

    /** The name of the class for logging. */
    public static final String LOG_CLASS = LibraryServiceImpl.class.getName();

    /** Path to the pre-populated library data. */
    private static final String PRE_POPULATE_LIBRARY_DATA_PATH = Config.WPS_INSTALL_ROOT + "/wcm/prereq.wcm/config/oob/OOBWebContent.bin";

    /** String id of the default library category. */
    private static String DEFAULT_LIBRARY_CATEGORY_ID = null;

    /** String id of the web content library category. */
    private static String WCM_LIBRARY_CATEGORY_ID = null;


    /**
     * Id of the category node under /contentRoot/icm:taxonomy/.system/webContentSyndication, set
     * by init; isSystemLibrary compares against it.
     */
    private static String WCM_SYSTEM_LIBRARY_CATEGORY_ID = null;
    
    /** A set of items that should be treated as system items during export */
    private static Set<String> s_systemLibraryItems = new HashSet<String>(3);
    
    /** The logger */
    private static Logger s_log = WCMLogger.getLogger(LibraryServiceImpl.class, "com.ibm.workplace.wcm.services.repository.repository");

    /** Flag indicating state of service **/
    private final boolean m_available = true;

    /** Cache of libraries */
    private static LibraryCache s_libraryCache = new LibraryCache();

    /** The default size to provision the library cache to**/
    private static final int DEFAULT_LIBRARY_CACHE_INIT_ITEMS = 2000;
    
    /**
     * The key of the local data which provides a Map to lookup a folder Id from folder path.
     */
    public static final String FOLDER_ID_MAP_KEY = "LIBRARYSERVICE_FOLDER_ID_MAP";
    
    /**
     * Fixed library id used by getPortalSiteLibrary.
     */
    private static final String PORTAL_SITE_LIBRARY_UUID = "TWFuYWdlZCBQYWdlcyBSb290IExpYnJhcnk";

    
    /**
     * Portal site library per default workspace name; unlike the other caches, this is held per
     * instance.
     */
    private final Map<String, Library> m_portalSiteLibraries = new HashMap<String, Library>();
    

    /** Content root UUIDs keyed by workspace name */
    private static Map<String, String> s_contentRootUuid = new HashMap<String, String>();

    /** Set of classes to export */
    private static final Set<Class> exportAllTypes = new LinkedHashSet<Class>(11);

    /** Query options to retrieve libraries */
    private static QueryOptions s_libraryQueryOptions;

    /** XPath builder for Library queries **/
    private LibraryXPathBuilder m_xpathBuilder;
    
    /** Handle to library cache connector */
    private LibraryCacheConnector m_libraryCacheConnector = null;    

    static {
        // Register the selected library key as omnipresent local data
        LocalDataManager.addOmnipresentKey(SESSION_LIBRARY);
        // These options are shared by the name lookups and the content root listing; they return
        // Library objects.
        CustomQueryOptions qo = new CustomQueryOptions();
        qo.setLeafTreeDepth(0);
        qo.setTransformer(TransformerFactory.getTransformer(Library.class));
        s_libraryQueryOptions = qo;        
        
        // create set of those classes to export with all their data
        exportAllTypes.add(Workflow.class);
        // The insertion order here sets the order of sections in the document list exports.
        exportAllTypes.add(WorkflowStage.class);
        exportAllTypes.add(WorkflowAction.class);
        exportAllTypes.add(Category.class);
        exportAllTypes.add(Taxonomy.class);
        exportAllTypes.add(Cmpnt.class);
        exportAllTypes.add(Content.class);
        exportAllTypes.add(Style.class);
        exportAllTypes.add(Template.class);
        exportAllTypes.add(PortalPage.class);
        exportAllTypes.add(SiteArea.class);
        exportAllTypes.add(ContentLink.class);
        
        // Items of these classes are reported as system items by isSystemItem.
        s_systemLibraryItems.add(PlutoSyndicatorImpl.class.getName());
        s_systemLibraryItems.add(PlutoSubscriber.class.getName());
        s_systemLibraryItems.add(DefinedQueryCmpnt.class.getName());
    }

    /**
     * {@inheritDoc}
     */
    public void init(Map<String, String> params) {
        
        
        // init must finish before any lookup. The XPath builder stays null until then, and the
        // category ids are static fields filled only here.
        try {
            PACService pacService = WCMServiceManager.getService(PACService.class);
            pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>() {

                public Object runAsAdmin() throws Exception {
                    
                    // Categories are read first because the XPath builder and cache provisioning
                    // depend on the web content category id.
                    Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
                    
                    //Initialise the libraries categories
                    initLibraryCategories(systemWorkspace);

                    //Create the xpath builder for the web content library category
                    m_xpathBuilder = new LibraryXPathBuilder(WCM_LIBRARY_CATEGORY_ID);

                    //Provision the cache
                    populateLibraryCache();

                    return null;
                }

            });

        } catch (SelmevioException e) {

            s_log.log(Level.SEVERE, e.getMessage(), e);
            // A failed init is rethrown unchecked so the service does not start half-initialised.
            throw new RuntimeException(e);

        }
        

    }

    /**
     * Get the cache of Libraries.
     *
     * @return the library cache
     */
    protected LibraryCache getLibraryCache() {
        return s_libraryCache;
    }


    /**
     * Set the library cache.
     * @param libraryCache
     */
    protected void setLibraryCache(LibraryCache libraryCache) {
        // The cache is static, so replacing it here affects every instance.
        s_libraryCache = libraryCache;
    }    

    /**
     * {@inheritDoc}
     */
    public void removeLibraryFromCache(String libraryId) {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "removing library with id " + libraryId + " from cache");
        }

        //Remove library from the cache
        getLibraryCache().remove(libraryId);

    }

    /**
     * {@inheritDoc}
     */
    public void removeLibraryFromCache(Library library) {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "removing library " + library + " from cache");
        }

        //Remove library from cache
        getLibraryCache().remove(library);

    }    

    /**
     * Populate the library cache w/ libraries.
     */
    private void populateLibraryCache() {

         if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "provisionLibraryCache(): Provisioning the library cache");
        }

        Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        //Retrieve the max number of libraries to provision
        int maxNumToProvision = WCMConfig.getInt("library.cache.init.items", LibraryServiceImpl.DEFAULT_LIBRARY_CACHE_INIT_ITEMS);
        int numLibrariesProvisioned = 0;

        //Retrieve xpath query for selecting all libraries
        String xpathQuery = m_xpathBuilder.getRecursiveGetLibrariesXpath();

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Looking for " + maxNumToProvision + " libraries w/ XPath query: " + xpathQuery);
        }               

        //Create iterator for iterating over all libraries loaded from the repository
       PagingIterator libraryIterator =  new PagingIterator(systemWorkspace, xpathQuery, TransformerFactory.getTransformer(Library.class), 0);
      
       // Only enabled libraries count towards the limit from library.cache.init.items; disabled
       // ones are skipped and do not count. With the default of 2000, iteration stops after 2000
       // enabled libraries.
       while ((numLibrariesProvisioned < maxNumToProvision) && (libraryIterator.hasNext())) {

           Library library = (Library) libraryIterator.next();

           if (LibraryServiceUtils.isLibraryEnabled(library)) {

               //Increment our count of libraries added to cache
                numLibrariesProvisioned++;

                //Add library to the cache
                getLibraryCache().add(library);

           }

           else {

                if (s_log.isLoggable(Level.FINEST)) {
                     s_log.log(Level.FINEST, "Library " + library + " is not enabled, not adding to the cache");
                }

           }

       }


        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINEST, "Provisioned cache with " + numLibrariesProvisioned + " libraries");
        }

        //Also provision the parent cache w/ the ContentRoot
        List<String> libraryIds = retrieveLibraryIdsUnderContentRoot();
        // The content root's child list holds every library id found by the query, uncapped and
        // unfiltered. Readers filter disabled libraries when they build lists.
        String contentRootUuid = getContentRootUuid(systemWorkspace);

        //We have the parent id, and an array list of the child id's so add to structure
        getLibraryCache().addParent(contentRootUuid, "/contentRoot", libraryIds);

        
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Added content root to parent cache with: " + libraryIds.size() + " libraries");
        }        

    }

    /**
     * Creates a library from the pre-populated data file, renamed to the caller's name and title.
     * If the data file is missing, an empty library is created instead.
     */
    public void createPrePopulatedLibrary(Workspace p_workspace, PrincipalInformation p_pi, Library p_library)
            throws RepositoryException, CompositeRepositoryException, DuplicatePathException, AccessDeniedException, LibraryOperationFailException, DuplicateLibraryNameVPContextException {

        // The name is checked before importing, so an existing library causes no partial import.
        if (libraryExists(p_library.getName())) {
            throw new DuplicatePathException(p_library.getName());
        }

        //      Input stream from the pre-populated library data
        InputStream inputStream = null;


        try {

            inputStream = new FileInputStream(PRE_POPULATE_LIBRARY_DATA_PATH);

            // The file is imported as copies in the caller's base locale. Event logs are not
            // rebuilt during post-processing because one is initialised below once the library has
            // its final name.
            List<Library> libraryList = importPrePopulatedLibraryCopiesFromStream(p_workspace, inputStream, p_library.getBaseLocale());

            //Update the libraries
            processImportedLibraries(libraryList, false);


            //There should be just one library object returned
            Library library = libraryList.get(0);

            //Update the User entered properties
            library.setName(p_library.getName());
            // The file yields exactly one library; only the first entry is renamed and saved.
            library.setTitle(p_library.getTitle());
            library.setDescription(p_library.getDescription());
            // The text provider and key are copied as a pair. Without a provider both are cleared,
            // so values carried in the data file do not remain.
            if (p_library.getLibraryNameTextProvider() != null) {
                library.setLibraryNameTextProvider(p_library.getLibraryNameTextProvider());
                library.setLibraryNameTextProviderKey(p_library.getLibraryNameTextProviderKey());
            }
            else {
                library.setLibraryNameTextProvider(null);
                library.setLibraryNameTextProviderKey(null);
            }

            //Update the deletion protection
            library.setDeletionProhibited(p_library.isDeletionProhibited());

            //update the library to save any new changes
            putLibrary(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), AccessContext.SYSTEM_ACCESS.getAccessor(), library);


            VirtualPortalMappingService vpMappingService = WCMServiceManager.getService(VirtualPortalMappingService.class);
            VirtualPortalContext virtualPortalContext = vpMappingService.getVirtualPortalContext();

            // This only fills in the caller's object. The saved library already has the name set
            // above.
            if (p_library.getName() == null) p_library.setName(library.getTitle());

            //Initialise the event log for the newly created library
            JPAEventlogReconstructor.initializeLibrary(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), library, virtualPortalContext);

        }
        catch (FileNotFoundException e) {

            //If the data file is missing, log the exception and create an empty library
            s_log.log(Level.WARNING, e.getMessage(), e);
            try {
                // The fallback library is built from fixed values; the caller's name, title,
                // locale and deletion setting are not used. A duplicate-name failure is ignored,
                // so a second fallback on the same system does nothing.
                createLibrary(p_workspace, p_pi, new LibraryImpl("", "Web Content", "Web Content", new String[0], null));
            } catch (DuplicatePathException ignore) {
                //Ignored
            }
        } finally {

            // The stream is closed on every path. A failure to close is only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    s_log.log(Level.WARNING, e.getMessage(), e);
                }
            }
        }

    }

    /**
     * {@inheritDoc}
     * @param p_workspace The provided workspace.
     * @param p_pi The user principal to use.
     * @param p_library The library to setup.
     * @throws RepositoryException If such occurs.
     * @throws DuplicatePathException If the library name is already in use.
     */
    public void createLibrary(Workspace p_workspace, PrincipalInformation p_pi, Library p_library) throws RepositoryException, CompositeRepositoryException, DuplicatePathException, AccessDeniedException, DuplicateLibraryNameVPContextException {

        //Validate the passed in library
        ValidationService validationService = WCMServiceManager.getService(ValidationService.class);
        MessageContainer messages = validationService.validate(p_library, p_pi.getLocale());

        if (messages.containsErrors()) {
            CompositeRepositoryException exception = new CompositeRepositoryException(messages);
            throw exception;
        }

        final String name = p_library.getName();
        final String title = p_library.getTitle();

        // Without an explicit parent, the library is created directly under the content root of
        // the given workspace.
        String parentUUID = p_library.getParentUUID();
        if (parentUUID == null) {
            parentUUID =  getContentRootUuid(p_workspace);            
        }

        // A library given no categories is filed under the web content library category only.
        String[] categories = p_library.getCategories();
        if (categories == null || categories.length == 0) {
            categories = new String[] { WCM_LIBRARY_CATEGORY_ID };
        }

        // Either the name or the title must be non-null; the name wins when both are set.
        // Locale.ENGLISH keeps lower-casing independent of the server locale, so every lookup
        // compares the same form.
        final String finalLibraryName = (name == null) ? title.toLowerCase(Locale.ENGLISH) : name.toLowerCase(Locale.ENGLISH);        

        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("createLibrary: Ensuring library with name " + finalLibraryName + " exists");
        }

        //Ensure that the library doesn't already exist
        if (libraryExists(finalLibraryName)) {
            throw new DuplicatePathException(finalLibraryName);
        }
          
        //Ensure that the name doesnt conflict with a vp context path
        if (WCMVirtualPortalInstances.checkUrlContext(finalLibraryName)) throw new DuplicateLibraryNameVPContextException(finalLibraryName);

        Node node;

        //base node to put the new library under
        Node base_node;

        //Retrieve the base node for creating the library under
        try {
            // The parent must be resolvable in the caller's workspace. A missing parent is
            // rethrown as is; an access failure is turned into the service AccessDeniedException.
            base_node = p_workspace.getNodeByUuid(parentUUID);

        } catch (ItemNotFoundException itemNotFoundException) {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_CANT_FIND_FOLDER_CREATING_1", new Object[] { "contentRoot" });

            s_log.warning(message);
            throw itemNotFoundException;
        } catch (javax.jcr.access.AccessDeniedException accessDeniedException) {
            String msg = ResourceBundleUtils.getString("com.selmevio.pluto.ui.uiversioning", "NOT_AUTHORISED_TO_PERFORM_OPERATION");
            if(s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, msg, accessDeniedException);
            }

            throw new AccessDeniedException(msg, accessDeniedException);
        }

        //The library node type
        final String libraryNodeType = "icm:documentLibrary";

        try {

            //If a folder identity map is present, take the library id from it, else use the id set on the library (if any)
            String folder_id = null;
            // When a folder id map is present in local data, the library id comes from that map,
            // keyed by the Library class name. In that case any id already set on p_library is
            // ignored, and a map without that key gives a generated id.
            Map localFolderIdMap = getFolderIdMap();
            if (localFolderIdMap != null) {
                folder_id = (String) localFolderIdMap.get(Library.class.getName());
            }
            else if (p_library.getId() != null && !p_library.getId().trim().equals("")) {
                // Used only when no folder id map is present, and only if the id is not blank.
                folder_id = p_library.getId();
            }

            //Create the new library in place of the specified location
            node = RepositoryServiceUtils.createNode(base_node, RepositoryServiceUtils.getChildElementNameForType(base_node.getNodeType()
                    .getName()), folder_id, libraryNodeType, false);
            node.setProperty("icm:title", title);
            node.setProperty("icm:label", finalLibraryName);
            node.setProperty("icm:description", p_library.getDescription());
            // Categories are stored with property type 8 on the new node.
            node.setProperty("icm:categories", categories, 8);

            //Update the absolute node path of our provided library object
            p_library.setAbsoluteNodePath(node.getPath());

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "createLibrary: Setting the library node properties: " + "title: " + title + ", " + "finalLibraryName: "
                        + finalLibraryName + ", " + "description: " + p_library.getDescription());
            }

            // The three gatherer ids are generated only when missing, so a library that already
            // carries them keeps its ids. The capabilities map on p_library is modified in place.
            Map capabilities = p_library.getCapabilities();
            String allGatherer = (String) capabilities.get("admin.all.item.gatherer");
            String liveGatherer = (String) capabilities.get("admin.live.item.gatherer");
            String projectGatherer = (String) capabilities.get("admin.project.item.gatherer");

            String language = (String)capabilities.get("LANGUAGE");
            if (allGatherer == null) {
                allGatherer = IdentityGenerator.generateUID();
                capabilities.put("admin.all.item.gatherer", allGatherer);
            }
            if (liveGatherer == null) {
                liveGatherer = IdentityGenerator.generateUID();
                capabilities.put("admin.live.item.gatherer", liveGatherer);
            }
            if (projectGatherer == null) {
                projectGatherer = IdentityGenerator.generateUID();
                capabilities.put("admin.project.item.gatherer", projectGatherer);
            }
            // A missing language defaults to the JVM default locale in Locale.toString form, for
            // example "en_US".
            if (language == null) {
                capabilities.put("LANGUAGE", Locale.getDefault().toString());
            }
            
            //Enable security inheritance for new libraries
            capabilities.put("security.inheritance", "TRUE");
            
            //Bind the component id to the newly created library id
            String id = (String) capabilities.get("componentId");
            // A component id is rebound to the UUID of the newly created node. The node has its
            // UUID before it is saved, so this happens before the transaction runs.
            if (id != null) {
                ComponentId cid = new ComponentId(id);
                cid.setLibraryId(node.getUUID());
                capabilities.put("componentId", cid.toString());
            }

            //Set all of the library node properties
            LibraryServiceUtils.setLibraryCapabilities(capabilities, node);

            // A caller-supplied map is kept as is. Otherwise the ids are derived from the new
            // node's UUID, so each folder created below gets the UUID plus its folder suffix.
            if (localFolderIdMap == null) {
                setFolderIdMap(generateFolderIds(node));
            }

            //Create the required children beneath the node
            final Map<Folder, Node> createdFolders = new HashMap<Folder, Node>();

            for (Folder uiFolder : LibraryFolderStructure.getUIControlFolders()) {
                createdFolders.putAll(LibraryServiceUtils.ensureFolder(node, uiFolder));
            }

            //now do the folders below the libraries node
            for (Folder folder : LibraryFolderStructure.getLibraryFolders()) {
                createdFolders.putAll(LibraryServiceUtils.ensureFolder(node, folder));
            }

            // The ACLs of the library override the defaults set by LibraryServiceUtils.ensureFolder
            Map<String, LibraryACL> originalACLs = ((LibraryImpl)p_library).getACLs();
            
            // ensure that the current administrative user is in the library access ACL
            LibraryACL libACL = ((LibraryImpl)p_library).getACL("LIBRARY_ACCESS");
            // The creating principal is always added as an administrator in LIBRARY_ACCESS. This
            // ensures the creator can administer the new library even if the supplied ACL omitted
            // them.
            Set<PrincipalInformation> librarians = libACL.getMembers("ADMINISTRATOR");
            if (!librarians.contains(p_pi)) {
                librarians.add(p_pi);
                ((LibraryImpl)p_library).setACL("LIBRARY_ACCESS", libACL);               
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "Library access ACL added for user: "+p_pi.getDisplayName());
                }
                
            }

            // Final copies let the anonymous transaction steps below capture these values.
            final Node libraryNode = node;

            //Instantiate the first step in the transaction
            final CompositeTransactionStep saveLibraryTxStep = new CompositeTransactionStep() {

                @Override
                public void execute() throws Exception {

                    // The id and lower-cased name are written back to p_library only after the
                    // node has been saved.
                    libraryNode.save();
                    p_library.setId(libraryNode.getUUID());
                    p_library.setName(finalLibraryName);

                    //Now set the correct action sets on the system folder
                    Node systemFolder = createdFolders.get(LibraryFolderStructure.SYSTEM_FOLDER);
                    // Propagation blocking and the library ACL update only run when the system
                    // folder was among the folders created above. If the system folder is absent,
                    // the ACLs from p_library are not written.
                    if (systemFolder != null) {
                        //block propagation on all folders under system folder
                        Iterator<Folder> itr = LibraryFolderStructure.SYSTEM_FOLDER.getChildren().iterator();
                        Folder systemFolderChild = null;

                        // The six role action sets are blocked from propagating below each direct
                        // child of the system folder, so roles granted on the library do not flow
                        // into them.
                        ActionSetI[] actionSetArray =
                        {
                                WCMServiceManager.getService(PACService.class).getUserActionSet(),
                                WCMServiceManager.getService(PACService.class).getContributorActionSet(),
                                WCMServiceManager.getService(PACService.class).getEditorActionSet(),
                                WCMServiceManager.getService(PACService.class).getManagerActionSet(),
                                WCMServiceManager.getService(PACService.class).getDelegatorActionSet(),
                                WCMServiceManager.getService(PACService.class).getPriviledgedUserActionSet() };

                        while (itr.hasNext()) {
                            systemFolderChild = itr.next();

                            Node propagationNode = createdFolders.get(systemFolderChild);

                            if (propagationNode != null) {

                                WCMServiceManager.getService(PACService.class).blockPropagation(propagationNode.getUUID(), actionSetArray);

                            }

                        }

                        // The ACL map was read before the creator was added, but it comes from the
                        // same library object.
                        if (originalACLs != null)
                            setLibraryACLs(libraryNode, originalACLs);

                    }

                    super.execute();

                }

            };

            //Instantiate a step for initializing the event store
            final CompositeTransactionStep initEventLogTxStep = new CompositeTransactionStep() {

                @Override
                public void execute() throws Exception {
                    // Runs as the second step; it relies on the id set on p_library by the first
                    // step.
                    JPAEventlogReconstructor.initializeLibrary(p_library);
                }

            };

            //Create the cross store transaction

            UnitOfWork uow = UOWManager.createUnitOfWork();
            // Order matters: the node save in the first step sets p_library's id, and the event
            // log initialisation in the second step reads it.
            uow.add(saveLibraryTxStep);
            uow.add(initEventLogTxStep);

            // The folder id map is cleared whatever the outcome. This stops a later create in the
            // same context from reusing these ids.
            try {

                //Execute the transaction
                uow.run();

            } finally {
                //Clear out the folder identity cache
                setFolderIdMap(null);
            }

            // The parent cache is updated only after the unit of work has succeeded. A disabled
            // library is not added to the parent's id list.
            notifyLibraryAdded(node.getUUID(), p_library.isEnabled(), XPathUtil.getParentPath(node.getPath()));
            p_library.setId(node.getUUID());

        } catch (RepositoryException e) {
            // A JCR RepositoryException passes through unchanged; any other failure, including a
            // transaction step failure, is wrapped in one.
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new RepositoryException(e);
        }

    }

    /**
     * Generate the cache of folders. In creation time, we generate the identities of the UIControl by the Library ID.
     * @param libraryNode the newly created library node
     * @return the cache of folder information
     */
    private Map<String, String> generateFolderIds(Node libraryNode) {

        // Each id is the library UUID followed by the folder's identity suffix, keyed by folder
        // path.
        String libraryId = libraryNode.getUUID();
        Map<String, String> idMap = new HashMap<String, String>();

        for (Folder uiFolder : LibraryFolderStructure.getUIControlFolders()) {
            String identity = libraryId + uiFolder.getIdentitySuffix();
            idMap.put(uiFolder.getPath(), identity);
        }

        for (Folder folder : LibraryFolderStructure.getLibraryFolders()) {
            String identity = libraryId + folder.getIdentitySuffix();
            idMap.put(folder.getPath(), identity);
        }

        return idMap;
    }

    private void allowGrantAccessAndInheritance(String uuid, PrincipalInformation pi) {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "allowGrantAccessAndInheritance: Allowing inheritance and grant access for uuid: " + uuid);
        }

        // Passing an empty action set as non-inheriting leaves no role blocked from inheriting.
        // Grant access is also allowed. This is skipped when the principal has no portal
        // Principal.
        ModifyRoleBlocksCommand command = new ModifyRoleBlocksCommand();
        command.setResource(getObjectID(uuid));
        AccessControl ac = WPSWCMServiceManager.getACManager().getAccessControl();

        try {

            Principal userPrincipal = pi.getPrincipal();

            if (userPrincipal != null) {

                command.setUser(ac.createPrincipal(userPrincipal.getObjectID()));

                ActionSetI[] actionSet =
                {};
                command.setNonInheritingActionSets(WCMServiceManager.getService(PACService.class).convertActionSetArray(actionSet));

                command.setAllowGrantAccessBlock(true);

                command.execute();

            }

        } catch (AuthorizationDataException e) {
            s_log.log(Level.SEVERE, "REPOS_COULDNT_GET_ACCESS_MANAGER_1", e);
        } catch (CommandException e) {
            s_log.log(Level.SEVERE, "REPOS_COULDNT_GET_ACCESS_MANAGER_1", e);
        }

        // We also now need to remove ALL AUTHENTICATED users as members of the editors role

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "allowGrantAccessAndInheritance: Removing 'all authenticated user' from editor access for uuid: " + uuid);
        }

        // Removes the all-authenticated group from the editor role on this node. Its errors are
        // logged, independent of the other two parts.
        try {

            ACPrincipal allUsersMembers = WCMServiceManager.getService(PACService.class).getAllAuthenticatedGroup();
            Collection existingEditors = WCMServiceManager.getService(PACService.class).queryNodeRoleMembers(uuid,
                    WCMServiceManager.getService(PACService.class).getEditorActionSet());

            if (existingEditors != null && existingEditors.contains(allUsersMembers)) {
                Set allUsers = new HashSet(1);
                allUsers.add(allUsersMembers);
                WCMServiceManager.getService(PACService.class).removeNodeRoleMembers(uuid,
                        WCMServiceManager.getService(PACService.class).getEditorActionSet(), allUsers);

            }

        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            s_log.log(Level.SEVERE, "", e);
        }

        // We remove the ANONYMOUS USER as members of the user role

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "allowGrantAccessAndInheritance: Removing 'anonymous user' from user access for uuid: " + uuid);
        }

        // Removes the anonymous user from the user role on this node, also logged independently.
        try {

            ACPrincipal anonymousUserPrincipal = WCMServiceManager.getService(PACService.class).getAnonymousUser();
            Collection existingViewers = WCMServiceManager.getService(PACService.class)
                    .queryNodeRoleMembers(uuid, WCMServiceManager.getService(PACService.class).getUserActionSet());

            if (existingViewers != null && existingViewers.contains(anonymousUserPrincipal)) {
                Set anonymousUser = new HashSet(1);
                anonymousUser.add(anonymousUserPrincipal);
                WCMServiceManager.getService(PACService.class).removeNodeRoleMembers(uuid,
                        WCMServiceManager.getService(PACService.class).getUserActionSet(), anonymousUser);

            }

        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            s_log.log(Level.SEVERE, "", e);
        }

    }

    private void allowPropagation(String uuid, PrincipalInformation pi) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "allowPropagation(): All propagation for uuid: " + uuid);
        }

        ModifyRoleBlocksCommand command = new ModifyRoleBlocksCommand();
        command.setResource(getObjectID(uuid));
        AccessControl ac = WPSWCMServiceManager.getACManager().getAccessControl();

        try {

            Principal userPrincipal = pi.getPrincipal();

            if (userPrincipal != null) {

                command.setUser(ac.createPrincipal(userPrincipal.getObjectID()));

                // An empty non-propagating set means no role is blocked from propagating.
                ActionSetI[] actionSet =
                {};
                command.setNonPropagatingActionSets(WCMServiceManager.getService(PACService.class).convertActionSetArray(actionSet));

                command.setAllowGrantAccessBlock(true);

                command.execute();

            }

        } catch (AuthorizationDataException e) {
            s_log.log(Level.SEVERE, "REPOS_COULDNT_GET_ACCESS_MANAGER_1", e);
        } catch (CommandException e) {
            s_log.log(Level.SEVERE, "", e);
        }

    }

    private void blockPropagation(String uuid, PrincipalInformation pi) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "blockPropagation(): Blocking propagation for uuid: " + uuid);
        }

        ModifyRoleBlocksCommand command = new ModifyRoleBlocksCommand();
        command.setResource(getObjectID(uuid));
        AccessControl ac = WPSWCMServiceManager.getACManager().getAccessControl();

        try {

            Principal userPrincipal = pi.getPrincipal();

            if (userPrincipal != null) {

                command.setUser(ac.createPrincipal(userPrincipal.getObjectID()));

                // All six role action sets are blocked from propagating below this node, and grant
                // access is blocked.
                ActionSetI[] actionSet = { WCMServiceManager.getService(PACService.class).getUserActionSet(),
                        WCMServiceManager.getService(PACService.class).getContributorActionSet(),
                        WCMServiceManager.getService(PACService.class).getEditorActionSet(),
                        WCMServiceManager.getService(PACService.class).getManagerActionSet(),
                        WCMServiceManager.getService(PACService.class).getDelegatorActionSet(),
                        WCMServiceManager.getService(PACService.class).getPriviledgedUserActionSet() };
                command.setNonPropagatingActionSets(WCMServiceManager.getService(PACService.class).convertActionSetArray(actionSet));

                command.setAllowGrantAccessBlock(false);

                command.execute();

            }

        } catch (AuthorizationDataException e) {
            s_log.log(Level.SEVERE, "REPOS_COULDNT_GET_ACCESS_MANAGER_1", e);
        } catch (CommandException e) {
            s_log.log(Level.SEVERE, "", e);
        }

    }

    private ObjectID getObjectID(String uuid) {

        ObjectID id = RepositoryServiceUtils.uuidToObjectID(uuid);

        // A UUID that maps to no ObjectID is logged and null is still returned.
        if (id == null) {
            s_log.log(Level.WARNING, "REPOS_UNABLE_TO_GET_OBJECTID_1", uuid);
        }

        return id;
    }

    public Library getLibrary(Workspace workspace, String p_libraryName) {

        // The library is resolved without regard to the workspace; visibility is applied
        // afterwards.
        Library library = getLibrary(p_libraryName);

        //Depending on the credentials, the user may not even be able to see the selected library
        //which might exist underneath the current workspace
        if (library != null && isSystemWorkspace(workspace) == false) {

            // The permission check uses level 0 against the workspace ticket. If the check itself
            // fails, this is logged and the library is returned as found.
            try {
                //Use the ACL service to check for permissions
                PACService pacService = WCMServiceManager.getService(PACService.class);

                //If the user doesn't have user access to the library under the context of a particular workspace then null them
                if (!pacService.hasPermission(library.getId(), workspace.getTicket(), 0)) {

                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "getLibrary(Workspace, String): workspace does not have User Access to library[" + p_libraryName
                                + "], workspace [" + workspace + "]");
                    }
                    library = null;

                }

            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.library.library", "ERROR_OCCURRED_CHECKING_PERMISSIONS_FOR_LIBRARY_1", new Object[]{p_libraryName});
                s_log.log(Level.SEVERE, msg, e);
            }
        }

        return library;
    }
    
    /**
     * Like getLibrary(Workspace, String), but checks the user action set for a principal, and the
     * check applies even in the system workspace.
     */
    public Library getLibrary(Principal principal, String p_libraryName) {

        Library library = getLibrary(p_libraryName);

        //Depending on the credentials, the user may not even be able to see the selected library
        if (library != null) {

            try {
                //Use the ACL service to check for permissions
                PACService pacService = WCMServiceManager.getService(PACService.class);

                //If the principal doesn't have user access to the library then null it
                if (!pacService.hasPermission(library.getId(), principal, pacService.getUserActionSet())) {
                    // A failed permission check leaves the library in place.
                    library = null;
                }

            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                s_log.log(Level.SEVERE, "Unable to check permissions of library ("+p_libraryName+")", e);
            }
        }

        return library;
    }    


    /**
     * {@inheritDoc}
     */
    public Library getLibrary(String libraryName) {

        //Ensure that the library name entered is cast to lowercase.
        final String lowerCaseLibraryName = libraryName.toLowerCase(Locale.ENGLISH);

        if (Trace.doTrace(LOG_CLASS)) {
            Trace.entering(LOG_CLASS, "getLibrary(p_libraryName)", new Object[] { libraryName });
        }

        // The cache is keyed by the lower-cased name. A null name fails with a
        // NullPointerException before any lookup.
        Library library = getLibraryCache().getLibraryByName(lowerCaseLibraryName);

        if (library == null) {

            if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                Trace.finest(LOG_CLASS, "{0}: library: {1} not found in cache, looking it up by name", new Object[] { "getLibrary(p_libraryName)",
                        lowerCaseLibraryName });
            }

            //Retrieve the library
            library = retrieveLibraryByName(lowerCaseLibraryName);

            if (library != null) {
                // A disabled library is neither cached nor returned, so callers see it as missing.
                if (LibraryServiceUtils.isLibraryEnabled(library)) {

                    if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                        Trace.finest(LOG_CLASS, "{0}: library: {1} was retrieved - adding to cache", new Object[] { "getLibrary(p_libraryName)",
                                library.getName() });
                    }
                    getLibraryCache().add(library);

                } else {
                    if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                        Trace.finest(LOG_CLASS, "{0}: library: {1} was retrieved but is not enabled", new Object[] { "getLibrary(p_libraryName)",
                                library.getName() });
                    }
                    library = null;
                }
            } else {
                try {

                    //Check the system libraries as they don't have a result found as yet
                    PACService pacService = WCMServiceManager.getService(PACService.class);
                    // A name that matches no repository library may still be the project or system
                    // library. These are checked under privilege and are returned without being
                    // cached.
                    library = pacService.runAsPrivileged(new PrivilegedExceptionAction<Library>() {

                        public Library run() throws Exception {

                            Library library = null;

                            //Check the project library first
                            Library projectLibrary = ProjectLibraryUtils.getProjectLibrary();

                            // The project library is checked first, so it wins if both system
                            // libraries had the same name.
                            if (lowerCaseLibraryName.equalsIgnoreCase(projectLibrary.getName())) {
                                library = projectLibrary;
                            } else {

                                //Then check the system library
                                Library systemLibrary = SystemLibraryUtils.getSystemLibrary();
                                if (lowerCaseLibraryName.equalsIgnoreCase(systemLibrary.getName())) {
                                    library = systemLibrary;
                                }
                            }

                            return library;
                        }

                    });

                } catch (SelmevioException e) {
                    Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
                }

                if (library != null) {
                    if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                        Trace.finest(LOG_CLASS, "{0}: library: {1} was one of the system libraries", new Object[] { "getLibrary(p_libraryName)",
                                lowerCaseLibraryName });
                    }

                } else {
                    if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                        Trace.finest(LOG_CLASS, "{0}: library: {1} was found in cache", new Object[] { "getLibrary(p_libraryName)",
                                lowerCaseLibraryName });
                    }
                }

            }
        } else if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
            Trace.finest(LOG_CLASS, "{0}: library: {1} was found in cache", new Object[] { "getLibrary(p_libraryName)", library.getName() });
        }

        if (Trace.doTrace(LOG_CLASS)) {
            Trace.exiting(LOG_CLASS, "getLibrary(p_libraryName)", library);
        }

        return library;
    }


    public Node getLibraryNode(Workspace workspace, String libraryName) throws RepositoryException {

        Node node = null;

        final String lowerCaseLibraryName = libraryName.toLowerCase(Locale.ENGLISH);

        Library library = getLibraryCache().getLibraryByName(lowerCaseLibraryName);

        // On a cache hit, the node is fetched by UUID only if the workspace may access the
        // library, so an inaccessible library gives null. On a cache miss, the node comes from a
        // name query run against the given workspace itself.
        if (library != null) {
            //Retrieve the corresponding UUID and check conditions
            boolean isAccessible = isLibraryAccessibleByWorkspace(workspace, library);
            if (isAccessible) {
                RepositoryService nodeService = WCMServiceManager.getService(RepositoryService.class);
                node = nodeService.getNodeByUUID(workspace, library.getId());
            }
        } else {
            //Retrieve the library node by its name
            node = retrieveLibraryNodeByName(workspace, lowerCaseLibraryName);
        }

        return node;
    }

    public List<Library> getAllLibraries(Workspace p_workspace) throws RepositoryException {

        List<Library> allLibraries = null;
        // Only libraries directly under /contentRoot are returned, and only those that are enabled
        // and accessible to the workspace.
        allLibraries = getLibrariesByParentPath(p_workspace, "/contentRoot");

        return allLibraries;

    }

    public List<Library> getAllLibrariesForEventlog(Workspace p_workspace) throws RepositoryException {
        // This copies into a new ArrayList because getAllLibraries may return an immutable empty
        // list. The result here can always be modified by the caller.
        List<Library> allLibraries = new ArrayList<Library>();
        for (Library library: getAllLibraries(p_workspace)) {
            allLibraries.add(library);
        }
        return allLibraries;
    }
    
    /**
     * Passes writeEventLog straight through to putLibrary.
     */
    public void putLibraryForEventlog(Workspace workspace, PrincipalInformation principalInfo, Library library, boolean updateEventLog) throws RepositoryException, CompositeRepositoryException, DuplicateLibraryNameVPContextException {
        putLibrary(workspace, principalInfo, library, updateEventLog);
    }    

    /**
     * Retrieve all libraries that share the same parent node
     *
     * @param p_workspace {@link Workspace}
     * @param p_parentPath The path of the parent
     * @return List {@link Library} A list of libraries
     */
    public List<Library> getLibrariesByParentPath(Workspace p_workspace, final String p_parentPath) {

        List parentUUIDs = getLibraryCache().getLibraryIdsByParentPath(p_parentPath);

        // The parent is resolved under privilege in the workspace from getWorkspace(). A parent
        // that is missing there leaves the ids null and the result empty.
        if (parentUUIDs == null) {
            //No cache entry for this parent, use PAC service to run a priv action
            PACService pacService = WCMServiceManager.getService(PACService.class);

            try {
               parentUUIDs = (List) pacService.runAsPrivileged(new PrivilegedExceptionAction<List<String>>() {

                    public List<String> run() throws Exception {

                        List<String> parentUUIDs = null;

                        try {

                            Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                            RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
                            Node parent = repositoryService.getNodeByAbsPath(systemWorkspace, p_parentPath);

                            //Retrieve all of the Uuid's for the parent and add these to the cache
                            parentUUIDs = retrieveLibraryIdsByParentNode(parent);

                             //Add the uuids to the cache
                            if (parentUUIDs != null) {
                               // Any non-null result is cached, including an empty list. A parent
                               // without libraries is therefore not queried again until its cache
                               // entry changes.
                               getLibraryCache().addParent(parent.getUUID(), parent.getPath(), parentUUIDs);
                            }

                        } catch (ItemNotFoundException e) {

                            //Log a message to say that the parent id couldnt be found in sytem workspace.  This is probably ok
                            //if the provided workspace doesnt contain it!
                             if (s_log.isLoggable(Level.FINE)) {
                                s_log.log(Level.FINE, "Parent with path " + p_parentPath + " could not be found in the system workspace");
                             }


                        }

                        return parentUUIDs;
                    }

                });

            } catch (SelmevioException e) {

                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, e.getMessage(), e);
                }
            }

        }

        List<Library> libraries;

        if (parentUUIDs != null) {
            //Build up a list of libraries
            libraries = new ArrayList<Library>(parentUUIDs.size());

            for (String uuid : (List<String>)parentUUIDs) {

               try {

                    Library library = getLibraryById(uuid);

                    // The parent cache may list disabled or inaccessible libraries; they are
                    // filtered out here. A lookup failure drops only that one entry.
                    if (library != null && library.isEnabled() && isLibraryAccessibleByWorkspace(p_workspace, library)) libraries.add(library);

                }

                catch (RepositoryException e) {
                    //If we caught a repository exception we dont know if the library is visible
                    //to the provided/user credentials.  Log message and discard
                    s_log.log(Level.WARNING, "", e);
                }

            }
        }

        //Returns a non null list if no libraries could be found
        else {
            // An immutable empty list, so callers must not add to it.
            libraries = Collections.emptyList();
        }

        return libraries;
    }
    
    /**
     * {@inheritDoc}
     */
    public List<Library> getLibrariesByParentId(Workspace p_workspace, final String p_parentId) {

        List<Library> libraries;

        List parentUUIDs = getLibraryCache().getLibraryIdsByParentId(p_parentId);

        if (parentUUIDs == null) {

            //No cache entry for this parent, use PAC service to run a priv action
            PACService pacService = WCMServiceManager.getService(PACService.class);

            try {

                //Load from the repository
                parentUUIDs = (List) pacService.runAsPrivileged(new PrivilegedExceptionAction<List<String>>() {

                    public List<String> run() throws Exception {

                        List<String> parentUUIDs = null;

                        Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();

                        try {

                           RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
                           Node parent = repositoryService.getNodeByUUID(systemWorkspace, p_parentId);

                            //Retrieve all of the Uuid's for the parent and add these to the cache
                            parentUUIDs = retrieveLibraryIdsByParentNode(parent);

                            //Add the uuids to the cache
                            if (parentUUIDs != null && parentUUIDs.size() > 0) {
                                
                                // Unlike getLibrariesByParentPath, an empty result is not cached,
                                // so a parent with no libraries is queried again on every call.
                                getLibraryCache().addParent(parent.getUUID(), parent.getPath(), parentUUIDs);
                                
                            }


                        } catch (ItemNotFoundException e) {

                            //Log a message to say that the parent id couldnt be found in sytem workspace.  This is probably ok
                            //if the provided workspace doesnt contain it!
                             if (s_log.isLoggable(Level.FINE)) {
                                s_log.log(Level.FINE, "Parent with ID " + p_parentId + " could not be found in the system workspace");
                             }

                        }

                        return parentUUIDs;
                    }

                });

            } catch (SelmevioException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "", e);
                }
            }

        }


        if (parentUUIDs != null) {

            //Build up a list of libraries
            libraries = new ArrayList<Library>(parentUUIDs.size());

            for (String uuid : (List<String>)parentUUIDs) {

               try {

                    Library library = getLibraryById(uuid);

                    // An id that no longer resolves in the system workspace is logged at INFO and
                    // skipped.
                    if (library != null && library.isEnabled() && isLibraryAccessibleByWorkspace(p_workspace, library))
                        libraries.add(library);

                }
                catch (ItemNotFoundException e) {
                    //The library does not exist in the system workspace
                   s_log.log(Level.INFO, "Library was not found with id: " + uuid);
                }
                catch (RepositoryException e) {
                    //If we caught a repository exception we dont know if the library is visible
                    //to the provided/user credentials.  Log message and discard
                    s_log.log(Level.WARNING, "", e);
                }

            }
        }

        //Returns a non null list if no libraries could be found
        else {
            libraries = Collections.emptyList();
        }

        return libraries;
    }    

    /**
     * Retrieve the list of system libraries
     *
     * @return List {@link Library}
     * @throws RepositoryException
     */
    public List<Library> getSystemLibraryList() throws RepositoryException {

        List<Library> libraries = null;

        try {

            PACService pacService = WCMServiceManager.getService(PACService.class);
            // Runs as administrator and returns every library under the content root, without
            // enabled or access filtering. On failure it returns null rather than an empty list.
            libraries = pacService.runAsAdmin(new PrivilegedAdminExceptionAction<List<Library>>() {

                public List<Library> runAsAdmin() throws Exception {

                    //Retrieve all libraries underneath the content root
                    return retrieveLibrariesUnderContentRoot();
                }

            });

        } catch (SelmevioException e) {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        return libraries;

    }

    /**
     * Retrieve the system library by name
     */
    public Library getSystemLibrary(Workspace workspace, String p_libraryName) throws RepositoryException {

        Library library = null;
        String lowerCaseLibraryName = p_libraryName.toLowerCase(Locale.ENGLISH);

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "getSystemLibrary(): Looking for library: " + lowerCaseLibraryName);
        }

        library = getLibraryCache().getLibraryByName(lowerCaseLibraryName);

        if (library == null) {

             if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "getSystemLibrary(): library: " + lowerCaseLibraryName + " not found in cache, looking it up by name");
             }

            //Retrieve the library
            library = retrieveLibraryByName(lowerCaseLibraryName);

            // Unlike getLibrary(String), a disabled library is still returned here; it is just not
            // cached.
            if (library != null) {
                //Check whether our library is enabled and cache if necessary
                if (LibraryServiceUtils.isLibraryEnabled(library)) {

                     if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "getSystemLibrary(): library: " + lowerCaseLibraryName + " was retrieved - adding to cache");
                    }

                    getLibraryCache().add(library);
                }
            }

            else  {

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "getSystemLibrary(): library " + lowerCaseLibraryName + " could not be retrieved");
                }
            }
        }


         //All cache entries should be accessible from the system workspace!
        if (library != null && isSystemWorkspace(workspace) == false)  {

            //Check whether the library is accessible underneath the user workspace
            boolean isAccessible = isLibraryAccessibleByWorkspace(workspace, library);

            // An inaccessible library raises ItemNotFoundException rather than returning null.
            if (isAccessible == false) {

                //The libraries the user has permission over may not be in their default or current workspace
                String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                        "REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2", new Object[] { lowerCaseLibraryName, workspace.getName() });

                throw new ItemNotFoundException(message);

            }


        }


        return library;
    }

    /**
     * Retrieve the system library from its unique id
     */
    public Library getSystemLibraryById(WorkspaceRetriever workspaceRetriever, String uuid) throws RepositoryException {

        //Retrieve from Cache
        Library library = getLibraryCache().getLibraryById(uuid);

        if (library == null) {

            try {

                // The node is read with the caller's workspace rights, before elevating. Only
                // building the Library object runs as administrator.
                Node collectionNode = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(workspaceRetriever
                        .getWorkspace(false), uuid);



                PACService pacService = WCMServiceManager.getService(PACService.class);

                final Node libraryNode = collectionNode;

                library = pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Library>() {

                    public Library runAsAdmin() throws Exception {

                        //Retrieve the Library and cache it
                        Library library = null;

                        if (libraryNode != null) {
                           library = TransformerFactory.getTransformer(Library.class).implode(libraryNode);

                        }

                        //Add the library to the library cache
                        if (library != null && LibraryServiceUtils.isLibraryEnabled(library)) {

                            // Disabled libraries are returned but kept out of the cache.
                            getLibraryCache().add(library);

                        }

                        return library;

                    }

                });

            } catch (RepositoryException e) {
                String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                        "REPOS_ERROR_LOADING_LIBRARIES_1", new Object[] { e.getLocalizedMessage() });

                s_log.log(Level.SEVERE, message, e);
                throw e;
            } catch (SelmevioException e) {
                String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                        "REPOS_ERROR_LOADING_LIBRARIES_1", new Object[] { e.getLocalizedMessage() });

                // An SelmevioException is only logged, and the method returns null.
                s_log.log(Level.SEVERE, message, e);
            }

        }

        return library;

    }

    public List<Library> getAvailableLibraries(Workspace p_workspace, List p_idsToFilter) throws RepositoryException {

        List<Library> allLibraries = new ArrayList<Library>();

        try {

            // Ids are filtered by the workspace ticket first. Ids that resolve to no library or to
            // a disabled one are skipped.
            Iterator it = WCMServiceManager.getService(PACService.class).filterIds(p_workspace.getTicket(), p_idsToFilter).iterator();

            while (it.hasNext()) {

                String id = (String) it.next();

                String uuid = id.toString();
                Library library = getLibraryById(uuid);

                if (library != null && library.isEnabled()) {

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER, "Found Library " + library);
                    }

                    allLibraries.add(library);

                } else {

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER, "Unable to locate any library for ID " + uuid);
                    }
                }

            }

        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_ERROR_LOADING_LIBRARIES_1", new Object[] { e.getLocalizedMessage() });

            s_log.log(Level.SEVERE, message, e);
            
            // A service-layer repository failure discards any libraries already collected and
            // returns an immutable empty list.
            allLibraries = Collections.emptyList();
        }

        return allLibraries;
    }
    
    

    /**
     * This method will remove a library node. NOTE: After removing the library, the method will make sure that node is
     * saved to the JCR repository.
     *
     * @param p_workspace
     * @param p_libraryId -
     *            the library id
     * @throws RepositoryException
     */
    public void removeLibrary(Workspace p_workspace, String p_libraryId) throws RepositoryException {

        WorkspaceRetriever wsRetriever = DefaultWorkspaceRetriever.get(p_workspace);

        
        // The library is resolved through the system lookup, then access is checked separately for
        // non-system workspaces. An unknown id makes the whole method a no-op.
        Library library = getSystemLibraryById(wsRetriever, p_libraryId);

        if (library != null && isSystemWorkspace(p_workspace) == false) {

            //Check whether the library is accessible by the workspace
            boolean isAccessible = isLibraryAccessibleByWorkspace(p_workspace, library);

            if (isAccessible == false) {

                //The libraries the user has permission over may not be in their default or current workspace
                String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                        "REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2", new Object[] { p_libraryId, p_workspace.getName() });

                throw new ItemNotFoundException(message);

            }

        }


        if (library != null) {

            final String libraryPath = library.getAbsoluteNodePath();

            final String plutoResourceId = p_libraryId;


            String parentPath = XPathUtil.getParentPath(libraryPath);

            //retrieve a handle to the parent library node
            RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
            Node parent = repositoryService.getNodeByAbsPath(p_workspace, parentPath);

            //remove library from parent
            parent.remove(XPathUtil.getLastName(libraryPath));

            // The node has already been removed from the parent in the session; the save in the
            // step below persists it.
            final Node p_parent = parent;

            //Save the changes to the parent library node and then update the event log with the deletion
            InlineTransactionStep saveStep = InlineTransactionStep.getStep(new Callable() {

                public Object call() throws Exception {

                    //Save the deletion to the workspace
                    p_parent.save();

                    VirtualPortalMappingService vpMappingService = WCMServiceManager.getService(VirtualPortalMappingService.class);
                    VirtualPortalContext vpCtxt = vpMappingService.getVirtualPortalContext();

                    //Now update the event log with the deletion state, get rid of all record for the library
                    JPAEventLogService eventLogService = WCMServiceManager.getService(JPAEventLogService.class);
                    // Every event log record for the library is dropped under the DELETED state,
                    // within the same unit of work as the repository save.
                    eventLogService.remove(new IdentityReference(plutoResourceId, (Class<?>)Library.class), ItemState.DELETED, vpCtxt);

                    return null;
                }

            });

            //Create the unit of work for persisting the deletion and then remove from the eventlog
            UnitOfWork unitOfWork = UOWManager.createUnitOfWork();
            // The render caches are cleared before the unit of work runs, so they are emptied even
            // if the deletion then fails.
            unitOfWork.add(saveStep);

            //When deleting a library, clear the entries in the render cache for the library.
            RenderCacheUtil.clearRenderCaches(6, library);

            
            // The cache and scoped items are updated only when both the repository save and the
            // event log removal have succeeded.
            try {
                
                //Commit the transaction
                unitOfWork.run();

                //Only notify the cache if all proceeded successfully
                notifyLibraryRemoved(p_libraryId, parentPath);

            }

            catch (Exception e) {
                 // Any failure of the unit of work surfaces as a JCR RepositoryException.
                 throw new RepositoryException(e);
            }

        }



    }


    
    /**
     * Save the library node.
     *
     * IMPORTANT: The associated library node is now saved as a part of a {@link UnitOfWork} along with updates to
     * the corresponding items in the JPA event store.
     *
     * @param p_workspace
     * @param p_principalInformation
     * @param p_library - the library object
     * @throws RepositoryException
     */
    public void putLibrary(Workspace p_workspace, PrincipalInformation p_principalInformation, Library p_library) throws RepositoryException, CompositeRepositoryException, DuplicateLibraryNameVPContextException{
        
        // Writes the event log entry; use the four-argument form to skip it.
        putLibrary(p_workspace, p_principalInformation, p_library, true);
        
    }



    public void updateLibrary(Workspace p_workspace, PrincipalInformation p_principalInformation, Library p_library) throws RepositoryException, CompositeRepositoryException, DuplicateLibraryNameVPContextException{
        
        final Node libraryNode = doRepositoryLibraryUpdate( p_workspace,  p_principalInformation,  p_library);
        
        //Instantiate the first step in the transaction for saving the node
        final CompositeTransactionStep saveLibraryTxStep = new CompositeTransactionStep() {

            @Override
            public void execute() throws Exception {

                libraryNode.save();
                

                if (p_library.isACLLoaded()) {
                    setLibraryACLs(libraryNode, ((LibraryImpl)p_library).getACLs());
                }

                // Same flow as putLibrary, except that the event log entry is always written and
                // is libraryUpdated.
                addStep(UpdateEventLog.libraryUpdated(p_library));
                
                super.execute();

            }

        };  
        
        UnitOfWork saveLibrary = UOWManager.createUnitOfWork();
        saveLibrary.add(saveLibraryTxStep);
        
        try {
            
            //Commit the transaction
            saveLibrary.run();

        }

        catch (RepositoryException e) {
             throw e;
        }

        catch (Exception e) {
             throw new RepositoryException(e);
        }
        
        //If the content change within the library affected the library state, clear the cache entries.
        getLibraryCacheConnector().clearLibraryFromCache(p_library);        
        
        
    }    
    
    
    /**
     * Save the library node.
     *
     * If writeEventLog is false, no event log step is added to the transaction.
     *
     * @param p_workspace
     * @param p_principalInformation
     * @param p_library - the library object
     * @throws RepositoryException
     */
    public void putLibrary(Workspace p_workspace, PrincipalInformation p_principalInformation, Library p_library, final boolean writeEventLog) throws RepositoryException, CompositeRepositoryException, DuplicateLibraryNameVPContextException{
          
        
        final Node libraryNode = doRepositoryLibraryUpdate( p_workspace,  p_principalInformation,  p_library);
        
        //Instantiate the first step in the transaction for saving the node
        final CompositeTransactionStep saveLibraryTxStep = new CompositeTransactionStep() {

            @Override
            public void execute() throws Exception {

                libraryNode.save();

                // ACLs are written only when they were loaded onto this library object. A library
                // whose ACLs were never loaded leaves the stored ACLs as they are.
                if (p_library.isACLLoaded()) {
                    setLibraryACLs(libraryNode, ((LibraryImpl)p_library).getACLs());
                }

                // This always records libraryCreated, even when an existing library is being
                // saved; updateLibrary records libraryUpdated instead. With writeEventLog false,
                // no event log step is added and only the node save and ACL update run.
                if (writeEventLog == true) addStep(UpdateEventLog.libraryCreated(p_library));

                // Steps added with addStep during execute run here. So the event log write always
                // follows the node save inside the same unit of work.
                super.execute();

            }

        };

        // Create the cross store transaction
        UnitOfWork libraryCreateUoW = UOWManager.createUnitOfWork();
        libraryCreateUoW.add(saveLibraryTxStep);
        
        try {
   
            //Commit the transaction
            libraryCreateUoW.run();

        }

        catch (RepositoryException e) {
             throw e;
        }

        catch (Exception e) {
             throw new RepositoryException(e);
        }
        
        //If the content change within the library affected the library state, clear the cache entries.
        getLibraryCacheConnector().clearLibraryFromCache(p_library);        
        
    }

    
    /**
     * Applies validation, the virtual portal name check and all property changes to the node in
     * the session only. Nothing is saved here; both callers save the returned node inside their
     * own unit of work.
     */
    private Node doRepositoryLibraryUpdate(Workspace p_workspace, PrincipalInformation p_principalInformation, Library p_library) throws CompositeRepositoryException, RepositoryException, DuplicateLibraryNameVPContextException {
        
        //Validate the library
        ValidationService validationService = WCMServiceManager.getService(ValidationService.class);
        MessageContainer messages = validationService.validate(p_library, p_principalInformation.getLocale());

        //Don't allow a library with an invalid name
        if (messages.containsErrors()) {
            CompositeRepositoryException exception = new CompositeRepositoryException(messages);

            throw exception;

        }


        //Ensure that the name doesnt conflict with a vp context path
        if (WCMVirtualPortalInstances.checkUrlContext(p_library.getName())) throw new DuplicateLibraryNameVPContextException(p_library.getName());        

        // The library must already exist; its id must be the node UUID in this workspace.
        Node libraryNode = p_workspace.getNodeByUuid(p_library.getId());

        //Set the relevant properties
        libraryNode.setProperty("icm:title", p_library.getTitle());
        libraryNode.setProperty("icm:label", p_library.getName());
        libraryNode.setProperty("icm:description", p_library.getDescription());

        //Update the absolute path of the library
        p_library.setAbsoluteNodePath(libraryNode.getPath());

        //Set the library properties
        LibraryProperties libProperties = p_library.getProperties();
        doLibraryPropertiesUpdate(libraryNode, libProperties);

        Map properties = p_library.getCapabilities();
        
        //Enable security inheritance
        properties.put("security.inheritance", "TRUE");
        
        //Sometimes there might be both an advanced capability and a property
        //that correspond to the library description therefore we deal with the exception now
        String advancedDescription = (String)properties.get("library.description");
        if (advancedDescription != null) {
            //The length of the description of a library will not exceed the maximum length in bytes
            int length = PlutoLengthConstraints.getMaxLength(IdentityControl.class, "m_description");
            try {
                if (advancedDescription.getBytes("UTF-8").length > length) {
                    advancedDescription = new String(advancedDescription.getBytes("UTF-8"), 0, length, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "", e);
            }

            
            // The description from the capabilities map replaces the icm:description written from
            // getDescription above.
            libraryNode.setProperty("icm:description", advancedDescription);
            
            // The entry is removed so setLibraryCapabilities below does not store it a second time
            // as a capability. This mutates the map held by the library.
            properties.remove("library.description");
            
        }
        

        LibraryServiceUtils.setLibraryCapabilities(properties, libraryNode);        

        
        return libraryNode;
        
    }

    
    /**
     * Set the library properties
     * @param libraryNode
     * @param libProperties
     * @throws RepositoryException
     */
    private void doLibraryPropertiesUpdate(Node libraryNode, LibraryProperties libProperties) throws RepositoryException {

        // Each key is repeated once per value, so the two arrays stay parallel. For example,
        // {a:[1,2], b:[3]} becomes keys [a,a,b] and values [1,2,3].
        List<String> keysList = new LinkedList<String>();
        List<String> valuesList = new LinkedList<String>();

        Set<String> keys = libProperties.getNames();

        // With no keys, both properties are left untouched rather than cleared, so earlier stored
        // values remain on the node.
        if (!keys.isEmpty()) {

            for (String key : keys) {

                Collection<String> values = (Collection<String>) (Collection) libProperties.get(key);

                for (String value : values) {

                   keysList.add(key);
                   valuesList.add(value);
                }
            }

            String[] keysArr = keysList.toArray(new String[keysList.size()]);
            String[] valuesArr = valuesList.toArray(new String[valuesList.size()]);

            // Property type 1 is the JCR STRING type.
            libraryNode.setProperty("icm:libraryPropertiesKeys", keysArr, 1);
            libraryNode.setProperty("icm:libraryPropertiesValues", valuesArr, 1);           
        }

     }    
    

    /**
     * Retrieve the currently selected library from the session, or from the local data if there is no session.
     * Returns null if no library is selected or if the session mapper is not available.
     */
    public Library getSelectedLibrary() {

        // Returns null without touching any state when the session mapper is not yet available.
        Library library = null;
        HttpSession session = null;

        //If the sessionMapper is not yet initiated, return null for now
        if (Connect.getSessionMapper() != null)  {

            session = Connect.getSessionMapper().getSession();

            String selectedLibraryId = null;

            // Without an HTTP session, the selection is kept in local data under the same key,
            // which the static initialiser registers as omnipresent.
            if (session != null) {
                selectedLibraryId = (String) session.getAttribute(SESSION_LIBRARY);
            } else {
                selectedLibraryId = (String)LocalDataManager.get(SESSION_LIBRARY);
            }

            if (selectedLibraryId != null) {
                //Retrieve library from JCR
                try {
                    // The lookup goes through the system workspace, so no workspace permission
                    // check applies. A disabled or missing library comes back as null.
                    library = getLibraryById(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), selectedLibraryId);
                } catch (RepositoryException e) {
                   if (s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "Failed to lookup the selected library from its id", e);
                }
            }

            // A selection that no longer resolves is cleared, so later calls do not repeat the
            // failed lookup.
            if (library == null) {
                //Reset id value of selected library if still null
                setSelectedLibrary(null);
            }
        }
        

        return library;
    }

    /**
     * Set the currently selected library in the current context.
     */
    public void setSelectedLibrary(Library p_library) {

        // Only the library id is stored; null clears the selection. getSelectedLibrary resolves
        // the id again on each call.
        HttpSession session = Connect.getSessionMapper().getSession();


        if (session != null) {

            //Put into the session
            session.setAttribute(SESSION_LIBRARY, (p_library == null) ? null : p_library.getId());

        } else {
           LocalDataManager.put(SESSION_LIBRARY, (p_library == null) ? null : p_library.getId());
        }

    }

    /**
     * If a folder exists within a library return it, or create it and return it
     *
     *
     * @param p_libraryUuid - the uuid of the library which can be used to retrieve the node
     * @param p_folderName - the name of the folder that we are looking for
     * @return Node <code>null</code> if no node could be found
     */
    public Node getFolderNode(String p_libraryUuid, final String p_folderName) {

        Node node = null;

        try {
            PACService pacService = WCMServiceManager.getService(PACService.class);
            final String libraryUuid = p_libraryUuid;
            // Runs as administrator, so the folder is found or created regardless of the caller's
            // rights.
            node = pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Node>() {

                public Node runAsAdmin() throws Exception {
                    Workspace p_workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                    final String folderName = p_folderName;
                    Node node = null;
                    try {
                        Node baseNode = p_workspace.getNodeByUuid(libraryUuid);

                        // If we have a folder beneath the library
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.finest("The folder to use is " + folderName);
                        }
                        if (folderName != null) {
                            try {
                                // folderName is a path relative to the library node, such as
                                // "UIControls/Content".
                                node = baseNode.getNode(folderName);

                            } catch (PathNotFoundException e) {

                                if (s_log.isLoggable(Level.FINE))
                                    s_log.log(Level.FINE, "The folder was not found (" + folderName + "). Will attempt to create it.");

                                Folder foundFolder = null;

                                // The library folders are searched first, then the UI control
                                // folders, then the system library folders. Each later group is
                                // searched only if the earlier ones found nothing. Within a group,
                                // the last match wins.
                                for (Folder folder : LibraryFolderStructure.getLibraryFolders()) {
                                    Folder matchedFolder = findMatchingFolder(folder, folderName);
                                    if (matchedFolder != null) {
                                        foundFolder = matchedFolder;
                                    }
                                }
                               
            
                                if (foundFolder == null) {
                                    for (Folder folder : LibraryFolderStructure.getUIControlFolders()) {
                                        Folder matchedFolder = findMatchingFolder(folder, folderName);
                                        if (matchedFolder != null) {
                                            foundFolder = matchedFolder;
                                        }
                                    }
                                    
                                    if (foundFolder == null) {
                                        for (Folder folder : LibraryFolderStructure.getSystemLibraryFolders()) {
                                            Folder matchedFolder = findMatchingFolder(folder, folderName);
                                            if (matchedFolder != null) {
                                                foundFolder = matchedFolder;
                                            }
                                        }
                                    }
                                }

                                if (foundFolder != null) {

                                    //Create folders missing under a library
                                    Map<Folder, Node> folderMap = LibraryServiceUtils.ensureFolder(baseNode, foundFolder);
                                    // ensureFolder returns every folder it touched; only the
                                    // requested one is returned to the caller.
                                    node = folderMap.get(foundFolder);

                                    if (s_log.isLoggable(Level.FINE))
                                        s_log.log(Level.FINE, "Folder has been created (" + folderName + "). Kick off transaction to save.");
                                    if (node != null) {
                                        try {
                                            final Node p_node = node;
                                            
                                            final Folder p_foundFolder = foundFolder;

                                            //Save the folder, blocking propagation if it is placed under the system folder
                                            InlineTransactionStep saveStep = InlineTransactionStep.getStep(new Callable() {

                                                public Object call() throws Exception {
                                                    p_node.save();

                                                    // A folder created under the system folder gets
                                                    // propagation blocked for all six role action sets,
                                                    // matching what createLibrary does.
                                                    if (LibraryFolderStructure.SYSTEM_FOLDER.getChildren().contains(p_foundFolder)) {

                                                        ActionSetI[] actionSetArray =
                                                        {
                                                                WCMServiceManager.getService(PACService.class).getUserActionSet(),
                                                                WCMServiceManager.getService(PACService.class).getContributorActionSet(),
                                                                WCMServiceManager.getService(PACService.class).getEditorActionSet(),
                                                                WCMServiceManager.getService(PACService.class).getManagerActionSet(),
                                                                WCMServiceManager.getService(PACService.class).getDelegatorActionSet(),
                                                                WCMServiceManager.getService(PACService.class).getPriviledgedUserActionSet() };
                                                        WCMServiceManager.getService(PACService.class).blockPropagation(p_node.getUUID(), actionSetArray);
                                                    }

                                                    return null;

                                                }

                                            });

                                            // Each created folder is saved in its own unit of
                                            // work, separate from any transaction the caller may
                                            // be running.
                                            UnitOfWork uow = UOWManager.createUnitOfWork();
                                            uow.add(saveStep);
                                            uow.run();

                                        } catch (Exception ex) {
                                            s_log.log(Level.SEVERE, "", ex);
                                            throw new RepositoryException(ex);
                                        }
                                    }

                                } else {
                                    if (s_log.isLoggable(Level.FINE))
                                        s_log.log(Level.FINE, "The folder was not found(" + folderName + "), and folder could be found in the LibraryFolderStructure.");
                                }
                            }
                        }

                    
                    } catch (RepositoryException e) {
                        //Log the missing folder without rethrowing
                        String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.library.library",
                                "FOLDER_NOT_FOUND_FOR_LIBRARY_ID_2", new Object[]{folderName, libraryUuid});

                        // Repository failures, including a failed save, are logged rather than
                        // thrown.
                        s_log.log(Level.WARNING, msg);
                        if (s_log.isLoggable(Level.FINE))
                            s_log.log(Level.FINE, "", e);
                    }
                    return node;
                }
            });
        } catch (SelmevioException ae) {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "", ae);
        }

        return node;
    }
    
    /**
     * Matches only the root folder or its direct children, by exact path; deeper descendants are
     * not searched. When several children match, the last one wins.
     */
    private Folder findMatchingFolder(Folder root, String searchedName) {
        Folder result = null;
        
        if (root != null) {
            if (root.getPath().equals(searchedName)) {
                result = root;
            }
        }
        
        if (result == null) {
            
            List<Folder> children = root.getChildren();
            for (int i = 0; i < children.size(); i++) {
                Folder folder = children.get(i);
                if (folder != null) {
                    if (folder.getPath().equals(searchedName)) {
                        result = folder;
                    }
                }
            }
        }
        
        return result;
    }
    

    /**
     * Retrieve a library from the cache, or from the repository using its UUID.
     *
     * @param p_libraryId The id of the library to retrieve
     * @return {@link Library} or null if the library could not be found
     */
    public Library getLibraryById(final String p_libraryId) throws RepositoryException {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Looking for library with id: " + p_libraryId);
        }

        // Only enabled libraries are ever cached, so a cache hit is always enabled. A miss loads
        // from the system workspace, and a disabled result becomes null.
        Library library = getLibraryCache().getLibraryById(p_libraryId);

        if (library == null) {

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "library with id " + p_libraryId + " not found in cache, looking it up by id");
            }

            //Retrieve the library
            library = retrieveLibraryById(p_libraryId);

            if (library != null) {
                if (LibraryServiceUtils.isLibraryEnabled(library)) {

                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "library: " + library.getName() + " was retrieved - adding to cache");
                    }
                    getLibraryCache().add(library);

                }

                else {
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "library: " + library.getName() + " was retrieved but is not enabled");
                    }

                    // Disabled libraries are reported as missing and left out of the cache.
                    library = null;
                }
            }

            else {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "library with id " + p_libraryId + " could not be retrieved");
                }
            }
        } else {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "library: " + library.getName() + " was found in cache");
            }
        }

        return library;
    }

    /**
     * {@inheritDoc}
     *
     * @param p_libraryId The id of the library to retrieve
     * @throws RepositoryException
     */
    public Library getLibraryById(Workspace workspace, String p_libraryId) throws RepositoryException {

        // The system workspace sees every library; any other workspace must pass the permission
        // check below.
        boolean isAccessible = true;

        //If we are using a workspace and not the system workspace
        if (isSystemWorkspace(workspace) == false) isAccessible = false;

        Library library = getLibraryById(p_libraryId);

        if (library != null)  {

            if (isAccessible == false) {
                //Check the access of the workspace to the library
                isAccessible = isLibraryAccessibleByWorkspace(workspace, library);

                if (isAccessible == false) {

                    //The libraries the user has permission over may not be in their default or current workspace
                    String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                            "REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2", new Object[] { p_libraryId, workspace.getName() });

                    // An inaccessible library raises ItemNotFoundException, while a missing or
                    // disabled one gives null.
                    throw new ItemNotFoundException(message);

                }

            }

        }


        return library;
    }


    private boolean isLibraryAccessibleByWorkspace(Workspace workspace, Library library) {

        Assert.NOT_NULL(library);

        boolean isAccessible = false;


        //First check if the workspace is the system workspace
        if (isSystemWorkspace(workspace) == true) isAccessible = true;
        //Second check if workspace is a user workspace and has permission on library
        else {

            try {

                //Use the ACL service to check for permissions
                PACService pacService = WCMServiceManager.getService(PACService.class);

                // Permission level 0 is checked against the workspace ticket. A failed check
                // counts as not accessible.
                isAccessible = pacService.hasPermission(library.getId(), workspace.getTicket(), 0);

            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                s_log.log(Level.FINE, "Unable to check permissions of library ("+library.getName()+")", e);
            }

        }

        //Check conditions
        return isAccessible;

    }

    /**
     * All three category nodes must exist. A missing one aborts init with a RuntimeException,
     * because the XPath builder and the default permissions depend on these ids.
     */
    private void initLibraryCategories(Workspace p_workspace) {

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "Looking up Library categories.");

        try {

            DEFAULT_LIBRARY_CATEGORY_ID = WCMServiceManager.getService(RepositoryService.class).getNodeByAbsPath(
                    p_workspace, "/contentRoot/icm:taxonomy/.system/default").getUUID();

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Default library category found w/ ID " + DEFAULT_LIBRARY_CATEGORY_ID);
            }
        } catch (RepositoryException e) {
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_LIBRARY_CATEGORY");
            s_log.log(Level.SEVERE, msg, e);
            throw new RuntimeException(e);
        }

        try {

            WCM_LIBRARY_CATEGORY_ID = WCMServiceManager.getService(RepositoryService.class).getNodeByAbsPath(
                    p_workspace, "/contentRoot/icm:taxonomy/.system/webContent").getUUID();

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "webContent library category found w/ ID " + WCM_LIBRARY_CATEGORY_ID);
            }
        } catch (RepositoryException e) {
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_LIBRARY_CATEGORY");

            s_log.log(Level.SEVERE, msg, e);
            throw new RuntimeException(e);
        }

        try {

            WCM_SYSTEM_LIBRARY_CATEGORY_ID = WCMServiceManager.getService(RepositoryService.class).getNodeByAbsPath(
                    p_workspace, "/contentRoot/icm:taxonomy/.system/webContentSyndication").getUUID();

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "webContent library category found w/ ID " + getSystemLibraryCategoryID());
            }
        } catch (RepositoryException e) {
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_LIBRARY_CATEGORY");

            s_log.log(Level.SEVERE, msg, e);
            throw new RuntimeException(e);
        }

        // This runs last because it needs the three category ids set above.
        assignDefaultJCRNodePermissions();
    }

    public Library getLibraryForID(Workspace workspace, Identity identity) {
        return (getLibraryForID(workspace, identity.getID()));
    }

    public Library getLibraryForID(Workspace workspace, String itemID) {
        Library library = null;
        WorkspaceRetriever wsRetriever = DefaultWorkspaceRetriever.get(workspace);
        // An item with no absolute path gives null. A library the workspace cannot access is also
        // reported as null.
        String absPath = ServiceLayerManager.getCoreQueries().getAbsPath(wsRetriever, itemID, false);
        if(absPath != null) {
            library = getLibraryForAbsPath(absPath);
        }

        if (library != null) {
            boolean libraryAccessibleByWorkspace = isLibraryAccessibleByWorkspace(workspace, library);
            if (libraryAccessibleByWorkspace == false) {
                library = null;
            }
        }
        return library;
    
    }

    /**
     * Return the library containing the item with given ID, or null if
     * the item is not found in a library. The ID is interpreted as the
     * Pluto resource ID. The absolute path is looked up in the {@link AbsPathCache} first.
     *
     * @param itemID                Pluto resource ID.
     * @return the library containing the item, or null
     */
    public Library getLibraryForID(String itemID, WorkspaceRetriever wsRetriever) {

        Node node;
        Library result = null;

        try {

            //First, lets try and retrieve the absolute path out of the cache
            String absPath = AbsPathCache.getPath(itemID);

            //If we found the node in the cache then retrieve the library for the abs path
            if (absPath != null) result = getLibraryForAbsPath(absPath);

            //Else the node was not found in the cache, get the node form the repository
            else {

                RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
                // A cached absolute path avoids reading the node. On a cache miss, the node is
                // read in the retriever's workspace.
                node = repositoryService.getNodeByUUID(wsRetriever.getWorkspace(false), itemID);
                result = getLibraryForNode(node);
            }

        }
        catch (ItemNotFoundException e) {
            String msg = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_CANT_FIND_EXISTING_OBJECT_1", new Object[]{itemID});

            s_log.log(Level.WARNING, msg);
            
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", e);
            }
        } catch (RepositoryException e) {
            String msg = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_LIBRARY_FOR_NODE_1", new Object[]{itemID});
            s_log.log(Level.SEVERE, msg, e);            
            
        }

        return result;
    }

    public Library getLibraryForNode(Node p_node) {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("LibraryServiceImpl", "getLibraryForNode", p_node);
        }

        Library result = null;
        // A node with a null path gives a null library rather than an error.
        String path = p_node.getPath();

        //Dont bother if the path == null!
        if (path == null) {

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "p_node is not valid any more. It has an empty path. Return null for the library");
            }
        }

        else {

           result = getLibraryForAbsPath(path);

        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("LibraryServiceImpl", "getLibraryForNode");
        }

        return result;
    }

    protected String extractLibraryAbsPath(String path) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("LibraryServiceImpl", "extractLibraryAbsPath", path);
        }
        //System libraries begin with clb:libraries
        int icmLibIdx = path.lastIndexOf("icm:libraries");
        int clbLibIdx = path.lastIndexOf("clb:libraries");

        int startIdx = -1;

        // The later of the two markers wins, so a clb:libraries library nested under an
        // icm:libraries path (or the other way round) resolves to the innermost one. When neither
        // marker is present, startIdx stays -1 and the method returns null.
        if (icmLibIdx != -1 && icmLibIdx > clbLibIdx) {
            startIdx = icmLibIdx + "icm:libraries".length();
        } else if (clbLibIdx != -1 && clbLibIdx > icmLibIdx) {
            startIdx = clbLibIdx + "clb:libraries".length();
        }

        String libraryPath = null;

        if (startIdx != -1) {

            // The library path ends at the first '/' at or after the end of the marker, so any
            // suffix on the marker segment is kept. For example
            // "/contentRoot/icm:libraries[2]/Content/x" yields "/contentRoot/icm:libraries[2]". A
            // path with no later '/' is returned whole.
            int endIdx = path.indexOf('/', startIdx);

            if (endIdx == -1) {
                libraryPath = path;
            } else {
                libraryPath = path.substring(0, endIdx);
            }

        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("LibraryServiceImpl", "extractLibraryAbsPath", libraryPath);
        }
        return libraryPath;
    }

    public Library getLibraryForAbsPath(String path) {

        String libraryPath = extractLibraryAbsPath(path);

        if (s_log.isLoggable(Level.FINEST)) {

            s_log.finest("LibraryServiceImpl.getLibraryForAbsPath(): libraryPath = '"
                    + libraryPath + "'");

        }

        Library result = null;

        if (libraryPath != null) {
            try {
                // A retrieval failure is only traced; it falls through to the system library
                // check.
                result = retrieveLibraryByPath(libraryPath);
            } catch (RepositoryException e) {

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "library with path " + libraryPath
                            + " could not be retrieved");
                }

            }

            //Fall back to the system library
            if (result == null) {

                Library systemLibrary = SystemLibraryUtils.getSystemLibrary();

                // The system library is used only when its path starts with the extracted library
                // path.
                if (systemLibrary != null && systemLibrary.getAbsoluteNodePath().startsWith(libraryPath)) {
                    result = systemLibrary;
                }

            }

        }
        else {

            if (s_log.isLoggable(Level.FINEST)) {
                 s_log.finest("LibraryServiceImpl.getLibraryForAbsPath(): libraryPath could not be found for = '" + path + "'");
            }

        }

        return result;
    }

    public Library getDefaultConfiguredLibrary(Workspace workspace) {
        Library result = null;

        String defaultLibName = getDefaultConfiguredLibraryName();

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("defaultLibName = " + defaultLibName);
        }

        if (defaultLibName != null) {
            result = getLibrary(workspace, defaultLibName);
        }

        return result;
    }

    /**
     * Reads the defaultLibrary configuration value; null when it is not configured.
     */
    public String getDefaultConfiguredLibraryName() {
        return WCMConfig.getString(DEFAULT_LIBRARY_NAME_KEY);
    }

    public boolean defaultConfiguredLibraryExists() {

        Trace.entering(LOG_CLASS, "defaultConfiguredLibraryExists()");

        String defaultLibName = getDefaultConfiguredLibraryName();

        if (Trace.doTrace(LOG_CLASS)) {
            Trace.finer(LOG_CLASS, "Default configured library name is: {0} ", new Object[] { defaultLibName });
        }

        // libraryExists lower-cases the name, so the configured name matches regardless of case.
        boolean exists = libraryExists(defaultLibName);

        Trace.exiting(LOG_CLASS, "defaultConfiguredLibraryExists()");

        return exists;

    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.workplace.wcm.services.library.LibraryService#getPortalSiteLibrary()
     */
    public Library getPortalSiteLibrary() {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("LibraryServiceImpl", "getPortalSiteLibrary");
        }

        Library portalSiteLibrary = null;

        // One portal site library is cached per default workspace name, in this instance rather
        // than statically.
        String workspaceResolutionMode = ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName();

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Workspace name {0}, and has cached entry? {1}", new Object[] { workspaceResolutionMode,
                    m_portalSiteLibraries.containsKey(workspaceResolutionMode) });
        }

        // check for cached library
        portalSiteLibrary = m_portalSiteLibraries.get(workspaceResolutionMode);

        // if none found, go and get it
        if (portalSiteLibrary == null) {

            try {
                // The library is looked up by the fixed id in PORTAL_SITE_LIBRARY_UUID.
                portalSiteLibrary = getLibraryById(PORTAL_SITE_LIBRARY_UUID);
                // A null result is stored too. Because a stored null looks the same as no entry,
                // the lookup is retried on the next call.
                m_portalSiteLibraries.put(workspaceResolutionMode, portalSiteLibrary);

            } catch (RepositoryException e) {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }

            ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("LibraryServiceImpl", "getPortalSiteLibrary", portalSiteLibrary);
        }

        return portalSiteLibrary;
    }

    private void assignDefaultJCRNodePermissions() {

        //Set the ACL for the default category node
        try {

            // A failure here is logged and init continues without these grants.
            ACPrincipal priv = WCMServiceManager.getService(PACService.class).getAllAuthenticatedGroup();
            Set members = new HashSet();
            members.add(priv);

            // Each category node gets the all-authenticated group in the user role only when that
            // group lacks the permission. Repeated inits therefore do not add the group again.
            if (DEFAULT_LIBRARY_CATEGORY_ID != null && !WCMServiceManager.getService(PACService.class).hasPermission(DEFAULT_LIBRARY_CATEGORY_ID, priv,
                    WCMServiceManager.getService(PACService.class).getUserActionSet())) {
                WCMServiceManager.getService(PACService.class).addNodeRoleMembers(DEFAULT_LIBRARY_CATEGORY_ID,
                        WCMServiceManager.getService(PACService.class).getUserActionSet(), members);
            }

            if (WCM_LIBRARY_CATEGORY_ID != null && !WCMServiceManager.getService(PACService.class).hasPermission(WCM_LIBRARY_CATEGORY_ID, priv,
                    WCMServiceManager.getService(PACService.class).getUserActionSet())) {
                WCMServiceManager.getService(PACService.class).addNodeRoleMembers(WCM_LIBRARY_CATEGORY_ID,
                        WCMServiceManager.getService(PACService.class).getUserActionSet(), members);

            }

            if (WCM_SYSTEM_LIBRARY_CATEGORY_ID != null && !WCMServiceManager.getService(PACService.class).hasPermission(WCM_SYSTEM_LIBRARY_CATEGORY_ID, priv,
                    WCMServiceManager.getService(PACService.class).getUserActionSet())) {
                WCMServiceManager.getService(PACService.class).addNodeRoleMembers(WCM_SYSTEM_LIBRARY_CATEGORY_ID,
                        WCMServiceManager.getService(PACService.class).getUserActionSet(), members);

            }

        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            s_log.log(Level.SEVERE, "Unable to set default permissions", e);
        }

    }

    /**
     * The map lives in local data under FOLDER_ID_MAP_KEY, and createLibrary reads it from there.
     * Pass null to clear it.
     */
    public void setFolderIdMap(Map folderIdMap) {
        LocalDataManager.put(FOLDER_ID_MAP_KEY, folderIdMap);
    }

    public Map getFolderIdMap() {
        return (Map) LocalDataManager.get(FOLDER_ID_MAP_KEY);

    }
    
    public String getSystemLibraryCategoryID() {
        return (WCM_SYSTEM_LIBRARY_CATEGORY_ID);
    }
    
    private boolean isSystemWorkspace(Workspace workspace) {
        return (ServiceLayerManager.getWorkspaceManager().isSystemWorkspace(workspace));
    }

    /** Operations to retrieve JCR nodes representing wcm libraries in the repository **/


    /**
     * {@inheritDoc}
     */
    
    public boolean libraryExists(String libraryName) {

        //Ensure that the library name entered is cast to lowercase.
        libraryName = libraryName.toLowerCase(Locale.ENGLISH);

        // A cache hit means an enabled library exists. On a miss, the name is looked up as a node
        // in the system workspace.
        boolean libraryExists = false;

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "libraryExists(): Looking for library: " + libraryName);

        //Retrieve the library from local cache
        Library library = getLibraryCache().getLibraryByName(libraryName);

        if (library != null) {

            libraryExists = true;
        }

        else {
            //If the cache lookup fails, check the repository
            Node collectionNode = retrieveLibraryNodeByName(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), libraryName);
            if (collectionNode != null) libraryExists = true;

        }

        return libraryExists;
    }

    public boolean libraryExistsById(String libraryId) {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "libraryExists(): Looking for library with Id: " + libraryId);
        }

        boolean libraryExists = true;
        try {
            Library library = getLibraryById(libraryId);
            if (library == null) {
                libraryExists = false;
            }
        } catch (RepositoryException e) {
            // Any repository failure counts as not existing, as does a disabled library.
            libraryExists = false;
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, e.getMessage(), e);
            }
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "libraryExists(): Looking for library with Id: " + libraryId
                    + " was found? " + libraryExists);
        }

        return libraryExists;
    }

    /**
     * Retrieves the content root node of the workspace using its UUID.
     * @param p_workspace
     * @return the content root node, or null
     */
    private Node getContentRootNode(final Workspace p_workspace) {

        Node contentRootNode = null;


        try {

            PACService pacService = WCMServiceManager.getService(PACService.class);
             // Runs privileged so the content root resolves even when the caller cannot read it.
             // Failures are logged at FINE and give null.
             contentRootNode = pacService.runAsPrivileged(new PrivilegedExceptionAction<Node>() {

                public Node run() throws Exception {
                    return p_workspace.getNodeByUuid(getContentRootUuid(p_workspace));
                }

            } );


        }

        catch (MemberNotFoundException e) {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, e.getMessage(), e);
        } catch (SelmevioException e) {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, e.getMessage(), e);
        }

        return contentRootNode;
    }

    /**
     * Retrieves the content root UUID from the JCR repository using its absolute path.
     * @param p_workspace
     * @return the content root UUID
     */
    public String getContentRootUuid(final Workspace p_workspace) {

        Trace.entering(LOG_CLASS, "getContentRootUuid()", new Object[]{p_workspace});

        // Content root UUIDs are cached per workspace name for the life of the class. A failed
        // lookup returns null and is not cached, so it is retried.
        String uuid = s_contentRootUuid.get(p_workspace.getName());

        //Create a cache of UUID's for the ContentRoot node that are keyed by Workspace name
        if (uuid == null) {


            try {

                PACService pacService = WCMServiceManager.getService(PACService.class);
                uuid = pacService.runAsPrivileged(new PrivilegedExceptionAction<String>() {

                    public String run() throws Exception {
                        Trace.finest(LOG_CLASS, "No uuid for workspace. Looking up the content root UUID.");
                        String uuid = null;
                        try {

                            uuid = p_workspace.getNodeByAbsPath("/contentRoot").getUUID();

                            //Cache the UUID
                            s_contentRootUuid.put(p_workspace.getName(), uuid);


                        } catch (RepositoryException e1) {
                            s_log.log(Level.SEVERE, e1.getMessage(), e1);
                        }

                        return uuid;
                    }

                } );


            }

            catch (SelmevioException e) {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
        }

        Trace.exiting(LOG_CLASS, "getContentRootUuid()", uuid);

        return uuid;
    }
    
    /**
     * Retrieve an instance of {@link Library} by its name.
     *
     * The system workspace is used here because a user or custom workspace
     * may not contain the library.
     *
     * @param p_libraryName
     * @return Library {@link Library} or null if it could not be found
     */
    private Library retrieveLibraryByName(final String p_libraryName)  {

        Library result = null;

        //Build xpath query for retrieving by name
        String xpathQuery = m_xpathBuilder.getLibraryByNameXpath(p_libraryName);

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "Searching for library by name with xpath " + xpathQuery);
        }

        //Retrieve the System workspace
        Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        QueryService queryService = WCMServiceManager.getService(QueryService.class);
        
        // Queries the system workspace, so the result does not depend on the caller's rights.
        result = (Library) queryService.executeWCMObjectQuery(systemWorkspace, xpathQuery, s_libraryQueryOptions);

        if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Retrieve library with name "+p_libraryName+" found library " + result);

        return result;

     }

    /**
     * Retrieve an instance of {@link Node} by its name.
     *
     * @param p_libraryName
     * @return Library {@link Node} or NULL if the library could not be found
     */
    private Node retrieveLibraryNodeByName(Workspace p_workspace, String p_libraryName) {

        Node result = null;

        //Build xpath query for retrieving by name
        String xpathQuery = m_xpathBuilder.getLibraryByNameXpath(p_libraryName);

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "Searching for library node by name with xpath " + xpathQuery);
        }

        //Run the xpath query
        QueryService queryService = WCMServiceManager.getService(QueryService.class);

        ResultIterator results = queryService.executeQuery(p_workspace, xpathQuery, QueryType.NODE, s_libraryQueryOptions);
        
        //If we received at least 1 result then return it
        if (results.hasNext()) {
        	// Only the first match is used; further matches are ignored.
        	result = (Node)results.next();
        }

        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "Retrieve library node with name "+p_libraryName+" found node " + result);
            
        return result;

    }

    /**
     * Retrieve an instance of {@link Library} by its unqiue id.
     *
     * The system workspace is used here because a user or custom workspace
     * may not contain the library.
     *
     * @param p_uuid
     * @return Library {@link Library} or null if it could not be found
     * @throws RepositoryException
     */
    private Library retrieveLibraryById(String p_uuid) throws ItemNotFoundException, RepositoryException {

        Library library = null;

        //Retrieve the system workspace to retrieve the library
        Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        //Retrieve the library node
        RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
        Node libraryNode = repositoryService.getNodeByUUID(systemWorkspace, p_uuid);

        //If we retrieved the library node, load it from the JCR
        if (libraryNode != null) {
            // The node is always read from the system workspace; callers apply any access checks.
            library = TransformerFactory.getTransformer(Library.class).implode(libraryNode);
        }


        return library;
    }

    /**
     * Retrieve an instance of {@link Library} by its absolute repository path.
     *
     * The system workspace is used here because a user or custom workspace
     * may not contain the library.
     *
     * @param p_path
     * @return Library {@link Library} or null if it could not be found
     */
    private Library retrieveLibraryByPath(String p_path) throws ItemNotFoundException, RepositoryException {

        //The library may exist in the cache!
        Library library = getLibraryCache().getLibraryByPath(p_path);

        // Unlike the name and id lookups, a loaded library is cached here without an enabled
        // check.
        if (library == null) {

            //Retrieve the system workspace
            Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

            //Retrieve the library node
            RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
            Node libraryNode = repositoryService.getNodeByAbsPath(systemWorkspace, p_path);

            if (libraryNode != null) {
                library = TransformerFactory.getTransformer(Library.class).implode(libraryNode);
            }

            //Now cache for future retrievals
            getLibraryCache().add(library);

        }


        return library;

    }

    /**
     * Retrieve all the uuid's of the libraries under the content root
     *
     * @return List {@link List}
     */
    private List<String>  retrieveLibraryIdsUnderContentRoot() {

        //Retrieve the xpath for retrieving all of the libraries parented by the content root
        String contentRootXpath = m_xpathBuilder.getLibrariesUnderContentRootXpath();


        QueryService queryService = WCMServiceManager.getService(QueryService.class);
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        //Request a list of current results, back in an iterator
        ResultIterator results = queryService.executeQuery(workspace, contentRootXpath, QueryType.IDENTITY_STRING, QueryOptions.DEFAULT_OPTIONS);

        // Null ids in the results are dropped. The list includes disabled libraries; readers
        // filter them.
        List<String> uuids = new ArrayList<String>(results.getSize());

        while (results.hasNext()) {
            String uuid = (String)results.next();
            if (uuid != null) uuids.add(uuid);
        }

        return uuids;

    }

    /**
     * Retrieve all libraries underneath the content root
     *
     * @return List {@link List}
     */
    private List<Library> retrieveLibrariesUnderContentRoot() {
        
        //Retrieve the xpath for retrieving all of the libraries parented by the content root
        String contentRootXpath = m_xpathBuilder.getLibrariesUnderContentRootXpath();


        QueryService queryService = WCMServiceManager.getService(QueryService.class);
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        //Request a list of current results
        ResultIterator results = queryService.executeQuery(workspace, contentRootXpath, QueryType.WCM_OBJECT, s_libraryQueryOptions);

        // Built with s_libraryQueryOptions, so results come back as Library objects.
        List<Library> libraries = new ArrayList<Library>(results.getSize());

        while (results.hasNext()) {
            Library library = (Library)results.next();
            if (library != null) libraries.add(library);
        }

        return libraries;

    }


    /**
     * Retrieve all the uuid's of the libraries that share the same virtual portal id
     *
     * @param p_vpId The unique id of the virtual portal
     * @return List {@link List}
     */
    private List<String>  retrieveLibraryIdsForVirtualPortal(String p_vpId)  {


        //Retrieve the xpath for retrieving all of the libraries of the virtual portal
        String contentRootXpath = m_xpathBuilder.getLibrariesForVirtualPortalXpath(p_vpId);

        // Looks up library ids for one virtual portal, using the system workspace.
        QueryService queryService = WCMServiceManager.getService(QueryService.class);
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        //Request a list of current results, back in an iterator
        ResultIterator results = queryService.executeQuery(workspace, contentRootXpath, QueryType.IDENTITY_STRING, QueryOptions.DEFAULT_OPTIONS);

        List<String> uuids = new ArrayList<String>();

        while (results.hasNext()) {
            String uuid = (String)results.next();
            if (uuid != null) uuids.add(uuid);
        }

        return uuids;
    }

    /**
     * Retrieve all the uuid's of the libraries parented by the given Node.
     *
     * @return List {@link List}
     */
    private List<String>  retrieveLibraryIdsByParentNode(Node p_node) {
         //Retrieve the xpath for retrieving all of the libraries parented by the node
        String parentXpath = m_xpathBuilder.getLibrariesByParentXpath(p_node.getUUID(), p_node.getNodeType().getName());

        QueryService queryService = WCMServiceManager.getService(QueryService.class);
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        //Request a list of current results, back in an iterator
        ResultIterator results = queryService.executeQuery(workspace, parentXpath, QueryType.IDENTITY_STRING, QueryOptions.DEFAULT_OPTIONS);

        List<String> uuids = new ArrayList<String>(results.getSize());

        while (results.hasNext()) {
            String uuid = (String)results.next();
            if (uuid != null) uuids.add(uuid);
        }

        return uuids;
    }


    /**
     * Retrieve the builder of XPath strings for Library related operations.
     * @return the xpath builder
     */
    public LibraryXPathBuilder getXPathBuilder() {

        return m_xpathBuilder;
    }

    public boolean hasFolderNode(Workspace workspace, Library library, String name) {

        Assert.NOT_NULL(workspace);
        Assert.NOT_NULL(library);

        boolean result = false;

        try {
            Node libraryNode = workspace.getNodeByUuid(library.getId());
            // Any failure, including a missing library node, is logged and reported as false.
            result = libraryNode.hasNode(name);
        } catch (Exception e) {
            s_log.warning(e.getMessage());
        }

        return result;
    }

    /**
     * Make a map of all of the foder names and their UUIDs associated with a library
     *
     * @param p_library
     * @return
     */
    private Map<String, String> createUIControlCache(final Library p_library) {

        Map<String, String> uiControls = new HashMap<String, String>();

        // The system library always gets an empty map. For other libraries, UI control folder node
        // names map to their UUIDs, looked up as administrator.
        if (!SystemLibraryUtils.getSystemLibrary().equals(p_library)) {

            try {
                PACService pacService = WCMServiceManager.getService(PACService.class);
                uiControls = (Map<String, String>) pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Map>() {

                    public Map runAsAdmin() throws Exception {

                        Map<String, String> uiControls = new HashMap<String, String>(8);

                        Iterator uiControlNodes = ServiceLayerManager.getCoreQueries().findUIControlFolderNodes(
                                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), p_library.getId());

                        Node node = null;

                        while (uiControlNodes != null && uiControlNodes.hasNext()) {
                            node = (Node) uiControlNodes.next();
                            uiControls.put(node.getName(), node.getUUID());

                        }

                        return uiControls;
                    }

                });

            } catch (SelmevioException ae) {
                s_log.log(Level.FINE, ae.getMessage(), ae);
            }

        }

        return uiControls;
    }

    public Map<String, String> getUIControls(Library p_library) {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Getting the UIControls for library: " + p_library.getName());
        }

        // The map is kept on the LibraryImpl instance, so p_library must be a LibraryImpl. An
        // empty map counts as built and is not recomputed.
        Map<String, String> uiControls = ((LibraryImpl)p_library).getUIControlCache();

        if (uiControls == null) {

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "UIControls not found, building cache");
            }

            uiControls = createUIControlCache(p_library);
            ((LibraryImpl)p_library).setUIControlCache(uiControls);

        } else {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "UIControls found in cache");
            }
        }

        return uiControls;
    }

    public void migrateAllLibrariesForInheritance() {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("LibraryServiceImpl", "migrateAllLibrariesForInheritance");
        }

        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        try {

            // Only enabled libraries accessible from the system workspace are migrated. A failure
            // on one library stops the loop for the rest.
            List<Library> libraries = getAllLibraries(workspace);

            Iterator<Library> itr = libraries.iterator();
            while (itr.hasNext()) {
                Library library = itr.next();

                migrateLibraryForInheritance(library);

                Map properties = library.getCapabilities();
                properties.put("security.inheritance", "TRUE");

                Node libraryNode = getLibraryNode(workspace, library.getName());

                LibraryServiceUtils.setLibraryCapabilities(properties, libraryNode);
                // The node is saved directly rather than in a unit of work. The cache entry is
                // then dropped so the next read sees the new capability.
                libraryNode.save();

                getLibraryCache().remove(library);

            }

        } catch (RepositoryException e) {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_ERROR_LOADING_LIBRARIES_1", new Object[] { e.getLocalizedMessage() });

            s_log.log(Level.SEVERE, message, e);

        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("LibraryServiceImpl", "migrateAllLibrariesForInheritance");
        }

    }

    public void migrateLibraryForInheritance(Library library) throws RepositoryException {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("LibraryServiceImpl", "migrateLibraryForInheritance", new Object[] { library });
        }
        final Map<Folder, Node> foldersToChange = new HashMap<Folder, Node>();

        Library p_library = library;

        Node libraryNode = getLibraryNode(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), p_library.getName());

        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "migrateLibraryForInheritance: Migrating library inheritance for library: " + p_library.getName());
        }


        // Missing folders are created first, then the full folder map is read back from the
        // library node.
        LibraryServiceUtils.ensureFolder(libraryNode, LibraryFolderStructure.UI_CONTROLS_FOLDER);

        //Retrieve the set of UI controls assocated with the folder node for this library
        Map<Folder, Node> createdUIFolders = LibraryServiceUtils.getFolderMap(libraryNode, LibraryFolderStructure.UI_CONTROLS_FOLDER);
        foldersToChange.putAll(createdUIFolders);

        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "migrateLibraryForInheritance: Got UI control folders for library: " + p_library.getName());
        }

        for (Folder rootFolder : LibraryFolderStructure.getLibraryFolders()) {

            LibraryServiceUtils.ensureFolder(libraryNode, rootFolder);

            Map<Folder, Node> createdFolders = LibraryServiceUtils.getFolderMap(libraryNode, rootFolder);

            foldersToChange.putAll(createdFolders);

        }

        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "migrateLibraryForInheritance: Got library folders for library: " + p_library.getName());
        }

        // Create the cross store transaction

        try {

            InlineTransactionStep folderBlockStep = InlineTransactionStep.getStep(new Callable() {
                public Object call() throws Exception {
                    Iterator<Folder> itr = foldersToChange.keySet().iterator();
                    Folder rootFolder = null;

                    while (itr.hasNext()) {
                        rootFolder = itr.next();

                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(Level.FINER, "migrateLibraryForInheritance: Setting inheritance and propagation block for folder: "
                                    + rootFolder.getName());
                        }

                        // The portal administrator is the principal for all role block changes in
                        // the migration.
                        PrincipalInformation pi = WCMServiceManager.getService(UserManagementService.class)
                                .getPortalAdministratorPrincipal();

                        // Folders whose parent name starts with the system folder name get
                        // propagation blocked; all others get it allowed. Every folder also gets
                        // inheritance and grant access allowed.
                        if (rootFolder.getParent() != null
                                && rootFolder.getParent().getName().startsWith(LibraryFolderStructure.SYSTEM_FOLDER.getName())) {
                            blockPropagation(foldersToChange.get(rootFolder).getUUID(), pi);
                        } else {
                            allowPropagation(foldersToChange.get(rootFolder).getUUID(), pi);
                        }

                        allowGrantAccessAndInheritance(foldersToChange.get(rootFolder).getUUID(), pi);
                    }

                    return null;
                }
            });

            UnitOfWork uow = UOWManager.createUnitOfWork();
            uow.add(folderBlockStep);

            uow.run();

        } catch (Exception e) {
            s_log.log(Level.SEVERE, "", e);
            throw new RepositoryException(e);
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("LibraryServiceImpl", "migrateLibraryForInheritance");
        }
    }

    /**
     * Handle callback event when a library node added. This will update the parent path cache just to provide
     * a faster look up for listing child nodes.
     * @param libraryId
     * @param parentPath
     */
    public void notifyLibraryAdded(String libraryId, boolean libraryEnabled, String parentPath) {

        //If we just added an enabled library then add its Id to the library cache
                if (libraryEnabled) getLibraryCache().addLibraryToParent(libraryId, parentPath);

    }

    /**
     * Handle callback event when a library node is modified. This will remove the library from the cache.
     * @param libraryId
     */
    public void notifyLibraryModified(String libraryId) {

        //Just clear the cached entry for this library, and if needed it
        //will be cached at the next retrieval
        Library library = getLibraryCache().getLibraryById(libraryId);
        // The library is only evicted; it is reloaded on the next lookup.
        if (library != null) getLibraryCache().remove(library);

    }

    /**
     * Update the library cache when the library is deleted.
     * @param libraryId
     */
    public void notifyLibraryRemoved(String libraryId, String parentPath) {

        //Get rid of the library from the library cache
        Library library = getLibraryCache().getLibraryById(libraryId);
        if (library != null) getLibraryCache().remove(library);

        //Now get rid of the cached library parent path entry
       getLibraryCache().removeLibraryFromParent(libraryId, parentPath);

       //When deleting a library the associated scoped items are also deleted
       ScopedItemFacade scopedItemFacade = new ScopedItemFacade();
       // Scoped items are deleted with the library, including when a saved library is merely
       // disabled.
       scopedItemFacade.deleteByLibraryId(libraryId);

    }

    public class LibraryCacheConnector {

            /**
            * Refresh the cache entries of a library after it has been saved.
            */
            public void clearLibraryFromCache(Library library) throws RepositoryException {

               // The name says "clear", but an enabled library is put back into both the library
               // cache and its parent's id list. A disabled library goes through
               // notifyLibraryRemoved instead, which also deletes the library's scoped items.
               // Saving a library as disabled therefore has that effect too.
               String parentPath = XPathUtil.getParentPath(library.getAbsoluteNodePath());

               //If the library is enabled then add it back to the cache
                if (library.isEnabled()) {

                    //Now lets add the library id to its parent cache entry!
                    getLibraryCache().addLibraryToParent(library.getId(), parentPath);

                    //Cache the library again!
                    getLibraryCache().add(library);
                }

                //Else not enabled so remove this entry
                else {

                    //When a library is not enabled then we should update the cache as its deleted
                    notifyLibraryRemoved(library.getId(), parentPath);
                }


                //Clear the render caches for the library
                RenderCacheUtil.clearRenderCaches(6, library);

                //Updating the library must clear entries out of the ObjectSummary cache!
                InternalContentService contentService = (InternalContentService)WCMServiceManager.getService(ContentService.class);
                // Every save through putLibrary or updateLibrary ends here. The render caches and
                // the object summary entry for the library are cleared. Then the system workspace
                // state is reset through a cast to com.ibm.icm.jcr.Workspace, so the system
                // workspace must be of that type or this throws ClassCastException.
                contentService.clearObjectSummaryFromCache(library.getId());

                //Finally clear the state of the system workspace.
                ((com.ibm.icm.jcr.Workspace)ServiceLayerManager.getWorkspaceManager().getSystemWorkspace()).clearState();

            }

    }

    /**
     * Dump the libraries in the cache to the log.
     */
    public void dumpLibraryCache() {

       getLibraryCache().dumpCache();

    }

    /**
     * Clear the library cache.
     */
    public void clearCache() {

        getLibraryCache().clear();

    }

    public boolean isSystemLibrary(Library library) {
        boolean retVal = false;
        String[] libCategories = library.getCategories();
        // Only the first category is compared with the system library category. A library with no
        // categories is never a system library.
        if (libCategories != null && libCategories.length > 0) {
            retVal = getSystemLibraryCategoryID().equals(libCategories[0]);
        }
        
        return retVal;
    }

    /**
     * Set all of the ACL information onto a library node(subtree)
     * @param acls map keyed by the ACL name with values containing the ACL, keys will be used to retrieve the controls within the libraries
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     */
    private void setLibraryACLs(Node libNode, Map<String, LibraryACL> acls) throws com.ibm.workplace.wcm.services.repository.RepositoryException {

        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Entering LibraryServiceImpl.setACL()");
        }
        // Each ACL key maps to a fixed node: the library node itself, or a UIControls folder.
        // getFolderNode creates a missing folder. Keys absent from the map leave that node's ACL
        // alone.
        String libraryUuid = libNode.getUUID();


        LibraryACL libraryAccess = acls.get("LIBRARY_ACCESS");
        LibraryACL componentAccess = acls.get("COMPONENT_ACCESS");
        LibraryACL contentAccess = acls.get("CONTENT_ACCESS");
        LibraryACL authoringTemplateAccess = acls.get("AUTHORING_TEMPLATE_ACCESS");
        LibraryACL presentationTemplateAccess = acls.get("PRESENTATION_TEMPLATE_ACCESS");
        LibraryACL siteFrameworkAccess = acls.get("SITE_FRAMEWORK_ACCESS");
        LibraryACL taxonomyAccess = acls.get("TAXONOMY_ACCESS");
        LibraryACL workflowAccess = acls.get("WORKFLOW_ACCESS");

        if (libraryAccess != null) {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "setting libraryAccess permission ... with editors =" + libraryAccess.getMembers("EDITOR"));
            setNodeACL(libNode, libraryAccess);
        }

        if (componentAccess != null) {
            setNodeACL(getFolderNode(libraryUuid, "UIControls/Component Library"), componentAccess);
        }

        if (contentAccess != null) {
            setNodeACL(getFolderNode(libraryUuid, "UIControls/Content"), contentAccess);
        }

        if (authoringTemplateAccess != null) {
            setNodeACL(getFolderNode(libraryUuid, "UIControls/Authoring Template"), authoringTemplateAccess);
        }

        if (presentationTemplateAccess != null) {
            setNodeACL(getFolderNode(libraryUuid, "UIControls/Presentation Template"), presentationTemplateAccess);
        }

        if (siteFrameworkAccess != null) {
            setNodeACL(getFolderNode(libraryUuid, "UIControls/Site Management"), siteFrameworkAccess);
        }

        if (taxonomyAccess != null) {
            setNodeACL(getFolderNode(libraryUuid, "UIControls/Taxonomy"), taxonomyAccess);
        }

        if (workflowAccess != null) {
            setNodeACL(getFolderNode(libraryUuid, "UIControls/Workflow"), workflowAccess);
        }


    }

    /**
     * Set ACL information from a LibraryACL object on a node
     *
     * @param node
     * @param libraryACL
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     */
    private void setNodeACL(Node node, LibraryACL libraryACL) throws com.ibm.workplace.wcm.services.repository.RepositoryException {

        String uuid = node.getUUID();


        //Action sets of the roles that do not inherit
        List<ActionSetI> nonInheritingArray = new ArrayList<ActionSetI>();
        
        //Action sets of the roles that do not propagate
        List<ActionSetI> nonPropagatingArray = new ArrayList<ActionSetI>();

        // PREDEFINED_ROLES holds parallel rows: role names in row 0 and their action sets in row
        // 1, matched by index.
        for (int i = 0; i < LibraryACL.PREDEFINED_ROLES[0].length; i++) {

            Set<PrincipalInformation> users = libraryACL.getMembers((String)LibraryACL.PREDEFINED_ROLES[0][i]);
            
            // A role whose member set is null keeps its current members; a non-null set replaces
            // them.
            if (users != null) {
                // PACService setNodeRoleMembers(nodeId, actionSet, members, sync)
                ActionSetI actionSet = (ActionSetI)LibraryACL.PREDEFINED_ROLES[1][i]; 
                List acPrincipals = WCMServiceManager.getService(PACService.class).convertPrincipalInformationsToACPrincipals(users);
                WCMServiceManager.getService(PACService.class).setNodeRoleMembers(uuid, actionSet, acPrincipals, false);
                if (s_log.isLoggable(Level.FINEST)) 
                        s_log.log(Level.FINEST, "Set access - actionSet: " + actionSet.getName() + ", users " + users);
                         
            }
            
            //add the non inheriting array if this is not inherit flag set in ACL
            if (libraryACL.isInherit((String)LibraryACL.PREDEFINED_ROLES[0][i]) == false) {
                // Inheritance and propagation blocks are computed for every role, including roles
                // whose members were left unchanged.
                nonInheritingArray.add((ActionSetI)LibraryACL.PREDEFINED_ROLES[1][i]);
            }
            
            //add the non propagating array if this is not propagating flag set in ACL
            if (libraryACL.isPropagate((String)LibraryACL.PREDEFINED_ROLES[0][i]) == false) {
                nonPropagatingArray.add((ActionSetI)LibraryACL.PREDEFINED_ROLES[1][i]);
            }

        }
        
        // Block inheritance for the roles that do not inherit
        WCMServiceManager.getService(PACService.class).blockInheritance(uuid, nonInheritingArray.toArray(new ActionSetI[nonInheritingArray.size()]));
        
        // Block propagation for the roles that do not propagate
        WCMServiceManager.getService(PACService.class).blockPropagation(uuid, nonPropagatingArray.toArray(new ActionSetI[nonPropagatingArray.size()]));
    }

    /**
     * Read the ACL information of a node
     * @param objectUuid the uuid of the node
     * @return the ACL of the node
     */
    private LibraryACL getNodeACL(String objectUuid) {

        LibraryACL librayACL = new LibraryACL();

        for (int i = 0; i < LibraryACL.PREDEFINED_ROLES[0].length; i++) {
            Set<PrincipalInformation> users = (Set<PrincipalInformation>) WCMServiceManager.getService(PACService.class)
                    .getPrincipalInformationsForId(objectUuid, (ActionSetI)LibraryACL.PREDEFINED_ROLES[1][i]);
            
            // Roles with no members are left out of the ACL. Inherit and propagate flags are set
            // for every role either way.
            if (users.isEmpty() == false) { 
                  librayACL.setMembers((String)LibraryACL.PREDEFINED_ROLES[0][i], users);
                  if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Retrieved access - role: " + LibraryACL.PREDEFINED_ROLES[0][i] + ", members: " + users );
            }else{
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Retrieved no users for access role: " + LibraryACL.PREDEFINED_ROLES[0][i]);
            }

            //set the inheriting based on if a action set is blocked
            librayACL.setInherit((String)LibraryACL.PREDEFINED_ROLES[0][i], WCMServiceManager.getService(PACService.class).isNodeInherited(
                    objectUuid, (ActionSetI)LibraryACL.PREDEFINED_ROLES[1][i]));

            //set the propagating based on if a action set is blocked
            librayACL.setPropagate((String)LibraryACL.PREDEFINED_ROLES[0][i], WCMServiceManager.getService(PACService.class).isNodePropagated(
                    objectUuid, (ActionSetI)LibraryACL.PREDEFINED_ROLES[1][i]));
        }

        
        return librayACL;

    }



    /**
     * Get a cache of all of the library ACL information
     * @param libraryUuid - the unique id of the library
     * @return cache map keyed by the ACL name with values containing the ACL information
     */
    public Map<String, LibraryACL> getLibraryACLs(String libraryUuid) {
        Map<String, LibraryACL> acls = new HashMap<String, LibraryACL>();

        //check if we actually have a root library node
        RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
        Node rootLibNode;
        try {
            // A library UUID that does not exist gives an empty map.
            rootLibNode = repositoryService.getNodeByUUID(libraryUuid);
            if (rootLibNode != null) {
               if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Loading library ACLs for library with uuid " + libraryUuid);

                acls.put("LIBRARY_ACCESS", getNodeACL(libraryUuid));

                // Reading ACLs can create missing UIControls folders as a side effect of
                // getFolderNode.
                acls.put("COMPONENT_ACCESS",
                    getNodeACL(getFolderNode(libraryUuid, "UIControls/Component Library").getUUID()));

                acls.put("CONTENT_ACCESS",
                    getNodeACL(getFolderNode(libraryUuid, "UIControls/Content").getUUID()));

                acls.put("AUTHORING_TEMPLATE_ACCESS",
                    getNodeACL(getFolderNode(libraryUuid, "UIControls/Authoring Template").getUUID()));

                acls.put("PRESENTATION_TEMPLATE_ACCESS",
                    getNodeACL(getFolderNode(libraryUuid, "UIControls/Presentation Template").getUUID()));

                acls.put("SITE_FRAMEWORK_ACCESS",
                    getNodeACL(getFolderNode(libraryUuid, "UIControls/Site Management").getUUID()));

                acls.put("TAXONOMY_ACCESS",
                    getNodeACL(getFolderNode(libraryUuid, "UIControls/Taxonomy").getUUID()));

                acls.put("WORKFLOW_ACCESS",
                    getNodeACL(getFolderNode(libraryUuid, "UIControls/Workflow").getUUID()));

            }

        } catch (ItemNotFoundException e) {
            // the library UUID does not exist
            s_log.log(Level.FINEST, "ItemNotFoundException caught", e);
        } catch (RepositoryException e) {
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.library.library", "ERROR_OCCURRED_RETRIEVING_LIBRARY_ACLS_O");
            s_log.log(Level.WARNING, msg, e);
        }
        return acls;
    }

    public boolean deleteLibrary(Library library) throws LockRetrievalException  {
        return deleteLibrary(library, false);
    }

    public boolean deleteLibrary(Library library, boolean suppressReport) throws LockRetrievalException  {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "Entering deleteLibrary() for library: " + library.getName());
        // Runs the delete task immediately and reports its result.
        DeleteTask deleteTask = new DeleteTask(library);
        deleteTask.setSuppressReport(suppressReport);
        boolean result = WCMServiceManager.getService(TaskService.class).runTask(deleteTask);
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "Exiting deleteLibrary() for library: " + library.getName() + ", with result: " + result);
        return result;
    }
    
    public boolean scheduleDeleteLibrary(Library library) {
        return scheduleDeleteLibraryTask(library) != null;
    }
    
    public Task scheduleDeleteLibraryTask(Library library) {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "Entering scheduleDeleteLibrary() for library: " + library.getName());
        // The library is marked deleted and saved without an event log entry before the task is
        // scheduled. A save failure is only logged, and the task is still scheduled.
        LibraryServiceUtils.setLibraryDeleted(library, true);
        try {
            WCMServiceManager.getService(LibraryService.class).putLibrary(
                        ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                        WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo(),  
                        library, false);
            ServiceLayerManager.getWorkspaceManager().clearWorkspaceCache();
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", e);
        } catch (CompositeRepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", e);
        } catch (DuplicateLibraryNameVPContextException e) {
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", e);
        }
        DeleteTask deleteTask = new DeleteTask(library);
        boolean result = WCMServiceManager.getService(TaskService.class).scheduleTask(deleteTask);
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "Exiting scheduleDeleteLibrary() for library: " + library.getName() + ", with result: " + result);
        // Returns the task only if it was scheduled, otherwise null.
        return result ? deleteTask : null;        
    }    

    public void lockLibrary(Library library) throws RepositoryException,ItemLockedException,LockNodeFailedException,LockRetrievalException {
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Retrieving Library node to lock for library: " + library.getTitle());
        // The lock is taken on the library node UUID, found by name in the system workspace.
        Node parent = WCMServiceManager.getService(LibraryService.class).getLibraryNode(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), library.getName());
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Attempting to lock library: " + library.getTitle());
        WCMServiceManager.getService(LockService.class).lock(
                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                new IdentityReference(parent.getUUID(), Library.class), true);
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Locking library: " + library.getTitle() + " succeeded");
    }

    public void unlockLibrary(Library library) throws RepositoryException,UnlockNodeFailedException,LockRetrievalException,ItemNotLockedException {
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Retrieving Library node to unlock for library: " + library.getTitle());
        // Unlocks the same identity that lockLibrary locks.
        Node parent = getLibraryNode(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), library.getName());
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Attempting to unlock library: " + library.getTitle());
        WCMServiceManager.getService(LockService.class).doUnlock(
                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                new IdentityReference(parent.getUUID(), Library.class), true);
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Unlocking library: " + library.getTitle() + " succeeded");
            
    }

	/**
	 * Imports libraries from a stream under the content root, renamed from p_newLibraryTitle.
	 * Libraries partly created by a failed import are renamed before the failure is reported.
	 */
	public Library[] importLibraryFromStream(final Workspace p_workspace,  InputStream p_inputStream, final String p_newLibraryTitle,
			final Locale p_newLibraryLocale, final boolean p_forceRename) throws RepositoryException,
			LibraryOperationFailException, DuplicatePathException, InvalidLibraryNameException {

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(LOG_CLASS, "importLibraryFromStream(p_workspace, p_inputStream, p_newLibraryTitle, p_newLibraryLocale)",
					new Object[] { p_workspace, p_inputStream, p_newLibraryTitle, p_newLibraryLocale

					});
		}

		Library[] libraries = null;

		try {

			PACService pacService = WCMServiceManager
					.getService(PACService.class);
			libraries = pacService.runAsPrivileged(new PrivilegedExceptionAction<Library[]>() {

						public Library[] run() throws Exception {

                            //validate library title
                            String libraryName = p_newLibraryTitle.toLowerCase(Locale.ENGLISH);
                            // The lower-cased title must be a valid name and must not already be
                            // taken, or nothing is imported.
                            validateLibraryName(libraryName);
                            
							//Ensure the library doesnt exist!
							if (libraryExists(libraryName) == true) {
								 throw new DuplicatePathException(p_newLibraryTitle);
							}

						    
						
							//Create the visitors required to preserve the parent library ID and set initial version info!
							LibraryIdVisitor idVisitor = new LibraryIdVisitor();
							VersionPropertyVisitor versionVisitor = new VersionPropertyVisitor();
							LocaleVisitor localeVisitor = new LocaleVisitor(p_newLibraryLocale);

							//Create the multiple library import visitor and inject the ID and version visitors here!
							MultipleLibraryImportVisitor libVisitor = new MultipleLibraryImportVisitor(p_newLibraryTitle, p_newLibraryLocale, p_forceRename);
							libVisitor.setNext(idVisitor);
                            idVisitor.setNext(versionVisitor);
							versionVisitor.setNext(localeVisitor);


							//Retrieve the content root
							Node contentRoot = p_workspace.getNodeByUuid(getContentRootUuid(p_workspace));

							RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

							try {

								//Import the stream
								repositoryService.importFromStream(contentRoot, p_inputStream, libVisitor);

							} catch (SerializationException e) {
								s_log.log(Level.SEVERE, e.getMessage(), e);

								// Libraries already created by the failed import are renamed, so
								// their names are freed.
								List<Library> faliledImportLibraries = Arrays.asList(libVisitor.getResultLibraries());
								fixFailedImportLibraries(faliledImportLibraries);

								throw new LibraryOperationFailException(e.getMessage(), faliledImportLibraries, e);

							}

							//now to post processing
							Library[] libraries = libVisitor.getResultLibraries();
							for (int i = 0; i < libraries.length; i++) {
								Library lib = libraries[i];

								try {

									// Each library is post-processed in turn. A failure renames
									// only that library and stops, leaving earlier ones imported.
									repositoryService.postImportLibrary(lib);
									repositoryService.updateSites();
								} catch (SerializationException e) {
									s_log.log(Level.SEVERE, e.getMessage(), e);

									List<Library> failedImportLibraries = new ArrayList<Library>(1);
									failedImportLibraries.add(lib);
									fixFailedImportLibraries(failedImportLibraries);

									throw new LibraryOperationFailException(e.getMessage(), failedImportLibraries, e);

								}
							}
							return libraries;
						} });
		} catch (MemberNotFoundException e) {
			// A missing member is logged at FINE, and the method returns null. Other privileged
			// action failures are rethrown.
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "", e);
		} catch (SelmevioException e) {
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, "", e);
			if (e instanceof DuplicatePathException) throw (DuplicatePathException) e;
			if (e instanceof LibraryOperationFailException) throw (LibraryOperationFailException) e;
			if (e.getCause() instanceof InvalidLibraryNameException) throw (InvalidLibraryNameException) e.getCause();
			throw new RepositoryException(e);
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(LOG_CLASS, "importLibraryFromStream(p_workspace, p_inputStream, p_newLibraryTitle, p_newLibraryLocale)",
					Arrays.toString(libraries));
		}

		return libraries;
	}

    public void validateLibraryName(String libraryName) throws InvalidLibraryNameException {
        
        // The error message uses the server default locale, not the caller's.
        boolean isValidName = IdentityControl.checkValidName(libraryName);

        if (isValidName == false) {
            String validationErrMsg = ResourceBundleUtils.getString("com.selmevio.util.miscbundle", "SERV_ERROR_CONTAINS_INVALID_CHAR", Locale.getDefault());
            throw new InvalidLibraryNameException(validationErrMsg);
        }

    }
	
	/**
	 * Post-processes each imported library and optionally rebuilds its event log.
	 */
	private void processImportedLibraries(List<Library> p_libraryList, boolean reconstructEventLog) throws LibraryOperationFailException {

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("LibraryServiceImpl", "processImportedLibraries", new Object[] { p_libraryList });
		}

		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

		Iterator<Library> libraryIterator = p_libraryList.iterator();
		boolean loggable = s_log.isLoggable(Level.FINE);

		for (Library library; libraryIterator.hasNext(); ) {
			library = libraryIterator.next();

			// Null entries are skipped. An unavailable service is logged and processing continues
			// with the next library.
			if (library != null) {
				if (loggable)
					s_log.log(Level.FINE, "Processing library: " + library + " -- " + library.getId());
				try {
					repositoryService.postImportLibrary(library);
					repositoryService.updateSites();

					if (reconstructEventLog) {
						if (loggable)
							s_log.log(Level.FINE, "Rebuilding event log for library: " + library);

						//A newly imported Library should initialise its EventLog
						JPAEventlogReconstructor.initializeLibrary(library);

						if (loggable)
							s_log.log(Level.FINE, "Event log rebuilt for library: " + library);
					}

					if (s_log.isLoggable(Level.FINE))
						s_log.log(Level.FINE, "Processing complete for library: " + library);
				}

				catch (SerializationException e) {
					// A serialization failure renames the failing library and stops, leaving
					// earlier ones processed.
					s_log.log(Level.SEVERE, e.getMessage(), e);

					List<Library> failedImportLibraries = new ArrayList<Library>(1);
					failedImportLibraries.add(library);
					fixFailedImportLibraries(failedImportLibraries);

					throw new LibraryOperationFailException(e.getMessage(), failedImportLibraries, e);

				} catch (WCMServiceUnavailableException e) {
					s_log.log(Level.SEVERE, e.getMessage(), e);
				}

			}

		}
		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting("LibraryServiceImpl", "processImportedLibraries");
		}
	}

	public List<Library> importLibraryCopiesFromStream(Workspace p_workspace, InputStream p_inputStream, Locale p_locale)
			throws RepositoryException, LibraryOperationFailException {

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("LibraryServiceImpl", "importLibraryCopiesFromStream", new Object[] { p_workspace, p_inputStream, p_locale });
		}

		// Unlike the pre-populated path, the event log of each imported copy is rebuilt here.
		List<Library> libraries = importPrePopulatedLibraryCopiesFromStream(p_workspace, p_inputStream, p_locale);

		//Update the libraries
		processImportedLibraries(libraries, true);

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting("LibraryServiceImpl", "importLibraryCopiesFromStream", libraries);
		}

		return libraries;
	}

	/**
	 * Imports library copies without post-processing. Callers decide whether to rebuild event
	 * logs.
	 */
	private List<Library> importPrePopulatedLibraryCopiesFromStream(Workspace p_workspace, InputStream p_inputStream, Locale p_locale)
			throws RepositoryException, LibraryOperationFailException {

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("LibraryServiceImpl", "importPrePopulatedLibraryCopiesFromStream", new Object[] { p_workspace, p_inputStream, p_locale });
		}

		//Create the library copy visitor
		GroupLibraryCopyVisitor libCopiesVisitor = new GroupLibraryCopyVisitor(p_locale);

		//Queue a pre-populated library property visitor
		PrePopulatedLibraryPropertyVisitor prepopulatedLibVisitor = new PrePopulatedLibraryPropertyVisitor();
		// The visitors run as a chain: library copy, pre-populated properties, project UUID,
		// version, and then locale when a locale is given.
		libCopiesVisitor.setNext(prepopulatedLibVisitor);

		ProjectUuidPropertyVisitor projectUuidPropVisitor = new ProjectUuidPropertyVisitor();
		prepopulatedLibVisitor.setNext(projectUuidPropVisitor);

		VersionPropertyVisitor versionVisitor = new VersionPropertyVisitor();
		projectUuidPropVisitor.setNext(versionVisitor);

		//Add a locale visitor if a locale is given
		if (p_locale != null)
			versionVisitor.setNext(new LocaleVisitor(p_locale));

		//Retrieve the content root
		Node contentRoot = p_workspace.getNodeByUuid(getContentRootUuid(p_workspace));

		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

		try {

			//Import the stream
			repositoryService.importCopyFromStream(p_workspace, contentRoot, p_inputStream, libCopiesVisitor);

		} catch (SerializationException e) {
			s_log.log(Level.SEVERE, e.getMessage(), e);

			// Libraries already created before the failure are renamed, then reported in the
			// exception.
			List<Library> libsToFix = libCopiesVisitor.getReturnLibraries();
			fixFailedImportLibraries(libsToFix);

			throw new LibraryOperationFailException(e.getMessage(), libCopiesVisitor.getReturnLibraries(), e);
		}

		List<Library> libraries = libCopiesVisitor.getReturnLibraries();

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting("LibraryServiceImpl", "importPrePopulatedLibraryCopiesFromStream", libraries);
		}
		return libraries;
	}

	/**
	 * Exports the libraries by id in one stream, using exportToStream rather than the copy form.
	 */
	public void exportGroupLibraryToStream(Workspace p_workspace, Library[] p_libraryArray, OutputStream p_outputStream)
			throws SerializationException {

		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

		String[] libraryIds = new String[p_libraryArray.length];
		for (int i = 0; i < p_libraryArray.length; i++) {
			libraryIds[i] = p_libraryArray[i].getId();
		}

		//Export Library to stream

		repositoryService.exportToStream(p_workspace, libraryIds, p_outputStream);

	}

	/**
	 * Single-library form of exportGroupLibraryToStream.
	 */
	public void exportLibraryToStream(Workspace p_workspace, Library p_library, OutputStream p_outputStream) throws SerializationException {

		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

		String[] libraryIds = new String[1];
		libraryIds[0] = p_library.getId();
		//Export Library to stream
		repositoryService.exportToStream(p_workspace, libraryIds, p_outputStream);

	}

	/**
	 * Copies the libraries under the content root. Each result gets its event log initialised and
	 * is added to the parent cache. This method does not check names for duplicates.
	 */
	public List<Library> copyLibraries(Workspace p_workspace, Library[] p_libraryArray, Locale p_locale)
			throws RepositoryException, LibraryOperationFailException {

		//Retrieve the content root
		Node contentRoot = p_workspace.getNodeByUuid(getContentRootUuid(p_workspace));

		//Create the library copy visitor
		GroupLibraryCopyVisitor libCopiesVisitor = new GroupLibraryCopyVisitor(p_locale);

		if (p_locale != null)
			libCopiesVisitor.setNext(new LocaleVisitor(p_locale));

		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

		String[] libraryIds = new String[p_libraryArray.length];
		for (int i = 0; i < p_libraryArray.length; i++) {
			libraryIds[i] = p_libraryArray[i].getId();
		}

		try {

			//Copy the libraries
			repositoryService.copyLibraries(p_workspace, libraryIds, contentRoot, libCopiesVisitor);

		} catch (SerializationException e) {
			s_log.log(Level.SEVERE, e.getMessage(), e);

			List<Library> libsToFix = libCopiesVisitor.getReturnLibraries();
			fixFailedImportLibraries(libsToFix);

			throw new LibraryOperationFailException(e.getMessage(), libCopiesVisitor.getReturnLibraries(), e);
		}

		List<Library> result = libCopiesVisitor.getReturnLibraries();

		VirtualPortalMappingService vpMappingService = WCMServiceManager.getService(VirtualPortalMappingService.class);
		VirtualPortalContext vpCtxt = vpMappingService.getVirtualPortalContext();

		Iterator<Library> importedLibIt = result.iterator();

		Library newLibVersion;
		while (importedLibIt.hasNext()) {
			newLibVersion = importedLibIt.next();

			//A newly copied Library should initialise its EventLog
			JPAEventlogReconstructor.initializeLibrary(p_workspace, newLibVersion, vpCtxt);
			notifyLibraryAdded(newLibVersion.getId(), newLibVersion.isEnabled(), XPathUtil.getParentPath(newLibVersion.getAbsoluteNodePath()));

		}

		return result;
	}

	public Library copyLibrary(Workspace p_workspace, Library p_sourceLibrary, String p_destLibName, Locale p_locale)
			throws RepositoryException, DuplicatePathException, InvalidLibraryNameException, LibraryOperationFailException {

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("LibraryServiceImpl", "copyLibrary", new Object[] { p_sourceLibrary, p_destLibName, p_locale });
		}

		// The lower-cased destination name must be valid and unused before any copy is attempted.
		String libraryName = p_destLibName.toLowerCase(Locale.ENGLISH);
		
        validateLibraryName(libraryName);
        
		if (libraryExists(libraryName) == true) {
			throw new DuplicatePathException(p_destLibName);
		}

		LocaleVisitor localeVisitor = new LocaleVisitor(p_locale);

		//Create a single library copy visitor
		final SingleLibraryCopyVisitor singleLibraryNodeVisitor = new SingleLibraryCopyVisitor(p_destLibName, p_locale);
		singleLibraryNodeVisitor.setNext(localeVisitor);

		Library result = null;

		try {

			// Permission level 2 on the source is checked with the caller's own ticket before the
			// copy runs as administrator.
			if (!WCMServiceManager.getService(PACService.class).hasPermission(p_sourceLibrary.getId(), p_workspace.getTicket(), 2)) {
				throw new AccessDeniedException("User: " + p_workspace.getTicket().getCredentials()
						+ " does not have editor access to the source library for library copy: " + p_sourceLibrary);
			}

			PACService authorizationService = WCMServiceManager.getService(PACService.class);

			result = authorizationService.runAsAdmin(new PrivilegedAdminExceptionAction<Library>() {
                public Library runAsAdmin() throws Exception {
                    
                    
                    //Retrieve the content root
                    Node contentRoot = p_workspace.getNodeByUuid(getContentRootUuid(p_workspace));
                    
                    RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

                    repositoryService.copyLibraries(p_workspace, new String[] { p_sourceLibrary.getId() }, contentRoot, singleLibraryNodeVisitor);
                    
                    //Retrieve the result from the visitor
                    Library newLibVersion = singleLibraryNodeVisitor.getResultLibrary();
                    
                    
                    //A newly copied Library should initialise its EventLog
                    VirtualPortalMappingService vpMappingService = WCMServiceManager.getService(VirtualPortalMappingService.class);
                    VirtualPortalContext vpCtxt = vpMappingService.getVirtualPortalContext();
                    
                    JPAEventlogReconstructor.initializeLibrary(p_workspace, newLibVersion, vpCtxt);
                    notifyLibraryAdded(newLibVersion.getId(), newLibVersion.isEnabled(), XPathUtil.getParentPath(newLibVersion.getAbsoluteNodePath()));
                    
                    return newLibVersion;
                    
                    
                }
            });

		}

		catch (SerializationException e) {
			s_log.log(Level.SEVERE, e.getMessage(), e);

			// The partial result library, if any, is renamed; fixFailedImportLibraries ignores a
			// null entry.
			List<Library> failedImportLibraries = new ArrayList<Library>();
			failedImportLibraries.add(singleLibraryNodeVisitor.getResultLibrary());
			fixFailedImportLibraries(failedImportLibraries);
			throw new LibraryOperationFailException(e.getMessage(), failedImportLibraries, e);

		} catch (WCMServiceUnavailableException e) {
			s_log.log(Level.SEVERE, e.getMessage(), e);

			List<Library> failedImportLibraries = new ArrayList<Library>();
			failedImportLibraries.add(singleLibraryNodeVisitor.getResultLibrary());
			fixFailedImportLibraries(failedImportLibraries);

			throw new LibraryOperationFailException(e.getMessage(), failedImportLibraries, e);

		} 

		catch (SelmevioException e) {
			s_log.log(Level.SEVERE, e.getMessage(), e);

			List<Library> failedImportLibraries = new ArrayList<Library>();
			failedImportLibraries.add(singleLibraryNodeVisitor.getResultLibrary());
			fixFailedImportLibraries(failedImportLibraries);

			throw new LibraryOperationFailException(e.getMessage(), failedImportLibraries, e);
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting("LibraryServiceImpl", "copyLibrary", result);
		}

		return result;
	}

	/**
	 * Same as exportGroupLibraryToStream but uses exportCopyToStream.
	 */
	public void exportLibraryCopiesToStream(Workspace p_workspace, Library[] p_libraryArray, OutputStream p_outputStream)
			throws SerializationException {

		String[] libraryIds = new String[p_libraryArray.length];
		for (int i = 0; i < p_libraryArray.length; i++) {
			libraryIds[i] = p_libraryArray[i].getId();
		}

		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

		repositoryService.exportCopyToStream(p_workspace, libraryIds, p_outputStream);

	}

	/**
	 * Single-library form of exportLibraryCopiesToStream.
	 */
	public void exportLibraryCopyToStream(Workspace p_workspace, Library p_library, OutputStream p_outputStream) throws SerializationException {

		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

		String[] libIds = new String[1];
		libIds[0] = p_library.getId();

		repositoryService.exportCopyToStream(p_workspace, libIds, p_outputStream);

	}

	public void outputDocumentListToStream(Workspace p_workspace, Library p_library, DocumentListWriter p_writer, Locale p_locale)
			throws IOException {

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(getClass().getName(), "outputDocumentListToStream", new Object[] { p_workspace, p_library, p_writer, p_locale,

			});
		}

		List<RepositoryColumn> commonColumns = new ArrayList<RepositoryColumn>(2);
		commonColumns.add(new RepositoryColumn("NAME"));
		commonColumns.add(new RepositoryColumn("LAST_MODIFIED_DATE"));

		// Live items carry three columns, adding workflow status; deleted items carry only name
		// and last modified date.
		List<RepositoryColumn> columns = new ArrayList<RepositoryColumn>(3);
		columns.addAll(commonColumns);
		columns.add(new RepositoryColumn("WORKFLOW_STATUS"));

		ObjectSummaryTransformer docListTransformer = new ObjectSummaryTransformer();

		//Ensure that the list of columns is set first
		docListTransformer.setResultsLibrary(p_library);
		docListTransformer.setColumns(columns);

		ObjectSummaryTransformer deletedDocsTransformer = new ObjectSummaryTransformer();

		//Ensure that the list of columns is set first
		deletedDocsTransformer.setResultsLibrary(p_library);
		deletedDocsTransformer.setColumns(commonColumns);

		p_writer.writeStartDocumentList(p_locale);

		// Types are written in exportAllTypes insertion order, which a LinkedHashSet preserves.
		for (Iterator<Class> iter = exportAllTypes.iterator(); iter.hasNext();) {

			Class clazz = iter.next();

			//Prepare the query to retrieve deleted objects
			XPathUtil.CmpExpr cmpExpr = XPathUtil.EXPR_EQ;

			// A classification path from the core queries is matched with LIKE; otherwise the WCM
			// class classification is matched exactly.
			String deletedQuery = ServiceLayerManager.getCoreQueries().getClassificationQueryValue(clazz);

			if (deletedQuery == null) {
				//Use the classification of the WCM class
				deletedQuery = DataLayerManager.getTransformerUtils().getClassificationForWCMClass(clazz);
			}

			else {
				//we must always use LIKE with classification paths!
				cmpExpr = XPathUtil.EXPR_LIKE;
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "Query for type :" + clazz);
				s_log.log(Level.FINEST, "Query for type classification :" + deletedQuery);
				s_log.log(Level.FINEST, "Query for type classification using compare expression :" + cmpExpr);

			}

			LibraryServiceUtils.writeDocumentItems(p_writer, clazz,
					ServiceLayerManager.getCoreQueries().findByType(p_workspace, p_library, clazz, docListTransformer, "jcr:uuid",
							WorkflowStatusSelector.selectAll()),
					ServiceLayerManager.getCoreQueries().findDeletedByClassification(p_workspace, p_library, deletedQuery, cmpExpr,
							deletedDocsTransformer),
					p_locale);

			//Clear any results to assist with garbage collection
			docListTransformer.getQueryResultListener(p_workspace).clear();
			// Results are cleared after each type, so only one type's results are held at a time.
			deletedDocsTransformer.getQueryResultListener(p_workspace).clear();

		}

		//Finish up!
		p_writer.writeEndDocumentList();

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(getClass().getName(), "outputDocumentListToStream");
		}

	}

	/**
	 * Same output as outputDocumentListToStream, limited to items modified or deleted since
	 * p_date.
	 */
	public void outputDocumentListModifiedSinceToStream(Workspace p_workspace, Library p_library, Date p_date, DocumentListWriter p_writer,
			Locale p_locale) throws IOException {

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(getClass().getName(), "outputDocumentListModifiedSinceToStream", new Object[] { p_workspace, p_library, p_date, p_writer,
					p_locale,

			});
		}

		List<RepositoryColumn> commonColumns = new ArrayList<RepositoryColumn>(2);
		commonColumns.add(new RepositoryColumn("NAME"));
		commonColumns.add(new RepositoryColumn("LAST_MODIFIED_DATE"));

		List<RepositoryColumn> columns = new ArrayList<RepositoryColumn>(3);
		columns.addAll(commonColumns);
		columns.add(new RepositoryColumn("WORKFLOW_STATUS"));

		ObjectSummaryTransformer docListTransformer = new ObjectSummaryTransformer();

		//Ensure that the list of columns is set first
		docListTransformer.setResultsLibrary(p_library);
		docListTransformer.setColumns(columns);

		ObjectSummaryTransformer deletedDocTransformer = new ObjectSummaryTransformer();

		//Ensure that the list of columns is set first
		deletedDocTransformer.setResultsLibrary(p_library);
		deletedDocTransformer.setColumns(commonColumns);

		ObjectSummaryTransformer modifiedDocTransformer = new ObjectSummaryTransformer();

		//Ensure that the list of columns is set first
		modifiedDocTransformer.setResultsLibrary(p_library);
		modifiedDocTransformer.setColumns(commonColumns);

		p_writer.writeStartDocumentList(p_locale);

		for (Iterator<Class> iter = exportAllTypes.iterator(); iter.hasNext();) {

			Class clazz = iter.next();

			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST, "Query for type :" + clazz);

			LibraryServiceUtils.writeDocumentItems(p_writer, clazz,
					ServiceLayerManager.getCoreQueries().findDocumentsModifiedSince(p_workspace, p_library, p_date, docListTransformer, clazz,
							WorkflowStatusSelector.selectAll()),
					ServiceLayerManager.getCoreQueries().findAllDeletedIdsDeletedSince(p_workspace, p_library, p_date, null, clazz,
							deletedDocTransformer),
					p_locale);

			//Clear any results to assist with garbage collection
			docListTransformer.getQueryResultListener(p_workspace).clear();
			deletedDocTransformer.getQueryResultListener(p_workspace).clear();
			modifiedDocTransformer.getQueryResultListener(p_workspace).clear();

		}

		//Finish up!
		p_writer.writeEndDocumentList();

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(getClass().getName(), "outputDocumentListModifiedSinceToStream");
		}

	}

	/**
	 * Same output as outputDocumentListToStream, limited to items modified or deleted between the
	 * two dates.
	 */
	public void outputDocumentListModifiedBetweenToStream(Workspace p_workspace, Library p_library, Date p_startDate, Date p_endDate,
			DocumentListWriter p_writer, Locale p_locale) throws IOException {

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(getClass().getName(), "outputDocumentListModifiedBetweenToStream", new Object[] { p_workspace, p_library, p_startDate,
					p_endDate, p_writer, p_locale,

			});
		}

		List<RepositoryColumn> commonColumns = new ArrayList<RepositoryColumn>(2);
		commonColumns.add(new RepositoryColumn("NAME"));
		commonColumns.add(new RepositoryColumn("LAST_MODIFIED_DATE"));

		List<RepositoryColumn> columns = new ArrayList<RepositoryColumn>(3);
		columns.addAll(commonColumns);
		columns.add(new RepositoryColumn("WORKFLOW_STATUS"));

		ObjectSummaryTransformer docListTransformer = new ObjectSummaryTransformer();

		//Ensure that the list of columns is set first
		docListTransformer.setResultsLibrary(p_library);
		docListTransformer.setColumns(columns);

		ObjectSummaryTransformer deletedDocTransformer = new ObjectSummaryTransformer();

		//Ensure that the list of columns is set first
		deletedDocTransformer.setResultsLibrary(p_library);
		deletedDocTransformer.setColumns(commonColumns);

		ObjectSummaryTransformer modifiedDocTransformer = new ObjectSummaryTransformer();

		//Ensure that the list of columns is set first
		modifiedDocTransformer.setResultsLibrary(p_library);
		modifiedDocTransformer.setColumns(commonColumns);

		p_writer.writeStartDocumentList(p_locale);

		for (Iterator<Class> iter = exportAllTypes.iterator(); iter.hasNext();) {

			Class clazz = iter.next();

			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST, "Query for type :" + clazz);

			LibraryServiceUtils.writeDocumentItems(p_writer, clazz,
					ServiceLayerManager.getCoreQueries().findDocumentsModifiedBetween(p_workspace, p_library, p_startDate, p_endDate,
							docListTransformer, clazz, WorkflowStatusSelector.selectAll()),
					ServiceLayerManager.getCoreQueries().findAllDeletedIdsDeletedBetween(p_workspace, p_library, p_startDate, p_endDate, null,
							clazz, deletedDocTransformer),
					p_locale);

			//Clear any results to assist with garbage collection
			docListTransformer.getQueryResultListener(p_workspace).clear();
			deletedDocTransformer.getQueryResultListener(p_workspace).clear();
			modifiedDocTransformer.getQueryResultListener(p_workspace).clear();

		}

		//Finish up!
		p_writer.writeEndDocumentList();

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(getClass().getName(), "outputDocumentListModifiedBetweenToStream");
		}

	}
	
    /**
     * Compares the fully qualified class name with the three names registered in the static
     * initialiser.
     */
    @Override
    public boolean isSystemItem(String itemClass) {
        return s_systemLibraryItems.contains(itemClass);
    }

	/**
	 * This method will be called when any of the library import operations fail. It will fix up the failed library item(s)
	 * @param failedLibraries
	 */
	private void fixFailedImportLibraries(List failedLibraries) {
		for (int i=0; i < failedLibraries.size(); i++) {
			Library library = (Library)failedLibraries.get(i);
			
			// Entries that are null or have a blank id are skipped.
			if (library != null && library.getId() != null && !library.getId().trim().equals("")) {
				
				if (s_log.isLoggable(Level.FINE))
					s_log.log(Level.FINE, "fixing failed imported library :" + library.getName());
				
				//Fix the library title and name
				Date currentTime = new Date();
				// The new name is the old name, then "- import failed - ", then the current time
				// in Date.toString form. The original name is freed for another attempt.
				String newLibName = library.getName()+"- import failed - "+currentTime.toString();
				
				library.setName(newLibName);
				library.setTitle(newLibName);
				
				//Save the renamed library
				try {
					// Saved as the portal administrator in the system workspace without an event
					// log entry. Failures are logged, and the next library is still processed.
					putLibrary(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), WCMServiceManager.getService(UserManagementService.class).getPortalAdministratorPrincipal(), library, false);
				}
				catch (MemberNotFoundException ex) {
					s_log.log(Level.SEVERE, ex.getMessage(), ex);
				} catch (UserManagementRepositoryException ex) {
					s_log.log(Level.SEVERE, ex.getMessage(), ex);
				} catch (RepositoryException ex) {
					s_log.log(Level.SEVERE, ex.getMessage(), ex);                
				} catch (CompositeRepositoryException e) {
					s_log.log(Level.SEVERE, e.getMessage(), e);
				} catch (DuplicateLibraryNameVPContextException e) {
					s_log.log(Level.SEVERE, e.getMessage(), e);

				}	
			}
			
			 
		}
		
	}

	/**
	 * Nothing to release.
	 */
	public void destroy() {
		
	}

	/**
	 * Always true.
	 */
	public boolean isAvailable() {
	
		return m_available;
	}
	
    /**
     * Lazy initialisation of library cache connector.
     *
     * @return the library cache connector
     */
    LibraryCacheConnector getLibraryCacheConnector() {

        // Created on first use. The synchronized initialiser rechecks the field before creating
        // one.
        if (m_libraryCacheConnector == null) initialiseLibraryCacheConnector();

        return m_libraryCacheConnector;
    }

    /**
     * Create the library cache connector if it has not been created yet.
     *
     */
   private synchronized void initialiseLibraryCacheConnector() {

        if (m_libraryCacheConnector == null) m_libraryCacheConnector = new LibraryCacheConnector();

    }
   
   /**
    * Replaces the connector used by putLibrary and updateLibrary after each save.
    */
   public void setLibraryCacheConnector( LibraryCacheConnector libraryCacheConnector){
       m_libraryCacheConnector = libraryCacheConnector;
   }
	
}
