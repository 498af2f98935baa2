package com.ibm.workplace.wcm.domain.transformers.generic;

import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.SecurityControlTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * This transformer implodes a node into its UUID.
 */
public class UUIDTransformer implements ObjectTransformer<String>
{
	/** logger */
	private static Logger s_log = WCMLogger.getLogger(SecurityControlTransformer.class);
	
	///////////////////////////////////////////////////////////////////////////
	//// implementation for com.ibm.workplace.wcm.domain.transformers.Transformer
	
	/**
	 * This method is not implemented in this implementation.
	 */
	public Node explode(Node existingNode, String newObject) 
	{
		// Nodes cannot be rebuilt from a UUID here, so any caller of explode gets this exception.
		throw new UnsupportedOperationException();
	}

	/**
	 * Implode the node into its UUID.
	 * @param node the node to implode
	 * @return the UUID of the node as a string
	 */
	public String implode(Node node) 
	{
		// The guard means the message is built only when FINER is on. In that case getUUID is
		// called twice.
		if (s_log.isLoggable(Level.FINER))
			s_log.log(Level.FINER, "implode(): returning the node id: " + node.getUUID());
		return node.getUUID();
	}
	
}
