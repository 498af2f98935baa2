package com.selmevio.tree;

import com.selmevio.util.ResourceBundleUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A node of a tree. A {@code SelmevioTreeNode} maintains a reference to
 * its parent node and the application instance that it represents.
 * Concrete subclasses will take on the burden of locating, maintaining
 * and retrieving child nodes.
 * <p>
 * To create a tree structure, add the root node to an SelmevioTree instance.
 * <p>
 * To add child nodes to a parent, add an {@code SelmevioTreeNode} instance using
 * {@code addChild(Object, SelmevioTreeNode)} on the parent node. When adding a
 * node, the key is passed as an {@code Object}, making it possible to use non-String
 * objects as a key.
 * <p>
 * NB: It is the responsibility of implementations to ensure that all nodes
 * added as children to any parent node of a <code>SelmevioTreeNode</code> tree
 * have <code>getParent() == parentNode</code>.
 * 
 * Internationalization and localization:
 * --------------------------------------
 * Changes to the localized message String objects in resource bundle 'com.selmevio.servermisc'
 * must be entered into the property file for each supported language.
 * 
 */
public abstract class SelmevioTreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Separates positions in toTreenum. For example, positions [1, 5, 2] give "1.5.2".
	 */
	private static final String LEVEL_DELIMITER = "."; //$NON-NLS-1$

	/** A default level pad of 4 digits */
	public static final String DEFAULT_LEVEL_PAD = "0000"; //$NON-NLS-1$

	/**
	 * Null for a root or for a node not yet added to a parent.
	 */
	private SelmevioTreeNode m_parent = null;

	private Object m_nodeInfo = null;

	private Object m_key = null;

	/** The depth of this node in the tree */
	private int m_depth = 0;

	/** The root node position, the parent node positions and the current node position */
	private List<Integer> m_positions = null;

	/**
	 * Utility method to set the value of the object representing the
	 * data that this node represents (the Node Value).
	 * 
	 * @param nodeInfo The node info
	 */
	public void setNodeValue (Object nodeInfo) {
		m_nodeInfo = nodeInfo;
	}

	/**
	 * Get the value representing the data held by the node.
	 * 
	 * @return The node info
	 */
	public Object getNodeValue() {
		return m_nodeInfo;
	}

	/**
	 * This is called by addChild to set the details of this node's
	 * parent.
	 * 
	 * @param parent The parent to set for this node
	 * @param key The parent key to set for this node
	 */
	protected void setParentDetails(SelmevioTreeNode parent, Object key){
		// Overwrites any earlier parent and key. The node is not removed from the child list of a
		// previous parent.
		m_parent = parent;
		m_key    = key;
	}

	/**
	 * Return the node in the tree which is the parent of this one.
	 * 
	 * @return This node's parent or {@code null} if this node is the root node.
	 */
	public SelmevioTreeNode getParent(){
		return m_parent;
	}

	/**
	 * Get the key for this SelmevioTreeNode. This is the key under which the node was added
	 * to its parent.
	 * <p>
	 * This key <b>CAN BE NULL</b> if the node has not been added to a parent.
	 * 
	 * @return Key of the node relative to the parent
	 */
	public Object getKey() {
		return m_key;
	}

	/**
	 * Add a child node to this node. A child node will be associated with a
	 * unique key.
	 * 
	 * @param key  The key for the child node.
	 * @param child The child Node to add.
	 * @exception IllegalArgumentException if the key already exists.
	 */
	public abstract void addChild(Object key, SelmevioTreeNode child);

	/**
	 * Get the number of children this node has.
	 *
	 * @return The number of children this node has.
	 */
	public abstract int getChildCount();

	/**
	 * Get the children added to this node.
	 *
	 * @return Iterator for the children added to this node.
	 */
	public abstract Iterator<SelmevioTreeNode> childIterator();

	/**
	 * Get the keys of children added to this node.
	 *
	 * @return The keys of children added to this node.
	 */
	public abstract Collection<Object> childKeys();
	
	/**
	 * Get an empty node of same type as this one.
	 * 
	 * @return An empty node.
	 */
	public abstract SelmevioTreeNode newNode();
	
	/**
	 * Returns the {@code SelmevioTreeNode} path to this element.
	 * 
	 * @return A path containing the keys of each ancestor.
	 */
	public TreePath getPath() {

		// A node with no key has no path. This includes the root and any unattached node.
		if (null == getKey()) {
			return null;
		}

		TreePath path = new TreePath();
		SelmevioTreeNode node = this.getParent();
		path.add(this.getKey());

		// The walk stops at the first ancestor without a key, usually the root, so the root never
		// appears in the path. For root -> "a" -> "b", the path of "b" is [a, b].
		while (null != node && null != node.getKey()) {
			path.add(0, node.getKey());
			node = node.getParent();
		}

		return path;
	}

	/**
	 * Get a string that belongs to that class.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		/*
		 * See constant value "SERV_TREE_NODE_TO_STRING_5" in resource bundle 'com.selmevio.servermisc'
		 */
        return ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_TREE_NODE_TO_STRING_5",
        		new Object[] {getKey(),getPath(),getNodeValue(),Integer.valueOf(getChildCount()),childKeys()});
	}

	/**
	 * Get the Ordered Tree Key of this node, a dot separated String, generated using the
	 * node's position in the tree. See {@link #getPositions()}.
	 * @return The tree key
	 */
	public String toTreenum() {
		
		StringBuilder key = null;
		String rtn = ""; //$NON-NLS-1$
		
		if (m_positions != null && m_positions.size() != 0) {
			// Reserves 16 characters per level to cover the digits and the delimiter.
			key = new StringBuilder(m_positions.size() << 4);
			key.append(m_positions.get(0));
			
			for (int i=1; i<m_positions.size(); i++) {
				key.append(SelmevioTreeNode.LEVEL_DELIMITER);
				key.append(m_positions.get(i));
			}
			
			rtn = key.toString();
		}

		return rtn;
	}

	/**
	 * Get the Ordered Tree Key of this node, a String of positions each padded to 4 digits,
	 * generated using the node's position in the tree. See {@link #getPositions()}.
	 * @return The padded tree key
	 */
	public String toPaddedTreenum() {
		StringBuilder key = null;
		String rtn = ""; //$NON-NLS-1$
		
		if (m_positions != null && m_positions.size() != 0) {
			// "0000" pads each position to at least 4 digits, so [1, 5, 2] gives "000100050002". A
			// position above 9999 prints 5 or more digits, and the key then loses its fixed width
			// per level.
			DecimalFormat df = new DecimalFormat(SelmevioTreeNode.DEFAULT_LEVEL_PAD);
			key = new StringBuilder(m_positions.size() << 4);
			key.append(df.format(m_positions.get(0).intValue()));
			
			for (int i=1; i<m_positions.size(); i++) {
				key.append(df.format(m_positions.get(i).intValue()));
			}
			
			rtn = key.toString();
		}

		return rtn;
	}

	/**
	 * Get the depth of this Tree node.
	 * @return Depth of node
	 */
	public int getDepth() {
		return m_depth;
	}

	/**
	 * Set by SelmevioTree.flatten. It stays 0 until the tree is flattened.
	 */
	protected void setDepth(int depth) {
		this.m_depth = depth;
	}

	/**
	 * Get the positions of this node and the position of all its parent nodes back to the
	 * root, root position at index 0, in order of its relative parents.
	 * <p>
	 * For example, a sibling node added to the second position of a parent node at 1.5
	 * would give:
	 * 
	 * <tt>[0] = 1; [1] = 5; [2] = 2;</tt>
	 * 
	 * @return Positions, or level of nodes
	 */
	public List<Integer> getPositions() {
		// The list is created on first access so callers can append to it directly. flatten relies
		// on this for the root.
		if (m_positions == null) {
			m_positions = new ArrayList<Integer>();
		}

		return m_positions;
	}

	/**
	 * The given list is stored as is, not copied. flatten passes a fresh list to each node.
	 */
	public void setPositions(List<Integer> positions) {
		this.m_positions = positions;
	}

}
