package com.ibm.workplace.wcm.services.repository.serialization;

import javax.jcr.ItemVisitor;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Adds notification functionality to a node visitor.
 *
 */
public interface NodeVisitorNotifier {
	/**
	 * Adds a listener on the visitor
	 * @param p_listener
	 */
	void registerEventListener(ItemVisitor p_listener);
	
	/**
	 * Removes a listener on the visitor
	 * @param p_listener
	 */
	void unregisterEventListener(ItemVisitor p_listener);
	
	/**
	 * Notifies all listeners of an property update
	 * This is directed by the implementation of this interface.
	 * @param p_property Property to be directed to notify listeners
	 * @throws RepositoryException
	 */
	void notifyListeners(Property p_property) throws RepositoryException;
	
	/**
	 * Notifies all listeners of an node update
	 * This is directed by the implementation of this interface.
	 * @param p_node Node to be directed to notify listeners
	 * @throws RepositoryException
	 */
	void notifyListeners(Node p_node) throws RepositoryException;
}
