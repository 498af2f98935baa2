package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.ControlSummaryUtils;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.taxonomy.TaxonomyUtils;
import com.selmevio.pluto.util.LevelCounter;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.tree.SelmevioTree;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.tree.OrderedNode;
import com.selmevio.tree.TreePath;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 * This is the Cmpnt object used to build a tree structure of categories 
 * and render a portion of that tree to the web browser.
 * 
 */
public class TaxonomyCmpnt extends Cmpnt<TaxonomyCmpnt>
{
    // No depth set so go down the entire tree
    public static final int DEPTH_ALL = -1;
    private static final String WCM_CATEGORY = "com.selmevio.pluto.taxonomy.Category";

    private IdentityReference m_startArea = null;
    private int m_depth = DEPTH_ALL;
    private boolean m_includeStart = false;
    private Cmpnt              m_unselectedTemplate = null;
    private Cmpnt              m_selectedTemplate = null;
    private Cmpnt              m_header = null;   
    private Cmpnt              m_footer = null;

    private List<IdentityReference>  m_selectCategoriesList = new ArrayList<IdentityReference>();
    private List<IdentityReference>  m_restrictedCategoriesList = new ArrayList<IdentityReference>();
    private boolean m_includeCurrentContentCategories = false;
    private boolean m_includeCurrentUserCategories = false;
    private String              m_categoryQueryString = "";
    private boolean             m_includeQueryCategory = false;
    private boolean             m_mergeCategories = true;
    private Locale              m_renderingLocale = Locale.getDefault();



    public TaxonomyCmpnt()
    {
        super();
    }


    /**
	 * @param arg
	 */
	private TaxonomyCmpnt(PersistencyConstructorArgument arg) {
        // Super must be called 
        super(arg);
	}


	/**
     * The starting area for the taxonomy.
     * @param _startArea
     */
    public void setStartArea(IdentityReference _startArea) {
        m_startArea = _startArea;
    }
    
    /**
     * @return The starting area
     */
    public IdentityReference getStartArea() {
        return m_startArea;
    }
    
    /**
     * Traverse down the taxonomy to this depth from the starting node
     * @param _depth
     */
    public void setDepth(int _depth) {
        m_depth = _depth;
    }
    
    /**
     * Get the depth to traverse to in the taxonomy from the starting node
     * @return the depth, or DEPTH_ALL for the entire tree
     */
    public int getDepth() {
        return m_depth;
    }
    
    /**
     * Should the starting point of the taxonomy be included as part of the
     * expression
     * @param _includeStart
     */
    public void setIncludeStart(boolean _includeStart) {
        m_includeStart = _includeStart;
    }
    
    /**
     * Is the starting point of the taxonomy be included as part of the
     * expression
     * @return
     */
    public boolean getIncludeStart() {
        return m_includeStart;
    }    

    /**
     * Is the starting point of the taxonomy be included as part of the
     * expression
     * @return
     */
    public boolean isIncludeStart() {
        return m_includeStart;
    }    

    
    
    /**
     * Set the design used to render categories that are not selected
     */
    public void setUnselectedTemplate(Cmpnt _unselectedTemplate) {
        m_unselectedTemplate = _unselectedTemplate;
    }
    
    /**
     * @return the design for unselected categories, titled with its field label
     */
    public Cmpnt getUnselectedTemplate() 
    {
        if (m_unselectedTemplate != null)
        {
            
            // Calling the getter overwrites the design's title with the field label on every call.
            String label = ResourceBundleUtils.getString(
                                        "com.selmevio.pluto.serverbundle",
                                        "CONTROLLABLE_FIELD_LABEL_UNSELECTEDDESIGN");
            
            m_unselectedTemplate.setCmpntTitle(label);
        }
        
        return m_unselectedTemplate;
    }
    
    /**
     * Set the design used to render selected categories
     */
    public void setSelectedTemplate(Cmpnt _selectedTemplate) {
        m_selectedTemplate = _selectedTemplate;
    }
    
    /**
     * @return the design for selected categories, titled with its field label
     */
    public Cmpnt getSelectedTemplate() 
    {
        if (m_selectedTemplate != null)
        {
            
            String label = ResourceBundleUtils.getString(
                                        "com.selmevio.pluto.serverbundle",
                                        "CONTROLLABLE_FIELD_LABEL_SELECTEDDESIGN");            
            
            m_selectedTemplate.setCmpntTitle(label);
        }
                
        return m_selectedTemplate;
    }
    
    /**
     * Set the header rendered before the categories
     */
    public void setHeader(Cmpnt _header) {
        m_header = _header;
    }
    
    public Cmpnt getHeader() 
    {
        return m_header;
    }
    
    /**
     * Set the footer rendered after the categories
     */
    public void setFooter(Cmpnt _footer) {
        m_footer = _footer;
    }

    
    public Cmpnt getFooter() 
    {
        return m_footer;
    }

    
    @Override
    public Cmpnt[] resolve(RenderContext _context) 
        throws AuthorisationException,  RepositoryException, RenderException, ItemNotFoundException
    {
            // Rendering
            // --- The rendering has four steps.
            // --- 1. Build the filtered tree of nodes that need to be rendered
            // --- 2. Render the header
            // --- 3. Render each of the nodes in the tree with the same
            // ---    micro-cmpnt
            // --- 4. Render the footer
            // --- Each of the micro-cmpnts is rendered in the sequence with the
            // --- privledges of the context of the viewer of the taxonomy 
            // --- rendering.
            
            
            RenderService renderService = WCMServiceManager.getService(RenderService.class);

            
            // --- Get the current locale from the render context
            m_renderingLocale = _context.getLocale();
            
            
            // --- Data used within the taxonomy rendering
            TaxonomyCmpntContext taxonomyContext = new TaxonomyCmpntContext();
            
            // --- User needed for the use of the embedded content Cmpnnts within this
            // --- TaxonomyCmpnt
            taxonomyContext.user = _context.getUser();
            
            // --- Step 1 - Build the filtered tree
            SelmevioTreeNode newTree;
            ArrayCmpnt array = new ArrayCmpnt();
            
            // This must run after the rendering locale is read from the context above, because the
            // child category queries use m_renderingLocale.
            newTree = getFilteredTree(_context);
            
            // --- Step 2. Render the header 
            if (getHeader() != null)
            {
                Cmpnt[] headerCmpnts = resolveCmpnt(_context, getHeader());
                array.addAll(new ArrayCmpnt(headerCmpnts));
            }
            
            // --- Step 3. Render each of the nodes in the tree with a micro-Cmpnt
            // --- First convert these to a list of Cmpnts
            if(getSelectedTemplate() != null)
            {
                taxonomyContext.selectedTemplate = ArrayUtils.toList(resolveCmpnt(_context, getSelectedTemplate()));
            }

            if(getUnselectedTemplate() != null)
            {
                taxonomyContext.unselectedTemplate = ArrayUtils.toList(resolveCmpnt(_context, getUnselectedTemplate()));
            }
            
            taxonomyContext.nodeCount = 0;
            taxonomyContext.currentNode = newTree;
            taxonomyContext.counter = new LevelCounter();
            
            // The resolved start reference is used only to detect a taxonomy start. The tree
            // itself is built from the unresolved start area.
            IdentityReference startingCategory = renderService.resolveReference(getStartArea());
            
            // --- Check whether the starting item is a taxonomy rather than a category
            boolean startNodeIsTaxonomy = (startingCategory != null && Taxonomy.class.isAssignableFrom(startingCategory.getTypeClass()));
                                    
            // -- If the starting node is a taxonomy reject it even if includeStart is true.
            boolean includeStart = !startNodeIsTaxonomy && getIncludeStart();
                      
                                                     
            // --- DO THE TREE TRAVERSAL FIND AND DRAW THE MICRO-CMPNTS 
            ArrayCmpnt nodeArray = resolveNode(getCombinedCategories(_context), _context, taxonomyContext, includeStart);
            
            array.addAll(nodeArray);
            
            
            // --- Step 4. Render the footer
            if (getFooter() != null)
            {          
                Cmpnt[] footerCmpnts = resolveCmpnt(_context, getFooter());
                array.addAll(new ArrayCmpnt(footerCmpnts));
            }

            // Add user to the cmpnt so we get different versions for different users
            _context.addResponseHashKey(_context.getUser());
            
            // Add category item to the cmpnt if categories
            if (isSelectedCurrentContentCategories())
            {
                // The selection comes from the rendered item's profile, so a change to that item
                // must produce a new response key.
                _context.addResponseHashKey(_context.getRenderedItem().getLastModifiedDate());
            }
            
            // The selection comes from the request parameter, so its value is part of the key
            if (isSelectedQueryCategory())
            {
                _context.addResponseHashKey(String.valueOf(_context.getRequest().getString(getCategoryKey())));
            }
            
            // --- RETURN THE ARRAY OF CMPNTS TO BE DRAWN ON SCREEN
            return array.toArray();
    }    
    
    /**
     * Creates a <code>SelmevioTreeNode</code> representation of the taxonomy categories.  The nodes start with
     * the <code> startArea </code> and go down the tree to <code> depth </code>
     * levels.  The <code> startArea </code> is either included or not
     * depending on the <code>isIncludeStart</code> value.
     * Each node represents a category node in the repository.  If the
     * <code>startArea</code> cannot be seen in the render context then a
     * <code>RenderException</code> is thrown.
     * @param _context
     * @see SelmevioTreeNode
     * @return a tree representation of the taxonomy nodes.
     */
    private SelmevioTreeNode getFilteredTree(RenderContext _context) throws RenderException
    {
        // --- Get the taxonomy node we are rendering
        IdentityReference categoryRef  = getStartArea();
        
        ContentService contentService = WCMServiceManager.getService(ContentService.class);
        
        // --- How to account for the invalid start area
        // --- If we can see the category then give it
        if (contentService.contains(_context.getRenderAcessContext(), categoryRef) == false)
        {            
            // The start area is not visible in the viewer's access context. Its item path is
            // fetched only to name the location in the error message.
            ItemPath[] startArea = null;
            startArea = contentService.getItemPaths(categoryRef);
            
            // --- Add in the item location, this contextual info
            // --- is important to the renderer.
            TreePath itemLocation = TaxonomyCmpnt.getTreePath(startArea[0]);
            throw new RenderException(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.cmpnt.cmpnt",
                    "SERV_NO_START_IN_FILTERED_TREE_1", 
                    new Object[] {itemLocation}));
        }
        
        // Create the new taxonomy tree root node
        SelmevioTree        taxonomyTree    = new SelmevioTree(new OrderedNode());
        SelmevioTreeNode    rootNode        = taxonomyTree.getRootNode();

        // --- Still include the taxonomy node even if their is no children of the node
        SelmevioTreeNode    startNode = rootNode;
        // The start node is added whenever the flag is set, even if it is a taxonomy. resolve then
        // decides separately whether it is drawn.
        if (isIncludeStart())
        {
            // --- Add the start node
            startNode = addChildNode(rootNode, categoryRef);
        }
        
        // --- Add the children to the start node.
        List<IdentityReference> taxonomyNodes = getChildCategories(categoryRef);
        if (taxonomyNodes.size() > 0)
        {
                includeChildren(startNode, taxonomyNodes, getStartNodeDepth());
        }
   
        // The returned node becomes the top of the render. resolveNode draws it only when resolve
        // passes includeStart as true. When isIncludeStart is false, the bare tree root is
        // returned and is never drawn.
        return startNode;
    }

    
    /**
     * Convert an item path into a tree path
     * @return the tree path of the item
     */
    private static TreePath getTreePath (ItemPath itemPath)
    {
        ArrayList list = new ArrayList();
        list.addAll(itemPath.toList());
        TreePath path = new TreePath(list);
        return path;
    }
    
    /**
     * @param _parent The Selmevio tree node to which the identityReference should be added
     * @param _identityReference The identityReference of a category node which needs to be added as a child
     *                 to the supplied Selmevio tree node.
     * @return the Selmevio tree node of the child to the node which the identityReference has
     *         been added to.
     */
    private SelmevioTreeNode addChildNode(SelmevioTreeNode _parent, IdentityReference _identityReference)
    {
        ControllableNodeValue nodeValue = new ControllableNodeValue(_identityReference);
        SelmevioTreeNode newNode = _parent.newNode();
        newNode.setNodeValue(nodeValue);
        String name = ControlSummaryUtils.getIdentityControlSummary(_identityReference).getName();
        _parent.addChild(name, newNode);
        return newNode;
    }
    
    
    /**
     * Returns the category children of the reference in query order. Other item types are dropped.
     * Drafts are included only as far as the project status selector allows.
     */
    private List<IdentityReference> getChildCategories(IdentityReference _parentIdentityRef)
    {
        RenderService renderService = WCMServiceManager.getService(RenderService.class);
        WorkflowStatusSelector statusSelector = null;
        if (renderService.isProjectRegistered()) 
        {
            statusSelector = renderService.getProjectWorkflowStatusSelector(false);
        }
        else
        {
            // Library always in published state
            statusSelector = WorkflowStatusSelector.selectPublishOnly();
        }

        // --- GET ALL THE FOLDERS AND SEARCH THEM FOR CATEGORY NODES
        Iterator childNodesIdRefs = ServiceLayerManager.getCoreQueries().findCategoryChildren(ServiceLayerManager.getWorkspaceManager().getWorkspace(), 
                                                                                              _parentIdentityRef, 
                                                                                              new IdentityReferenceTransformer(), 
                                                                                              statusSelector, 
                                                                                              m_renderingLocale);
        
        // --- ADD ONLY THE NODE TYPES THAT ARE CATEGORIES TO THE LIST
        List<IdentityReference> nodeIdRefList = new ArrayList<IdentityReference>();
        while (childNodesIdRefs.hasNext()) 
        {
            IdentityReference childNodeIdRef = (IdentityReference)childNodesIdRefs.next();
            
            // The child query can return non-category items, so they are filtered by type name.
            if (childNodeIdRef.getType().equals(WCM_CATEGORY))
            {
                nodeIdRefList.add(childNodeIdRef);
            }
        }
        
        return nodeIdRefList;
    }
    
    
    private int getStartNodeDepth()
    {
        int nodeDepth = getDepth();

        if (nodeDepth == TaxonomyCmpnt.DEPTH_ALL)
        {
            // DEPTH_ALL (-1) becomes Integer.MAX_VALUE so that the level countdown in
            // includeChildrenByIndex behaves as unlimited. Counting down from -1 would never reach
            // 0 and would instead pass negative levels on.
            nodeDepth = Integer.MAX_VALUE;
        }
        
        return nodeDepth;
    }
    
    private void includeChildren(SelmevioTreeNode _parent, List<IdentityReference> _children, int level)
    {
        includeChildrenByIndex(_parent, _children, level, 0, _children.size() - 1);
    }

    /**
     * Assume that taxonomy nodes contain sub-nodes only
     */
    private void includeChildrenByIndex(SelmevioTreeNode _parent,
                                        List<IdentityReference>  _children,
                                        int level,
                                        int minIndex,
                                        int maxIndex)
    {
        // The level is the number of layers still to add. Zero stops the recursion, and so does an
        // empty or inverted index range. For example, with depth 2, the children are added at
        // level 2, their children at level 1, and nothing deeper.
        if ((level == 0) || (minIndex > maxIndex) || (_children.size() <= 0))
        {
            return;
        }
        
        for (int t=0, childIndex = minIndex; childIndex <= maxIndex; t++, childIndex++)
        {
            IdentityReference childIdentityRef = _children.get(childIndex); 
            
            SelmevioTreeNode childTaxonomyNode = addChildNode(_parent, childIdentityRef);
            
            int iNextLevel = level-1;
            // Grandchildren are only queried when another level remains. At the deepest level no
            // repository lookup is made for children that would not be added.
            if (iNextLevel > 0)
            {                
                includeChildren(childTaxonomyNode, getChildCategories(childIdentityRef), iNextLevel);
            }
        }
    }

    
    private ArrayCmpnt resolveNode(List<IdentityReference> _filteredCategoriesIds,  
                                   RenderContext _context,
                                   TaxonomyCmpntContext _taxonomyContext,
                                   boolean _drawNode) throws RenderException , RepositoryException
    {
        ArrayCmpnt renderedNode = new ArrayCmpnt();
        
        // The node is drawn before its children because the child loop below overwrites
        // currentNode and never restores it. After this call returns, currentNode is left at the
        // last descendant visited.
        if (_drawNode)
        {
        // Only drawn nodes are counted, so a start node that is not drawn is excluded.
        _taxonomyContext.nodeCount++;
        
        // --- DRAW THE NODE
        ControllableNodeValue nodeVal = (ControllableNodeValue)_taxonomyContext.currentNode.getNodeValue();
        IdentityReference ident = nodeVal.getIdentityReference();
        List<Cmpnt> currentTemplate = null;
        // A node is drawn with the selected design when its identity is in the combined list and a
        // selected design exists. Otherwise the unselected design is used, so without a selected
        // design, selected nodes look unselected. With neither design, nothing is drawn for the
        // node.
        if (_filteredCategoriesIds.contains (ident) && _taxonomyContext.selectedTemplate != null)
        {            
            // Make a new instance
            currentTemplate = new ArrayList<Cmpnt>(_taxonomyContext.selectedTemplate);
        }
        else if(_taxonomyContext.unselectedTemplate != null)
        {
            // Make a new instance
            currentTemplate = new ArrayList<Cmpnt>(_taxonomyContext.unselectedTemplate);
        }
        
        // --- Add this identity reference to the context during the render
        // --- so that the formatting contexts can pick up this item
        // --- and not have to search the treepath
        
        // First store the current value of the formatting item
        Object oldItem = _context.getFromExtraData("CURRENT_FORMATTER_ITEM");
        // The previous CURRENT_FORMATTER_ITEM is restored in finally, so an outer render sees its
        // own item again even if this render throws.
        try{
            if (ident != null ) _context.putInExtraData("CURRENT_FORMATTER_ITEM", ident);
        
        // --- Render the template and store in the array
            ArrayCmpnt renderedCmpnt = renderMicroTemplate(currentTemplate, _taxonomyContext, _context);
            renderedNode.addAll(renderedCmpnt);
        }finally{
            
            // Reset the item
            if (oldItem == null ) _context.removeFromExtraData("CURRENT_FORMATTER_ITEM");
            else _context.putInExtraData("CURRENT_FORMATTER_ITEM", oldItem);
        }
        }
        
        // goDown, goNext and goUp must stay balanced around this loop. The DEPTH, TREENUM and
        // PADDEDTREENUM values are read from the counter's position.
        if(_taxonomyContext.currentNode.getChildCount() != 0)
        {
            // Increase the levels deeper in the tree
            _taxonomyContext.counter.goDown(_taxonomyContext.currentNode);
            // --- Draw any children nodes
            Iterator childNodeItr = _taxonomyContext.currentNode.childIterator();
            while(childNodeItr.hasNext())
            {
                _taxonomyContext.currentNode = (SelmevioTreeNode)childNodeItr.next();
                ArrayCmpnt iteratedArray = resolveNode(_filteredCategoriesIds, _context, _taxonomyContext, true);
                renderedNode.addAll(iteratedArray);
                // Move along to next child
                _taxonomyContext.counter.goNext();
            }
            
            // Move back up the tree
            _taxonomyContext.counter.goUp();
        }       
        
        return renderedNode;
    }
    
    
    
    private ArrayCmpnt renderMicroTemplate(List<Cmpnt> _microTemplate, 
                                           TaxonomyCmpntContext _taxonomyContext, 
                                           RenderContext _context)
    {
        // The start of the array place holder
        ArrayCmpnt arr = null;
        
        // --- DRAW THE MICRO TEMPLATE FOR THE CURRENT NODE
        if (_microTemplate != null)
        {           
            // Resolve the template with a queue
            arr = new ArrayCmpnt(_microTemplate.size());

            // Components are processed from a queue. Components produced by resolving one are
            // pushed back on the front, so they are handled next, in order, and in place of their
            // source. Anything they yield that is still an unconsumed Consumable is filled and
            // resolved again.
            LinkedList<Cmpnt> rQueue = new LinkedList<Cmpnt>(_microTemplate);

            // Iterate the queue until it is empty
            while (!rQueue.isEmpty())
            {
                Cmpnt curCmpnt = rQueue.removeFirst();                
                              
                boolean resolveSub = false;
                
                if (curCmpnt instanceof Consumable)
                {
                    resolveSub = !((Consumable) curCmpnt).isConsumed();
                }

                if (resolveSub)
                {
                    // Clone the element
                    Cmpnt newCmpnt = curCmpnt.clone();
                    processConsumable((Consumable)newCmpnt, _taxonomyContext);
                    try
                    {                        
                        Cmpnt[] subResolved = resolveCmpnt(_context, newCmpnt);
                        // A null or empty result drops the component from the output.
                        if (subResolved != null && subResolved.length > 0)
                        {
                            if (subResolved.length == 1)
                            {
                                rQueue.addFirst(subResolved[0]);
                            }
                            else
                            {
                                rQueue.addAll(0, Arrays.asList(subResolved));
                            }
                        }
                    }
                    catch (AuthorisationException ae)
                    {
                        // A component the viewer may not see is logged only at FINE. Other
                        // failures are logged at WARNING. In both cases only this component is
                        // skipped and the rest of the template still renders.
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE,
                                    ResourceBundleUtils.getFormattedString(
                                            "com.selmevio.pluto.cmpnt.cmpnt",
                                            "SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1", 
                                            new Object[] {ae}));
                        }
                    }
                    catch (RenderException re)
                    {
                        s_log.log(Level.WARNING,
                                ResourceBundleUtils.getFormattedString(
                                        "com.selmevio.pluto.cmpnt.cmpnt",
                                        "SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1", 
                                        new Object[] {re}));
                    }
                    catch (RepositoryException re)
                    {
                        s_log.log(Level.WARNING,
                                ResourceBundleUtils.getFormattedString(
                                        "com.selmevio.pluto.cmpnt.cmpnt",
                                        "SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1", 
                                        new Object[] {re}));
                    }
                    catch (ItemStateException re)
                    {
                        s_log.log(Level.WARNING,
                                ResourceBundleUtils.getFormattedString(
                                        "com.selmevio.pluto.cmpnt.cmpnt",
                                        "SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1", 
                                        new Object[] {re}));
                    }
                }
                else
                {
                    // Just add unprocessed Cmpnt
                    arr.add(curCmpnt);
                }
            }
        }
        
        // --- RETURN THE RENDERED MICRO TEMPLATE NODES
        return arr;
    }  
    
    
    private void processConsumable(Consumable curConsum, TaxonomyCmpntContext _taxonomyContext)
    {
        ControllableNodeValue nodeVal = (ControllableNodeValue)_taxonomyContext.currentNode.getNodeValue();
        LevelCounter counter = _taxonomyContext.counter;
        
        // VALUE receives the whole node value. DEPTH, TREENUM and PADDEDTREENUM come from the
        // level counter rather than from the node. The remaining types are set only when the node
        // supplies a non-null value.
        switch (curConsum.getConsumableType())
        {            
            case VALUE:
                curConsum.setValue(nodeVal);
                break;
            case DEPTH:
                curConsum.setValue(counter.getDepth());
                break;
            case TREENUM:
                curConsum.setValue(counter.toString());
                break;
            case PADDEDTREENUM:
                curConsum.setValue(counter.toPadString());
                break;
            case NAME:
                String name = nodeVal.getName();
                if (name != null)
                {
                    curConsum.setValue(name);
                }
                break;
            case TITLE:                    
                String title = nodeVal.getTitle();
                if (title  != null)
                {
                    curConsum.setValue(title);
                }
                break;
            case IDNUM:
                IdentityReference nodeIdent = nodeVal.getIdentityReference();
                if (nodeIdent != null)
                {
                    curConsum.setValue(nodeIdent.getID());
                }
                break;
            case CLASSTYPE:
                IdentityReference nodeIdentRef = nodeVal.getIdentityReference();
                if (nodeIdentRef != null)
                {
                    curConsum.setValue(nodeIdentRef.getType());
                }
                break;
            case IDREF:
                IdentityReference nodeVal2 = nodeVal.getIdentityReference();
                if (nodeVal2 != null)
                {
                    curConsum.setValue(nodeVal2);
                }
                break;
        }
        
        // Default all Consumables to the empty string if they were not otherwise set
        if (! curConsum.isConsumed())
        {
            curConsum.setValue("");
        }
    }
    
    // return a list of any controllables contained inline within this Cmpnt.
    @Override
    public List<Controllable> getInlineControllables()
    {
        // Get inline from Cmpnt
        List<Controllable> foundControls = super.getInlineControllables();
        
        // Now check the sub renditions
        List<Controllable> subCmpnts = new ArrayList<Controllable>();
        
        // Check header, footer and templates, the start area is not checked.
        if (getFooter() != null) subCmpnts.add(getFooter());
        if (getHeader() != null) subCmpnts.add(getHeader());
        // Going through the getters means both designs carry their field labels before they are
        // reported.
        if (getSelectedTemplate() != null) subCmpnts.add(getSelectedTemplate());
        if (getUnselectedTemplate() != null) subCmpnts.add(getUnselectedTemplate());
        
        // Add upto end nodes
        foundControls.addAll(PlutoUtils.expandInlineControllables(subCmpnts));
        
        return foundControls;
    }
    
    
    @Override
    public MessageContainer validate(Locale loc)
    {
        MessageContainer msgCont = super.validate(loc);
        
        // A start area is required, because rendering begins the tree there.
        if (getStartArea() == null)
        {
            msgCont.error(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                                                        "SERV_TAX_ERROR_NO_START_CAT",
                                                        loc));
        }
        
        return msgCont;
    }

    
    /**
     * Get the selected categories that should be include in the selection.  This
     * is the manual categories added
     * @return an unmodifiable list of the selected categories
     */
    public List<IdentityReference> getSelectCategories() 
    { 
        // Return a reference to an unmodifiable list. 
        return Collections.unmodifiableList(m_selectCategoriesList);
    }
    
    /**
     * Add a category to include in the list.
     * @param categoryRef
     */
    public void addSelectCategory(IdentityReference categoryRef)
    {
        // Duplicates are ignored, so a category appears at most once.
        if (!m_selectCategoriesList.contains(categoryRef)) 
        {
           (m_selectCategoriesList).add(categoryRef);
        }
        
    }

    /**
     * Remove a category from the list
     * @param categoryRef
     */
    public void removeSelectCategory(IdentityReference categoryRef)
    {
        m_selectCategoriesList.remove(categoryRef);
    }

    /**
     * Clear all the categories from the list 
     */
    public void clearSelectCategories()
    {
        m_selectCategoriesList.clear();
    }
    
    /**
     * Remove all the set restricted categories
     *
     */
    public void clearRestrictedCategories()
    {
        m_restrictedCategoriesList.clear();
    }
    
    /**
     * Add a new restricted category reference
     */
    public void addRestrictedCategory(IdentityReference _category)
    {
        // Duplicates are ignored, so a category appears at most once.
        if (! m_restrictedCategoriesList.contains(_category)) m_restrictedCategoriesList.add(_category);
    }
    
    /**
     * Remove a restricted category reference
     * @param _category
     */
    public void removeRestrictedCategory(IdentityReference _category)
    {
        m_restrictedCategoriesList.remove(_category);
    }
    
    /**
     * Return a list of the restricted category references
     * @return The List of category identities, if there are no categories
     * then an empty list result
     */
    public List<IdentityReference> getRestrictedCategories()
    {
        return Collections.unmodifiableList(m_restrictedCategoriesList);
    }
    
    
    /**
     * Is the selection of categories based on the 
     * 'current content item' categories
     */
    public boolean isSelectedCurrentContentCategories()
    {
        return m_includeCurrentContentCategories;
    }
    
    /**
     * Should the current content item categories be used when selecting a category set
     * @param includeCurrentContentCategories
     */
    public void setIncludeCurrentContentCategories(boolean includeCurrentContentCategories)
    {
        m_includeCurrentContentCategories = includeCurrentContentCategories;
    }
    
    
    /**
     * Is the selection of categories based on the 
     * 'current user' categories
     */
    public boolean isSelectedCurrentUserCategories()
    {
        return m_includeCurrentUserCategories;
    }
    
    /**
     * Should the 'current user' categories be used when selecting a category set
     * @param _includeCategory
     */
    public void setIncludeCurrentUserCategories(boolean _includeCategory)
    {
        m_includeCurrentUserCategories = _includeCategory;
    }
    
    /**
     * Is the 'none' category option selected
     */
    public boolean isSelectedNoneCategory()
    {
        // This is true only when none of the content, user or query sources is enabled. In that
        // case only the manual selection is used.
        return !m_includeCurrentContentCategories && !m_includeCurrentUserCategories && !m_includeQueryCategory;
    }
    
    /**
     * Is the current query string to be used to find the categories
     */
    public boolean isSelectedQueryCategory()
    {
        return m_includeQueryCategory;
    }

    public void setIncludeQueryCategory(boolean _queryCategory)
    {
        m_includeQueryCategory = _queryCategory;
    }

    /**
     * Should the selected and current categories be merged to produce the
     * category list for navigation
     */
    public boolean isMergeCategories()
    {
        return m_mergeCategories;
    }
    
    /**
     * Set whether the selected and current categories should be merged to produce the
     * navigation category string.
     * @param _writeToBody
     */
    public void setMergeCategories(boolean _writeToBody)
    {
        m_mergeCategories = _writeToBody;
    }
    
    /**
     * @return the request parameter name holding the categories
     */
    public String getCategoryKey()
    {
        return m_categoryQueryString;
    }
    
    public void setCategoryKey(String _categoryKey)
    {
        m_categoryQueryString = _categoryKey;
    }
    
    /**
     * Get the selected category based on the current item and any selected categories
     * Need to resolve categories from referenceList to make sure we still have valid 
     * references.
     * @param _context
     * @return The combined list of authorable and current categories.
     */
    public List<IdentityReference> getCombinedCategories(RenderContext _context) throws RepositoryException
    {
        // No results at the moment
        List<IdentityReference> contentCategories = new ArrayList<IdentityReference>();
        // This is a read-only view of the manual list, not a copy.
        List<IdentityReference> selectCategories = getSelectCategories();
        List<IdentityReference> results = new ArrayList<IdentityReference>();
        
        // If we want to include the categories from the current item
        if (isSelectedCurrentContentCategories())
        {
            // Only one source is used, tried in this order: content item, user, query. The content
            // and user flags can both be set, but the user categories are then ignored.
            ProfileControl profile = _context.getRenderedItem().getControl(ProfileControl.class) ;
            
            if (profile != null)
            {
                // Add all the categories to this list
                contentCategories.addAll(profile.getCategoriesIDs());
            }
            
        }
        else if (isSelectedCurrentUserCategories())
        {
            // Get all the categories for the current user, these are in the form of IdentityReferences
            List<IdentityReference> categoryIdsForUser = TaxonomyUtils.getCategoriesForUser(_context.getUser());
            contentCategories.addAll(categoryIdsForUser);
        }
        else if (isSelectedQueryCategory())
        {
            List<IdentityReference> queryCreatedCategories = new ArrayList<IdentityReference>();
            
            // Need to extract the value from the query string
            String queryString = getCategoryKey();
            String ids = _context.getRequest().getString(queryString);
            
            
            // If empty then do not make one
            if (ids != null && !ids.equals(""))
            {
                IdentityReference queryCategory = null;

                // TODO: Validate this to make sure it keeps to a format
                // so the tokenizing will work
                StringTokenizer st = new StringTokenizer(ids, ",");
                
                // Tokens are comma separated, and one leading '/' is stripped from each. For
                // example, "/lib/tax/cat" becomes "lib/tax/cat", which has 3 segments and is
                // looked up as a path. "tax/cat" has 2 segments and is parsed as ids.
                while(st.hasMoreTokens())
                {
                    String currIdStr = st.nextToken();
                    // Remove any leading '/'
                    if (currIdStr.startsWith("/")) currIdStr = currIdStr.substring(1);
                    
                    // At the moment it can be category path or id - 
                    // closely related. Tries paths first, and if any found
                    // use them instead.
                    ItemPath category = new ItemPath(currIdStr);
                    
                    StringTokenizer tk = new StringTokenizer(currIdStr,"/");
                    int numberOfToken = tk.countTokens();
                    
                    // At the moment assume that a / separated value is a path, when
                    // we can make this more intelligent that is what we need to do
                    if (numberOfToken > 2)
                    {
                        // --- Look up the identity reference on the item
                        Controllable boundControllable = ServiceLayerManager.getItemPathUtil().getControllable(Category.class,
                                                                                      DefaultWorkspaceRetriever.get(),
                                                                                      true,
                                                                                      category);                            

                        // A path that finds no category adds nothing.
                        if (boundControllable != null) queryCategory = boundControllable.extractReference();
                        else queryCategory = null;
                        
                        if (queryCategory != null)
                        {
                            queryCreatedCategories.add(queryCategory);
                        }
                    }
                    else
                    {
                        if (ids != null)
                        {
                            // The whole ids string is passed here, not the current token.
                            queryCreatedCategories.addAll(new ArrayList(TaxonomyUtils.extractCategoryIDs(_context.getLibrary(), ids, ",")));
                        }
                    }
                }
                
                contentCategories.addAll(queryCreatedCategories);
            
            }
        }
        
        // With no restricted categories, every content category passes. Otherwise only those under
        // the restricted branches remain. No content categories gives an empty selection here.
        List<IdentityReference>  restrictedCategories = new ArrayList<IdentityReference> (contentCategories);
        
        // Check we have categories in the list
		if (!m_restrictedCategoriesList.isEmpty())
		{
		    if (!contentCategories.isEmpty())
		    {
		    	ContentService contentService = WCMServiceManager.getService(ContentService.class);
		        
		        // Now perform the cull on the results
		    	restrictedCategories = new ArrayList<IdentityReference>(contentService.restrictByBranches(m_restrictedCategoriesList, contentCategories));
		    }
		    else
		    {
		         // No content categories therefore produce an empty selection
		    	restrictedCategories = new ArrayList<IdentityReference>();
			}
		}
		
	     // IF we have a seperate list paramaters and we want to join them together
	     if (isMergeCategories())
	     {
	         // Merging may produce duplicates. The list is only used for contains() checks, so a
	         // duplicate changes nothing.
	         results.addAll(selectCategories);
	         results.addAll(restrictedCategories);

	     }
	     else
	     {
	         // Select will not be used unless content not found
	         if (restrictedCategories.isEmpty())
	         {
	             // When not merging, the current categories take priority. The manual selection is
	             // used only when none remain.
	             results.addAll(selectCategories);
	         }
	         else
	         {
	             results.addAll(restrictedCategories);
	         }
	     }

        RenderService renderService = WCMServiceManager.getService(RenderService.class);
        // The references are resolved again so that the returned list reflects what the render
        // service can resolve now.
        results = renderService.resolveReferences(results, false);
        
        return results;
    }
    
    
    @Override
	public boolean checkNull() 
    {
    	// This is true only when no start area, no non-empty design, no header, no footer and no
    	// category lists are set. The boolean options and the category key are not considered.
    	return (m_startArea == null &&
    			(m_unselectedTemplate == null || m_unselectedTemplate.checkNull() ) &&
    			(m_selectedTemplate == null || m_selectedTemplate.checkNull() ) &&
    			(m_header == null || m_header.checkNull() ) &&
    			(m_footer == null || m_footer.checkNull() ) &&
    			(m_selectCategoriesList == null || m_selectCategoriesList.size() == 0 ) &&
    			(m_restrictedCategoriesList == null || m_restrictedCategoriesList.size() == 0 ));
    }
    
	@Override
    public void forceLoad()
    {
    	// Force load any embedded links
    	super.forceLoad();
    	
        forceLoadControllable(m_header);
        forceLoadControllable(m_footer);
        forceLoadControllable(m_selectedTemplate);
        forceLoadControllable(m_unselectedTemplate);
    }


	@Override
	public Class<TaxonomyCmpnt> getControllableType() 
	{
		return TaxonomyCmpnt.class;
	}
	
	
	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	//
	// Context during a render
	//
	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	
	private class TaxonomyCmpntContext
	{
		 // The current node theat is being processed by the iterator
        public SelmevioTreeNode currentNode;
        public PrincipalInformation user;
        public List<Cmpnt>  unselectedTemplate;
        public List<Cmpnt>  selectedTemplate;
        public LevelCounter counter;
        public int nodeCount; 	
	}
	
	
    

}
