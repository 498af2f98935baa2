/*
 * Stands in for a transaction begun inside one already running. It only pushes itself onto the
 * thread's TransactionScope and pops itself on commit or rollback, leaving the real transaction to
 * its outer owner. A second commit throws IllegalStateException, while rollback and close after
 * completion do nothing.
 */
package com.ibm.workplace.wcm.data.transaction;

import com.ibm.workplace.wcm.util.log.Trace;

import java.util.logging.Level;

class NestedTransaction implements WcmTransaction
{
	private boolean m_active = true;
	
	NestedTransaction()
	{
		TransactionScope.push(this);
	}
	
	public void commit() throws WcmPersistenceException
	{
		if (Trace.doTrace(NestedTransaction.class, Level.FINER))
		{
			Trace.finer(NestedTransaction.class, "commit - active: " + m_active);
		}
		if (m_active)
		{
			m_active = false;
			TransactionScope.pop(this);
		}
		else
		{
			throw new IllegalStateException("transaction not active");
		}
	}
	
	public void rollback()
	{
		if (Trace.doTrace(NestedTransaction.class, Level.FINER))
		{
			Trace.entering(NestedTransaction.class, "rollback");
		}
		if (m_active)
		{
			// Pop comes before m_active is cleared, so if pop throws over dangling inner
			// transactions, this one stays active.
			TransactionScope.pop(this);
			m_active = false;
		}
	}
	
	public boolean isActive()
	{
		if (Trace.doTrace(NestedTransaction.class, Level.FINER))
		{
			Trace.exiting(NestedTransaction.class, "isActive", m_active);
		}
		return m_active;
	}

	public void close() throws WcmPersistenceException
	{
		if (Trace.doTrace(NestedTransaction.class, Level.FINER))
		{
			Trace.finer(NestedTransaction.class, "close - active: " + m_active);
		}
		if (m_active)
		{
	    	rollback();
		}
	}
}
