package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Checks out the node whose UUID is the identity's ID, optionally unlocking it first, and leaves
 * already checked-out nodes as they are. In syndication mode the node's jcr:lastModified is
 * restored after checkout.
 */
public class CheckOutNode extends AbstractTransactionStep {

	/**
	 * Workspace where the check out takes place
	 */
	private Workspace m_workspace = null;

	/**
	 * Identity identifying the node to be checked out
	 */
	private Identity m_identity = null;

	/**
	 * Flag to unlock the item during check out
	 */
	private boolean m_unlock = false;

	public final static Logger s_log = WCMLogger.getLogger(CheckOutNode.class);

	/**
	 * Get a CheckOutNode for checking out a node with the requested identity.
	 * 
	 * @param workspace
	 *            The workspace used to persist this operation.
	 * @param identity
	 *            The identity of the node.
	 * @return The step to check out the node.
	 */
	public static final CheckOutNode getStep(Workspace workspace,
			Identity identity) {
		CheckOutNode step = new CheckOutNode();
		step.setWorkspace(workspace);
		step.setIdentity(identity);
		return step;
	}

	/**
	 * Get a CheckOutNode for checking out a node with the requested identity.
	 * 
	 * @param workspace
	 *            The workspace used to persist this operation.
	 * @param identity
	 *            The identity of the node.
	 * @param unlock
	 *            If true, unlock the item before checking it out.
	 * @return The step to check out the node.
	 */
	public static final CheckOutNode getStep(Workspace workspace,
			Identity identity, boolean unlock) {
		CheckOutNode step = new CheckOutNode();
		step.setWorkspace(workspace);
		step.setIdentity(identity);
		step.setUnlock(unlock);
		return step;
	}

	/**
	 * Checkout the node identified by the identity, unless it is already
	 * checked out.
	 */
	public void execute() throws Exception {
		try {
			// The unlock runs against the system workspace, not m_workspace, and before the node
			// is looked up.
			if (unlock()) {
				LockService lockService = WCMServiceManager
						.getService(LockService.class);
				lockService.doUnlock(ServiceLayerManager.getWorkspaceManager()
						.getSystemWorkspace(), m_identity, false);
			}

			RepositoryService service = WCMServiceManager
					.getService(RepositoryService.class);
			Node node = service.getNodeByUUID(m_workspace, m_identity.getID());

			// save the original last modified date
			Calendar lastModified = null;
			// The value is read before checkout. A missing property or a read failure leaves it
			// null, and then nothing is restored.
			try {
				lastModified = ((com.ibm.icm.jcr.Node) node).getProperty("jcr:lastModified")
						.getDate();
			} catch (PathNotFoundException npe) {
				// do nothing
			} catch (RepositoryException re) {
				s_log.warning("Cannot retrieve JCR node property:jcr:lastModified");
			}

			// Check out the node if it isn't already
			if (!node.isCheckedOut()) {
				((com.ibm.icm.jcr.Node) node).checkout(true);
			}

			// restore the last modified property
			if (lastModified != null) {
				// Only in syndication mode is the saved timestamp written back and the node saved.
				// A failure here logs a warning and does not fail the step.
				ContentService contentService = WCMServiceManager
						.getService(ContentService.class);
				if (contentService.isSyndicationModeEnabled()) {
					try {
						((com.ibm.icm.jcr.Node) node).setProperty("jcr:lastModified", new DateValue(lastModified),
								PropertyType.DATE, true);
						((com.ibm.icm.jcr.Node) node).save();
					} catch (RepositoryException re) {
						s_log.warning("Cannot restore JCR node property:jcr:lastModified");
					}
				}
			}

		} catch (RepositoryException re) {
			if (s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINE, re.getMessage(), re);
			}
			// Only repository failures are wrapped, with the cause kept; other exceptions, such as
			// from the lock service, propagate unchanged.
			throw new com.ibm.workplace.wcm.services.repository.RepositoryException("Repository exception occurred for "
					+ m_identity, re);
		}
	}

	/**
	 * Get the identity for this node.
	 * 
	 * @return The identity of the node to be checked out.
	 */
	public Identity getIdentity() {
		return m_identity;
	}

	/**
	 * Set the identity for this node.
	 * 
	 * @param identity
	 *            The identity of the node to be checked out.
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

	/**
	 * Set the unlock flag for this step
	 * 
	 * @param unlock
	 *            If true, unlock the item before checking it out.
	 */
	public void setUnlock(boolean unlock) {
		m_unlock = unlock;
	}

	/**
	 * @return True if the item is to be unlocked before checking it out.
	 */
	public boolean unlock() {
		return m_unlock;
	}
}
