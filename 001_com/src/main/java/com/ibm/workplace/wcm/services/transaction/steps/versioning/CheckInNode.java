package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Checks in the node whose UUID is the identity's ID. The workspace and identity must be set
 * before execute; getStep sets both.
 */
public class CheckInNode extends AbstractTransactionStep {
	
	/**
	 * Logger
	 */
	private final static Logger s_log = WCMLogger.getLogger(CheckInNode.class);

	/**
	 * Workspace where the check in takes place
	 */
	private Workspace m_workspace = null;

	/**
	 * Identity identifying the node to be checked in
	 */
	private Identity m_identity = null;

	/**
	 * Get a CheckInNode for checking in a node with the requested identity.
	 * 
	 * @param workspace
	 *            The workspace used to persist this operation.
	 * @param identity
	 *            The identity of the node.
	 * @return The step to check in the node.
	 */
	public final static CheckInNode getStep(Workspace workspace, Identity identity) {
		CheckInNode step = new CheckInNode();
		step.setWorkspace(workspace);
		step.setIdentity(identity);
		return step;
	}

	/**
	 * Check in the node identified by the identity; if the node identified by
	 * the identity does not exist or can't be checked in there will be an
	 * exception.
	 * 
	 */
	public void execute() throws Exception {
		// Holds the start time, then the elapsed milliseconds; the elapsed time is computed only
		// when FINER is loggable.
		long stopInterval = System.currentTimeMillis();
		boolean loggable = s_log.isLoggable(Level.FINER);
		if (loggable)
			s_log.entering("CheckInNode", "execute", new Object[] { ((m_workspace != null) ? m_workspace
					.getName()
					: "null"), m_identity });

		try {
			RepositoryService service = WCMServiceManager
					.getService(RepositoryService.class);
			// A null identity fails here with a NullPointerException before any repository call.
			Node node = service.getNodeByUUID(m_workspace, m_identity.getID());
			node.checkin();
		} catch (ItemNotFoundException nnfe) {
			// The JCR ItemNotFoundException is a RepositoryException, so this catch must come
			// first to be reachable.
			throw new com.ibm.workplace.wcm.services.content.ItemNotFoundException(m_identity);
		} catch (RepositoryException re) {
			// Any other repository failure is rethrown as the WCM exception naming the identity.
			throw new com.ibm.workplace.wcm.services.repository.RepositoryException("Repository exception occurred for "
					+ m_identity);
		} finally {
			// Exit and timing are logged in finally, so failed check-ins are timed too.
			if (loggable) {
				stopInterval = System.currentTimeMillis() - stopInterval;
				s_log
						.exiting("CheckInNode", "execute (Time taken: "
								+ Long.toString(stopInterval) + ")");
			}
		}
	}

	/**
	 * Get the identity for this node.
	 * 
	 * @return The identity of the node to be checked in.
	 */
	public Identity getIdentity() {
		return m_identity;
	}

	/**
	 * Set the identity for this node.
	 * 
	 * @param identity
	 *            The identity of the node to be checked in.
	 */
	public void setIdentity(Identity identity) {
		m_identity = identity;
	}

	/**
	 * Get the workspace for this step.
	 * 
	 * @return The workspace where this operation takes place.
	 */
	public Workspace getWorkspace() {
		return m_workspace;
	}

	/**
	 * Set the workspace for this step.
	 * 
	 * @param workspace
	 *            The workspace where this operation takes place.
	 */
	public void setWorkspace(Workspace workspace) {
		m_workspace = workspace;
	}
}
