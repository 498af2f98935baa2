package com.ibm.workplace.wcm.services.transaction;

/**
 * The UnitOfWork provides an API to aggregate a series of steps, and then later execute them.
 *
 */
public interface UnitOfWork
{

    /**
     * Adds a TransactionStep to the unit of work
     * @param transactionStep the step to add
     */
    public abstract void add(TransactionStep transactionStep);

    /**
     * Executes the added steps
     */
    public abstract void run() throws Exception;

}
