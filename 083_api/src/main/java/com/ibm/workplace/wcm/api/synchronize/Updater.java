package com.ibm.workplace.wcm.api.synchronize;

import com.selmevio.pluto.control.Controllable;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Updates JCR items to represent the relevant aspects of the
 * controllable's model.
 */
public interface Updater<T extends Controllable> {
	/**
	 * Updates a node the relevant aspects of the controllable's model.
	 *
	 * @param item the controllable.
	 * @param node the node to update.
	 * @return the updated node.
	 */
	Node explodeSynchronizedItem(T item, Node node) throws RepositoryException;
	
	/**
	 * Returns true if the item can be updated, false if it cannot
	 */
	boolean updateAllowed(T item);
}
