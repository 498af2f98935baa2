package com.selmevio.tree;

import com.selmevio.util.ResourceBundleUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * A {@code SelmevioTreeNode} that returns child nodes according to a
 * comparator that was specified when the node was created.
 * <p>
 * A {@code Tree} consisting of sorted nodes will have the nodes
 * in each level of the tree sorted using the logic defined by
 * the comparator.
 * <p>
 * If a comparator is not specified nodes in each level of tree
 * will be sorted naturally (as opposed to how they were added
 * to the {@code Tree}).
 * 
 * Internationalization and localization:
 * --------------------------------------
 * Changes to the localized message String objects in resource bundle 'com.selmevio.servermisc'
 * must be entered into the property file for each supported language.
 * 
 */
public class SortedNode extends SelmevioTreeNode {

	/**
	 * Created on first use. Null means the node has no children.
	 */
	private TreeMap m_children = null;

	private Comparator m_comparator = null;

	/**
	 * The Class constructor which implicitly implements the default behaviour
	 * of assuming a Natural Ordering on the key.
	 */
	public SortedNode(){}

	/**
	 * Create a new <code>SortedNode</code> instance which will use
	 * the given comparator to order its child nodes.
	 * A null argument implies Natural Ordering on the keys (same
	 * as {@link SortedNode#SortedNode()}.
	 * 
	 * @param c The comparator to use when ordering the node's children.
	 */
	public SortedNode(Comparator c){
		m_comparator = c;
	}

	/**
	 * Add a child node to this node with the given key.
	 * <p>
	 * Keys cannot be changed once they've been added to this instance.
	 * 
	 * @param k The unique key for this node. Cannot be null if there is no comparator;
	 *  the object must then implement comparable.
	 * @param node The child {@link SelmevioTreeNode} to add to this node.
	 * @exception IllegalArgumentException if a node with the given key already
	 * exists, or if the node is this node.
	 */
	@Override
	public void addChild(Object k, SelmevioTreeNode node) {
		if (m_comparator == null) {
		}

		// This lookup creates the map. Duplicates are decided by the comparator, or by compareTo
		// without one, not by equals. Without a comparator, a null key throws NullPointerException
		// from the TreeMap.
		if(getChild(k) != null) {
            throw new IllegalArgumentException(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc","SERV_TREE_CHILD_ALREADY_EXISTS_1",new Object[]{k}));
		} else if (this == node) {
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.servermisc","SERV_TREE_CANNOT_ADD_NODE_TO_ITSELF"));
		}

		// Keys that cannot be compared with the keys already stored throw ClassCastException here.
		getChildren().put(k,node);
		node.setParentDetails(this,k);
	}

	/**
	 * When creating a new node it needs to assume the type of this node, i.e. same comparator.
	 */
	@Override
	public SelmevioTreeNode newNode() {
		// New nodes share this comparator, so every level made through newNode sorts the same way.
		return new SortedNode(this.getComparator());
	}

	/**
	 * Expose the comparator to be used.
	 * @return The comparator.
	 */
	public Comparator getComparator(){
		return m_comparator;
	}

	/**
	 * Lazy initialise the map to avoid memory usage for nodes with no children.
	 * @return The TreeMap containing the children key/node pairs.
	 */
	private TreeMap getChildren(){
		if (null == m_children) {
			// With no comparator, the TreeMap uses the keys' natural ordering.
			if (null == m_comparator) {
				m_children = new TreeMap();
			} else {
				m_children = new TreeMap(m_comparator);
			}
		}
		return m_children;
	}

	/**
	 * @return An iterator for the children iterated in the sort order
	 * according to m_comparator.
	 */
	@Override
	public Iterator childIterator(){
		if (null == m_children) {
			// Returning an empty iterator avoids creating the map just to read it.
			return Collections.EMPTY_LIST.iterator();
		} else {
			return Collections.unmodifiableSortedMap(m_children).values().iterator();
		}
	}

	/**
	 * Gets a child using the key.
	 * @param key The child's key to get.
	 * @return The node, or <code>null</code> if the node is not found.
	 */
	private SelmevioTreeNode getChild (Object key) {
		// Calling this creates the children map as a side effect.
		return (SelmevioTreeNode) getChildren().get(key);
	}

	/**
	 * How many children this node has.
	 */
	@Override
	public int getChildCount(){
		// A node that never had a child reports 0 without allocating the map.
		if (null == m_children) {
			return 0;
		} else {
			return m_children.size();
		}
	}

	/**
	 * Gets the different sorted keys held by this node for its children
	 * iterated in the sort order.
	 */
	@Override
	public Collection childKeys(){
		if (null == m_children) {
			return Collections.EMPTY_LIST;
		} else {
			return Collections.unmodifiableSortedMap(m_children).keySet();
		}
	}
	
}
