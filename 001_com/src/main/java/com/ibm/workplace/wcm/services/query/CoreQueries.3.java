package com.ibm.workplace.wcm.services.query;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Repository finders for WCM objects. Most finders build an XPath string and return a
 * PagingIterator over it. Lookups by path or id return a single value, or null when a
 * RepositoryException is logged at FINE.
 */
public class CoreQueries {

    private Logger s_logger = WCMLogger.getLogger(CoreQueries.class);
    /**
     * The query service is looked up once, when the instance is created.
     */
    private QueryService s_queryService = (QueryService) WCMServiceManager.getService(QueryService.class);

    // controllable types known to be hierarchical
    private Set<Class<? extends Controllable>> s_hierarchicalControllables = new HashSet<Class<? extends Controllable>>(5);

    // names of the controllable types that are searched with a leaf tree depth of 0
    private Set<String> s_leafTreeZeroDepth = new HashSet<String>(5);

    public <X> Iterator<X> findByName(javax.jcr.Workspace workspace, Library library, Class<? extends Controllable> type, String name, ObjectTransformer<X> perTypeTF, WorkflowStatusSelector workflowStatusSelector, boolean recursive) {
        AbstractResultIterator it;

        // We can only use an optimized path to retrieve the node directly under special circumstances
        // When there is no draft and this is not searching sub-folders, we search a particular path using getNodeByAbsPath
        // or when there is a draft, we need to search the whole pixie node and then filter out the versioned draft version
        // since the absolute path always refer to the checked out version
        X object = null;

        // A query is needed for recursive searches and whenever drafts are selected. The direct
        // path lookup reaches only the single node at the type folder's path, which is the
        // checked-out version, so it can neither see sub-folders nor find a draft.
        if (recursive || workflowStatusSelector.isDraftSelected()) {
            int depth = getLeafTreeDepth(type);
            StringBuilder xPathStr = new StringBuilder(256);
            if (recursive) {
                RepositoryXPathBuilder.queryByTypeAndNamePatternRecursive(xPathStr, type, name, library);
            } else {
                RepositoryXPathBuilder.queryByTypeAndName(xPathStr, getStartId(library, type), "ibmcontentwcm:webFolder", type, name, recursive);
            }
            RepositoryXPathBuilder.addWorkflowStatusPredicate(xPathStr, workflowStatusSelector);
            it = new PagingIterator<X>(workspace, xPathStr.toString(), perTypeTF, depth, type);
        } else {
            // Optimized path retrieval
            StringBuilder absPath = new StringBuilder(256);
            absPath.append(library.getAbsFolderPathForType(type));
            absPath.append("/");
            // Names are lower-cased with Locale.ENGLISH so the path does not depend on the default
            // locale; under a Turkish default, "TITLE" would otherwise become "tıtle". A null name
            // throws NullPointerException here.
            absPath.append(name.toString().toLowerCase(Locale.ENGLISH));

            try {
                Node node = workspace.getNodeByAbsPath(absPath.toString());
                // Without a transformer the default node transform is used. The unchecked cast
                // relies on the caller's X matching what that transform produces.
                if (perTypeTF == null) {
                    object = (X) DataLayerManager.getTransformerUtils().transformNode(node, true);
                    if (s_logger.isLoggable(Level.FINEST)) {
                        s_logger.finest("no transformer found, use default, result = : " + object);
                    }
                } else {
                    object = perTypeTF.implode(node);
                    if (s_logger.isLoggable(Level.FINEST)) {
                        s_logger.finest("Use given transformer, result = " + object);
                    }
                }
            } catch (AccessDeniedException t) {
                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.finest("no transformer found, use default, result = : " + object);
                }
            } catch (ItemNotFoundException e) {
                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.finest("Item not found for findByName, continue gracefully : " + object);
                }
            } catch (RepositoryException e) {
                if (s_logger.isLoggable(Level.WARNING)) {
                    s_logger.log(Level.WARNING, "", e);
                }
            }

            // Both branches hand back an iterator, here one of size 0 or 1, so callers can treat
            // the optimized path and the query path alike.
            List<X> list = new ArrayList<X>(1);
            if (object != null) {
                list.add(object);
            }
            it = new ResultIteratorImpl<X>(list.iterator(), list.size());
        }

        return it;
    }

    public <X> Iterator<X> findByNamePattern(javax.jcr.Workspace workspace, Library library, Class<? extends Controllable> type, String namePattern, XPathUtil.CmpExpr cmpExpr, ObjectTransformer<X> perTypeTF) {

        // Hierarchical types are queried differently by the builder, so membership is passed
        // along.
        boolean isHierarc = s_hierarchicalControllables.contains(type);
        int depth = getLeafTreeDepth(type);

        StringBuilder xPathStr = new StringBuilder(256);
        RepositoryXPathBuilder.queryByTypeAndNamePattern(xPathStr, getStartId(library, type), "ibmcontentwcm:webFolder", type, namePattern, cmpExpr, isHierarc);
        PagingIterator<X> it = new PagingIterator<X>(workspace, xPathStr.toString(), perTypeTF, depth, type);

        return (it);
    }

    /**
     * Leaf tree depth passed to PagingIterator is 0 for types listed in s_leafTreeZeroDepth and 1
     * for all others.
     */
    public int getLeafTreeDepth(Class<?> type) {
        // The set holds fully qualified class names, and membership is checked on getName() of the
        // exact class. A subclass of a listed type is therefore not matched and gets depth 1.
        return (s_leafTreeZeroDepth.contains(type.getName()) ? 0 : 1);
    }

    public Library findLibraryByName(javax.jcr.Workspace workspace, String name) {
        String xPath = RepositoryXPathBuilder.queryLibrariesByName(name);
        Iterator it = s_queryService.executeQuery(workspace, xPath, QueryType.WCM_OBJECT, QueryOptions.DEFAULT_OPTIONS);
        Library lib = null;
        // Only the first match is returned, and null is returned when no library has that name.
        if (it.hasNext()) {
            lib = (Library) it.next();
        }

        return (lib);
    }

    public <X> Iterator<X> findByNames(javax.jcr.Workspace workspace, Library library, Class<? extends Controllable> type, String[] names, ObjectTransformer<X> perTypeTF) {

        // determine if this is a hierarchical type
        boolean isHierarc = s_hierarchicalControllables.contains(type);
        int depth = getLeafTreeDepth(type);

        StringBuilder xPathStr = new StringBuilder(256);
        RepositoryXPathBuilder.queryByTypeAndNames(xPathStr, getStartId(library, type), "ibmcontentwcm:webFolder", type, names, isHierarc);
        PagingIterator<X> it = new PagingIterator<X>(workspace, xPathStr.toString(), perTypeTF, depth, type);

        return (it);
    }

    // library can be null for library-wide scope
    public <X> Iterator<X> findContentByWorkflowStage(javax.jcr.Workspace workspace, Library library, IdentityReference workflowStageKey, ObjectTransformer<X> perTypeTF, WorkflowStatusSelector workflowStatusSelector) {
        String path, ref;
        Class[] types = new Class[1];

        types[0] = Content.class;
        ref = DataLayerManager.getTransformerUtils().explodeIdentityReference(workflowStageKey);

        path = null;
        // With a library, the search starts at that library's Content folder below a web folder.
        // With a null library, it spans every document library.
        if (library != null) {
            path = RepositoryXPathBuilder.queryByWorkflowStage(library.getFolderId(Content.class), "ibmcontentwcm:webFolder", types, ref);
        } else {
            path = RepositoryXPathBuilder.queryByWorkflowStage(null, "icm:documentLibrary", types, ref);
        }

        StringBuilder xPathStrBuilder = new StringBuilder(256);
        xPathStrBuilder.append(path);
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xPathStrBuilder, workflowStatusSelector);

        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST, "findContentByWorkflowStage::xpath=" + xPathStrBuilder);
        }

        PagingIterator<X> it = new PagingIterator<X>(workspace, xPathStrBuilder.toString(), perTypeTF);
        return (it);
    }

    public <X> Iterator<X> findContentByWorkflowStage(javax.jcr.Workspace workspace, Library library, IdentityReference workflowStageKey, ObjectTransformer<X> perTypeTF) {
        // All workflow statuses except deleted are selected.
        return findContentByWorkflowStage(workspace, library, workflowStageKey, perTypeTF, WorkflowStatusSelector.selectAllButDeleted());
    }

    public <X> Iterator<X> findWorkflowStagesByPreWorkflowAction(javax.jcr.Workspace workspace, IdentityReference preWorkflowAction, ObjectTransformer<X> perTypeTF) {
        String pwa, path;

        pwa = DataLayerManager.getTransformerUtils().explodeIdentityReference(preWorkflowAction);

        path = RepositoryXPathBuilder.queryWorkflowStagesByPreWorkflowAction(pwa);
        PagingIterator<X> it = new PagingIterator<X>(workspace, path, perTypeTF);
        return (it);
    }

    public <X> Iterator<X> findFilteredContentInWorkflowStages(javax.jcr.Workspace workspace, Library library, List<IdentityReference> workflowStageKeys, List<PrincipalInformation> principals,
            String idPrefix, ObjectTransformer<X> perTypeTF, WorkflowStatusSelector workflowStatusSelector) {
        String[] workflowStageIds = DataLayerManager.getTransformerUtils().explodeIdentityReferences(workflowStageKeys);

        StringBuilder xPathStrBuilder = new StringBuilder();
        // library must not be null here, since its Content folder id starts the query.
        RepositoryXPathBuilder.queryContentInWorkflowStagesByUsers(xPathStrBuilder, library.getFolderId(Content.class), Content.class, workflowStageIds, principals, idPrefix);
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xPathStrBuilder, workflowStatusSelector);

        PagingIterator<X> it = new PagingIterator<X>(workspace, xPathStrBuilder.toString(), perTypeTF);
        return (it);
    }

    public Iterator<ObjectSummary> findDocumentsByWorkflowStage(javax.jcr.Workspace workspace, Library library, IdentityReference[] stages) {

        // The array is copied into a list because explodeIdentityReferences takes a List.
        List<IdentityReference> sList = new ArrayList<IdentityReference>();
        for (IdentityReference stage : stages) {
            sList.add(stage);
        }

        String[] ssList = DataLayerManager.getTransformerUtils().explodeIdentityReferences(sList);
        // Issue only one query to retrieve all of the information needed
        String path = RepositoryXPathBuilder.queryDocumentsByWorkflowStage(library.getId(), "icm:documentLibrary", ssList);

        if (s_logger.isLoggable(Level.FINE)) {
            s_logger.log(Level.FINE, "findContentByWorkflowStage::xpath=" + path);
        }

        // Each summary is limited to the NAME column, and other columns are not loaded
        // automatically.
        ObjectSummaryTransformer trans = new ObjectSummaryTransformer();
        List cols = new ArrayList();
        cols.add(new RepositoryColumn("NAME"));
        trans.setColumns(cols);
        trans.dontAutoloadColumns();

        PagingIterator<ObjectSummary> it = new PagingIterator<ObjectSummary>(workspace, path, trans);
        return (it);
    }

    public <X> Iterator<X> findApprovals(javax.jcr.Workspace workspace, Library library, PrincipalInformation[] userPrincipals, List workflowStageRefs,
            ObjectTransformer<X> perTypeTF, Class<? extends Controllable> type, WorkflowStatusSelector workflowStatusSelector) {

        String[] workflowStageIds = DataLayerManager.getTransformerUtils().explodeIdentityReferences(workflowStageRefs);
        // Always false in this overload.
        boolean layoutsAndTemplates = false;

        String xPath = RepositoryXPathBuilder.queryByApprovalsAndStage(getStartId(library, type), "ibmcontentwcm:webFolder", userPrincipals, layoutsAndTemplates, workflowStageIds,
                type, workflowStatusSelector);

        PagingIterator<X> it = new PagingIterator<X>(workspace, xPath, perTypeTF);

        return (it);
    }

    public <X> Iterator<X> findApprovals(javax.jcr.Workspace workspace, Library library, PrincipalInformation[] userPrincipals, ObjectTransformer<X> perTypeTF) {
        // The scope is the single given library across document libraries, without a type or stage
        // filter.
        String xPath = RepositoryXPathBuilder.queryByApprovals(new String[]{ library.getId() }, "icm:documentLibrary", userPrincipals, true);
        PagingIterator<X> it = new PagingIterator<X>(workspace, xPath, perTypeTF);
        return (it);
    }

    public <X> Iterator<X> findFilteredDocumentsInWorkflowStages(javax.jcr.Workspace workspace, Library library, List<IdentityReference> workflowStageKeys, List<PrincipalInformation> principals, String idPrefix,
            ObjectTransformer<X> perTypeTF, WorkflowStatusSelector workflowStatusSelector) {
        String[] workflowStageIds = DataLayerManager.getTransformerUtils().explodeIdentityReferences(workflowStageKeys);

        StringBuilder xPathStrBuilder = new StringBuilder();
        // library must not be null here, since its id scopes the query.
        RepositoryXPathBuilder.queryDocumentsInWorkflowStagesByUsers(xPathStrBuilder, library.getId(), "icm:documentLibrary", workflowStageIds, principals, idPrefix);
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xPathStrBuilder, workflowStatusSelector);

        PagingIterator<X> it = new PagingIterator<X>(workspace, xPathStrBuilder.toString(), perTypeTF);
        return (it);
    }

    /**
     * Finds all available keys/path/idref associated with the reference.
     */
    public List<List<String>> findReferencePaths(javax.jcr.Workspace workspace, IdentityReference idRef) {
        // Whether content links are followed is decided from the library holding idRef.
        boolean inLibWithLinks = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, idRef.getID());
        return (findReferencePaths(workspace, idRef, inLibWithLinks));
    }

    /**
     * Finds all available keys/path/idref associated with the reference.
     */
    public List<List<String>> findReferencePaths(javax.jcr.Workspace workspace, IdentityReference idRef, boolean isInLibraryWithLinks) {
        List<List<String>> referencePaths = new ArrayList<List<String>>();
        // The first entry is always the path of idRef itself, even when that path is empty. Paths
        // of content links follow only for libraries with content links enabled.
        List<String> path = getReferencePath(workspace, idRef);
        referencePaths.add(path);

        if (isInLibraryWithLinks) {
            Iterator<IdentityReference> contentRefs = findContentLinkIds(workspace, idRef);
            while (contentRefs.hasNext()) {
                path = getReferencePath(workspace, contentRefs.next());
                referencePaths.add(path);
            }
        }

        return referencePaths;
    }

    /**
     * Finds all available keys/path/idref associated with the reference.
     */
    public Map<ItemPath, IdentityReference> findReferencePathsWithIds(javax.jcr.Workspace workspace, IdentityReference idRef, boolean isInLibraryWithLinks) {
        // Insertion order is kept: the reference's own path comes first, then link paths in
        // iterator order. When two ItemPath keys are equal, the later reference replaces the value
        // but keeps the earlier position.
        Map<ItemPath, IdentityReference> pathRefs = new LinkedHashMap<ItemPath, IdentityReference>();
        List<String> path = getReferencePath(workspace, idRef);
        // Unlike findReferencePaths, an empty path is skipped rather than stored.
        if (path.size() > 0) {
            pathRefs.put(new ItemPath(path), idRef);
        }

        if (isInLibraryWithLinks) {
            Iterator<IdentityReference> contentRefs = findContentLinkIds(workspace, idRef);
            while (contentRefs.hasNext()) {
                IdentityReference reference = contentRefs.next();
                path = getReferencePath(workspace, reference);
                if (path.size() > 0) {
                    pathRefs.put(new ItemPath(path), reference);
                }
            }
        }

        return pathRefs;
    }

    public String getAbsPath(WorkspaceRetriever workspaceRetriever, String identityReferenceString, boolean span) {
        // Path lookup by identity string, cache first. A miss reads the path from a workspace
        // obtained with getWorkspace(true).
        String absPath = AbsPathCache.getPath(identityReferenceString);
        // if there was no entry in the cache, look up the absPath from the Repository and add it
        if (absPath == null) {

            try {
                javax.jcr.Workspace workspace = workspaceRetriever.getWorkspace(true);
                // The cast requires the workspace to be the ICM implementation, since
                // getPathByUuid is not on javax.jcr.Workspace.
                absPath = ((Workspace) workspace).getPathByUuid(identityReferenceString);

                // Only a successful lookup is cached. After a RepositoryException the method
                // returns null and leaves the cache untouched, so the next call tries the
                // repository again.
                AbsPathCache.put(workspace, absPath, identityReferenceString);
            } catch (RepositoryException e) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED", new Object[]{ e }));
            }
        }

        return (absPath);
    }

    public ObjectSummary getObjectSummaryForAbsPath(WorkspaceRetriever workspaceRetriever, String absPath) {
        // setup for logging
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.entering("CoreQueries", "getObjectSummaryForAbsPath()");
            s_logger.log(Level.FINEST, "Returning ObjectSummary for Path [" + absPath + "]" + " using workspace ["
                    + (workspaceRetriever.getWorkspace(false) != null ? workspaceRetriever.getWorkspace(false).getName() : "unknown") + "]");
        }
        ObjectSummary objectSummary = null;
        // On a cache hit the work is delegated to the id lookup, which can answer from the content
        // caches. On a miss the node is read by path and the path-to-UUID entry is recorded first,
        // so a later call for the same path takes the id route.
        String cachedID = AbsPathCache.getID(absPath);
        try {
            // if no cached id retrieved, then retrieve node and transform directly
            if (cachedID == null) {
                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.log(Level.FINEST, "No Cached Id located in AbsPathCache, retrieve node and transform directly");
                }
                Node targetNode = null;
                javax.jcr.Workspace workspace = workspaceRetriever.getWorkspace(false);
                targetNode = ((RepositoryService) WCMServiceManager.getService(RepositoryService.class)).getNodeByAbsPath(workspace, absPath);

                // The path-to-UUID mapping is recorded before transforming, so it stays cached
                // even if the transformation fails.
                AbsPathCache.put(workspace, absPath, targetNode.getUUID());
                // Now execute the transformation
                ObjectSummaryTransformer trans = new ObjectSummaryTransformer();
                List cols = new ArrayList();
                cols.add(new RepositoryColumn("NAME"));
                trans.setColumns(cols);
                objectSummary = (ObjectSummary) trans.implode(targetNode);
            } // else use the ID in the Cache call the corresponding ID method
            else {
                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.log(Level.FINEST, "Found Cached Id [" + cachedID + "] from AbsPathCache");
                }
                objectSummary = getObjectSummaryById(workspaceRetriever, cachedID);
            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED", new Object[]{ e }));
        }
        // log and return
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST, "Returning ObjectSummary: [" + objectSummary + "]");
            s_logger.exiting("CoreQueries", "getObjectSummaryForAbsPath()");
        }
        return (objectSummary);
    }

    public ObjectSummary getObjectSummaryById(WorkspaceRetriever workspaceRetriever, String cachedID) {
        // setup for logging
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.entering("CoreQueries", "getObjectSummaryById()");
            s_logger.log(Level.FINEST, "Returning ObjectSummary for Id [" + cachedID + "]");
        }

        ObjectSummary summary = null;
        try {
            javax.jcr.Workspace workspace = workspaceRetriever.getWorkspace(false);
            // in the default workspace, check the ID based content caches for this id
            if (workspace.getName().equals(ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName())) {
                summary = ((InternalContentService) WCMServiceManager.getService(ContentService.class)).getObjectSummaryFromCache(cachedID);
                // Sources are tried in this order: the summary cache, then a cached controllable
                // converted into a summary, then the repository by UUID.
                if (summary == null) {
                    Controllable ctrl = ((InternalContentService) WCMServiceManager.getService(ContentService.class)).getFromCache(cachedID);
                    if (ctrl != null) {
                        if (s_logger.isLoggable(Level.FINEST)) {
                            s_logger.log(Level.FINEST, "Found Cached Controllable, transform into ObjectSummary");
                        }
                        summary = ServiceLayerManager.getContentServiceUtils().getObjectSummary(ctrl);
                    }
                }
            }

            // if no cached control could be found retrieve node and transform directly
            if (summary == null) {
                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.log(Level.FINEST, "Retrieve node and transform directly");
                }
                Node targetNode = ((RepositoryService) WCMServiceManager.getService(RepositoryService.class)).getNodeByUUID(workspace, cachedID);
                ObjectSummaryTransformer summaryTransformer = new ObjectSummaryTransformer();
                // only load the NAME property
                List cols = new ArrayList();
                cols.add(new RepositoryColumn("NAME"));
                summaryTransformer.setColumns(cols);
                // Lock information is not loaded for summaries built here.
                summaryTransformer.setLoadLockInfo(false);
                summary = (ObjectSummary) summaryTransformer.implode(targetNode);
            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED", new Object[]{ e }));
        }

        // log and return
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST, "Returning ObjectSummary: [" + summary + "]");
            s_logger.exiting("CoreQueries", "getObjectSummaryById()");
        }
        return (summary);
    }

    public IdentityReference getIdentityReferenceForAbsPath(WorkspaceRetriever workspaceRetriever, String absPath) {
        IdentityReference identityReference = null;
        String cachedID = AbsPathCache.getID(absPath);
        try {
            if (cachedID == null) {
                workspaceRetriever.getWorkspace(false);
                Node targetNode = ((RepositoryService) WCMServiceManager.getService(RepositoryService.class)).getNodeByAbsPath(workspaceRetriever.getWorkspace(false), absPath);

                identityReference = DataLayerManager.getTransformerUtils().implodeIdentityReference(targetNode);
                AbsPathCache.put(targetNode.getWorkspace(), absPath, identityReference.getID());
            } else {
                // The read-only flag is pushed before the two cache lookups and popped in the
                // finally block. This keeps pushes and pops paired even if a lookup throws.
                Cache.pushReadOnlyFlag(true);
                try {
                    ObjectSummary sum = ((InternalContentService) WCMServiceManager.getService(ContentService.class)).getObjectSummaryFromCache(cachedID);
                    if (sum != null) {
                        identityReference = sum.getIdentityReference();
                    } else {
                        Controllable ctrl = ((InternalContentService) WCMServiceManager.getService(ContentService.class)).getFromCache(cachedID);
                        if (ctrl != null) {
                            identityReference = ctrl.extractReference();
                        }
                    }
                } finally {
                    Cache.popReadOnlyFlag();
                }
                // A cached id with nothing in the content caches falls back to reading the node by
                // UUID, and the path cache entry is written again from the node's own workspace.
                if (identityReference == null) {
                    javax.jcr.Workspace workspace = workspaceRetriever.getWorkspace(false);
                    Node targetNode = ((RepositoryService) WCMServiceManager.getService(RepositoryService.class)).getNodeByUUID(workspace, cachedID);
                    identityReference = DataLayerManager.getTransformerUtils().implodeIdentityReference(targetNode);
                    AbsPathCache.put(targetNode.getWorkspace(), absPath, identityReference.getID());
                }
            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED", new Object[]{ e }));
        }
        return (identityReference);
    }

}
