package com.ibm.workplace.wcm.services.query;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Utility methods for queries.
 * 
 */
public class QueryUtil
{
	/**
	 * Logger
	 */
	protected static Logger s_logger = WCMLogger.getLogger(QueryUtil.class);

	/**
	 * this method returns all locked items. 
	 *  
	 * @param workspace: name of workspace
	 * @return List of ObjectSummary of locked items.
	 */
	public static List getLocked(Workspace workspace)
	{
		// Each returned summary carries only the TITLE column.
		List columnList = new ArrayList();

		RepositoryColumn title = new RepositoryColumn("TITLE");
		columnList.add(title);

		ObjectSummaryTransformer transformer = new ObjectSummaryTransformer();
		transformer.setColumns(columnList);

		List results = new ArrayList();

		try
		{
			// The cast requires the com.ibm.icm.jcr workspace implementation; any other Workspace
			// throws ClassCastException, which is not caught here. The search starts at "/", so
			// locks anywhere in the workspace are found.
			NodeIterator nodeIter = ((com.ibm.icm.jcr.Workspace)workspace).getNodesLockedByAllUsers("/");
			Node nextNode = null;
			while (nodeIter.hasNext())
			{
				nextNode = nodeIter.nextNode();

                // Only process nodes that are WCM nodes
                if ((nextNode != null)
                        && (nextNode.getNodeType().getName().startsWith("ibmcontentwcm:")))
                {
					// Nodes whose classification maps to no class name are skipped rather than
					// summarized.
					if (DataLayerManager.getTransformerUtils().getClassNameForNodeClassification(nextNode) != null)
                    {
						results.add(transformer.implode(nextNode));
					}
				}
			}
		}
		catch (RepositoryException e)
		{
			// A repository failure is only logged, and whatever was collected before it is still
			// returned. An empty or short list therefore does not prove that nothing is locked.
			s_logger.log(Level.WARNING, ResourceBundleUtils.getFormattedString(QueryBundleKeyConstants.BUNDLE_NAME, QueryBundleKeyConstants.LOCKED_ITEMS_RETRIEVAL_FAILED, new Object[]{e}));
		}
		return results;
	}

	/**
	 * Checks to see if object exists for the given query
	 * @param ws
	 * @param queryString
	 * @return boolean
	 * 		true if the query's result set has at least one entry,
	 * 		false otherwise
	 */
	public static boolean checkObjectExist(Workspace ws, String queryString)
	{
		QueryService queryService = WCMServiceManager.getService(QueryService.class);
		String id = queryService.executeIdQuery(ws, queryString,
			QueryOptions.DEFAULT_OPTIONS);
		// Existence means executeIdQuery returned a non-null id under the default options.
		if (id != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
}
