/*
 * Turns JCR nodes into Controllable objects for query results, while explode always throws.
 * implode records the node's workspace, path and UUID in AbsPathCache, then hands the node to the
 * data layer's transformNode and casts the result to Controllable. getQueryResultListener builds a
 * ControllableQueryResultListener on its first call and returns that same instance afterwards.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.QueryResultObjectTransformer;
import com.ibm.workplace.wcm.services.query.ControllableQueryResultListener;
import com.ibm.workplace.wcm.services.query.WCMQueryResultListener;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * The implosion is delegated to the transformer utilities' transformNode method.
 * Explosion is not supported.
 */
public class ControllableTransformer implements QueryResultObjectTransformer<Controllable>
{
	
	private static final Logger s_logger = WCMLogger.getLogger(ControllableTransformer.class);

	/**
	 * This is created lazily. After the first call the workspace argument is ignored, because the
	 * listener built with the first workspace is returned.
	 */
	private WCMQueryResultListener<String, Controllable> m_queryResultListener;

	@Override
	public Node explode(Node node, Controllable controllable) 
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Controllable implode(Node node) 
	{
		// Prepopulate the Absolute Path cache
		AbsPathCache.put(node.getWorkspace(), node.getPath(), node.getUUID());
		// The guard skips building the log string unless FINEST is enabled.
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "AbsPath Cache putting in ID = " + node + ", path = " + node.getPath());				
		}
		return (Controllable)DataLayerManager.getTransformerUtils().transformNode(node,true);		
	}
	
	@Override
	public WCMQueryResultListener<String, Controllable> getQueryResultListener(Workspace workspace)
	{
		if(m_queryResultListener==null)
		{
			m_queryResultListener = new ControllableQueryResultListener(workspace);
		}
		return m_queryResultListener;
	}

}
