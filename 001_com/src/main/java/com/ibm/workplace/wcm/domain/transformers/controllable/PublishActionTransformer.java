package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.PublishAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * PublishActionTransformer transforms the "PublishAction" scheduled action component.&nbsp; 
 */
public class PublishActionTransformer extends ScheduledActionTransformer
{
	/** Logging object */
	private static Logger s_log = WCMLogger.getLogger(PublishActionTransformer.class,
			"com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * Adds controllable type specific values
	 * 
	 * @param p_node
	 *            <code>Node</code> object to be updated
	 * @param p_obj
	 *            <code>PublishAction</code> object just committed to Pluto
	 * @throws javax.jcr.RepositoryException
	 *             if something goes wrong
	 */
	@Override
	public void addControllableFields(final Node p_node, final Controllable p_obj)
			throws RepositoryException
	{
		// Allow super classes to add their properties
		super.addControllableFields(p_node, p_obj);
	
		// The cast throws ClassCastException if p_obj is not a PublishAction. No properties beyond
		// those the superclass writes are added here.
		PublishAction l_item = (PublishAction) p_obj;
	}

	/**
	 * Returns the exact <code>PublishAction</code> class
	 */
	@Override
	public Class getObjectClass(final Node p_node)
	{
		// Always returns PublishAction, whatever the node holds.
		return PublishAction.class;
	}

	/**
	 * Populates the controllable object with this class's attributes
	 * 
	 * @param p_node
	 *            the <code>Node</code> containing the data
	 * @param p_obj
	 *            the <code>PublishAction</code> to be populated
	 */
	@Override
	public void implodeControllable(final Node p_node, final Controllable p_obj)
	{
		// Allow super classes to set their properties
		super.implodeControllable(p_node, p_obj);

		// The cast throws ClassCastException for any other Controllable. Only the superclass
		// populates fields.
		PublishAction l_item = (PublishAction) p_obj;
	}
}
