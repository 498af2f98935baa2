package com.selmevio.tree;

import com.selmevio.util.ResourceBundleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An object representation of a tree data structure. A {@code Tree} is defined
 * as a set of {@link SelmevioTreeNode}s. The set is non-empty and has a distinguished
 * {@code SelmevioTreeNode}, called the <i>root</i>, and the remaining {@code SelmevioTreeNode}s
 * (if any) are partitioned into non-empty sets that are called subtrees of the root.
 * 
 * An enhancement to this class would be to
 * prevent the addition of nodes if they weren't correctly linked into the tree.
 * 
 * Internationalization and localization
 * -------------------------------------
 * Changes to the localized String object 'SERV_TREE_ROOT_CANNOT_HAVE_PARENT' in
 * resource bundle 'com.selmevio.servermisc' must be entered into the property file
 * for each supported language.
 * 
 */
public class SelmevioTree implements Serializable {

	/**
	 * Assigned only by the constructor and never reassigned afterwards.
	 */
	private SelmevioTreeNode m_root = null;

	/**
	 * Construct a {@code SelmevioTree} with a root node of {@code SelmevioTreeNode}.
	 * 
	 * @param root The root node of this tree. Must not be null and must not have a parent.
	 */
	public SelmevioTree (SelmevioTreeNode root) {
		// A null root fails here with NullPointerException before this check runs. A root that has
		// a parent is rejected, so the tree always starts at a top-level node.
		if (root.getParent() != null) {
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_TREE_ROOT_CANNOT_HAVE_PARENT"));
		}
		m_root = root;
	}

	/**
	 * Returns the root node of this tree.
	 * 
	 * @return The root node of this tree. Never null.
	 */
	public SelmevioTreeNode getRootNode() {
		return m_root;
	}

	/**
	 * A representation of this tree, showing nodes, child nodes and paths.
	 * 
	 * @return String representation of this tree
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("\n"); //$NON-NLS-1$
		builder.append("Start tree"); //$NON-NLS-1$
		// The drawn structure begins with its own newline, so each node lands on a new line under
		// "Start tree".
		builder.append(drawTreeNodeStructure(getRootNode()));
		builder.append("\n"); //$NON-NLS-1$
		builder.append("End tree"); //$NON-NLS-1$
		return builder.toString();
	}

	/**
	 * A String representation of a tree, starting with a node as the root.
	 * 
	 * @param node The node whose descendants tree structure be transferred to a String.
	 * @return The String representation of the child nodes of node.
	 */
	public static String drawTreeNodeStructure (SelmevioTreeNode node){
		StringBuilder rtn = new StringBuilder();
		drawTreeNodeStructure(node, "", rtn); //$NON-NLS-1$
		return rtn.toString();
	}

	/**
	 * Recursively build the String representation of this node and the node's children.
	 * 
	 * @param node The node whose child nodes details are to be added to the rtn StringBuilder.
	 * @param margin Used to hold the sequence of spaces to prepend to this String
	 * @param rtn String Buffer that contains the String representation of the tree structure.
	 */
	private static void drawTreeNodeStructure(SelmevioTreeNode node, String margin, StringBuilder rtn) {
		rtn.append("\n"); //$NON-NLS-1$
		rtn.append(margin);
		rtn.append("> "); //$NON-NLS-1$
		rtn.append(node.getKey());
		rtn.append(" ("); //$NON-NLS-1$
		rtn.append(node.getChildCount());
		rtn.append(" children) "); //$NON-NLS-1$
		if (null != node.getPath()) {
			rtn.append(node.getPath());
		}
		
		// Each level down adds one more space of indent, so depth is read from the width of the
		// margin.
		String localmargin = margin + " "; //$NON-NLS-1$
		Iterator iter = node.childIterator();
		while (iter.hasNext()) {
			// The cast is needed because the iterator is used raw here.
			drawTreeNodeStructure((SelmevioTreeNode) iter.next(), localmargin, rtn);
		}
	}

	/**
	 * Flattens the tree nodes into a list of nodes with assigned depths.
	 * <p>
	 * The root node is given depth 1 and positions [1] but is not itself added to the list.
	 * All descendants of the root are added depth-first, each with its depth and with its
	 * positions derived from its parent's positions plus its own position among its siblings.
	 * 
	 * @return a list of SelmevioTreeNode elements
	 */
	public List<SelmevioTreeNode> flatten() {
		List<SelmevioTreeNode> dup = new ArrayList<SelmevioTreeNode>();
		
		// Flattening writes depth and positions onto the nodes themselves. Later calls to
		// getDepth, getPositions and toTreenum show the result of the last flatten.
		m_root.setDepth(1);
		List<Integer> rootPositions = new ArrayList<Integer>();
		rootPositions.add(1); // Add an initial 1
		m_root.setPositions(rootPositions);
		// The root's direct children also get depth 1, the same as the root. For example, the
		// second child of the root's first child gets positions [1, 1, 2] and depth 2.
		addChildrenToList(dup, m_root.childIterator(), m_root.getPositions(), 1);
		
		return dup;
	}

	/**
	 * Adds the child nodes of passed-in children to dup, with depths and positions assigned by their order.
	 * <p>
	 * This method calls itself recursively to assign the relative depth (position) to the child nodes and
	 * their children. The position of the child nodes is set relative to their parent node.
	 * 
	 * @param dup array to which child nodes details are being added.
	 * @param children iterator for children of this node
	 * @param m_positions ArrayList holding the position of the parent node
	 * @param depth Relative depth of this node, which is assigned to the child nodes and passed in the recursive call.
	 * 
	 * @see #flatten()
	 */
	private void addChildrenToList(List<SelmevioTreeNode> dup, Iterator<SelmevioTreeNode> children, List<Integer> m_positions, int depth) {
		// Sibling positions are 1-based and follow the iteration order of the children.
		int position = 1;

		while (children.hasNext()) {
			SelmevioTreeNode node = children.next();
			node.setDepth(depth);

			// Add the node position to the positions of the parent node
			List<Integer> nodePositions = new ArrayList<Integer>(m_positions);
			nodePositions.add(position);
			node.setPositions(nodePositions);

			// Nodes are added in pre-order: each parent comes before all of its descendants, and
			// siblings keep their iteration order.
			dup.add(node);

			// Recursive call assigned transposed depth
			if (node.getChildCount() > 0) {
				// This passes the list set just above, so the grandchildren extend this node's
				// positions.
				addChildrenToList(dup, node.childIterator(), node.getPositions(), depth + 1);
			}

			position++;
		}
	}
}
