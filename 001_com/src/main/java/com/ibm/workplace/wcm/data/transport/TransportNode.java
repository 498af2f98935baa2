/*
 * Keeps a copy of a repository node entirely in memory so it can be built, read and changed like a
 * javax.jcr Node without a repository behind it. Child nodes sit in an ordered list and properties
 * in an insertion-ordered map, and each child links back to its parent for path, depth and ".."
 * lookups. Property setters all funnel into the two setProperty overloads that take Value or
 * Value[], which decide between removing and storing. Reads walk only this in-memory tree, and the
 * repository operations (save, revert, lock, unlock, checkin, base version) throw
 * UnsupportedRepositoryOperationException.
 */
package com.ibm.workplace.wcm.data.transport;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.BinaryValue;
import javax.jcr.BooleanValue;
import javax.jcr.DateValue;
import javax.jcr.DoubleValue;
import javax.jcr.Item;
import javax.jcr.ItemNotFoundException;
import javax.jcr.LongValue;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.PropertyType;
import javax.jcr.ReferenceValue;
import javax.jcr.RepositoryException;
import javax.jcr.SoftLinkValue;
import javax.jcr.StringValue;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Value;
import javax.jcr.Workspace;
import javax.jcr.lock.Lock;
import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.PropertyDef;
import javax.jcr.version.Version;

/**
 * A node held in memory, detached from any repository: the copy of a repository node that the
 * transport service hands between servers and that the transformers read and fill like a
 * repository node. It keeps its UUID, name, path, node type, properties and child nodes;
 * the repository's own operations (save, lock, versioning) are not available on it.
 */
public class TransportNode implements Node, Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_uuid = null;

	private String m_name = null;

	private String m_path = null;

	private NodeType m_nodeType = null;

	/**
	 * Set by addNode(TransportNode) and used for path, depth, ".." and ancestor lookups; null
	 * marks the top of the tree.
	 */
	private Node m_parent = null;

	/**
	 * Order of addition is kept and is the order getNodes returns; duplicate names are allowed.
	 */
	private List<TransportNode> m_children = new ArrayList<TransportNode>();

	/**
	 * A LinkedHashMap keeps a property at its first position even when setProperty replaces it
	 * under the same name.
	 */
	private Map<String, TransportPropertyImpl> m_properties = new LinkedHashMap<String, TransportPropertyImpl>();

	public TransportNode()
	{
	}

	public void setUUID(String uuid)
	{
		m_uuid = uuid;
	}

	public String getUUID() throws RepositoryException
	{
		return m_uuid;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public String getName() throws RepositoryException
	{
		return m_name;
	}

	public void setPath(String path)
	{
		m_path = path;
	}

	/**
	 * @return the path set on the node, else the parent's path and the node's name
	 */
	public String getPath() throws RepositoryException
	{
		if (m_path != null)
			return m_path;
		// For example, with no path set, a parent whose path is "/lib" and the name "item", the
		// result is "/lib/item".
		return m_parent == null ? "/" + m_name : m_parent.getPath() + "/" + m_name;
	}

	public void setNodeType(NodeType nodeType)
	{
		m_nodeType = nodeType;
	}

	public NodeType getNodeType() throws RepositoryException
	{
		return m_nodeType;
	}

	public boolean isNodeType(String nodeTypeName) throws RepositoryException
	{
		return m_nodeType != null && m_nodeType.getName().equals(nodeTypeName);
	}

	public void setParent(Node parent)
	{
		m_parent = parent;
	}

	public Node getParent() throws RepositoryException
	{
		if (m_parent == null)
			throw new ItemNotFoundException("The transport node " + m_name + " has no parent");
		return m_parent;
	}

	public int getDepth() throws RepositoryException
	{
		// Counts each '/' except a trailing one, so "/a/b" gives 2, "/a/" gives 1 and "/" gives 0.
		String path = getPath();
		int depth = 0;
		for (int i = 0; i < path.length(); i++)
		{
			if (path.charAt(i) == '/' && i < path.length() - 1)
				depth++;
		}
		return depth;
	}

	public Item getAncestor(int depth) throws RepositoryException
	{
		Node ancestor = this;
		// Climbs while deeper than asked; if the walk passes below the requested depth, or the
		// node is already shallower, the check after the loop throws.
		while (ancestor.getDepth() > depth)
		{
			ancestor = ancestor.getParent();
		}
		if (ancestor.getDepth() != depth)
			throw new ItemNotFoundException("No ancestor at depth " + depth);
		return ancestor;
	}

	/**
	 * Adds the node as the last child of this node.
	 */
	public void addNode(TransportNode child)
	{
		// The child is not removed from any earlier parent's list; only its parent link is
		// replaced.
		child.setParent(this);
		m_children.add(child);
	}

	public Node addNode(String relPath) throws RepositoryException
	{
		int slash = relPath.lastIndexOf('/');
		// For "x/y" the parent is the existing child "x" (a PathNotFoundException if it is
		// missing) and the new node is named "y"; without a slash it becomes a direct child.
		TransportNode parent = slash < 0 ? this : (TransportNode) getNode(relPath.substring(0, slash));
		TransportNode child = new TransportNode();
		child.setName(relPath.substring(slash + 1));
		parent.addNode(child);
		return child;
	}

	public Node getNode(String relPath) throws RepositoryException
	{
		TransportNode node = this;
		// Empty segments and "." are skipped, so "/a" and "a//b" still resolve relative to this
		// node rather than to a root.
		String[] names = relPath.split("/");
		for (int i = 0; i < names.length; i++)
		{
			if (names[i].length() == 0 || names[i].equals("."))
				continue;
			TransportNode next = null;
			if (names[i].equals(".."))
				next = (TransportNode) node.getParent();
			else
			{
				// Stops at the first child with that name, so with duplicate names the earliest
				// added one is found.
				for (Iterator<TransportNode> it = node.m_children.iterator(); it.hasNext() && next == null;)
				{
					TransportNode child = it.next();
					if (names[i].equals(child.m_name))
						next = child;
				}
			}
			if (next == null)
				throw new PathNotFoundException(relPath);
			node = next;
		}
		return node;
	}

	public boolean hasNode(String relPath) throws RepositoryException
	{
		try
		{
			getNode(relPath);
			return true;
		}
		catch (PathNotFoundException e)
		{
			return false;
		}
	}

	public boolean hasNodes() throws RepositoryException
	{
		return !m_children.isEmpty();
	}

	public NodeIterator getNodes() throws RepositoryException
	{
		// The iterator runs over a copy of the list, so adding or removing children while
		// iterating does not disturb it.
		return new ListIterator(new ArrayList(m_children));
	}

	/**
	 * The child nodes whose name matches the pattern: names separated by '|', each of which may
	 * hold '*' for any characters.
	 */
	public NodeIterator getNodes(String namePattern) throws RepositoryException
	{
		List result = new ArrayList();
		for (Iterator<TransportNode> it = m_children.iterator(); it.hasNext();)
		{
			TransportNode child = it.next();
			if (matches(child.m_name, namePattern))
				result.add(child);
		}
		return new ListIterator(result);
	}

	private static boolean matches(String name, String namePattern)
	{
		if (name == null)
			return false;
		// Each '|' alternative is trimmed and its '*' becomes ".*" while the other text is quoted
		// literally; "a*|b" matches "abc" and "b" but not "ab c".
		String[] patterns = namePattern.split("\\|");
		for (int i = 0; i < patterns.length; i++)
		{
			StringBuffer regex = new StringBuffer();
			// The -1 limit keeps trailing empty parts, so a pattern ending in '*' still gets its
			// final ".*".
			String[] parts = patterns[i].trim().split("\\*", -1);
			for (int j = 0; j < parts.length; j++)
			{
				if (j > 0)
					regex.append(".*");
				regex.append(java.util.regex.Pattern.quote(parts[j]));
			}
			if (name.matches(regex.toString()))
				return true;
		}
		return false;
	}

	/**
	 * Removes the child nodes with the name, or else the property with the name.
	 */
	public void remove(String relPath) throws RepositoryException
	{
		boolean removed = false;
		// Only direct children whose name equals the argument exactly are removed, all of them;
		// the argument is not resolved as a path.
		for (Iterator<TransportNode> it = m_children.iterator(); it.hasNext();)
		{
			if (relPath.equals(it.next().m_name))
			{
				it.remove();
				removed = true;
			}
		}
		// A property is only looked for when no child had the name; with neither,
		// PathNotFoundException is thrown.
		if (!removed && m_properties.remove(relPath) == null)
			throw new PathNotFoundException(relPath);
	}

	public Property getProperty(String name) throws RepositoryException
	{
		Property property = m_properties.get(name);
		if (property == null)
			throw new PathNotFoundException(name);
		return property;
	}

	public boolean hasProperty(String name) throws RepositoryException
	{
		return m_properties.containsKey(name);
	}

	public PropertyIterator getProperties() throws RepositoryException
	{
		return new ListIterator(new ArrayList(m_properties.values()));
	}

	/**
	 * Sets the single-valued property; a null value removes it, but one that the node type declares
	 * stays without a value, as in the repository the node is copied from.
	 */
	public Property setProperty(String name, Value value) throws RepositoryException
	{
		if (value == null && !declares(name))
		{
			// Returns the removed property, or null when there was none.
			return m_properties.remove(name);
		}
		// A new property object replaces any earlier one, so Property objects handed out before do
		// not see the new value.
		TransportPropertyImpl property = new TransportPropertyImpl(this, name);
		property.setValue(value);
		m_properties.put(name, property);
		return property;
	}

	private boolean declares(String name)
	{
		// Without a node type nothing is declared; a TransportNodeType declares nothing either, so
		// for it a null value always removes.
		PropertyDef[] definitions = m_nodeType == null ? new PropertyDef[0] : m_nodeType.getPropertyDefs();
		for (int i = 0; i < definitions.length; i++)
		{
			if (name.equals(definitions[i].getName()))
				return true;
		}
		return false;
	}

	/**
	 * Sets the multi-valued property; a null array removes it.
	 */
	public Property setProperty(String name, Value[] values) throws RepositoryException
	{
		if (values == null)
		{
			// Unlike the single-valued setter, a null array removes the property even when the
			// node type declares it.
			return m_properties.remove(name);
		}
		TransportPropertyImpl property = new TransportPropertyImpl(this, name);
		property.setValue(values);
		m_properties.put(name, property);
		return property;
	}

	public Property setProperty(String name, String value) throws RepositoryException
	{
		// The cast picks the single-value overload, so a null string follows its removal rule.
		return setProperty(name, value == null ? null : (Value) new StringValue(value));
	}

	public Property setProperty(String name, String value, int type) throws RepositoryException
	{
		return setProperty(name, value == null ? null : toValue(value, type));
	}

	public Property setProperty(String name, String[] values, int type) throws RepositoryException
	{
		if (values == null)
			return setProperty(name, (Value[]) null);
		Value[] result = new Value[values.length];
		for (int i = 0; i < values.length; i++)
		{
			result[i] = toValue(values[i], type);
		}
		return setProperty(name, result);
	}

	private static Value toValue(String value, int type) throws RepositoryException
	{
		switch (type)
		{
			// Both references and paths are stored as ReferenceValue.
			case PropertyType.REFERENCE:
			case PropertyType.PATH:
				return new ReferenceValue(value);
			case PropertyType.SOFTLINK:
				return new SoftLinkValue(value);
			case PropertyType.LONG:
				// The text is converted through StringValue, so "42" with type LONG becomes
				// LongValue 42.
				return new LongValue(new StringValue(value).getLong());
			case PropertyType.DOUBLE:
				return new DoubleValue(new StringValue(value).getDouble());
			case PropertyType.BOOLEAN:
				return new BooleanValue(new StringValue(value).getBoolean());
			case PropertyType.DATE:
				return new DateValue(new StringValue(value).getDate());
			// Any other type, such as STRING or NAME, is kept as a StringValue.
			default:
				return new StringValue(value);
		}
	}

	public Property setProperty(String name, java.util.Calendar value) throws RepositoryException
	{
		return setProperty(name, value == null ? null : (Value) new DateValue(value));
	}

	public Property setProperty(String name, double value) throws RepositoryException
	{
		return setProperty(name, (Value) new DoubleValue(value));
	}

	public Property setProperty(String name, boolean value) throws RepositoryException
	{
		return setProperty(name, (Value) new BooleanValue(value));
	}

	public Property setProperty(String name, InputStream value) throws RepositoryException
	{
		// The stream becomes a javax.jcr.BinaryValue with no MIME type.
		return setProperty(name, value == null ? null : (Value) new BinaryValue(value, null));
	}

	/** The workspace the node is received in, the current one of this server. */
	public Workspace getWorkspace()
	{
		// Looked up on each call and never stored, so a node received from another server reports
		// that server's current workspace.
		return com.ibm.workplace.wcm.services.ServiceLayerManager.getWorkspaceManager().getWorkspace();
	}

	/**
	 * A transport node is the caller's own copy: it may do anything with it.
	 */
	public boolean isGranted(long permissions) throws RepositoryException
	{
		return true;
	}

	/**
	 * A transport node can always be changed.
	 */
	public boolean isCheckedOut() throws RepositoryException
	{
		return true;
	}

	/**
	 * A transport node holds no locks.
	 */
	public Lock[] getLocks() throws RepositoryException
	{
		return new Lock[0];
	}

	public void save() throws RepositoryException
	{
		throw notInRepository();
	}

	public void revert() throws RepositoryException
	{
		throw notInRepository();
	}

	public Lock lock(boolean recurse) throws RepositoryException
	{
		throw notInRepository();
	}

	public void unlock(Lock lock) throws RepositoryException
	{
		throw notInRepository();
	}

	public Version checkin() throws RepositoryException
	{
		throw notInRepository();
	}

	public Version getBaseVersion() throws RepositoryException
	{
		throw notInRepository();
	}

	/**
	 * Builds a new exception each time; the callers throw it.
	 */
	private UnsupportedRepositoryOperationException notInRepository()
	{
		return new UnsupportedRepositoryOperationException("A transport node is not in a repository");
	}

	public String toString()
	{
		return "TransportNode[" + m_uuid + ", " + m_name + ", " + m_nodeType + "]";
	}

	/**
	 * Iterates over a list of child nodes or of properties.
	 */
	private static class ListIterator implements NodeIterator, PropertyIterator, Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Holds either nodes or properties; nextNode and nextProperty cast, so asking for the
		 * wrong kind throws ClassCastException.
		 */
		private final List m_items;

		private int m_position = 0;

		ListIterator(List items)
		{
			m_items = items;
		}

		public boolean hasNext()
		{
			return m_position < m_items.size();
		}

		public Object next()
		{
			if (!hasNext())
				throw new java.util.NoSuchElementException();
			return m_items.get(m_position++);
		}

		public Node nextNode()
		{
			return (Node) next();
		}

		public Property nextProperty()
		{
			return (Property) next();
		}

		/**
		 * The total number of items, not the number still left.
		 */
		public long getSize()
		{
			return m_items.size();
		}
	}
}
