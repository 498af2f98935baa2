/*
 * Wraps a tree of MetaDataTreeNodeHelper nodes and keeps a pre-order flat list of it, so each node
 * can be addressed by an integer index. Every change works the same way: it turns the given
 * indices into nodes, edits the tree through the node methods, then rebuilds the whole list from
 * the root. After any insert, remove or move, indices taken before the change may point at
 * different nodes.
 */
package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlatMetaDataTreeHelper implements Serializable {
	private static final long serialVersionUID = -4969886970673130514L;

	private MetaDataTreeNodeHelper mRoot = null;
	/**
	 * Holds the nodes in pre-order, with the root at index 0. It is rebuilt only by
	 * flattenActivitiesTree.
	 */
	private List mActivities = null; // list of type MetaDataTreeNodeHelper

	/**
	 * Visits depth first, adding each node before its children and the children in list order. A
	 * root with children A (which has child A1) and B gives [root, A, A1, B].
	 */
	private void flattenActivitiesTree(MetaDataTreeNodeHelper node,
			List activities) {
		activities.add(node);
		if (node.getChildren() != null) {
			for (Iterator iter = node.getChildren().iterator(); iter.hasNext();) {
				MetaDataTreeNodeHelper child = (MetaDataTreeNodeHelper) iter
						.next();
				flattenActivitiesTree(child, activities);
			}
		}
	}

	public FlatMetaDataTreeHelper(MetaDataTreeNodeHelper root) {
		this.mRoot = root;
		this.mActivities = new ArrayList();
		// Calls getChildren on the root straight away, so the root must not be null.
		flattenActivitiesTree(mRoot, mActivities);
	}

	public MetaDataTreeNodeHelper getNode(int index) {
		// Valid indices run from 0 to getSize() - 1. Any other index makes ArrayList.get throw
		// IndexOutOfBoundsException.
		return (MetaDataTreeNodeHelper) mActivities.get(index);
	}

	public void insertNode(int nodeIndex, MetaDataTreeNodeHelper newNode) {
		MetaDataTreeNodeHelper node = getNode(nodeIndex);
		node.addChild(newNode);
		// The list is rebuilt because the new node and its whole subtree shift the indices of
		// every node that follows it in pre-order.
		mActivities = new ArrayList();
		flattenActivitiesTree(mRoot, mActivities);
	}

	public void insertNode(int nodeIndex, int position,
			MetaDataTreeNodeHelper newNode) {
		MetaDataTreeNodeHelper node = getNode(nodeIndex);
		node.addChild(position, newNode);
		mActivities = new ArrayList();
		flattenActivitiesTree(mRoot, mActivities);
	}

	public void removeChild(int index) {
		List indices = new ArrayList();
		indices.add(new Integer(index));
		removeChildren(indices);
	}

	/**
	 * All indices are turned into nodes before anything is deleted, because each deletion would
	 * change the indices of the nodes still to be found.
	 */
	public void removeChildren(List indices) {
		List nodes = new ArrayList();

		// Get the Nodes for deletion
		for (Iterator it = indices.iterator(); it.hasNext();) {
			Integer indexInt = (Integer) it.next();
			nodes.add(getNode(indexInt.intValue()));
		}
		// Delete these nodes from their parents
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			MetaDataTreeNodeHelper childToDelete = (MetaDataTreeNodeHelper) it
					.next();
			MetaDataTreeNodeHelper parent = (MetaDataTreeNodeHelper) childToDelete
					.getParent();
			// The child is removed from its parent by its display order, not by its position in
			// the flat list.
			parent.removeChild(childToDelete.getTreeNode().getDisplayOrder());
		}
		// Regenerate Array of Nodes
		mActivities = new ArrayList();
		flattenActivitiesTree(mRoot, mActivities);
	}

	public void moveNode(int fromNodeIndex, int targetNodeIndex) {
		List fromNodeIndices = new ArrayList();
		fromNodeIndices.add(new Integer(fromNodeIndex));
		moveNodes(fromNodeIndices, targetNodeIndex);
	}

	public void moveNode(int fromNodeIndex, int position, int targetNodeIndex) {
		List fromNodeIndices = new ArrayList();
		fromNodeIndices.add(new Integer(fromNodeIndex));
		moveNodes(fromNodeIndices, position, targetNodeIndex);
	}

	public void moveNodes(List fromNodeIndices, int targetNodeIndex) {
		MetaDataTreeNodeHelper targetNode = getNode(targetNodeIndex);
		// The position used is the target's current child count, so the moved nodes are appended
		// after its existing children.
		moveNodes(fromNodeIndices, targetNode.getChildren().size(),
				targetNodeIndex);
	}

	public void moveNodes(List fromNodeIndices, int position, int targetNodeIndex) {
		MetaDataTreeNodeHelper targetNode = getNode(targetNodeIndex);
		List fromNodes = new ArrayList();
		// Get Nodes
		for (Iterator it = fromNodeIndices.iterator(); it.hasNext();) {
			Integer sourceNodeIndex = (Integer) it.next();
			fromNodes.add(getNode(sourceNodeIndex.intValue()));
		}
		// Delete these nodes from their old parents
		for (Iterator it = fromNodes.iterator(); it.hasNext();) {
			MetaDataTreeNodeHelper fromNode = (MetaDataTreeNodeHelper) it
					.next();
			// Every node is detached from its old parent by display order before any node is added
			// to the target.
			fromNode.getParent().removeChildNoDelete(
					fromNode.getTreeNode().getDisplayOrder(), true);
		}
		// Move to new target (add and recalculate display order).
		int i = 0;

		for (Iterator it = fromNodes.iterator(); it.hasNext();) {
			MetaDataTreeNodeHelper fromNode = (MetaDataTreeNodeHelper) it
					.next();
			// The nodes go into consecutive slots in the order given. Position 2 with three nodes
			// places them at 2, 3 and 4.
			targetNode.addChild(position + i, fromNode);
			i++;
		}
		// Regenerate Array of Nodes
		mActivities = new ArrayList();
		flattenActivitiesTree(mRoot, mActivities);
	}

	public int getSize() {
		// The count includes the root, so a tree holding only the root gives 1.
		return mActivities.size();
	}

	/**
	 * Returns -1 on an empty list and 0 for the root, which is matched by identity. Otherwise the
	 * result is the node's index in the pre-order list, matched by identity, or -1 if absent; for
	 * example, the root's child with display order 0 gives 1.
	 */
	public int findNode(MetaDataTreeNodeHelper node) {
		if (mActivities.isEmpty()) {
			return -1;
		} else if (node == mActivities.get(0)) {
			return 0;
		} else {
			for (int i = 1; i < mActivities.size(); i++) {
				if (mActivities.get(i) == node) {
					return i;
				}
			}
			return -1;
		}
	}
}
