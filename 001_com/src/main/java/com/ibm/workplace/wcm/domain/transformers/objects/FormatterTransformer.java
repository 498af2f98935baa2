package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.history.HistoryControl;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.Component;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.cmpnt.formatter.ListDesignImpl;
import com.selmevio.pluto.control.Controllable;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.IndexCmpntTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * The transformer implementation that provides functions to convert
 * FormatterCmpnt objects to actual JCR Node objects and vice versa.
 */
public class FormatterTransformer implements ObjectTransformer<FormatterCmpnt>
{
	
    /**
     * Logger for this class
     */
    private static final Logger s_log = WCMLogger.getLogger(IndexCmpntTransformer.class,
    		"com.ibm.workplace.wcm.domain.transformers.transformers");

    /** Indicator to determine the content is not valid in the repository*/
    private static final String DESCRIPTION_KEY_INVALID = "invalid";
    
    /**
     * The Formatter object instance.
     */
    private FormatterCmpnt m_formatter;

    /**
     * Whether the loaded formatter uses a separate leaf design.
     */
    private boolean m_distinguishLeaves;

    public FormatterTransformer()
    {
        super();        
    }
    
    /**
     * 
     * @param formatter
     */
    public FormatterTransformer(FormatterCmpnt formatter)
    {
        super();
        // A formatter passed here is filled in place by implode. Without one, implode creates its
        // own and returns that same instance on every later call.
        m_formatter = formatter;
    }
    
    /**
     * Writes the four parts in this order. A JCR failure stops the remaining steps and is only
     * logged by handle, so the node comes back partly written rather than the call failing.
     */
    @Override
    public Node explode(Node node,
                           FormatterCmpnt cmpnt)
    {
        try
        {
            // Store the value of distinguishLeaves. 
            storeLeafDesign(node, cmpnt);

            // NO_RESULTS design
            storeNoResultsDesign(node, cmpnt);

            // option to have all design fields for result
            storeAllDesignFieldsOption(node, cmpnt);

            // store the separate ArrayCmpnts for header, footer, result and separator
            storeResultDesigns(node, cmpnt);
        }
        catch (javax.jcr.RepositoryException re)
        {
            handle(re);
        }

        return node;
    }

    /**
     * The same flag also decides, in storeResultDesigns, how many header, footer and separator
     * slots are written.
     */
    private void storeAllDesignFieldsOption(Node node, FormatterCmpnt cmpnt)
            throws javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Setting 'ibmcontentwcm:includeAllDesignFieldsPerMicroTemplate' = " 
                    + cmpnt.isIncludeAllDesignFieldsPerMicroTemplate());
        }
        node.setProperty("ibmcontentwcm:includeAllDesignFieldsPerMicroTemplate", 
                cmpnt.isIncludeAllDesignFieldsPerMicroTemplate());
    }

    /**
     * Overwrite the no results layout in the given formatter node.
     * 
     * @param node
     *            The node holding the formatter.
     * @param cmpnt
     *            The cmpnt of the formatter.
     * @throws javax.jcr.RepositoryException 
     */
    private void storeNoResultsDesign(Node node, FormatterCmpnt cmpnt)
            throws javax.jcr.RepositoryException
    {
        // The no results design must be an ArrayCmpnt. Any other type throws ClassCastException,
        // which the RepositoryException handling in explode does not catch.
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Setting 'ibmcontentwcm:noResultsLayout' = " 
                    + cmpnt.getNoResultsDesign());
        }

        //Overwrite the no results microtemplate 
        DataLayerManager.getTransformerUtils().explodeArrayCmpnt(node,
                                                                 "ibmcontentwcm:noResultsLayout",
                                                                 (ArrayCmpnt)cmpnt.getNoResultsDesign());
    }
    
    /**
     * Overwrite the boolean flag indicating whether the leaf design will be
     * used to format the last result property.
     * 
     * @param node
     *            The node holding the formatter.
     * @param cmpnt
     *            The cmpnt of the formatter.
     * @throws javax.jcr.RepositoryException 
     */
    private void storeLeafDesign(Node node, FormatterCmpnt cmpnt)
            throws javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Setting 'distinguishLeaves' = " + cmpnt.getDistinguishLeaves());
        }

        // implode reads this flag to decide whether the last resultsLayout child is the leaf
        // design, so it must agree with the leaf appended in storeResultDesigns.
        node.setProperty("ibmcontentwcm:distinguishLeaves", 
                cmpnt.getDistinguishLeaves());
    }

    /**
     * 
     * @param node
     * @param cmpnt
     * @throws javax.jcr.RepositoryException
     */
    private void storeResultDesigns(Node node, FormatterCmpnt cmpnt) throws javax.jcr.RepositoryException
    {
        // Writes the result, header, footer and separator layout children, reusing existing
        // children of each name in order before adding new ones.
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Setting 'templates'");
        }

        // List to hold the different ArrayCmpnts for this ListFormatter
        List<Cmpnt> resultDesigns = null;
        List<Cmpnt> headers = null;
        List<Cmpnt> footers = null;
        List<Cmpnt> separators = null;

        // Holds the separate ArrayCmpnt associated with this FormatterCmpnt
        List<ListDesign> listFormatters = null;

        // Get the four node properties groups that represent the respective
        // ArrayCmpnt
        NodeIterator resultProps; 
        NodeIterator headersProps; 
        NodeIterator footersProps; 
        NodeIterator separatorsProps; 
        // Existing children are read before anything is written so that processArrayCmpnts can
        // overwrite them in place. Transport nodes are asked directly; other nodes go through the
        // workspace's batched child lookup, keyed by the parent node.
        if (node instanceof TransportNode)
        {
            resultProps = node.getNodes("ibmcontentwcm:resultsLayout");
            headersProps = node.getNodes("ibmcontentwcm:headerLayout");
            footersProps = node.getNodes("ibmcontentwcm:footerLayout");
            separatorsProps = node.getNodes("ibmcontentwcm:separatorLayout");
        }
        else
        {
            resultProps = (NodeIterator)((Workspace)node.getWorkspace()).getChildNodes(new Node[]{node}, "ibmcontentwcm:resultsLayout").get(node);
            headersProps = (NodeIterator)((Workspace)node.getWorkspace()).getChildNodes(new Node[]{node}, "ibmcontentwcm:headerLayout").get(node);
            footersProps = (NodeIterator)((Workspace)node.getWorkspace()).getChildNodes(new Node[]{node}, "ibmcontentwcm:footerLayout").get(node);
            separatorsProps = (NodeIterator)((Workspace)node.getWorkspace()).getChildNodes(new Node[]{node}, "ibmcontentwcm:separatorLayout").get(node);
        }

        boolean allFlag = cmpnt.isIncludeAllDesignFieldsPerMicroTemplate();
        // Number of list designs associated to this FormatterCmpnt
        int numResultsDesigns;

        // set the number of template associated with result slot
        listFormatters = cmpnt.getListFormatters();
        numResultsDesigns = listFormatters.size();
        // create the storage template slots
        resultDesigns = new ArrayList<Cmpnt>(numResultsDesigns);
        headers = new ArrayList<Cmpnt>(numResultsDesigns);
        footers = new ArrayList<Cmpnt>(numResultsDesigns);
        separators = new ArrayList<Cmpnt>(numResultsDesigns);

        // rebuild all the arrayCmpnt for each list associated with this listFormatter
        for (ListDesign listFormatter: listFormatters)
        {
            // Get the resultLayout
            ArrayCmpnt resultArr = (ArrayCmpnt)listFormatter.getResultDesign();
            // Null parts are skipped rather than stored as placeholders, so each list can be
            // shorter than listFormatters and an entry's index need not match its list design's
            // index.
            if (resultArr != null)
            {
                resultDesigns.add(resultArr);
            }
                        
            // Get the headerLayout
            ArrayCmpnt headerArr = (ArrayCmpnt)listFormatter.getHeader();
            if (headerArr != null)
            {
                headers.add(headerArr);
            }
                        
            // Get the footerLayout
            ArrayCmpnt footerArr = (ArrayCmpnt)listFormatter.getFooter();
            if (footerArr != null)
            {
                footers.add(footerArr);
            }
            
            // Get the separatorLayout
            ArrayCmpnt separatorArr = (ArrayCmpnt)listFormatter.getSeparator();
            if (separatorArr != null)
            {
                separators.add(separatorArr);
            }
        }
        
        // Add the leaf design, if distinguish leaf is on.
        if (cmpnt.getDistinguishLeaves())
            resultDesigns.add((Cmpnt)cmpnt.getLeafDesign());                                                

        // The leaf design, when added above, is always the last results entry, and
        // loadResultDesigns takes it back off the end. Example: 2 list designs with leaves on give
        // 3 result slots. With no result designs at all, one empty slot is still written.
        int tempSize = 1;
        // figure out how many times to invoke processArrayCmpnts
        if (resultDesigns.size() > 0)
        {
            tempSize = 	resultDesigns.size();
            processArrayCmpnts(node,
                               cmpnt,
                               resultProps,
                               resultDesigns, 
                               resultDesigns.size(), 
                               "ibmcontentwcm:resultsLayout");
            
        }  
        else
        {
            // Handle the case when the result microtemplate is null by setting resultDesigns
            // to null and tempSize to 1 - one for resultsLayout
            processArrayCmpnts(node,
                               cmpnt,
                               resultProps,
                               null, 
                               tempSize, 
                               "ibmcontentwcm:resultsLayout");                        
        }

        // Header, footer and separator slots match the result slot count only when all design
        // fields are included. Otherwise each gets one slot, so only the first header, footer and
        // separator are written. With 3 slots and the flag set, 2 headers leave the third slot
        // empty.
        if (!allFlag)
        {
            tempSize = 1;
        }
        // now call processArrayCmpnts to process the other arrayCmpnts;
        processArrayCmpnts(node,
                           cmpnt,
                           headersProps,
                           headers, 
                           tempSize, 
                           "ibmcontentwcm:headerLayout");                        
        processArrayCmpnts(node,
                           cmpnt,
                           footersProps,
                           footers, 
                           tempSize, 
                           "ibmcontentwcm:footerLayout");                        
        processArrayCmpnts(node,
                           cmpnt,
                           separatorsProps,
                           separators, 
                           tempSize, 
                           "ibmcontentwcm:separatorLayout");
    }

    /**
     * @param node
     * @param formatterCmpnt
     * @param nodeIterator
     * @param formatterDesigns
     * @param numResultSlots
     * @param formatterDesignName
     * @throws javax.jcr.ItemExistsException
     * @throws javax.jcr.PathNotFoundException
     * @throws javax.jcr.nodetype.ConstraintViolationException
     * @throws javax.jcr.nodetype.NoSuchNodeTypeException
     * @throws javax.jcr.access.AccessDeniedException
     * @throws javax.jcr.RepositoryException
     * @throws javax.jcr.ValueFormatException
     * @throws javax.jcr.StaleValueException
     */
    private void processArrayCmpnts(Node node,
                                    Controllable formatterCmpnt,
    								NodeIterator nodeIterator,
    	                            List<Cmpnt> formatterDesigns,
    	                            int numResultSlots, 
    								String formatterDesignName) throws javax.jcr.ItemExistsException,
																	 javax.jcr.PathNotFoundException,
																	 javax.jcr.nodetype.ConstraintViolationException,
																	 javax.jcr.nodetype.NoSuchNodeTypeException,
																	 javax.jcr.access.AccessDeniedException,
																	 javax.jcr.RepositoryException,
																	 javax.jcr.ValueFormatException,
																	 javax.jcr.StaleValueException
	{
        // Loop through the number of ArrayCmpnts associated to this FormatterCmpnt
        for (int i = 0; i < numResultSlots; i++)
        {
        	// The microtemplate to store in this result slot
        	Cmpnt curTemplate;
        	
            // Test for the null microtemplate
        	if ((formatterDesigns != null) && (formatterDesigns.size() > i))
        	{
             // Slots past the supplied designs, or every slot when formatterDesigns is null, get
             // an empty ArrayCmpnt so the slot still receives a child node.
             curTemplate = formatterDesigns.get(i);
        	}
        	else
        	{
        	    // represent null arrayCmpnt
        	    curTemplate = new ArrayCmpnt();
        	}
        	
            // A template whose class has no registered transformer is skipped without consuming an
            // existing child, so the next template lands on that child.
            if (TransformerFactory.hasTransformer(curTemplate.getClass()))
            {
                // Determine which node properties to use, either from a previous
                // ListFormatter or create a new set of properties for a future ListFormatter
                Node curNode = null;
                // Existing children are reused in order. Once the iterator runs out it is dropped
                // for good: every remaining slot gets a new child, and the leftover pass below is
                // skipped.
                if (nodeIterator != null)
                {
                	if (nodeIterator.hasNext())
                		curNode = nodeIterator.nextNode();
                	else
                	{
                	    // Do not use nodeIterator for any other templates
                	    nodeIterator = null;
                	}
                }
                if (nodeIterator == null)
                {
                    // Add the master layout for this listFormatter
                    curNode = ((com.ibm.icm.jcr.Node)node).addNode(formatterDesignName, DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(curTemplate.getClass()), true, true); 
                }
                // Now obtain the correct transformer to explode out the layout
                ObjectTransformer arrayCmpntTrans = TransformerFactory.getTransformer(curTemplate.getClass());
                // A reused node is overwritten. The empty description written next also clears any
                // invalid marker it carried from an earlier save, because isResultsLayoutInvalid
                // matches on that text.
                arrayCmpntTrans.explode(curNode, curTemplate);
                
                // Store an empty description, signaling that the imploder of this node should
                // treat the results layout as valid content.
                curNode.setProperty("icm:description", "");
            }
        }        
        // Children still left in the iterator have no slot any more. They are handled unless a
        // history control exists whose last-modified time is the epoch. In that case they stay
        // as they are, and loadArrayCmpnts loads them again.
        if ((nodeIterator != null) && nodeIterator.hasNext())
        {
        	// need to have a sync pass to check target Microtemplate
        	List<Node> deleteItems = new ArrayList<Node>();
        	boolean permitted = true;
        	try
            {
                HistoryControl hc  = formatterCmpnt.getControl(HistoryControl.class);
                if ((hc == null) || (!hc.getLastModified().equals(new Date (0))))
                {
                    // we're in edit mode, check for permission
                    PACService pacService = WCMServiceManager.getService(PACService.class);
                    // With permission the leftovers are removed. Without it they are kept but
                    // emptied and marked invalid, which makes loadArrayCmpnts skip them.
                    permitted = pacService.hasPermission(node.getUUID(),
                                                         node.getWorkspace().getTicket(), 
                                                         3);
                    if(permitted) 
                    {
                    	while (nodeIterator.hasNext())
                    	{
                    	    //Collect the nodes and delete them after the iteration as the remove
                    	    //operation causes concurrent use exception to be thrown
                    	    deleteItems.add(nodeIterator.nextNode());
                    	}
                    	if (!deleteItems.isEmpty())
                    	{
                    		//Don't do any of this unless we have results.
                    		for (Node delete :deleteItems)
                    		{
                            	//cut any node that are not part of the new picture; the node itself,
                            	//as a remove by name would take the first sibling, the new design
                            	delete.remove(".");
                    		}
                    	}
                    }
                    else
                    {
                    	while (nodeIterator.hasNext())
                    	{
                    		Node orphanNode = nodeIterator.nextNode();
                    		// Already marked nodes are left alone so they are not rewritten on
                    		// every save.
                    		if (isResultsLayoutInvalid(orphanNode))
                    			//Already marked invalid, skip it
                    			continue;
                            // mark it invalid
                            //form an array cmpnt then send to explode
                    		TransformerFactory.getTransformer(ArrayCmpnt.class).explode(orphanNode, new ArrayCmpnt());
                    		// the description marks this node as invalid
                    		// when the imploder attempts to fetch it
                            orphanNode.setProperty("icm:description", DESCRIPTION_KEY_INVALID + "=true"); 
                    	}
                    }
                }
            }
            catch (com.ibm.workplace.wcm.services.repository.RepositoryException re)
            {
            	// This service-level exception is only logged. The save carries on, and leftovers
            	// not yet handled stay unchanged.
            	if (s_log.isLoggable(Level.WARNING))
				{
					s_log.log(Level.WARNING, "", new Object[] {re.getMessage()});
					s_log.log(Level.WARNING, "", re);
				} 
            }
		}
	}

    @Override
    public FormatterCmpnt implode(Node node)
    {
    	// Flags absent from the node keep their earlier values on a reused formatter. Its list
    	// designs are cleared in loadResultDesigns.
    	if (m_formatter == null) m_formatter = new FormatterCmpnt();
        
        // loadDistinguishLeaves must run before loadResultDesigns, which reads m_distinguishLeaves
        // to decide whether to split off the leaf design.
        try
        {
            // Load the distinguishLeaves value
            loadDistinguishLeaves(node);

            // Load the results layout
            loadResultDesigns(node);
            
            // load the no results layout
            loadNoResultsDesign(node);

            loadIncludeAllDesigns(node);
        }
        catch (RepositoryException re)
        {
            handle(re);
        }
        
        return m_formatter;
    }
    

    private void loadIncludeAllDesigns(Node node)
            throws RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Getting 'ibmcontentwcm:includeAllDesignFieldsPerMicroTemplate'");
        }

        // An absent property leaves the formatter's current value unchanged.
        try
        {
            
            Property includeAllProperty = 
                node.getProperty("ibmcontentwcm:includeAllDesignFieldsPerMicroTemplate");            
            m_formatter.setIncludeAllDesignFieldsPerMicroTemplate(includeAllProperty.getBoolean());
        }
        catch (PathNotFoundException pnfe)
        {
            // If the include all flag is absent on the node, ignore it
        }        
    }

    /**
     * Load the no results layout from the given formatter node.
     * 
     * @param node
     *            The node holding the formatter.
     * @throws RepositoryException 
     */
    private void loadNoResultsDesign(Node node)
            throws RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Getting 'ibmcontentwcm:noResultsLayout'");
        }

        //Load the no results microtemplate
        m_formatter.setNoResultsDesign(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(node,
                                                                 "ibmcontentwcm:noResultsLayout"));
    }

    /**
     * Load the boolean flag indicating whether the leaf design will be
     * used to format the last result property.
     * @param node The node holding the formatter.
     * @throws javax.jcr.RepositoryException 
     */
    private void loadDistinguishLeaves(Node node)
            throws javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Getting 'distinguishLeaves'");
        }

        // An absent flag leaves m_distinguishLeaves at its earlier value (false on a new
        // transformer), so no leaf design is split off.
        try
        {
            
            Property distinctLeavesProperty = 
                node.getProperty("ibmcontentwcm:distinguishLeaves");            
            m_distinguishLeaves = distinctLeavesProperty.getBoolean();
            m_formatter.setDistinguishLeaves(m_distinguishLeaves);
        }
        catch (PathNotFoundException pnfe)
        {
            // If the distinguish leaves flag is absent on the node, ignore it
        }
    }
    
    /**
     * 
     * @param node
     * @throws javax.jcr.RepositoryException
     */
    private void loadResultDesigns(Node node) throws javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Getting 'templates'");
        }

       // Load the layout node properties 
        List<?> resultDesigns = loadArrayCmpnts("ibmcontentwcm:resultsLayout", node);
        List<?> headers = loadArrayCmpnts("ibmcontentwcm:headerLayout", node);
        List<?> footers = loadArrayCmpnts("ibmcontentwcm:footerLayout", node);
        List<?> separators = loadArrayCmpnts("ibmcontentwcm:separatorLayout", node);
        
        // The list design count follows whichever of results and headers is longer. Footers and
        // separators beyond it are not loaded. Example: 3 results with leaves on and 1 header give
        // 3, then 2 once the leaf is taken, and the second design has no header.
        int templateSize = Math.max(resultDesigns.size(), headers.size());
        List<ListDesign> listDesigns;
        
        // The leaf is read at index templateSize - 1. This is the last results entry only while
        // there are at least as many results as headers.
        if(m_distinguishLeaves)
        {
        	m_formatter.setLeafDesign((Component) resultDesigns.get(templateSize -1));
        	templateSize --;
        }
        
        listDesigns = m_formatter.getListFormatters();
        // Cleared in place because the list belongs to the formatter, which may still hold designs
        // from an earlier implode or from the constructor.
        listDesigns.clear();
        for (int index = 0; index < templateSize; index++)
        {
        	ListDesign listDesign = new ListDesignImpl();
        	if (index < headers.size())
        	{
        		listDesign.setHeader((Component) headers.get(index));
        	}
        	if (index < resultDesigns.size())
        	{
        		listDesign.setResultDesign((Component) resultDesigns.get(index));
        	}
        	if (index < separators.size())
        	{
        		listDesign.setSeparator((Component) separators.get(index));
        	}
        	if (index < footers.size())
        	{
        		listDesign.setFooter((Component) footers.get(index));
        	}
        	listDesigns.add(listDesign);
        }
         
    }

	/**
	 * Implodes each valid child named nodeType, in repository order. Nodes marked invalid and
	 * nodes without a transformer are skipped, so indexes count loaded children only. Returns null
	 * when no iterator is available.
	 */
	private List<ArrayCmpnt> loadArrayCmpnts(String nodeType, Node node) throws RepositoryException, PathNotFoundException
	{
		List list = null;
		
        
    	//Get the value of the layout nodes.
    	NodeIterator curNodeIter;
    	if (node instanceof TransportNode)
    	{
    		curNodeIter = ((TransportNode)node).getNodes(nodeType);
    	}
    	else
    	{
    		curNodeIter = (NodeIterator)((Workspace)node.getWorkspace()).getChildNodes(new Node[]{node}, nodeType).get(node);
    	}
    	
    	if (curNodeIter != null)
    	{
            list = new ArrayList((int)curNodeIter.getSize());

            while (curNodeIter.hasNext())
            {
	            Node curNode = curNodeIter.nextNode(); 

            	if(isResultsLayoutInvalid(curNode))
	            	//this property has been marked invalid, no processing,
	            	//move to next property
	            	continue;
            	
	            //Determine the type of ArrayCmpnt stored in the node so that if can be transformed properly
	            Class resultsClass = DataLayerManager.getTransformerUtils().getWCMClassForNode(curNode); 
	            if (TransformerFactory.hasTransformer(resultsClass))
	            {
	                ObjectTransformer resultTrans = TransformerFactory.getTransformer(resultsClass);
	                
	                // Transform the current node appropriately to the Cmpnt
	                list.add (resultTrans.implode(curNode));
	            }
            }
    	}
    	return list;
    	
     }
     
    /**
     * Check whether the given layout node has been marked invalid.
     * @param node
     */
    private boolean isResultsLayoutInvalid(Node node) throws PathNotFoundException,
    		RepositoryException
    {
		// Matches the marker anywhere in the description, so any description containing "invalid"
		// counts as marked and an empty one does not. A missing description throws
		// PathNotFoundException instead of reading as valid.
		boolean isInvalid = false;
		Property curProp = node.getProperty("icm:description");
		// Determine if the invalid label is on the current node
		if (curProp != null)
		{
			if (curProp.hasValue())
			{
				if (curProp.getString().indexOf(DESCRIPTION_KEY_INVALID) != -1)
				{
					// this property has been marked invalid, no processing,
					// move to next property
					isInvalid = true;
				}
			}
		}
		return isInvalid;
    }
	
    /**
     * Chooses a message key by exception type, then logs the message and the stack trace. Nothing
     * is logged when WARNING is off, and the exception is never rethrown.
     */
    public void handle(RepositoryException re)
    {
        if (s_log.isLoggable(Level.WARNING))
        {
            String mk;
            if (re instanceof ItemExistsException)
            {
                mk = "JCR_ITEM_ALREADY_EXISTS_1";
            }
            else if (re instanceof PathNotFoundException)
            {
                mk = "JCR_PATH_NOT_FOUND_1";
            }
            else if (re instanceof NoSuchNodeTypeException)
            {
                mk = "JCR_NO_SUCH_NODETYPE_1";
            }
            else
            {
                mk = "JCR_REPOSITORY_EXCEPTION_CAUGHT_1";
            }
            s_log.log(Level.WARNING, mk, new Object[] {re.getMessage()});
            s_log.log(Level.WARNING, "", re);
        }
    }
}
