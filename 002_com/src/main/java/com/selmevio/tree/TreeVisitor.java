package com.selmevio.tree;

/**
 * 
 * Visitor pattern support to use by objects that want to visit an Object tree,
 * this is only used for in memory trees.
 * <p>
 * NB: These are <b>NOT</b> thread-safe.
 * 
 */
public interface TreeVisitor {

	/**
	 * Visits the specified object.
	 * @param node object being visited.
	 * @param position position of the visited object.
	 */
	public void visit(SelmevioTreeNode node, int position);

	/**
	 * A Visitor from which subclasses can be notified when the current object has been fully visited.
	 * 
	 */
	interface Finishable {

		/**
		 * Called by the framework at the end of the visiting process for
		 * the current node and at the current position.
		 * @param node the node that was visited
		 * @param position position of the visited node
		 */
		public void finish(SelmevioTreeNode node, int position);

	}

	/**
	 * Visitors managing resources can implement this to open the resources before visiting objects.
	 *
	 */
	interface Openable {
		/**
		 * A callback method called before visiting begins.
		 */
		public void open();

	}

	/**
	 * A Visitor from which subclasses can be notified when visiting has completed.
	 * 
	 */
	interface Closeable {

		/**
		 * A callback method called after visiting has completed.
		 */
		public void close();

	}

}
