/*
 * Starts resource-local work on the entity manager's own transaction. If that transaction is
 * already active, the caller gets a NestedTransaction. Otherwise it is begun and wrapped in an
 * EntityTransaction that is allowed to commit.
 */
package com.ibm.workplace.wcm.data.transaction;

import org.apache.openjpa.persistence.OpenJPAEntityManager;
import org.apache.openjpa.persistence.OpenJPAEntityTransaction;

class UnmanagedContext extends TransactionContext
{
    UnmanagedContext(OpenJPAEntityManager manager)
    {
        super(manager);
    }
    
    @Override
    WcmTransaction begin()
    {
        OpenJPAEntityTransaction transaction = m_manager.getTransaction();
        boolean active = transaction.isActive();
        if (active)
        {
            return new NestedTransaction();
        }
        else
        {
            transaction.begin();
            return new EntityTransaction(transaction, !active);
        }        
    }
}
