package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.MenuEvaluator;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.ReportTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.report.ReportServiceUtils;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;

/**
 * Utility class for executing core queries. This class is intended for internal use only.
 */
public class CoreQueries {

    private Logger s_logger = WCMLogger.getLogger(CoreQueries.class);

    private QueryService s_queryService = (QueryService) WCMServiceManager.getService(QueryService.class);
    private ReportTransformer s_reportTransformer = new ReportTransformer();
    private MenuEvaluator s_menuEvaluator = new MenuEvaluator();


    /**
     * Cache from a node type for which a DCM object's direct ancestor is to be fetched to the corresponding parent node
     * types. The key being type name in String and the value being the corresponding parent types. Defaults
     * to webFolder if no mapping specified.
     */
    private Map<String, String[]> s_parentNodeTypes = new HashMap<String, String[]>(4);


    /**
     * Find the workflow action ID by name in the given library.
     *
     * @param p_library the library in which to find the action
     * @param p_actionPath the action name
     * @return the action ID or null if not found
     */
    public IdentityReference getWorkflowActionIdentityReference(final Workspace p_workspace,
                                                               final Library p_library, final String p_actionPath)
    {
        return getIdentityReferenceByNameNonRecursive(p_workspace, p_library, WorkflowAction.class, p_actionPath);
    }


    public List<IdentityReference> findWorkflowStageIdsByWorkflow(final Workspace p_workspace, final String p_workflowID)
    {
        // This stays the shared immutable empty list when the workflow has no stages or the lookup
        // fails, so callers must not add to the result.
        List<IdentityReference> retVal = Collections.emptyList();
        try {
            RepositoryService jcrService =
                (RepositoryService) WCMServiceManager.getService(RepositoryService.class);
            Node workflow = jcrService.getNodeByUUID(p_workspace, p_workflowID);

            // The cast to the repository-specific Property gives access to getStrings() for the
            // multi-valued stage list.
            com.ibm.icm.jcr.Property stages =
                (com.ibm.icm.jcr.Property) workflow.getProperty("ibmcontentwcm:workflowStages");
            String[] stagesStr = stages.getStrings();

            if ( stagesStr != null && stagesStr.length > 0 )
            {
                retVal = new ArrayList<IdentityReference>( stagesStr.length );
                // Stage references keep the order they have in the workflowStages property.
                for ( int i = 0; i < stagesStr.length; i++  )
                {
                    retVal.add( new IdentityReference(stagesStr[i], WorkflowStage.class) );
                }
            }
        }
        catch ( ItemNotFoundException inf )
        {
            s_logger.log(Level.FINE,
                         ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                "REPOSITORY_RETRIEVAL_FAILED", new Object[]{inf}));
        }
        catch ( RepositoryException rex )
        {
            s_logger.log(Level.FINE,
                         ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                "REPOSITORY_RETRIEVAL_FAILED", new Object[]{rex}));
        }

        return retVal;
    }

    /**
     * Find the latest n reports of given type.
     *
     * @param p_type the report type
     * @param p_lastN the maximum number of last reports to find, -1 for all
     * @param p_library the library for which to execute query
     * @return an iterator over the reports
     */
    public Iterator findLatestReportsByCategory(final Workspace p_workspace,
                                                final String p_type, final Library p_library,
                                                final int p_lastN)
    {

        final StringBuilder relativePath = new StringBuilder(90);

        relativePath.append(ReportServiceUtils.getReportsFolderPath(p_library, p_type));
        // The path built here is relative to the library. It is used both to check that the folder
        // exists and to look up the folder id.
        String reportPath = relativePath.toString();
        // check whether web folder exist
        if (!((LibraryService) WCMServiceManager.getService(LibraryService.class))
            .hasFolderNode(p_workspace, p_library, reportPath))
        {
            return Collections.emptyList().iterator();
        }
        // get the report folder id
        String rootPath = p_library.getFolderId(reportPath);

        Iterator retVal = null;

        // A null folder id or a p_lastN of 0 both yield an empty iterator.
        if ((rootPath != null) && (p_lastN != 0))
        {

            String webFolderId = "ibmcontentwcm:webFolder";

            // Report entries are web folders under the report folder, ordered by jcr:created.
            final String queryString =
                RepositoryXPathBuilder.queryByJCRType(rootPath,
                                                      webFolderId,
                                                      webFolderId,
                                                      "jcr:created",
                                                      false,
                                                      false);

            // -1 means no limit, so results are paged lazily. Any other value caps the query
            // result count.
            if (p_lastN == -1)
            {
                retVal =
                    new PagingIterator(p_workspace, queryString, s_reportTransformer);
            }
            else
            {
                final CustomQueryOptions queryOptions = new CustomQueryOptions();
                queryOptions.setTransformer(new ReportTransformer());
                queryOptions.setMaxResult(p_lastN);
                retVal =
                    s_queryService.executeQuery(p_workspace, queryString, QueryType.WCM_OBJECT, queryOptions);
            }

        }
        else
        {

            retVal = Collections.emptyList().iterator();

        }

        return retVal;

    }

    /**
     * Find the id of the parent item of the specified node. Returns null if no parents (ie. if root)
     *
     * @param p_id id of the component to retrieve the parent
     * @return IdentityReference of the parent node
     */
    public IdentityReference getParentId(final Workspace p_workspace, final IdentityReference p_id)
    {

        IdentityReference retVal = null;

        try {
            Node node = p_workspace.getNodeByUuid( DataLayerManager.getTransformerUtils().explodeIdentityReference(p_id) );
            // For the root node, JCR getParent() throws ItemNotFoundException, which is a
            // RepositoryException. That case, and an unknown id, end in the catch and return null.
            node = (Node) node.getParent();
            retVal = DataLayerManager.getTransformerUtils().implodeIdentityReference(node);
        } catch ( RepositoryException rex ) {
            s_logger.log(Level.FINE,
                         ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                "REPOSITORY_RETRIEVAL_FAILED", new Object[]{rex}));
        }

        return retVal;
    }

    /**
     * Find the id of the parent item of the specified node. Returns null if no parents (ie. if root)
     *
     * @param p_id id of the component to retrieve the parent
     * @return IdentityReference of the parent node
     */
    public IdentityReference getParentId(final Workspace p_workspace, final String p_id)
    {
        IdentityReference retVal = null;

        try {
            Node node = p_workspace.getNodeByUuid( p_id );
            // As in the other overload, a root node or an unknown id leads to the catch and a null
            // result.
            node = (Node) node.getParent();
            retVal = DataLayerManager.getTransformerUtils().implodeIdentityReference(node);
        } catch ( RepositoryException rex ) {
            s_logger.log(Level.FINE,
                         ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                "REPOSITORY_RETRIEVAL_FAILED", new Object[]{rex}));
        }

        return retVal;
    }

    /**
     * Find the id of the parent item of the specified node. Returns null if no parents (ie. if root)
     *
     * @param p_id id of the component to retrieve the parent
     * @return the UUID of the parent node
     */
    public String getParentIdString(final Workspace p_workspace, final String p_id)
    {
        String retVal = null;

        try
        {
            Node node = p_workspace.getNodeByUuid(p_id);
            node = (Node)node.getParent();
            // The parent must be referenceable. Otherwise getUUID() throws
            // UnsupportedRepositoryOperationException, which is a RepositoryException, and null is
            // returned.
            retVal = node.getUUID();
        }
        catch (RepositoryException rex)
        {
            s_logger.log(Level.FINE,
                         ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                "REPOSITORY_RETRIEVAL_FAILED", new Object[]{rex}));
        }

        return retVal;
    }

    /**
     * Look up the allowed parent node types for given DCM object type.
     *
     * @param p_type the object type
     * @return When specified, the corresponding parent node types; default to webFolder otherwise. Never <code>
     * null</code>.
     */
    public String[] getParentNodeTypes(String p_type)
    {
        // A mapped array is returned as stored, so callers must not modify it. The default array
        // is freshly built on each call.
        String[] retVal = s_parentNodeTypes.get(p_type);
        if (retVal == null)
        {
            retVal = new String[]{ "ibmcontentwcm:webFolder" };
        }

        return retVal;
    }


    /**
     * Gets an iterator that iterates over the ContentLink IDs to the given Content.
     *
     * @param p_contentID the content ID referenced by the links.
     * @return an iterator with the found link references
     */
    public Iterator<IdentityReference> findContentLinkIds(final Workspace p_workspace,
                                                          final IdentityReference p_contentID)
    {
        final String queryString =
            RepositoryXPathBuilder.queryContentLinks(DataLayerManager.getTransformerUtils()
                                                         .explodeIdentityReference(p_contentID));
        return executeIdsQueryForKnownResultType(p_workspace, queryString, ContentLink.class);
    }

    /**
     * Finds the ContentLink ids whose links belong to the given site area.
     */
    public Iterator<IdentityReference> findContentLinkIdsBySiteArea(final Workspace p_workspace,
                                                                    final IdentityReference p_siteAreaId)
    {
            final String queryString =
            RepositoryXPathBuilder.queryContentLinksBySiteArea(DataLayerManager.getTransformerUtils()
                                                                  .explodeIdentityReference(p_siteAreaId));
            return executeIdsQueryForKnownResultType(p_workspace, queryString, ContentLink.class);
    }

    /**
     * Finds IdentityReferences of all ancestors (parent intermediate content parent ... web folders etc) of the given
     * IdentityReference.
     *
     * @param p_idRef IdentityReference
     * @return List of IdentityReferences
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     */
    public List<IdentityReference> findAncestorIds(final Workspace p_workspace, final IdentityReference p_idRef)
        throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        // This is replaced in the uncached branch by a list sized from the parent iterator.
        List<IdentityReference> retVal = new ArrayList<IdentityReference>( 10 );
        try
        {
            final String absPath = AbsPathCache.getPath(p_idRef.getID());
            if ( absPath != null )
            {
                if ( s_logger.isLoggable(Level.FINEST) )
                    s_logger.log(Level.FINEST, "findAncestor Ids abs path found, abspath = " + absPath);

                // The parent paths of absPath. Each one is looked up in the cache, and any that
                // miss are resolved in one repository call afterwards.
                String[] legalParents = DataLayerManager.getJCRDataUtils().getParentPaths(false, absPath);
                List missedPaths = new ArrayList(10);
                //try to find the absPath in the cache and construct retVal
                for ( int i = 0; i < legalParents.length; i++ )
                {
                    String oneId = AbsPathCache.getID(legalParents[i]);
                    if ( oneId != null )
                    {
                        //we know the node type when we found the absPath in cache
                        //we do not use the ID to see its type, instead we know the type of the node given by us
                        Class typeClass = p_idRef.getTypeClass();
                        // The ancestor type comes from the type of p_idRef, not from the cached
                        // node. Site areas, content and content links all have site-area parents,
                        // and a portal page has portal-page parents. Folder-saveable types map to
                        // Folder, and any other type keeps p_idRef's own class.
                        if ( p_idRef.getType().equals(SiteArea.class.getName()) ||
                             p_idRef.getType().equals(Content.class.getName()) ||
                             p_idRef.getType().equals(ContentLink.class.getName()) )
                        {
                            typeClass = SiteArea.class;
                        }
                        else if ( p_idRef.getType().equals(PortalPage.class.getName()) )
                        {
                            typeClass = PortalPage.class;
                        }
                        else if ( p_idRef.getType().equals(Category.class.getName()) )
                        {
                            //the first parent path of a category is its taxonomy
                            typeClass = ( i == 0 ) ? Taxonomy.class : Category.class;
                        }
                        //it is a folder but the type could be different from p_idRef type
                        else if ( DomainLayerManager.getFolderUtils().canSaveInFolder(typeClass) )
                        {
                            typeClass = Folder.class;
                        }
                        IdentityReference idRef = new IdentityReference(oneId, typeClass);
                        retVal.add(idRef);
                    }
                    else
                    {
                        //we have got a missed absPath
                        missedPaths.add(legalParents[i]);
                    }
                }

                if ( s_logger.isLoggable(Level.FINEST) )
                    s_logger.log(Level.FINEST, "findAncestor found IDs = " + retVal + " missed paths = " + missedPaths);

                // Ids found in the repository are appended after all ids that came from the cache.
                // When any path misses the cache, the order of this list is therefore not the
                // order of legalParents.
                if ( missedPaths.isEmpty() == false )
                {
                    RepositoryService jcrService = (RepositoryService)WCMServiceManager.getService(RepositoryService.class);
                    //missed absPath found so we ask the repository to get the ID
                    Iterator itr = jcrService.getNodesByAbsPath(p_workspace, (String[])missedPaths.toArray(new String[missedPaths.size()]));
                    while ( itr.hasNext() )
                    {
                        Node oneNode = (Node)itr.next();
                        // Storing each resolved path means a later call for the same item can take
                        // the cached branch for these ancestors.
                        AbsPathCache.put(p_workspace, oneNode.getPath(), oneNode.getUUID());
                        IdentityReference idRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(oneNode);
                        retVal.add(idRef);
                    }
                }
            }
            else
            {
                //absPath is not cached, walk up the parents in the repository
                Node node = p_workspace.getNodeByUuid( DataLayerManager.getTransformerUtils().explodeIdentityReference(p_idRef) );
                // The node's own path is cached under its id, so the next call for this reference
                // takes the cached branch above.
                AbsPathCache.put(p_workspace, node.getPath(), p_idRef.getID());
                NodeIterator nodes = DataLayerManager.getJCRDataUtils().getParentsUpToWebFolder( node, false, false, false );
                retVal = new ArrayList<IdentityReference>( (int) nodes.getSize() );
                while( nodes.hasNext() )
                {
                    Node ancestorNode = nodes.nextNode();
                    AbsPathCache.put(p_workspace, ancestorNode.getPath(), ancestorNode.getUUID());
                    IdentityReference idRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(ancestorNode);
                    retVal.add(idRef);
                }
            }
        }
        catch ( RepositoryException rex )
        {
            throw new com.ibm.workplace.wcm.services.repository.RepositoryException(
                        ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                               "REPOSITORY_RETRIEVAL_FAILED", new Object[]{rex}),
                        rex);
        }

        if ( s_logger.isLoggable(Level.FINEST) )
            s_logger.log(Level.FINEST, "findAncestor finally all the IDs found = " + retVal);

        return retVal;
    }

    /**
     * Returns the ancestor objects of p_idRef, from the parent up to the web folder, using
     * AbsPathCache and the content object cache where possible. Repository failures are rethrown
     * as the WCM RepositoryException.
     */
    public List<Controllable> findAncestors(final Workspace p_workspace, final IdentityReference p_idRef)
        throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        if ( s_logger.isLoggable(Level.FINEST) )
            s_logger.log(Level.FINEST, "Entering findAncestors(): p_idRef " + p_idRef);

        //placeholder for parents not found in the object cache
        final Object s_nodeFiller = new Object();

        List retVal = new ArrayList(10);

        RenderService renderService  = (RenderService) WCMServiceManager.getService(RenderService.class);
        InternalContentService service =
            (InternalContentService) WCMServiceManager.getService(ContentService.class);

        try
        {
            String absPath = AbsPathCache.getPath(p_idRef.getID());

            if ( s_logger.isLoggable(Level.FINEST) )
                s_logger.log(Level.FINEST, "findAncestors(): absPath: " + absPath);

            // An empty cached path is treated like a missing one, so the ancestors are walked in
            // the repository.
            if (absPath != null && absPath.length() > 0)
            {
                String[] parentsPaths = DataLayerManager.getJCRDataUtils().getParentPaths(false, absPath);
                //ids of the parents missing from the object cache
                List missedParentsIds = new ArrayList(10);
                //a map to record the position of the missed parents in the retVal, the key is the full id
                //for a missed parent, we need to replace the Object where it has been used to take a place
                Map missedParentsIndexes = new HashMap(10);

                for ( int i = 0; i < parentsPaths.length; i++ )
                {
                    String oneParentId = AbsPathCache.getID(parentsPaths[i]);
                    if ( oneParentId != null )
                    {
                        // The id is resolved through the render service before the object-cache
                        // lookup, so both the cache and the batch fetch below use the resolved id
                        // rather than the one stored in AbsPathCache.
                        String oneParentPId = renderService.resolveReference(oneParentId);
                        Controllable parentObj = service.getFromCache(oneParentPId);
                        if ( parentObj != null )
                            retVal.add(parentObj);
                        else
                        {
                            //take a place so to not mess up with index
                            retVal.add(s_nodeFiller);
                            //put the full ID in the missed parents list
                            missedParentsIds.add(oneParentPId);
                            //record the mapping of full id to index, for later on object replacement
                            missedParentsIndexes.put(oneParentPId, i);
                            if ( s_logger.isLoggable(Level.FINEST) )
                                s_logger.log(Level.FINEST, "findAncestors(): missed parent with id: " + oneParentPId + ", added at position: " + i);
                        }
                    }
                    else
                    {
                        // A path not in AbsPathCache is read from the repository and cached. The
                        // item is loaded immediately, in place, so its index still matches i.
                        Node jcrNode = ((RepositoryService) WCMServiceManager.getService(RepositoryService.class))
                                        .getNodeByAbsPath(p_workspace, parentsPaths[i]);
                        String id = jcrNode.getUUID();
                        AbsPathCache.put(p_workspace, jcrNode.getPath(), id);
                        //get content from content service
                        retVal.add(service.get(switchNodeForProjects(jcrNode), true));
                    }
                }

                if ( s_logger.isLoggable(Level.FINEST) )
                    s_logger.log(Level.FINEST, "findAncestors(): number of missed parents: " + missedParentsIds.size());

                if ( missedParentsIds.isEmpty() == false )
                {
                    // All parents missing from the object cache are fetched in one batch call
                    // instead of one call per parent.
                    Iterator missedObjects = service.getControllablesByUUID(DefaultWorkspaceRetriever.get(p_workspace),
                                                                            (String[]) missedParentsIds.toArray(new String[missedParentsIds.size()]),
                                                                            true,
                                                                            true,
                                                                            false);
                    while ( missedObjects.hasNext() )
                    {
                        Controllable obj = (Controllable) missedObjects.next();
                        //find its position in the return list and replace the node filler object
                        Integer pos = (Integer) missedParentsIndexes.get(obj.extractReference().getID());
                        //replace the newly got parents in the return list
                        retVal.set(pos.intValue(), obj);
                        if ( s_logger.isLoggable(Level.FINEST) )
                            s_logger.log(Level.FINEST, "findAncestors(): missed parents replaced in retVal position: " + pos.intValue());
                    }
                }
            }
            else
            {
                //absPath is not cached, we make use of JCR
                IdentityReference p_idRefPId = renderService.resolveReference(p_idRef);
                Node node = p_workspace.getNodeByUuid(DataLayerManager.getTransformerUtils().explodeIdentityReference(p_idRefPId));
                // The path of the resolved node is cached under the original, unresolved id.
                AbsPathCache.put(p_workspace, node.getPath(), p_idRef.getID());
                NodeIterator nodes = DataLayerManager.getJCRDataUtils().getParentsUpToWebFolder(node, false, false, false );
                retVal = new ArrayList<Controllable>((int) nodes.getSize());
                while( nodes.hasNext() )
                {
                    Node ancestorNode = nodes.nextNode();
                    //get content from content service
                    retVal.add(service.get(switchNodeForProjects(ancestorNode), true));
                }
            }
        }
        catch ( RepositoryException rex )
        {
            throw new com.ibm.workplace.wcm.services.repository.RepositoryException(
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                       "REPOSITORY_RETRIEVAL_FAILED", new Object[]{rex}),
                rex);
        }

        if ( s_logger.isLoggable(Level.FINEST) )
            s_logger.log(Level.FINEST, "Exiting findAncestors(): size of retVal " + retVal.size());

        return retVal;
    }
    
    /**
     * Returns the node unchanged unless the render service holds a reference for its UUID. In that
     * case the node that the reference resolves to is loaded, and its path is cached under its own
     * UUID.
     */
    private Node switchNodeForProjects(Node node) throws UnsupportedRepositoryOperationException, ItemNotFoundException, RepositoryException{
        Node retVal = node;
        
        Workspace workspace = node.getWorkspace();
        RenderService renderSvc  = (RenderService) WCMServiceManager.getService(RenderService.class);
        String nodeUUID = node.getUUID();
        if(renderSvc.containsReference(nodeUUID)){
            //node passed is a project copy of library, therefore return library id reference instead
            retVal = workspace.getNodeByUuid(renderSvc.resolveReference(nodeUUID));           
            AbsPathCache.put(workspace, retVal.getPath(), retVal.getUUID());
        }
        
        return retVal;
    }

    
    /**
     * Searches the deletion records of all libraries for the given deleted UUID. The result is
     * whatever reference the id query returns.
     */
    public IdentityReference getDeletionSummaryIDForUUID(final Workspace p_workspace,final String p_uuid)
    {
        final String queryString = RepositoryXPathBuilder.queryAllLibrariesDeletionsForDeletedUUID(p_uuid);
        return s_queryService.executeIdRefQuery(p_workspace, queryString, QueryOptions.DEFAULT_OPTIONS) ;
    }

    public boolean isContentInSite(final Workspace p_workspace, final String p_siteId, final String p_libId)
    {
        // The content-link component hierarchy is included in the site query only when the library
        // has content links enabled.
        boolean includeCompHierarchy = LibraryServiceUtils.isInContentLinkEnabledLibrary(p_workspace,p_libId);
        return QueryUtil.checkObjectExist(p_workspace,
                                   RepositoryXPathBuilder.queryContentBySite(p_siteId,p_libId,includeCompHierarchy));
    }

    /**
     * p_siteAreaIds, p_categoryIds and p_templateIds must be non-null, because the helper iterates
     * over them directly. p_keywords may be null. A null p_transformer defaults to the Content
     * transformer.
     */
    public <X> Iterator<X> performContentSearch(final Workspace p_workspace,
                                                final String[] p_siteAreaIds,
                                                final String[] p_categoryIds,
                                                boolean       p_includeAllCategories,
                                                final String[] p_keywords,
                                                final String[] p_templateIds,
                boolean       p_includeCategoryAncestors,
                boolean       p_includeCategoryDescendants,
                boolean       p_includeAncestors,
                boolean       p_includeDescendants,
                String        p_sortKey1,
                String        p_sortKey2,
                String        p_sortKey3,
                boolean       p_sortOrderAscending,
                ObjectTransformer<X> p_transformer,
                WorkflowStatusSelector p_workflowStatusSelector)
    {
        Iterator iterator = Collections.emptyList().iterator();

        try
        {
            // Gets the current principal information.
            final UserManagementService userManagement =
            (UserManagementService) WCMServiceManager.getService(UserManagementService.class);

            final PrincipalInformation principalInformation = userManagement.getCurrentPrincipalInfo();

            // Arguments follow the helper's parameter order, which puts the site-area ancestor and
            // descendant flags before the category flags. That is not the order of this method's
            // own signature, so keep the two aligned by name.
            final MenuCmpnt menuCmpnt =
            createContentSearchMenuCmpnt(p_siteAreaIds,
                                         p_categoryIds,
                                         p_includeAllCategories,
                                         p_keywords,
                                         p_templateIds,
                                         p_includeAncestors,
                                         p_includeDescendants,
                                         p_includeCategoryAncestors,
                                         p_includeCategoryDescendants,
                                         p_sortKey1,
                                         p_sortKey2,
                                         p_sortKey3,
                                         p_sortOrderAscending,
                                         principalInformation);
            final String queryString =
                s_menuEvaluator.getMenuModel(menuCmpnt, null, null, p_workflowStatusSelector).getQuery();
            // An empty query from the menu model yields the empty iterator set above, not a paging
            // query.
            if (queryString.length() != 0)
            {
                if (p_transformer == null)
                    p_transformer = TransformerFactory.getTransformer(Content.class);
                iterator =
                    new PagingIterator<X>( p_workspace, queryString, p_transformer,
                                          Content.class );
            }
        }
        catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
        {
            s_logger.log(Level.WARNING, null, e);
        }

        return iterator;
    }

    /**
     * Creates the appropriate menu component to implement the content searcher.
     */
    private MenuCmpnt createContentSearchMenuCmpnt(
                                                   final String[] p_siteAreaIds,
                                                   final String[] p_categoryIds,
                                                   final boolean   p_includeAllCategories,
                                                   final String[] p_keywords,
                                                   final String[] p_templateIds,
                                                   final boolean  p_includeAncestors,
                                                   final boolean  p_includeDescendants,
                                                   final boolean  p_includeCategoryAncestors,
                                                   final boolean  p_includeCategoryDescendants,
                                                   final String   p_sortKey1,
                                                   final String   p_sortKey2,
                                                   final String   p_sortKey3,
                                                   final boolean  p_sortOrderAscending,
                                                   final PrincipalInformation p_principalInfo)
    {
        // Creates the menu component.
        final MenuCmpnt menuCmpnt = (MenuCmpnt) ItemFactory.createCmpnt( p_principalInfo, MenuCmpnt.class );

        // Add ordering information
        menuCmpnt.setSortKey1(p_sortKey1);
        menuCmpnt.setSortKey2(p_sortKey2);
        menuCmpnt.setSortKey3(p_sortKey3);
        menuCmpnt.setAscendingOrder(p_sortOrderAscending);

        // Add the selected site areas to the menu.
        for (String siteAreaId : p_siteAreaIds)
            menuCmpnt.addSiteArea(new IdentityReference(siteAreaId, SiteArea.class));

        // Add the selected categories to the menu.
        for (String categoryId : p_categoryIds)
            menuCmpnt.addCategory(new IdentityReference(categoryId, Category.class));

        // Add the selected template types to the menu.
        for (String templateId : p_templateIds)
            menuCmpnt.addTemplate(new IdentityReference(templateId, Template.class));

        // If keywords are specified, add them.
        if (p_keywords != null)
        {
            for (String keyword : p_keywords)
                menuCmpnt.addKeyword(keyword);
        }

        // If content searches are confined to a site area, set the appropriate booleans.
        if (p_siteAreaIds.length > 0)
        {
            menuCmpnt.setLimitLocation(true);
            menuCmpnt.setLimitSiteAreas(true);
            menuCmpnt.setMergeSiteAreas(true);
        }

        // If category searches are confined to a category, set the appropriate booleans.
        if (p_categoryIds.length > 0)
        {
            menuCmpnt.setLimitCategories(true);
            menuCmpnt.setMergeCategories(true);
        }

        // If template searches are confined to a template, set the appropriate booleans.
        if (p_templateIds.length > 0)
        {
            menuCmpnt.setLimitAuthoringTemplates(true);
            menuCmpnt.setMergeTemplates(true);
        }

        // The keywords are added a second time.
        if (p_keywords != null)
        {
            for (String keyword : p_keywords)
                menuCmpnt.addKeyword(keyword);
        }

        // If keyword searches are confined to keywords, set the appropriate booleans.
        if ((p_keywords != null) && (p_keywords.length > 0))
        {
            menuCmpnt.setLimitKeywords(true);
            menuCmpnt.setMergeKeywords(true);
        }

        // Sets the miscellaneous menu component fields.
        menuCmpnt.setIncludeAllCategories(p_includeAllCategories);
        menuCmpnt.setIncludeAncestors(p_includeAncestors);
        menuCmpnt.setIncludeDescendants(p_includeDescendants);
        menuCmpnt.setIncludeCategoryAncestors(p_includeCategoryAncestors);
        menuCmpnt.setIncludeCategoryDescendents(p_includeCategoryDescendants);

        return menuCmpnt;
    }

    /**
     * Adds a "jcr:uuid not equal to p_exId" predicate to the webContent step. The passed builder
     * is modified in place, and the same builder is returned.
     */
    public StringBuilder excludeContentbyId(StringBuilder p_xPathBuilder, final String p_exId)
    {
        StringBuilder exclusionUUIDBuilder = new StringBuilder();
        exclusionUUIDBuilder.append("[");
        exclusionUUIDBuilder.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_NOT_EQ, "jcr:uuid", new String[] { p_exId }));
        exclusionUUIDBuilder.append("]");
        //locate the webContent
        StringBuilder buffer = new StringBuilder();
        XPathUtil.elementByType("*", "ibmcontentwcm:webContent", buffer);
        // Only the first occurrence of the webContent element step is used. If the step is absent,
        // the builder is returned unchanged.
        int wcPos = p_xPathBuilder.indexOf(buffer.toString());
        if ( wcPos != -1 )
        {
            // The predicate goes in straight after the step text, ahead of any predicate that
            // already followed it. Example: a step found at index 10 and 35 characters long puts
            // the new predicate at index 45.
            p_xPathBuilder.insert(wcPos + buffer.length(),
                                  exclusionUUIDBuilder);
        }
        return p_xPathBuilder;
    }
}
