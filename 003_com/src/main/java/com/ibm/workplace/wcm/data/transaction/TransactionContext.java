/*
 * Base for the managed and unmanaged ways of starting a WcmTransaction, holding the entity
 * manager, possibly null, that joinManager enlists in the current transaction.
 */
package com.ibm.workplace.wcm.data.transaction;

import org.apache.openjpa.persistence.OpenJPAEntityManager;

abstract class TransactionContext
{
    protected OpenJPAEntityManager m_manager;

    TransactionContext(OpenJPAEntityManager manager)
    {
        super();
        m_manager = manager;
    }

    abstract WcmTransaction begin();
    
    protected void joinManager()
    {
    	if (m_manager != null)
    	{
    		m_manager.joinTransaction();
    	}
    }
}
