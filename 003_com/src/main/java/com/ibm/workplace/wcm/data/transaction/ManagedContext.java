/*
 * Begins work under a container-managed transaction by reading the datastore transaction's
 * javax.transaction status through a swappable DatastoreWrapper. If the thread's TransactionScope
 * already holds a transaction, or the datastore one is ACTIVE, the caller gets a
 * NestedTransaction. After a finished or absent transaction a new datastore transaction is begun,
 * and any other status is thrown as a WcmPersistenceException. In every successful case the entity
 * manager then joins the transaction.
 */
package com.ibm.workplace.wcm.data.transaction;

import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;

import javax.transaction.Status;

import org.apache.openjpa.persistence.OpenJPAEntityManager;

class ManagedContext extends TransactionContext
{
	interface DatastoreWrapper
	{
		int getStatus();
		
		Transaction begin();
		
		Transaction getTransaction();
	}

	/**
	 * When this is null, each getDatastoreWrapper call builds a fresh Wrapper over
	 * DataStore.getTransaction(); setDatastoreWrapper replaces that for all callers.
	 */
	static DatastoreWrapper s_wrapper;
	
	ManagedContext(OpenJPAEntityManager manager)
	{
		super(manager);
	}
	
	public static void setDatastoreWrapper(DatastoreWrapper wrapper)
	{
		s_wrapper = wrapper;
	}
	
	static DatastoreWrapper getDatastoreWrapper()
	{
		return s_wrapper != null ? s_wrapper : new Wrapper();
	}
	
	public static boolean isActive()
	{
		boolean result = true;
		// Only COMMITTED, NO_TRANSACTION and ROLLEDBACK count as inactive; MARKED_ROLLBACK, ACTIVE
		// and every other status count as active.
		switch (getDatastoreWrapper().getStatus())
		{
			case Status.STATUS_COMMITTED:
			case Status.STATUS_NO_TRANSACTION:
			case Status.STATUS_ROLLEDBACK:
			{
				result = false;
			}
		}
		return result;
	}
	
	@Override
	WcmTransaction begin()
	{
		WcmTransaction tran;
		if (TransactionScope.isActive())
		{
			tran = new NestedTransaction();
		}
		else
		{
			tran = beginDatastoreTransaction();
		}
		joinManager();
		return tran;
	}

	private WcmTransaction beginDatastoreTransaction()
	{
		DatastoreWrapper wrapper = getDatastoreWrapper();
		int status = wrapper.getStatus();
		String message;
		switch (status)
		{
			case Status.STATUS_MARKED_ROLLBACK:
			{
				message = "Transaction was marked for rollback - begin aborted";
				break;
			}
			case Status.STATUS_COMMITTED:
			case Status.STATUS_ROLLEDBACK:
			case Status.STATUS_NO_TRANSACTION:
			{
				return new DatastoreTransaction(wrapper.begin());
			}
			case Status.STATUS_ACTIVE:
			{
				return new NestedTransaction();
			}
			default:
			{
				message = "Unexpected transaction status " + status;
			}
		}
		WcmPersistenceException ex = new WcmPersistenceException(message);
		ex.addObjectsToDumpInFFDC(wrapper.getTransaction());
		throw ex;
	}
	
	private static class Wrapper implements DatastoreWrapper
	{
		private Transaction m_transaction;
		
		public Wrapper()
		{
			m_transaction = DataStore.getTransaction();
		}
		
		public int getStatus()
		{
			return m_transaction.getStatus();
		}
		
		public Transaction begin()
		{
			m_transaction.begin();
			return m_transaction;
		}
		
		public Transaction getTransaction()
		{
			return m_transaction;
		}
	}
}
