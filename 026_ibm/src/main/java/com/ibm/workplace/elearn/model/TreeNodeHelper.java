package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a TreeNode with its parent, ordered children and removed children. Each child's display
 * order is kept equal to its index in mChildren.
 */
public class TreeNodeHelper implements Serializable {


	private static final long serialVersionUID = 2098026984085409326L;
	private TreeNodeHelper mParent;
	private TreeNode mTreeNode;
	private List mChildren = new ArrayList();
	private List mDeletedChildren = new ArrayList();


	public TreeNodeHelper() {
		super();
	}

	public TreeNodeHelper(TreeNodeHelper node, TreeNode treeNode) {
		super();
		mParent = node;
		mTreeNode = treeNode;
	}

	/**
	 * The root has no parent and is level 0, so a grandchild of the root is level 2.
	 */
	public int countLevel() {
		if (getParent() == null)
			return 0;
		return getParent().countLevel() + 1;
	}

	public TreeNode getTreeNode() {
		return mTreeNode;
	}

	public void setTreeNode(TreeNode treeNode) {
		mTreeNode = treeNode;
	}

	// renumbers the display orders of all children from the insertion point
	// onward, even when just adding one.

	public void addChild(int index, TreeNodeHelper node) {

		node.setParent(this);
		// A negative index means append at the end.
		if (index < 0 || index > mChildren.size())
			index = mChildren.size();
		if (index >= mChildren.size())
			mChildren.add(node);
		else
			mChildren.add(index, node);
		// Inserting at 1 among three children rewrites display orders 1, 2 and 3.
		for (int i = index; i < mChildren.size(); ++i) {
			TreeNodeHelper tn = (TreeNodeHelper) mChildren.get(i);
			tn.mTreeNode.setDisplayOrder(i);
		}
	}

	/**
	 * Only the new node's display order is set; existing children keep theirs.
	 */
	public void addChild(TreeNodeHelper node) {
		node.setParent(this);
		mChildren.add(node);
		node.mTreeNode.setDisplayOrder(mChildren.size() - 1);
	}

	private void emasculate(TreeNodeHelper node) {

		// when we move a helper, we leave the treeNode unchanged.
		// however, we need to clear out the treeNode's Position (=parent)
		// so that it can be reassigned properly.

		node.mTreeNode.setPosition(null);
		List children = node.getChildren();
		for (int i = 0; i < children.size(); ++i) {
			TreeNodeHelper child = (TreeNodeHelper) children.get(i);
			emasculate(child); // depth-first search
		}
	}

	/**
	 * Closes the gap in display orders. The removed helper keeps its parent link and is not put in
	 * the deleted list.
	 */
	protected TreeNodeHelper removeChildNoDelete(int index, boolean setPosition) {
		TreeNodeHelper tn = (TreeNodeHelper) mChildren.get(index);
		mChildren.remove(index);
		for (int i = index; i < mChildren.size(); ++i) {
			TreeNodeHelper tn2 = (TreeNodeHelper) mChildren.get(i);
			tn2.mTreeNode.setDisplayOrder(i);
		}
		if (setPosition) {
			emasculate(tn);
		}
		return tn;
	}

	public void removeChild(int index) {

		// the removed child is kept in the deleted list
		TreeNodeHelper tn = removeChildNoDelete(index, false);
		mDeletedChildren.add(tn);
	}

	/**
	 * Only the first child with a matching oid is removed; no match leaves the tree unchanged.
	 */
	public void removeChildByOid(String oid) {
		int found = -1;
		for (int i = 0; i < mChildren.size() && found < 0; ++i) {
			TreeNodeHelper child = (TreeNodeHelper) mChildren.get(i);
			if (child.getTreeNode().getOid().equals(oid))
				found = i;
		}
		if (found >= 0)
			removeChild(found);
	}

	/**
	 * newParent may be this helper, and newIndex then counts positions after the removal.
	 */
	public void moveChild(int index, int newIndex, TreeNodeHelper newParent) {
		// the moved subtree's positions are cleared before it is re-added
		TreeNodeHelper tnh = removeChildNoDelete(index, true);
		newParent.addChild(newIndex, tnh);
	}

	public List getDeletedChildren() {
		return mDeletedChildren;
	}

	/**
	 * Returns the live list, so changes made through it skip display-order renumbering.
	 */
	public List getChildren() {
		return mChildren;
	}

	public void setChildren(List children) {
		mChildren = children;
	}

	public TreeNodeHelper getParent() {
		return mParent;
	}

	public void setParent(TreeNodeHelper parent) {
		mParent = parent;
	}

}
