/*
 * Undoes the checkout of one repository node, found by UUID in a given workspace, and keeps the
 * node's jcr:lastModified value as it was. execute reads that date before calling undoCheckout,
 * then writes it back and saves. Failures while reading or restoring the date are only logged.
 * postExecute then removes the item's summary from the content service cache. getStep sets the
 * identity reference and workspace that both methods depend on.
 */
package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

public class UndoNodeCheckout extends AbstractTransactionStep {
	public static final Logger s_log = WCMLogger.getLogger(UndoNodeCheckout.class);

	/**
	 * Its ID is used as the node's UUID. execute casts the reference to Identity when it reports a
	 * missing node.
	 */
	private IdentityReference<?> m_identityReference;
	private Workspace m_workspace;


	/**
	 * Constructor
	 */
	protected UndoNodeCheckout() {
	}


	/**
	 * Undo checkout on a node.
	 * @throws ItemNotFoundException if node cannot be found
	 * @throws com.ibm.workplace.wcm.services.repository.RepositoryException if repository error occurs
	 */
	@Override
	public void execute() throws Exception {
		try {
			RepositoryService rService = WCMServiceManager
					.getService(RepositoryService.class);

			Node node = rService.getNodeByUUID(m_workspace, m_identityReference.getID());

			// A null result is reported with the same exception type as a javax.jcr
			// ItemNotFoundException caught below.
			if (node == null) {
				throw new ItemNotFoundException((Identity) m_identityReference);
			}

			// A node that is not checked out is left as it is, and execute returns without error.
			if (node.isCheckedOut()) {
				// Save our last modified date so we can restore it after performing our version changes.
				Calendar modifiedSave = null;
				// If the property is missing, the failure is logged at FINER; any other repository
				// error is logged at WARNING without the exception. In both cases modifiedSave
				// stays null, so the date is not restored.
				try {
					modifiedSave = ((com.ibm.icm.jcr.Node)node).getProperty("jcr:lastModified").getDate();
				} catch (PathNotFoundException e) {
					s_log.log(Level.FINER, "Cannot retrieve JCR node property:jcr:lastModified", e);
				} catch (RepositoryException e) {
					s_log.log(Level.WARNING, "Cannot retrieve JCR node property:jcr:lastModified");
				}

				// Perform the version update.
				((com.ibm.icm.jcr.Node) node).undoCheckout();

				// Restore the last modified date.
				if (modifiedSave != null) {
					// Errors here are logged and not thrown, because undoCheckout has already
					// completed by this point.
					try {
						((com.ibm.icm.jcr.Node)node).setProperty("jcr:lastModified", new DateValue(modifiedSave), 5, true);
						((com.ibm.icm.jcr.Node)node).save();
					} catch (RepositoryException e) {
						s_log.log(Level.WARNING, "Cannot restore JCR node property:jcr:lastModified", e);
					}
				}
			}

		} catch (javax.jcr.ItemNotFoundException e) {
			// The javax.jcr exception is turned into the content service's own
			// ItemNotFoundException for the same reference.
			throw new ItemNotFoundException((Identity) m_identityReference);
		} catch (RepositoryException e) {
			// The message uses the reference's string form, and the original exception is attached
			// as the cause.
			throw new com.ibm.workplace.wcm.services.repository.RepositoryException("Repository exception occured: " + m_identityReference, e);
		}
	}


	/**
	 * @see com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep#postExecute()
	 */
	@Override
	public void postExecute() throws Exception {
		// The service registered for ContentService must also be an InternalContentService, or
		// this cast fails.
		InternalContentService contentService = (InternalContentService) WCMServiceManager
				.getService(ContentService.class);

		// Runs whether or not execute found the node checked out, and uses the same reference's
		// ID.
		contentService.clearObjectSummaryFromCache(getIdentityReference().getID());
	}


	/**
	 * @return identity reference
	 */
	public IdentityReference getIdentityReference() {
		return m_identityReference;
	}


	/**
	 * @param reference
	 */
	public void setIdentityReference(IdentityReference reference) {
		m_identityReference = reference;
	}


	/**
	 * @return workspace
	 */
	public Workspace getWorkspace() {
		return m_workspace;
	}


	/**
	 * @param workspace
	 */
	public void setWorkspace(Workspace workspace) {
		m_workspace = workspace;
	}


	/**
	 * @param identityReference
	 * @param workspace
	 * @return the transaction step
	 */
	public final static UndoNodeCheckout getStep(IdentityReference identityReference, Workspace workspace) {
		// Since the constructor is protected, this factory is how code outside the package and its
		// subclasses gets a step with both fields set.
		UndoNodeCheckout undoCheckout = new UndoNodeCheckout();
		undoCheckout.setIdentityReference(identityReference);
		undoCheckout.setWorkspace(workspace);

		return undoCheckout;
	}
}
