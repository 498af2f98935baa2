package com.ibm.workplace.wcm.services.query;

import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * This iterator supports iterating through the result of a query against the
 * content repository.
 */
public interface ResultIterator<E> extends	com.ibm.workplace.wcm.api.query.ResultIterator<E> {
	/**
	 * returns repository error encountered from executing the query.
	 * @return RepositoryException
	 */
	public RepositoryException getError();
}
