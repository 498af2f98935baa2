/*
 * Runs a Callable inside a JTA UserTransaction: it begins one when none is active, commits or
 * rolls it back afterwards, and joins an already active one without completing it. A replaceable
 * static instance backs the static helpers call, getStatus and the three register methods. The
 * register methods need an active transaction and add callbacks either through the WebSphere
 * ExtendedJTATransaction or through the standard TransactionSynchronizationRegistry. The
 * UserTransaction, ExtendedJTATransaction, registry and InitialContext are looked up through JNDI
 * on first use and then kept in fields. The register methods cast the instance to
 * DefaultTransactionManager, so setInstance must leave one of this class installed.
 */
package com.ibm.workplace.wcm.util.transaction;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.workplace.wcm.data.transaction.WcmPersistenceException;
import com.ibm.workplace.wcm.services.WCMServiceException;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.TransactionSynchronizationRegistry;
import javax.transaction.UserTransaction;

/**
 * Static, default, and customizable transaction manager.
 *
 */
public final class DefaultTransactionManager implements TransactionManager
{
    private final static Logger s_log = WCMLogger.getLogger(DefaultTransactionManager.class);

    private final static String USER_TX_JNDI_NAME = "java:comp/UserTransaction";
    private final static String EXTENDED_TX_JNDI_NAME = "java:comp/websphere/ExtendedJTATransaction";
    private final static String TRANSACTION_SYNC_REGISTRY = "java:comp/TransactionSynchronizationRegistry";

    /**
     * Shared manager behind every static method; setInstance replaces it.
     */
    private static TransactionManager INSTANCE = new DefaultTransactionManager();

    /**
     * Cached JNDI objects, filled on first successful lookup; transient, so they are left out of
     * serialization.
     */
    private transient UserTransaction userTransaction;
    private transient ExtendedJTATransaction extendedTransaction;
    private transient TransactionSynchronizationRegistry syncRegistry;
    private transient Context context;

    public static final TransactionManager getInstance()
    {
        return INSTANCE;
    }

    protected static final void setInstance(TransactionManager p_transactionManager)
    {
        INSTANCE = p_transactionManager;
    }

    /**
     * Calls {@link #doCall(Callable)} on the registered {@link TransactionManager}.
     * 
     * @param p_callable
     * @return
     * @throws Exception
     */
    public static <T> T call(Callable<T> p_callable) throws Exception
    {
        // Dispatches to whichever manager is installed, using the transaction service's default
        // timeout.
        return getInstance().doCall(p_callable);
    }

    /**
     * Returns the Status code of the current UserTransaction, or STATUS_UNKNOWN when none is found
     * or when the lookup or getStatus throws; failures are logged at WARNING rather than
     * propagated.
     */
    public static int getStatus()
    {
        int status = Status.STATUS_UNKNOWN;

        try
        {
            UserTransaction utx = getInstance().getUserTransaction();
            if (utx != null)
            {
                status = utx.getStatus();
            }
        }
        catch (Exception p_exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, null, p_exception);
            }
        }

        return status;
    }

    public static void registerSynchronization(final Synchronization p_synchronization) throws Exception
    {
        if (p_synchronization == null)
        {
            throw new IllegalArgumentException();
        }

        // Callbacks can only be added to a running transaction: STATUS_NO_TRANSACTION, or
        // STATUS_UNKNOWN from a failed lookup, both raise IllegalStateException here.
        if (getStatus() != Status.STATUS_ACTIVE)
        {
            throw new IllegalStateException(ResourceBundleUtils.getString("com.selmevio.util.miscbundle", "STATUS_INACTIVE"));
        }

        DefaultTransactionManager mgr = (DefaultTransactionManager) getInstance();
        ExtendedJTATransaction ejtatx = mgr.getExtendedTransaction();
        // The Synchronization is wrapped so that the WebSphere callback's committed flag is turned
        // back into a Status code for afterCompletion.
        ejtatx.registerSynchronizationCallback(new SynchronizationCallbackImpl(p_synchronization));
    }

    public static void registerSynchronizationForCurrentTran(final Synchronization p_synchronization) throws Exception
    {
        if (p_synchronization == null)
        {
            throw new IllegalArgumentException();
        }

        if (getStatus() != Status.STATUS_ACTIVE)
        {
            throw new IllegalStateException(ResourceBundleUtils.getString("com.selmevio.util.miscbundle", "STATUS_INACTIVE"));
        }

        DefaultTransactionManager mgr = (DefaultTransactionManager) getInstance();
        ExtendedJTATransaction ejtatx = mgr.getExtendedTransaction();
        // Same checks and wrapping as registerSynchronization, but registers through the
        // ExtendedJTATransaction method for the current transaction.
        ejtatx.registerSynchronizationCallbackForCurrentTran(new SynchronizationCallbackImpl(p_synchronization));
    }

    public static void registerInterposedSynchronization(Synchronization p_synchronization) throws NamingException
    {
        if (p_synchronization == null)
        {
            throw new IllegalArgumentException();
        }

        if (getStatus() != Status.STATUS_ACTIVE)
        {
            throw new IllegalStateException(ResourceBundleUtils.getString("com.selmevio.util.miscbundle", "STATUS_INACTIVE"));
        }

        DefaultTransactionManager mgr = (DefaultTransactionManager) getInstance();
        TransactionSynchronizationRegistry sync = mgr.getSynchronizationRegistry();
        // The standard registry takes the Synchronization directly without the WebSphere wrapper;
        // a failed lookup surfaces as NamingException.
        sync.registerInterposedSynchronization(p_synchronization);
    }

    public <T> T doCall(Callable<T> p_callable) throws Exception
    {
        // With a null timeout, the default value of the transaction service will be used.
        return doCall(p_callable, null);
    }

    public <T> T doCall(Callable<T> p_callable, Integer p_transactionTimeout) throws Exception
    {
        // probeId is only used to tag the WCMServiceException raised when a successful call ends
        // in rollback.
        StringBuilder probeId = new StringBuilder();
        probeId.append("doCall()");
        probeId.append(" p_callable=");
        probeId.append(p_callable);

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Calling: {0}", p_callable);
        }

        // A failed lookup is logged and leaves userTran null; the callable then runs with no
        // transaction handling at all.
        UserTransaction userTran = null;
        try
        {
            userTran = getUserTransaction();
        }
        catch (Exception p_exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, null, p_exception);
            }
        }

        boolean started = false;

        if (userTran != null)
        {
            int status = userTran.getStatus();

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Transaction Status: " + status);
            }
            
            // A transaction already marked for rollback is rejected before the callable runs, and
            // the UserTransaction is attached for FFDC.
            if (status == Status.STATUS_MARKED_ROLLBACK)
            {
            	WcmPersistenceException cause = new WcmPersistenceException("Transaction already marked for rollback");
            	cause.addObjectsToDumpInFFDC(userTran);
            	throw cause;
            }
            
            // An active transaction is joined and left for its owner to finish, so started stays
            // false. The no-transaction, committed and rolled-back states begin a new transaction
            // that this method completes. Any other state, such as STATUS_PREPARING, throws.
            switch(status)
            {
            	case Status.STATUS_ACTIVE:
            		break;
            		
            	case Status.STATUS_NO_TRANSACTION:
                case Status.STATUS_COMMITTED:   // Following the rollback/commit without begin pattern.
                case Status.STATUS_ROLLEDBACK:
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Beginning UserTransaction");
                    }

                    // The timeout is in seconds and is set before begin so that it covers the new
                    // transaction; null keeps the service default.
                    if (p_transactionTimeout != null)
                    {
                        userTran.setTransactionTimeout(p_transactionTimeout);
                    }

                    userTran.begin();
                    started = true;
                    break;
                    
                default:
                	/*
                	 * Throw something...
                	 */           
                	WcmPersistenceException cause = new WcmPersistenceException("Unexpected transaction state : ["+status+"] expected Active");
                	cause.addObjectsToDumpInFFDC(status);
                	cause.addObjectsToDumpInFFDC(userTran);
                	throw cause;
            }                    
        }

        long startTime = System.currentTimeMillis();

        // failed starts true and is cleared only after call returns normally, so the finally block
        // treats any throwable as a failure, including an Error that the catch below does not
        // intercept.
        boolean failed = true;
        T ret = null;

        try
        {
            ret = p_callable.call();
            failed = false;
        }
        catch (Exception p_ex)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINEST, p_ex.getMessage(), p_ex);
            }

            // The original exception is rethrown unchanged; rollback handling happens in finally.
            throw p_ex;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            long timeDiff = endTime - startTime;

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Calling callable: {0} took {1} ms", new Object[] { p_callable, timeDiff });
            }

            // Rollback-only is set on joined transactions too. So when an inner doCall fails and
            // the outer callable catches that exception, the outer doCall finds MARKED_ROLLBACK,
            // rolls back, and throws WCMServiceException.
            if (userTran != null)
            {
                //if the callable failed, set the transaction as rollback only
                if (failed)
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Setting UserTransaction to rollback only");
                    }

                    userTran.setRollbackOnly();
                }

                // Complete transaction
                if (started)
                {
                    // Only a transaction begun here is completed: ACTIVE commits and
                    // MARKED_ROLLBACK rolls back. Any other status, for example a transaction the
                    // callable already ended, is left as it is.
                    switch (userTran.getStatus())
                    {
                        case Status.STATUS_ACTIVE:
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, "Committing UserTransaction");
                            }

                            // Exceptions from commit, such as RollbackException, propagate to the
                            // caller.
                            userTran.commit();
                            break;

                        case Status.STATUS_MARKED_ROLLBACK:
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, "Rolling back UserTransaction");
                            }

                            userTran.rollback();
                            // If the callable succeeded but the transaction was marked
                            // rollback-only anyway, this exception replaces the normal return. If
                            // the callable failed, its own exception keeps propagating instead.
                            if (!failed)
                            {
                                String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.wcmservices", "SVCSMGR_TRANS_ROLLBACK_1", p_callable);
                                WCMServiceException ex = new WCMServiceException(msg);
                                ex.setSourceID(DefaultTransactionManager.class.getName());
                                ex.setProbeID(probeId.toString());
                                ex.addObjectsToDumpInFFDC(
                                        p_callable, userTran, started, startTime, endTime, timeDiff, ret, failed);

                                throw ex;
                            }
                            break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * The InitialContext is created once and reused for every JNDI lookup below.
     */
    private Context getContext() throws NamingException
    {

        if (context != null)
        {
            return context;
        }

        context = new InitialContext();
        return context;
    }

    /**
     * A lookup that throws leaves the field null, so the next call tries again.
     */
    public ExtendedJTATransaction getExtendedTransaction() throws Exception
    {
        if (extendedTransaction != null)
        {
            return extendedTransaction;
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Looking up the ExtendedJTATransaction");
        }

        extendedTransaction = (ExtendedJTATransaction) getContext().lookup(EXTENDED_TX_JNDI_NAME);
        return extendedTransaction;
    }

    public TransactionSynchronizationRegistry getSynchronizationRegistry() throws NamingException
    {
        if (syncRegistry != null)
        {
            return syncRegistry;
        }

        syncRegistry = (TransactionSynchronizationRegistry) getContext().lookup(TRANSACTION_SYNC_REGISTRY);
        return syncRegistry;
    }

    @Override
    public UserTransaction getUserTransaction() throws Exception
    {
        if (userTransaction != null)
        {
            return userTransaction;
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Looking up the UserTransaction");
        }

        userTransaction = (UserTransaction) getContext().lookup(USER_TX_JNDI_NAME);
        return userTransaction;
    }

    /**
     * Adapts a JTA Synchronization to WebSphere's SynchronizationCallback; the local and global
     * transaction ids are ignored.
     */
    private static class SynchronizationCallbackImpl implements SynchronizationCallback
    {
        private static final Logger s_log = WCMLogger.getLogger(SynchronizationCallbackImpl.class);

        private final Synchronization synchronization;

        /**
         * Wraps the given synchronization.
         * 
         * @param p_synchronization
         */
        public SynchronizationCallbackImpl(Synchronization p_synchronization)
        {
            this.synchronization = p_synchronization;
        }

        /**
         * {@inheritDoc}
         * <p>
         * Calls the inner {@link Synchronization} instance's {@link Synchronization#afterCompletion(int)} method.
         * </p>
         */
        @Override
        public void afterCompletion(int p_localId, byte[] p_globalId, boolean p_committed)
        {
            try
            {
                // The committed flag becomes a Status code, for example false becomes
                // STATUS_ROLLEDBACK. Any throwable from the wrapped afterCompletion is only
                // logged, not rethrown.
                int status = (p_committed) ? Status.STATUS_COMMITTED : Status.STATUS_ROLLEDBACK;
                synchronization.afterCompletion(status);
            }
            catch (Throwable p_ex)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, null, p_ex);
                }
            }
        }

        /**
         * {@inheritDoc}
         * <p>
         * Calls the inner {@link Synchronization} instance's {@link Synchronization#beforeCompletion()} method.
         * </p>
         */
        public void beforeCompletion(int p_localId, byte[] p_globalId)
        {
            try
            {
                synchronization.beforeCompletion();
            }
            catch (Throwable p_ex)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                   s_log.log(Level.WARNING, null, p_ex);
                }
                // Unlike afterCompletion, failures here are rethrown to whoever invoked
                // beforeCompletion. Checked throwables are wrapped in RuntimeException because
                // this method declares none.
                if (p_ex instanceof RuntimeException)
                {
                    throw (RuntimeException) p_ex;
                }
                if (p_ex instanceof Error)
                {
                    throw (Error) p_ex;
                }
                throw new RuntimeException(p_ex);
            }
        }
    }
}
