package com.ibm.workplace.wcm.jpa;

import com.ibm.workplace.wcm.util.log.Trace;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.transaction.UserTransaction;

/**
 * A helper class for obtaining JTA UserTransactions
 *
 */
public class JNDITransactionProvider implements TransactionProvider {

	private static final String CLASS_NAME = JNDITransactionProvider.class
			.getName();

	private static final String USER_TX_JNDI_NAME = "java:comp/UserTransaction";

	private static final String JTA_TX_JNDI_NAME = "jta/usertransaction";
	
	private UnmanagedTransactionProvider m_unmanaged = null;

	public JNDITransactionProvider(EntityManager manager) {
		m_unmanaged = new UnmanagedTransactionProvider(manager);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.jpa.TransactionProvider#getUserTransaction()
	 */
	@Override
	public UserTransaction getUserTransaction() {
		UserTransaction tx = null;

		try {
			tx = getUserTransaction(USER_TX_JNDI_NAME);
			// The lookup below already retries the JTA name on NamingException; this second
			// attempt covers a name bound to null.
			if ( tx == null ) {
				tx = getUserTransaction(JTA_TX_JNDI_NAME);
			}
		}
		catch( Exception e ) {
			Trace.error(CLASS_NAME, e.getMessage(), e);
		}

		return tx;

	}

	/**
	 * Tries to look up a UserTransaction with the JNDI name passed into it,
	 * falling back to the alternate name and then to an unmanaged transaction.
	 * 
	 * @param jndiTxName
	 *            - The JNDI Name used to look up the resource
	 * @return the user transaction found
	 */
	private UserTransaction getUserTransaction(String jndiTxName) {
		UserTransaction ut = null;

		try {
			ut = getTransaction(jndiTxName);
		} catch (NamingException e) {

			Trace.fine(CLASS_NAME, "Couldn't find resource : " + jndiTxName
					+ ". Trying alternate name with "
					+ JTA_TX_JNDI_NAME);

			try {
				ut = getTransaction(JTA_TX_JNDI_NAME);
			} catch (NamingException e1) {
				Trace.warn(CLASS_NAME, "Couldn't find resource : " + e1.getMessage() );
				// Last resort once both names fail: a transaction from the unmanaged provider over
				// the entity manager.
				ut = m_unmanaged.getUserTransaction();
			}
		}
		return ut;

	}

	/**
	 * Looks up a UserTransaction with the JNDI name passed into it
	 * 
	 * @param jndiTxName
	 *            - The JNDI Name used to look up the resource
	 * @return the user transaction bound to the name
	 */
	private UserTransaction getTransaction(String jndiTxName)
			throws NamingException {
		UserTransaction tx = null;
		try {
			// ***** Look up the User Transaction
			Context ctx = new InitialContext();
			// A bound object that is not a UserTransaction raises ClassCastException, which the
			// NamingException handlers do not catch.
			Object obj = (UserTransaction) ctx.lookup(jndiTxName);
			tx = (UserTransaction) obj;
		} catch (NamingException e) {
			throw e;
		}
		return tx;
	}

	/**
	 * Determine whether the current thread is managed in the J2EE sense. Checks
	 * for existence of the UserTransaction in JNDI, assuming it only exists in a managed environment.
	 * @return	Whether this thread is managed.
	 */
	public boolean isManagedThread(){
		// Only the java:comp name counts here; the JTA alternate name is not tried.
		try {
			getTransaction(USER_TX_JNDI_NAME);
			Trace.finest(PersistenceUnits.class, "isManagedThread: true");
			return true;
		} catch (NamingException e) {
			Trace.finest(PersistenceUnits.class, "isManagedThread: false");
			return false;
		}
	}


}
