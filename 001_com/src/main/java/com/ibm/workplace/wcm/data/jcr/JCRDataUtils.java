package com.ibm.workplace.wcm.data.jcr;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

/**
 * Provides convenience methods for jcr operations.
 */
public class JCRDataUtils {
	private final Logger s_log = WCMLogger.getLogger(JCRDataUtils.class);

	/**
	 * Convenience method that takes an absolute path and converts it into a
	 * String array of tokens
	 * 
	 * @param path
	 * @return
	 */
	public String[] getPathsToNode(String path) {
		// Empty tokens are dropped, so "/a//b/" gives {"a", "b"}, and "" or "/" gives an empty
		// array.
		StringTokenizer toker = new StringTokenizer(path, "/");
		// countTokens is read before any token is consumed, so the array has exactly one slot per
		// token.
		String[] paths = new String[toker.countTokens()];
		int index = 0;
		while (toker.hasMoreTokens()) {
			paths[index++] = toker.nextToken();
		}
		return paths;
	}

	/**
	 * Return the specified property found on the specified node ...or null if
	 * no such property.
	 * 
	 * @param node
	 * @param propertyName
	 * @return
	 */
	public Property findProperty(Node node, String propertyName)
			throws RepositoryException {

		Property result = null;
		try {
			// Any RepositoryException here, whether the property is absent or unreadable, ends as
			// a null return, so callers cannot tell those cases apart.
			result = node.getProperty(propertyName);
		} catch (RepositoryException ex) {
			// NOTE: this is an expected error for some nodes - don't log it
		}
		return result;
	}

	/**
	 * Adds the specified property to the node.
	 * 
	 * @param node
	 * @param propertyName
	 * @param value
	 * @param type
	 * @return void
	 */
	public void addProperty(Node node, String propertyName, String value,
			int type) throws RepositoryException {
		node.setProperty(propertyName, value, type);
	}

	/**
	 * Adds the specified property to the node.
	 * 
	 * @param node
	 * @param propertyName
	 * @param value
	 * @return void
	 */
	public void addProperty(Node node, String propertyName, Calendar value)
			throws RepositoryException {
		node.setProperty(propertyName, value);
	}

	/**
	 * Adds the specified property to the node.
	 * 
	 * @param node
	 * @param propertyName
	 * @param value
	 * @return void
	 */
	public void addProperty(Node node, String propertyName, Date value)
			throws RepositoryException {
		// The instant is kept, but the calendar takes the JVM default time zone. A null Date
		// throws NullPointerException.
		Calendar cal = new GregorianCalendar();
		cal.setTime(value);
		this.addProperty(node, propertyName, cal);
	}

	/**
	 * Adds the specified property to the node.
	 * 
	 * @param node
	 * @param propertyName
	 * @param value
	 * @return void
	 */
	public void addProperty(Node node, String propertyName, long value)
			throws RepositoryException {
		node.setProperty(propertyName, value);
	}

	/**
	 * Adds the specified property to the node.
	 * 
	 * @param node
	 * @param propertyName
	 * @param value
	 * @return void
	 */
	public void addProperty(Node node, String propertyName, boolean value)
			throws RepositoryException {
		node.setProperty(propertyName, value);
	}

	/**
	 * Adds the specified property to the node.
	 * 
	 * @param node
	 * @param propertyName
	 * @param inputStream
	 * @return void
	 */
	public void addProperty(Node node, String propertyName,
			InputStream inputStream) throws RepositoryException {
		node.setProperty(propertyName, inputStream);
	}

	/**
	 * Find all of the parents of this node up until the library root.
	 * 
	 * @param node
	 *            the node to get the parents for
	 * @param returnSelf
	 *            return this node in the processing of the nodes
	 * @param beWeak
	 *            use weak references to the parents
	 * @param useLibraryPrefix
	 *            not used
	 * @return
	 */
	public NodeIterator getParentsUpToWebFolder(Node node, boolean returnSelf,
			boolean beWeak, boolean useLibraryPrefix)
			throws RepositoryException, AccessDeniedException {

		// Only ancestors deeper than the library's site depth are included.
		String[] parentPaths = getParentPaths(returnSelf, node.getPath());

		NodeIterator nodes = getNodesForPaths(node.getWorkspace(),
				returnSelf, beWeak, parentPaths);
		return nodes;
	}

	/**
	 * @param workspace
	 * @param returnSelf
	 * @param beWeak
	 * @param parentPaths
	 * @return
	 * @throws RepositoryException
	 * @throws AccessDeniedException
	 */
	public NodeIterator getNodesForPaths(Workspace workspace,
			boolean returnSelf, boolean beWeak, String[] parentPaths)
			throws UnsupportedRepositoryOperationException, RepositoryException, AccessDeniedException {
		// The workspace must be the com.ibm.icm.jcr implementation, or this cast throws
		// ClassCastException.
		NodeIterator nodes = ((com.ibm.icm.jcr.Workspace) workspace).getNodesByAbsPath(
				parentPaths, returnSelf, beWeak);
		// Any count mismatch, such as a path the session cannot reach, is reported as access
		// denied, and the message lists every requested path.
		if (nodes.getSize() != parentPaths.length) {
			throw new AccessDeniedException(Arrays.asList(parentPaths)
					.toString());
		}
		return nodes;
	}

	/**
	 * Returns the full parent paths up to the web folder.
	 * 
	 * @param returnSelf
	 * @param nodePath
	 * @return
	 */
	public String[] getParentPaths(boolean returnSelf, String nodePath) {

		// compute how many levels we need to descent into the children to get to
		// the site area
		LibraryService libraryService = WCMServiceManager
				.getService(LibraryService.class);
		Library libraryForAbsPath = libraryService
				.getLibraryForAbsPath(nodePath);
		// For example, a library depth of 1 gives a siteDepth of 3.
		int siteDepth = libraryForAbsPath.getLibraryDepth() + 2; // resources
																		// folder
																		// and
																		// site
																		// area
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("JCRDataUtils.getParentPaths(): library depth = "
					+ libraryForAbsPath.getLibraryDepth() + " : siteDepth = "
					+ siteDepth);
		}

		// return full parent paths
		int parentLength = XPathUtil.getDepth(nodePath) - 1;
		// With parentLength 5 and siteDepth 3, this gives 2 slots, or 3 with returnSelf. Math.max
		// turns a negative count into an empty array for nodes at or above the site depth.
		String[] parentPaths = new String[Math.max(
				0,
				returnSelf ? parentLength - siteDepth + 1 : parentLength
						- siteDepth)];
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("JCRDataUtils.getParentPaths(): parentPaths.length = "
					+ parentPaths.length);
		}

		// The array is filled from the last slot toward 0, so the last entry is the direct parent
		// and each lower index is one level higher.
		for (int i = parentPaths.length - 1; i >= 0; i--) {
			if (returnSelf && i == 0){
				nodePath = XPathUtil.getParentPath(nodePath);
			}

			nodePath = XPathUtil.getParentPath(nodePath);
			parentPaths[i] = nodePath;
		}
		return parentPaths;
	}

	/**
	 * @param uuid
	 * @return
	 * @throws RepositoryException
	 */
	public Node getNodeByUUID(String uuid) throws RepositoryException {
		Node node = null;
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Node is in the base workspace with uuid="
					+ uuid);
		}
		Workspace workspace = ServiceLayerManager.getWorkspaceManager()
				.getWorkspace();
		// With no workspace, no lookup is made and null is returned.
		if (workspace != null) {
			try {
				node = workspace.getNodeByUuid(uuid);
			} catch (ItemNotFoundException ex) {
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.severe("Didn't find node with uuid="
							+ uuid + " in workspace="
							+ workspace.getName());
				}
			}
		}
		return node;
	}
}
