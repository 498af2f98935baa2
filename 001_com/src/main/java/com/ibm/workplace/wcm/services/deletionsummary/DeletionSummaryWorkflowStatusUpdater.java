/*
 * Sets the workflow status property to the long value 3 on every deletion summary node in the
 * system workspace that has no workflow status, using one update query from the query service. The
 * query text is built once in a static constant, and the method returns the long the query service
 * reports for that update.
 */
package com.ibm.workplace.wcm.services.deletionsummary;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.LongValue;

/**
 * Update workflow status on all deletion summary objects that have none set.
 */
public class DeletionSummaryWorkflowStatusUpdater {

	private static Logger s_log = WCMLogger
        .getLogger(DeletionSummaryWorkflowStatusUpdater.class);

	/**
	 * Matches ibmcontentwcm:deletionSummary nodes at any depth that satisfy the null predicate
	 * XPathUtil builds for ibmcontentwcm:workflowStatus, so nodes that already carry a status are
	 * not selected.
	 */
	private static final String ALL_DELETION_SUMMARY =
		"//element(*, ibmcontentwcm:deletionSummary)" +
			"["+ XPathUtil.isNullPredicate("ibmcontentwcm:workflowStatus")+ "]";

	public long updateAllDeletionSummaryWorkflowStatus() throws Exception
	{			
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("updateAllDeletionSummaryWorkflowStatus()===>");
		}
		long ret = 0;
		final QueryService queryService = 
		WCMServiceManager.getService(QueryService.class);
		// A single call both selects the nodes and writes the property on them, in the system
		// workspace with default query options.
		ret += queryService.executeUpdateQuery(
                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                   ALL_DELETION_SUMMARY, "ibmcontentwcm:workflowStatus", new LongValue(3), QueryOptions.DEFAULT_OPTIONS);
		return ret;
	}
}
