package com.ibm.workplace.interfaces.service;

/**
 * The local view of Transactional.
 */
public interface TransactionalLocal {

	public boolean isTransactional();
}
