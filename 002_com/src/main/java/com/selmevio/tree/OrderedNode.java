package com.selmevio.tree;

import com.selmevio.util.ResourceBundleUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A {@code TreeNode} that returns child nodes according to the order they
 * were added to this node.
 * <p>
 * A {@code Tree} consisting of ordered nodes will have its nodes iterated
 * in the order they were added. Note, the children added to this node will
 * <b>NOT</b> be maintained in sorted order.
 * 
 * Internationalization and localization:
 * --------------------------------------
 * Changes to the localized message String objects in resource bundle 'com.selmevio.servermisc'
 * must be entered into the property file for each supported language.
 * 
 */
public class OrderedNode extends SelmevioTreeNode {

	/**
	 * These are parallel lists: the key at index i belongs to the node at index i. Changes to
	 * either list lock on m_childNodes.
	 */
	private List m_childKeys  = new ArrayList();
	private List m_childNodes = new ArrayList();

	/* === Public API ========================================================================= */
	public boolean contains (Object key) {
		synchronized (m_childNodes) {
			return m_childKeys.contains(key);
		}
	}

	/**
	 * Add the given node as a child under the given key.
	 * 
	 * @param key   The unique key to assign to the given node
	 * @param child The node to add as a child
	 * @exception  IllegalArgumentException If the key already exists or the node is this node.
	 */
	@Override
	public void addChild(Object key, SelmevioTreeNode child) {
		// Keys are compared with equals. A null key is accepted once.
		if (m_childKeys.contains(key)) {
            throw new IllegalArgumentException(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc","SERV_TREE_CHILD_ALREADY_EXISTS_1",new Object[]{key}));
		} else if (this == child) {
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.servermisc","SERV_TREE_CANNOT_ADD_NODE_TO_ITSELF"));
		}
				
		synchronized (m_childNodes) {
			m_childKeys.add(key);
			m_childNodes.add(child);
		}

		// The child records this node as its parent only after both lists hold it.
		child.setParentDetails(this, key);
	}

	/**
	 * Remove a particular key and child from this node.
	 * 
	 * @param key	The key to remove
	 */
	public void removeChild (Object key) {
		synchronized (m_childNodes) {
			int index = m_childKeys.indexOf(key);
			if (index >= 0) {
				// Both lists drop the same index to stay aligned. The removed child keeps its
				// parent and key.
				m_childNodes.remove(index);
				m_childKeys.remove(index);
			}
		}
	}

	@Override
	public Iterator childIterator() {
		// This is a read-only view of the live list, so children added or removed later can show
		// through an iterator still in use.
		return Collections.unmodifiableList(m_childNodes).iterator();
	}

	@Override
	public Collection childKeys() {
		return Collections.unmodifiableCollection(m_childKeys);
	}

	@Override
	public int getChildCount() {
		return m_childKeys.size();
	}

	@Override
	public SelmevioTreeNode newNode() {
		return new OrderedNode();
	}

	/**
	 * Returns null when no child has the given key.
	 */
	public SelmevioTreeNode getChild (Object key) {
		SelmevioTreeNode node = null;
		synchronized (m_childNodes) {
			int index = m_childKeys.indexOf(key);
			if (index >= 0) {
				node = (SelmevioTreeNode) m_childNodes.get(index);
			}
		}
		return node;
	}
	
}
