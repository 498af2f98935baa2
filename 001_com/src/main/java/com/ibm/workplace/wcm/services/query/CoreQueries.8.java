package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.StyleMapper;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.PositioningEngine;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;

public class CoreQueries
{
    private Logger s_logger = WCMLogger.getLogger(CoreQueries.class);
    private QueryService s_queryService = (QueryService) WCMServiceManager
            .getService(QueryService.class);

    /**
     * Lookups are by exact class, so a subclass of a listed type gets no value.
     */
    private final Map<Class<? extends Controllable>, String> SPECIAL_CLASSIFICATIONS = new HashMap<Class<? extends Controllable>, String>(
            10);

    /**
     * This one map is shared by every findUIControlFolderNodes call. Nothing in this class adds
     * entries to it.
     */
    private Map<String, Set<?>> s_webFolderOptionalPropertiesMap = new HashMap<String, Set<?>>(1);

    /**
     * For a given library get all of the web folders in the UIControls folder
     * associated with that library
     * 
     * @param workspace
     *            JCR workspace
     * @param libraryId
     *            Identity string that represents the library to be worked with.
     * @return All of the webfolders, or null if the repository lookup failed
     */
    public Iterator findUIControlFolderNodes(javax.jcr.Workspace workspace, String libraryId)
    {
        Iterator nodes = null;
        try
        {
            Library lib = ((LibraryService) WCMServiceManager
                    .getService(LibraryService.class)).getLibraryById(workspace, libraryId);
            String path = lib.getAbsoluteNodePath() + "/" + "UIControls";

            // get the Node for the path from jcr
            com.ibm.icm.jcr.Node uiFolderNode = (com.ibm.icm.jcr.Node) ((RepositoryService) WCMServiceManager
                    .getService(RepositoryService.class)).getNodeByAbsPath(workspace, path,
                            s_webFolderOptionalPropertiesMap);

            // The same optional-properties map is passed to both the node lookup and the child
            // listing.
            nodes = uiFolderNode.getNodes(false, false, false, s_webFolderOptionalPropertiesMap);

        }
        catch (RepositoryException e)
        {
            // A repository failure is logged with an empty message, and the method returns null
            // instead of an iterator.
            s_logger.log(Level.WARNING, "", e);
        }

        return nodes;
    }
    
    /**
     * For the given workspace, perform a query that returns all the deleted ids in a library.
     * @param workspace
     * @param library
     * @return A list of all identity references of deleted items in the library.
     */
    public Iterator findAllDeletedIds(javax.jcr.Workspace workspace, Library library)
    {
        // The search is limited to this library's deleted-items folder. Each hit goes through
        // s_deletedIdTransformer.
        String xpath = RepositoryXPathBuilder.queryAllDeleted(new String[] { library
                .getDeletedFolderId() });
        CustomQueryOptions options = new CustomQueryOptions();
        options.setTransformer(s_deletedIdTransformer);
        return s_queryService.executeQuery(workspace, xpath, QueryType.WCM_OBJECT, options);
    }
    
    /**
     * @param workspace
     * @return true if at least one category exists in the workspace
     */
    public boolean categoriesExist(javax.jcr.Workspace workspace)
    {
        String xpath = "//" + RepositoryXPathBuilder.elementByType(Category.class);
        CustomQueryOptions options = new CustomQueryOptions();
        // A count query with leaf tree depth 0 is enough here, because only "more than zero" is
        // tested.
        options.setLeafTreeDepth(0);
        return s_queryService.executeCountQuery(workspace, xpath, options) > 0L;
    }
    
    /**
     * @param workspace
     * @param library 
     * @return the identity references of all categories in the library
     */
    public Iterator findAllCategoryIds(javax.jcr.Workspace workspace, Library library)
    {
        IdentityReferenceTransformer transformer = new IdentityReferenceTransformer();
        return findByType(workspace, library, Category.class,
                transformer, WorkflowStatusSelector.select(false, true, false));
    }
    
    /**
     * For the given workspace, perform a query that returns all the identity references 
     *   of the deleted items in the library.
     * @param workspace
     * @param library
     * @return Iterator over the identity references of deleted items in the library.
     */
    public Iterator<IdentityReference> findAllDeletedIdsInLocale(javax.jcr.Workspace workspace, Library library)
    {
        // Builds the same query with the same transformer as findAllDeletedIds. Only the declared
        // element type of the iterator differs.
        String xpath = RepositoryXPathBuilder.queryAllDeleted(new String[]
            { 
                library.getDeletedFolderId() 
            });
        CustomQueryOptions options = new CustomQueryOptions();
        options.setTransformer(s_deletedIdTransformer);
        return s_queryService.executeQuery(workspace, xpath, QueryType.WCM_OBJECT, options);
    }
    
    /**
     * Finds the style mappers for an item and all of its parents up to the web folder.
     * @param workspace JCR workspace
     * @param itemIdRef The ID of the item to query under.
     * @param checkPreview passed on when loading each parent
     * @return List of StyleMapper objects, empty if the repository lookup failed
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     */
    public List getStyleMappers(javax.jcr.Workspace workspace, IdentityReference itemIdRef, boolean checkPreview)
            throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        List styleMappers = Collections.EMPTY_LIST;

        try
        {
            String id = itemIdRef.getID();

            // First, find the path up to the web folder
            Node node = workspace.getNodeByUuid(id);

            NodeIterator parentIter = DataLayerManager.getJCRDataUtils().getParentsUpToWebFolder(
                    node, false, false, false);

            styleMappers = loadStyleMappers(parentIter, checkPreview);

        }
        catch (RepositoryException e)
        {
            // Failed to retrieve information from the repository
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[] { e }));

        }

        return styleMappers;
    }

    /**
     * Returns one entry per node, in iterator order. An entry is null when that node's object is
     * not a StyleMapper, so callers must allow nulls.
     */
    private List loadStyleMappers(NodeIterator parentIter, boolean checkPreview)
            throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        List styleMappers = Collections.EMPTY_LIST;

        int size = (int) parentIter.getSize();
        List smList = new ArrayList(size);
        while (parentIter.hasNext())
        {
            StyleMapper sm = this.nextStyleMapper((Node) parentIter.next(),
                    checkPreview);
            smList.add(sm);
        }

        styleMappers = smList;
        return styleMappers;
    }

    /*
     * Returns the style mappers of the item at the given path and of all its parents.
     */
    public List<StyleMapper> getStyleMappers(javax.jcr.Workspace workspace, ItemPath contentPath,
            boolean checkPreview) throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        List<StyleMapper> styleMappers = Collections.EMPTY_LIST;
        try
        {
            // A null or empty path returns the empty list without any repository access.
            if (contentPath != null && contentPath.length() > 0)
            {
                String absolutePath = ServiceLayerManager.getItemPathUtil().getAbsolutePath(
                        contentPath);

                // First, find the path up to the root
                String[] paths = DataLayerManager.getJCRDataUtils().getParentPaths(false,
                        absolutePath);

                // check whether the path was a virtual path
                RenderService renderService = (RenderService) WCMServiceManager
                        .getService(RenderService.class);
                // Virtual paths are rewritten to draft paths before the node lookup, so the lookup
                // sees the translated paths. A path with no draft mapping (null) is kept as it is.
                if (renderService.isProjectRegistered())
                {
                    // project is specified, so translate any paths seen
                    for (int ii = 0; ii < paths.length; ii++)
                    {
                        String temp = renderService.getDraftPathForVirtualPath(paths[ii]);
                        if (temp != null)
                        {
                            paths[ii] = temp;
                        }
                    }
                }

                // Nodes are fetched in the order of the parent paths, and the style mappers keep
                // that order.
                NodeIterator parentIter = DataLayerManager.getJCRDataUtils().getNodesForPaths(
                        workspace, true, false, paths);

                styleMappers = loadStyleMappers(parentIter, checkPreview);
            }
        }
        catch (RepositoryException e)
        {
            // Failed to retrieve information from the repository
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[] { e }));
        }

        return styleMappers;
    }

    /**
     * Returns null when the resolved object is not a StyleMapper. A reference node is swapped for
     * its target. If the target id is null, empty or cannot be loaded, the original node is used
     * and the failure is only logged at FINE.
     */
    public StyleMapper nextStyleMapper(Node node, boolean checkPreview)
            throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        StyleMapper sm = null;

        Object iter = null;

        // verify if the node contains a reference
        String uuid = node.getUUID();
        RenderService renderService = (RenderService) WCMServiceManager
                .getService(RenderService.class);
        if (renderService.containsReference(uuid))
        {
            // node is a reference, so get referenced node by UUID
            String referenceUUID = renderService.resolveReference(uuid);
            if (referenceUUID != null && !referenceUUID.isEmpty())
            {
                try
                {

                    Node node2 = node.getWorkspace().getNodeByUuid(referenceUUID);
                    node = node2;

                }
                catch (RepositoryException e)
                {
                    // Failed to retrieve information from the repository
                    s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                            "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                            new Object[] { e }));
                }
            }

        }

        InternalContentService contentService = (InternalContentService) WCMServiceManager
                .getService(ContentService.class);
        // This runs on the referenced node when resolution succeeded, and otherwise on the node
        // passed in.
        Controllable controllable = contentService.get(node, checkPreview);

        if (StyleMapper.class.isAssignableFrom(controllable.getClass()))
        {
            sm = (StyleMapper) controllable;

        }

        return sm;
    }

    /**
     * @param workspace
     * @param uuidParentIds
     *            list of parent nodes ids
     * @param basicQuery
     *            true, if we should perform a basic query. Basic query returns the children that are
     *            positionables. Otherwise only site area children are returned.
     * @param isLinksGloballyEnabled
     *            selects the positionable node types including or excluding links
     * @param checkPreview
     *            passed on when sorting the children
     * @return a map with keys being the parent ids and value being lists of the sorted children.
     */
    public Map getFirstLevelChildren(javax.jcr.Workspace workspace, String[] uuidParentIds,
            boolean basicQuery, boolean isLinksGloballyEnabled, boolean checkPreview)
    {
        Workspace jcrWorkspace = (Workspace) workspace;

        Map childrenMap = null;
        try
        {
           
            NodeIterator parentNodes = jcrWorkspace.getNodesByUuid(uuidParentIds);
            // The parent array is sized from the iterator's reported size.
            int size = (int) parentNodes.getSize();
            Node[] nodes = new Node[size];
            for (int i = 0; i < nodes.length; i++)
            {
                nodes[i] = parentNodes.nextNode();
            }
            String xpath = null;

            Map children = null;

            if (basicQuery)
            {
                // get only the positionable objects
                String[] cmtypes = null;
                if (isLinksGloballyEnabled)
                {
                    cmtypes = RepositoryXPathBuilder.POSITIONABLE_NODE_TYPES;
                }
                else
                {
                    cmtypes = RepositoryXPathBuilder.POSITIONABLE_NODE_TYPES_LINKS_DISABLED;
                }

                children = jcrWorkspace.getChildNodes(nodes, cmtypes);

            }
            else
            {
                // In a non-basic query only site areas are returned, whatever
                // isLinksGloballyEnabled says.
                children = jcrWorkspace.getChildNodes(nodes, new String[]
                    { "ibmcontentwcm:siteArea" });

            }

           
            // The map is only turned into a string when FINEST is enabled.
            if (s_logger.isLoggable(Level.FINEST))
                s_logger.log(Level.FINEST, "The JCR Map of childnodes = " + children);

            // sort all the children
            Iterator iterEntry = children.entrySet().iterator();
            // The map exists before the loop. A failure while sorting a later parent therefore
            // returns the entries already added, not the empty map.
            childrenMap = new TreeMap();
            while (iterEntry.hasNext())
            {
                Map.Entry entry = (Map.Entry) iterEntry.next();
                Node parent = (Node) entry.getKey();
                Collection sortedChildren = PositioningEngine.sortControllableNodeValues(
                        (NodeIterator) entry.getValue(), checkPreview);

                if (s_logger.isLoggable(Level.FINEST))
                    s_logger.log(Level.FINEST, "The Sorted children = " + sortedChildren
                            + ", for key = " + parent.getUUID());

                // add them to the sorted map
                childrenMap.put(parent.getUUID(), new ArrayList(sortedChildren));
            }

        }
        catch (UnsupportedRepositoryOperationException e1)
        {
            // Failed to retrieve information from the repository
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[] { e1 }));
        }
        catch (RepositoryException e)
        {
            // Failed to retrieve information from the repository
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[] { e }));
        }

        // Collections.EMPTY_MAP is immutable, so callers that put into the result fail on the
        // failure path but not on the success path.
        if (childrenMap == null)
            childrenMap = Collections.EMPTY_MAP;

        return childrenMap;
    }

  //Get summaries of all workflow stages of one workflow
    public Iterator getWorkflowStageSummaries(javax.jcr.Workspace workspace, String workflowId)
    {         
        Iterator workflowStages = null;
        Iterator result= null;
        try{
            Node workflow = ((RepositoryService) WCMServiceManager
                    .getService(RepositoryService.class)).getNodeByUUID(workspace, workflowId);

            // The stage ids come from the workflow's multi-valued ibmcontentwcm:workflowStages
            // property, and the stage nodes are fetched by those ids.
            com.ibm.icm.jcr.Property stagesProp = (com.ibm.icm.jcr.Property)workflow.getProperty("ibmcontentwcm:workflowStages");
            String[] stageIds = stagesProp.getStrings();         
            workflowStages = ((RepositoryService) WCMServiceManager
                    .getService(RepositoryService.class)).getNodesByUUID(workspace,stageIds);

        }
        catch (ItemNotFoundException infe)
        {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[] { infe }));
        }
        catch (PathNotFoundException pnfe)
        {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[] { pnfe }));
        }
        catch (RepositoryException e)
        {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[] { e }));
        }
        result = new TransformingIterator<>(workspace, workflowStages,
                new ObjectSummaryTransformer());
        return result;
        
    }

    private Iterator<IdentityReference> executeIdsQueryForKnownResultType(javax.jcr.Workspace workspace,
            String xpath, Class type)
    {
        // Both branches use the same leaf tree depth; only the result type of the query differs.
        int leafTreeDepth = getLeafTreeDepth(type);
        

        List<IdentityReference> result = new ArrayList<IdentityReference>();
        Iterator iter;
        // Components are queried straight for identity references. Every other type is queried for
        // id strings, which are wrapped with the type's class name.
        if (type == Cmpnt.class)
        {
            CustomQueryOptions options = new CustomQueryOptions();
            options.setLeafTreeDepth(leafTreeDepth);
            iter = s_queryService.executeQuery(workspace, xpath, QueryType.IDENTITY_REFERENCE,
                    options);
        }
        else
        {
            CustomQueryOptions options = new CustomQueryOptions();
            options.setLeafTreeDepth(leafTreeDepth);
            Iterator ids = s_queryService
                    .executeQuery(workspace, xpath, QueryType.IDENTITY_STRING,
                            options);
            // The whole result is read into a list before returning. Ids that raise
            // IdentityCorruptException are dropped, so the count can be lower than the number of
            // matches.
            while (ids.hasNext())
            {
                String id = (String) ids.next();
                try
                {
                    IdentityReference idRef = IdentityUtils.getIdentityReference(id, type.getName());
                    
                    result.add(idRef);
                }
                catch (IdentityCorruptException e)
                {
                    // don't include this one in results
                }
            }
            iter = result.iterator();
        }

        return iter;
    }

    /**
     * Returns null when nothing matches or when the matched id is corrupt; the two cases cannot be
     * told apart.
     */
    private IdentityReference executeIdQueryForKnownResultType(javax.jcr.Workspace workspace, String xpath,
            Class type)
    {
        IdentityReference idRef = null;
        if (type == Cmpnt.class)
        {
            idRef = s_queryService.executeIdRefQuery(workspace, xpath,
                    QueryOptions.DEFAULT_OPTIONS);
        }
        else
        {
            String id = s_queryService.executeIdQuery(workspace, xpath,
                    QueryOptions.DEFAULT_OPTIONS);
            if (id != null)
            {
                try
                {
                    idRef = IdentityUtils.getIdentityReference(id, type.getName());
                }
                catch (IdentityCorruptException e)
                {
                    // leave idRef as null
                }
            }
        }

        return idRef;
    }
    
    /**
     * Find all content in workflow stages assigned to the given users/groups.
     * @param workspace
     * @param library
     * @param userIdRefs
     * @return summaries of the matching content
     */
    public Iterator findContentByWorkflowStage(javax.jcr.Workspace workspace, Library library,
            IdentityReference[] userIdRefs)
    {
        // get the list of name strings
        ArrayList user_ids = new ArrayList();
        // Each reference is copied into a list because explodeIdentityReferences takes a list, not
        // an array.
        for (IdentityReference userId : userIdRefs)
        {
            user_ids.add(userId);
        }
        String[] param_user_ids = DataLayerManager.getTransformerUtils().explodeIdentityReferences(
                user_ids);
        StringBuilder xpath = new StringBuilder(256);
        RepositoryXPathBuilder.queryContentInWorkflowStagesByUsers(xpath, library
                .getId(), Content.class, param_user_ids, null, null);
        if (s_logger.isLoggable(Level.FINE))
            s_logger.log(Level.FINE, "findContentByWorkflowStage::xpath=" + xpath);
        ObjectSummaryTransformer transformer = new ObjectSummaryTransformer();
        List metaDataList = new ArrayList();
        // Only the NAME column is loaded into each summary.
        metaDataList.add(new RepositoryColumn("NAME"));
        transformer.setColumns(metaDataList);
        return new PagingIterator(workspace, xpath.toString(), transformer);
    }

    /**
     * Returns the value from SPECIAL_CLASSIFICATIONS for the given type, or null if there is no
     * entry for it.
     * 
     * @param type
     *            the type to look up
     */
    public String getClassificationQueryValue(Class type)
    {
        // Returns null for any type without an exact entry, subclasses included.
        String value = (String) SPECIAL_CLASSIFICATIONS.get(type);

        return value;

    }
    
    /**
     * Finds SiteAreas and Content items by path.
     *
     * @param path complete path to search for
     * @return
     */
    public  <X> Iterator<X> findDraftContentAndSiteAreaByPath(javax.jcr.Workspace workspace, String path, ObjectTransformer<X> transformer)
    {
        // split given name into logical elements
        String parentPath = XPathUtil.getParentPath(path);
        // Lowercasing uses Locale.ENGLISH so the label compared does not depend on the default
        // locale. For example, "I" always becomes "i", never the dotless form.
        String name = XPathUtil.getLastName(path).toLowerCase(Locale.ENGLISH);
        
        // header information concerning how to search repository
        StringBuilder xPath = new StringBuilder(256);
        
        // if the parent path has no '/', it names a library
        if(parentPath.indexOf("/")== -1)
        {
            
            // get the library
            Library library = ((LibraryService)WCMServiceManager.getService(LibraryService.class)).getLibrary(parentPath);
            if(library == null)
            {
                // An unknown library gives an empty iterator and no query is run.
                return (Iterator<X>) Collections.EMPTY_LIST.iterator();
            }
                
            // append workflow constraints
            boolean checkWorkflow = true;
            boolean isPublishDate = false;
            boolean includeDraftOnly = false;
            WorkflowStatusSelector selector = WorkflowStatusSelector.select(checkWorkflow, isPublishDate,
                includeDraftOnly);
            
            // build the XPATH query
            RepositoryXPathBuilder.queryByType(xPath, library.getFolderId(Content.class), "ibmcontentwcm:webFolder", SiteArea.class, false);
            RepositoryXPathBuilder.appendWorkflowStatus(xPath, selector);

        }else{
            
            // get the ID of the parent
            IdentityReference parentIdRef = DomainLayerManager.getSiteUtils()
                    .getIdentityReferenceForSiteURL(DefaultWorkspaceRetriever.get(workspace), parentPath);
            if(parentIdRef == null)
            {
                // A site URL that resolves to nothing gives an empty iterator and no query is run.
                return (Iterator<X>) Collections.EMPTY_LIST.iterator();
            }
            
            // append workflow constraints
            boolean checkWorkflow = true;
            boolean isPublishDate = false;
            boolean includeDraftOnly = false;
            WorkflowStatusSelector selector = WorkflowStatusSelector.select(checkWorkflow, isPublishDate,
                includeDraftOnly);
            
            // build the XPATH query
            RepositoryXPathBuilder.querySiteAreaChildren(xPath, parentIdRef.getID(), 
                false, true, true, true, selector);
        }
        
        // append name predicate
        RepositoryXPathBuilder.appendPredicate(xPath, "icm:label", name);

        // execute query and return iterator
        return new PagingIterator<X>(workspace, xPath.toString(), transformer);

    }
    
    /**
     * Finds the deleted items in a library that were deleted before given date.
     * @param workspace JCR workspace
     * @param library Library to search in.
     * @param date Date the items were deleted before
     * @param excludeContribId Contributor identity passed to the query, may be null.
     * @return Iterator over the deleted items
     */
    public <X> Iterator<X> findAllDeletedIdsDeletedBefore(javax.jcr.Workspace workspace, Library library, 
              Date date, IdentityReference excludeContribId, Class<? extends Controllable> type, ObjectTransformer<X> transformer)
    {
        // A null contributor passes a null string to the query builder rather than an exploded
        // identity.
        String excludeContribIdStr = null;
        if (excludeContribId != null)
        {
            excludeContribIdStr = DataLayerManager.getTransformerUtils().explodeIdentityReference(excludeContribId);
        }

        // The search is confined to the library's deleted-items folder.
        String xpath = RepositoryXPathBuilder.queryAllDeletedBefore(new String[]
            { 
                library.getDeletedFolderId() 
            }, date, excludeContribIdStr, type);
        
        Iterator iter = new PagingIterator<X>(workspace, xpath, transformer);

        return iter;
    }
    

    /**
     * Finds the deleted items in a library that were deleted after a given date.
     * @param workspace JCR workspace
     * @param library Library to search in.
     * @param date Beginning range date
     * @param excludeContribId Contributor identity passed to the query, may be null.
     * @return Iterator over the deleted items
     */
    public <X> Iterator<X> findAllDeletedIdsDeletedSince(javax.jcr.Workspace workspace, Library library, 
              Date date, IdentityReference excludeContribId, Class<? extends Controllable> type, ObjectTransformer<X> transformer)
    {
        if (s_logger.isLoggable(Level.FINEST))
            s_logger.entering(CoreQueries.class.getName(), "findAllDeletedIdsDeletedSince",
                new Object[]
                    { workspace, library, date, excludeContribId, type, transformer });
        // A null contributor passes a null string to the query builder.
        String excludeContribIdStr = null;
        if (excludeContribId != null)
        {
            excludeContribIdStr = DataLayerManager.getTransformerUtils().explodeIdentityReference(excludeContribId);
        }

        String xpath = RepositoryXPathBuilder.queryAllDeletedSince(new String[]
            { 
                library.getDeletedFolderId() 
            }, date, excludeContribIdStr, type);
        Iterator iter = new PagingIterator<X>(workspace, xpath, transformer);

        return iter;
    }

    /**
     * Finds the deleted items in a library that were deleted between two dates.
     * @param workspace JCR workspace
     * @param library Library to search in.
     * @param beginDate Beginning range date
     * @param endDate Ending range date
     * @param excludeContribId Contributor identity passed to the query, may be null.
     * @return Iterator over the deleted items
     */
    public <X> Iterator<X> findAllDeletedIdsDeletedBetween(javax.jcr.Workspace workspace, Library library, Date beginDate,
             Date endDate, IdentityReference excludeContribId, Class<? extends Controllable> type, ObjectTransformer<X> transformer)
    {
        if (s_logger.isLoggable(Level.FINEST))
            s_logger.entering(CoreQueries.class.getName(), "findAllDeletedIdsDeletedBetween",
                new Object[]
                    { workspace, library, beginDate, endDate, excludeContribId, type, transformer });
        
        // A null contributor passes a null string to the query builder.
        String excludeContribIdStr = null;
        if (excludeContribId != null)
        {
            excludeContribIdStr = DataLayerManager.getTransformerUtils().explodeIdentityReference(excludeContribId);
        }

        String xpath = RepositoryXPathBuilder.queryAllDeletedBetween(new String[]
            { 
                library.getDeletedFolderId() 
            }, beginDate, endDate, excludeContribIdStr, type);
        
        Iterator iter = new PagingIterator<X>(workspace, xpath, transformer);

        return iter;
    }
    
    //
    // private methods
    //

    private String getStartId(Library lib, Class<? extends Controllable> type)
    {
        String startId;
        // Folders start from the library id itself. Every other type starts from that type's
        // folder inside the library.
        if (Folder.class.equals(type))
        {
            startId = lib.getId();
        }
        else
        {
            startId = lib.getFolderId(type);
        }
        return startId;
    }

}
