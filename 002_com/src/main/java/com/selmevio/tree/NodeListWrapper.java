package com.selmevio.tree;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * Can be used to visit nodes and pass them to various TreeVisitor instances.
 * <p>
 * Code Example:
 * <pre>
 * List < SelmevioTreeNode > nodesList = tree.flatten();
 * NodeListWrapper wrapper = new NodeListWrapper(nodesList);
 * wrapper.accept(new RelativeKeyTagger(), new XmlPayloadWriterVisitor(writer));
 * </pre>
 * 
 * 
 */
public class NodeListWrapper {

	private List<SelmevioTreeNode> m_nodes = null;

	private Deque<TreeVisitor.Finishable> m_finishers = null;

	private TreeVisitor[] m_visitors = null;

	/**
	 * Class Constructor.
	 * @param nodes the nodes to visit
	 */
	public NodeListWrapper(List<SelmevioTreeNode> nodes) {
		m_nodes  = nodes;
	}

	/**
	 * Processes all of the nodes in the list with the
	 * specified visitors.
	 * 
	 * <P>This method is not thread safe.
	 * @param visitors visitors to accept apply to the nodes list.
	 */
	public void accept(TreeVisitor... visitors) {
		// These fields are replaced on every call, which is why concurrent calls on one wrapper
		// interfere.
		m_visitors = visitors;
		m_finishers = new LinkedList<TreeVisitor.Finishable>();
		open();
		for(int i = 0; i < m_nodes.size(); i++) {
			try {
				visit(i);
			} finally {
				// Finishers run even when a visitor throws. The exception then propagates, so the
				// remaining nodes and close are skipped.
				finish(i);
			}
		}
		close();
	}	

	private void visit(int treeNodeIdx) {
		m_finishers.clear();
		for(TreeVisitor treeVisitor : m_visitors) {
			if(treeVisitor instanceof TreeVisitor.Finishable) {
				// Pushing makes finishers run in reverse visitor order. Only visitors reached
				// before an exception are finished.
				m_finishers.push((TreeVisitor.Finishable) treeVisitor );
			}
			treeVisitor.visit(m_nodes.get(treeNodeIdx), treeNodeIdx);
		}
	}
	
	private void finish(int treeNodeIdx) {
		while(!m_finishers.isEmpty()) {
			SelmevioTreeNode node = m_nodes.get(treeNodeIdx);
			m_finishers.pop().finish(node, treeNodeIdx);
		}		
	}

	private void open() {
		for(TreeVisitor treeVisitor : m_visitors) {
			if(treeVisitor instanceof TreeVisitor.Openable) {
				((TreeVisitor.Openable) treeVisitor).open();
			}
		}		
	}

	private void close() {
		// Visitors are closed in reverse of the order they were opened.
		for(int i = m_visitors.length - 1; i > -1; i--) {
			TreeVisitor treeVisitor = m_visitors[i];
			if(treeVisitor instanceof TreeVisitor.Closeable) {
				((TreeVisitor.Closeable) treeVisitor).close();
			}
		}
	}
	
}
