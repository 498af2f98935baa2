/*
 * Wraps a datastore Transaction that has already begun, pushing itself onto the thread's
 * TransactionScope when built and popping itself on commit or rollback. m_state moves from STARTED
 * to COMMITTED, FAILED or ROLLEDBACK, and only STARTED counts as active. So close after commit
 * does nothing, while close on a transaction still STARTED rolls it back.
 */
package com.ibm.workplace.wcm.data.transaction;

import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.DataBackendException;

import java.util.logging.Level;

class DatastoreTransaction implements WcmTransaction
{
	private Transaction m_transaction;
	
	private TransactionState m_state;
	
	DatastoreTransaction(Transaction theTransaction)
	{
		m_transaction = theTransaction;
		m_state = TransactionState.STARTED;
		TransactionScope.push(this);
	}

	public void commit() throws WcmPersistenceException
	{
		Trace.entering(DatastoreTransaction.class, "commit");
		if (isActive())
		{
			// The scope is popped before the backend commit, so even a failed commit leaves this
			// entry off the stack.
			TransactionScope.pop(this);
			try
			{
				m_transaction.commit();
				m_state = TransactionState.COMMITTED;
			}
			catch (DataBackendException ex)
			{
				// FAILED is not active, so a later close or rollback will not try a backend
				// rollback.
				m_state = TransactionState.FAILED;
				throw new WcmPersistenceException("commit failed", ex);
			}
			Trace.exiting(DatastoreTransaction.class, "commit");
		}
		else
		{
			throw new IllegalStateException("commit called with state " + m_state);
		}
	}
	
	public void rollback()
	{
		Trace.finer(DatastoreTransaction.class, "rollback called with state: " + m_state);
		if (isActive())
		{
			try
			{
				// The finally makes the backend rollback and state change happen even if pop
				// throws over dangling inner transactions.
				TransactionScope.pop(this);
			}
			finally
			{
				m_transaction.rollback();
				m_state = TransactionState.ROLLEDBACK;				
			}
		}		
	}
	
	public boolean isActive()
	{
		return m_state == TransactionState.STARTED;
	}

	public void close()
	{
		if (isActive())
		{
			if (Trace.doTrace(DatastoreTransaction.class, Level.FINE))
			{
				Trace.fine(DatastoreTransaction.class, "rolling back because transaction is STARTED");
			}
			rollback();
		}
		else if (Trace.doTrace(DatastoreTransaction.class, Level.FINEST))
		{
			Trace.finest(DatastoreTransaction.class, "close doing nothing because state is " + m_state);
		}
	}
}
