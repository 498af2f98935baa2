/*
 * Common contract for the datastore, entity and nested transactions started through
 * WcmPersistence.
 */
package com.ibm.workplace.wcm.data.transaction;

public interface WcmTransaction
{
	void commit() throws WcmPersistenceException;
	
	void rollback();
	
	boolean isActive();
	
	void close() throws WcmPersistenceException;
}
