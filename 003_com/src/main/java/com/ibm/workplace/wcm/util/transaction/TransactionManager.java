package com.ibm.workplace.wcm.util.transaction;

import com.ibm.workplace.wcm.util.Callable;

import javax.transaction.UserTransaction;

/**
 * Contract for running a Callable inside a user transaction, with an optional timeout in seconds.
 */
public interface TransactionManager
{
    /**
     * calls the Callable object wrapped in a user transaction
     * @param p_callable
     * @return the result object from the Callable,<code>null</code> other wise
     * @throws Exception
     */
    public <T> T doCall(Callable<T> p_callable) throws Exception;
    
    /**
     * Calls the Callable object wrapped in a user transaction with a client specified transaction timeout.
     * 
     * @param p_callable
     * @param p_transactionTimeout the transaction timeout in seconds.
     * @return the result object from the Callable,<code>null</code> otherwise
     * @throws Exception
     */
    public <T> T doCall(Callable<T> p_callable, Integer p_transactionTimeout) throws Exception;

    /**
     * May give null. DefaultTransactionManager then runs the callable with no transaction.
     */
    public UserTransaction getUserTransaction() throws Exception;
}
