/*
 * Wraps an OpenJPA entity transaction begun by UnmanagedContext, registering on the thread's
 * TransactionScope when built and popping on the first commit or rollback. m_active is cleared
 * before popping, so a second commit throws, and a second rollback or close does nothing.
 */
package com.ibm.workplace.wcm.data.transaction;

import org.apache.openjpa.persistence.OpenJPAEntityTransaction;

class EntityTransaction implements WcmTransaction
{
    private OpenJPAEntityTransaction m_transaction;
    
    private boolean m_active = true;
    
    private boolean m_canCommit;
    
    public EntityTransaction(OpenJPAEntityTransaction ttransaction, boolean canCommit)
    {
        m_transaction = ttransaction;
        m_canCommit = canCommit;
        TransactionScope.push(this);
    }
    
    public void commit() throws WcmPersistenceException
    {
        if (m_active)
        {
            m_active = false;
            TransactionScope.pop(this);
            // When m_canCommit is false, only the scope is updated and the underlying transaction
            // is not ended here.
            if (m_canCommit)
            {
                m_transaction.commit();
            }
        }
        else
        {
            throw new IllegalStateException("not active");
        }
    }
    
    public void rollback()
    {
        if (m_active)
        {
            m_active = false;
            TransactionScope.pop(this);
            if (m_canCommit)
            {
                m_transaction.rollback();
            }
        }
    }
    
    public boolean isActive()
    {
        return m_active;
    }

    public void close()
    {
        if (m_active)
        {
            rollback();
        }
    }
}
