package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.ScheduledMoveAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Adds no properties of its own: reading and writing go entirely through
 * ScheduledActionTransformer, and only the reported object class differs.
 */
public class ScheduledMoveActionTransformer extends ScheduledActionTransformer
{
	private static Logger s_log =  WCMLogger.getLogger(ScheduledMoveActionTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");//$NON-NLS-1$
	/**
	 * Transforms from Pluto Library Item into content node
	 * 
	 * @param node - Content node
	 * @param controllable - Scheduled move action to write
	 */
	public void addControllableFields(Node node, Controllable controllable) throws RepositoryException 
	{
		super.addControllableFields(node, controllable);
	}

	/**
	 * Gets the object class supported by this transformer.
	 * 
	 * @return Class - Object class
	 */
	public Class getObjectClass(Node node) {
		// The node is not inspected; the result is always ScheduledMoveAction.
		return ScheduledMoveAction.class;
	}

	/**
	 * Transforms from content node to Pluto Library Item
	 * 
	 * @param node - Content node
	 * @param controllable - Scheduled move action to fill
	 */
	public void implodeControllable(Node node, Controllable controllable) 
	{
		super.implodeControllable(node, controllable);
	}

}
