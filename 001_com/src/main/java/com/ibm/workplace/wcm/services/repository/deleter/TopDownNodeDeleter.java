package com.ibm.workplace.wcm.services.repository.deleter;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.ibm.ffdc.Ffdc;
import com.ibm.ffdc.Manager;
import com.ibm.icm.jcr.Node;
import com.ibm.icm.jcr.nodetype.NodeType;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.task.TaskReporter;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.NodeIterator;
import javax.jcr.ReferentialIntegrityException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.nodetype.ConstraintViolationException;

/**
 * Deletes the node tree and it's subnodes in top down fashion. 
 * 
 * 
 * 
 */
public class TopDownNodeDeleter {

	private static Logger s_log = WCMLogger.getLogger( TopDownNodeDeleter.class );
	private TaskReporter m_reporter = null;
	
	public static final String CLASS_NAME = DeleteLibrary.class.getName();
    
    public TopDownNodeDeleter(TaskReporter reporter) {
    	m_reporter = reporter;
    }

	/**
	 * Deletes the child nodes of the provided node one by one from top to bottom
	 * and reports the provided node unless it is the web folder.
	 * 
	 * @param node
	 * @return false, the provided node itself is not removed here
	 * @throws RepositoryException
	 */
    public boolean deleteSubNodesInBatch(Node node) throws RepositoryException   
    {
    	// Never changed, so this method always returns false. deleteNodeTree therefore reports
    	// false for a node handled here, even when every child was removed.
    	boolean result = false;
    	String uuid = node.getUUID();
    	
        NodeIterator nodeItr = node.getNodes(false, false, false, 
        			DataLayerManager.getTransformerUtils().getMinimumRequiredProperties());
        
        if (s_log.isLoggable( Level.FINEST ))
        {
            s_log.finest( "Deleting child nodes for: " + uuid);
        }
        
        // After the first failed child, every later child is refetched after clearing workspace
        // state, so state left by the failed removal is not reused.
        boolean allChildrenDeleted = true;
        while (nodeItr.hasNext())
        {
        	Node childNode = (Node)nodeItr.nextNode();
        	
        	if(!allChildrenDeleted) {// clears the state and refetches the node
        		childNode = regetNode(childNode);
        	}
        	
        	if (s_log.isLoggable( Level.FINEST ))
            {
                s_log.finest("Going to check to delete child: " + childNode);
            }
        	
        	// Children rejected by shouldDelete are skipped and do not affect allChildrenDeleted.
        	if(shouldDelete(node, childNode)) {
        		if(s_log.isLoggable( Level.FINEST ))
        		{
        			s_log.finest("Going to try to delete child: " + childNode);
        		}
        		// deleteNodeTree calls back into this method for children it cannot remove, so
        		// recursion depth follows tree depth.
        		allChildrenDeleted &= deleteNodeTree(childNode);
        	}
        }
        
        if(!node.getNodeType().getName().equals("ibmcontentwcm:webFolder")) {// the web folder is not reported
        	if(!allChildrenDeleted) {// clears the state and refetches the parent node
        		node = regetNode(node);
        	}
	        // Reported as successful only when every attempted child was removed. The node itself
	        // is still in place here.
	        m_reporter.reportItem(node, allChildrenDeleted);
        }
    	return result;
    }

    /**
     * Attempts to remove a node tree from top to bottom.
     * If the node can not be removed directly, its children are deleted
     * through deleteSubNodesInBatch(Node node).
	 * 
	 * @param node
	 * @return true if the node was removed
	 */
	public boolean deleteNodeTree(Node node)
    {
		boolean deleted = false;
		
		try {
			// Whole-tree removal is tried first. The child-by-child walk runs only when a
			// constraint or referential integrity failure blocks it.
			deleted = deleteNode(node);
	        
	        if(!deleted) {
	        	//node could not be removed, refetch it and delete its children
	            node = regetNode(node);
	        	deleted = deleteSubNodesInBatch(node);
	        }

		} catch (RepositoryException e) {
			// Any other repository error is logged through FFDC, or at FINE when FFDC declines,
			// and the node counts as not deleted.
			Ffdc t = Manager.Ffdc.getFfdc( e, this, CLASS_NAME, "deleteNodeTree()");
			if(t.isLoggable()) {
				t.log( new Object[] { m_reporter, node });
			}
			else if (s_log.isLoggable( Level.FINE ))
			{
				s_log.log( Level.FINE, "Deleting node: " + node.getUUID() + " failed", e);
			}
		}
		
		return deleted;
    }
	
	/**
	 * Under a web component only web component children are deleted,
	 * except the prototype nodes of an authoring template.
	 * 
	 * @param node
	 * @param childNode
	 * @return true if the child node should be deleted
	 */
	private boolean shouldDelete(Node node, Node childNode) {
		boolean result = true;
		
		NodeType parentNt = (NodeType)node.getNodeType();
		
		 if (parentNt.instanceOfNodeType( "ibmcontentwcm:webComponent" ))
		 {
			// Under a web component, a child is deleted only if it is itself a web component and
			// not a prototype or hierarchicalPrototype child of an authoring template. All
			// children of other parents are deleted.
			result = false;
		    NodeType childNt = (NodeType) childNode.getNodeType();

		    if ( childNt.instanceOfNodeType( "ibmcontentwcm:webComponent" ))
			{
		    	if(                                  
		    			(!node.getNodeType().getName().equals( "ibmcontentwcm:authoringTemplate" ) ||  // parent is not auth template
		    			(!childNode.getName().equals( "ibmcontentwcm:prototype" ) &&          //    or child node 
		    			!childNode.getName().equals( "ibmcontentwcm:hierarchicalPrototype" )))          //  is not a prototype node
		    		)
		    	{
		    		result = true;
		    	}
			}
		 }
		return result;
	}

	/**
	 * Clears the render caches for the node and its parent, then removes the node and saves the workspace.
	 * 
	 * @param node javax.jcr.Node with UUID property
	 * @return boolean true if deleted, false if a constraint or the referential integrity prevented it
	 * @throws RepositoryException
	 */
	public boolean deleteNode(javax.jcr.Node node) throws RepositoryException
	{
		boolean result = false;
			
		try{
			IdentityReference nodeRef = DataLayerManager.getTransformerUtils().implodeIdentityReference( node );        	
			IdentityReference parentRef = DataLayerManager.getTransformerUtils().implodeIdentityReference( node.getParent() );
        	
        	// Render caches are cleared before removal, while the node and its parent can still be
        	// turned into identity references.
        	RenderCacheUtil.clearRenderCaches( 5,
        			new Object[]{nodeRef, parentRef} );            	        	
        	
        	Workspace workspace = node.getWorkspace();
        	((com.ibm.icm.jcr.Node)node).remove( ".", true, false, true, true ); 
        	
            // Each removal is saved at once, so earlier deletions stay saved even if a later node
            // fails.
            workspace.save();
            
            result = true;
        }
        catch ( ConstraintViolationException ve )
        {
        	if (s_log.isLoggable( Level.FINE ))
            {
                s_log.fine( "Can't remove node: " + node.getUUID() + " reason:" + ve.getMessage() );
            }
        }  
        catch ( ReferentialIntegrityException re )
        {
        	if (s_log.isLoggable( Level.FINE ))
            {
                s_log.fine( "Can't remove node: " + node.getUUID() + " reason:" + re.getMessage() );
            }
        } 
        return result;
	}
	
	/**
	 * clears the workspace state and refetches the node by its UUID.
	 * 
	 * @param node
	 * @return com.ibm.icm.jcr.Node 
	 * @throws RepositoryException
	 */
    private Node regetNode(Node node) throws RepositoryException {
    	String uuid = node.getUUID();
    	com.ibm.icm.jcr.Workspace workspace = (com.ibm.icm.jcr.Workspace)node.getWorkspace();
    	// State is cleared for the whole workspace, then the node is read again by its UUID.
    	workspace.clearState();
    	return (Node)workspace.getNodeByUuid( uuid );
	}
}
