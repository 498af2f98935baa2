package com.ibm.workplace.wcm.domain.transformers;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.cmpnt.CmpntValues;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.resource.ResourceServerModule;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.ConstraintViolationException;

/**
 * Converts element maps to and from the child nodes stored under "ibmcontentwcm:elements" of a
 * parent node. Element order is kept in each node's "icm:description" as "order=N".
 */
public class CmpntMapTransformUtils
{
    private static Logger s_log = WCMLogger.getLogger(CmpntMapTransformUtils.class);
    
    private static final String CLASS_NAME = CmpntMapTransformUtils.class.getName();
    
    /** Prefix to store order value in the element node description */
    private static final String ORDER_PREFIX = "order="; 
    
    /**
     * "order=" has 6 characters, so the number starts at character 6.
     */
    private static final int ORDER_PREFIX_LENGTH = ORDER_PREFIX.length();
    
	/**
	 * Writes every component that has a transformer as an element node under parentNode, reusing
	 * existing nodes by element name. Element nodes not matched by a written component are removed
	 * at the end.
	 */
	public static void explodeCmpntMap(Node parentNode, CmpntMapper mapper)
	    throws RepositoryException
	{
	    if (s_log.isLoggable(Level.FINEST))
	        s_log.finest("Setting 'elements' using workspace=" + parentNode.getWorkspace().getName());
        
        // Must run before the loop below, which calls getClass() on every entry's cmpnt.
        mapper.forceLoad();

	    Map nameToNode = new HashMap(10);
	    // Holds node names, not element names; every node whose name is still here after the loop
	    // is removed.
	    Set uuidsToDelete = new HashSet(10);
	       
	    // load all existing element nodes
        NodeIterator elementIt = null;
        
        if ( parentNode instanceof TransportNode )
            elementIt = ((TransportNode) parentNode).getNodes("ibmcontentwcm:elements");
        else
        	elementIt = (NodeIterator)
                ((Workspace)parentNode.getWorkspace()).getChildNodes(
                    new Node[] { parentNode }, "ibmcontentwcm:elements").get(parentNode);
                    
		
	    if (elementIt != null)
	    {
	        while (elementIt.hasNext())
	        {
	            Node elementNode = elementIt.nextNode();
	            String name = elementNode.getProperty("ibmcontentwcm:name").getString();
	            // If two existing nodes share an element name, only the last one read is reused;
	            // the other keeps its entry in uuidsToDelete and is removed at the end.
	            nameToNode.put(name, elementNode);
	            uuidsToDelete.add(elementNode.getName());
	        }
	    }
	    
	    // now iterate through the elements and create nodes	   
	    Iterator it = mapper.cmpntIterator();
	    // Counts only components that are written, so stored orders run 0, 1, 2 with no gaps even
	    // when components are skipped.
	    int index = 0;	    
        while ( it.hasNext() )
        {
            CmpntMap.Entry entry = (CmpntMap.Entry) it.next();
            String name = entry.getKey();
            
            CmpntValues vals = (CmpntValues) entry.getValue();
            Cmpnt cmpnt = vals.getCmpnt(); 
            Class cls = cmpnt.getClass();
            
            // A component without a transformer gets no node, and an existing node with its name
            // is removed at the end because its name never leaves uuidsToDelete.
            if (!TransformerFactory.hasTransformer(cls))
            {
                continue;
            }
            
            Node elementNode = (Node) nameToNode.get(name);
			String elementNodeType = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(cls);
			
			// see if the node type matches what we currently have.  If not we have to delete
			// the old one and create a new one.
			if (elementNode != null && !elementNode.getNodeType().getName().equals(elementNodeType))
			{
                // The parent's cache entry is cleared whenever one of its element nodes is
                // removed, here and in the final removal loop.
                ResourceServerModule.clearCacheItem(parentNode.getUUID(), false);
				parentNode.remove(elementNode.getName());
				elementNode = null;
			}

            if (elementNode == null)
            {
			    // Only in syndication mode does a component's internal UUID go to addNode as its
			    // first argument.
			    if (WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled())
                {
			        // If the element has an internal id, we will use this as
			        // the element id
			        if(cmpnt.getInternalUUID()!= null)
			        {			        	
			            if (s_log.isLoggable(Level.FINEST))
			                s_log.finest("creating new node with uuid: " + cmpnt.getInternalUUID());
			            
			            elementNode = ((com.ibm.icm.jcr.Node)parentNode).addNode(cmpnt.getInternalUUID(), "ibmcontentwcm:elements", elementNodeType, true, true);
			        }
			        else
			        {
			            if (s_log.isLoggable(Level.FINEST))
			                s_log.finest("creating new node");
			            elementNode = ((com.ibm.icm.jcr.Node)parentNode).addNode("ibmcontentwcm:elements", elementNodeType, true, true);
			        }
                }
                else
			    {
					elementNode = ((com.ibm.icm.jcr.Node)parentNode).addNode("ibmcontentwcm:elements", elementNodeType, true, true);
			    }
            }
            
            // Runs for reused and newly created nodes alike.
            TransformerFactory.getTransformer(cls).explode(elementNode, cmpnt);
            
            try 
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("Setting 'name' = " + name);
                // If the node type does not accept "ibmcontentwcm:name", the name is stored in
                // "icm:label" instead; getName reads it back with the same fallback.
                elementNode.setProperty("ibmcontentwcm:name", name);
            } 
            catch (ConstraintViolationException ex1) 
            {
            	if (s_log.isLoggable(Level.FINEST))
            		s_log.finest("Setting 'label' = " + name);
            	elementNode.setProperty("icm:label", name);
            } 
            catch (PathNotFoundException ex2) 
            {
            	if (s_log.isLoggable(Level.FINEST))
            		s_log.finest("Setting 'label' = " + name);
            	elementNode.setProperty("icm:label", name);
            }
            
            //Store ordering information in description property
            elementNode.setProperty("icm:description", ORDER_PREFIX + String.valueOf(index));
            
            index++;
            // A node created in this pass was never in the set, so for it this removal changes
            // nothing.
            uuidsToDelete.remove(elementNode.getName());
        }
	    
        // finally delete any remaining nodes that we haven't touched
        it = uuidsToDelete.iterator();
	    if (it != null)
	    {
	        while (it.hasNext())
	        {
                ResourceServerModule.clearCacheItem(parentNode.getUUID(), false);
				parentNode.remove(it.next().toString());
	        }
	    }
	    
  	}
	
    
	/**
	 * Reads every element node of rootElement, in stored order, into the mapper, transforming each
	 * one.
	 */
	public static void implodeCmpntMap(Node rootElement, CmpntMapper mapper, boolean isShared)
	    throws RepositoryException
	{
        if (s_log.isLoggable(Level.FINEST))
        {
        	s_log.finest("Imploding all elements into CmpntMapper for node " + rootElement);
        }
        
        // Get all element nodes
        NodeIterator elementNodes = null;
        
        // A null child iterator leaves the mapper unchanged.
        if ( rootElement instanceof TransportNode )
            elementNodes = ((TransportNode)rootElement).getNodes("ibmcontentwcm:elements");
        else
            elementNodes = (NodeIterator)((Workspace)rootElement.getWorkspace()).getChildNodes(
                    new Node[] { rootElement }, "ibmcontentwcm:elements").get(rootElement);
        
        implodeCmpntMap(elementNodes, mapper, isShared);
        
	}
	
	/**
	 * Populate the cmpnt map with the given element nodes.
	 */
	public static void implodeCmpntMap(NodeIterator elementNodes, CmpntMapper mapper, boolean isShared)
	    throws RepositoryException
	{
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Imploding all elements into CmpntMapper with element iterator");
        
        // A null iterator leaves the mapper unchanged. orderElements drains the iterator, so the
        // caller cannot reuse it.
        if (elementNodes != null)
	    {
	        //Order the elements coming back from the database
	        List elements = orderElements(elementNodes);

	        for (int i = 0; i < elements.size(); i++)
	        {
                Node elementNode = (Node) elements.get(i);
		        if (elementNode != null)
		        {
		            // get the name, title, text provider and key
		            String name  = getName(elementNode);
		            // Title and both text provider properties are read with getProperty, which
		            // throws PathNotFoundException when one is absent; the implode then stops,
		            // with earlier elements already in the mapper.
		            String title = getTitle(elementNode);
		            String textProviderName = getTextProviderName(elementNode);
		            String textProviderKey = getTextProviderKey(elementNode);
                    
		            // get the element and add it to the map
	                Cmpnt cmpnt = (Cmpnt) DataLayerManager.getTransformerUtils().transformNode(elementNode, isShared);
	                mapper.putCmpnt(name, cmpnt, title, textProviderName, textProviderKey);
		        }
	        }
	    }
	}

	/**
	 * Populate the cmpnt map with the element nodes of the given node.
	 * If the number of elements does not exceed the partial load limit, the cmpnts
	 * are loaded into the map. Otherwise only references to the element nodes are
	 * inserted and the map remains partially loaded.
	 * 
	 * @param rootElement The node whose element nodes are to be loaded into a map.
	 * @param map  The CmpntMap into which everything is loaded
	 * @param isShared boolean indicating whether the parentNode is shared
	 * @return True if the number of elements was within the limit of components to be
	 *         loaded, resulting in a full loading of the cmpnts into the map. False if
	 *         component references were inserted instead, meaning that the
	 *         map has not been fully loaded.
	 */
	public static boolean implodeCmpntMapPartially(Node rootElement, CmpntMap map, boolean isShared)
		throws RepositoryException
	{    
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "implodeCmpntMapPartially", new Object[] { rootElement, map, Boolean.valueOf(isShared) });
        
        // Get all element nodes
        NodeIterator elementNodes = null;
        
        if ( rootElement instanceof TransportNode )
            elementNodes = ((TransportNode)rootElement).getNodes("ibmcontentwcm:elements");
        else
            elementNodes = (NodeIterator)((Workspace)rootElement.getWorkspace()).getChildNodes(
                    new Node[] { rootElement }, "ibmcontentwcm:elements").get(rootElement);
        
        return implodeCmpntMapPartially(elementNodes, map, isShared);
	}
	
	/**
	 * Populate the cmpnt map with the given element nodes.
	 * If the number of elements does not exceed the partial load limit, the cmpnts
	 * are loaded into the map. Otherwise only references to the element nodes are
	 * inserted and the map remains partially loaded.
	 * 
	 * @param elementNodes Iterator of all element nodes to be loaded into a map.
	 * @param map  The CmpntMap into which everything is loaded
	 * @param isShared boolean indicating whether the parentNode is shared
	 * @return True if the number of elements was within the limit of components to be
	 *         loaded, resulting in a full loading of the cmpnts into the map. False if
	 *         component references were inserted instead, meaning that the
	 *         map has not been fully loaded.
	 */
	public static boolean implodeCmpntMapPartially(
		NodeIterator elementNodes, CmpntMap map, boolean isShared) 
		throws RepositoryException 
	{
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, 
            	"implodeCmpntMapPartially", 
            	new Object[] { elementNodes, map, Boolean.valueOf(isShared) });
        
        // Decide whether the map should be partially loaded or not
		boolean shouldBeFullyLoaded = true;
        
        // With a null iterator nothing is added and the method returns true.
        if (elementNodes != null)
        {
	        // Order the elements coming back from the database
	        List elements = orderElements(elementNodes);
		
	        // Decide whether the map should be partially loaded
	        int partialLoadLimit = getMaxComponentsBeforePartialLoad();
            
			// All or nothing: with the default limit of 10, 10 elements are all transformed, while
			// 11 are all stored as node UUID references and none is transformed.
			if (elements.size() > partialLoadLimit)
			{
                shouldBeFullyLoaded = false;
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Components will not be loaded, as the number of elements ("
                    	+ elements.size() + ") exceeds the component load limit (" + partialLoadLimit + ")");
                }
			}
            else
            {
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "Components will be loaded, as the number of elements ("
						+ elementNodes.getSize() + ") is not more than the component load limit (" + partialLoadLimit + ")");
				}
			}

	        for (int i = 0; i < elements.size(); i++)
	        {
                Node elementNode = (Node) elements.get(i);
		        if (elementNode != null)
		        {
		            // get the name, title, text provider and key
		            String name  = getName(elementNode);
		            String title = getTitle(elementNode);
		            String textProviderName = getTextProviderName(elementNode);
		            String textProviderKey = getTextProviderKey(elementNode);
                    
		            // get the element cmpnt and add it to the map
                    if(shouldBeFullyLoaded)
                    {
		                Cmpnt cmpnt = (Cmpnt) DataLayerManager.getTransformerUtils().transformNode(elementNode, isShared);
		                map.put(name, cmpnt, title, textProviderName, textProviderKey);
		                
		                if (s_log.isLoggable(Level.FINEST))
						{
		                    s_log.log(Level.FINEST, "Added to CmpntMap element "
		                    	+ name + " with cmpnt " + cmpnt);
						}
                    }
                    else
                    {
                        // Only the node UUID is stored; loadCmpntsIntoPartiallyLoadedMap or
                        // loadCmpnt can later turn it into a cmpnt.
                        map.put(name, elementNode.getUUID(), title, textProviderName, textProviderKey);					
						if (s_log.isLoggable(Level.FINEST)) 
						{
							s_log.log(Level.FINEST, "Added to CmpntMap an element reference for element "
								+ name + " with node UUID " + elementNode.getUUID());						
						}
                    }
		        }
	        }
	    }
        return shouldBeFullyLoaded;
	}

	/**
	 * Load components into a map that was partially loaded.
	 * 
	 * @param retriever The WorkspaceRetriever used to access the cmpnt nodes.
	 * @param map The CmpntMap that may or may not need loading.
	 * @param isShared boolean indicating whether the nodes are shared
	 * @exception RepositoryException Thrown in exceptional circumstances
	 */
	public static void loadCmpntsIntoPartiallyLoadedMap(WorkspaceRetriever retriever, CmpntMap map, boolean isShared)
		throws RepositoryException
	{
		// Find the components that need to be loaded.
		Iterator iter = map.iterator();
		// Keyed by node UUID. If two entries share a UUID, only the last one put here gets its
		// cmpnt set.
		Map uuidToCmpntValuesMap = new HashMap();
		
		while (iter.hasNext())
		{
			CmpntMap.Entry entry = (CmpntMap.Entry)iter.next();
			Object element = entry.getValue();
			
			// Entries that are not CmpntValues, or that already hold a cmpnt, are left as they
			// are.
			if (element instanceof CmpntValues)
			{
				CmpntValues values = (CmpntValues)element;
				if (values.getCmpnt() == null)
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.log(Level.FINEST, "Cmpnt for element " + entry.getKey() + " not yet loaded - retrieving now");
					}
					uuidToCmpntValuesMap.put(values.getNodeUUID(), values);
				}
			}
		}
		
		if (!uuidToCmpntValuesMap.isEmpty())
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST, "Transforming " + uuidToCmpntValuesMap.size() + " components");
			}

			// Transform these components and add the result to the map
			java.lang.String[] uuids = new java.lang.String[uuidToCmpntValuesMap.size()];
			uuidToCmpntValuesMap.keySet().toArray(uuids);
			com.ibm.icm.jcr.Workspace workspace = (com.ibm.icm.jcr.Workspace)retriever.getWorkspace(false);
			// All missing components are fetched in one call. An entry whose node is not returned
			// keeps a null cmpnt.
			NodeIterator cmpntNodes = workspace.getNodesByUuid(uuids);
			while (cmpntNodes.hasNext())
			{
				Node nextNode = cmpntNodes.nextNode();
				Cmpnt transformedCmpnt = (Cmpnt)DataLayerManager.getTransformerUtils().transformNode(nextNode, isShared);
				((CmpntValues)uuidToCmpntValuesMap.get(nextNode.getUUID())).setCmpnt(transformedCmpnt);
				
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "Set cmpnt " + transformedCmpnt + " in CmpntMap");
				}
			}
		}
	}

	/**
	 * Load the specific cmpnt.
	 * 
	 * @param retriever The WorkspaceRetriever used to access the cmpnt node.
	 * @param nodeUUID The non-null UUID of the node corresponding to the cmpnt
	 *                 to be transformed and returned.
	 * @param isShared boolean indicating whether the node is shared
	 * @return The fully-loaded cmpnt.
	 * @exception RepositoryException Thrown in exceptional circumstances
	 */
	public static Cmpnt loadCmpnt(WorkspaceRetriever retriever, String nodeUUID, boolean isShared)
		throws RepositoryException
	{
		Node node = retriever.getWorkspace(false).getNodeByUuid(nodeUUID);
		Cmpnt cmpnt = (Cmpnt)DataLayerManager.getTransformerUtils().transformNode(node, isShared);
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINER, "Transformed component " + cmpnt + " using node " + node);
		}
		
		return cmpnt;
	}

	/**
	 * Same fallback as in explodeCmpntMap: a constraint violation or a missing
	 * "ibmcontentwcm:name" makes it read "icm:label". If the label is also missing,
	 * PathNotFoundException propagates.
	 */
	private static String getName(Node elementNode)
        throws RepositoryException
    {
		Property nameProp = null;
        try 
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'name'");
            nameProp = elementNode.getProperty("ibmcontentwcm:name");
	    } 
	    catch (ConstraintViolationException ex1) 
	    {
        	if (s_log.isLoggable(Level.FINEST))
        		s_log.finest("Getting 'label'");
        	nameProp = elementNode.getProperty("icm:label");
	    } 
	    catch (PathNotFoundException ex2)
        {
        	if (s_log.isLoggable(Level.FINEST))
            	s_log.finest("Getting 'label'");
        	nameProp = elementNode.getProperty("icm:label");
        }

        return nameProp.getString();
        
    }
    
    private static String getTitle(Node elementNode)
        throws RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Getting 'title'");
        return elementNode.getProperty("icm:title").getString();
    }
    
    private static String getTextProviderName(Node elementNode)
        throws RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Getting 'textProviderName'");
		Property textProviderNameProp = elementNode.getProperty("ibmcontentwcm:textProviderName");
		return textProviderNameProp.getString();
    }
    
    private static String getTextProviderKey(Node elementNode)
        throws RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Getting 'textProviderKey'");
		Property textProviderKeyProp = elementNode.getProperty("ibmcontentwcm:textProviderKey");
		return textProviderKeyProp.getString();
    }
    
    /**
     * Order the elements returned by the given NodeIterator.
     */
    private static List orderElements(NodeIterator it)
    {
        // getSize returns -1 when the size is unknown, and new ArrayList(-1) would throw
        // IllegalArgumentException.
        int numElements = (int) it.getSize();
        List elements = null;
        if (numElements < 0)
        {
            elements = new ArrayList();
        }
        else
        {
            elements = new ArrayList(numElements);
        }
        
        // Drains the caller's iterator.
        while (it.hasNext())
        {
            elements.add(it.nextNode());
        }
        
        // Collections.sort is stable, so nodes with equal orders keep the iterator's order. This
        // includes nodes without a readable order, which all get -1 and sort before the ordered
        // ones.
        Collections.sort(elements, new NodeComparator());
        return elements;
    }
    
    /**
     * A Comparator of Nodes which is used to sort elements by position. 
     */
    private static class NodeComparator implements Comparator
    {
        /**
         * Caches each node's order so its description is read once per sort; orderElements makes a
         * new comparator for every sort.
         */
        Map m_nodeOrders = new HashMap();
        public int compare (Object o1, Object o2)
        {
            Node node1 = (Node) o1;
            Node node2 = (Node) o2;
            Integer order1 = getOrder(node1);
            Integer order2 = getOrder(node2);
            return order1.compareTo(order2);
        }
        
        /**
         * Retrieve the order value from node's description property
         */
        private Integer getOrder(Node node)
        {
            Integer order = (Integer) m_nodeOrders.get(node);
            if (order == null)
            {
                try
                {
                    String description = node.getProperty("icm:description").getString();
                    // A description of 6 characters or fewer gives no order. The first 6
                    // characters are skipped without checking that they read "order=". "order=3"
                    // gives 3. For "order=12;x" the search starts at 7, finds ';' at 8 and gives
                    // 12.
                    if (description != null && description.length() > ORDER_PREFIX_LENGTH)
                    {
                        //Order value is storing in the description property like order=0;
                        int index = description.indexOf(';',ORDER_PREFIX_LENGTH + 1);
                        if (index == -1)
                        {
                            // Non-numeric text makes Integer.valueOf throw NumberFormatException,
                            // which is not caught here and leaves the sort.
                            order = Integer.valueOf(description.substring(ORDER_PREFIX_LENGTH)); 
                        }
                        else
                        {
                            order = Integer.valueOf(description.substring(ORDER_PREFIX_LENGTH,index));
                        }                        
                    }                   
                }
                catch (PathNotFoundException pe)
                {
                    if (s_log.isLoggable(Level.FINE))
                        s_log.log(Level.FINE, "Could not retrieve node for comparison", pe);
                }
                catch (RepositoryException e)
                {
                    if (s_log.isLoggable(Level.FINE))
                        s_log.log(Level.FINE, "Could not retrieve node for comparison", e);
                }
                // A missing or short description, or a repository error, gives -1.
                if (order == null)
                    order = Integer.valueOf(-1);
                m_nodeOrders.put(node, order);
            }
            return order; 
        }	
    }
    
    /**
     * Gets the maximum number of components that will be loaded into memory at once
     * before a partial loading of components takes the place.
     * 
     * @return The maximum number of components that will be loaded into memory at once
     * before a partial loading of components takes the place.
     */
    private static int getMaxComponentsBeforePartialLoad()
    {
        // Falls back to 10 when "max.elements.before.partial.load" is not configured.
        return WCMConfig.getInt("max.elements.before.partial.load", 10);
    }
}
