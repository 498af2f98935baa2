package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.MenuEvaluator;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.folder.PresetFolder;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdStringTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.ReportTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.MissedAbsPathCache;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Needed for the unchecked casts of cache hits and transformer output to X, and for the raw
 * EMPTY_SET.
 */
@SuppressWarnings("unchecked")
public class CoreQueries
{
    // CHECKSTYLE:OFF
    private Logger s_logger = WCMLogger.getLogger(CoreQueries.class);
    private static final String LOG_CLASS = CoreQueries.class.getName();

    /**
     * The service lookup runs in the field initializer, once per instance.
     */
    private QueryService s_queryService = (QueryService)WCMServiceManager.getService(QueryService.class);

    private ReportTransformer s_reportTransformer = new ReportTransformer();

    private Set<Class<? extends Controllable>> s_hierarchicalControllables =
    new HashSet<Class<? extends Controllable>>(5);

    private Set<Class<? extends Controllable>> s_controllablesThatCanHaveChildren =
    new HashSet<Class<? extends Controllable>>(5);

    private Set<Class<? extends Controllable>> s_nonWorkflowedControllables =
    new HashSet<Class<? extends Controllable>>(10);

    private static final String ACTION_CLASSIFICATION_QUERY = "% Action";

    private static final String CMPNT_CLASSIFICATION_QUERY = "% Component";

    private static final String TEMPLATE_CLASSIFICATION_QUERY = "% Template";

    private final Map<Class<? extends Controllable>, String> SPECIAL_CLASSIFICATIONS =
    new HashMap<Class<? extends Controllable>, String>(10);

    private MenuEvaluator s_menuEvaluator = new MenuEvaluator();

    private Set<String> s_leafTreeZeroDepth = new HashSet<String>(5);

    private Map<String, Set<?>> s_webFolderOptionalPropertiesMap = new HashMap<String, Set<?>>(1);

    /**
     * s_parentNodeTypes:
     *    <br />
     *    key: Childs NodeType
     *    <br />
     *    value: Array of parent NodeTypes
     */
    private Map<String, String[]> s_parentNodeTypes =
    new HashMap<String, String[]>(4);

    /**
     * Turns a deletion record node into an IdentityReference of the deleted item.
     */
    private ObjectTransformer<IdentityReference> s_deletedIdTransformer =
    new ObjectTransformer<IdentityReference>()
    {
        // Both transformers here are read-only: they only turn nodes into objects.
        public Node explode(Node p_node, IdentityReference p_ref)
        {
            throw new UnsupportedOperationException();
        }

        // Returns null when either property is missing or unreadable. A missing property raises
        // PathNotFoundException, which is a RepositoryException.
        public IdentityReference implode(Node p_node)
        {
            IdentityReference returnValue = null;
            Node node = null;
            String name = null;
            String classificationNodetype = null;
            String wcmClass = null;

            try
            {
                node = p_node;

                name = node.getProperty("ibmcontentwcm:deletedUuid").getString();

                Property classificationProp = node.getProperty("ibmcontentwcm:deletionClassification");
                classificationNodetype = classificationProp.getString();

                // The stored deletion classification is mapped back to a WCM class name for the
                // reference.
                wcmClass =
                DataLayerManager.getTransformerUtils().getClassNameForNodeClassification
                (classificationNodetype);

                returnValue = new IdentityReference(name, wcmClass);
            }
            catch (RepositoryException re)
            {
                s_logger.log(Level.FINE,
                          ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                 "REPOSITORY_RETRIEVAL_FAILED",
                                                                 new Object[] { re }));
            }

            return returnValue;
        }
    };

    /**
     * Turns a node into its path of Controllables, so the output can be read as a breadcrumb from
     * the web folder down.
     */
    private ObjectTransformer<Controllable[]> s_contentToPathTransformer =
    new ObjectTransformer<Controllable[]>()
    {
        public Node explode(Node p_node, Controllable[] p_object)
        {
            throw new UnsupportedOperationException();
        }

        // Returns the ancestors up to the web folder, followed by the node itself as the last
        // element. A RepositoryException before the first ancestor yields an empty array; one
        // raised later yields the entries collected so far.
        public Controllable[] implode(Node p_node)
        {
            List<Controllable> returnValue = Collections.emptyList();

            try
            {
                Node node = null;
                String uuid = null;

                NodeIterator nIter =
                DataLayerManager.getJCRDataUtils().getParentsUpToWebFolder(p_node, false,
                                                                           false,
                                                                           false);
                // JCR getSize() may return -1 when the size is unknown, giving capacity 0, which
                // ArrayList accepts. A size of 3 gives capacity 4: three ancestors plus the node.
                returnValue = new ArrayList<Controllable>((int)nIter.getSize() + 1);

                while (nIter.hasNext())
                {
                    node = nIter.nextNode();

                    uuid = node.getUUID();

                    RenderService renderService = (RenderService)
                                                  WCMServiceManager.getService(RenderService.class);

                    // Use the node that the reference resolves to, if any
                    if (renderService.containsReference(uuid))
                    {
                        String refUuid = renderService.resolveReference(uuid);

                        // A null or empty resolved UUID keeps the original ancestor node.
                        if ((refUuid != null) && !"".equals(refUuid))
                        {
                            node = node.getWorkspace().getNodeByUuid(refUuid);
                        }
                    }

                    implode(node, returnValue);
                }

                // The starting node is appended as is; reference resolution applies only to its
                // ancestors.
                implode(p_node, returnValue);
            }
            catch (RepositoryException re)
            {
                s_logger.log(Level.FINE,
                          ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                 "REPOSITORY_RETRIEVAL_FAILED",
                                                                 new Object[] { re }));
            }

            Controllable[] result =
            returnValue.toArray(new Controllable[returnValue.size()]);

            return result;
        }

        // Nodes whose WCM class has no transformer are silently left out. A transformer returning
        // a non-Controllable raises IllegalStateException, which the RepositoryException handler
        // in implode(Node) does not catch.
        private void implode(Node p_node, List<Controllable> p_list)
        {
            ObjectTransformer<?> transformer = null;
            Object obj = null;
            Class<?> clazz =
            DataLayerManager.getTransformerUtils().getWCMClassForNode(p_node);

            if (TransformerFactory.hasTransformer(clazz))
            {
                transformer = TransformerFactory.getTransformer(clazz);
            }

            if (transformer != null)
            {
                obj = transformer.implode(p_node);

                if (obj instanceof Controllable)
                {
                    p_list.add((Controllable)obj);
                }
                else
                {
                    throw new IllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.content.content",
                                                                                  "SERV_RETURNED_OBJECT_NOT_CONTROLLABLE"));
                }
            }
        }
    };
    // CHECKSTYLE:ON
    private PACService.IDRetriever s_pacIdRetriever = new PACService.IDRetriever()
    {

        // A String is taken to be an ID as is. ObjectSummary is tested before Controllable. Any
        // other type, or a Controllable without a reference, returns null and logs a warning.
        public String getID(Object obj)
        {
            // CHECKSTYLE:OFF
            String ret = null;

            if (obj instanceof String)
            {
                ret = (String)obj;
            }
            else if (obj instanceof ObjectSummary)
            {
                ret = ((ObjectSummary)obj).getIdentityReference().getID();
            }
            else if (obj instanceof Controllable)
            {
                IdentityReference ref = ((Controllable)obj).extractReference();
                if (ref != null) { ret = ref.getID(); }
            }
            else
            {
                if (s_logger.isLoggable(Level.WARNING))
                {
                    s_logger.warning("s_pacIdRetriever.getId(), " + "unexpected object found: "
                                  + obj);
                }
            }

            if (ret == null) {
                if (s_logger.isLoggable(Level.WARNING))
                {
                    s_logger.warning("s_pacIdRetriever.getId(), " + "null ID returned for: " + obj);
                }
            }
            
            return ret;
        }

        // Strings, such as the IDs produced by IdStringTransformer, yield a null type; only
        // summaries and Controllables report a class.
        public Class getType(Object p_obj)
        {
            if (Trace.doTrace(LOG_CLASS)) Trace.entering(LOG_CLASS, "getType(Object p_obj)", new Object[] { p_obj });

            Class ret = null;

            if (p_obj instanceof ObjectSummary)
            {
                ret = ((ObjectSummary)p_obj).getIdentityReference().getTypeClass();
            }
            else if (p_obj instanceof Controllable)
            {
                ret = p_obj.getClass();
            }

            Trace.exiting(LOG_CLASS, "getType(Object p_obj)");
            return ret;
            // CHECKSTYLE:ON
        }
    };

    /**
     * CoreQueries
     * <br>
     * Default Constructor
     */
    public CoreQueries()
    {
        init();
    }

    /**
     * init
     * 
     * Fills the lookup tables used by the queries.
     */
    private void init()
    {
        // CHECKSTYLE:OFF
        Class<? extends Controllable>[] workflowActions =
          RepositoryXPathBuilder.ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(WorkflowAction.class);
        Class<? extends Controllable>[] cmpnts =
        RepositoryXPathBuilder.ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(Cmpnt.class);
        Class<? extends Controllable>[] templates =
        RepositoryXPathBuilder.ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(Template.class);

        // ////////////////////////////////
        // Hierchical Controllables
        // ////////////////////////////////
        s_hierarchicalControllables.add(SiteArea.class);
        s_hierarchicalControllables.add(PortalPage.class);
        s_hierarchicalControllables.add(Content.class);
        s_hierarchicalControllables.add(ContentLink.class);
        s_hierarchicalControllables.add(Category.class);
        s_hierarchicalControllables.add(Folder.class);
        s_hierarchicalControllables.add(PresetFolder.class);
        s_hierarchicalControllables.add(Template.class);
        // The concrete subclasses are added one by one because the lookup sets match exact classes
        // only; isHierarchical on an unlisted subclass returns false.
        s_hierarchicalControllables.addAll(Arrays.asList(templates));
        s_hierarchicalControllables.add(Style.class);
        s_hierarchicalControllables.add(Cmpnt.class);
        s_hierarchicalControllables.addAll(Arrays.asList(cmpnts));

        // ////////////////////////////////
        // Leaf Tree to the Zero Depth
        // ////////////////////////////////
        s_leafTreeZeroDepth.add(SiteArea.class.getName());
        s_leafTreeZeroDepth.add(PortalPage.class.getName());
        s_leafTreeZeroDepth.add(Category.class.getName());
        s_leafTreeZeroDepth.add(Taxonomy.class.getName());
        s_leafTreeZeroDepth.add(Folder.class.getName());
        s_leafTreeZeroDepth.add(PresetFolder.class.getName());

        // ////////////////////////////////
        // Controllables that can have children
        // ////////////////////////////////
        s_controllablesThatCanHaveChildren.add(SiteArea.class);
        s_controllablesThatCanHaveChildren.add(PortalPage.class);
        s_controllablesThatCanHaveChildren.add(Taxonomy.class);
        s_controllablesThatCanHaveChildren.add(Category.class);
        s_controllablesThatCanHaveChildren.add(Folder.class);
        s_controllablesThatCanHaveChildren.add(PresetFolder.class);

        // ////////////////////////////////
        // Parent Node Types
        // ////////////////////////////////
        s_parentNodeTypes.put("ibmcontentwcm:webContent",
                              new String[] {
                                  "ibmcontentwcm:siteArea",
                                  "ibmcontentwcm:siteArea",
                              });

        s_parentNodeTypes.put("ibmcontentwcm:siteArea",
                              new String[] {
                                  "ibmcontentwcm:siteArea",
                                  "ibmcontentwcm:siteArea",
                                  "ibmcontentwcm:webFolder"
                              });

        s_parentNodeTypes.put("ibmcontentwcm:webContentLink",
                              new String[] {
                                  "ibmcontentwcm:siteArea",
                                  "ibmcontentwcm:siteArea"
                              });

        s_parentNodeTypes.put("ibmcontentwcm:webCategory",
                              new String[] {
                                  "ibmcontentwcm:webCategory",
                                  "ibmcontentwcm:webFolder"
                              });

        // ////////////////////////////////
        // Optional Property Maps
        // ////////////////////////////////
        s_webFolderOptionalPropertiesMap.put("ibmcontentwcm:webFolder", Collections.EMPTY_SET);

        // ////////////////////////////////
        // Special Classifications
        // ////////////////////////////////
        SPECIAL_CLASSIFICATIONS.put(WorkflowAction.class, ACTION_CLASSIFICATION_QUERY);

        for (int i = 0; i < workflowActions.length; i++)
        {
            SPECIAL_CLASSIFICATIONS.put(workflowActions[i], ACTION_CLASSIFICATION_QUERY);
        }

        SPECIAL_CLASSIFICATIONS.put(Cmpnt.class, CMPNT_CLASSIFICATION_QUERY);

        for (int i = 0; i < cmpnts.length; i++)
        {
            SPECIAL_CLASSIFICATIONS.put(cmpnts[i], CMPNT_CLASSIFICATION_QUERY);
        }

        SPECIAL_CLASSIFICATIONS.put(Template.class, TEMPLATE_CLASSIFICATION_QUERY);

        for (int i = 0; i < templates.length; i++)
        {
            SPECIAL_CLASSIFICATIONS.put(templates[i], TEMPLATE_CLASSIFICATION_QUERY);
        }



        // ////////////////////////////////
        // Non-Workflowed
        // ////////////////////////////////
        s_nonWorkflowedControllables.add(Workflow.class);
        s_nonWorkflowedControllables.add(WorkflowStage.class);
        s_nonWorkflowedControllables.add(WorkflowAction.class);
        s_nonWorkflowedControllables.addAll(Arrays.asList(workflowActions));
        // Folders are also excluded from workflow, alongside the workflow types themselves.
        s_nonWorkflowedControllables.add(Folder.class);

        // CHECKSTYLE:ON
    }

    /**
     * Exact class match: a subclass is hierarchical only if it was added in init.
     */
    public boolean isHierarchical(Class<? extends Controllable> p_class)
    {
        return s_hierarchicalControllables.contains(p_class);
    }

    /**
     * Exact class match against Workflow, WorkflowStage, WorkflowAction and its listed subclasses,
     * and Folder.
     */
    public boolean isNonWorkflowable(Class<? extends Controllable> p_class)
    {
        return s_nonWorkflowedControllables.contains(p_class);
    }

    /**
     * findAllByAbsPaths
     * <br>
     * Looks up the given AbsPaths in the Workspace and transforms each of
     * the corresponding Nodes using the given ObjectTransformer. Paths that
     * are not found are left out of the result. IDs, Controllables and
     * ObjectSummaries are taken from the caches where possible.
     * 
     *  @param p_workspaceRetriever WorkspaceRetriever
     *  @param p_absPaths AbsPaths to be located
     *  @param p_transformer ObjectTransformer used in the final transformation
     *  	of the Node to the correct Object, Can be null. In the case of a null
     *  	ObjectTransformer, the Node is transformed using the TransfomerUtils
     *  	transformNode() method.
     *  @param p_currentState Boolean passed to the WorkspaceRetriever; when
     *  	false, cached results are filtered through PAC.
     * 
     */
    public <X> List<X> findAllByAbsPaths(WorkspaceRetriever p_workspaceRetriever,
                                         String[] p_absPaths,
                                         ObjectTransformer<X> p_transformer,
                                         boolean p_currentState)
    {
        // CHECKSTYLE:OFF
        final String method = "findAllByAbsPaths";
        // The trace level is read once, so a level change mid-call does not mix traced and
        // untraced steps.
        final boolean trace = s_logger.isLoggable(Level.FINEST);

        if (trace)
        {
            List<String> traceList = new ArrayList<String>();

            for (String absPath : p_absPaths)
                traceList.add(absPath);

            s_logger.entering("CoreQueries",
                           method,
                           new Object[]{traceList, String.valueOf(p_currentState)});
        }

        // p_absPaths must not be null. An empty array gives an empty list, and no query or PAC
        // call is made on the cached path.
        List<X> queryResult = new ArrayList<X>(p_absPaths.length);

        Workspace workspace = null;
        Iterator nodeItr = null;
        RepositoryService repositoryService = null;

        String id = null;
        boolean found = false;

        Set<String> pendingPaths = null;

        final boolean transformNode;
        final boolean transformIdString;
        final boolean transformSummary;

        // Only a null transformer, an IdStringTransformer or an ObjectSummaryTransformer can be
        // served from the caches. Any other transformer takes the uncached branch at the end,
        // which neither consults nor fills the caches and applies no PAC filter.
        if (p_transformer == null)
        {
            transformNode = true;
            transformIdString = false;
            transformSummary = false;
        }
        else if (p_transformer instanceof IdStringTransformer)
        {
            transformNode = false;
            transformIdString = true;
            transformSummary = false;
        }
        else if (p_transformer instanceof ObjectSummaryTransformer)
        {
            transformNode = false;
            transformIdString = false;
            transformSummary = true;
        }
        else
        {
            transformNode = false;
            transformIdString = false;
            transformSummary = false;
        }

        // Check if the results can be taken from the caches
        if ((transformIdString == true) || (transformNode == true) || (transformSummary == true))
        {
            // The result order is cache hits first, in input order, then repository results in
            // iterator order. A duplicate input path that hits the cache is added once per
            // occurrence, but duplicates sent to the repository collapse, because pendingPaths is
            // a set.
            pendingPaths = new HashSet<String>();

            for (String absPath : p_absPaths)
            {
                found = false;

                if (trace)
                    s_logger.log(Level.FINEST, "Checking cache for absPath [" + absPath + "]");

                // A path counts as found only when the cache for the requested result kind also
                // has the object. An AbsPathCache ID whose Controllable or summary is no longer
                // cached falls through to the repository query.
                if (null != (id = AbsPathCache.getID(absPath)))
                {
                    if (transformIdString == true)
                    {
                        if (trace)
                            s_logger.log(Level.FINEST, "Found Cached ID [" + id + "] via AbsPathCache");

                        queryResult.add((X)id);

                        found = true;
                    }
                    else if (transformNode == true)
                    {
                        InternalContentService contentService =
                        (InternalContentService)WCMServiceManager.getService(ContentService.class);

                        Controllable object2 = contentService.getFromCache(id);

                        if (object2 != null)
                        {
                            if (trace)
                                s_logger.log(Level.FINEST, "Found Cached Controllable [" + object2 + "] via AbsPathCache");

                            queryResult.add((X)object2);

                            found = true;
                        }
                    }
                    else if (transformSummary == true)
                    {
                        InternalContentService contentService = null;
                        ObjectSummary summary = null;

                        // Every push of the read-only flag is paired with a pop in finally, so the
                        // flag stack stays balanced even if a cache lookup throws.
                        Cache.pushReadOnlyFlag(true);

                        try
                        {
                            contentService =
                            (InternalContentService)WCMServiceManager.getService(ContentService.class);

                            // The summary cache is tried first. Failing that, a summary is built
                            // from a cached Controllable. If neither is cached, the path goes to
                            // the repository.
                            summary = contentService.getObjectSummaryFromCache(id);

                            if (summary == null)
                            {
                                Controllable object2 = contentService.getFromCache(id);

                                if (object2 != null)
                                {
                                    summary = ServiceLayerManager.getContentServiceUtils().getObjectSummary(object2);
                                }
                            }
                        }
                        finally
                        {
                            Cache.popReadOnlyFlag();
                        }

                        if (summary != null)
                        {
                            if (trace)
                                s_logger.log(Level.FINEST,"Found Cached ObjectSummary [" + summary + "] via AbsPathCache");

                            queryResult.add((X)summary);

                            found = true;
                        }
                    }
                }

                if (found == false)
                {
                    // Paths recorded as missed are skipped entirely: they are neither queried nor
                    // returned, so a node created at such a path stays invisible here while its
                    // MissedAbsPathCache entry remains.
                    if (MissedAbsPathCache.contains(absPath) == false)
                    {
                        pendingPaths.add(absPath);
                    }
                    else
                    {
                        if (trace)
                            s_logger.log(Level.FINEST, "Ignoring path as it exists in MissedAbsPathCache");
                    }
                }
            }

            // The repository is queried only for paths that were neither cached nor already known
            // to be missing.
            if (pendingPaths.isEmpty() == false)
            {
                if (trace)
                    s_logger.log(Level.FINEST, "Processing remaining paths: [" + pendingPaths.size() + "], " + pendingPaths);

                // The repository lookup always uses the workspace from getWorkspace(true),
                // whatever p_currentState is. Narrowing by principal happens afterwards, in the
                // PAC step below.
                workspace = (Workspace)p_workspaceRetriever.getWorkspace(true);

                try
                {
                    repositoryService =
                    (RepositoryService)WCMServiceManager.getService(RepositoryService.class);

                    nodeItr =
                    repositoryService.getNodesByAbsPath(workspace,
                                                        pendingPaths.toArray(new String[pendingPaths.size()]));

                    String path = null;
                    Node node = null;

                    while (nodeItr.hasNext())
                    {
                        node = (Node)nodeItr.next();
                        path = node.getPath();

                        // Each path found is cached with its UUID, so the next call for it can
                        // skip the repository.
                        AbsPathCache.put(workspace, path, node.getUUID());
                        // Only paths the repository returned leave the pending set; whatever
                        // remains after the loop is recorded in MissedAbsPathCache below.
                        pendingPaths.remove(path);

                        if (transformNode == true)
                        {
                            queryResult.add((X)
                                            DataLayerManager.getTransformerUtils().transformNode(node, false));
                        }
                        else
                        {
                            queryResult.add((X)p_transformer.implode(node));
                        }
                    }
                }
                catch (RepositoryException re)
                {
                    s_logger.log(Level.FINE,
                              ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                     "REPOSITORY_RETRIEVAL_FAILED",
                                                                     new Object[] { re }));
                }

                if (pendingPaths.isEmpty() == false)
                {
                    if (trace)
                        s_logger.log(Level.FINEST,"Adding Non-Existant paths to " +
                                     "MissedAbsPathCache: [" + pendingPaths.size() + "], " + pendingPaths);

                    for (String nonExist : pendingPaths)
                    {
                        MissedAbsPathCache.put(nonExist);
                    }
                }
            }

            // Filter the results through PAC for the workspace's principal
            if ((p_currentState == false) &&
                (queryResult.isEmpty() == false))
            {
                if (trace)
                    s_logger.log(Level.FINEST, "Cached objects prior to PAC filtering: [" + queryResult.size() + "], " + queryResult);

                // The workspace retrieved for p_currentState (false here) supplies the ticket
                // whose principal is used for the filter.
                workspace = (Workspace)p_workspaceRetriever.getWorkspace(p_currentState);

                try
                {
                    queryResult =
                    ((PACService)WCMServiceManager.getService(PACService.class)).filterIdsUsingPAC
                            ((((PACService)WCMServiceManager.getService(PACService.class)).getPrincipalForTicket(workspace.getTicket())),
                             queryResult,
                             s_pacIdRetriever);
                }
                catch (com.ibm.workplace.wcm.services.repository.RepositoryException re)
                {
                    s_logger.log(Level.FINE,
                              ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                     "REPOSITORY_RETRIEVAL_FAILED",
                                                                     new Object[] { re }));
                }

                if (trace)
                    s_logger.log(Level.FINEST, "Cached objects after PAC filtering: [" + queryResult.size() + "], " + queryResult);
            }
        }
        else
        {
            // This branch uses the workspace for p_currentState directly. It implodes every
            // returned node with p_transformer, which is never null here.
            workspace = (Workspace)p_workspaceRetriever.getWorkspace(p_currentState);

            try
            {
                repositoryService =
                (RepositoryService)WCMServiceManager.getService(RepositoryService.class);

                nodeItr =
                repositoryService.getNodesByAbsPath(workspace, p_absPaths);

                while (nodeItr.hasNext())
                {
                    queryResult.add((X)p_transformer.implode((Node)nodeItr.next()));
                }
            }
            catch (RepositoryException re)
            {
                s_logger.log(
                          Level.FINE,
                          ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                 "REPOSITORY_RETRIEVAL_FAILED",
                                                                 new Object[] { re }));
            }
        }

        if (trace)
            s_logger.exiting("CoreQueries", method, "[" + queryResult.size() + "], " + queryResult);

        return queryResult;
        // CHECKSTYLE:ON
    }
    
    /**
     * findAllDraftsByPathAndType
     * <br><br>
     * Locates the parents of the given paths and queries for the draft items
     * of the given name and type below them.
     * 
     * @param p_workspaceRetriever
     * @param p_parentPaths
     * @param p_name
     * @param p_class
     * @param p_transformer
     * @param p_currentState
     * @param p_inSubtree
     * @return Iterator over the matching draft items
     */
    public <X> Iterator<X> findAllDraftsByPathAndType(WorkspaceRetriever p_workspaceRetriever,
                                                      Set<String> p_parentPaths,
                                                      String p_name,
                                                      Class<? extends Controllable> p_class,
                                                      ObjectTransformer<X> p_transformer,
                                                      boolean p_currentState,
                                                      boolean p_inSubtree) {
        
        // CHECKSTYLE:OFF
        final String method = "findAllDraftsByPathAndType";
        final boolean trace = s_logger.isLoggable(Level.FINEST);

        if (s_logger.isLoggable(Level.FINER)) 
            s_logger.entering("CoreQueries",
                           method,
                           new Object[]{p_parentPaths,
                                        p_name,
                                        p_class,
                                        String.valueOf(p_currentState),
                                        String.valueOf(p_inSubtree)});

        // A list, not a set: duplicate folder paths are passed on as they are.
        List<String> parentFolderAbsPaths = new ArrayList<String>();
        
        String folderAbsPath = null;
        String query = null;

        int pos = -1;

        // Convert Parent's to Draft AbsPath's
        for (String path : p_parentPaths)
        {
            // Each parent path must contain '/', otherwise pos is -1 and substring throws
            // StringIndexOutOfBoundsException. For example, "/lib/site/area" becomes "/lib/site",
            // and "/x" becomes "".
            pos = path.lastIndexOf("/");
            
            folderAbsPath = path.substring(0, pos);
            
            parentFolderAbsPaths.add(folderAbsPath);
        }
        
        if (trace)
            s_logger.log(Level.FINEST, "Draft Parent AbsPaths: [" + parentFolderAbsPaths.size() + "], " + parentFolderAbsPaths);
        
        List<String> parentFolder = null;
        
        // Pushed only around the lookup of the parents, and popped in finally.
        Cache.pushReadOnlyFlag(true);
        
        try {
            // IDs are fetched with IdStringTransformer so AbsPathCache can answer, and misses land
            // in MissedAbsPathCache. When p_currentState is false, the parent IDs are also
            // PAC-filtered, which can leave parentFolder empty.
            parentFolder =
            findAllByAbsPaths(p_workspaceRetriever,
                             parentFolderAbsPaths.toArray(new String[parentFolderAbsPaths.size()]),
                             new IdStringTransformer(),
                             p_currentState);
        }
        finally {
            Cache.popReadOnlyFlag();
        }
                
        if (trace)
            s_logger.log(Level.FINEST, "Located Draft Parents: [" + parentFolder.size() + "], " + parentFolder);
            
        Iterator<X> returnValue = null;
        
        if (parentFolder.isEmpty() == false) {
            
            String parentNodeType = null;
            String nodeType = null;
            
            String[] subtree = null;
            
            // Convert COMPONENT to WEBCONTENT For NODETYPE Def
            if (Cmpnt.class.isAssignableFrom(p_class))
            {
                nodeType = "ibmcontentwcm:webContent";
                
                parentNodeType = "ibmcontentwcm:webFolder";
                
                subtree = new String[] { parentNodeType };
            }
            else
            {
                nodeType =
                DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(p_class);
                
                subtree = getParentNodeTypes(nodeType);
            }
    
            query =
            RepositoryXPathBuilder.queryAllDraftsByNameAndParent
                    (p_name,
                     nodeType,
                     parentFolder.toArray(new String[parentFolder.size()]),
                     subtree,
                     p_inSubtree);
    
            // Query for the draft items below the located parents
            if (trace)
                s_logger.log(Level.FINEST, "Looking for draft items with query: " + query);
    
            // The query runs against the workspace for p_currentState, and p_class is handed to
            // the iterator with the transformer.
            returnValue =
            new PagingIterator<X>(p_workspaceRetriever.getWorkspace(p_currentState),
                                  query,
                                  p_transformer,
                                  p_class);
        }
        else {
            
            if (trace)
                s_logger.log(Level.FINEST, "Couldn't locate any parents, skip looking for draft items");
            
            // When no parent was found, no query is built and the caller gets an empty iterator
            // rather than null.
            returnValue = Collections.<X>emptyList().iterator();
        }        
        
        if (s_logger.isLoggable(Level.FINER)) 
            s_logger.exiting("CoreQueries", method);
        
        // CHECKSTYLE:ON
        return returnValue;
    }

}
