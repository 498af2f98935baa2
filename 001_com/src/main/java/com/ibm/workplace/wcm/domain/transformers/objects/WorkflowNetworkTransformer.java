package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.workflow.WorkflowNetwork;
import com.selmevio.pluto.workflow.WorkflowNode;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Object transformer for the <code>WorkflowNetwork</code> content type.
 */
public class WorkflowNetworkTransformer extends AbstractTransformer
{
	/** Logger for this transformer. */
    private static Logger s_log = WCMLogger.getLogger(WorkflowNetworkTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers"); //$NON-NLS-1$

	/**
	 * Explode
	 * 
	 * Explodes an <code>WorkflowNetwork</code> object into a JCR node representation.
	 */
	public Node explode(Node node, Object object)
	{
        // The network is stored as a tree rooted at the start node. The start node goes in the
        // ibmcontentwcm:workflowNodes child, and each destination is nested as an
        // ibmcontentwcm:destinationNodes child of its source. Nodes not reachable from the start
        // node are not written.
        WorkflowNetwork network = (WorkflowNetwork)object;

        try {
	        // Write external representation
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Setting 'startID' = " + network.getStartID()); //$NON-NLS-1$
	        }
            // Written even when there is no start node, so startID is kept alongside an empty
            // network.
            node.setProperty("ibmcontentwcm:startID", network.getStartID()); //$NON-NLS-1$

	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Setting 'workflowNodes' = " + network.getNodes()); //$NON-NLS-1$
	        }
            // With no start node nothing below is written, and an existing workflowNodes child is
            // left as it is.
            WorkflowNode startNode = network.getStartNode();
            if (startNode != null) {
                Node workflowNodes = null;
                // An existing workflowNodes child is reused instead of adding a second one under
                // the same name.
                if (node.hasNode("ibmcontentwcm:workflowNodes")) { //$NON-NLS-1$
                    workflowNodes = node.getNode("ibmcontentwcm:workflowNodes"); //$NON-NLS-1$
                    // Destinations from an earlier save are removed before the current ones are written.
                    while (workflowNodes.hasNode("ibmcontentwcm:destinationNodes")) { //$NON-NLS-1$
                        workflowNodes.remove("ibmcontentwcm:destinationNodes"); //$NON-NLS-1$
                    }
                } else {
                    workflowNodes = ((com.ibm.icm.jcr.Node)node).addNode("ibmcontentwcm:workflowNodes", DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(WorkflowNode.class), true, true); //$NON-NLS-1$
                }
                
                // Explode the start node
                TransformerFactory.getTransformer(WorkflowNode.class).explode(workflowNodes, startNode);
                // Explode the destinations into the start node
                explodeDestinations(workflowNodes, startNode);
            }

        } catch (ItemExistsException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        }
        
		return node;
	}

	/**
	 * Get Object Class
	 * 
	 * Fetch the class of object that is represented by this node.
	 */
	public Class getObjectClass(Node node)
	{
		return WorkflowNetwork.class;
	}

	/**
	 * Implode
	 * 
	 * Implodes an <code>WorkflowNetwork</code> object from a JCR node representation.
	 */
	public Object implode(Node node)
	{
        WorkflowNetwork network = null;
        
		try {
            // Fields missing from the node are left as this newly created instance has them.
            network = (WorkflowNetwork)createObject(node);
            
	        // Read the external representation
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Getting 'startID'"); //$NON-NLS-1$
	        }
            // A missing startID is ignored, and the network keeps the ID it was created with.
            try {
            	network.setStartID(node.getProperty("ibmcontentwcm:startID").getString()); //$NON-NLS-1$
            } catch (PathNotFoundException e) {
            }

	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Getting 'workflowNodes'"); //$NON-NLS-1$
	        }
            Node workflowNodes = null;
            // Without a workflowNodes child, or with no transformer for its class, the network is
            // returned with no nodes.
            try {
                workflowNodes = node.getNode("ibmcontentwcm:workflowNodes"); //$NON-NLS-1$

                // Implode the workflow nodes
                Class clazz = DataLayerManager.getTransformerUtils().getWCMClassForNode(workflowNodes);
                // The start node is added to the network before its destinations are walked.
                if (TransformerFactory.hasTransformer(clazz)) {
                    WorkflowNode source = (WorkflowNode)TransformerFactory.getTransformer(clazz).implode(workflowNodes);
                    // Add as a node
                    network.addNode(source);
                    // Implode the destinations
                    implodeDestinations(network, source, workflowNodes);
                }
            } catch (PathNotFoundException e) {
            }

        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        }
        
		return network;
	}

	/**
	 * Explode the destinations.
	 * @param node The network representation to add the destinations to
	 * @param source The source object
	 * @return The workflow network representation node (with the destinations)
	 */
	private Node explodeDestinations(Node node, WorkflowNode source)
	{
		// A repository failure stops only the remaining destinations of this source. The caller's
		// loop goes on with its next destination.
		try {
            // Set the destination nodes
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Setting 'destinationNodes' = {0}", source.getDestinations()); //$NON-NLS-1$
            }
            // Recursion follows every destination. A node reachable by two paths is written once
            // per path, and a cycle reachable from the start node recurses without end. The
            // nesting depth equals the longest path.
            Iterator it = source.getDestinations().iterator();
            Node destNode = null;
            ObjectTransformer workflowNodeTransformer = TransformerFactory.getTransformer(WorkflowNode.class);
            // Each destination gets a new same-named child. Existing destinationNodes children are
            // neither looked up nor removed.
            while (it.hasNext()) {
                WorkflowNode destination = (WorkflowNode)it.next();
                // Explode as a new node to this
                destNode = ((com.ibm.icm.jcr.Node)node).addNode("ibmcontentwcm:destinationNodes", DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(WorkflowNode.class), true, true); //$NON-NLS-1$
                workflowNodeTransformer.explode(destNode, destination);
                // Explode the destinations beneath this child
                explodeDestinations(destNode, destination);
            }
            
        } catch (ItemExistsException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        }

        return node;
	}

	/**
	 * Implode the destinations of a source.
	 * @param network The network the imploded destinations are added to
	 * @param source The resulting workflow source
	 * @param node The JCR node representation of the destinations
	 */
	private void implodeDestinations(WorkflowNetwork network, WorkflowNode source, Node node)
	{
        // Read the external representation
        if (s_log.isLoggable(Level.FINEST)) {
        	s_log.finest("Getting 'destinationNodes'"); //$NON-NLS-1$
        }

		// A failure ends the scan of this level only. The caller's loop carries on with its next
		// destination.
		try {
            WorkflowNode destination;
            NodeIterator destNodes = null;
            Node destNode = null;
            // Transport nodes list their own children. Repository nodes go through the workspace
            // lookup, whose result is looked up by this node. A null result means no destinations.
            if (node instanceof TransportNode) {
            	destNodes = ((TransportNode)node).getNodes("ibmcontentwcm:destinationNodes"); //$NON-NLS-1$
                
            } else {
                destNodes = (NodeIterator)((Workspace)node.getWorkspace()).getChildNodes(new Node[] { node }, "ibmcontentwcm:destinationNodes").get(node); //$NON-NLS-1$
            }
            
            if (destNodes != null) {
                Class clazz = null;
                while (destNodes.hasNext()) {
                    destNode = destNodes.nextNode();
                    clazz = DataLayerManager.getTransformerUtils().getWCMClassForNode(destNode);
                    // Children with no registered transformer are skipped, together with
                    // everything nested beneath them.
                    if (TransformerFactory.hasTransformer(clazz)) {
                        // Links are set both ways: the source lists the destination and the
                        // destination lists the source. Each destination is added to the network
                        // before its own destinations are read.
                        destination = (WorkflowNode)TransformerFactory.getTransformer(clazz).implode(destNode);
                        // Set the as a destination
                        source.addDestination(destination);
                        // Set the current source as the source of the destination
                        destination.addSource(source);
                        // Add the destinations to the network
                        network.addNode(destination);
                        
                        // The stored tree is finite, so this recursion ends, and its depth matches
                        // the stored nesting.
                        implodeDestinations(network, destination, destNode);
                    }
                }
            }
        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        }
	}
}
