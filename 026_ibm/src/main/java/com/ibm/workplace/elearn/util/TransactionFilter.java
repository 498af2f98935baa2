/*
 * Wraps each servlet request in a local transaction inside a per-request database context.
 * doFilter creates the context, begins the transaction, passes the request down the chain and
 * commits. A Throwable from any of those three steps is logged, rolled back and rethrown, and the
 * context is cleared in a finally block. The steps are protected methods so a subclass can extend
 * them, as long as it keeps the order: create before begin, clear after the transaction ends.
 */
package com.ibm.workplace.elearn.util;

import com.ibm.workplace.elearn.settings.PMSettings;

import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * This filter starts and ends transactions.
 * 
 */
public class TransactionFilter
    implements Filter
    {
    
    /**
     * Method names given to LOGGER.throwing so that each log record names the step that failed.
     */
    final protected static String METHOD_FINALIZE_TRANSACTION                    = "finalizeTransaction";
    
    final protected static String METHOD_INITIALIZE_TRANSACTION                  = "initializeTransaction";
    
    final protected static String METHOD_ROLLBACK_TRANSACTION                    = "rollbackTransaction";
    
    final protected static String RESOURCE_BUNDLE                                = 
        "com.ibm.workplace.elearn.util.util";

    private static final String CLASS_NAME = TransactionFilter.class.getName ();

    private static final String RESOURCE_ERROR_TRANSACTION_FAILURE = "err_transaction_failure";
    
    /**
     * Messages such as err_transaction_failure are looked up in RESOURCE_BUNDLE by this logger.
     */
    private static final Logger                               LOGGER =
        Logger.getLogger (CLASS_NAME,
                          RESOURCE_BUNDLE);
    
    /**
     * Begin transaction.
     * 
     * @throws Exception
     */
    protected void beginTransaction ()
        throws Exception
        {
        LocalTransaction.begin ();
        }
    
    /**
     * Commit transaction.
     * 
     * @throws Exception
     */
    protected void commitTransaction ()
        throws Exception
        {
        LocalTransaction.commit ();
        }

    /**
     * Filter destroy phase.
     * 
     */
    public void destroy ()
        {
        }
    
    /**
     * Filter processing phase.
     * 
     * @param request
     * @param response
     * @param chain
     * 
     * @exception IOException
     * @exception ServletException
     */
    public void doFilter (final ServletRequest  request,
                          final ServletResponse response,
                          final FilterChain     chain)
        throws IOException,
               ServletException
        {
        
        // Called outside the try: if creating the context fails, no transaction begins, nothing is
        // rolled back and the finally block does not run.
        initializeTransaction (request);
        
        try
            {
            beginTransaction ();
            
            chain.doFilter (request,
                            response);

            commitTransaction ();
            }
        catch (Throwable e)
            {
            // Any failure from begin, the chain or commit is logged, rolled back and then
            // rethrown, so the caller sees the error.
            LOGGER.log(Level.SEVERE, RESOURCE_ERROR_TRANSACTION_FAILURE, e);

            // If the rollback fails, its ServletException escapes instead of the original error,
            // which has already been logged; the finally block still runs.
            rollbackTransaction ();

            // IOException, ServletException and unchecked throwables are rethrown unchanged; any
            // other checked exception, for example from begin or commit, is wrapped in a
            // ServletException.
            if (e instanceof IOException)
                throw (IOException) e;
            if (e instanceof ServletException)
                throw (ServletException) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof Error)
                throw (Error) e;
            throw new ServletException (e);
            }
        finally
            {
            // Runs on success and on failure once the try is entered, so the database context is
            // cleared; an exception thrown here replaces any exception already in flight.
            finalizeTransaction ();
            }
        }
    
    /**
     * Finalize transaction phase.
     * 
     * @throws ServletException
     */
    protected void finalizeTransaction ()
        throws ServletException
        {
        try
            {
            PMSettings.getPersistenceModule()
                .getDatabase ()
                .clearContext ();
            }
        catch (SQLException e)
            {
            // The SQLException is recorded as thrown from this step, then wrapped so that callers
            // see only a ServletException.
            LOGGER.throwing (CLASS_NAME,
                             METHOD_FINALIZE_TRANSACTION,
                             e);
            
            throw new ServletException (e);
            }
        }
    
    /**
     * Filter initialization phase.
     * 
     * @param config
     * 
     * @exception ServletException
     */
    public void init (final FilterConfig config)
        throws ServletException
        {
        }
    
    /**
     * Initialize transaction phase.
     * 
     * @param request
     * 
     * @throws ServletException
     */
    protected void initializeTransaction (final ServletRequest request)
        throws ServletException
        {
        try
            {
            PMSettings.getPersistenceModule()
                .getDatabase ()
                .createContext ();
            }
        catch (SQLException e)
            {
            LOGGER.throwing (CLASS_NAME,
                             METHOD_INITIALIZE_TRANSACTION,
                             e);
            
            throw new ServletException (e);
            }
        }
    
    /**
     * Rollback transaction.
     * 
     * @throws ServletException
     */
    protected void rollbackTransaction ()
        throws ServletException
        {
        try
            {
            // An exception of any kind from the rollback is logged and wrapped, so doFilter gets a
            // ServletException from this step.
            LocalTransaction.rollback ();
            }
        catch (Exception e)
            {
            LOGGER.throwing (CLASS_NAME,
                             METHOD_ROLLBACK_TRANSACTION,
                             e);
            
            throw new ServletException (e);
            }
        }
    
    }
