package com.ibm.workplace.wcm.services.transaction;

/**
 * One step of a UnitOfWork. The unit of work calls preExecute() on every step, then execute() on
 * every step inside the transaction, then postExecute() on every step once it has committed.
 */
public interface TransactionStep
{
    /**
     * Runs before the transaction begins.
     */
    public void preExecute() throws Exception;

    /**
     * Does the work of the step inside the transaction.
     */
    public void execute() throws Exception;

    /**
     * Runs after the transaction has committed.
     */
    public void postExecute() throws Exception;
}
