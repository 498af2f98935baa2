/*
 * Copies a workflow node's stage ID and stage reference between a WorkflowNode object and a JCR
 * node. explode writes both as node properties, and implode reads them back into an instance made
 * by the inherited createObject. Repository errors in either direction are logged at WARNING and
 * swallowed. Each method therefore still returns its node or instance, possibly with only some
 * fields transferred.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.workflow.WorkflowNode;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class WorkflowNodeTransformer extends AbstractTransformer {
	
    /**
     * Every FINEST message is guarded by isLoggable, so its string is built only when that level
     * is enabled.
     */
    private static Logger s_log = WCMLogger.getLogger(WorkflowNodeTransformer.class, 
            "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    public Node explode(Node node, Object obj) {
		
    	// A non-WorkflowNode argument throws ClassCastException here, outside the try, so it
    	// reaches the caller.
    	WorkflowNode instance = (WorkflowNode)obj;
    	
    	try {
    		// Set [stageID]
    		if(s_log.isLoggable(Level.FINEST)) {
    			s_log.finest("Setting 'stageID' = " + instance.getStageID());
    		}
    		// Both writes share one try, so if this write throws, stageRef is never written.
    		node.setProperty("ibmcontentwcm:stageID", instance.getStageID());
    		
    		// Set [stageRef]
        	if(s_log.isLoggable(Level.FINEST)) {
        		s_log.finest("Setting 'stageRef' = " + instance.getStageReference());
        	}
    		// The reference is stored with PATH type; implode reads it back with getString before
    		// converting it to an IdentityReference again.
    		node.setProperty("ibmcontentwcm:stageRef", DataLayerManager.getTransformerUtils().explodeIdentityReference(instance.getStageReference()), PropertyType.PATH);
    	}
    	catch(ItemExistsException e) {
    		if(s_log.isLoggable(Level.WARNING )) {
	    		s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
	    	}
    	}
    	catch(PathNotFoundException e) {
    		if(s_log.isLoggable(Level.WARNING )) {
	    		s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
	    		s_log.log(Level.WARNING, "", e);
	    	}
    	}
    	catch(NoSuchNodeTypeException e) {
    		if(s_log.isLoggable(Level.WARNING )) {
	    		s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
	    		s_log.log(Level.WARNING, "", e);
	    	}
    	}
    	catch(RepositoryException e ){
    		if(s_log.isLoggable(Level.WARNING )) {
	    		s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
	    	}
    	}
		
		// This is the node that was passed in, returned even when a write failed.
		return node;
	}

	/**
	 * The node argument is ignored; the result is the same class for every node.
	 */
	public Class getObjectClass(Node node) {
		return WorkflowNode.class;
	}

	public Object implode(Node node) {
		
    	WorkflowNode instance = null;
    	
    	instance = (WorkflowNode)this.createObject(node);
    	try {
    		// Get [stageID]
        	if(s_log.isLoggable(Level.FINEST)) {
        		s_log.finest("Getting 'stageID'");
        	}
        	// The inner try makes a missing property non-fatal: the stage ID stays unset and
        	// reading still goes on to stageRef.
        	try {
        		Property prop = node.getProperty("ibmcontentwcm:stageID");
            	String stageIDRep = prop.getString();
    			instance.setStageID(stageIDRep);
        	}
        	catch(PathNotFoundException e) {
        		// If stage id not found then do nothing
        	}
    		
    		// Get [stageRef]
        	if(s_log.isLoggable(Level.FINEST)) {
        		s_log.finest("Getting 'stageRef'");
        	}
        	try {
        		Property prop = node.getProperty("ibmcontentwcm:stageRef");
            	String stageRefRep = prop.getString();
    			IdentityReference stageRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(stageRefRep);
    			// A null conversion result leaves the instance's stage reference untouched rather
    			// than setting null.
    			if (stageRef != null)
    				instance.setStageReference(stageRef);
        	}
        	catch(PathNotFoundException e) {
        		// If stage reference not found then do nothing
        	}
    	}
    	catch(PathNotFoundException e) {
    		// This outer handler logs failures other than a missing property and returns the
    		// partly filled instance.
    		if(s_log.isLoggable(Level.WARNING )) {
	    		s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
	    		s_log.log(Level.WARNING, "", e);
	    	}
    	}
    	catch(RepositoryException e ){
    		if(s_log.isLoggable(Level.WARNING )) {
	    		s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
	    	}
    	}
		
		return instance;
	}
}
