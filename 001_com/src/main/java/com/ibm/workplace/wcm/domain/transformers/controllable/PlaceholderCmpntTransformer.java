package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.PlaceholderCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transforms PlaceholderCmpnt objects to and from JCR nodes.
 *
 */

public class PlaceholderCmpntTransformer extends
		CmpntTransformer<PlaceholderCmpnt> {
	private static final Logger s_log = WCMLogger.getLogger(
			PlaceholderCmpntTransformer.class,
			"com.ibm.workplace.wcm.domain.transformers.transformers");

	public PlaceholderCmpntTransformer() {
	}

	/**
	 * Set the placeholder data on the Node.
	 * 
	 * @param node
	 *            The Node used to save - never null.
	 * @param object
	 *            The object being saved - never null.
	 * @throws RepositoryException
	 *             If there was a problem whilst saving the object.
	 */
	@Override
	public void addControllableFields(Node node, PlaceholderCmpnt object)
			throws RepositoryException {
		// The base class writes its fields first. The four placeholder properties below are then
		// added to the same node.
		super.addControllableFields(node, object);
		PlaceholderCmpnt ph = object;
		// Any repository failure is logged at WARNING and rethrown to the caller. Properties set
		// before the failure are not undone here.
		try {
			// Store the 'end' field
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'end' = " + ph.getEndTag());
			}
			// Under JCR rules, setting a property to null removes it. A null tag therefore leaves
			// the property absent, and reading it back keeps the object's existing value.
			node.setProperty("ibmcontentwcm:end", ph.getEndTag());

			// Store the 'start' field
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'start' = " + ph.getStartTag());
			}
			node.setProperty("ibmcontentwcm:start", ph.getStartTag());

			// Store the 'tag' field
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'tag' = " + ph.getTag());
			}
			node.setProperty("ibmcontentwcm:tag", ph.getTag());

			// Store the 'format' field
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'format' = " + ph.getFormat());
			}
			node.setProperty("ibmcontentwcm:format", ph.getFormat());
		} catch (ItemExistsException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",
						new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		} catch (PathNotFoundException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
						new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		} catch (NoSuchNodeTypeException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",
						new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		} catch (RepositoryException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
						new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
	}

	/**
	 * The answer is always PlaceholderCmpnt. The node is not inspected.
	 */
	@Override
	public Class<PlaceholderCmpnt> getObjectClass(Node node) {
		return PlaceholderCmpnt.class;
	}

	/**
	 * Populate the supplied object from the node.
	 * 
	 * @param node
	 *            The Node used to retrieve data - never null.
	 * @param object
	 *            The object being restored.
	 */
	@Override
	public void implodeControllable(Node node, PlaceholderCmpnt object) {
		// The base fields are restored before the placeholder fields.
		super.implodeControllable(node, object);
		Object value = null;

		PlaceholderCmpnt ph = object;
		try {
			// Retrieve the 'end' field
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'end'");
			}
			// Each property is read on its own. A missing property leaves the matching field
			// unchanged rather than clearing it.
			try {
				value = node.getProperty("ibmcontentwcm:end");
				value = ((Property) value).getString();
				ph.setEndTag((String) value);
			} catch (PathNotFoundException e) {
				// ignore
			}

			// Retrieve the 'start' field
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'start'");
			}
			try {
				value = node.getProperty("ibmcontentwcm:start");
				value = ((Property) value).getString();
				ph.setStartTag((String) value);
			} catch (PathNotFoundException e) {
				// ignore
			}

			// Retrieve the 'tag' field
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'tag'");
			}
			try {
				value = node.getProperty("ibmcontentwcm:tag");
				value = ((Property) value).getString();
				ph.setTag(((String) value));
			} catch (PathNotFoundException e) {
				// ignore
			}

			// Retrieve the 'format' field
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'format'");
			}
			try {
				value = node.getProperty("ibmcontentwcm:format");
				value = ((Property) value).getString();
				ph.setFormat((String) value);
			} catch (PathNotFoundException e) {
				// ignore
			}

		} catch (PathNotFoundException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
						new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
		} catch (RepositoryException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
						new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
		}
	}

}
