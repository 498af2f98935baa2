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
import com.selmevio.pluto.workflow.WorkflowControl;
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
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableNodeValueTransformer;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import java.util.Locale;
import javax.jcr.ItemNotFoundException;
import javax.jcr.access.AccessDeniedException;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import java.util.LinkedHashMap;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.ui.TextProviderUtils;
import com.ibm.portal.um.Principal;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import javax.jcr.PathNotFoundException;
import javax.jcr.UnsupportedRepositoryOperationException;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.report.ReportServiceUtils;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.pluto.site.StyleMapper;
import com.ibm.workplace.wcm.services.content.PositioningEngine;
import java.util.Collection;
import java.util.Date;
import java.util.TreeMap;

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
    private QueryService s_queryService = WCMServiceManager.getService(QueryService.class);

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

                    RenderService renderService = 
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
                    WCMServiceManager.getService(RepositoryService.class);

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
                            queryResult.add(p_transformer.implode(node));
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
                    queryResult = (List<X>)
                    WCMServiceManager.getService(PACService.class).filterIdsUsingPAC
                            (WCMServiceManager.getService(PACService.class).getPrincipalForTicket(workspace.getTicket()),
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
                WCMServiceManager.getService(RepositoryService.class);

                nodeItr =
                repositoryService.getNodesByAbsPath(workspace, p_absPaths);

                while (nodeItr.hasNext())
                {
                    queryResult.add(p_transformer.implode((Node)nodeItr.next()));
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

    /**
     * Builds repository XPath queries for library items and wraps the hits in iterators that page
     * through the results. Whether a type is searched through sub-folders is decided by membership in
     * s_hierarchicalControllables.
     */


    /**
     * Only an exact class match counts; a subclass of a registered type is not found by contains.
     */
    public boolean canHaveChildren(Class<?> type) {
        return s_controllablesThatCanHaveChildren.contains(type);
    }

    /**
     * Returns the deleted items in the library's deleted folder that match the classification and
     * the comparison. The hits are ordered by the deleted UUID so that each query returns them in
     * the same order.
     */
    public <X> Iterator<X> findDeletedByClassification(javax.jcr.Workspace workspace, Library library,
            String classification, XPathUtil.CmpExpr compareExpr, ObjectTransformer<X> objectTransformer) {
        StringBuilder xpathBuf = new StringBuilder(256);
        RepositoryXPathBuilder.queryDeletedByClassification(library.getDeletedFolderId(), classification, compareExpr,
                xpathBuf);
        xpathBuf.append("  order by @");
        xpathBuf.append("ibmcontentwcm:deletedUuid");
        xpathBuf.append(" ascending");
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST, "findDeletedByClassification xpath :" + xpathBuf);
        }
        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer);
        // The size is only read when FINEST logging is on, so normal runs do not ask the iterator
        // for it.
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST, "findDeletedByClassification PagingIterator size :"
                    + String.valueOf(paging.getSize()));
        }

        return paging;
    }

    public <X> Iterator<X> findByType(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, ObjectTransformer<X> objectTransformer,
            WorkflowStatusSelector wfStatusSelector) {
        // A null sort property means findByType orders the hits by title in English.
        return (findByType(workspace, library, type, objectTransformer, null, wfStatusSelector));
    }

    public <X> Iterator<X> findByType(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, ObjectTransformer<X> objectTransformer, String sortProperty,
            WorkflowStatusSelector wfStatusSelector) {
        // Recursion is not given by the caller here; it is on only when the type is registered as
        // hierarchical.
        return (findByType(workspace, library, type, objectTransformer, sortProperty, wfStatusSelector,
                s_hierarchicalControllables.contains(type)));
    }

    public <X> Iterator<X> findByType(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, ObjectTransformer<X> objectTransformer, String sortProperty,
            WorkflowStatusSelector wfStatusSelector, boolean recursive) {
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.finest("findByType() values are " + library.toString() + " type: " + type.toString()
                    + " objectTransformer: " + objectTransformer);
        }
        // This value is passed to the PagingIterator as its predicted result size.
        int predictedResultSize = getLeafTreeDepth(type);
        final StringBuilder xpathBuf = new StringBuilder(256);
        RepositoryXPathBuilder.queryByType(xpathBuf, getStartId(library, type),
                "ibmcontentwcm:webFolder", type, recursive);
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, wfStatusSelector);

        // The sort property is appended after "@" as given, so it must be a plain property name. A
        // null or empty value falls back to ordering by English title.
        if (sortProperty != null && sortProperty.length() > 0) {
            xpathBuf.append("  order by @");
            xpathBuf.append(sortProperty);
            xpathBuf.append(" ascending");
        } else {
            appendTitleOrder(xpathBuf, Locale.ENGLISH);
        }
        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);

        return (paging);
    }

    /**
     * Get the {@link SiteArea}s of the given library that carry the site area classification.
     * 
     * @param workspace the javax.jcr.Workspace
     * @param library the library
     * @param objectTransformer the ObjectTransformer to be used for exploding the query results
     * @param wfStatusSelector the workflow status selector
     * @return an Iterator of the query hits
     */
    public <X> Iterator<X> findLegacySiteAreas(javax.jcr.Workspace workspace, Library library,
            ObjectTransformer<X> objectTransformer, WorkflowStatusSelector wfStatusSelector) {
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.finest("findLegacySiteAreas() values are " + library.toString() + " objectTransformer: "
                    + objectTransformer);
        }
        Class type = SiteArea.class;
        int predictedResultSize = getLeafTreeDepth(type);

        StringBuilder xpathBuf = new StringBuilder(256);
        // The query has the form //<site area>[library]/<site area>[workflow][classification]. It
        // matches site areas of the library that sit directly under another site area, and the
        // workflow and classification filters apply only to that child step.
        xpathBuf.append("//");
        xpathBuf.append(RepositoryXPathBuilder.elementByType(type));
        xpathBuf.append("[");
        xpathBuf.append(RepositoryXPathBuilder.getLibraryPredicate(new Library[] { library }));
        xpathBuf.append("]");
        xpathBuf.append("/");
        xpathBuf.append(RepositoryXPathBuilder.elementByType(type));
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, wfStatusSelector);
        xpathBuf.append("[");
        xpathBuf.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:classification",
                DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class)));
        xpathBuf.append("]");

        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);
        return (paging);
    }

    /**
     * Get the {@link SiteArea}s of the given library with the given name that carry the site area
     * classification.
     * 
     * @param workspace the javax.jcr.Workspace
     * @param library the library
     * @param name the name of the site areas
     * @param objectTransformer the ObjectTransformer to be used for exploding the query results
     * @param wfStatusSelector the workflow status selector
     * @return an Iterator of the query hits
     */
    public <X> Iterator<X> findLegacySiteAreasByName(javax.jcr.Workspace workspace, Library library, String name,
            ObjectTransformer<X> objectTransformer, WorkflowStatusSelector wfStatusSelector) {
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.finest("findLegacySiteAreasByName() values are " + library.toString() + " objectTransformer: "
                    + objectTransformer);
        }
        Class type = SiteArea.class;
        int predictedResultSize = getLeafTreeDepth(type);

        StringBuilder xpathBuf = new StringBuilder(256);
        xpathBuf.append("//");
        xpathBuf.append(RepositoryXPathBuilder.elementByType(type));
        xpathBuf.append("[");
        xpathBuf.append(RepositoryXPathBuilder.getLibraryPredicate(new Library[] { library }));
        xpathBuf.append("]");
        xpathBuf.append("/");
        xpathBuf.append(RepositoryXPathBuilder.elementByType(type));
        // The name predicate and the workflow predicate apply to the child step, so only the
        // nested site area has to carry the name.
        RepositoryXPathBuilder.appendPredicate(xpathBuf, "ibmcontentwcm:name", name);
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, wfStatusSelector);

        xpathBuf.append("[");
        xpathBuf.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:classification",
                DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class)));
        xpathBuf.append("]");

        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);
        return (paging);
    }

    /**
     * Unlike the other findByType overloads, this one adds no workflow status predicate.
     */
    public <X> Iterator<X> findByType(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, ObjectTransformer<X> objectTransformer) {
        boolean recursive = s_hierarchicalControllables.contains(type);
        int predictedResultSize = getLeafTreeDepth(type);
        final StringBuilder xpathBuf = new StringBuilder(256);
        // Folder types are looked up by the library id among its custom folders. Every other type
        // starts from the library's start folder for that type.
        if (Folder.class.isAssignableFrom(type)) {
            // Need to query the library for its custom folders, not all of its webfolders
            RepositoryXPathBuilder.queryAllCustomFolders(xpathBuf, library.getId());
        } else {
            RepositoryXPathBuilder.queryByType(xpathBuf, getStartId(library, type),
                    "ibmcontentwcm:webFolder", new Class[] { type }, recursive);
        }
        appendTitleOrder(xpathBuf, Locale.ENGLISH);

        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);

        return (paging);
    }

    /**
     * Return a {@link ResultIterator} over the node values of all controllable objects of a
     * specific type within a library.
     * 
     * @param workspace The repository workspace to use with the query
     * @param library The Library within which to scope the query
     * @param type The type of controllable to return the node values for
     * @param wfStatusSelector used to include or exclude items in various workflow states
     * @param recursive Include subfolders, or stay within the one base folder
     * @param sorting how the query results will be sorted
     * @param childrenLanguage the locale passed on to the sorting
     * @param hasChildren flag passed on to the sorting
     * @return {@link ResultIterator} of all controllables of the specified type within the library
     */
    @SuppressWarnings("unchecked")
    public <T extends Controllable> ResultIterator<T> findControllableNodeValuesByType(javax.jcr.Workspace workspace,
            Library library, Class<T> type, WorkflowStatusSelector wfStatusSelector, boolean recursive, String sorting,
            Locale childrenLanguage, boolean hasChildren) {
        // Build up a query scoped to a library, type and workflow status
        StringBuilder xpathBuf = new StringBuilder(250);
        RepositoryXPathBuilder.queryByType(xpathBuf, getStartId(library, type), "ibmcontentwcm:webFolder",
                type, recursive);
        // This uses appendWorkflowStatus and appendSorting, not the predicate and title-order
        // helpers used by the other finders.
        RepositoryXPathBuilder.appendWorkflowStatus(xpathBuf, wfStatusSelector);
        RepositoryXPathBuilder.appendSorting(xpathBuf, sorting, childrenLanguage, hasChildren);

        // Return an iterator over the results of the query using a node value transformer
        CustomQueryOptions queryOptions = new CustomQueryOptions();
        queryOptions.setTransformer(new ControllableNodeValueTransformer());
        return s_queryService.executeQuery(workspace, xpathBuf.toString(), QueryType.WCM_OBJECT, queryOptions);
    }

    @SuppressWarnings("unchecked")
    public Controllable getByName(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, String name) {
        Controllable result = null;
        // Hierarchical types can sit at any depth, so they are found by a recursive query. Other
        // types are read straight from a fixed path.
        if (s_hierarchicalControllables.contains(type)) {
            StringBuilder xpathBuf = new StringBuilder(256);
            String nodeType = "ibmcontentwcm:webFolder";
            String startId = getStartId(library, type);
            // Folders are searched from the library node itself with node type
            // icm:documentLibrary, not from a web folder.
            if (Folder.class.isAssignableFrom(type)) {
                nodeType = "icm:documentLibrary";
                startId = library.getId();
            }
            RepositoryXPathBuilder.queryByTypeAndName(xpathBuf, startId, nodeType, type, name, true);
            result = (Controllable) s_queryService.executeWCMObjectQuery(workspace, xpathBuf.toString(),
                    QueryOptions.DEFAULT_OPTIONS);
        } else {
            // Build the absolute path to the Controllable.
            name = name.toLowerCase(Locale.ENGLISH);
            String absPath = library.getAbsFolderPathForType(type);
            StringBuilder buf = new StringBuilder(250);
            buf.append(absPath);
            buf.append('/');
            buf.append(name);

            // Perform a standard repository operation to obtain the target node from its path.
            try {
                RepositoryService repositoryService = WCMServiceManager
                        .getService(RepositoryService.class);
                // A repository failure leaves result null, so callers see null both when the item
                // is missing and when the lookup fails.
                Node node = repositoryService.getNodeByAbsPath(workspace, buf.toString());
                Object obj = DataLayerManager.getTransformerUtils().transformNode(node, true);
                result = (Controllable) obj;
            } catch (RepositoryException re) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                        new Object[] { re }));
                // Gracefully exit without throwing an exception.
            }
        }
        return result;
    }

    public IdentityReference getIdentityReferenceByName(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, String name) {
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST, "getting id ref by name, library: " + library.getName() + " , name = " + name
                    + ", type = " + type.getName());
        }
        IdentityReference result = null;
        // Types that can be saved in folders are also found by query here. The query always starts
        // at the library's start folder with node type ibmcontentwcm:webFolder, even for Folder
        // types, unlike getByName.
        if (s_hierarchicalControllables.contains(type) || DomainLayerManager.getFolderUtils().canSaveInFolder(type)) {
            StringBuilder xpathBuf = new StringBuilder(256);
            RepositoryXPathBuilder.queryByTypeAndName(xpathBuf, getStartId(library, type),
                    "ibmcontentwcm:webFolder", type, name, true);
            result = executeIdQueryForKnownResultType(workspace, xpathBuf.toString(), type);
        } else {
            // Build the absolute path to the Controllable.
            name = name.toLowerCase(Locale.ENGLISH);
            String absPath = library.getAbsFolderPathForType(type);
            StringBuilder buf = new StringBuilder(250);
            buf.append(absPath);
            buf.append('/');
            buf.append(name);

            // Perform a standard repository operation to obtain the target node from its path.
            try {
                RepositoryService repositoryService = WCMServiceManager
                        .getService(RepositoryService.class);
                Node node = repositoryService.getNodeByAbsPath(workspace, buf.toString());
                // If the node lookup throws a repository exception, the message is logged at FINE
                // and null is returned.
                result = DataLayerManager.getTransformerUtils().implodeIdentityReference(node);
            } catch (RepositoryException re) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                        new Object[] { re }));
                // Gracefully exit without throwing an exception.
            }
        }
        return result;
    }

    public <X> Iterator<X> findByTypeAndAuthor(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, PrincipalInformation author, ObjectTransformer<X> objectTransformer) {
        // Recursion follows registration as a hierarchical type, and the hits are ordered by
        // English title.
        boolean recursive = s_hierarchicalControllables.contains(type);
        StringBuilder xpathBuf = new StringBuilder();
        xpathBuf.append(RepositoryXPathBuilder.queryByTypeAndAuthor(getStartId(library, type),
                "ibmcontentwcm:webFolder", type, author, recursive));
        int predictedResultSize = getLeafTreeDepth(type);
        appendTitleOrder(xpathBuf, Locale.ENGLISH);

        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);

        return (paging);
    }

    /**
     * Returns an iteration over the object(s) matching the specified name in this library,
     * excluding deleted ones.
     */
    public <X> Iterator<X> findByName(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, String name, ObjectTransformer<X> objectTransformer) {
        return findByName(workspace, library, type, name, objectTransformer,
                WorkflowStatusSelector.selectAllButDeleted());
    }

    public <X> Iterator<X> findByNameTypeAndStartPoint(javax.jcr.Workspace workspace, Library library, Node startPoint,
            Class<? extends Controllable> type, String name, ObjectTransformer<X> objectTransformer,
            WorkflowStatusSelector wfStatusSelector) {
        // Recursion defaults to whether the type is registered as hierarchical.
        return (findByNameTypeAndStartPoint(workspace, library, startPoint, type, name, objectTransformer,
                wfStatusSelector, s_hierarchicalControllables.contains(type)));
    }

    public <X> Iterator<X> findByNameTypeAndStartPoint(javax.jcr.Workspace workspace, Library library, Node startPoint,
            Class<? extends Controllable> type, String name, ObjectTransformer<X> objectTransformer,
            WorkflowStatusSelector wfStatusSelector, boolean recursive) {
        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.entering("CoreQueries", "findByNameTypeAndStartPoint", new Object[] { workspace, library,
                    startPoint, type, name, objectTransformer });
        }
        // Two paths: when drafts are not selected and the library is given, the item is read by
        // absolute path; otherwise a query runs.
        int predictedResultSize = getLeafTreeDepth(type);

        // When drafts are not selected and the library is known, the item is retrieved
        // directly through its absolute path instead of a query.
        Iterator<X> result = null;
        StringBuilder xpathBuf = new StringBuilder(256);
        AbstractResultIterator returnIter;
        // On this path startPoint and recursive are ignored, and the selector is only checked for
        // drafts. At most one item is returned.
        if (!wfStatusSelector.isDraftSelected() && library != null) {
            StringBuilder buf = new StringBuilder(256);
            buf.append(library.getAbsFolderPathForType(type));
            buf.append("/");
            buf.append(name.toString().toLowerCase(Locale.ENGLISH));
            Object obj = null;
            try {
                Node resultNode = workspace.getNodeByAbsPath(buf.toString());
                // With no transformer, the default node transformation is used.
                if (objectTransformer == null) {
                    obj = DataLayerManager.getTransformerUtils().transformNode(resultNode, true);
                    if (s_logger.isLoggable(Level.FINEST)) {
                        s_logger.finest("no transformer found, use default, result = : " + obj);
                    }
                } else {
                    obj = objectTransformer.implode(resultNode);
                    if (s_logger.isLoggable(Level.FINEST)) {
                        s_logger.finest("Use given transformer, result = " + obj);
                    }
                }
            } catch (AccessDeniedException ade) {
                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.finest("no transformer found, use default, result = : " + obj);
                }
            } catch (ItemNotFoundException infe) {
                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.finest("Item not found for findByName, continue gracefully : " + obj);
                }
            } catch (javax.jcr.RepositoryException re) {
                if (s_logger.isLoggable(Level.WARNING)) {
                    s_logger.log(Level.WARNING, re.getMessage(), re);
                }
            }

            List<Object> list;
            if (obj == null) {
                list = Collections.emptyList();
            } else {
                list = Collections.singletonList(obj);
            }
            // This wraps the zero or one result with its exact size, so callers get the same
            // iterator type as on the query path.
            returnIter = new ResultIteratorImpl<Object>(list.iterator(), list.size());
        } else {

            String id2Query = null;
            String nodeType = null;
            // The start point's identity reference is worked out before either branch, and both
            // branches use it.
            IdentityReference ref = DataLayerManager.getTransformerUtils().implodeIdentityReference(startPoint);
            if (recursive) {

                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.finest("item is recursive. parent: " + startPoint);
                }
                // A recursive search starts at the start point. The node type comes from the start
                // point's WCM class, or is ibmcontentwcm:webFolder when no reference can be made
                // from it.
                if (startPoint != null) {
                    id2Query = startPoint.getUUID();
                    if (ref == null) {
                        nodeType = "ibmcontentwcm:webFolder";
                    } else {
                        nodeType = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(
                                ref.getTypeClass());
                    }
                }
            } else {
                // Without a library, it is found from the start point, by its reference if there
                // is one and otherwise by its UUID. In that case startPoint must not be null.
                if (library == null) {
                    if (ref != null) {
                        LibraryService libraryService = WCMServiceManager
                                .getService(LibraryService.class);
                        library = libraryService.getLibraryForID(workspace, ref);
                    } else {
                        LibraryService libraryService = WCMServiceManager
                                .getService(LibraryService.class);
                        library = libraryService.getLibraryForID(workspace, startPoint.getUUID());
                    }
                }
                // A non-recursive search uses the start point's own node type. Without a start
                // point, it uses the library's start folder for the type.
                if (startPoint != null) {
                    id2Query = startPoint.getUUID();
                    nodeType = startPoint.getNodeType().getName();
                } else {
                    id2Query = getStartId(library, type);
                    nodeType = "ibmcontentwcm:webFolder";
                }
            }

            RepositoryXPathBuilder.queryByTypeAndName(xpathBuf, id2Query, nodeType, type, name, recursive);
            RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, wfStatusSelector);
            returnIter = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer, predictedResultSize,
                    type);
        }

        result = returnIter;

        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.exiting("CoreQueries", "findByNameTypeAndStartPoint", result);
        }

        return (result);
    }

    /**
     * Recursion defaults to whether the type is registered as hierarchical.
     */
    public <X> Iterator<X> findByName(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, String name, ObjectTransformer<X> objectTransformer,
            WorkflowStatusSelector wfStatusSelector) {
        return (findByName(workspace, library, type, name, objectTransformer, wfStatusSelector,
                s_hierarchicalControllables.contains(type)));
    }

    /**
     * Returns an iteration over the draft object(s) found by following the given name path through
     * site areas and portal pages; the last segment may also match content or content links.
     */
    public <X> Iterator<X> findDraftContentByNamePath(javax.jcr.Workspace workspace, Library library, String[] namePath,
            ObjectTransformer<X> objectTransformer) {
        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.entering(LOG_CLASS,
                    "findDraftContentByNamePath(p_workspace, p_library, p_namePath, p_transformer)",
                    new Object[] { workspace, library, namePath, objectTransformer });
        }
        Iterator<X> result = null;
        StringBuilder xpathBuf = new StringBuilder(256);

        // The path starts at the library's Content folder. Each name segment adds one step, and
        // labels are compared in lowercase. For {"News", "Story"}, it looks for a site area or
        // portal page labelled "news", then under it a site area, portal page, content or content
        // link labelled "story".
        XPathUtil.pathById(library.getFolderId(Content.class), "ibmcontentwcm:webFolder", xpathBuf);
        // With an empty name path no step is added, so the query targets the drafts matched
        // directly by the content folder path.
        for (int i = 0; i < namePath.length; i++) {
            if (i < namePath.length - 1) {
                // recurse through site-areas and portal-pages
                RepositoryXPathBuilder.relativePathByType(new Class[] { SiteArea.class, PortalPage.class }, false,
                        xpathBuf, true);
            } else {
                RepositoryXPathBuilder.relativePathByType(new Class[] { SiteArea.class, PortalPage.class, Content.class,
                        ContentLink.class }, false, xpathBuf, true);
            }
            RepositoryXPathBuilder.appendPredicate(xpathBuf, "icm:label", namePath[i]
                    .toLowerCase(Locale.ENGLISH));
        }
        // only draft state
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, WorkflowStatusSelector.select(true, false, false));

        // A path of more than one segment is sized as content, and a single segment or an empty
        // path is sized as a site area.
        int predictedResultSize = getLeafTreeDepth(namePath.length > 1 ? Content.class : SiteArea.class);

        // Unlike the other finders, no result type is passed to this iterator.
        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize);

        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.exiting(LOG_CLASS,
                    "findDraftContentByNamePath(p_workspace, p_library, p_namePath, p_transformer)");
        }

        result = paging;
        return (result);
    }
    /**
     * Repository finders for WCM objects. Most finders build an XPath string and return a
     * PagingIterator over it. Lookups by path or id return a single value, or null when a
     * RepositoryException is logged at FINE.
     */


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
                targetNode = WCMServiceManager.getService(RepositoryService.class).getNodeByAbsPath(workspace, absPath);

                // The path-to-UUID mapping is recorded before transforming, so it stays cached
                // even if the transformation fails.
                AbsPathCache.put(workspace, absPath, targetNode.getUUID());
                // Now execute the transformation
                ObjectSummaryTransformer trans = new ObjectSummaryTransformer();
                List cols = new ArrayList();
                cols.add(new RepositoryColumn("NAME"));
                trans.setColumns(cols);
                objectSummary = trans.implode(targetNode);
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
                Node targetNode = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(workspace, cachedID);
                ObjectSummaryTransformer summaryTransformer = new ObjectSummaryTransformer();
                // only load the NAME property
                List cols = new ArrayList();
                cols.add(new RepositoryColumn("NAME"));
                summaryTransformer.setColumns(cols);
                // Lock information is not loaded for summaries built here.
                summaryTransformer.setLoadLockInfo(false);
                summary = summaryTransformer.implode(targetNode);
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
                Node targetNode = WCMServiceManager.getService(RepositoryService.class).getNodeByAbsPath(workspaceRetriever.getWorkspace(false), absPath);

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
                    Node targetNode = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(workspace, cachedID);
                    identityReference = DataLayerManager.getTransformerUtils().implodeIdentityReference(targetNode);
                    AbsPathCache.put(targetNode.getWorkspace(), absPath, identityReference.getID());
                }
            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED", new Object[]{ e }));
        }
        return (identityReference);
    }

    /**
     * Gets the path for the referenced item based on WCM's internal representation of
     * the hierarchy structure of the repository.
     *
     * This path will contain JCR identifiers for portions of the
     * path that point to draft items.
     *
     * @param webContentCentralWorkspace a WCM Workspace obtained from a WorkspaceRetriever.
     * @param reference The reference for which to generate the path.
     *
     * @return the path as a List of Strings, where each String is a path component
     * (portion between slashes in a absolute path). E.g. "/Library Name/Folder Title/foo.html"
     * would be returned as a list containing "Library Name", "Folder Title", and
     * "foo.html" (in that order). An empty list is returned if the repository lookup fails.
     * Callers wishing to provide a simplified version of the path with slashes
     * replacing the individual Strings can use getReferencePathAsString if
     * they wish.
     */

    public List<String> getReferencePath(javax.jcr.Workspace webContentCentralWorkspace, IdentityReference reference) {
        // get the reference object and return its path
        if (s_logger.isLoggable(Level.FINER))
            s_logger.entering("CoreQueries", "getReferencePath",
                    new Object[] { webContentCentralWorkspace, reference });
        // If the repository fails before a list is built, this empty list is returned and cannot
        // be added to. A failure part-way through the parent walk returns the components gathered
        // so far.
        List retVal = Collections.emptyList();
        try {
            // getNodeByUuid throws ItemNotFoundException, a RepositoryException, for an unknown
            // id. The catch below then returns retVal as it stands.
            Node referenced =
                    webContentCentralWorkspace.getNodeByUuid(DataLayerManager.getTransformerUtils().explodeIdentityReference(reference));
            String type = referenced.getProperty("jcr:nodeType").getString();
            String classification = null;
            if (referenced.hasProperty("ibmcontentwcm:classification"))
                classification = referenced.getProperty("ibmcontentwcm:classification").getString();

            boolean isWebFolder = type != null && type.equals("ibmcontentwcm:webFolder");
            boolean isPresetFolder =
                    classification != null
                            && classification.equals("Preset Folder");
            // handle reference to a document library
            if (isWebFolder && isPresetFolder) {
                // A preset web folder yields a one-element path holding only its library's name.
                LibraryService libSvc =
                        WCMServiceManager.getService(LibraryService.class);
                Library lib = libSvc.getLibraryForNode(referenced);
                retVal = new ArrayList(1);
                retVal.add(lib.getName());
            }

            else {
                RenderService renderSvc =
                        WCMServiceManager.getService(RenderService.class);
                NodeIterator parents =
                        DataLayerManager.getJCRDataUtils().getParentsUpToWebFolder(referenced, true,
                                false, false);
                // Sized for one slot per parent plus one for the referenced item. JCR allows
                // getSize to return -1 when the size is unknown, which gives an initial capacity
                // of 0 and still works.
                retVal = new ArrayList((int) parents.getSize() + 1);
                boolean isFirst = true;
                while (parents.hasNext()) {
                    Node node = parents.nextNode();
                    String nodeName;

                    // Only the first parent is added by its icm:title. Every later parent, and the
                    // referenced item, goes through the draft-aware name resolution.
                    if (isFirst) {
                        nodeName = node.getProperty("icm:title").getString();
                        isFirst = false;
                        retVal.add(nodeName); // top folder is just title
                    } else {
                        if (renderSvc.isProjectRegistered()) {
                            resolveProjectNodePath(node, retVal);
                        } else { // not in a project, no need to lookup
                            resolveNodePath(node, retVal);
                        }
                    }
                    if (s_logger.isLoggable(Level.FINE))
                        s_logger.log(Level.FINE, "retVal is now: " + retVal);
                }

                // The referenced item is always appended last, after all of its parents.
                if (renderSvc.isProjectRegistered()) {
                    resolveProjectNodePath(referenced, retVal);
                } else { // not in a project, no need to lookup
                    resolveNodePath(referenced, retVal);
                }

            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        }
        if (s_logger.isLoggable(Level.FINER))
            s_logger.exiting("CoreQueries", "getReferencePath", retVal);
        return retVal;
    }
    /**
     * Adds the path segment for the node: its UUID if it's a draft, otherwise its name.
     */
    private void resolveNodePath(Node node, List<String> retVal) throws RepositoryException {
        String nodeName;
        // Status 0 marks a draft, which is named by UUID. A node without the status property gets
        // -1 and so uses its name.
        if(getWorkflowStatusForNode(node) == WorkflowControl.STATUS_DRAFT){ // only use id if it's a draft otherwise use name
            nodeName = node.getUUID();
            retVal.add(nodeName);;
        }else
            retVal.add(getItemNodeName(node));
    }
    /**
     * Returns the workflow status of the node, or -1 if it has none.
     */
    private long getWorkflowStatusForNode(Node node) throws RepositoryException {
        long workflowStatus = WorkflowControl.STATUS_NONE;
        if(node.hasProperty("ibmcontentwcm:workflowStatus")){
            Property workflowStatusProp = node.getProperty("ibmcontentwcm:workflowStatus");
            if(workflowStatusProp != null){
                // getLong throws a RepositoryException if the value cannot be converted, and that
                // ends the caller's path building.
                workflowStatus = workflowStatusProp.getLong();
            }
        }
        return workflowStatus;
    }
    /**
     * Adds the path segment for the node when a project is registered. A draft with
     * a different looked-up item uses that item's name, otherwise its own UUID.
     */
    private void resolveProjectNodePath(Node node, List<String> retVal) throws RepositoryException {
        RenderService renderSvc = WCMServiceManager.getService(RenderService.class);
        String nodeName;
        if(getWorkflowStatusForNode(node) == WorkflowControl.STATUS_DRAFT){
            String draftId = renderSvc.lookUpFromDraft(node.getUUID());
            // A null id, or one equal to the node's own UUID, is treated as an orphaned draft and
            // named by its own UUID.
            if(draftId != null && !draftId.equals(node.getUUID())){ // not an orphaned draft
                nodeName = getItemNodeName(DataLayerManager.getJCRDataUtils().getNodeByUUID(draftId));
            }else{
                nodeName = node.getUUID();
            }
            retVal.add(nodeName);;
        }else
            retVal.add(getItemNodeName(node));
    }
    /**
     * Returns the name property of the node, falling back to its title if it has no name.
     */
    private String getItemNodeName(Node node) throws RepositoryException {
        String nodeName = null;
        try{
            // JCR throws PathNotFoundException for a missing property. If icm:title is missing
            // too, that exception propagates to the caller.
            nodeName = node.getProperty("ibmcontentwcm:name").getString();
        }
        catch(PathNotFoundException e){
            if (s_logger.isLoggable(Level.FINE))
                s_logger.log(Level.FINE, "node :" + node.getUUID() + " does not have the property ibmcontentwcm:name. Using title instead");
            nodeName = node.getProperty("icm:title").getString();
        }
        return nodeName;
    }

    /**
    * Finds the title path for the passed in IdentityReference. This method will always return
    * a list of at least size of 1. Content links are included if the item is in a content
    * link enabled library.
    *
    * @param webContentCentralWorkspace
    *            a WCM Workspace obtained from a WorkspaceRetriever.
    * @param ref
    *            The IdentityReference for which to generate the paths.
    *
    * @return the path(s) as a List of Lists of Strings, the first for the item itself
    *         and one more for each content link found.
    */
    public List<List<String>> findReferenceTitlePaths(javax.jcr.Workspace webContentCentralWorkspace,
                                                      IdentityReference ref) {
        // Content links are included only when the item's library has them enabled. Preset folder
        // titles are not returned.
        return this.findReferenceTitlePaths(webContentCentralWorkspace, ref,
                                            LibraryServiceUtils.isInContentLinkEnabledLibrary(webContentCentralWorkspace,
                                                                                              ref.getID()),
                                            false, null);
    }

    /**
    * Finds the title path for the passed in IdentityReference. This method will always return
    * a list of at least size of 1.
    *
    * @param webContentCentralWorkspace
    *            a WCM Workspace obtained from a WorkspaceRetriever.
    * @param ref
    *            The IdentityReference for which to generate the paths.
    * @param bIncludeContentLinks
    *            whether to add the paths of the item's content links
    *
    * @return the path(s) as a List of Lists of Strings, the first for the item itself
    *         and one more for each content link found.
    */
    public List<List<String>> findReferenceTitlePaths(javax.jcr.Workspace webContentCentralWorkspace,
                                                      IdentityReference ref,
                                                      boolean bIncludeContentLinks) {
        return this.findReferenceTitlePaths(webContentCentralWorkspace, ref, bIncludeContentLinks, false, null);
    }

    /**
     * Finds the title path for the passed in IdentityReference. This method will always return
     * a list of at least size of 1.
     * 
     * NOTE: for preset folders, the Locale is needed to translate the display name.
     *
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param ref
     *            The IdentityReference for which to generate the paths.
     * @param bIncludeContentLinks
     *            whether to add the paths of the item's content links
     * @param returnTitle
     *            whether to include the title of preset folders
     * @param locale
     *            needed to load Locale specific preset folder translations
     * @return the path(s) as a List of Lists of Strings, the first for the item itself
     *         and one more for each content link found.
     */

    public List<List<String>> findReferenceTitlePaths(javax.jcr.Workspace webContentCentralWorkspace,
                                                      IdentityReference ref,
                                                      boolean bIncludeContentLinks,
                                                      boolean returnTitle, Locale locale) {
        List retVal = new ArrayList();

        // The item's own path is always the first entry, even when it is empty after a lookup
        // failure, so the result never has fewer than one entry.
        retVal.add(this.getReferenceTitlePath(webContentCentralWorkspace, ref, returnTitle, locale));

        // if allowed let's return the rest
        if (bIncludeContentLinks) {
            Iterator<IdentityReference> links = findContentLinkIds(webContentCentralWorkspace, ref);
            while (links.hasNext()) {
                IdentityReference link = links.next();
                retVal.add(this.getReferenceTitlePath(webContentCentralWorkspace, link, returnTitle, locale));
            }
        }

        return retVal;

    }

    /**
    * Gets the path for the referenced item based on WCM's internal representation of
    * the hierarchy structure and gets the title of each item on the path.
    *
    * @param webContentCentralWorkspace
    *            a WCM Workspace obtained from a WorkspaceRetriever.
    * @param reference
    *            The reference for which to generate the path.
    *
    * @return the path a List of Strings, where each String is a library, site area
    *         or content title. <strong>Separators are not included</strong> but
    *         callers may add them, or use getReferenceTitlePathAsString.
    */

    public List<String> getReferenceTitlePath(javax.jcr.Workspace webContentCentralWorkspace,
                                              IdentityReference reference) {
        return getReferenceTitlePath(webContentCentralWorkspace, reference, false, null);
    }
    /**
     * Gets the path for the referenced item based on WCM's internal representation of
     * the hierarchy structure and gets the title of each item on the path.
     * 
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param reference
     *            The reference for which to generate the path.
     * @param returnTitle
     *            Should Preset title be returned
     * @param productLocale
     *            required to fetch the Locale specific displayName for preset folders

     * @return the path a List of Strings, where each String is a library, site area,
     *         content or Preset title. <strong>Separators are not included</strong> but
     *         callers may add them, or use getReferenceTitlePathAsString.
     */

    public List<String> getReferenceTitlePath(javax.jcr.Workspace webContentCentralWorkspace,
                                              IdentityReference reference, boolean returnTitle,
                                              Locale productLocale) {
        return getReferenceTitlePath(webContentCentralWorkspace,
                                     DataLayerManager.getTransformerUtils().explodeIdentityReference(reference),
                                     returnTitle, productLocale);
    }

    
    /**
     * Gets the path for the referenced item based on WCM's internal representation of
     * the hierarchy structure and gets the title of each item on the path.
     *
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param uuid
     *            The UUID for which to generate the path.
     * @param returnPresetName
     *            Should Preset title be returned
     * @param productLocale
     *            required to fetch the Locale specific displayName for preset folders

     * @return the path a List of Strings, where each String is a library, site area,
     *         content or Preset title. <strong>Separators are not included</strong> but
     *         callers may add them, or use getReferenceTitlePathAsString.
     */

    public List<String> getReferenceTitlePath(javax.jcr.Workspace webContentCentralWorkspace,
                                              String uuid, boolean returnPresetName,
                                              Locale productLocale) {
        // get the reference object and return its path
        List retVal = new ArrayList();
        try {
            Node referenced = webContentCentralWorkspace.getNodeByUuid(uuid);

            String type = referenced.getNodeType().getName();
            // Walks up from the item, inserting each title at the front, until the content root or
            // a document library is reached, so the list reads from top to bottom.
            while (!"icm:contentRoot".equals(type)) {
                if ("ibmcontentwcm:webFolder".equals(type)) {
                    // getProperty throws PathNotFoundException when a web folder has no
                    // classification. That ends the walk through the catch below, and only the
                    // levels found so far are returned.
                    Property classification =
                            referenced.getProperty("ibmcontentwcm:classification");
                    if (classification != null &&
                        "Preset Folder".equals(classification.getString())) {
                        // Preset folders are left out of the path unless returnPresetName is set.
                        if (returnPresetName) {
                            String title = referenced.getProperty("icm:title").getString();
                            //Remove library from title
                            int index = title.lastIndexOf('/');
                            // For a title such as "Lib/Preset", only "Preset" is kept.
                            if (index > -1)
                                title = title.substring(index + 1);
                            if (s_logger.isLoggable(Level.FINEST))
                                s_logger.log(Level.FINEST, "Preset folder title: " + title);
                            // productLocale must be non-null when preset names are requested. Only
                            // a locale equal to Locale.ENGLISH, which is "en" with no country,
                            // skips translation. A null or empty translation keeps the
                            // untranslated title.
                            if (!productLocale.equals(Locale.ENGLISH)) {
                                String scopedTitle =
                                        IdentityUtils.getDisplayNameForPresetFolder(title,
                                                                                    productLocale);
                                if (scopedTitle != null && !scopedTitle.isEmpty())
                                    title = scopedTitle;
                            }
                            if (s_logger.isLoggable(Level.FINEST))
                                s_logger.log(Level.FINEST,
                                             "Preset folder translated title: " + title);
                            retVal.add(0, title);
                        }
                    } else {
                        retVal.add(0, TextProviderUtils.getLocalisedTitle(referenced,
                                                                          productLocale));
                    }
                } else if ("icm:documentLibrary".equals(type)) {
                    LibraryService libSvc =
                            WCMServiceManager.getService(LibraryService.class);
                    Library lib = libSvc.getLibraryForNode(referenced);
                    // The system library's title is never added, and the walk always stops at the
                    // first library.
                    if (!lib.getId().equals(SystemLibraryUtils.getSystemLibrary().getId()))
                    	retVal.add(0, lib.getLocalizedTitle(productLocale));
                    break;
                } else
                    retVal.add(0, TextProviderUtils.getLocalisedTitle(referenced, productLocale));
                referenced = referenced.getParent();
                type = referenced.getNodeType().getName();
            }
            if (s_logger.isLoggable(Level.FINEST)) {
                s_logger.log(Level.FINEST, "Reference path for node "
                                           + (referenced != null ? referenced.getUUID() : null) +
                                           " is " +
                                           retVal);
            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        }
        return retVal;
    }
    /**
     * Return the name(s) of a referenced content item based on WCM's internal representation of
     * the hierarchy structure.
     *
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param uuid
     *            The UUID for which to generate the path.
     * @param returnPresetName
     *            Should Preset folder names be included
     * @return the path, as a List of Strings, where each String is a folder, library or
     *         content name. <strong>Separators are not included</strong> but callers
     *         may add them.
     */
    public List<String> getReferenceNamePath(javax.jcr.Workspace webContentCentralWorkspace,
                                             String uuid, boolean returnPresetName) {
        // get the reference object and return its path
        List retVal = new ArrayList();
        try {
            Node referenced = webContentCentralWorkspace.getNodeByUuid(uuid);

            String type = referenced.getNodeType().getName();
            while (!"icm:contentRoot".equals(type)) {
                // The name is read before the type is checked, so every node on the walk, the
                // library node included, must have ibmcontentwcm:name or icm:title.
                String nodeName = getItemNodeName(referenced);
                if ("ibmcontentwcm:webFolder".equals(type)) {
                    Property classification =
                            referenced.getProperty("ibmcontentwcm:classification");
                    if (classification != null &&
                        "Preset Folder".equals(classification.getString())) {
                        // When returnPresetName is false, nodeName becomes null and the preset
                        // folder is skipped by the null check below.
                        if (returnPresetName) {
                            //Remove library from name
                            int index = nodeName.lastIndexOf('/');
                            if (index > -1)
                                nodeName = nodeName.substring(index + 1);
                        } else
                            nodeName = null;
                    }
                } else if ("icm:documentLibrary".equals(type)) {
                    LibraryService libSvc =
                            WCMServiceManager.getService(LibraryService.class);
                    Library lib = libSvc.getLibraryForNode(referenced);
                    // As in the title path, the system library is omitted and the walk stops at
                    // the first library.
                    if (!lib.getId().equals(SystemLibraryUtils.getSystemLibrary().getId()))
                        retVal.add(0, lib.getName());
                    break;
                }
                if (nodeName != null)
                    retVal.add(0, nodeName);
                referenced = referenced.getParent();
                type = referenced.getNodeType().getName();
            }
            if (s_logger.isLoggable(Level.FINEST)) {
                s_logger.log(Level.FINEST, "Reference name path for node "
                                           + (referenced != null ? referenced.getUUID() : null) +
                                           " is " +
                                           retVal);
            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        }
        return retVal;
    }
    public String getReferenceTitlePathAsString(javax.jcr.Workspace webContentCentralWorkspace,
                                                IdentityReference reference, String separator,
                                                Locale productLocale) {
        StringBuilder pathString = new StringBuilder();
        List<String> pathList =
            getReferenceTitlePath(webContentCentralWorkspace, reference, false, productLocale);
        // Each component is preceded by the separator: ["Lib", "Home"] with "/" gives "/Lib/Home",
        // and an empty list gives "".
        for (String folder : pathList) {
            pathString.append(separator).append(folder);
        }
        return pathString.toString();
    }
    /**
     * Gets the path as a string. It will take the List generated by getReferencePath
     * and concatenate each of its elements together, each preceded by the passed in separator.
     *
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param reference
     *            The reference for which to generate the path.
     * @param separator
     *            The separator to be inserted before each path component
     *            (portion of the path between slashes in a absolute path). E.g. "/Library Name/Folder Title/foo.html"
     *            would be returned if "/" is passed in as the separator
     * @return the path as a single string.
     */
    public String getReferencePathAsString(javax.jcr.Workspace webContentCentralWorkspace,
                                           IdentityReference reference, String separator) {
        // get the list of Strings
        StringBuilder pathString = new StringBuilder();

        // The components come from getReferencePath, so draft items may appear as UUIDs rather
        // than names.
        List<String> pathList  =
            getReferencePath(webContentCentralWorkspace, reference);

        // prefix each String with the separator
        for (String folder : pathList) {

            pathString.append(separator).append(folder);
        }

        return pathString.toString();
    }

    /**
     * Gets the Controllable items for the specified path. The first element of the
     * path is used to find the library; each following element yields the item at
     * that level of the site area hierarchy.
     */
    public Controllable[] resolvePath(WorkspaceRetriever workspaceRetriever,
                                      Principal accessor,
                                      boolean viewAll,
                                      List<String> path)
                            throws AuthorisationException, com.ibm.workplace.wcm.services.content.ItemNotFoundException {
        RenderService renderSvc = WCMServiceManager.getService(RenderService.class);
        // The first element of path names the library, so there is one absolute path per later
        // element. An empty path makes the size -1 and throws NegativeArraySizeException. A path
        // of one element yields an empty result.
        String[] absPaths = new String[path.size() - 1];
        if (s_logger.isLoggable(Level.FINE))
            s_logger.log(Level.FINE, "ResolvePath: The path list = " +  path);
        Library lib =
            LibraryServiceUtils.getLibraryForPath(viewAll,
                                                  accessor, path);

        if(renderSvc.isProjectRegistered()){
            resolveProjectPath(absPaths, path, lib);
        }else{
            StringBuilder absPath = new StringBuilder(150);

            if (s_logger.isLoggable(Level.FINE))
                s_logger.log(Level.FINE, "ResolvePath: The Library = " +  lib);
            lib.getAbsFolderPathForType(absPath, SiteArea.class);
            absPath.append('/');
            // and now that we know library, just use the names specified in list
            // to build up the absolute paths
            for (int i = 0; i < absPaths.length; i++) {
                // Names are lowercased with a fixed English locale so the paths do not vary with
                // the default locale. The builder keeps growing, so each entry extends the
                // previous one: for ["Lib", "Home", "News"] the entries are F/home and
                // F/home/news, F being the library's site area folder path.
                absPath.append(path.get(i + 1).toString().toLowerCase(Locale.ENGLISH));
                absPaths[i] = absPath.toString();
                absPath.append('/');
                if (s_logger.isLoggable(Level.FINE))
                    s_logger.log(Level.FINE, "ResolvePath: The abs path for " + i + "  = " +  absPaths[i]);
            }
        }

        // The result has one slot per absolute path, in the same order. A slot is null when its
        // item could not be found.
        return getControllablesForAbsPaths(workspaceRetriever, viewAll, absPaths);
    }
    /**
     * Fills absPaths with the absolute path for each level of the path. Below a new
     * draft, later levels use the draft's id instead of its name.
     */
    private void resolveProjectPath(String[] absPaths, List<String> path, Library lib) {
        RenderService renderSvc =
            WCMServiceManager.getService(RenderService.class);
        StringBuilder absPath = new StringBuilder(150);

        if (s_logger.isLoggable(Level.FINE))
            s_logger.log(Level.FINE, "resolveProjectPath: The Library = " +  lib);
        StringBuilder subsequentPath = null;
        lib.getAbsFolderPathForType(absPath, SiteArea.class);
        absPath.append('/');
        
        for (int i = 0; i < absPaths.length; i++) {
            // absPaths[i] is the shared prefix plus this level's lowercased name, but the prefix
            // carried to later levels may hold a draft id instead. For path ["Lib", "Home",
            // "News"] where "home" is a new draft with id X, absPaths becomes [F/home, F/X/news],
            // F being the library's site area folder path.
            subsequentPath = new StringBuilder(absPath.toString());
            String nameForThisLevel = path.get(i + 1).toLowerCase(Locale.ENGLISH);
            subsequentPath.append(nameForThisLevel);
            absPaths[i] = subsequentPath.toString();
            String id = renderSvc.getDraftIdForVirtualPath(absPaths[i]);
            if(id != null){ // it's a draft
                String stagingId = renderSvc.lookUpFromDraft(id);
                // A draft whose staging id differs from its own, ignoring case, keeps its name in
                // later levels. A null or equal staging id marks a new draft, and its id is used
                // for every later level instead.
                if(stagingId != null && !stagingId.equalsIgnoreCase(id)){ // it's been modified
                    absPath.append(nameForThisLevel);
                }else{
                    if (s_logger.isLoggable(Level.FINE))
                        s_logger.log(Level.FINE, "resolveProjectPath: It's a new draft so use id for subsequent path: " +  id);
                    absPath.append(id);
                }
            }else{
                absPath.append(nameForThisLevel);
            }
            
            absPath.append('/');
            
            if (s_logger.isLoggable(Level.FINE))
                s_logger.log(Level.FINE, "resolveProjectPath: The abs path for " + i + "  = " +  absPaths[i]);
        }
    }

    private Controllable[] getControllablesForAbsPaths(WorkspaceRetriever workspaceRetriever, boolean viewAll, String[] absPaths) {
        // Slots follow the order of absPaths, and any slot still null at the end means the item
        // was not found.
        Controllable[] returnVal = new Controllable[absPaths.length];
        RenderService renderSvc =
            WCMServiceManager.getService(RenderService.class);
        InternalContentService contentService =
            (InternalContentService) WCMServiceManager.getService(ContentService.class);
        List<String> absPathsNotInCache = new ArrayList<String>(absPaths.length);
        // Maps each id that is known but not cached to its slot in the result. If two paths
        // resolve to the same id, the later index replaces the earlier one, so only that slot is
        // filled by the bulk load.
        Map<String,Integer> idToIndexMap = new HashMap<String,Integer>(absPaths.length);

        // check the cache first.
        for(int i = 0; i < absPaths.length; i++){
            // The draft id for the virtual path is checked first. The absolute path cache is
            // consulted only when there is no draft id.
            String id = renderSvc.getDraftIdForVirtualPath(absPaths[i]);
            if(id == null){ // The absPaths variable may have human readable or uuid strings if library not enabled with draft view
                id = AbsPathCache.getID(absPaths[i]);
                if (id != null) {
                    // The cached id is resolved through any workflow reference before the content
                    // cache lookup, so the slot holds the target item. An id that resolves to null
                    // sends the path to the repository lookup below.
                    id = renderSvc.resolveReference(id);
                    returnVal[i] = contentService.getFromCache(id);
                }
                if(id == null)
                    absPathsNotInCache.add(absPaths[i]);
            }else{
                returnVal[i] = contentService.getFromCache(id);
            }
            // Only ids whose item is not already in the content cache are queued for the bulk load
            // by UUID.
            if(id != null && returnVal[i] == null)
                idToIndexMap.put(id, i);
        }

        // load the items whose ids are known but which are not cached
        if(!idToIndexMap.isEmpty()) {
            String[] ids = idToIndexMap.keySet().toArray(new String[idToIndexMap.size()]);
            try {
                Iterator controllablesByUUID =
                    ((InternalContentService) WCMServiceManager.getService(ContentService.class)).getControllablesByUUID(workspaceRetriever,
                                                                     ids,
                                                                     !viewAll,
                                                                     false,
                                                                     false);
                while (controllablesByUUID.hasNext()) {
                    Controllable item = (Controllable) controllablesByUUID.next();
                    // Items are placed back by the id of their own reference, which must equal a
                    // key passed in ids. An id that is not a key makes get return null, and
                    // unboxing it with intValue throws NullPointerException.
                    returnVal[idToIndexMap.get(item.extractReference().getID()).intValue()] = item;
                }
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { e }));
            }
        }
        try {
            // look up the remaining paths in the repository
            if (!absPathsNotInCache.isEmpty()) {
                Workspace workspace = (Workspace) workspaceRetriever.getWorkspace(viewAll);
                Iterator<Node> itemsNotInCache =
                    WCMServiceManager.getService(RepositoryService.class).getNodesByAbsPath(workspace,
                                                                                                             absPathsNotInCache.toArray(new String[absPathsNotInCache.size()]));
                // Each slot still null takes the next node from the iterator. This pairing holds
                // only while the repository returns nodes in the order of absPathsNotInCache and
                // every null slot belongs to that list. If the iterator runs dry, the path is
                // logged and its slot stays null.
                for (int i = 0; i < absPaths.length; ++i) {
                    if (returnVal[i] == null) {
                        if (itemsNotInCache.hasNext()) {
                            Node node = itemsNotInCache.next();
                            // The path is cached against the UUID found at that path before any
                            // workflow reference is followed. When the reference is followed, the
                            // target's own path is cached as well.
                            AbsPathCache.put(workspace, node.getPath(), node.getUUID());
                            String id = node.getUUID();
                            // if the retrieved UUID has a workflow reference, use
                            // the target of the reference instead.
                            if (renderSvc.containsReference(id)) {
                                node = workspace.getNodeByUuid(renderSvc.resolveReference(id));
                                AbsPathCache.put(workspace, node.getPath(), node.getUUID());
                            }
                            returnVal[i] = contentService.get(node, true);
                        } else {
                            s_logger.log(Level.FINE,
                                         ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { absPaths[i] }));
                        }
                    }

                }
            }
        } catch (UnsupportedRepositoryOperationException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        }
        return returnVal;
    }
    public Controllable getControllableForAbsPath(WorkspaceRetriever workspaceRetriever,
                                                  boolean viewAll,
                                                  String absPath) {
        // A cached id is used only if its item is still in the content cache. Otherwise the path
        // is read from the repository and the path cache is refreshed. Any repository failure
        // returns null.
        Controllable controllable = null;
        InternalContentService service = (InternalContentService)WCMServiceManager.getService(ContentService.class);
        String id = AbsPathCache.getID(absPath);
        if (id != null) {
            controllable = service.getFromCache(id);
        }
        if (controllable == null) {
            try {
                Workspace workspace = (Workspace) workspaceRetriever.getWorkspace(viewAll);
                Node item = WCMServiceManager.getService(RepositoryService.class).getNodeByAbsPath(workspace, absPath);
                controllable = service.get(item, true);
                AbsPathCache.put(workspace, item.getPath(), item.getUUID());
            } catch (UnsupportedRepositoryOperationException e) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { e }));
            } catch (RepositoryException e) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { e }));
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { e }));
            }
        }
        return controllable;
    }
    /**
     * Repository queries for WCM items.
     */


    /**
     * Resolve the path of Controllables leading to the item identified by the given reference.
     * @param ws The workspace to read from.
     * @param identity The reference of the item whose path to resolve.
     * @return Controllable[] the path, as built by the path transformer
     */
    @SuppressWarnings("unchecked")
    public Controllable[] resolvePathForIdentity(javax.jcr.Workspace ws, IdentityReference identity)
    {
        // If the UUID lookup fails, the failure is only logged and identityNode stays null. That
        // null node is still passed to the transformer.
        Node identityNode = null;
        try
        {
            // Retrieve a reference to the current node
            RepositoryService repositoryService = WCMServiceManager
                    .getService(RepositoryService.class);
            identityNode = repositoryService.getNodeByUUID(ws, identity.getID());
        }
        catch (RepositoryException e)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { e }));
        }
        // The cast assumes the path transformer returns a Controllable array.
        return s_contentToPathTransformer.implode(identityNode);
    }

    /**
     * Retrieve the named Cmpnt
     * 
     * @param library The library to search for the cmpnt in.
     * @param name The name of the cmpnt to search for.
     * @return A WCM domain object of type Cmpnt
     */
    public Cmpnt getCmpnt(javax.jcr.Workspace ws, Library library, String name)
    {
        // The result of the generic name lookup is cast to Cmpnt.
        return (Cmpnt) getByName(ws, library, Cmpnt.class, name);
    }

    /**
     * Get the ID of a Cmpnt by name
     *
     * @param library The library to search for the cmpnt in.
     * @param name The name of the cmpnt to search for.
     * @return String ID of the cmpnt, or null if the Cmpnt is not found
     */
    public String getCmpntID(WorkspaceRetriever wr, Library library, String name)
            throws AccessDeniedException
    {
        String id = null;

        try
        {
            // Generate the abs path to the folder
            StringBuilder buff = new StringBuilder(100);
            library.getAbsFolderPathForType(buff, Cmpnt.class);
            buff.append("/");
            // Lowercasing with Locale.ENGLISH keeps the result independent of the default locale,
            // which for some languages would map letters such as "I" differently. For example,
            // name "MyCmpnt" is appended as "/mycmpnt".
            buff.append(name.toLowerCase(Locale.ENGLISH));
            String path = buff.toString();

            // Check to see if the path is in the draft cache
            RenderService rs = WCMServiceManager
                    .getService(RenderService.class);

            // The draft cache is consulted before the published cache, so when a path is in both,
            // the draft ID wins. The repository is read only when both caches miss.
            id = rs.getDraftIdForVirtualPath(path);

            // If the path isn't in the draft cache, then look in the published cache
            if (id == null)
            {
                id = AbsPathCache.getID(path);
            }


            // If the path wasn't in the cache, then actually do a repository lookup
            if (id == null)
            {
                RepositoryService repositoryService = WCMServiceManager
                        .getService(RepositoryService.class);

                Node node = repositoryService.getNodeByAbsPath(wr.getWorkspace(false), buff
                        .toString());

                // Retrieve the id and write the path to the cache
                // (the cache will perform any necessary checks)
                if (node != null)
                {
                    id = node.getUUID();
                    // The cache entry is keyed by the node's own path, not by the lowercased path
                    // built above.
                    AbsPathCache.put(wr.getWorkspace(false), node.getPath(), id);
                }
            }
        }
        catch (AccessDeniedException t)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { t }));
            // Access denial is logged and then rethrown to the caller. Other repository failures
            // below are only logged, and the method returns null.
            throw t;
        }
        catch (ItemNotFoundException infe)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { infe }));
        }
        catch (RepositoryException e)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { e }));
        }
        return id;
    }

    /**
     * Retrieve the named Cmpnt IdentityReference
     * @param library The library to search for the cmpnt in.
     * @param name The name of the cmpnt to search for.
     * @return An IdentityReference that points to the object with the given Name.
     */
    public IdentityReference getCmpntIdentityReference(javax.jcr.Workspace ws, Library library, String name)
    {
        // Delegates to the generic name lookup with Cmpnt as the type.
        return getIdentityReferenceByName(ws, library, Cmpnt.class, name);
    }

    /**
     * A non-recursive lookup by name.
     * 
     * @param library The library to search for the named item in.
     * @param type The type to search for.
     * @param name The name (used in name = unique ) to search for.
     * @return An IdentityReference that points to the object with the given name,
     * or null if there is no node with the given name
     */
    private IdentityReference getIdentityReferenceByNameNonRecursive(javax.jcr.Workspace ws, Library library,
            Class type, String name)
    {
        // Returns null when the name is not found or any repository error occurs. Errors are only
        // logged at FINE.
        IdentityReference result = null;

        IdentityReference returnId = null;
        try
        {
            // Generate the abs path to the folder
            StringBuilder buff = new StringBuilder(100);
            // The lookup path is the library's folder for the type, then "/" and the lowercased
            // name. Only direct children of that folder are matched.
            library.getAbsFolderPathForType(buff, type);
            buff.append("/");
            buff.append(name.toLowerCase(Locale.ENGLISH));
            String path = buff.toString();

            String id = AbsPathCache.getID(path);

            // If the path was found in the cache, then return that ID,
            // skipping the repository lookup
            if (id != null)
            {
                // Cmpnt subtypes need the node to resolve the actual class
                if (Cmpnt.class.isAssignableFrom(type))
                {
                    RepositoryService rService = WCMServiceManager
                            .getService(RepositoryService.class);
                    // This lookup takes no workspace argument, while the cache-miss branch below
                    // reads from ws.
                    Node node = rService.getNodeByUUID(id);
                    if (node != null)
                    {
                        Class returnClass = DataLayerManager.getTransformerUtils()
                                .getWCMClassForNode(node);

                        returnId = new IdentityReference(node.getUUID(), returnClass);
                    }
                }
                else
                {
                    returnId = new IdentityReference(id, type);
                }
            }
            // If the path wasn't in the cache, then actually do a lookup
            else
            {
                RepositoryService nService = WCMServiceManager
                        .getService(RepositoryService.class);

                Node node = nService.getNodeByAbsPath(ws, buff.toString());

                // Retrieve the id and write the path to the cache
                // (the cache will perform any necessary checks)
                if (node != null)
                {
                    Class returnClass = DataLayerManager.getTransformerUtils()
                            .getWCMClassForNode(node);

                    returnId = new IdentityReference(node.getUUID(), returnClass);

                    // The cache is filled only on a repository hit. A name that is not found
                    // leaves nothing cached, so later calls query the repository again.
                    AbsPathCache.put(ws, node.getPath(), node.getUUID());
                }
            }
        }
        catch (AccessDeniedException t)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { t }));
        }
        catch (ItemNotFoundException infe)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { infe }));
        }
        catch (RepositoryException e)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { e }));
        }

        result = returnId;

        return result;
    }


    /**
     * Check whether the authoring template folder of the library has any children.
     * @param library The library to check.
     * @return true if the folder has child nodes, false otherwise or on failure
     */
    public boolean checkAuthoringTemplatesExists(javax.jcr.Workspace ws, Library library)
    {
        boolean has = false;
        // Any repository failure, including an unknown folder ID, is logged and reported as false.
        String folderId = library.getFolderId(Template.class);
        try
        {
            Node folderNode = ws.getNodeByUuid(folderId);
            // Returns true as soon as the folder has any child node, whatever its type.
            has = folderNode.hasNodes();
        }
        catch (RepositoryException e)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { e }));
        }

        return has;
    }
    
    /**
     * Get the ID-reference for a category
     * @param library The library to search for the category in.
     * @param name The name of the category to retrieve.
     * @return An IdentityReference that points to the object with the given Name.
     */
    public IdentityReference getCategoryIdentityReference(javax.jcr.Workspace ws, Library library, String name)
    {
        return getIdentityReferenceByName(ws, library, Category.class, name);
    }

    /**
     * Retrieve all the identities in the given library with the same name.
     * @param library The library to search for controllables in.
     * @param name The name (used in name = unique ) of all the Controllables you wish to retrieve.
     * @return Iterator of IdentityReference objects pointing to Controllables with the same name.
     */
    public Iterator<IdentityReference> findCategoryIdentityReferences(javax.jcr.Workspace ws, Library library, String name)
    {
        // Several items in a library can share a name, so this returns an iterator rather than one
        // reference.
        return findByName(ws, library, Category.class, name, new IdentityReferenceTransformer());
    }

    /**
     * Find the category IDs in the given library for a list of name strings.
     * 
     * @param library The library to search for the named item in.
     * @param name The names (name = unique) to search for.
     * @return An Iterator of IdentityReference references
     */
    public Iterator<IdentityReference> findCategoryIdentityReferences(javax.jcr.Workspace ws, Library library,
            String[] name)
    {
        // Each name in the array is looked up in the same library. All matches come back through
        // one iterator.
        return findByNames(ws, library, Category.class, name,
                new IdentityReferenceTransformer());
    }

    /**
     * Get all the children of the category identified by parentID.
     * @param parentID The parent of the categories you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator containing items of type X.
     */
    public <X> Iterator<X> findCategoryChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer)
    {
        // Defaults to every workflow status and an English title sort.
        return findCategoryChildren(ws, parentID, transformer, WorkflowStatusSelector.selectAll(), Locale.ENGLISH);
    }

    /**
     * Get all the children of the category identified by parentID, ordered by title.
     * @param parentID The parent of the categories you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @param mode The workflow statuses to select.
     * @param locale The locale of the title order.
     * @return An Iterator containing items of type X.
     */
    public <X> Iterator<X> findCategoryChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer, WorkflowStatusSelector mode, Locale locale)
    {
        StringBuilder sb = new StringBuilder(256);

        RepositoryXPathBuilder.queryByType(sb, DataLayerManager.getTransformerUtils()
                .explodeIdentityReference(parentID),
                DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(Category.class),
                Category.class, false);
        RepositoryXPathBuilder.appendWorkflowStatus(sb, mode);
        // Ordering is appended after the workflow status filter, because an order-by clause has to
        // end the query.
        appendTitleOrder(sb, locale);

        // The query string is handed to a paging iterator, so it is run against the repository in
        // pages as the caller iterates.
        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(), transformer, 0, Category.class);

        return results;
    }

    /**
     * Get all the children of the category identified by parentID across all levels of the
     * hierarchy
     * @param parentID The parent of the categories you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator containing items of type X.
     */
    public <X> Iterator<X> findCategoryAllChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer)
    {
        StringBuilder sb = new StringBuilder(256);

        // The final true widens the query from direct children to every level below the parent. No
        // status filter or ordering is added.
        RepositoryXPathBuilder.queryByType(sb, DataLayerManager.getTransformerUtils()
                .explodeIdentityReference(parentID),
                DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(Category.class),
                Category.class, true);

        // Run the query
        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(), transformer, 0, Category.class);

        return results;
    }


    /**
     * Get the ancestor IDs for a category, without the category itself
     * @param categoryId The category to search for.
     * @return The ancestor IDs
     */
    public List<IdentityReference> findCategoryAncestorIds(javax.jcr.Workspace ws, IdentityReference categoryId)
    throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        List<IdentityReference> list = findAncestorIds(ws, categoryId);
        
        // The first entry from findAncestorIds is the category itself. A single entry means the
        // category has no ancestors, so an empty list is returned. An empty list is returned
        // unchanged.
        if (list.size()==1) {
            // This happens when the category has no parent
            list = Collections.emptyList();
        } else if (list.size() > 1) {
            // remove the first one - its the categoryId passed in parm
            list = list.subList(1, list.size());
        }
        
        return list;
    }

    /**
     * Get the ancestor IDs for an item
     * @param identityId The item to search for.
     * @return The ancestor IDs
     */
    public List<IdentityReference> findItemsAncestorIds(javax.jcr.Workspace ws, IdentityReference identityId)
    throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        return findAncestorIds(ws, identityId);
    }

    /**
     * Get all the children of the taxonomy identified by parentID.
     * @param parentID The taxonomy whose categories you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator containing items of type X.
     */
    @SuppressWarnings("unchecked")
    public <X> Iterator<X> findTaxonomyChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer)
    {
        StringBuilder sb = new StringBuilder(256);

        // The parent node type is Taxonomy, but the items selected are Categories.
        RepositoryXPathBuilder.queryByType(sb, DataLayerManager.getTransformerUtils()
                .explodeIdentityReference(parentID),
                DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(Taxonomy.class),
                Category.class, false);

        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(), transformer, 0, Category.class);

        return results;
    }

    /**
     * Get whether the taxonomy has children
     * @param parentID The parent of the taxonomy
     * @return boolean is true if the taxonomy has children, and false otherwise
     */
    public boolean taxonomyHasChildren(javax.jcr.Workspace ws, IdentityReference parentID)
    {
        StringBuilder sb = new StringBuilder(256);

        RepositoryXPathBuilder.queryByType(sb, DataLayerManager.getTransformerUtils()
                .explodeIdentityReference(parentID),
                DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(Taxonomy.class),
                Category.class, false);

        // Only existence is tested, so no ordering is appended. Any non-null ID from the query
        // means at least one category sits under the taxonomy.
        Object result = s_queryService.executeIdQuery(ws, sb.toString(),
                QueryOptions.DEFAULT_OPTIONS);

        return result != null ? true : false;
    }

    /**
     * Get the parent ID for a category
     * @param childID The child to search for.
     * @return IdentityReference The parent ID
     */
    public IdentityReference getCategoryParentId(javax.jcr.Workspace ws, IdentityReference childID)
    {
        // Categories and site areas share the same parent lookup.
        return getParentId(ws, childID);
    }

    /**
     * Get the parent for the given siteArea
     * @param childID The child to search for.
     * @return IdentityReference The parent ID
     */
    public IdentityReference getSiteAreaParentId(javax.jcr.Workspace ws, IdentityReference childID)
    {
        return getParentId(ws, childID);
    }

    /**
     * Get the Title for the ID Reference.
     * @param idRef The id whose title to lookup.
     * @return The title for the given id, or null if none is found
     */
    public String getTitleFromIdReference(javax.jcr.Workspace ws, IdentityReference idRef)
    {
        return IdentityUtil.getTitleForIdentity(ws, idRef);
    }

    /**
     * Get the Title for the ID Reference.
     * @param idRef The id whose title to lookup.
     * @param locale The locale to use for the call.
     * @return The title for the given id and locale, or null if none is found
     */
    public String getTitleFromIdReference(javax.jcr.Workspace ws, IdentityReference idRef, Locale locale)
    {
        return IdentityUtil.getTitleForIdentity(ws, idRef, locale);
    }

    /**
     * Get the Titles for the given ID-references.
     * @param idRefs The ids whose titles to lookup.
     * @param locale The locale to use for the call.
     * @return The titles for the given ids and locale, or null in each position no title is found
     */
    public String[] getTitlesFromIdReferences(javax.jcr.Workspace ws, IdentityReference[] idRefs, Locale locale)
    {
        // The result has the same length and order as idRefs. A null entry marks an ID with no
        // title, and an empty input gives an empty array.
        String[] titles = new String[idRefs.length];
        for (int i = 0; i < idRefs.length; i++)
        {
            titles[i] = IdentityUtil.getTitleForIdentity(ws, idRefs[i], locale);
        }

        return titles;
    }

    /**
     * Get the names for the given ID-references.
     * @param idRef The ids whose names to lookup.
     * @param locale The locale to use for the call.
     * @param includeLibraryPrefix Should we add a libraryname to the result.
     * @return The names for the given ids and locale
     */
    public String[] getNamesFromIdReferences(javax.jcr.Workspace ws, IdentityReference[] idRef, Locale locale,
            boolean includeLibraryPrefix)
    {
        String[] names = new String[idRef.length];
        for (int i = 0; i < idRef.length; i++)
        {
            // With the prefix, the library's string form and "/" go before the name. When the ID
            // maps to no library, the bare name is used.
            if (includeLibraryPrefix)
            {
                LibraryService libService = WCMServiceManager
                        .getService(LibraryService.class);

                // The library is resolved separately for each ID, so the entries may come from
                // different libraries.
                Library library = libService.getLibraryForID(ws, idRef[i]);

                if (library != null)
                {
                    names[i] = library + "/"
                            + IdentityUtil.getNameForIdentity(ws, idRef[i], locale);
                }
                else
                {
                    names[i] = IdentityUtil.getNameForIdentity(ws, idRef[i], locale);
                }
            }
            else
            {
                names[i] = IdentityUtil.getNameForIdentity(ws, idRef[i], locale);
            }
        }

        return names;
    }

    /**
     * Get the SiteArea that matches a particular path. Library prefix should be specified.
     * 
     * @param path The path to the siteArea, e.g. "ContribLibrary/Section1/Section2"
     * @return The first SiteArea found, or null if none matches.
     */
    @SuppressWarnings("boxing")
    public SiteArea getSiteAreaByPath(javax.jcr.Workspace ws, String path)
    {
        // The path must start with the library name, for example
        // "ContribLibrary/Section1/Section2".
        String xPathQuery = RepositoryXPathBuilder.siteAreaPathToXPath(path);

        // The messages below are logged at FINEST but checked against FINER.
        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreaByPath",
                    "Generated XPATH QUERY: " + xPathQuery);

        CustomQueryOptions customOptions = new CustomQueryOptions();
        customOptions.setTransformer(TransformerFactory.getTransformer(SiteArea.class));

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreaByPath",
                    "Trying to execute the query...");


        ResultIterator itr = s_queryService.executeQuery(ws, xPathQuery, QueryType.WCM_OBJECT,
                customOptions);

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreaByPath",
                    "Retrieved iterator with SiteArea item from JCR.");

        // Results that are not SiteArea instances are skipped. The first SiteArea found is
        // returned, and null if there is none.
        while (itr.hasNext())
        {
            Object obj = itr.next();

            if (s_logger.isLoggable(Level.FINER))
                s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreaByPath",
                        "Class: " + obj.getClass());

            if (obj instanceof SiteArea)
            {
                if (s_logger.isLoggable(Level.FINER))
                    s_logger.logp(
                            Level.FINEST,
                            "CoreQueries",
                            "getSiteAreaByPath",
                            "SiteArea found: " + ((SiteArea) obj).getName());

                return (SiteArea) obj;
            }
        }
        return null;
    }

    /**
     * Get the SiteAreas for a Library.
     * 
     * @param libraryName The name of the library.
     * @return An Iterator over the SiteAreas of the library.
     */
    @SuppressWarnings("boxing")
    public Iterator<SiteArea> getSiteAreasByLibrary(javax.jcr.Workspace ws, String libraryName)
    {
        String xPathQuery = RepositoryXPathBuilder.queryLibraryAllDirectSiteAreas(libraryName);

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary",
                    "Generated XPATH QUERY: " + xPathQuery);

        CustomQueryOptions customOptions = new CustomQueryOptions();
        customOptions.setTransformer(TransformerFactory.getTransformer(SiteArea.class));

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary",
                    "Trying to execute the query...");

        
        ResultIterator itr = s_queryService.executeQuery(ws, xPathQuery, QueryType.WCM_OBJECT,
                customOptions);

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary",
                    "Retrieved iterator with SiteArea item from JCR.");

        // This loop runs only when FINER is loggable. It reads the query iterator into a list,
        // and an iterator over that list is returned below.
        Iterator result = itr;
        if (s_logger.isLoggable(Level.FINER))
        {
            List<Object> items = new ArrayList<Object>();
            while (itr.hasNext())
            {
                Object obj = itr.next();
                items.add(obj);

                s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary", "Class: "
                        + obj.getClass());

                if (obj instanceof SiteArea)
                {
                    s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary",
                            "SiteArea found: " + ((SiteArea) obj).getName());
                }
            }
            result = items.iterator();
        }

        return result;
    }


    /**
     * Get the ID of the Category that matches a particular path and taxonomy path. Library
     * prefix should be specified.
     * 
     * @param path The path to the Category, e.g. "ContribLibrary/Section1/Section2"
     * @param taxonomyPath The path to the Taxonomy, e.g. "OrgLibrary/Taxonomy1"
     * @return IdentityReference The Category ID.
     */
    public IdentityReference getCategoryIdByPath(javax.jcr.Workspace ws, String path, String taxonomyPath)
    {
        // The query needs both the category path and the taxonomy path, each starting with its
        // library name.
        String xPathQuery = RepositoryXPathBuilder.categoryPathToXPath(path, taxonomyPath);
        // The cast relies on the ID query returning an IdentityReference for the given result
        // class.
        return executeIdQueryForKnownResultType(ws, xPathQuery, Category.class);
    }

    /**
     * Get the top-level SiteArea corresponding to the parameters.
     * @param library The library.
     * @param name The name of the SiteArea.
     * @return IdentityReference The SiteArea ID.
     */
    public IdentityReference getTopLevelSiteAreaIdentityReference(javax.jcr.Workspace ws, Library library, String name)
    {
        Node siteAreaFolderNode = library.getFolderNodeForClass(SiteArea.class);
        IdentityReference returnVal = null;
        // The name is lowercased the same way as the cached path lookups, using Locale.ENGLISH.
        String nameLowerCase = name.toLowerCase(Locale.ENGLISH);

        try
        {
            // This is a direct child lookup under the site area folder, not a search of deeper
            // levels.
            Node retVal = siteAreaFolderNode.getNode(nameLowerCase);
            // The reference is typed as SiteArea without reading the node's actual class.
            returnVal = new IdentityReference(retVal.getUUID(), SiteArea.class);
        }
        catch (PathNotFoundException e)
        {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[]
                    { e }));
        }
        catch (RepositoryException e)
        {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[]
                    { e }));
        }

        return returnVal;
    }

    /**
     * Get the SiteArea corresponding to the parameters.
     * @param library The library
     * @param name The name of the SiteArea.
     * @return The SiteArea.
     */
    public SiteArea getSiteArea(javax.jcr.Workspace ws, Library library, String name)
    {
        // The result of the generic name lookup is cast to SiteArea.
        return (SiteArea) getByName(ws, library, SiteArea.class, name);
    }

    /**
     * Get the ID of the SiteArea corresponding to the parameters.
     * @return The SiteArea ID.
     */
    public IdentityReference getSiteAreaIdentityReference(javax.jcr.Workspace ws, Library library, String name)
    {
        return getIdentityReferenceByName(ws, library, SiteArea.class, name);
    }

    /**
     * Get the id of the SiteArea or site that matches the given path.
     * @return The ID of the SiteArea or site.
     */
    public IdentityReference getSiteAreaOrSiteIdByPath(javax.jcr.Workspace ws, String path)
    {
        // Uses the same path-to-XPath conversion as getSiteAreaByPath, but returns only the ID.
        // The ID may belong to a site rather than a site area.
        String xPathQuery = RepositoryXPathBuilder.siteAreaPathToXPath(path);
        return s_queryService.executeIdRefQuery(ws, xPathQuery, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Retrieve all the SiteArea identities in the given library with the same name.
     * @param library The library to search for controllables in.
     * @param name The name (used in name = unique ) of all the Controllables you wish to retrieve.
     * @return An Iterator of IdentityReferences pointing to Controllables with the same name.
     */
    @SuppressWarnings("unchecked")
    public Iterator findSiteAreaIdentityReferences(javax.jcr.Workspace ws, Library library, String name)
    {
        // The iterator is raw, but its items are IdentityReferences produced by the given
        // transformer.
        return findByName(ws, library, SiteArea.class, name, new IdentityReferenceTransformer());
    }


    private void appendPositionOrder(StringBuilder xpath)
    {
        // The clause appended is "  order by @ibmcontentwcm:position ascending". It must be the
        // last thing added to the query.
        xpath.append("  order by @").append("ibmcontentwcm:position").append(" ascending");
    }

    private void appendTitleOrder(StringBuilder xpath, Locale locale)
    {
        // The clause takes the form "  order by sortkey(@icm:title, 'en_US')  ascending" for
        // locale en_US. The leading spaces keep it separate from the query text already in the
        // buffer.
        xpath.append("  order by sortkey(@").append("icm:title")
            .append(", '").append(locale.toString())
            .append("') ").append(" ascending");
    }


    /**
     * Get the children of the given site area, ordered by position.
     * @param identityID The identifier of the SiteArea or Site whose children you wish to retrieve.
     * @param includeSiteAreas True if the results should include SiteAreas, false if not.
     * @param includeContent True if the results should include Content, false if not.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator over the child SiteAreas/Content (or both) of the given SiteArea or Site
     */
    public <X> Iterator<X> findSiteAreaChildren(javax.jcr.Workspace ws, IdentityReference identityID, boolean includeSiteAreas, boolean includeContent, ObjectTransformer<X> transformer)
    {
        // Passes null as the status selector.
        return findSiteAreaChildren(ws, identityID, includeSiteAreas, includeContent, transformer, null);
    }  
    
    /**
     * Get the children of the given site area, ordered by position.
     * @param identityID The identifier of the SiteArea or Site whose children you wish to retrieve.
     * @param includeSiteAreas True if the results should include SiteAreas, false if not.
     * @param includeContent True if the results should include Content, false if not.
     * @param transformer The transformer to implode the nodes with.
     * @param statuses The workflow statuses to select.
     * @return An Iterator over the child SiteAreas/Content (or both) of the given SiteArea or Site
     */
    public <X> Iterator<X> findSiteAreaChildren(javax.jcr.Workspace ws, IdentityReference identityID, boolean includeSiteAreas, boolean includeContent, ObjectTransformer<X> transformer, WorkflowStatusSelector statuses)
    {
        StringBuilder sb = new StringBuilder(250);

        // The status selector may be null when this method is called through the overload without
        // statuses.
        RepositoryXPathBuilder.querySiteAreaChildren(sb, DataLayerManager.getTransformerUtils().explodeIdentityReference(identityID), false,
                true, includeSiteAreas, includeContent, statuses);
        // Children come back ordered by their stored position, ascending.
        appendPositionOrder(sb);

        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(), transformer);

        return results;
    }

    /**
     * Find whether the given site area has children
     * @param siteAreaID The ID of the site area to search for.
     * @return True if a siteArea has children, false if not.
     */
    public boolean siteAreaHasChildren(javax.jcr.Workspace ws, IdentityReference siteAreaID)
    {
        StringBuilder sb = new StringBuilder(250);

        // Both site areas and content in every workflow status count as children. No ordering is
        // added because only existence matters.
        RepositoryXPathBuilder.querySiteAreaChildren(sb, DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaID), false,
                true, true, true, WorkflowStatusSelector.selectAll());
        Object result = s_queryService.executeIdQuery(ws, sb.toString(),
                QueryOptions.DEFAULT_OPTIONS);

        return (result != null) ? true : false;
    }

    /**
     * Get the children site areas of the given site area, ordered by position.
     * @param siteAreaId The identifier of the SiteArea or Site whose children you wish to
     * retrieve.
     * @param includeChildren passed on as the first flag of the child query
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator over the child SiteAreas of the given SiteArea or Site
     */
    public <X> Iterator<X> findSiteAreaChildrenSiteAreasOnly(javax.jcr.Workspace ws, IdentityReference siteAreaId, boolean includeChildren, ObjectTransformer<X> transformer)
    {
        StringBuilder sb = new StringBuilder(150);

        // Unlike the other child queries, this one uses a fixed status selector rather than
        // selectAll, and it excludes content.
        RepositoryXPathBuilder.querySiteAreaChildren(sb,
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId),
                includeChildren, false, true, false, WorkflowStatusSelector.select(false, true, false));
        appendPositionOrder(sb);

        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(),
                transformer, 0, SiteArea.class);

        return results;

    }

    /**
     * Get all the children of the site area identified by parentID across all levels of the
     * hierarchy, ordered by position. Content is included only when the item is in a library
     * with content links enabled.
     * @param parentID The parent of the siteAreas you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator containing items of type X.
     */
    public <X> Iterator<X> findSiteAreaAllChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer)
    {
        StringBuilder sb = new StringBuilder(150);
        
        // Content children are requested only when the parent is in a content-link-enabled
        // library. Otherwise the query returns site areas only.
        boolean isFifthGenEnv = LibraryServiceUtils.isInContentLinkEnabledLibrary(ws, parentID.getID());

        // The first flag is true here, so the query covers all levels below the parent rather than
        // direct children only.
        RepositoryXPathBuilder.querySiteAreaChildren(sb, DataLayerManager.getTransformerUtils()
                    .explodeIdentityReference(parentID), true, true, true, isFifthGenEnv, WorkflowStatusSelector.selectAll());

        // Ordering by position is applied across the whole multi-level result, not per level.
        appendPositionOrder(sb);

        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(),
                transformer);

        return results;
    }
    /**
     * Builds repository XPath queries for site areas, folders, content, links and templates, and runs
     * them through the query service. Both fields are set per instance when it is created.
     */


    /**
     * Locates all the children underneath a SiteArea, using the specified page
     * param.
     * 
     * @param workspace the JCR Workspace
     * @param referenceSiteArea the Site Area reference
     * @param pageParam the paging param
     */
    public Iterator<? extends Controllable> findSiteAreaAllChildren(
            javax.jcr.Workspace workspace, IdentityReference referenceSiteArea, PagingParam pageParam) {
        // 150 is only an initial capacity. The builder grows as needed.
        StringBuilder xpath = new StringBuilder(150);
        // The content-link flag is taken from the library holding the site area. The overload
        // below takes it from the caller instead.
        boolean isCLlib = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, referenceSiteArea.getID());
        // The second flag is the one the other overload drives from its children argument. Here
        // all three flags are true and every workflow status is selected.
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(referenceSiteArea), 
                true, true, true, isCLlib, WorkflowStatusSelector.selectAll());
        // The order is appended after the builder has written the whole path and predicates, so it
        // ends the query.
        appendPositionOrder(xpath);

        // Create the query options
        CustomQueryOptions customQueryOptions = new CustomQueryOptions();
        customQueryOptions.setTransformer(new ControllableTransformer());
        customQueryOptions.setPagingParam(pageParam);
        // Paging is applied by the query service through the options, not by this class.
        return s_queryService.executeQuery(workspace, xpath.toString(), QueryType.WCM_OBJECT, customQueryOptions);
    }

    /**
     * Locates all the children underneath a SiteArea.
     * 
     * @param workspace the JCR Workspace
     * @param referenceSiteArea the Site Area reference
     * @param children true if the children should be included; false if it only the immediate
     *        children
     * @param depth the depth to retrieve
     * @param hasContentLink true if we should use content links; otherwise false
     * @param ordered true if the list should be ordered; otherwise false
     * @param selector the workflow status selector
     */
    public <X> Iterator<X> findSiteAreaAllChildren(javax.jcr.Workspace workspace, IdentityReference referenceSiteArea,
            boolean children, int depth, boolean hasContentLink, boolean ordered, WorkflowStatusSelector selector,
            ObjectTransformer<X> transformer) {
        StringBuilder xpath = new StringBuilder(150);
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(referenceSiteArea), 
                true, children, true, hasContentLink, selector);
        // When ordered is false, no order is appended and result order is whatever the query
        // service returns.
        if (ordered)
            appendPositionOrder(xpath);
        
        // Check for no level limit
        PagingIterator<X> pagingIterator = null;
        // A depth of -1 means no level limit, and the iterator is built straight from the query
        // with a result depth of 1 when children are included, else 0. Any other value, including
        // 0 or other negatives, takes the else branch and is passed as the recursive depth option.
        if (depth == -1) {
            int resultDepth = children ? 1 : 0;
            pagingIterator = new PagingIterator<X>(workspace, xpath.toString(), transformer, resultDepth);
        } else {
            // A depth other than -1 is handed to the query service as a recursive depth option
            // together with the transformer.
            CustomQueryOptions customQueryOptions = new CustomQueryOptions();
            customQueryOptions.setTransformer(transformer);
            customQueryOptions.setRecursiveDepth(depth);
            pagingIterator = new PagingIterator<X>(workspace, xpath.toString(), customQueryOptions);
        }
        return pagingIterator;
    }

    /**
     * Locates all the children underneath a folder.
     * 
     * @param workspace the JCR Workspace
     * @param referenceFolder the folder reference
     * @param transformer the transformer to use for transforming the result
     */
    public <X> Iterator<X> findFolderAllChildren(javax.jcr.Workspace workspace, IdentityReference referenceFolder,
            ObjectTransformer<X> transformer) {
        StringBuilder xpath = new StringBuilder(150);
        RepositoryXPathBuilder.queryFolderAllChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(referenceFolder), 
                false, WorkflowStatusSelector.selectAll());
        return new PagingIterator<X>(workspace, xpath.toString(), transformer);
    }

    /**
     * Locates all the (immediate) children underneath a controllable.
     * 
     * @param workspace the JCR Workspace
     * @param reference the reference
     * @param children true if we should have all the children; otherwise false if it is only the
     *        immediate children
     * @param transformer the transformer to use for transforming the result
     */
    public <X> Iterator<X> findChildren(javax.jcr.Workspace workspace, IdentityReference reference, boolean children,
            ObjectTransformer<X> transformer) {
        Iterator<X> iterator = null;

        // Dispatch uses exact class equality, not instanceof. A type class that is neither
        // SiteArea, Taxonomy nor Category yields an empty iterator rather than an error.
        Class<?> typeClass = reference.getTypeClass();
        
        if (typeClass.equals(SiteArea.class)) {
            // true selects all descendants. false selects only immediate children, with both child
            // kinds included.
            if (children == true)
                iterator = findSiteAreaAllChildren(workspace, reference, transformer);
            else
                iterator = findSiteAreaChildren(workspace, reference, true, true, transformer);
        } else if (typeClass.equals(Taxonomy.class) || typeClass.equals(Category.class)) {
            if (children == true)
                iterator = findCategoryAllChildren(workspace, reference, transformer);
            else
                iterator = findCategoryChildren(workspace, reference, transformer);
        } else
            iterator = Collections.<X> emptyList().iterator();

        return iterator;
    }

    /**
     * Locates a Content using the name
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the name
     * @return
     */
    public Content getContent(javax.jcr.Workspace workspace, Library library, String name) {
        // A null result passes the cast unchanged. A result that is not Content throws
        // ClassCastException.
        return (Content)getByName(workspace, library, Content.class, name);
    }

    /**
     * Locates a Content reference using the content path.
     * 
     * @param workspace the JCR Workspace
     * @param pathElements the path elements
     * @return
     */
    public IdentityReference getContentIdByPath(javax.jcr.Workspace workspace, java.util.List<String> pathElements) {
        String xpath = RepositoryXPathBuilder.contentPathToXPath(pathElements);
        // The result type is given as Content, so the query needs no type detection.
        return executeIdQueryForKnownResultType(workspace, xpath, Content.class);
    }

    /**
     * Locates a Content reference using the name
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the name
     * @return
     */
    public IdentityReference getContentIdentityReference(javax.jcr.Workspace workspace, Library library, String name) {
        return getIdentityReferenceByName(workspace, library, Content.class, name);
    }

    /**
     * Locates the content's parent ID
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID
     * @return
     */
    public IdentityReference getContentParentId(javax.jcr.Workspace workspace, IdentityReference contentId) {
        return getParentId(workspace, contentId);
    }

    /**
     * Locates the content's parents ID
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID
     * @return
     */
    public java.util.List<IdentityReference> findContentParentIds(javax.jcr.Workspace workspace,
            IdentityReference contentId) {
        // The direct parent is added first, then one parent per content link in the order the
        // links are returned. Repeated parents are not removed.
        java.util.List<IdentityReference> list = new ArrayList<IdentityReference>();

        // add the parent
        list.add(getParentId(workspace, contentId));

        // Content-link parents are only looked up in content-link enabled libraries. Otherwise the
        // list holds exactly one entry, the direct parent.
        boolean inCLLib = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, contentId.getID());
        if (inCLLib) {
            // add all content link parents
            Iterator<IdentityReference> identityItor = findContentLinkIds(workspace, contentId);
            while (identityItor.hasNext()) {
                IdentityReference linkId = identityItor.next();
                IdentityReference parent = getParentId(workspace, linkId);
                list.add(parent);
            }
        }
        return list;
    }

    /**
     * Locates the content's ancestors
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID reference
     * @throws RepositoryException
     */
    public java.util.List<Controllable> findContentAncestors(javax.jcr.Workspace workspace,
            IdentityReference contentId) throws com.ibm.workplace.wcm.services.repository.RepositoryException {
        return findAncestors(workspace, contentId);
    }

    /**
     * Locates the controllable's ancestors
     * 
     * @param workspace the JCR Workspace
     * @param id the controllable ID reference
     * @throws RepositoryException
     */
    public java.util.List<Controllable> findControllableAncestors(javax.jcr.Workspace workspace, IdentityReference id)
            throws com.ibm.workplace.wcm.services.repository.RepositoryException {
        return findAncestors(workspace, id);
    }

    /**
     * Locates the content's ancestor UUIDs
     * @param workspace the JCR workspace
     * @param contentId the content reference
     * @return
     */
    public java.util.List<IdentityReference> findContentAncestorIds(javax.jcr.Workspace workspace,
            IdentityReference contentId) throws com.ibm.workplace.wcm.services.repository.RepositoryException {
        return findAncestorIds(workspace, contentId);
    }

    /**
     * Locates the Content Link for a particular Content references
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID
     */
    public ResultIterator<? extends Controllable> findContentLinks(javax.jcr.Workspace workspace,
            IdentityReference contentId) {
        String xpath = RepositoryXPathBuilder.queryContentLinks(
                DataLayerManager.getTransformerUtils().explodeIdentityReference(contentId));
        return s_queryService.executeQuery(workspace, xpath, QueryType.WCM_OBJECT, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates the Content Link using the content and project IDs
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID
     * @param projectId the Project ID
     */
    public ResultIterator<? extends Controllable> findContentLinksByProjectId(javax.jcr.Workspace workspace,
            IdentityReference contentId, IdentityReference projectId) {
        String xpath = RepositoryXPathBuilder.queryContentLinksByProjectId(
                DataLayerManager.getTransformerUtils().explodeIdentityReference(contentId), 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(projectId));
        return s_queryService.executeQuery(workspace, xpath, QueryType.WCM_OBJECT, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates all the Content Links in the Site Area
     * 
     * @param workspace the JCR Workspace
     * @param siteAreaId the Site Area ID
     */
    public ResultIterator<? extends Controllable> findContentLinksBySiteArea(javax.jcr.Workspace workspace,
            IdentityReference siteAreaId) {
        String xpath = RepositoryXPathBuilder.queryContentLinksBySiteArea(
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId));
        return s_queryService.executeQuery(workspace, xpath, QueryType.WCM_OBJECT, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates a single Content Link in the Site Area for a specified Content.
     * 
     * @param workspace the JCR Workspace
     * @param siteAreaId the Site Area ID
     * @param contentId the Content ID
     */
    public ContentLink getContentLinkBySiteAreaAndContent(javax.jcr.Workspace workspace, IdentityReference siteAreaId,
            IdentityReference contentId) {
        return getContentLinkBySiteAreaAndContent(workspace, siteAreaId, contentId, false);
    }

    /**
     * Locates a single Content Link in the Site Area for a specified Content.
     * 
     * @param workspace the JCR Workspace
     * @param siteAreaId the Site Area ID
     * @param contentId the Content ID
     * @param includeSubTree allows for a subtree search
     */
    public ContentLink getContentLinkBySiteAreaAndContent(javax.jcr.Workspace workspace, IdentityReference siteAreaId,
            IdentityReference contentId, boolean includeSubTree) {
        // Always overwritten by one of the branches below.
        String xpath = "";

        // The two branches differ only in the last flag, which always equals includeSubTree.
        if (includeSubTree) {
            xpath = RepositoryXPathBuilder.queryContentLinkBySiteAreaAndContent(
                    DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                    DataLayerManager.getTransformerUtils().explodeIdentityReference(contentId), true);
        } else {
            xpath = RepositoryXPathBuilder.queryContentLinkBySiteAreaAndContent(
                    DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                    DataLayerManager.getTransformerUtils().explodeIdentityReference(contentId), false);
        }
        // A null result passes the cast unchanged. A result that is not a ContentLink throws
        // ClassCastException.
        return (ContentLink)s_queryService.executeWCMObjectQuery(workspace, xpath, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates all Content belonging to certain categories
     * 
     * @param workspace the JCR Workspace
     * @param categoryId the Category ID
     * @param workflowStatus the workflow status selection to use
     */
    public <X> Iterator<X> findContentByCategory(javax.jcr.Workspace workspace, IdentityReference categoryId,
            ObjectTransformer<X> transformer, WorkflowStatusSelector workflowStatus) {
        StringBuilder xpath = new StringBuilder(256);
        RepositoryXPathBuilder.queryItemsByCategory(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(categoryId), true);
        // The workflow predicate is appended after the category query, so it filters that result
        // set.
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpath, workflowStatus);
        
        // A null transformer falls back to the Content transformer.
        if (transformer == null)
            transformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
        
        // Content is passed as the result type for every item.
        return new PagingIterator<X>(workspace, xpath.toString(), transformer, Content.class);
    }

    /**
     * Returns a single id: the first non-deleted content child in position order.
     */
    public IdentityReference findFirstContentBySiteArea(javax.jcr.Workspace workspace, IdentityReference siteAreaId,
            boolean hasContentLink) {
        StringBuilder xpath = new StringBuilder(1024);
        
        WorkflowStatusSelector wfs = WorkflowStatusSelector.selectAllButDeleted();
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, false, hasContentLink, wfs);
        appendPositionOrder(xpath);
        return s_queryService.executeIdRefQuery(workspace, xpath.toString(), QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Same as findFirstContentBySiteArea but limited to published items of the render service's
     * registered project.
     */
    public IdentityReference findFirstPublishedContentBySiteArea(javax.jcr.Workspace workspace,
            IdentityReference siteAreaId, boolean hasContentLink) {
        StringBuilder xpath = new StringBuilder(1024);
        
        RenderService rs = WCMServiceManager.getService(RenderService.class);
        WorkflowStatusSelector wfs = WorkflowStatusSelector.selectPublishOnly();
        // The project must be set on the selector before the query is built, because the builder
        // reads the selector as it writes the XPath. findFirstPublishedChildBySiteArea sets no
        // project.
        wfs.setProjectUUID(rs.getRegisteredProject());
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, false, hasContentLink, wfs);
        appendPositionOrder(xpath);
        return s_queryService.executeIdRefQuery(workspace, xpath.toString(), QueryOptions.DEFAULT_OPTIONS);
    }
    
    /**
     * Same query as findFirstContentBySiteArea except the third flag is true. Deleted items are
     * excluded.
     */
    public IdentityReference findFirstChildBySiteArea(javax.jcr.Workspace workspace, 
            IdentityReference siteAreaId, boolean hasContentLink) {
        StringBuilder xpath = new StringBuilder(1024);
        WorkflowStatusSelector wfs = WorkflowStatusSelector.selectAllButDeleted();
        
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, true, hasContentLink, wfs);
        appendPositionOrder(xpath);
        return s_queryService.executeIdRefQuery(workspace, xpath.toString(), QueryOptions.DEFAULT_OPTIONS);
    }
    
    /**
     * Published items only, with no project set on the selector.
     */
    public IdentityReference findFirstPublishedChildBySiteArea(javax.jcr.Workspace workspace, 
            IdentityReference siteAreaId, boolean hasContentLink) {
        StringBuilder xpath = new StringBuilder(1024);
        WorkflowStatusSelector wfs = WorkflowStatusSelector.selectPublishOnly();
        
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, true, hasContentLink, wfs);
        appendPositionOrder(xpath);
        return s_queryService.executeIdRefQuery(workspace, xpath.toString(), QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates all Content of a specific Site Area
     * 
     * @param workspace the JCR Workspace
     * @param siteAreaId the Site Area ID
     * @param transformer the object transformer
     */
    public <X> Iterator<X> findContentBySiteArea(javax.jcr.Workspace workspace, IdentityReference siteAreaId,
            ObjectTransformer<X> transformer) {
        StringBuilder xpath = new StringBuilder(150);

        // The content-link flag is derived from the site area's library, as in
        // findSiteAreaAllChildren with paging.
        boolean isCLlib = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, siteAreaId.getID());
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, false, isCLlib, WorkflowStatusSelector.selectAllButDeleted());
        appendPositionOrder(xpath);

        return new PagingIterator<X>(workspace, xpath.toString(), transformer);
    }

    /**
     * Finds the content ids in a site area.
     * 
     * @param workspace the JCR workspace
     * @param siteAreaId the site area reference id
     * @return
     */
    public java.util.List<IdentityReference> findContentIdsBySiteArea(javax.jcr.Workspace workspace,
            IdentityReference siteAreaId) {
        java.util.List<IdentityReference> list = new ArrayList<IdentityReference>();
        StringBuilder xpath = new StringBuilder(150);

        boolean isCLlib = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, siteAreaId.getID());
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, false, isCLlib, WorkflowStatusSelector.selectAllButDeleted());
        appendPositionOrder(xpath);
        
        // The guard avoids building the log string when FINEST logging is off.
        if (s_logger.isLoggable(Level.FINEST))
            s_logger.log(Level.FINEST, "findContentIdsBySiteArea::xpath= " + xpath);
        
        // execute the query
        Iterator<?> contentItor = s_queryService.executeQuery(workspace, xpath.toString(), QueryType.WCM_OBJECT,
                QueryOptions.DEFAULT_OPTIONS);
        // Results may mix ContentLink objects with other items. For a link, the linked Content id
        // is recorded instead of the link's own, so the list always refers to content. Order
        // follows the position order of the query.
        while (contentItor.hasNext()) {
            Controllable obj = (Controllable) contentItor.next();
            if (obj instanceof ContentLink) {
                //
                // a ContentLink - get the Content id
                //
                list.add(((ContentLink) obj).getContentId());
            } else {
                list.add(obj.extractReference());
            }
        }

        return list;
    }

    /**
     * Locates all the Content identity references with the given name
     *
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the Content name
     * @return
     */
    public Iterator<IdentityReference> findContentIdentityReferences(javax.jcr.Workspace workspace, Library library,
            String name) {
        return findByName(workspace, library, Content.class, name, new IdentityReferenceTransformer());
    }

    /**
     * Locates all items that use a certain Authoring Template
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param reference the reference
     * @param transformer the object transformer
     * @param wfSelector the workflow status selector
     * @return
     */
    public <X> Iterator<X> findItemsByAuthoringTemplate(javax.jcr.Workspace workspace, Library library,
            IdentityReference reference, ObjectTransformer<X> transformer, WorkflowStatusSelector wfSelector) {
        
        // A null library is accepted here and passes a null parent path to the builder. The
        // date-based finders below dereference the library and need it non-null.
        String parentPath = null;
        if (library != null)
            parentPath = library.getFolderId(Content.class);
        String xpath = RepositoryXPathBuilder.queryItemsByAuthoringTemplate(parentPath,
                "ibmcontentwcm:webFolder", 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(reference), 
                wfSelector);

        if (s_logger.isLoggable(Level.FINEST))
            s_logger.log(Level.FINEST, "findItemsByAuthoringTemplate::xpath=" + xpath); 

        // correctly set the depth in the results
        int depth = 1;
        
        // A ContentTemplate reference yields Content results. Every other template type yields
        // SiteArea results.
        Class templateType = null;
        if (ContentTemplate.class.equals(reference.getTypeClass()))
            templateType = Content.class;
        else
            templateType = SiteArea.class;
        
        // A depth of 1 is used for every result, whichever template type applies.
        PagingIterator<X> iter = 
            new PagingIterator<X>(workspace, xpath, transformer, depth, templateType);
        return iter;
    }
    
    /**
     * Checks existence only, with no library or workflow filter.
     */
    public boolean checkItemsByAuthTemplateExist(javax.jcr.Workspace workspace, IdentityReference reference) {
        String xpath = RepositoryXPathBuilder.queryItemsByAuthoringTemplate(
                DataLayerManager.getTransformerUtils().explodeIdentityReference(reference));

        boolean objectExist = QueryUtil.checkObjectExist(workspace, xpath);
        return objectExist; 
        
    }
    
    /**
     * Locates all documents in a Library modified since a specific date and/or 
     * optionally restricted to items matching a specified workflow status
     * 
     * @param workspace the JCR Workspace
     * @param library the library 
     * @param date the date
     * @param transformer the object transformer
     * @param workflowStatus the workflow status selection to use
     * @return
     */
    public <X> Iterator<X> findContentModifiedSince(
            javax.jcr.Workspace workspace, Library library, 
            java.util.Date date, ObjectTransformer<X> transformer,
            WorkflowStatusSelector workflowStatus) {
        StringBuilder xpath = new StringBuilder(256);
        // The library is dereferenced here and must not be null. The query covers Content under
        // the library's Content folder.
        RepositoryXPathBuilder.queryByType(xpath, library.getFolderId(Content.class), 
                "ibmcontentwcm:webFolder", Content.class, true);
        
        // add the last modified date predicate
        xpath.append("[");
        // The comparison is strictly greater than, so an item modified at exactly the given date
        // is not returned.
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT, "jcr:lastModified", date));
        xpath.append("]");
        
        // add the workflow status predicate
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpath, workflowStatus);

        // correctly set the transformer
        ObjectTransformer<X> objectTransformer = transformer;
        if (objectTransformer == null) {
            objectTransformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
        }
        return new PagingIterator<X>(workspace, xpath.toString(), objectTransformer, Content.class);
    }

    /** 
     * Setup the xpath for a query on subtypes of Content, SiteArea, or Document depending on
     * the given content type. 
     */
    public void findDocumentsModified(
            javax.jcr.Workspace workspace, Library library,  
            Class<? extends Controllable> type, StringBuilder xpath) {
        
        // Appends to the caller's builder and always ends with a closing ']'. Callers then add
        // further bracketed predicates after it. A null type queries documents with no workflow
        // stage filter. Otherwise the query is by that type.
        if (type == null) {
            // no type is specified so just query the documents
            xpath.append(RepositoryXPathBuilder.queryDocumentsByWorkflowStage(null, null, null));
        } else {

            // type is specified - query by that type

            getLeafTreeDepth(type);

            RepositoryXPathBuilder.queryByType(xpath, null, null, type, true);
        
        }
        
        xpath.append("[");
        
        // Class names are compared, so only exactly Content gets the prototype filter. Subtypes
        // and other types skip it.
        if (type != null && Content.class.getName().equals(type.getName())) {
            // only non-prototype nodes if the query is for Content items only

            RepositoryXPathBuilder.getPrototypePredicate(false, xpath);
            // Joins the prototype predicate to the library predicate inside the same brackets.
            // Without it the two predicates would run together.
            xpath.append(" and ");
        }
        
        // The query is limited to the single given library.
        xpath.append(RepositoryXPathBuilder.getLibraryPredicate(new Library[]{library}));
        
        xpath.append("]");
    }

    /**
     * Locates all documents in a Library modified since a specific date and/or 
     * optionally restricted to items matching a specified workflow status. The queried document 
     * type is a sub-type of Content, SiteArea, or Document depending on the given content type. 
     * 
     * @param workspace the JCR Workspace
     * @param library the library 
     * @param date the date
     * @param transformer the object transformer
     * @param type the Class type of the content
     * @param workflowStatus the workflow status selection to use
     */
    public <X> Iterator<X> findDocumentsModifiedSince(
            javax.jcr.Workspace workspace, Library library, 
            java.util.Date date, ObjectTransformer<X> transformer, 
            Class<? extends Controllable> type, WorkflowStatusSelector workflowStatus) {

        StringBuilder xpath = new StringBuilder(256);
        
        // Must run first, since the date and workflow predicates below are appended after the type
        // path and library predicate it writes.
        findDocumentsModified(workspace, library, type, xpath);
        
        // add the last modified date predicate
        xpath.append("[");
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT, "jcr:lastModified", date));
        xpath.append("]");
        
        // add the workflow status predicate
        RepositoryXPathBuilder.appendWorkflowStatus(xpath, workflowStatus);

        // create the transformer and depth for accurate results
        ObjectTransformer<X> objectTransformer = transformer;
        // A null transformer falls back to the Content transformer whatever type was given.
        if (objectTransformer == null)
            objectTransformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
        int depth = 1;
        
        // The type is passed through as given, including null.
        return new PagingIterator<X>(workspace, xpath.toString(), objectTransformer, depth, type);
    }

    /**
     * Locates all documents in a Library modified between two dates, optionally restricted
     * to items matching a workflow status. The queried document type is a sub-type of Content, 
     * SiteArea, or Document depending on the given content type. 
     * 
     * @param workspace the JCR Workspace
     * @param library the library 
     * @param fromDate the from date
     * @param toDate the to date
     * @param transformer the object transformer
     * @param type the content Class type
     * @param workflowStatus the workflow status selection to use
     * @return
     */
    public <X> Iterator<X> findDocumentsModifiedBetween(javax.jcr.Workspace workspace, 
            Library library, java.util.Date fromDate, java.util.Date toDate, 
            ObjectTransformer<X> transformer, Class<? extends Controllable> type,
            WorkflowStatusSelector workflowStatus) {

        StringBuilder xpath = new StringBuilder(256);
        
        findDocumentsModified(workspace, library, type, xpath);
        
        // add dates predicate
        xpath.append("[");
        // Both bounds are exclusive. For a range of 10:00 to 11:00, items modified at exactly
        // 10:00 or 11:00 are left out.
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT, "jcr:lastModified", fromDate));
        xpath.append(" and ");
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_LT, "jcr:lastModified", toDate));
        xpath.append("]");
        
        // add workflow status predicate
        RepositoryXPathBuilder.appendWorkflowStatus(xpath, workflowStatus);

        // create the transformer for accurate results and set appropriate depth
        ObjectTransformer<X> objectTransformer = transformer;
        // A null transformer falls back to the Content transformer whatever type was given.
        if (objectTransformer == null)
            objectTransformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
        int depth = 1;
        
        return new PagingIterator<X>(workspace, xpath.toString(), objectTransformer, depth, type);
    }
    
    /**
     * Locates all content in a Library modified between two dates, optionally restricted
     * to items matching a workflow status
     * 
     * @param workspace the JCR Workspace
     * @param library the library 
     * @param fromDate the from date
     * @param toDate the to date
     * @param transformer the object transformer
     * @param workflowStatus the workflow status selection to use
     * @return
     */
    public <X> Iterator<X> findContentModifiedBetween(javax.jcr.Workspace workspace, 
            Library library, java.util.Date fromDate, java.util.Date toDate, 
            ObjectTransformer<X> transformer, WorkflowStatusSelector workflowStatus) {
        StringBuilder xpath = new StringBuilder(256);
        
        // query by Type
        RepositoryXPathBuilder.queryByType(xpath, library.getFolderId(Content.class), 
                "ibmcontentwcm:webFolder", Content.class, true);
        
        // add dates predicate
        xpath.append("[");
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT, "jcr:lastModified", fromDate));
        xpath.append(" and ");
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_LT, "jcr:lastModified", toDate));
        xpath.append("]");
        
        // add workflow status predicate
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpath, workflowStatus);

        // create the transformer for accurate results
        ObjectTransformer<X> objectTransformer = transformer;
        if (objectTransformer == null)
            objectTransformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
        
        // Content is passed as the result type for every item.
        return new PagingIterator<X>(workspace, xpath.toString(), objectTransformer, Content.class);
    }
    
    /**
     * Locates an {@link com.selmevio.pluto.presentation.AuthoringTemplate} by 
     * name.
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the name of the Template
     * @return
     */
    public IdentityReference getAuthoringTemplateIdentityReference(
            javax.jcr.Workspace workspace, Library library, String name) {
        // Authoring templates are looked up by the Template type, without recursing below the
        // library folder.
        return getIdentityReferenceByNameNonRecursive(workspace, library, Template.class, name);
    }
    
    /**
     * Locates {@link com.selmevio.pluto.presentation.AuthoringTemplate} identity references 
     * with the same given name 
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the template name
     * @return
     */
    public Iterator<IdentityReference> findAuthoringTemplateIdentityReferences(javax.jcr.Workspace workspace, 
            Library library, String name) {
        // Returns every match, since more than one template may share the name.
        return findByName(workspace, library, Template.class, 
                name, new IdentityReferenceTransformer());
    }
    
    /**
     * Finds a presentation template using a name
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the template name
     * @return
     */
    public IdentityReference getPresentationTemplateIdentityReference(
            javax.jcr.Workspace workspace, Library library, String name) {
        // Presentation templates are looked up by the Style type, without recursing below the
        // library folder.
        return getIdentityReferenceByNameNonRecursive(workspace, library, Style.class, name);
    }

    /**
     * Locates {@link com.selmevio.pluto.presentation.PresentationTemplate} identity references 
     * with the same given name 
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the template name
     * @return
     */
    public Iterator<IdentityReference> findPresentationTemplateIdentityReferences(javax.jcr.Workspace workspace, 
            Library library, String name) {
        return findByName(workspace, library, Style.class, 
                name, new IdentityReferenceTransformer());
    }
    
    /**
     * Locates {@link com.selmevio.pluto.taxonomy.Taxonomy} identity references 
     * with the same given name 
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the taxonomy name
     * @return
     */
    public Iterator<IdentityReference> findTaxonomyIdentityReferences(javax.jcr.Workspace workspace, 
            Library library, String name) {
        return findByName(workspace, library, Taxonomy.class, 
                name, new IdentityReferenceTransformer());
    }
    /**
     * Locates a {@link com.selmevio.pluto.workflow.Workflow} using a name.
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the workflow name
     * @return
     */
    public IdentityReference getWorkflowIdentityReference(
            javax.jcr.Workspace workspace, Library library, String name) {
        // Workflows are looked up without recursing below the library folder.
        return getIdentityReferenceByNameNonRecursive(workspace, library, Workflow.class, name);
    }
    
    /**
     * Locates a {@link com.selmevio.pluto.workflow.stages.WorkflowStage} using
     * a name.
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the workflow stage name
     * @return
     */
    public IdentityReference getWorkflowStageIdentityReference(javax.jcr.Workspace workspace, Library library, String name) {
        return getIdentityReferenceByNameNonRecursive(workspace, library, WorkflowStage.class, name);
    }
    /**
     * Utility class for executing core queries. This class is intended for internal use only.
     */



    /**
     * Find the workflow action ID by name in the given library.
     *
     * @param p_library the library in which to find the action
     * @param p_actionPath the action name
     * @return the action ID or null if not found
     */
    public IdentityReference getWorkflowActionIdentityReference(final javax.jcr.Workspace p_workspace,
                                                               final Library p_library, final String p_actionPath)
    {
        return getIdentityReferenceByNameNonRecursive(p_workspace, p_library, WorkflowAction.class, p_actionPath);
    }


    public List<IdentityReference> findWorkflowStageIdsByWorkflow(final javax.jcr.Workspace p_workspace, final String p_workflowID)
    {
        // This stays the shared immutable empty list when the workflow has no stages or the lookup
        // fails, so callers must not add to the result.
        List<IdentityReference> retVal = Collections.emptyList();
        try {
            RepositoryService jcrService =
                WCMServiceManager.getService(RepositoryService.class);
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
    public Iterator findLatestReportsByCategory(final javax.jcr.Workspace p_workspace,
                                                final String p_type, final Library p_library,
                                                final int p_lastN)
    {

        final StringBuilder relativePath = new StringBuilder(90);

        relativePath.append(ReportServiceUtils.getReportsFolderPath(p_library, p_type));
        // The path built here is relative to the library. It is used both to check that the folder
        // exists and to look up the folder id.
        String reportPath = relativePath.toString();
        // check whether web folder exist
        if (!WCMServiceManager.getService(LibraryService.class)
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
    public IdentityReference getParentId(final javax.jcr.Workspace p_workspace, final IdentityReference p_id)
    {

        IdentityReference retVal = null;

        try {
            Node node = p_workspace.getNodeByUuid( DataLayerManager.getTransformerUtils().explodeIdentityReference(p_id) );
            // For the root node, JCR getParent() throws ItemNotFoundException, which is a
            // RepositoryException. That case, and an unknown id, end in the catch and return null.
            node = node.getParent();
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
    public IdentityReference getParentId(final javax.jcr.Workspace p_workspace, final String p_id)
    {
        IdentityReference retVal = null;

        try {
            Node node = p_workspace.getNodeByUuid( p_id );
            // As in the other overload, a root node or an unknown id leads to the catch and a null
            // result.
            node = node.getParent();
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
    public String getParentIdString(final javax.jcr.Workspace p_workspace, final String p_id)
    {
        String retVal = null;

        try
        {
            Node node = p_workspace.getNodeByUuid(p_id);
            node = node.getParent();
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
    public Iterator<IdentityReference> findContentLinkIds(final javax.jcr.Workspace p_workspace,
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
    public Iterator<IdentityReference> findContentLinkIdsBySiteArea(final javax.jcr.Workspace p_workspace,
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
    public List<IdentityReference> findAncestorIds(final javax.jcr.Workspace p_workspace, final IdentityReference p_idRef)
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
                    RepositoryService jcrService = WCMServiceManager.getService(RepositoryService.class);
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
    public List<Controllable> findAncestors(final javax.jcr.Workspace p_workspace, final IdentityReference p_idRef)
        throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        if ( s_logger.isLoggable(Level.FINEST) )
            s_logger.log(Level.FINEST, "Entering findAncestors(): p_idRef " + p_idRef);

        //placeholder for parents not found in the object cache
        final Object s_nodeFiller = new Object();

        List retVal = new ArrayList(10);

        RenderService renderService  = WCMServiceManager.getService(RenderService.class);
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
                        Node jcrNode = WCMServiceManager.getService(RepositoryService.class)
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
        
        javax.jcr.Workspace workspace = node.getWorkspace();
        RenderService renderSvc  = WCMServiceManager.getService(RenderService.class);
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
    public IdentityReference getDeletionSummaryIDForUUID(final javax.jcr.Workspace p_workspace,final String p_uuid)
    {
        final String queryString = RepositoryXPathBuilder.queryAllLibrariesDeletionsForDeletedUUID(p_uuid);
        return s_queryService.executeIdRefQuery(p_workspace, queryString, QueryOptions.DEFAULT_OPTIONS) ;
    }

    public boolean isContentInSite(final javax.jcr.Workspace p_workspace, final String p_siteId, final String p_libId)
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
    public <X> Iterator<X> performContentSearch(final javax.jcr.Workspace p_workspace,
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
            WCMServiceManager.getService(UserManagementService.class);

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
                    p_transformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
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
        final MenuCmpnt menuCmpnt = ItemFactory.createCmpnt( p_principalInfo, MenuCmpnt.class );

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
            Library lib = WCMServiceManager
                    .getService(LibraryService.class).getLibraryById(workspace, libraryId);
            String path = lib.getAbsoluteNodePath() + "/" + "UIControls";

            // get the Node for the path from jcr
            com.ibm.icm.jcr.Node uiFolderNode = (com.ibm.icm.jcr.Node) WCMServiceManager
                    .getService(RepositoryService.class).getNodeByAbsPath(workspace, path,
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
                RenderService renderService = WCMServiceManager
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


        // verify if the node contains a reference
        String uuid = node.getUUID();
        RenderService renderService = WCMServiceManager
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
            Node workflow = WCMServiceManager
                    .getService(RepositoryService.class).getNodeByUUID(workspace, workflowId);

            // The stage ids come from the workflow's multi-valued ibmcontentwcm:workflowStages
            // property, and the stage nodes are fetched by those ids.
            com.ibm.icm.jcr.Property stagesProp = (com.ibm.icm.jcr.Property)workflow.getProperty("ibmcontentwcm:workflowStages");
            String[] stageIds = stagesProp.getStrings();         
            workflowStages = WCMServiceManager
                    .getService(RepositoryService.class).getNodesByUUID(workspace,stageIds);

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
        String value = SPECIAL_CLASSIFICATIONS.get(type);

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
            Library library = WCMServiceManager.getService(LibraryService.class).getLibrary(parentPath);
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
