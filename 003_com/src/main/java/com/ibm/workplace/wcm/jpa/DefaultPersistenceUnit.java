/*
 * Wraps an OpenJPA entity manager factory as a named persistence unit that drives a
 * UserTransaction obtained from a lazily created transaction provider. begin either joins an
 * already active transaction or starts a new one with a timeout. It then records in the shared
 * TransactionContext whether this call began the transaction. commit and rollbackIfOwner act on
 * the transaction only when that context reports this unit as the owner. Each getEntityManager
 * call builds a new WcmPersistence around the current factory, so setFactory changes the factory
 * that later calls use.
 */
package com.ibm.workplace.wcm.jpa;

import com.ibm.workplace.wcm.data.transaction.WcmPersistence;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.FlushModeType;
import javax.persistence.PersistenceContextType;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import org.apache.openjpa.persistence.OpenJPAEntityManagerFactory;

public abstract class DefaultPersistenceUnit<P extends PersistenceUnit<? super P>> implements PersistenceUnit<P> {

	protected final String m_persistentUnitName;

	protected OpenJPAEntityManagerFactory m_factory;

	public DefaultPersistenceUnit(EntityManagerFactory factory, final String name, PersistenceContextType contextType, FlushModeType flushType) {
		if (Trace.doTrace(DefaultPersistenceUnit.class, Level.FINER)) {
			Trace.finer( DefaultPersistenceUnit.class, "Constructing entity manager wrapper with factory: "+factory );
		}

		// Any factory that is not an OpenJPAEntityManagerFactory fails here with
		// ClassCastException.
		m_factory = (OpenJPAEntityManagerFactory) factory;
		m_persistentUnitName = name;
		// Created last, so the name and factory are already set when the context receives this
		// unit.
		m_context = new TransactionContext(this, flushType, contextType);
	}

	public static final String CLASS_NAME = DefaultPersistenceUnit.class.getName();
	public static final Logger s_log = WCMLogger.getLogger(DefaultPersistenceUnit.class);
	/**
	 * In seconds; the no-argument begin passes it to setTransactionTimeout.
	 */
	public static final int DEFAULT_TRANSACTION_TIMEOUT = 120;

	/**
	 * Null until getUserTransaction creates a JNDI-based provider or setTransactionProvider
	 * installs one.
	 */
	protected TransactionProvider m_transactionProvider = null;

	/**
	 * The transaction context for this call.  The context contains
	 * the persistence strategy, in terms of persistent context type
	 * (transaction scoped vs. extended lifetime) and flush type or
	 * eagerness.  The context is also used to keep track of whether
	 * the current transaction owner or not.
	 */
	protected final TransactionContext m_context;

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.jpa.PersistenceUnit#getPersistentUnitName()
	 */
	@Override
	public String getPersistentUnitName() {
		return m_persistentUnitName;
	}

	@Override
	public EntityManager getEntityManager() {
		return new WcmPersistence(m_factory).getEntityManager();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.jpa.PersistenceUnit#getEntityManagerFactory()
	 */
	@Override
	public OpenJPAEntityManagerFactory getEntityManagerFactory() {
		return m_factory;
	}

	@Override
	public void close() {
	}

	@Override
	public void begin() {
		begin(DEFAULT_TRANSACTION_TIMEOUT);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.jpa.PersistenceUnit#begin(int)
	 */
	@Override
	public void begin(final int timeout) {
		// abort makes the finally block skip syncing the context after a failure; begun records
		// whether this call started a new transaction rather than joining one.
		boolean abort = false;
		boolean begun = false;
		try {
			UserTransaction tx = getUserTransaction();

			// With no transaction available nothing is begun, but the finally block still syncs
			// the context with begun false.
			if (tx != null) {
				int status = tx.getStatus();

				switch (status) {
				case Status.STATUS_ACTIVE:
					// join the transaction
					if (Trace.doTrace(CLASS_NAME))
						Trace.fine(CLASS_NAME, "Begin Transaction: "+tx+", status ="+status);
					getEntityManager().joinTransaction();
					break;
				// A finished, unknown or absent transaction leads to a fresh one with the given
				// timeout, and begun becomes true only after both begin and join succeed.
				case Status.STATUS_COMMITTED:
				case Status.STATUS_ROLLEDBACK:
				case Status.STATUS_UNKNOWN:
				case Status.STATUS_NO_TRANSACTION:
					if (Trace.doTrace(CLASS_NAME))
						Trace.fine(CLASS_NAME, "Begin NEW Transaction: "+ tx + ", status =" + status + " and timeout: " +timeout+ " seconds");
					// Set a timeout using the argument supplied to this method.
					tx.setTransactionTimeout(timeout);
					// begin a transaction if none is active
					tx.begin();
					getEntityManager().joinTransaction();
					begun = true;
					break;
				// A status such as STATUS_MARKED_ROLLBACK lands here; the exception is caught
				// below, logged and wrapped in a new IllegalStateException.
				default:
					abort = true;
					throw new IllegalStateException( "Unknown Transaction Status: Status code: " + status + " Check for errors occuring prior to this." );
				}

			}

		}
		catch (Exception e) {
			// Any failure, including one from joinTransaction after tx.begin, is logged and
			// rethrown unchecked, and the context is left unsynced.
			abort = true;
			Trace.error( CLASS_NAME, e.getMessage(), e );
			throw new IllegalStateException( e );
		}
		finally {
			// If we successfully commenced joining an existing 
			// transaction wait until now to update the persistence
			// context reference.
			if ( !abort ) {
				try {
					// Runs only after a successful join or begin, so the context is updated once
					// the transaction state is settled.
					m_context.sync(begun);
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	@Override
	public void commit() {
		UserTransaction tx = getUserTransaction();

		if (tx != null) {
			try {
				int status = tx.getStatus();
				// Only a missing transaction is rejected; every other status reaches the owner
				// check.
				if ( status == Status.STATUS_NO_TRANSACTION ) {
					final String message = "There is no active global transaction to commit. Status: " + status;
					throw new IllegalStateException( message );
				}
				// End this transaction if being committed by the transaction owner
				if (Trace.doTrace(CLASS_NAME))
					Trace.fine(CLASS_NAME, "Commit Transaction: "+tx+", status ="+status);
				// A unit that only joined leaves commit to the owner, so a joining caller does not
				// end a transaction started elsewhere.
				if (m_context.isTransactionOwner()) {
					if (Trace.doTrace(CLASS_NAME)) {
						Trace.fine(CLASS_NAME, "Commit Transaction: "+tx+", status ="+status);
					}
					tx.commit();
					if (Trace.doTrace(CLASS_NAME))
						Trace.fine(CLASS_NAME, "Committed Transaction: "+tx+", status ="+status);
				}
				else if (Trace.doTrace(CLASS_NAME))
					Trace.fine(CLASS_NAME, "Not Transaction owner, commit not required: "+tx+", status ="+status);
			}
			catch (Exception e) {
				// Also catches the no-transaction IllegalStateException above and wraps it again.
				Trace.error( CLASS_NAME, e.getMessage(), e );
				throw new IllegalStateException( e );
			}
		}
	}

	/**
	 * Flushes only when the status is something other than NO_TRANSACTION; a SystemException from
	 * getStatus is logged, not thrown.
	 */
	public void flush() {
		if (Trace.doTrace(CLASS_NAME))
			Trace.entering(CLASS_NAME, "flush");

		UserTransaction tx = getUserTransaction();

		if (tx != null) {
			try{
				int status = tx.getStatus(); 
				if (status != Status.STATUS_NO_TRANSACTION ) {
					getEntityManager().flush();
				}
			}
			catch(SystemException e){
				Trace.error(CLASS_NAME, e.getMessage(), e);
			}
		}
	}

	/**
	 * Rolls back only a transaction this unit owns; a SystemException from getStatus or rollback
	 * is logged and swallowed.
	 */
	public void rollbackIfOwner() {
		UserTransaction tx = getUserTransaction();

		if (tx != null) {
			try{
				int status = tx.getStatus(); 
				if (status != Status.STATUS_NO_TRANSACTION ) {
					if (m_context.isTransactionOwner()) {
						tx.rollback();
					}
				}
			}
			catch(SystemException e){
				Trace.error(CLASS_NAME, e.getMessage(), e);
			}
		}

	}

	public void setTransactionProvider(TransactionProvider transactionProvider) {
		this.m_transactionProvider = transactionProvider;
	}

	public void setFactory(OpenJPAEntityManagerFactory factory) {
		m_factory = factory;
	}

	/**
	 * Get the user transaction, creating a JNDI based transaction provider on first use.
	 */
	public UserTransaction getUserTransaction() {
		// Built from a fresh entity manager on first use and reused afterwards;
		// setTransactionProvider can replace it.
		if (m_transactionProvider == null) {
			m_transactionProvider = new JNDITransactionProvider(getEntityManager());
		}

		return m_transactionProvider.getUserTransaction();
	}

	public TransactionContext getTransactionContext() {
		return m_context;
	}
}
