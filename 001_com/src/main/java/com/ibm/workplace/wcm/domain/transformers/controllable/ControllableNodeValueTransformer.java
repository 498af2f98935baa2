/*
 * Builds a ControllableNodeValue summary from a JCR node, while explode always throws. implode
 * asks the registered IdentityControl transformer for the node's identity, reads the node's
 * jcr:lastModified date, takes the workflow status from WorkflowControlTransformer, and takes the
 * site path from the item path utility. A value is built only when an identity is obtained;
 * otherwise null is returned.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityControl;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.WorkflowControlTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;

/**
 * A transformer class that implodes a controllable node into an instance of
 * com.selmevio.tree.ControllableNodeValue.
 *
 */
public class ControllableNodeValueTransformer implements ObjectTransformer
{
	private static Logger s_log = WCMLogger.getLogger(ControllableNodeValueTransformer.class);

	/* 
	 * @see com.ibm.workplace.wcm.domain.transformers.ObjectTransformer#explode(javax.jcr.Node, java.lang.Object)
	 */
	@Override
	public Node explode(Node node, Object object) 
	{
		throw new UnsupportedOperationException();
	}

	/* 
	 * @see com.ibm.workplace.wcm.domain.transformers.ObjectTransformer#implode(javax.jcr.Node)
	 */
	@Override
	public Object implode(Node node) 
	{
		ControllableNodeValue controllableNodeValue = null;
		// With no IdentityControl transformer registered, nothing is read and the method returns
		// null.
		if(TransformerFactory.hasTransformer(IdentityControl.class))
		{
			IdentityControl ic = TransformerFactory.getTransformer(IdentityControl.class).implode(node);
			Date d = null;
			try
			{
				// A missing property leaves d null without logging. Any other repository error is
				// logged at SEVERE and also leaves d null, so the value may be built without a
				// date.
				d = node.getProperty("jcr:lastModified").getDate().getTime();
			}
			catch(PathNotFoundException pnfe)
			{
				// The last modified date property may be missing.  Safe to ignore.
			}
			catch(RepositoryException re)
			{
				s_log.log(Level.SEVERE, 
					ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "TRANS_CANT_READ_FIELD_1", new Object[] {re.getMessage()}), 
					re);
			}
			if(ic != null)
			{
				// The flag is true only when the status read from the node equals 0.
				boolean statusIsZero = WorkflowControlTransformer.getWorkflowStatus(node) == 0;				
				controllableNodeValue = new ControllableNodeValue(ic, d, statusIsZero);	
				controllableNodeValue.setSitePath(ServiceLayerManager.getItemPathUtil().getItemPath(node).toString());
			}			
		}
		return controllableNodeValue;
	}

}
