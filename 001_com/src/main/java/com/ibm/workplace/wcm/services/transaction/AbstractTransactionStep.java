package com.ibm.workplace.wcm.services.transaction;

/**
 * A TransactionStep that has nothing to do before or after the transaction: subclasses write
 * execute() and override preExecute() or postExecute() where they need them.
 */
public abstract class AbstractTransactionStep implements TransactionStep
{
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#preExecute()
     */
    public void preExecute() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#execute()
     */
    public abstract void execute() throws Exception;

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#postExecute()
     */
    public void postExecute() throws Exception
    {
    }
}
