/*
 * Adapts an EntityManager's own transaction to the JTA UserTransaction interface. begin starts
 * that transaction only if none is active and remembers that it did. commit commits only a
 * transaction it began, otherwise it just flushes, and it clears the flag either way.
 */
package com.ibm.workplace.wcm.jpa;

import javax.persistence.EntityManager;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public class EntityUserTransaction implements UserTransaction {

	EntityManager m_manager = null;

	public EntityUserTransaction(EntityManager manager) {
		m_manager = manager;
	}

	private boolean m_beganTransaction = false;

	@Override
	public void begin() throws NotSupportedException, SystemException {
		if ( !m_manager.getTransaction().isActive() ) {
			m_manager.getTransaction().begin();
			m_beganTransaction = true;
		}
	}

	@Override
	public void commit() throws HeuristicMixedException,
			HeuristicRollbackException, IllegalStateException,
			RollbackException, SecurityException, SystemException {
		try {
			if ( m_beganTransaction ) {
				m_manager.getTransaction().commit();
			}
			else {
				m_manager.flush();
			}
		}
		finally {
			// Cleared even when commit or flush throws, so a later commit without begin only
			// flushes.
			m_beganTransaction = false;
		}
	}

	@Override
	public int getStatus() throws SystemException {
		// Only three results are possible: ACTIVE, ROLLING_BACK when the transaction is inactive
		// but rollback-only, or UNKNOWN; NO_TRANSACTION is never reported.
		int status = Status.STATUS_UNKNOWN;

		if (m_manager.getTransaction().isActive()) {
			status = Status.STATUS_ACTIVE;
		}
		else if (m_manager.getTransaction().getRollbackOnly()) {
			status = Status.STATUS_ROLLING_BACK;
		}

		return status;
	}

	@Override
	public void rollback() throws IllegalStateException, SecurityException,
			SystemException {
		m_manager.getTransaction().rollback();
	}

	@Override
	public void setRollbackOnly() throws IllegalStateException, SystemException {
		m_manager.getTransaction().setRollbackOnly();
	}

	@Override
	public void setTransactionTimeout(int seconds) throws SystemException {
		throw new RuntimeException();
	}

}
