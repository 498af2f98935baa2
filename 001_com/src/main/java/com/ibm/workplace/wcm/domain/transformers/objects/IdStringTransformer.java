/*
 * Turns a node into its UUID string for query results; writing back is unsupported. Each instance
 * makes one listener on first request and hands that same listener out after that, whatever
 * workspace is passed. The listener retrieves nothing and returns each key as its own set-aside
 * object.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.ibm.workplace.wcm.domain.transformers.QueryResultObjectTransformer;
import com.ibm.workplace.wcm.services.query.WCMQueryResultListener;

import java.io.Serializable;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * Transformer that implodes a node to its UUID string.
 */
public class IdStringTransformer implements
		QueryResultObjectTransformer<String>
{
	/**
	 * Created lazily by getQueryResultListener and shared by all later calls on this transformer.
	 */
	private WCMQueryResultListener<String, String> m_queryResultListener;

	public IdStringTransformer()
	{
		super();
	}

	@Override
	public String implode(Node node)
	{
		return node.getUUID();
	}

	@Override
	public Node explode(Node parentNode, String object)
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public WCMQueryResultListener<String, String> getQueryResultListener(Workspace workspace)
	{
		if (m_queryResultListener == null)
		{
			m_queryResultListener = new IdStringQueryResultListener();
		}
		return m_queryResultListener;
	}

	public class IdStringQueryResultListener implements WCMQueryResultListener<String, String>, Serializable
	{
		
	    /**
	     * Always answers false, whatever key and result are given.
	     */
	    public boolean retrieveResult(String keyObj, String resultObj)
		{		
			return false;
		}
		
		@Override
		public String getSetAsideObject(String key)
		{
			// The key is the result, so it is returned as it is.
			return key;
		}
		
		@Override
		public void clear()
		{
		}

	}}
