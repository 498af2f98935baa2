package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoLengthConstraints;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.util.PagingState;
import com.selmevio.tree.SelmevioTree;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.tree.OrderedNode;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.workplace.wcm.api.StartOption;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableNodeValueTransformer;
import com.ibm.workplace.wcm.resolver.InvalidLocationForServletRenderException;
import com.ibm.workplace.wcm.resolver.WCMContextResolver;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;
import javax.naming.NamingException;

/**
 * <p>
 * A {@link NavigatorCmpnt} is a component which displays a navigation
 * structure based on the children of the chosen {@link SiteArea}.
 * </p>
 * <p>
 * A {@link NavigatorCmpnt} designed to display navigation depending on the
 * hierarchy of Site Areas. The user might choose a start Site Area which
 * visually present as the top node in the generated navigational structure.
 * One or more levels of siblings and children might be included in the
 * generated structure. A {@link FormatterCmpnt} is used to display the
 * generated navigational structure, each node in the structure is represented
 * using a {@link com.selmevio.tree.ControllableNodeValue} object.
 * </p>
 */
public class NavigatorCmpnt
        extends IndexCmpnt<NavigatorCmpnt>
{
    // -----------------------------------------------------------------------
    // Static Members and Constants.
    // -----------------------------------------------------------------------
    /**
     * SerialVersionUID for de-/serialization.
     */
    private static final long serialVersionUID = 1l;

    /** The static class logger. */
    private static final Logger s_log = WCMLogger
            .getLogger(NavigatorCmpnt.class);
    /**
     * Passed as the source class name to the logger's entering and exiting calls.
     */
    public static final String CLASS_NAME = "NavigatorCmpnt";
    
    /** class name of instance of content. */
    public static final String WCM_CONTENT = "com.selmevio.pluto.content.Content";
    
    /** class name of instance of siteArea. */
    public static final String WCM_SITEAREA = 
        "com.selmevio.pluto.site.SiteArea";

    // Key under which the direct children of the start node are grouped.
    public static final String ROOT_PATH = "$$ROOT_PATH$$";
    
    /**
     * The top of the current site.
     */
    public static final int START_TOP = 
        StartOption.TOP.getOption();

    /** The Content item that is currently being rendered */
    public static final int START_CURRENT_CONTENT = 
        StartOption.CURRENT_CONTENT.getOption();

    /** The Site Area of the Content item that is currently being rendered */
    public static final int START_CURRENT_SITEAREA = 
        StartOption.CURRENT_SITEAREA.getOption();

    /** The explicitly selected Site Area */
    public static final int START_SELECTED = 
        StartOption.SELECTED.getOption();

    /** The Site Area specified in the URL Query String */
    public static final int START_QUERY_STRING = 
        StartOption.QUERY_STRING.getOption();

    /** The root node of the active WebSphere Portal Site. */
    public static final int START_PORTAL_CONTEXT = 
        StartOption.PORTAL_CONTEXT.getOption();

    /** The Portal Site selected in the WebSphere Portal Mapping. */
    public static final int START_PORTAL_MAPPING = 
        StartOption.PORTAL_MAPPING.getOption();

    // -----------------------------------------------------------------------
    // Constants.
    // -----------------------------------------------------------------------
    /** Identifies that all preceding or post siblings should be included */
    public static final int SIBLINGS_ALL = -1;
    
    /**
     * As a sibling level this keeps only the first preceding sibling or only the last following
     * sibling. Both range methods otherwise treat it like any negative level.
     */
    public static final int SIBLINGS_END = -2;

    /**
     * Used to specify to include all descendants to be included to an
     * unlimited level.
     */
    public static final int INCLUDE_ALL = -1;

    /**
     * Flag for the use of the cache.
     */
    private static boolean s_navCacheEnabled = 
        WCMConfig.getBoolean("nav.cache.enable", true);

    /**
     * Flag for the use of extended descendant generation .
     */
    private static boolean s_navExtendedDesignsEnabled = 
        WCMConfig.getBoolean("nav.extended.design.enable", true);

    private static String s_resourceContextPath = null;
    private static String s_resourceCompleteContextPath = null;

    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------
    public NavigatorCmpnt()
    {
    }

    /**
     * Constructor required for persistency.
     * 
     * @param persistencyConstructorArgument
     *            The persistency constructon argument, must not be
     *            <code>null</code>.
     */
    private NavigatorCmpnt(
            PersistencyConstructorArgument persistencyConstructorArgument)
    {
        super(persistencyConstructorArgument);
    }

    // -----------------------------------------------------------------------
    // Methods.
    // -----------------------------------------------------------------------
    /**
     * Sets how the root node is found.
     * @param iStartType
     *                The iStartType to set.
     */
    public void setStartType(StartOption iStartType)
    {
        m_startType = iStartType;
    }

    /**
     * Returns how the root node of the Navigator is found.
     * 
     * @return The start option. If none is set, TOP is returned.
     */
    public StartOption getStartType()
    {
        // The default is stored, not just returned, so later reads of m_startType also see TOP.
        if (m_startType == null)
            m_startType = StartOption.TOP;
        return m_startType;
    }

    /**
     * Sets the Site Area which acts as the top node of the Navigator iff the
     * start type is set to SELECTED.
     * 
     * @param selectedStartAreaId -
     *                The Site Area reference which acts as the top node, or
     *                null.
     */
    public void setSelectedStartArea(
            IdentityReference selectedStartAreaId)
    {
    	// A null reference is accepted and clears the selection. Any other reference must name a
    	// HierarchicalTemplatedControllable type; otherwise IllegalArgumentException is thrown and
    	// the stored value stays unchanged.
    	if (selectedStartAreaId != null && 
    			!HierarchicalTemplatedControllable.class.isAssignableFrom(
    					selectedStartAreaId.getTypeClass())){
    		throw new IllegalArgumentException(
                    ResourceBundleUtils.getFormattedString(
                    		"com.selmevio.pluto.cmpnt.cmpnt", 
                      		"SERV_INVALID_IDREF_TYPE_1",
                      		new Object[]{
                    				HierarchicalTemplatedControllable.class.getName()
                    		}));
    	}
        m_selectedStartAreaId = selectedStartAreaId;
    }

    /**
     * Returns the Start Area that is being rendered by the Navigator. It is
     * only used if the start root mode is set to Explicitly Selected.
     * 
     * @return the reference of the selected start area
     */
    public IdentityReference getSelectedStartArea()
    {
        return m_selectedStartAreaId;
    }

    /**
     * Returns the queryStringOverride.
     * 
     * @return the queryStringOverride
     */
    public boolean isQueryStringOverride()
    {
        return m_queryStringOverride;
    }

    /**
     * Sets the queryStringOverride.
     * 
     * @param queryStringOverride
     *                the queryStringOverride to set
     */
    public void setQueryStringOverride(boolean queryStringOverride)
    {
        m_queryStringOverride = queryStringOverride;
    }

    /**
     * Returns the query string used for start page lookup if no query string is
     * not found no exception is thrown and nothing is rendered for this
     * component.
     * 
     * @return the queryString
     */
    public String getQueryString()
    {
        return m_queryString;
    }

    /**
     * Sets the query string used for start page lookup if no query string is
     * not found no exception is thrown and nothing is rendered for this
     * component.
     * 
     * @param queryString
     *                the queryString to set
     */
    public void setQueryString(String queryString)
    {
        m_queryString = queryString;
    }

    /**
     * Sets whether the top node of the hierarchy should be included in the
     * Navigator.
     * 
     * @param val
     *                boolean
     */
    public void setIncludeStart(boolean val)
    {
        m_includeStart = val;
    }

    /**
     * Gets whether the top node of the hierarchy should be included in the
     * Navigator.
     * 
     * @return boolean
     */
    public boolean isIncludeStart()
    {
        return m_includeStart;
    }

    /**
     * Returns true if a start area needs to be selected
     * 
     * @return boolean
     */
    public boolean isStartRequired()
    {
        // True when at least two of the four levels (ancestor, preceding, following, descendant)
        // are non-zero. Example: ancestors 1 and descendants 2 gives true; descendants 2 alone
        // gives false. validate then requires the start node to be included.
        return (getAncestorLevel() != 0 && (getPrecedingSiblingsLevel() != 0
                || getPostSiblingsLevel() != 0 || getDescendentLevel() != 0))
                || (getPrecedingSiblingsLevel() != 0 && (getPostSiblingsLevel() != 0 || getDescendentLevel() != 0))
                || (getPostSiblingsLevel() != 0 && getDescendentLevel() != 0);
    }

    /**
     * Defines the number of ancestor levels to include in the Navigator. For
     * example, a value of 1 means yield only the Site Areas that are immediate
     * parents to the top node, a value of 2 means the top two levels of parents
     * etc.A value of 0 means nothing is included, a value of -1 means yield all
     * parents irrespective of how many there are.
     * 
     * @param val
     *                int
     */
    public void setAncestorLevel(int val)
    {
        m_parentLevel = val;
    }

    /**
     * Returns the number of ancestor levels to include in the Navigator.
     * 
     * @return int see setAncestorLevel() for more comments.
     */
    public int getAncestorLevel()
    {
        return m_parentLevel;
    }

    /**
     * Defines the number of descendant levels to include in the Navigator. For
     * example, a value of 1 means yield only the Site Areas that are immediate
     * children to the top node, a value of 2 means the top two levels of
     * children etc.A value of 0 means nothing is included, a value of -1 means
     * yield all children down to the Content leaf nodes.
     * 
     * @param val
     *                int
     */
    public void setDescendentLevel(int val)
    {
        m_childLevel = val;
    }

    /**
     * Returns the number of descendant levels to include in the Navigator.
     * 
     * @return int see setDescendentLevel() for more comments.
     */
    public int getDescendentLevel()
    {
        return m_childLevel;
    }

    /**
     * If true, Content items are included in this Navigator. If false, only
     * Site Areas are included.
     * 
     * @param val
     *                boolean
     */
    public void setShowContent(boolean val)
    {
        m_showContent = val;
    }

    /**
     * If true, Content items are included in this Navigator. If false, only
     * Site Areas are included.
     * 
     * @return boolean
     */
    public boolean isShowContent()
    {
        return m_showContent;
    }

    /**
     * If true, the site display content will be shown, otherwise the only
     * content shown will be that which is rendered on the current site display.
     * 
     * @param val
     *                boolean
     */
    public void setShowSite(boolean val)
    {
        m_showSite = val;
    }

    /**
     * If true, the site display content will be shown, otherwise the only
     * content shown will be that which is rendered on the current site display.
     * 
     * @return boolean
     */
    public boolean isShowSite()
    {
        return m_showSite;
    }

    /**
     * If true, the navigator will expand the current element along with its
     * children regardless of the descendant setting.
     * 
     * @param val
     *                boolean
     */
    public void setExpandCurrent(boolean val)
    {
        m_expandCurrent = val;
    }

    /**
     * If true, expand the current element along with its children
     * regardless of the descendant setting
     * 
     * @return boolean
     */
    public boolean isExpandCurrent()
    {
        return m_expandCurrent;
    }

    /**
     * Defines the number of siblings that come before the subject of the
     * Navigator, which defaults to the current site display (but which can be
     * explicitly specified by the user in START_SELECTED root mode). For
     * example, a value of 1 means yield only the Site Areas immediately
     * preceding the top node, a value of 2 means the two immediate siblings to
     * the preceding the top node etc. A value of 0 means nothing is included, a
     * value of -1 means yield all preceding siblings irrespective of how many
     * there are.
     * 
     * @param val
     *                int
     */
    public void setPrecedingSiblings(int val)
    {
        m_precedingSiblingsLevel = val;
    }

    /**
     * Returns the number of siblings immediately preceding the top node of the
     * Navigator.
     * 
     * @return int see setPrecedingSiblings() for more comments.
     */
    public int getPrecedingSiblingsLevel()
    {
        return m_precedingSiblingsLevel;
    }

    /**
     * Defines the number of siblings that come after the subject of the
     * Navigator, which defaults to the current site display (but which can be
     * explicitly specified by the user in START_SELECTED root mode). For
     * example, a value of 1 means yield only the Site Areas immediately
     * following after the top node, a value of 2 means the two immediate
     * siblings following the top node etc. A value of 0 means nothing is
     * included, a value of -1 means yield all following siblings irrespective
     * of how many there are.
     * 
     * @param val
     *                int
     */
    public void setPostSiblings(int val)
    {
        m_postSiblingsLevel = val;
    }

    /**
     * Returns the number of sibling immediately following the top node of the
     * Navigator.
     * 
     * @return int see setPostSiblings() for more comments.
     */
    public int getPostSiblingsLevel()
    {
        return m_postSiblingsLevel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Cmpnt[] resolveIndexCmpnt(RenderContext renderContext)
            throws AuthorisationException, RepositoryException,
            RenderException, ItemNotFoundException
    {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "resolve", renderContext);
        }
               
        Cmpnt[] cmpnts = resolveCmpnts(renderContext);

        return cmpnts;
    }//resolveIndexCmpnt()

    /**
     * Generates a tree from the start area. An selmevio tree is used to hold the
     * results. The Selmevio tree works mostly like a dictionary, where the keys
     * are used to create and fetch nodes. The key "/" is reserved for the root
     * of the tree. We need something similar to the following:
     * 
     * <pre>
     * 
     * 
     *                       Site Area
     *                         /    \
     *                        /    (CO)
     *                   Site Area
     *                   /      \
     *                (CO)   Site Area
     *                        /     \
     *                     (CO)   Site Area
     *                              /    \
     *                           (CO)
     * 
     * where (CO) is Content
     * 
     * The data structure might be:
     * 
     * name      id      sitepath  type parentId
     * node1       1     /         node N/A
     * node2       2     /one      node 1
     * node3       3     /one/four content1  2
     * node4       4     /two      node 2
     * node5       5     /two/five content2  4
     * 
     * So we now have:
     * 
     * /
     * |
     * +-one
     * |
     * +-five
     * 
     * </pre>
     * 
     * @param renderContext
     * @return
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     * 
     *  
     */
    protected Cmpnt[] resolveCmpnts(RenderContext renderContext)
            throws ItemNotFoundException, AuthorisationException,
            RepositoryException, RenderException

    {

        // The level checks are read once, so entry, exit and timing logs stay consistent within
        // one call. The clock is read only when FINEST is on.
        final boolean isFinerMessage = s_log.isLoggable(Level.FINER);
        final boolean isFinestMessage = s_log.isLoggable(Level.FINEST);

        long startMilliseconds = isFinestMessage ? System.currentTimeMillis() : 0;
        if (isFinerMessage) {
            s_log.entering(CLASS_NAME, "resolveCmpnts", renderContext);
        }

        Cmpnt[] newCmpnts = null;

        Map<IdentityReference, Controllable> map = 
        	new HashMap<IdentityReference, Controllable>();
        // With no root, for example a missing query string parameter or an unresolved portal path,
        // no tree is generated and null is returned.
        Controllable rootControllable = getRoot(renderContext);
        if (rootControllable != null) {
            // Each startMonitoring below is paired with finishMonitoring in a finally block, so an
            // exception in one phase never leaves a monitor open. The empty-path RenderException
            // is thrown inside the try for the same reason.
            ActivityService asevice = 
            			WCMServiceManager.getService(ActivityService.class);
            asevice.startMonitoring(
                    "NODENAME_GENERATE_NAV_TREE");
            
            SelmevioTree resultTree = null;
            ItemPath rootItemPath = null; 
            IdentityReference rootIdr = null; 
            try{
           	rootIdr = rootControllable.extractReference();
              
            resultTree = generateTree(renderContext, rootControllable, map);

            rootItemPath = ServiceLayerManager.getItemPathUtil().getItemPath(
                    renderContext, rootIdr);
            if(isFinerMessage) {
                s_log.finer("rootIdr is: " + rootIdr);
                s_log.finer("Root itemPath is: " + rootItemPath.toString());
            }
           
            // An empty path has no parent to pop to below, so rendering is aborted.
            if (rootItemPath.length() < 1) {
                throw(new RenderException(
                                          "NavigatorCmpnt.resolve() itemPath.length < 1 for IdentityReference "
                                                  + rootIdr.toString()));
            }
            
            } finally {
                asevice.finishMonitoring();
            }
            
            // --- GenerateTree end --------------
            // ---- start generating the URLs -----
          asevice = 
          WCMServiceManager.getService(ActivityService.class);
      
          asevice.startMonitoring(
              "NODENAME_GENERATE_NAV_URLS");

          try {
              // Removes the root's last path element, leaving its parent path, before the path is
              // handed down.
              rootItemPath.pop();
               // The tree root is a virtual node with no item, so false means it gets no URL; all
               // of its descendants are given one.
               applyUrl(resultTree.getRootNode(),
                      rootItemPath.toString(), rootIdr,
                      renderContext.getWebAppUrl().getCompleteServletPath(),
                      renderContext.getWebAppUrl().getNoPrefixCompleteServletPath(),
                      false /* do not include root*/, rootControllable,
                      renderContext, map);

           } finally {
              asevice.finishMonitoring(); //NODENAME_GENERATE_NAV_URLS
           }
           // --- generate the URLs end --------------
           // --- Flatten the tree and generate component -----------
               
           asevice = 
               WCMServiceManager.getService(ActivityService.class);
          asevice.startMonitoring(
              "NODENAME_RENDER_NAV");
          
           //List for keeping on paging    
            try {
               List<SelmevioTreeNode> flattenedTree = resultTree.flatten();
               int numberOfLeaves = flattenedTree.size();
               // An empty tree renders the no-results design only if the formatter has one;
               // otherwise null is returned.
               if (numberOfLeaves == 0) {
                   // Render no results if we have no hits and we have
                   // result design
                   if (getCurrentFormatterCmpnt(renderContext)
                       .getNoResultsDesign() != null) {
                        newCmpnts = resolveNoResults(renderContext);
                   }
               } else {
                   PagingState pagingState = new PagingState(this, 
                       numberOfLeaves,
                       NavigatorCmpnt.SIBLINGS_ALL,
                       getCurrentPage(renderContext), 
                       getCurrentPageSize(renderContext),
                       getCurrentMaxPages(renderContext),
                       false);
                   // The paging state is built from the full flattened size, so the count is taken
                   // before the list is cut.
                   List<SelmevioTreeNode> prunedTree = 
                       pruneTree(flattenedTree, pagingState);
                   try {
                       // The paging state is pushed only for the formatter call and popped in
                       // finally, so the render context's paging stack stays balanced even when
                       // the formatter throws.
                       renderContext.pushPagingState(pagingState);
                       newCmpnts = getCurrentFormatterCmpnt(renderContext)
                           .resolve(renderContext, prunedTree);
                   } finally {
                       renderContext.popPagingState();
                   }
               }
            } finally {
               asevice.finishMonitoring(); //NODENAME_RENDER_NAV
          } // finally
            //  --- Flatten the tree and generate component end -----------   
        }

        if (isFinestMessage) {
            long finishMilliseconds = System.currentTimeMillis();
            s_log.finest("Took "
                    + (finishMilliseconds - startMilliseconds)
                    + " milliseconds to resolve Nav Cmpnt : + "
                    + this.getTitle());
        }

        if (isFinerMessage) {
            s_log.exiting(CLASS_NAME, "resolve", this.getTitle());
        }

        return newCmpnts;
    }

    private List<SelmevioTreeNode> pruneTree(List<SelmevioTreeNode> flattenedTree,
            PagingState pagingState) {
        List<SelmevioTreeNode> prunedTree = flattenedTree;

        // The paging state counts items from 1, so 1 is subtracted to get a zero-based start, and
        // the last item number serves as the exclusive end of subList. Example: first item 11 and
        // last item 20 give subList(10, 20), the eleventh to twentieth nodes.
        int firstItem = pagingState.getFirstItemOnCurrentPage() - 1;
        int lastItem  = pagingState.getLastItemOnCurrentPage();

        // Any inconsistent bound returns the whole list instead of letting subList throw
        // IndexOutOfBoundsException.
        if ((firstItem < 0) || (lastItem > flattenedTree.size())
                || (firstItem > lastItem)) {
            // Page bounds out of range; keep the whole list
        } else {
            // subList is a view backed by flattenedTree, so the flattened list must not be
            // structurally changed while the pruned list is in use.
            prunedTree = flattenedTree.subList(firstItem, lastItem);
        }
        return prunedTree;
    }

    /**
     * Adds the descendants of the given node, using the Navigator Cache or
     * the core queries.
     * 
     * 
     * @param retriever
     * @param existingNode
     * @param rootItemRef
     * @param includeContent
     * @param descendentLevels
     * @param firstLevelChildrenMap -
     *            The children of the first level
     * @param IDsToExpand
     * 
     * @throws RepositoryException
     */
    private void addAllDescendants(WorkspaceRetriever retriever, 
    						SelmevioTreeNode existingNode, 
                            IdentityReference rootItemRef,
                            boolean includeContent,
                            int descendentLevels,
                            Map<String, List<ControllableNodeValue>> 
                            				firstLevelChildrenMap,
                            LinkedList<String> IDsToExpand)
            throws RepositoryException
    {
        
        final RenderService renderService = WCMServiceManager
	        .getService(RenderService.class);

       // Descendants are queried for the registered item that a draft maps to. When
       // lookUpFromDraft returns null, the given reference is used unchanged.
       IdentityReference rootRef =
           renderService.lookUpFromDraft(rootItemRef);
        if (rootRef == null) {
            rootRef = rootItemRef;
        }
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "addAllDescendants");
        }
        

        Iterator<?> descIt = null;
        
        // This is now used to determine how the item should be rendered based
        // on its library.
        boolean isLinkEnabled = 
        	includeContent && isInLinkEnabledLibrary(retriever.getWorkspace(false));
        
        // Unlike generateTree, only the configuration flag is checked here, not whether the render
        // context is a draft.
        if (s_navCacheEnabled){
        	
            
            descIt = 
            	NavigatorCache.getDescendants(
            			rootRef,
                        includeContent,
                        descendentLevels,
                        isLinkEnabled,
                        m_draftPreview)
            				.iterator();
        } else {
            // Both branches must yield ControllableNodeValue elements, because the loop below
            // casts each result to it.
            descIt = ServiceLayerManager.getCoreQueries()
                    .findSiteAreaAllChildren(
                    		retriever.getWorkspace(false),
                            rootRef,
                            includeContent,
                            descendentLevels,
                            isLinkEnabled,
                            true,
                            WorkflowStatusSelector.select(false, true, false),
                            new ControllableNodeValueTransformer());
        }
       
        ControllableNodeValue cnv = null;
        Map<String, SelmevioTreeNode> existingNodesMap = 
            new HashMap<String, SelmevioTreeNode>();

        // Get map of first level descendants of all nodes
        SortedMap<String, List<ControllableNodeValue>> parentIDToChildControllableNodeValueMap =
            new TreeMap<String, List<ControllableNodeValue>>();
        List<ControllableNodeValue> childrenList;

       // This is the site path the descendants hang under; a result whose parent path equals it is
       // a direct child.
       final String sitePath = 
       ((ControllableNodeValue)existingNode.getNodeValue()).getSitePath();

        while (descIt.hasNext()) {
            cnv = (ControllableNodeValue) descIt.next();

            if (cnv == null) continue;

            String id = cnv.getIdentityReference().getID();
            // Published items with a draft in the project, and project drafts marked for deletion,
            // are dropped before grouping. Their descendants then find no parent node and are
            // dropped as well.
            if ( renderService.containsReference(id) 
             || renderService.isMarkedForDeletion(id)) {
                 continue;
            }
            
            String p= cnv.getNonQualifiedSitePath();
                 
            String parentId = XPathUtil.getParentPath(p);

            // Direct children are grouped under ROOT_PATH and later attached to existingNode
            // itself.
            if (sitePath.equals(parentId)){
        		//top level site areas
            	parentId = ROOT_PATH;
            }else if (descendentLevels != INCLUDE_ALL){
            	//we must filter any levels that we dont want !				
				
				if (descendentLevels >= 
					NavigatorCache.getBatchDescendantLevelsThreshold().intValue()){
					//More levels may have been returned than we really want, filter
					//the ones we dont want as we go!
								
					//we will check if the new nodes's path depth is less
					//than our chosen level.

					String relPath = p.substring(sitePath.length());

					if (s_log.isLoggable(Level.FINEST)) 
						s_log.finest("relativePath :"+relPath);
					// Paths that add at most one character to the start path are not
					// depth-checked.
					if (relPath.length() > 1){
						if ((XPathUtil.getDepth(relPath) - 1) > descendentLevels)
						{
							//filter as too deep for what we want!
							continue;
						}
					}	
				}
            }//end of the descendantlevel processing.
            if (s_log.isLoggable(Level.FINEST)) {
            	s_log.finest("cnv.getNonQualifiedSitePath() :"+ 
                		cnv.getNonQualifiedSitePath());
                s_log.finest("XPathUtil.getParentPath(sitePath) : " + parentId);
            }

            // Children are grouped per parent path so each group can be attached once its parent
            // node exists.
            childrenList = 
            		parentIDToChildControllableNodeValueMap.get(parentId);
            if (childrenList == null) {
                childrenList = new ArrayList<ControllableNodeValue>();
                parentIDToChildControllableNodeValueMap.put(parentId,
                        childrenList);
            }
            childrenList.add(cnv);
        }
        
        SelmevioTreeNode existingParentNode  = null;
        // The map is a TreeMap, so groups are visited in sorted key order. A path always sorts
        // before any longer path that extends it, so a parent's node is already in
        // existingNodesMap when its children's group is reached. ROOT_PATH starts with '$', which
        // sorts before any key starting with '/', so the start node's direct children are attached
        // first.
        for (Map.Entry<String, List<ControllableNodeValue>> ent: 
                        parentIDToChildControllableNodeValueMap.entrySet()) {
            String existingParentNodeKey = ent.getKey();

            if (existingParentNodeKey.equals(ROOT_PATH)) {
                existingParentNode = existingNode;
            } else {                
                existingParentNode = 
                    existingNodesMap.get(existingParentNodeKey);            
            }
                
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Looking for parentPath: " + existingParentNodeKey);
                s_log.finest("In Map:  " + existingNodesMap);
            }

            if (existingParentNode == null) {
                // Children whose parent node was not added are ignored.
                continue;
            }

            childrenList = ent.getValue();
            for (int i = 0; i < childrenList.size(); i++) {
                cnv = childrenList.get(i);

                IdentityReference idr = cnv.getIdentityReference();
                if (cnv != null) {
                	
                    // A draft is skipped unless the navigation subject is itself a draft or the
                    // draft belongs to the project.
                    if (skipDraftItem(cnv)) {
                        if (s_log.isLoggable(Level.FINEST)) {
                        	s_log.finest("skipping draft which is neither in project nor previewed in a draft ontext :"
                                            + cnv.getIdentityReference());
                        } 
                        continue;
                    }
                    
                    // The node is attached regardless of what follows. A failed path lookup for
                    // the registered item is only logged at FINE and leaves the draft's own path
                    // as the key.
                    SelmevioTreeNode existingChildNode = 
                        addChildNode(existingParentNode, cnv);

                    IdentityReference registeredId = renderService.lookUpFromDraft(idr);
                    String  nonQualifiedSitePath = cnv.getNonQualifiedSitePath();
                    // A draft standing in for a registered project item is keyed by that item's
                    // path, so a child group whose parent path names the item finds this node.
                    if (renderService.isProjectRegistered()
                        && registeredId != null
                        && renderService.containsReference(registeredId.getID())) {
                        try {
                            ItemPath rItemPath =
                            	ServiceLayerManager.getItemPathUtil()
                                        .getItemPath(retriever, registeredId);
                            nonQualifiedSitePath = rItemPath.toString();
                        } catch (ItemNotFoundException infe) {
                            if (s_log.isLoggable(Level.FINE)) {
                            	s_log.log(Level.FINE, "", infe);
                            }
                        }
                    }

                    // Expansion continues only when this node is the next entry on the expand
                    // list; expandAllIDs uses up that entry.
                    if (!IDsToExpand.isEmpty() && registeredId != null 
                        	&& registeredId.getID().equals(
                            IDsToExpand.getFirst().toString())) {

                        expandAllIDs(firstLevelChildrenMap, IDsToExpand, 
                            existingChildNode, registeredId, retriever);    
                    }
                    // Later groups find their parent through this map by site path.
                    existingNodesMap.put(nonQualifiedSitePath, existingChildNode);   
                }
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "addAllDescendants");
        }        

        return;
    }
    
    /**
	 * 
	 * Returns a boolean which specifies if the ControllableNodeValue
	 * has item that is being mapped to a draft
	 * and is in the project.
	 * 
	 * @param node
	 * @return
	 */
	public boolean isInProject(ControllableNodeValue node){
		
		boolean isInProject = false;
		
		RenderService rs = 
			
			WCMServiceManager.getService(RenderService.class);
		
		if (rs.isProjectDraft(node.getIdentityReference().getID())){
				isInProject = true;
		} 
        
		return isInProject;
	}
    /**
     * Generates a tree from the start item. An selmevio tree is used to hold the
     * results. The Selmevio tree works mostly like a dictionary, where the keys
     * are used to create and fetch nodes. The key "/" is reserved for the root
     * of the tree. We need something similar to the following:
     * 
     * <pre>
     * 
     *                       Site Area
     *                         /    \
     *                        /    (CO)
     *                   Site Area
     *                   /      \
     *                (CO)   Site Area
     *                        /     \
     *                     (CO)   Site Area
     *                              /    \
     *                           (CO)
     * 
     * where (CO) is Content
     * 
     * The data structure might be:
     * 
     * name      id      sitepath  type parentId
     * node1       1     /         node N/A
     * node2       2     /one      node 1
     * node3       3     /one/four content1  2
     * node4       4     /two      node 2
     * node5       5     /two/five content2  4
     * 
     * So we now have:
     * 
     * /
     * |
     * +-one
     * |
     * +-five
     * 
     * </pre>
     * 
     * @param renderContext
     * @param rootControllable
     *                the start item of the navigator
     * @param controllables
     *                map of already loaded controllables, the start item is
     *                added to it
     * @return
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     * 
     * 
     */
    private SelmevioTree generateTree(
            RenderContext renderContext,
            Controllable rootControllable,
            Map<IdentityReference, Controllable> controllables)
        throws ItemNotFoundException, AuthorisationException,
            RepositoryException {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "generateTree", new Object[] {
                    renderContext, rootControllable, controllables });
        }
        IdentityReference rootRef = rootControllable.extractReference();    
        
        // The start item is placed in the shared map so applyUrl reuses it instead of loading it
        // again.
        controllables.put(rootRef, rootControllable);         
        
        // The cache is bypassed for draft renders, so sibling and first-level lookups there go to
        // the repository.
        final boolean shouldUseNavCache =
            s_navCacheEnabled && ! renderContext.isDraft();


        // The tree root is a virtual OrderedNode with no item, and applyUrl gives it no URL.
        SelmevioTree resultTree = new SelmevioTree(new OrderedNode());
        SelmevioTreeNode rootNode = resultTree.getRootNode();

        Controllable startControllable = rootControllable;
        IdentityReference startIdr = rootRef;

        RenderService renderService =  
            WCMServiceManager.getService(RenderService.class);

            // if the controllable was in the project use the draft for
            // generate the tree instead of calling getItemPath with the 
            // published items referring the draft.
           if (renderService.isProjectRegistered() 
                   && renderService.containsReference(rootRef.getID())) {
            // When the start item is published and its draft is in the project, the draft supplies
            // the start node's value and is matched among the siblings. rootRef keeps the
            // published reference for paths and queries.
            startIdr = renderService.resolveReference(rootRef);
            startControllable = 
            ((InternalContentService)
            		WCMServiceManager.getService(ContentService.class)).getLazy(
                    renderContext.getRenderAcessContext(), startIdr.getID());
        }

        //set the m_draftPreview.
        setDraftPreview(renderContext);
        
        // m_draftPreview, set just above, is read by skipDraftItem and passed to the cache and
        // core queries, so it must be set before the first node is added.
        ItemPath rootItemPath = 
        	ServiceLayerManager.getItemPathUtil().getItemPath(renderContext, rootRef);

        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("rootId is: " + rootRef);
            s_log.finer("startItemPath is: " + rootItemPath);
        }
       
        // Current item
        ItemPath currentItemPath = renderContext.getItemPath();

        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("currentItemPath is: " + currentItemPath);
        }

        HierarchicalTemplatedControllable site = renderContext.getSite();
        //Path of the start item's parent
        ItemPath startAreaPath = null;
        // A path longer than one element means the start item lies below a site, and the site and
        // the start item's parent path are then taken from that path. For a one-element path
        // startAreaPath stays null and the expand list stays empty.
        if (rootItemPath.length() > 1) {
        	
            site = (HierarchicalTemplatedControllable) ServiceLayerManager
                    .getItemPathUtil().getControllable(renderContext, false,
                            rootItemPath.getParentPath(2));
            startAreaPath = 
            rootItemPath.getParentPath(rootItemPath.length() - 1);
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("site is: " + site);
            s_log.finer("rootParentPath is: " + startAreaPath);

        }

        
        // For a one-element start path the site comes from the render context.
        IdentityReference siteId = site.extractReference();

       
        // Add site node if required -----------------
        // The site is obtained from the start item's path rather than
        // from the RenderContext.

        // site is already an added node
        boolean isSite = rootRef.equals(siteId)
                || rootRef.equals(renderService.resolveReference(siteId));
        // The site node is skipped when the start item is the site itself, matched by either its
        // own or its resolved reference, so it never appears twice.
        if (isShowSite() && !isSite) {
            rootNode = addChildNode(renderContext, rootNode, site);
        }
        // -----------------------------------------

        // Add any ancestors as required.
        if (getAncestorLevel() != 0) {
            // Ancestors are chained one under another, and the deepest one becomes the parent that
            // the start node and its siblings are added under.
            rootNode = getAncestors(renderContext, rootNode, rootRef);
        }

        // ----------------------------------------
        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("currentTree: " + resultTree.toString());
        }
        // A set, so a parent that is both the start item's parent and on the expand list is
        // fetched only once.
        Set<String> firstLevelParentIDs = new HashSet<String>(20);
        

        String startParentId = null;
        List<ControllableNodeValue> siblings = null;
        boolean topLevelSiteArea = false;

        //A top level SiteArea has no parent, so its siblings are the
        //top level site areas of its library.
        if ((getPrecedingSiblingsLevel() != 0)
                || (getPostSiblingsLevel() != 0)) {
        	// A top-level Site Area has no parent ID to query, so its siblings are the library's
        	// top-level Site Areas, later hung directly under the tree root.
        	if (rootControllable instanceof SiteArea && 
        			((SiteArea)rootControllable).isTopLevel()){
        		
        		if (shouldUseNavCache){
        			siblings = 
        				NavigatorCache.getTopLevelSiteAreas(rootControllable.getLibrary());
        		}else{
        			ResultIterator itResult = null;
        			WorkflowStatusSelector wfSel = null;
        			   
        			 // With a project registered, the project's workflow selector lets project
        			 // drafts appear among the siblings; otherwise only published items are
        			 // listed.
        			 if (renderService.isProjectRegistered()) {
        	          wfSel = 
        	              renderService.getProjectWorkflowStatusSelector(
        	                  true);
        			 } else {
        				 wfSel = WorkflowStatusSelector.selectPublishOnly();
        			 }
        			itResult = ServiceLayerManager.getCoreQueries()
                    .findControllableNodeValuesByType(
                            renderContext.getWorkspace(false),
                            rootControllable.getLibrary(),
                            SiteArea.class,
                            wfSel,
                            false, 
                            "ibmcontentwcm:position",
                            rootControllable.getLibrary().getBaseLocale(),
                            true);
        			// Pre-sized from the result size, and every result is drained into the list.
        			siblings = new ArrayList<ControllableNodeValue>(
        					itResult.getSize());
        			 while (itResult.hasNext()){
        				 siblings.add((ControllableNodeValue) itResult.next());
        			}
        		}
        		topLevelSiteArea = true;
        	} else {
        		//This is not a toplevel SiteArea!
	            String startAreaId = 
	                	AbsPathCache.getPath(rootRef.getID());
	            
	            // The absolute path cache is tried first. When the start item or its parent path
	            // is not cached, the parent ID is looked up from startAreaPath instead.
	            if (startAreaId != null){
	            	String parentAreaPath = XPathUtil.getParentPath(startAreaId);
	            	if (parentAreaPath != null){
	            		startParentId = 
	            			AbsPathCache.getID(parentAreaPath);
	            	}
	            }
            
	            if (startParentId == null && startAreaPath != null) {
	                startParentId = ServiceLayerManager.getItemPathUtil()
	                        .getUUID(renderContext, startAreaPath);
	            }
	            // The parent's ID joins the batch so the start item's siblings come back with the
	            // first-level children. If both lookups fail, null is added, which a HashSet
	            // accepts.
	            firstLevelParentIDs.add(startParentId);
	            
            
            }
            
        }

       
        LinkedList<String> IDsToExpand = new LinkedList<String>();

        if (startAreaPath != null) {
            // The expand list is built only for start items below a site.
            IDsToExpand = checkExpandingIDs(
                        renderContext,
                        startAreaPath,
                        currentItemPath );

            // Every ID on the expand list needs its first-level children, so each one joins the
            // same batch query.
            if (!IDsToExpand.isEmpty() ) {
                firstLevelParentIDs.addAll(IDsToExpand);
            }

        }
        // Now add start node and all its children if necessary -------

        int descendants = getDescendentLevel();
        
        // With one descendant level the start node's children come from the batch too, and
        // addAllDescendants is not needed.
        if (descendants == 1 ){
        	
    		//we can include children for the start node if there's only
    		//one level needed
    		firstLevelParentIDs.add(rootRef.getID());
        }
        
        SelmevioTreeNode existingParentNode = rootNode;
        
        Map<String, List<ControllableNodeValue>> firstLevelChildrenMap = null;
        
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "parents of first level children =  "
            				+ firstLevelParentIDs);
        }

        // One batched query returns the direct children of every collected parent, keyed by parent
        // ID. When no parent was collected the map stays null.
        if (!firstLevelParentIDs.isEmpty()) {
        	
            if (shouldUseNavCache) {
                firstLevelChildrenMap =
                    NavigatorCache.getDescendants(
                            firstLevelParentIDs.toArray(
                            		new String[firstLevelParentIDs.size()]),
                        isShowContent(),
                        1,
                        isInLinkEnabledLibrary(renderContext.getWorkspace(false)),
                        m_draftPreview           
                        );
            } else {
            	firstLevelChildrenMap =
                    ServiceLayerManager.getCoreQueries().getFirstLevelChildren(
                    		renderContext.getWorkspace(false),
                        firstLevelParentIDs.toArray(
                        		new String[firstLevelParentIDs.size()]),
                        isShowContent(),
                        isInLinkEnabledLibrary(renderContext.getWorkspace(false)),
                        m_draftPreview            
                        );    
            }
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "First Level Children =  "
            				+ firstLevelChildrenMap);
        }

        // -1 means the start item was not found among its siblings.
        int startIndex = -1;
        
        //if the startparent is not null then there are results in
        //the siblings map for the parent of the subject!
        if (startParentId != null && siblings == null) {        
        	//there are siblings under the start object's parent in 
    		//this map!
        	siblings = firstLevelChildrenMap.get(startParentId);        	
        } 
        
        // We need to add the start node here as after all
        // previous siblings, but before any following siblings
        // ---------
        if (siblings != null) {
            // Matched on startIdr, so a start item swapped for its project draft is found by the
            // draft's ID.
            for (int i = 0; i < siblings.size(); i++) {
                if (
                        siblings.get(i).getIdentityReference().getID().equals(
                        startIdr.getID())) {

                    startIndex = i;
                    break;
                }
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "siblings found, children = "
                    + siblings + ", startIndex = " + startIndex + ", startID = "
                    + rootRef.getID());

            // add the previous siblings of the start item
            // to the current tree (if any)
            if (getPrecedingSiblingsLevel() != 0) {
            	// An empty sibling list adds nothing.
            	if (siblings.size() > 0){
            		addPreviousSiblingNodes(siblings,
                        //add to the virtual root if its a topleveslSiteArea
                        topLevelSiteArea ? resultTree.getRootNode() : existingParentNode, 
                        startIndex,
                        firstLevelChildrenMap,
                        IDsToExpand, renderContext);
            	}
            }
            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("currentTree after add previous siblings "
                        + resultTree.toString());
            }
        }


        SelmevioTreeNode currentTreeNode = null;

             
        // Add the Start Area keyed against the parent full path, or the
        // root node
        ControllableNodeValue rootCNV = 
        	new ControllableNodeValue(
               startControllable.getControl(IdentityControl.class),
                            startControllable.getLastModifiedDate(),startControllable.isDraft());
            // The start node's site path is the published start item's path, even when its value
            // comes from the draft.
            rootCNV.setSitePath(rootItemPath.toString());

            currentTreeNode = addChildNode(
                    existingParentNode, rootCNV ); 

        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("currentTree addStartNode: " + resultTree.toString());
        }
        // If descendants is equal to 1 then we need to make sure the start
        // node is in IDsToExpand
        if (descendants == 1){
        	
            // expandAllIDs only expands a node whose ID heads the list, so the start ID is pushed
            // to the front to have its children included first. The rest of the list is then
            // followed beneath them.
            IDsToExpand.addFirst(rootRef.getID());
            
            expandAllIDs(firstLevelChildrenMap, IDsToExpand, 
            		currentTreeNode, rootRef, renderContext); 
            
        } else if (descendants > 1 || descendants == -1) {

            // Two or more levels, or -1 for all, are fetched by one descendants query instead of
            // level by level.
            addAllDescendants(
                renderContext,
                currentTreeNode,
                rootRef,
                isShowContent(),
                descendants ,
                firstLevelChildrenMap,
                IDsToExpand);

        } else if (descendants > 1 || descendants != -1) {
            // otherwise only the IDs to expand are processed
            if (!IDsToExpand.isEmpty()) {
                // Reached for 0 and for negative levels other than -1. The start node then gets
                // only the children along the expand list path.
                expandAllIDs(firstLevelChildrenMap, IDsToExpand, 
                		currentTreeNode, rootRef, renderContext); 
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("currentTree after add decendants: " + resultTree.toString());
        }  

        // Add postsiblings
        if ((getPostSiblingsLevel() != 0) && (siblings != null)){
        	 	//we can use the last list of children from who we got the current
            	//subjects siblings 
        		if (!siblings.isEmpty()){
        			// A startIndex of -1 adds no following siblings.
        			addFollowingSiblingNodes(siblings,
                    //add to the virtual root if its a topleveslSiteArea
                topLevelSiteArea ? resultTree.getRootNode() : existingParentNode, 
                startIndex,
                firstLevelChildrenMap,
                IDsToExpand, renderContext);
        		}
        }

        if (s_log.isLoggable(Level.FINER)) {            
            s_log.exiting(CLASS_NAME, "generateTree", new Object[] {resultTree});
        }
        return resultTree;
    }
    /**
     * Expand all the IDs which may need to be returned by the navigator cache
     * call.
     * @param firstLevelChildrenMap
     * @param IDsToExpand
     * @param currentTreeNode
     * @param id
     * @param retriever
     */
    private void expandAllIDs(
            Map<String, List<ControllableNodeValue>> firstLevelChildrenMap,
            LinkedList<String> IDsToExpand,
            SelmevioTreeNode currentTreeNode,
            IdentityReference id,
            WorkspaceRetriever retriever)
    {
        // The list must not be empty, because LinkedList.getFirst throws NoSuchElementException on
        // an empty list. Every caller checks or fills it first.
        String expandFirst = IDsToExpand.getFirst().toString();

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "Expanding all IDs"
                + " - first to expand = " + expandFirst + ", startID = "
                + getID(currentTreeNode));

        String nodeID = null;

        // The caller's reference wins over the node's own ID, so addAllDescendants can match a
        // draft node by the ID of the item it is registered for.
        if (id != null) {
            nodeID = id.getID(); 
        } else {
            nodeID = getID(currentTreeNode);
        }

        if (expandFirst.equals(nodeID)) {
            List<ControllableNodeValue> children = 
                firstLevelChildrenMap.get(expandFirst);
       
            // The head is removed before recursing, so nested includeChildren calls compare their
            // children with the next ID. The list is used up top-down along a single branch.
            IDsToExpand.removeFirst();

            includeChildren(firstLevelChildrenMap, IDsToExpand, currentTreeNode,
                children, retriever);
        } else {
            // sanity check have we got here ?
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "Cannot find node to expand: to expand = "
                    + IDsToExpand + ", start = " + getID(currentTreeNode));
        }
    }//expandAllIDs
    
    private String getID(SelmevioTreeNode node)
    {
        return ((ControllableNodeValue) node.getNodeValue()).getIdentityReference()
                .getID();
    }

    /**
     * @param renderContext
     * @param startItemPath
     * @param currentItemPath
     * @return the IDs to expand
     */
    private LinkedList<String> checkExpandingIDs(
            RenderContext renderContext,
            ItemPath startItemPath,
            ItemPath currentItemPath
            )
    {
        
        // The list runs from the topmost ID to expand down to the current Site Area, which is the
        // order in which the tree is walked.
        LinkedList<String> toExpand = new LinkedList<String>();
        
      
        int descLevel = getDescendentLevel();
        //we do not want to return any of the list if the current site area is not 
        //in the subtree defined in the navigator.
        //and if expand to Current is required!
        if (isExpandToCurrent() || isExpandCurrent()) {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "currentItemPath = " + currentItemPath + ", startItemPath = " + startItemPath);
            }
            // Nothing is expanded when the current item lies outside the start item's subtree.
            if (currentItemPath.isDescendent(startItemPath)) {
                
                int depthOfCurrentSiteArea = currentItemPath.getDescendentLevel(startItemPath) - 2;
                
            	if (isExpandToCurrent()){
            		// Only the levels below what the descendant setting already shows need
            		// expanding. Example: depth 4 with descendant level 1 gives diff 3, so up to
            		// three ancestors are added.
            		int diff = depthOfCurrentSiteArea - descLevel;
	                if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "depthOfCurrentSiteArea = " + depthOfCurrentSiteArea
                            + ", descendantLevel = " + descLevel);
                   
                    if (diff > 0)
                    {
                        HierarchicalTemplatedControllable[] sitePath = renderContext.getSitePath();
                        // The walk starts at the second-to-last site path entry and goes upward,
                        // and addFirst keeps the result ordered top-down. Example: entries A, B,
                        // C, D with diff 2 yield the list B, C.
                        for (int i = sitePath.length - 2; i >= 0; i--) {
                            //copy all items until diff reaches zero!
                            toExpand.addFirst(sitePath[i].extractReference().getID());
                            diff--;
                            if (diff <= 0) break;                        
                        }
                        //include site itself!?
                        if (diff > 0) {
                            // If the site path runs out while levels are still missing, the site
                            // itself heads the list.
                            toExpand.addFirst(renderContext.getSite().extractReference().getID());
                        }
                    }
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "expand to = " + toExpand);
                }
                                          
                if (isExpandCurrent())
                {
                    // The current Site Area is appended when it sits exactly at the descendant
                    // level, or when its ancestors are already listed, so the expanded path ends
                    // at it.
                    if (descLevel == depthOfCurrentSiteArea 
                        || (!toExpand.isEmpty())) {
                        String currentId = renderContext.getSiteArea().extractReference().getID();
                        toExpand.addLast(currentId);
                        if (s_log.isLoggable(Level.FINEST))
                            s_log.log(Level.FINEST, "expanding = " + currentId);
                    }
                }
                
                
            } else {
                //if we are here then we are NOT in the subtree ignore!
            }
            
        } else {
           // don't check 
        }
        

        
        return toExpand;
        
    }
    
    /**
     * Adding all the preceding siblings
     * 
     * @param siblings
     * @param currentTreeNode
     * @param startIndex
     * @param firstLevelChildrenMap
     * @param IDsToExpand
     * @param retriever
     */
    // Add all the preceding siblings
    private void addPreviousSiblingNodes(
            List<ControllableNodeValue> siblings,
            SelmevioTreeNode currentTreeNode,
            int startIndex,
            Map<String, List<ControllableNodeValue>> firstLevelChildrenMap,
            LinkedList<String> IDsToExpand,
            WorkspaceRetriever retriever)
    {
        // end is the last index before the start item. When the start item is not in the list,
        // startIndex is -1 and every sibling up to the last one is a candidate.
        int start = 0;
        int end = 0;
        // startIndex 0 means the start item comes first, so nothing precedes it.
        if (startIndex == 0 || siblings == null || siblings.size() == 0) {
            // nowt to do, either at top so no previous siblings, or siblings is
            // null
        } else {
            // add all the children to parent up to and including index
            end = startIndex < 0 ? (siblings.size() - 1) : (startIndex - 1);

            // SIBLINGS_END keeps only index 0, the first sibling.
            if (getPrecedingSiblingsLevel() == SIBLINGS_END) {
            	end = 0;
            	start = 0;
            } else if (getPrecedingSiblingsLevel() == SIBLINGS_ALL) {
                start = 0;
            } else {
                // Takes the requested number of siblings ending at end. Example: startIndex 5 with
                // level 2 gives end 4 and start 3, so indices 3 and 4. A level of 9 is capped at
                // index 0.
                start = Math.max(
                        0,
                        end + 1 - getPrecedingSiblingsLevel());
            }

            includeChildrenByIndex(currentTreeNode, siblings, start, end,
                firstLevelChildrenMap, IDsToExpand, retriever);
        }
    }

    private void addFollowingSiblingNodes(
            List<ControllableNodeValue> siblings,
            SelmevioTreeNode currentTreeNode,
            int startIndex,
            Map<String, List<ControllableNodeValue>> firstLevelChildrenMap,
            LinkedList<String> IDsToExpand,
            WorkspaceRetriever retriever)
    {
        int start = 0;
        int end = 0;
        if (siblings == null || siblings.size() == 0) {
            // nowt to do
        } else if (startIndex < 0) {
            // nowt to do
        } else {
            // Example: size 10, startIndex 2, level 3 gives indices 3 to 5. With size 4 the end is
            // capped at 3. When the start item is last, start exceeds end and
            // includeChildrenByIndex adds nothing.
            start = startIndex + 1;
            if (getPostSiblingsLevel() == NavigatorCmpnt.SIBLINGS_END) {
            	start = siblings.size() - 1;
            }
            // Any negative level, SIBLINGS_ALL or SIBLINGS_END, runs to the last index.
            // SIBLINGS_END has already moved start there, which leaves only the last sibling.
            end = getPostSiblingsLevel() < 0 ? (siblings.size() - 1) : Math
                    .min(
                            siblings.size() - 1,
                            startIndex + getPostSiblingsLevel());

            includeChildrenByIndex(currentTreeNode, siblings, start, end,
                firstLevelChildrenMap, IDsToExpand, retriever);

        }
    }

    private SelmevioTreeNode getAncestors(
    							WorkspaceRetriever retriever,
                                SelmevioTreeNode currentTreeNode,
                                IdentityReference refItem)
            throws ItemNotFoundException, IllegalArgumentException,
            RepositoryException
    {

        List<Controllable> ancestorControllable = 
        	ServiceLayerManager.getCoreQueries().findContentAncestors(
        			retriever.getWorkspace(false), refItem);
       
            // Entry 0 is the subject item itself, which may be a site or a Site Area, so it is
            // dropped before counting ancestors.
            if(ancestorControllable.size() >0){
        	//we ignore returned index 0 (the subject item 
        	//which might be a site or a sitearea!)
        	ancestorControllable.remove(0);
        }
        int numParents = ancestorControllable.size();

        int start, end;
        start = 0;
        end = numParents;

        // A non-positive level such as -1 keeps every ancestor. A positive level keeps only that
        // many entries from the end of the list. Example: 5 ancestors with level 2 gives indices 3
        // and 4.
        if ((m_parentLevel > 0) && (end > m_parentLevel)) {
            // need to work out where to start .....

            start = end - m_parentLevel;
        }
        
        // Each ancestor is added as a child of the previous one, so list order becomes nesting
        // order, and the returned node is the last one added. If addChildNode skips a draft, the
        // chain continues from the previous node.
        for (int i = start; i < end; i++) {

            currentTreeNode = addChildNode(retriever, currentTreeNode,
                    ancestorControllable.get(i));
        }

        return currentTreeNode;
    }

    /**
     * @param ncv
     * @param retriever
     * @return the node value, or null if it is to be skipped
     */
    private ControllableNodeValue resolveControllableNodeIfInProject(
        ControllableNodeValue ncv, WorkspaceRetriever retriever)
    {

        if (s_log.isLoggable(Level.FINER)) {            
            s_log.entering(CLASS_NAME, "resolveControllableNodeIfInProject",
                    new Object[] {ncv, retriever});
        }
        
        ControllableNodeValue resolvedNCV = ncv;

        RenderService rs = WCMServiceManager
                .getService(RenderService.class);

        // Without a registered project the value is returned unchanged, drafts included.
        if (rs.isProjectRegistered()) {
            String id = resolvedNCV.getIdentityReference().getID();
            if (rs.containsReference(id)) { //if the item is published and 
                // it has a draft in project we skip it.
                if (s_log.isLoggable(Level.FINEST)) s_log
                        .finest("The published item that has a draft in the project was found. Ignore it");
                resolvedNCV = null;
            } else if (rs.isMarkedForDeletion(id)) {// the item is draft
                // in the project
                // but it deletes so we
                // skip it
                if (s_log.isLoggable(Level.FINEST)) s_log
                        .finest("The item is a draft in the project that has been marked for deletion. Ignore it");
                resolvedNCV = null;
            } else {
            	
            	if (skipDraftItem(resolvedNCV)) {
            		resolvedNCV = null;
            	}
            }
        }

        if (s_log.isLoggable(Level.FINER)) {            
            s_log.exiting(CLASS_NAME, "resolveControllableNodeIfInProject",
                    resolvedNCV);
        }
            
        return resolvedNCV;
    }

    /*
     * Includes the children in the index range [start...end]; a child that
     * is the next ID to expand is expanded as well.
     */
    private void includeChildrenByIndex(
            SelmevioTreeNode currentTreeNode,
            List<ControllableNodeValue> children,
            int start,
            int end,
            Map<String, List<ControllableNodeValue>> firstLevelChildrenMap,
            LinkedList<String> IDsToExpand,
            WorkspaceRetriever retriever)
    {
        if (s_log.isLoggable(Level.FINEST)){        
            s_log.log(Level.FINEST, "indcludeChildrenByIndex, children = "
                + children + ", start=" + start + ", end = " + end);
        }
        
        // An empty or inverted range, such as a start past the last sibling, adds nothing.
        // Otherwise start and end must be valid indices.
        if (start > end || children.size() <= 0) return; //we have nothing to do basically we haven't selected anything.
        //so return!

        ControllableNodeValue ncv = null;
        SelmevioTreeNode node = null;
        IdentityReference idr = null;

        for (int i = start; i <= end; i++) {
            ncv = children.get(i);

            // The reference is read before resolution, since resolution may return null.
            idr = ncv.getIdentityReference();

            //skip items replaced or deleted in the project and hidden drafts
            ncv = resolveControllableNodeIfInProject(ncv, retriever);

            if (ncv == null) {
                continue;
            } else {
                node = addChildNode(currentTreeNode, ncv);

                // expandAllIDs is called for every added child and itself ignores any child not
                // heading the list, logging at FINE.
                if (!IDsToExpand.isEmpty()) {
                    expandAllIDs(firstLevelChildrenMap, IDsToExpand,
                        node, idr, retriever);
                }


            }

        }
    }

    
    /**
     * @param firstLevelChildrenMap
     * @param IDsToExpand
     * @param existingParentNode
     * @param children
     * @param retriever
     */
    private void includeChildren(
            Map<String, List<ControllableNodeValue>> firstLevelChildrenMap,
            LinkedList<String> IDsToExpand,
            SelmevioTreeNode existingParentNode,
            List<ControllableNodeValue> children,
            WorkspaceRetriever retriever)
    {
        if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "Including the children " + children
                + ", IDs to expand = " + IDsToExpand);

        ControllableNodeValue ncv = null;
        SelmevioTreeNode node = null;
        IdentityReference idr = null;

        for (int i = 0; i < children.size(); i++) {
            ncv = children.get(i);
            idr = ncv.getIdentityReference();

            ncv = resolveControllableNodeIfInProject(ncv, retriever);

            if (ncv == null) {
                continue;
            } else {
                // add the node

                node = addChildNode( existingParentNode ,
                        ncv );

                // Only a child heading the expand list is expanded; the others are added without
                // children.
                if (!IDsToExpand.isEmpty()
                        && idr.getID().equals(IDsToExpand.getFirst().toString())) {
                    expandAllIDs(firstLevelChildrenMap, IDsToExpand,
                        node, idr, retriever);
                }
            }
        }
    }
    /**
     * 
     * Add a new child to an existing node.
     * 
     * @param retriever
     * @param existingNode
     * @param rootControllable
     * @return the new child node, or the existing node if the item is skipped
     */
    private SelmevioTreeNode addChildNode(WorkspaceRetriever retriever,
    					   							SelmevioTreeNode existingNode,
                                                   Controllable rootControllable)
        throws ItemNotFoundException, IllegalArgumentException,
            RepositoryException
    {

        // When the item is a skipped draft, the parent is returned, so a chain of ancestors
        // continues from the last node actually added.
        SelmevioTreeNode resultNode = existingNode;
        ControllableNodeValue controllableNodeValue = new ControllableNodeValue(
                           
                           rootControllable.getControl(IdentityControl.class),
                           rootControllable.getLastModifiedDate(),
                           rootControllable.isDraft());
        
        if (!skipDraftItem(controllableNodeValue)) {
            SelmevioTreeNode childNode = existingNode.newNode();
            childNode.setNodeValue(controllableNodeValue);
            // Here the site path comes from a repository lookup, unlike the ControllableNodeValue
            // overload, which keeps the value's existing path.
            ItemPath itemPath = ServiceLayerManager.getItemPathUtil()
                    .getItemPath(retriever, rootControllable.extractReference());
  
            controllableNodeValue.setSitePath(itemPath.toString());
              
            String nodeName = controllableNodeValue.getName();   
    
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "adding child node controllable "
                        + childNode);
                s_log.log(Level.FINEST,"itemPath:"  + itemPath);
            }
    
            existingNode.addChild(nodeName, childNode);
            
            resultNode = childNode;
        }

        return resultNode;
    }
    
    
     
    /**
     * 
     * Add a new child to an existing node.
     * 
     * @param currentTreeNode
     * @param controllableNodeValue
     * @return the new child node
     */
    private SelmevioTreeNode addChildNode(SelmevioTreeNode currentTreeNode,
                                                   ControllableNodeValue controllableNodeValue)
    {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(CLASS_NAME,
                    "addChildNode", new Object[] {
                            currentTreeNode, controllableNodeValue });
        }
        
        SelmevioTreeNode childNode = currentTreeNode.newNode();
        childNode.setNodeValue(controllableNodeValue);
        
        // Children are keyed by name, so two items with the same name under one parent share a
        // single key.
        String siteAreaName = controllableNodeValue.getName();

        //Check if a node exists under this parent (and it siteAreaName) 
        //already. The reason why this check is
        //necessary is shown in the following scenario:
        //1. Site Area with name A exists under Root
        //2. Site Area with name C exists under Site Area A
        //3. Site Area with name C exists under Root
        //4. Root should return with <depth> (also the search is done for <depth> levels):
        //5. A, C, C 
        //This has happened as the same query was executed twice- once to get the first
        //level children of each node and then later by addAllDescendants() to get all
        //their descendants (as at that point we do not know which nodes have not children;
        //if we did we wouldn't execute the second query on those nodes).

        if (!((OrderedNode)currentTreeNode).contains(siteAreaName)){
        	currentTreeNode.addChild(siteAreaName, childNode);
        }
        

        if (s_log.isLoggable(Level.FINEST)) {
        	s_log.log(Level.FINEST, "childNode: " + childNode);
        	s_log.log(Level.FINEST, "SitePath: " 
        			+ ((ControllableNodeValue)childNode.getNodeValue()).getSitePath());
        }
           

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(CLASS_NAME,
                    "addChildNode", childNode);
        }

        return childNode;
    }

    private Controllable getRoot(RenderContext renderContext)
        throws ItemNotFoundException, AuthorisationException,
            RepositoryException
    {
        Controllable root = null;
        // The query string override is tried first, falling back to the start type when the
        // parameter is missing or names no item.
        if (isQueryStringOverride()) {
            root = getQueryStringRoot(renderContext);
        }
        if (root == null) {
            switch (getStartType()) {
                case TOP :
                    root = renderContext.getSite();
                    break;
                case CURRENT_CONTENT :
                    // For a content link, the link itself is the start item, not the content it
                    // points to.
                    if (renderContext.isContentLink()) {
                        root = renderContext.getContentLink();
                    } else {
                        root = renderContext.getRenderedItem();
                    }
                    break;
                case CURRENT_SITEAREA :
                    // The Site Area is reloaded through the content service with the render access
                    // context rather than reusing the render context's instance.
                    IdentityReference idr =  renderContext.getSiteArea().getControl(
                            IdentityControl.class).createReference();
                    root = 
                        ((InternalContentService)
                        WCMServiceManager.getService(ContentService.class)).getLazy(renderContext
                                    .getRenderAcessContext(), idr.getID());
                    break;
                case SELECTED :
                    // Requires a selected start area; validate reports an error when SELECTED has
                    // none.
                    String id = getSelectedStartArea().getID();
                    root = 
                        ((InternalContentService)
                        WCMServiceManager.getService(ContentService.class)).getLazy(renderContext
                                    .getRenderAcessContext(), id);
               
                    break;
                case QUERY_STRING :
                    root = getQueryStringRoot(renderContext);
                    break;
                case PORTAL_CONTEXT :
                    root = getPortalRoot(renderContext, false);
                    break;
                case PORTAL_MAPPING :
                    root = getPortalRoot(renderContext, true);
                    break;
            }
        }
        if (s_log.isLoggable(Level.FINEST)) {
        	if (root != null)
            s_log.log(Level.FINEST, 
                "start area = " + root.getName() 
                + ", id = " + root.extractReference());
        }
        return root;
    }

    private Controllable getQueryStringRoot(RenderContext renderContext)
        throws ItemNotFoundException, AuthorisationException,
            RepositoryException
    {
        Controllable root = null;
        String parameter =
            renderContext.getParameter(getQueryString(), null);
        if (parameter != null) {
            // The parameter value is read as an item path and resolved in the default workspace.
            // An unknown path yields null and nothing is rendered.
            String id = ServiceLayerManager.getItemPathUtil().getUUID(
                    DefaultWorkspaceRetriever.get(), 
                    new ItemPath(parameter));
            if (id != null) {
                root = 
                    ((InternalContentService)
                    WCMServiceManager.getService(ContentService.class)).getLazy(
                        renderContext.getRenderAcessContext(), id);
            } else {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "Query string start area not found, "
                        + getQueryString() + " = " + parameter);
                }
            }
        } else {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log
                        .log(Level.FINEST,
                                "Query string start area parameter not specified, "
                                        + getQueryString());
            }
        }

        return root;
    }

    private Controllable getPortalRoot(RenderContext renderContext, boolean isMapping)
        throws ItemNotFoundException, AuthorisationException,
            RepositoryException
    {
        Controllable root = null;
        // Failed portal lookups, and a portal start type used in servlet rendering, are logged at
        // FINE and yield null, so the navigator renders nothing instead of failing.
        try {
            ServletContext servletCtx = renderContext.getServletContext();
            WCMContextResolver resolver = 
                new WCMContextResolver(servletCtx.getHttpServletRequest(), 
                                       servletCtx.getHttpServletResponse());
            String path = isMapping 
                        ? resolver.getWcmPagePortalMappingPath(renderContext)
                        : resolver.getWcmPageContext(renderContext);
            
            if (path != null) {
                String id = ServiceLayerManager.getItemPathUtil().getUUID(
                        DefaultWorkspaceRetriever.get(), new ItemPath(path));
                if (id != null) {
                    root =
                        ((InternalContentService)
                                WCMServiceManager.getService(ContentService.class)).getLazy(
                                    renderContext.getRenderAcessContext(), id);  
                }
            }
        } catch (NamingException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Could not find portal service", e);
            }
            
        } catch (InvalidLocationForServletRenderException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, 
                		"Portal context/mapping start type is invalid for servlet rendering.");
            }
        } catch (PortletServiceUnavailableException e1) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, 
                		"Could not find portal service", e1);
            }             
        }

        return root;
    }

    /**
     * Sets the URLs of the node values of the given node and its descendants.
     * If the start item is not to be included, its node is replaced by its
     * children.
     */
    private void applyUrl (
            SelmevioTreeNode node,
            String parentNodeFullPath,
            IdentityReference startRef,
            String servletName, 
            String noPrefixServletPath,
            boolean includeNode,
            Controllable startItem,
            RenderContext renderContext,
            Map<IdentityReference, Controllable> controllables)
            throws AuthorisationException, RepositoryException,
            RenderException, ItemNotFoundException
    {
        ControllableNodeValue nodeValue =
            (ControllableNodeValue) node.getNodeValue();
        
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "include start " + isIncludeStart()
               + " nodeValue = " + nodeValue + ", start area = "
               + startRef);
        }

        //The url of the tree's root node is not set.
        if (includeNode) {            
            
            // Controllables loaded during tree generation are reused; any other node is loaded
            // lazily with system access.
            Controllable obtainedControllable = 
                controllables.get(nodeValue.getIdentityReference());
            if (obtainedControllable == null){
           		obtainedControllable = 
           			((InternalContentService)
                   	WCMServiceManager.getService(ContentService.class))
                        .getLazy(
                        		AccessContext.SYSTEM_ACCESS,//we need SYSTEM!
                        		nodeValue.getIdentityReference().getID());
            }
            
            // Items that are neither Content nor ContentLink get the servlet path plus the site
            // path, unless a URL mode override for the item sets the URL.
            if (! Content.class.isAssignableFrom(
                    nodeValue.getIdentity().getTypeClass())
                && !ContentLink.class.isAssignableFrom(
                    nodeValue.getIdentity().getTypeClass())) {
            	if (! nodeValue.handleUrlModeOverrideForItem(
                        renderContext, 
                        nodeValue.getIdentityReference(), 
                        true /*updatee*/)){
                    nodeValue.setUrl(servletName + nodeValue.getSitePath()); 
                    nodeValue.setNoPrefixUrl(noPrefixServletPath + nodeValue.getSitePath());
            	}
            } else {
                Content item = null;
                // Resource-type content takes its URL from its resource component only when that
                // component is a LinkableType; otherwise this branch sets no URL. A content link
                // that fails to resolve is logged and gets the default servlet URL.
                if (obtainedControllable instanceof Content) {
                        item = (Content) obtainedControllable;
                    
                } else if (obtainedControllable instanceof ContentLink
                    && ((ContentLink) obtainedControllable).isResourceType()) {
                    try {
                        //this is so that we dont get any authorisation problems.		
                        item = ((ContentLink) obtainedControllable)
                                .getContent(AccessContext.SYSTEM_ACCESS);
                    } catch (Exception e) {
                        if (s_log.isLoggable(Level.FINE)) {
                            s_log.log(Level.FINE, "Error getting content from content link", e);
                        }
                    }
                }
                
                if (item != null && item.isResourceType()){
                	if (s_log.isLoggable(Level.FINEST)) {
                		s_log.finest("Content item is not null and is resource type");
					}
                   
                    Cmpnt cmpnt = item.getCmpnt(
                        item.getResourceTypeComponentName());
				 	if(cmpnt instanceof LinkableType) {
                        LinkableType linkable = (LinkableType) cmpnt;
                        String getUrl = linkable.getLinkPath(renderContext);
                        
                        if (s_log.isLoggable(Level.FINEST)) {
                        	s_log.finest("Cmpnt is a LinkableType getUrl returns: "+getUrl);
                        	
                        }
                        nodeValue.setUrl(getUrl);
                        nodeValue.setNoPrefixUrl(linkable.getNoPrefixLinkPath(renderContext));
					}
				}else{
					if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("Content is null or not a resource type [ "+nodeValue.getIdentityReference()+" ]");
                    }
                	if (! nodeValue.handleUrlModeOverrideForItem(
	                         renderContext, 
	                         nodeValue.getIdentityReference(), 
	                         true /*updatee*/)){
                	   nodeValue.setUrl(servletName + nodeValue.getSitePath()); 
                       nodeValue.setNoPrefixUrl(noPrefixServletPath + nodeValue.getSitePath());
                	}
				}
            }
        } else {
           
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "do not include node for path: " + 
                		((nodeValue != null) ? 
                				nodeValue.getSitePath() : 
                				null));
            }
        }
        // Start nodes are collected during iteration and removed afterwards, so the child list is
        // not modified while it is being iterated.
        List<Object> noDepthNodes = new ArrayList<Object>();
        Iterator<?> iter = node.childIterator();

        while (iter.hasNext()) {
            SelmevioTreeNode node2 = (SelmevioTreeNode) iter.next();
            //we have to remove the first child node
            //if the start item is there and if
            //the rule is (include start equals false!)
           if (!isIncludeStart() && 
                startRef != null && 
                node2.getNodeValue() != null &&
                startRef.equals(
						((ControllableNodeValue) 
						node2.getNodeValue())
				.getIdentityReference())) {            	
            	
				//the start node is removed below and
				//replaced by its children
            	noDepthNodes.add(node2.getKey());
            } else {
            
                applyUrl(
                         node2,
                         parentNodeFullPath,
                         startRef, 
                         servletName,
                         noPrefixServletPath,
                         true,
                         startItem,
                         renderContext, controllables);        
            }
		}
        
        
        // The start node's children take its place under this node and get their URLs here,
        // because the start node itself was never visited. The start node is dropped.
        if (!noDepthNodes.isEmpty()){
            Iterator<?> it2 = noDepthNodes.iterator();
            while(it2.hasNext()){
                SelmevioTreeNode toRemove = 
                    ((OrderedNode)node).getChild(it2.next());
                Object removedKey = toRemove.getKey();
                ((OrderedNode)node).removeChild(removedKey);
               
                // The removed start node is no longer attached, so adding its children to node
                // does not disturb this iteration.
                for (Object childKey : toRemove.childKeys()) {
                    SelmevioTreeNode child = 
                        ((OrderedNode)toRemove).getChild(childKey); 
                    
                	node.addChild(childKey, child);
                    applyUrl(
                            child,
                            parentNodeFullPath,
                            startRef, 
                            servletName,
                            noPrefixServletPath,
                            true,
                            startItem,
                            renderContext, controllables);         			
               }
            }
    	}
    }//end of applyUrl
    
    @Override
    public MessageContainer validate(Locale locale)
    {
        MessageContainer ret = super.validate(locale);

        // Check if any of the preceding or post siblings are set to a value
        // that means some nodes are rendered, but we have not said which
        // node is the start upper node.
        if (isStartRequired()) {

            if (!isIncludeStart()) {
                String errorMsg = ResourceBundleUtils.getString(
                		"com.selmevio.pluto.cmpnt.cmpnt",
                        "SERV_NAV_ERROR_INCLUDESTART_NOTSELECTED",
                        locale);
                ret.addMessage(MessageContainer.MessageType.Error, errorMsg);
            }
        }

        // determine if root mode is selected
        if (m_startType == StartOption.SELECTED) {
            // The field is read directly, so a start type that was never set is not SELECTED here.
            if (m_selectedStartAreaId == null) {
                String errorMsg = ResourceBundleUtils.getString(
                                                                "com.selmevio.pluto.cmpnt.cmpnt",
                                                                "SERV_NAV_ERROR_SELECTEDDATE_NOTSELECTED",
                                                                locale);
                ret.addMessage(MessageContainer.MessageType.Error, errorMsg);
            }
        }

        if ((m_startType == StartOption.QUERY_STRING) || m_queryStringOverride) {
            String qryStrVal = m_queryString;
            // A value that is blank after trimming counts as missing.
            if ((qryStrVal == null)
                    || (qryStrVal.trim().length() == 0)) {
                String errorMsg = ResourceBundleUtils
                                      .getString(
                                                 "com.selmevio.pluto.cmpnt.cmpnt",
                                                 "SERV_NAV_ERROR_QUERYPARAMETER_NOTSPECIFIED",
                                                 locale);
                ret.addMessage(MessageContainer.MessageType.Error, errorMsg);
            } else {
                // The limit is in UTF-8 bytes, not characters. Example: a 10-character value
                // containing two 'é' is 12 bytes long.
                final int qryStrMax = PlutoLengthConstraints
                                          .getMaxLength(
                                                        NavigatorCmpnt.class,
                                                        "m_queryString");
                int encLength = 0;

                try {
                    encLength = qryStrVal.getBytes("UTF-8").length;
                } catch (UnsupportedEncodingException e1) { // cannot happen
                    encLength = qryStrVal.getBytes().length;
                }

                if (encLength > qryStrMax) { // m_queryString is too long
                    // (pre-encoding)
                    String queryStringLabel, message;
                    // Inline components name the component in the message and use the given locale
                    // for the label; the other branch looks the label up without a locale.
                    if (isInlineControllable()) {
                        queryStringLabel = ResourceBundleUtils.getString(
                                                                         "com.selmevio.pluto.serverbundle",
                                                                         "FIELD_LABEL_QUERYSTRING",
                                                                         locale);
                        message = ResourceBundleUtils.getFormattedString(
                                                                         "com.selmevio.pluto.serverbundle",
                                                                         "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2",
                                                                         new Object[] {
                                                                                 queryStringLabel,
                                                                                 getCmpntName() },
                                                                         locale);
                        ret.addMessage(MessageContainer.MessageType.Error, message);
                    } else {
                        queryStringLabel = ResourceBundleUtils.getString(
                                                                         "com.selmevio.pluto.serverbundle",
                                                                         "FIELD_LABEL_QUERYSTRING");
                        message = ResourceBundleUtils.getFormattedString(
                                                                         "com.selmevio.pluto.serverbundle",
                                                                         "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1",
                                                                         new Object[] { queryStringLabel },
                                                                         locale);
                        ret.addMessage(MessageContainer.MessageType.Error, message);
                    }
                    // The suggested acceptable value is cut to fit the byte limit and is reported
                    // as an error message as well.
                    qryStrVal = CmpntUtils.truncatedStringWithByteLength(
                                                                         qryStrVal, "UTF-8", qryStrMax);
                    String acceptableMessage = ResourceBundleUtils
                                                   .getFormattedString(
                                                                       "com.selmevio.pluto.serverbundle",
                                                                       "ACCEPTABLE_VALUE_1",
                                                                       new Object[] { qryStrVal },
                                                                       locale);
                    ret.addMessage(MessageContainer.MessageType.Error, acceptableMessage);
                }
            }
        }

        return ret;
    }

    /**
     * If true the navigator will expand the ancestors of the current element
     * below the start area.
     * 
     * @return the expandToCurrent
     */
    public boolean isExpandToCurrent()
    {
        return m_expandToCurrent;
    }

    /**
     * If true the navigator will expand the ancestors of the current element
     * below the start area.
     * 
     * @param expandToCurrent
     *                the expandToCurrent to set
     */
    public void setExpandToCurrent(boolean expandToCurrent)
    {
        m_expandToCurrent = expandToCurrent;
    }

    protected String getMicroTemplateLable()
    {
        return ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                "CONTROLLABLE_FIELD_LABEL_NAVIGATORRESULT");
    }

    /**
     * Delegates to the superclass.
     */
    @Override
    public boolean checkNull()
    {
        return super.checkNull();
    }//checkNull()

    /**
     * Check whether the library is enabled
     * @param workspace
     * @return
     */
    private boolean isInLinkEnabledLibrary(Workspace workspace) {
            // The check uses this component's own ID, not those of the navigated items, so one
            // answer applies to the whole tree.
            boolean isLinkEnabled = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, extractReference().getID());

           return isLinkEnabled;
        }
    
    /**
     * Should this item be skipped in the preview representation of this item.
     * Does not make allowances for the render situation where the rendered item,
     * is itself in the presentation project.
     *  
     * @param nodeValue
     * @return
     */
    private boolean skipDraftItem(ControllableNodeValue nodeValue) {
    	boolean skipNodeValue = false;
    	// Non-draft values are never skipped. A draft is kept when the navigation subject is a
    	// draft or the draft belongs to the project.
    	if (nodeValue.isDraft()) {
    		if (!m_draftPreview && (!isInProject(nodeValue))) {
    			skipNodeValue = true;
    		}
    	}
    	return skipNodeValue;
    }
    
    /**
     * Set the draft preview flag. Depends on the flag when handling drafts in
     * generating descendants/navigator results.
     * 
     * @param renderContext
     */
    private void setDraftPreview(RenderContext renderContext) {
    	
        Controllable rootControllable = null;

        // Falls back from the content link to the rendered item and then to the Site Area, which
        // must then be present.
        if (renderContext.isContentLink()) {
            rootControllable = renderContext.getContentLink();
        } else {
            rootControllable = renderContext.getRenderedItem();
        }
        
        //if it's null then it is probably the sitearea.
        if (rootControllable == null) {
            rootControllable = renderContext.getSiteArea();
        }
    		
    	//we set the preview setting based on whether the subject of the navigation
    	//is a draft.
    	this.m_draftPreview = rootControllable.isDraft();
    	if (s_log.isLoggable(Level.FINER))
    		s_log.finer("m_draftPreview: "+ m_draftPreview);
    }//setDraftPreview

    @Override
    public Class<NavigatorCmpnt> getControllableType()
    {
        return NavigatorCmpnt.class;
    }
    
    // -----------------------------------------------------------------------
    // Attributes.
	// -----------------------------------------------------------------------

	/**
     * Defines how the root node is found.
     */
    private StartOption m_startType = null;

    /**
     * The Start Area displayed as the top node of the Navigator when the
     * start type is SELECTED.
     */
    private IdentityReference m_selectedStartAreaId = null;

    /**
     * If TRUE then in root mode QUERY_STRING the queryString is used as an
     * override to any other root mode.
     */
    private boolean m_queryStringOverride = false;

    /**
     * The query string parameter taken from the request that should be used if
     * the root mode of this component is QUERY_STRING or if the overrideQuery
     * String attribute is TRUE. The query string provides the key of the Site
     * Areat that should be used as the root of the Navigator.
     */
    private String m_queryString = "";

    /**
     * Whether the start node itself is included in the Navigator.
     */
    private boolean m_includeStart = true;

    /**
     * Determines the number of levels up the Site hierarchy the Navigator
     * should display, a value of zero means nothing should be displayed.
     */
    private int m_parentLevel = 0;    

    /**
     * Determines how many levels of children underneath the top node of the
     * Navigator should be displayed, a value of 0 means only the Start Area
     * (the top node of the hierarchy) should be included.
     */
    private int m_childLevel = 0;

    /**
     * Indicates whether or not Content items are included or just Site Areas.
     */
    private boolean m_showContent = true;
            

    /**
     * If true, the site display content will be shown, otherwise the only
     * content shown will be that which is rendered on the current site display.
     */
    private boolean m_showSite = false;

    /**
     * Determines whether the Navigator should expand the current element and
     * all its children.
     */
    private boolean m_expandCurrent = false;

    /**
     * Determines whether the Navigator should expand the children of the each
     * ancestor element of the current element up to the Start Area.
     */
    private boolean m_expandToCurrent = false;

    /**
     * Determines how many elements preceding the top node of the Navigator
     * should be included. i.e. at the same level of the top node in the same
     * hierarchy.
     */
    private int m_precedingSiblingsLevel = 0;

    /**
     * Determines how many elements after the top node of the Navigator should
     * be included. i.e. at the same level of the top node in the same
     * hierarchy.
     */
    private int m_postSiblingsLevel = 0;
    
    private Boolean m_isInLinkEnabledLibrary = null;
    
    /**
     * Set whether we should include drafts in the published context
     * while conducting the descendants queries.
     */
    private boolean m_draftPreview = false;
   

}
