/*
 * Adds approver access on top of the permission entry data that PermissionEntryTransformer stores.
 * Both explode and implode run the superclass first, then handle the single approveAccess
 * property. Failures are logged at WARNING and swallowed, so each method still returns its node or
 * instance.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class WorkflowPermissionTransformer extends PermissionEntryTransformer {

	private static final Logger s_log = WCMLogger.getLogger(WorkflowPermissionTransformer.class,
			"com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * One constant names the property for both writing and reading, which keeps the two directions
	 * in step.
	 */
	private static final String APPROVE_ACCESS_PROPERTY = "ibmcontentwcm:approveAccess";

	public WorkflowPermissionTransformer() {
	}

	/**
	 * The superclass receives obj before the cast, so a wrong type may fail in super.explode
	 * before this method's own ClassCastException.
	 */
	public Node explode(Node node, Object obj) {

		// Set permission entry first
		super.explode(node, obj);

		// Now do workflow specific attributes
		WorkflowPermission instance = (WorkflowPermission) obj;

		try {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'approveAccess' = " + instance.getApproverAccess());
			}
			// The principal set is converted by explodeFullPrincipalInformationSet and written
			// with STRING type.
			node.setProperty(APPROVE_ACCESS_PROPERTY, DataLayerManager.getTransformerUtils()
					.explodeFullPrincipalInformationSet(instance.getApproverAccess()), PropertyType.STRING);
		} catch (ItemExistsException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		} catch (PathNotFoundException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		} catch (NoSuchNodeTypeException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		} catch (RepositoryException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}

		return node;
	}

	public Class getObjectClass(Node node) {
		return WorkflowPermission.class;
	}

	/**
	 * The cast requires super.implode to return a WorkflowPermission; any other type throws
	 * ClassCastException.
	 */
	public Object implode(Node node) {

		// Get permission entry first
		WorkflowPermission instance = (WorkflowPermission) super.implode(node);

		// Now do workflow specific attributes
		try {
			// Get [approveAccess]
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'approveAccess'");
			}
			try {
				// The cast to the library's Property gives access to getStrings, which returns
				// every stored value.
				Property prop = (com.ibm.icm.jcr.Property)node.getProperty(APPROVE_ACCESS_PROPERTY);
				String[] approveAccess = prop.getStrings();
				// Approvers are added in stored order: three values mean three addApprover calls,
				// and an empty array adds none.
				for (int index = 0; index < approveAccess.length; ++index) {
					instance.addApprover(DataLayerManager.getTransformerUtils()
							.implodeShortOrFullPrincipalInformation(approveAccess[index]));
				}
			} catch (PathNotFoundException e) {
				// If no approve access then do nothing
			}
		} catch (PathNotFoundException e) {
			// Reached only for a PathNotFoundException outside the inner try; the missing-property
			// case is handled silently above.
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		} catch (RepositoryException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}

		return instance;
	}
}
