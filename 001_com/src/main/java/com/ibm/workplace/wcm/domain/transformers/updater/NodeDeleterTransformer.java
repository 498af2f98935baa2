package com.ibm.workplace.wcm.domain.transformers.updater;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.QueryResultObjectTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.query.WCMQueryResultListener;
import com.ibm.workplace.wcm.services.task.TaskReporter;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Transformer that deletes the nodes returned by a query from the repository.
 */
public class NodeDeleterTransformer implements QueryResultObjectTransformer
{
	private static Logger s_log = WCMLogger.getLogger(NodeDeleterTransformer.class);

	/**
	 * Shared with the inner listener, which counts and reports each result through it.
	 */
	final TaskReporter m_reporter;
	private NodeDeleteQueryResultListener m_queryResultListener;
	/**
	 * Set to false if any node failed to be deleted.
	 */
	private boolean m_success = true;

	public NodeDeleterTransformer(TaskReporter reporter)
	{
		m_reporter = reporter;
	}

	/**
	 * @throws UnsupportedOperationException every time because this transformer only implodes.
	 */
	public Node explode(Node node, Object object)
	{
		throw new UnsupportedOperationException("The property updater transformer can only implode, not explode");
	}

	/**
	 * Deleting is handled by the {@link NodeDeleteQueryResultListener}, so the node is not
	 * deserialized here.
	 * 
	 * @return the node passed in as an argument
	 */
	public Object implode(Node node)
	{
		if(s_log.isLoggable(Level.FINE))
		{
			s_log.log(Level.FINE, "implode in nodeDeleterTransformer called. This should be handled in query result listener. Node: "+node);
		}
		return node;
	}

	/**
	 * @return false if any node failed to be deleted
	 */
	public boolean getSuccess()
	{
		return m_success;
	}

	/**
	 * Creates the listener on first call and reuses it afterwards, so a workspace passed on a
	 * later call is ignored. The workspace must be a com.ibm.icm.jcr.Workspace or the cast fails.
	 */
	public WCMQueryResultListener getQueryResultListener(Workspace ws)
	{
		if (m_queryResultListener == null)
		{
			m_queryResultListener =
				new NodeDeleteQueryResultListener((com.ibm.icm.jcr.Workspace) ws);
		}
		return m_queryResultListener;
	}

	/**
	 * Query result listener that does not deserialize the result nodes, it deletes them instead.
	 */
	public class NodeDeleteQueryResultListener implements
			WCMQueryResultListener<String, Object>, Serializable
	{
		// the workspace the nodes are deleted from
		private com.ibm.icm.jcr.Workspace m_workspace;

		/**
		 * @param ws the workspace the nodes are deleted from
		 */
		public NodeDeleteQueryResultListener(com.ibm.icm.jcr.Workspace ws)
		{
			m_workspace = ws;
		}


		public Object getSetAsideObject(String object)
		{
			return (object);
		}


		/**
		 * Every result counts toward the total before the lookup, so nodes that are missing or
		 * fail to load are still counted.
		 */
		public boolean retrieveResult(String uuid, String token)
		{
 			final String prefix = "retrieveResult "; //$NON-NLS-1$
 
			m_reporter.incrementTotalItemCount();

			Node nodeToDelete = null;
			// A node that cannot be loaded is skipped: m_success stays true and the node is not
			// reported.
			try
			{
				nodeToDelete =
					m_workspace.getNodeByUuid(uuid, true, DataLayerManager.getTransformerUtils()
							.getMinimumRequiredProperties());
			}
			catch (ItemNotFoundException e) 
			{
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, "Node could not be found for deleting, it may have been deleted " +
							"already by a parent delete (e.g. for siteareas). Do not fail delete, and do not " +
							"report this node.");
				}
			}
			catch(RepositoryException e)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "Node could not be found for deleting, do not fail delete, " +
							"and do not report this node.", e);
				}
			}

			if (nodeToDelete != null) 
			{
				try
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.log(Level.FINEST, prefix + "removing node: " + nodeToDelete);
					}

					// Both identities are taken while the node still exists. The render caches of
					// the node and its parent are cleared before the removal.
					IdentityReference identity = DataLayerManager.getTransformerUtils().implodeIdentityReference(nodeToDelete);
					IdentityReference parentIdentity = DataLayerManager.getTransformerUtils().implodeIdentityReference(nodeToDelete.getParent());
					RenderCacheUtil.clearRenderCaches(5, new Object[] { identity, parentIdentity });

					((com.ibm.icm.jcr.Node)nodeToDelete).remove(".", true, true, true, true);
				}
				catch(RepositoryException e)
				{
					s_log.log(Level.WARNING, prefix + "failed to delete: " + nodeToDelete);
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(Level.FINER, prefix, e);
					}

					// if we have failed to delete then do not report that there was success
					m_success = false;

					// we were unable to delete the node, was this because it has children?
					boolean hasNodes = false;
					// The workspace is reloaded before the node is read again, and the reloaded
					// one replaces m_workspace for all later results. Only a node found again this
					// way is reported, with whether it has children.
					try
					{
						m_workspace = (com.ibm.icm.jcr.Workspace)ServiceLayerManager.getWorkspaceManager().
						                     reloadWorkspace(m_workspace);

						nodeToDelete = m_workspace.getNodeByUuid(uuid);
						hasNodes = nodeToDelete.hasNodes();

						m_reporter.reportItem(nodeToDelete, hasNodes);
					}
					catch (RepositoryException repos)
					{
						if (s_log.isLoggable(Level.FINE))
						{
							s_log.log(Level.FINE, "There is a problem determining whether the " +
									"failed node to delete has children.", repos);
						}
					}
					
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "", e);
					}
				}
			}
			else
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "could not find node: " + uuid);
				}
			}

			// a failed delete does not stop the task; m_success records that there was a failure
			return false;
		}

		public void clear()
		{		
		}
	}	
}
