package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.workflow.actions.ActionTracker;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.actions.WorkflowActionUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.Value;

/**
 *  Transformer for the Object ActionTracker.
 */
public class ActionTrackerTransformer implements ObjectTransformer
{
	
	/**
	 * Singleton instance.
	 */
	private static final ActionTrackerTransformer s_instance = new ActionTrackerTransformer();
	
	/**
     * Get the logger for the class.
     */
    private static final Logger s_log = WCMLogger.getLogger(ActionTrackerTransformer.class);

    private static final String NODENAME_WORKFLOW_ACTIONS = "ibmcontentwcm:workflowActions";
    private static final String PROPERTY_TASK_NAME = "ibmcontentwcm:taskName";
    private static final String PROPERTY_ACTION = "ibmcontentwcm:action";
    private static final String PROPERTY_STATUS = "ibmcontentwcm:status";
    private static final String PROPERTY_INFO_MESSAGE = "ibmcontentwcm:infoMessage";

	//////////////////////////////////////////////////////////////////////////
	// implementation for Transformer interface
	
	/**
	 * Transform the object passed in into the passed in node.
	 * 
	 * @param node node to transform the object into
	 * @param object ActionTracker object to transform into the passed in node
	 */
	public Node explode(Node node, Object object)
	{
        ActionTracker tracker = (ActionTracker)object;
        
		try
		{
            // Instantiate values to be used in explode() method.
            Node actionNode = null;
            
            // if tracker has actions in the queued actions map or the 
            // completed actions list, process them, adding the corresponding
            // nodes to the existing ActionTracker node
            NodeIterator children = null;
            // Transport nodes are read with getNodes. Other nodes go through the workspace's
            // getChildNodes, which returns a map keyed by the parent node. The iterator may be
            // null, which the loops below allow.
            if (node instanceof TransportNode)
            {
                children = ((TransportNode)node).getNodes(NODENAME_WORKFLOW_ACTIONS);
            }
            else
            {
                final Map pmap = ((Workspace)node.getWorkspace()).getChildNodes(new Node[]{node}, NODENAME_WORKFLOW_ACTIONS);
                children = (NodeIterator)pmap.get(node);
            }
            // now convert the iterator to a list so that existing nodes can
            // be taken from it for reuse
            List<Node> childrenList = new ArrayList<Node>();
            // Copying to a list lets existing children be taken from the front for reuse. It also
            // leaves the unused ones behind after both passes.
            while (children != null && children.hasNext())
                childrenList.add((Node)children.next());
            
            Iterator iterator = null;
            Map<String, Object> element = null;

            // Process queued actions.
            iterator = tracker.iterator();
			// Queued actions take the first children and previously completed actions take the
			// next ones. Example: with 2 existing children, 1 queued and 3 completed actions, the
			// queued one and the first completed one reuse the children, and 2 new nodes are
			// added.
			while (iterator != null && iterator.hasNext())
			{
                element = (Map<String, Object>)iterator.next();

				// The idea here is to reuse any existing child node from the 
                // previous set explosion.
                // If there is a node available in the list, then we simply
                // add the new information into it (old information will get
                // overwritten) - otherwise, we create a new node.
                if (childrenList.size() > 0)
                    actionNode = childrenList.remove(0);
                else
                {
                    // Every action node gets the name NODENAME_WORKFLOW_ACTIONS, which is how both
                    // explode and implode find them.
                    actionNode =
                        ((com.ibm.icm.jcr.Node)node).addNode(NODENAME_WORKFLOW_ACTIONS, 
                            DataLayerManager.getTransformerUtils().getNodetypeForWCMClass("ActionTracker"), 
                            true, true);
                }
                
                this.updateActionNode(actionNode, element);
            }
            
            iterator = tracker.previouslyCompletedActionIterator();
			while (iterator != null && iterator.hasNext())
			{
                element = (Map)iterator.next();
                
				// The idea here is to reuse any existing child node from the 
                // previous set explosion.
                // If there is a node available in the list, then we simply
                // add the new information into it (old information will get
                // overwritten) - otherwise, we create a new node.
                if (childrenList.size() > 0)
                    actionNode = childrenList.remove(0);
                else
                {
                    actionNode =
                        ((com.ibm.icm.jcr.Node)node).addNode(NODENAME_WORKFLOW_ACTIONS, 
                            DataLayerManager.getTransformerUtils().getNodetypeForWCMClass("ActionTracker"), 
                            true, true);
                }
                
                this.updatePreviouslyCompletedActionNode(actionNode, element);
            }

            // if the actionMap shrank, throw away some of the children nodes
            for (int i = 0; i < childrenList.size(); i++)
            {
				// In here we ensure that the user has the required permission,
				// if so, then allow deletion.
				boolean isDeleteable = false;
				// Children left over after both passes are removed only if hasPermission(..., 3)
				// on the parent passes. Otherwise they stay, marked with status -1 and no action.
				Node deleteChild = childrenList.get(i);
				try{
					PACService pacService = WCMServiceManager.getService(PACService.class);
					isDeleteable = pacService.hasPermission(node.getUUID(), 
													node.getWorkspace().getTicket(), 
													3);
				}catch(RepositoryException re)
				{
					// A failed permission check is logged and leaves isDeleteable false, so the
					// child is marked rather than removed.
					if (s_log.isLoggable(Level.FINE))
	                    s_log.log(Level.FINE, "Error occured trying to delete child node - " + deleteChild.getPath() + ". Node will be set to ignore.", re);
				}
				// If the user is able to delete the node, remove it, otherwise set to ignore.
				if(isDeleteable)
					node.remove(deleteChild.getName());
				else
				{
					// With status -1 and no action, implode reads this child back as a previously
					// completed entry with no identity.
					deleteChild.setProperty(PROPERTY_STATUS, -1L);
					deleteChild.setProperty(PROPERTY_ACTION, (String)null, 8);
				}
            }
        }
		catch (javax.jcr.RepositoryException e)
		{
			// A repository failure anywhere stops explode and is logged at SEVERE. Children
			// already written stay as they are.
			Object[] inserts = new Object[]{e.getMessage()};
			s_log.log(Level.SEVERE, 
					ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", 
					"TRANS_CANT_READ_FIELD_1", inserts), e);
		}
		
		return node;
	}
	
	
	/**
	 * Builds an ActionTracker from the workflow action child nodes of the node.
	 * 
	 * @param node node to implode
	 * @return the imploded ActionTracker
	 */
	public Object implode(Node node)
	{
		ActionTracker tracker = new ActionTracker();
		
		try
		{
            NodeIterator actionNodeIterator = null;
            Node actionNode = null;
            Property taskNameProperty = null;
            Property actionProperty = null;
            Property statusProperty = null;
            Property infoMessageProperty = null;
            Map<String, Object> element = null;
            long status = -1L;
            
            // Children are fetched the same way as in explode.
            if (node instanceof TransportNode)
            {
                actionNodeIterator = node.getNodes(NODENAME_WORKFLOW_ACTIONS);
            }
            else
            {
                Map pmap = ((Workspace)node.getWorkspace()).getChildNodes(new Node[]{node}, NODENAME_WORKFLOW_ACTIONS);
                actionNodeIterator = (NodeIterator)pmap.get(node);
            }
            
            // step through the workflow action child nodes
            String taskName = null;
            boolean taskIsNotComplete = false;
            String actionNameString = null;
            IdentityReference actionIdentityReference = null;
            String infoString = null; 
            while (actionNodeIterator != null && actionNodeIterator.hasNext())
            {
                taskNameProperty = null;
                actionProperty = null;
                statusProperty = null;
                infoMessageProperty = null;
                
                actionNode = actionNodeIterator.nextNode();
                if (actionNode.hasProperty(PROPERTY_TASK_NAME))
                    taskNameProperty = actionNode.getProperty(PROPERTY_TASK_NAME);
                if (actionNode.hasProperty(PROPERTY_ACTION))
                    actionProperty = actionNode.getProperty(PROPERTY_ACTION);
                if (actionNode.hasProperty(PROPERTY_STATUS))
                    statusProperty = actionNode.getProperty(PROPERTY_STATUS);
                if (actionNode.hasProperty(PROPERTY_INFO_MESSAGE))
                    infoMessageProperty = actionNode.getProperty(PROPERTY_INFO_MESSAGE);
                
                // status 3 marks a completed action
                taskIsNotComplete = ((actionProperty != null && actionProperty.hasValue()) 
                        && (statusProperty == null || (! statusProperty.hasValue()) 
                                || ((int)statusProperty.getLong()) != 3));
                
                
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("setTrackerActionElementMap is note copleted: " + taskIsNotComplete);
                
                actionNameString = null;
                // A missing task name becomes an empty string and a missing status becomes -1.
                taskName = (taskNameProperty==null || taskNameProperty.getString() == null) ? "" : taskNameProperty.getString();
                
                status = statusProperty==null ? -1 : statusProperty.getLong();
                infoString = infoMessageProperty==null ? "" : infoMessageProperty.getString();
                
                element = new HashMap<String, Object>(4);
                element.put("TaskName",      taskName);
                // The status is narrowed from long to int. updateActionNode and
                // updatePreviouslyCompletedActionNode cast "Status" to Integer, and these keys
                // must match what they read.
                element.put("Status",        new Integer((int)status));
                element.put("Info",          infoString);
                actionIdentityReference = null;
                if(taskIsNotComplete)  // this is an action which is live and needs to be set
                {
                    // Live actions are keyed by their IdentityReference in the tracker's action
                    // map.
                    actionIdentityReference = new IdentityReference(actionProperty.getString(), WorkflowAction.class);
                    element.put("IdentityReference",          actionIdentityReference);
                    tracker.getActionMap().put(actionIdentityReference, element);
                }
                else    // this is an action which has been completed or has the
                        // default value of (non-)completion (there was never a action identity)
                        // so place this in the previously completed queue along with the
                        // others that have been completed
                {
                	String identityValue = null;
                    // A completed entry keeps an identity only if the trimmed action value is
                    // non-empty. A blank value is treated like no action.
                    if(! taskIsNotComplete && actionProperty!=null && actionProperty.hasValue() &&
                        ((identityValue = actionProperty.getString())!=null) &&
                        ((identityValue = identityValue.trim()).length()>0)) // then its a real identity
                    {
                        actionIdentityReference = new IdentityReference(identityValue, WorkflowAction.class);
                        element.put("IdentityReference",  actionIdentityReference);
                        // Use the display name of the action as the task name.

						if (node instanceof TransportNode)
                        {
                        	// For transport nodes the display name is not looked up, and
                        	// IdentityUtil.UNKNOWN is used as the task name.
                        	actionNameString = IdentityUtil.UNKNOWN;
                        }
                        else
                        {
                        	// The stored task name is replaced by the action's display name in the
                        	// default locale.
                        	actionNameString = WorkflowActionUtils.getActionName(actionIdentityReference, Locale.getDefault());
                        }
                        
                        
                        element.put("TaskName", actionNameString);
                        tracker.addPreviouslyCompletedAction(element);
                    }
                    else
                    {
                        tracker.addPreviouslyCompletedAction(element);
                    }
                }
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("setTrackerActionElementMap element: " + element);
            }
	    }
		catch (javax.jcr.RepositoryException e)
		{
			// Reading stops at the first repository failure. The tracker returned holds the
			// actions read up to that point.
			Object[] inserts = new Object[]{e.getMessage()};
			s_log.log(Level.SEVERE, 
					ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", 
					"TRANS_CANT_READ_FIELD_1", inserts), e);
		}
		
		return tracker;
	}
	
    /**
     * The map must hold "Status" as an Integer and "TaskName" and "Info" as strings.
     * "IdentityReference" may be absent.
     */
    private void updateActionNode(Node actionNode, Map<String, Object> tracker)
        throws javax.jcr.RepositoryException
    {
        long status = ((Integer)tracker.get("Status")).longValue();
        String taskName = (String)tracker.get("TaskName");
        IdentityReference action = (IdentityReference)tracker.get("IdentityReference");
        String infoMessage = (String)tracker.get("Info");
        
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("updateActionNode working with element: " + tracker);
        
        // If the action is completed (status 3), store the display name of
        // the action as the task name and clear the action reference.
        if (status == 3L)
        {
            // The passed map is changed too, so the in-memory tracker matches what is stored. With
            // status 3 and no action, neither task name nor action is written, so a reused node
            // keeps its earlier values for both.
            if (action != null)
            {
                String actionName = WorkflowActionUtils.getActionName(action, Locale.getDefault());
                actionNode.setProperty("ibmcontentwcm:taskName", actionName);
                // Setting a null value removes the property. The hasProperty check leaves an
                // absent property untouched.
                if (actionNode.hasProperty("ibmcontentwcm:action"))
                    actionNode.setProperty("ibmcontentwcm:action", (Value)null);
                
                tracker.remove("IdentityReference");
                tracker.put("TaskName", actionName);
            }
        }
        else
        {
            actionNode.setProperty("ibmcontentwcm:taskName", taskName);
            // Type code 8 is the same one used when marking leftover children.
            actionNode.setProperty("ibmcontentwcm:action", DataLayerManager.getTransformerUtils().explodeIdentityReference(action), 8);
        }
        actionNode.setProperty("ibmcontentwcm:status",    status);
        actionNode.setProperty("ibmcontentwcm:infoMessage", infoMessage);
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Setting 'icm:isdoc'");
        actionNode.setProperty("icm:isdoc", false);
    }
    
    /**
     * Previously completed entries never keep an action reference. implode therefore puts them
     * back on the previously completed list on the next read.
     */
    private void updatePreviouslyCompletedActionNode(Node actionNode, Map<String, Object> tracker)
        throws javax.jcr.RepositoryException
    {
        long status = ((Integer)tracker.get("Status")).longValue();
        String taskName = (String)tracker.get("TaskName");
        String infoMessage = (String)tracker.get("Info");
        
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("updatePreviouslyColetedActionNode working with element: " + tracker);
        
        if (actionNode.hasProperty("ibmcontentwcm:action"))
            actionNode.setProperty("ibmcontentwcm:action", (Value)null);
        actionNode.setProperty("ibmcontentwcm:taskName",        taskName);
        actionNode.setProperty("ibmcontentwcm:status",      status);
        actionNode.setProperty("ibmcontentwcm:infoMessage", infoMessage);
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Setting 'icm:isdoc'");
        actionNode.setProperty("icm:isdoc", false);
        
    }
    
	/**
	 * Return the singleton instance of the ActionTrackerTransformer.
	 * 
	 * @return the instance of the ActionTrackerTransformer
	 */
	public static ActionTrackerTransformer getInstance()
	{
		// The transformer holds no per-call state, so one shared instance serves all callers.
		return s_instance;
	}
	
}
