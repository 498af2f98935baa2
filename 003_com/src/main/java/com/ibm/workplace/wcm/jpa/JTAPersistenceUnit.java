/*
 * Base for persistence units that run the subclass's entity manager inside a UserTransaction found
 * through a JNDI-based provider or an unmanaged fallback. begin and commit hold one ReentrantLock
 * and share m_beganTransaction. begin starts a transaction and sets the flag only when none
 * exists, and joins otherwise. commit commits when the flag is set and flushes otherwise.
 * Afterwards it rolls back a transaction left marked for rollback and clears the flag.
 */
package com.ibm.workplace.wcm.jpa;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.concurrent.locks.ReentrantLock;

import javax.persistence.LockModeType;
import javax.persistence.Query;
import javax.transaction.NotSupportedException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import org.apache.openjpa.persistence.OpenJPAPersistence;

public abstract class JTAPersistenceUnit<P extends JTAPersistenceUnit<P>>
		implements PersistenceUnit<P> {

	public static final String CLASS_NAME = JTAPersistenceUnit.class.getName();
	
	private TransactionProvider m_transactionProvider = null;
	private UnmanagedTransactionProvider m_unmanagedtransactionProvider = null;
	
	public UserTransaction getUserTransaction(){
		if (m_transactionProvider == null) {
			// If constructing the JNDI provider throws IllegalStateException, an unmanaged
			// provider is created and used in its place.
			try
			{
				m_transactionProvider = new JNDITransactionProvider(getEntityManager());
			}
			catch (IllegalStateException ex)
			{
				if (m_unmanagedtransactionProvider == null)
				{
					m_unmanagedtransactionProvider = new UnmanagedTransactionProvider(getEntityManager());
					m_transactionProvider = m_unmanagedtransactionProvider;
				}
			}
		}
		UserTransaction ut = m_transactionProvider.getUserTransaction();
		Trace.exiting(JTAPersistenceUnit.class,"getUserTransaction",ut);
		return ut;
	}
	
	public void setTransactionProvider(TransactionProvider p) {
		m_transactionProvider = p;
	}
	
	public TransactionProvider getTransactionProvider() {
		return m_transactionProvider;
	}
	
	
	/**
	 * Serialises begin and commit on one unit, and with them every change to m_beganTransaction.
	 */
	private final ReentrantLock m_transactionLock = new ReentrantLock();
	private boolean m_beganTransaction = false;
		
	@Override
	public void begin() {
		m_transactionLock.lock();
		boolean created = true;
		try {
			UserTransaction tx = getUserTransaction();
			
			if(tx != null){
				int status = tx.getStatus();
				
				switch( status ) {
		        // The active, finished and unknown statuses all join, so only NO_TRANSACTION leads
		        // to tx.begin.
		        case Status.STATUS_ACTIVE:
				case Status.STATUS_COMMITTED:
				case Status.STATUS_ROLLEDBACK:
				case Status.STATUS_UNKNOWN:
					created = false;
		        	if (Trace.doTrace(CLASS_NAME) ) {
		        		Trace.finest( JTAPersistenceUnit.class, "Joining Active Transaction: " + status );
		        	}
		        	getEntityManager().joinTransaction();
					break;
				case Status.STATUS_NO_TRANSACTION:
		        	if (Trace.doTrace(CLASS_NAME) ) {
		        		Trace.finest( JTAPersistenceUnit.class, "Transaction Status.STATUS_NO_TRANSACTION: " + status );
		        	}
					tx.begin();
					// Marks this unit as the starter, which makes the next commit call tx.commit
					// instead of flush.
					m_beganTransaction = true;
					getEntityManager().joinTransaction();
					break;
				// Statuses such as MARKED_ROLLBACK throw; this exception is not caught below, but
				// the finally block still releases the lock.
				default:
					throw new IllegalStateException( " Unknown transaction State: " + status );
				}
			}
		} catch (SystemException e) {
			Trace.error(CLASS_NAME, e.getMessage(), e);
		} catch (NotSupportedException e) {
			Trace.error(CLASS_NAME, e.getMessage(), e);
		} finally {
			m_transactionLock.unlock();
		}
	}
	
	public abstract void beginSinglePhaseCommit();
	
	@Override
	public void commit() {
		UserTransaction tx = null;
		m_transactionLock.lock();
		try {
			tx = getUserTransaction();
			if (tx != null && tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
				// Only the unit that began the transaction commits it; a joining caller just
				// flushes its pending changes.
				if ( m_beganTransaction ) {
					if (Trace.doTrace(JTAPersistenceUnit.class)) {	        	
		          	  	Trace.fine( JTAPersistenceUnit.class, "Committing Transaction "+tx.getClass().getSimpleName());
					}
					tx.commit();
					m_beganTransaction = false;
				}
				else {
					flush();
				}
			}
		}
		catch (SystemException e) {
			// Each failure is logged and rethrown wrapped in RuntimeException, and the finally
			// block runs before it propagates.
			Trace.error(CLASS_NAME, e.getMessage(), e);
			throw new RuntimeException( e );
		}
		catch (Throwable e) {
			Trace.error(CLASS_NAME, e.getMessage(), e);
			throw new RuntimeException( e );
		}
		finally {
			try{
				// A transaction marked rollback-only by a failed commit or flush is rolled back
				// before the lock is released.
				if(tx != null && tx.getStatus() == Status.STATUS_MARKED_ROLLBACK){
					tx.rollback();
				}
			}
			catch (SystemException sysEx){
				// Log message effort to complete failed transaction.
				Trace.error(CLASS_NAME, ResourceBundleUtils.getString(JPAMessageConstants.BUNDLE_NAME, JPAMessageConstants.JPA_FAILED_TO_ROLLBACK), sysEx);
			}
			finally{
				// Cleared on every path, failures included, before another thread can take the
				// lock.
				m_beganTransaction = false;
				m_transactionLock.unlock();
			}
		}
	}

	public abstract void doSinglePhaseCommit();

	public void flush() {
		Trace.fine(JTAPersistenceUnit.class, "Flushing EntityManager");
		getEntityManager().flush();
	}

	@Override
	public void rollback() {
		// Unlike begin and commit, rollback takes no lock and leaves m_beganTransaction unchanged.
		try {
			UserTransaction tx = getUserTransaction();
	        if (Trace.doTrace(JTAPersistenceUnit.class)) {
	        	  Trace.fine( JTAPersistenceUnit.class, "Rolling back Transaction "+tx.getClass().getSimpleName());
	        }
			tx.rollback();
		}
		catch (SystemException e) {
			throw new RuntimeException( e );
		}
	}
	
	
	/**
	 * setWriteLock and setReadLock set the lock mode on the query's OpenJPA fetch plan; lock
	 * applies a mode to one entity through the OpenJPA entity manager.
	 */
	protected void setWriteLock(Query query, LockModeType mode) {
        OpenJPAPersistence.cast(query).getFetchPlan().setWriteLockMode(mode);
	}
	
	protected void setReadLock(Query query, LockModeType mode) {
        OpenJPAPersistence.cast(query).getFetchPlan().setReadLockMode(mode);
	}
	
	protected void lock(Object entity, LockModeType mode) {
	    OpenJPAPersistence.cast(getEntityManager()).lock(entity, mode);        
	}

	
}
