package com.ibm.workplace.wcm.jpa;

import javax.persistence.EntityManager;
import javax.transaction.UserTransaction;

/**
 * Implementation of a transaction provider using an non managed environment where transaction be managed at this level
 * for 'Local' transaction modes.  
 */
public class UnmanagedTransactionProvider 
              implements TransactionProvider
{
   
  private EntityUserTransaction m_userTransaction;
  
  protected UnmanagedTransactionProvider(EntityManager em)
  {
     // The user transaction is bound at construction to the given entity manager, and the same
     // instance is always returned.
     m_userTransaction = new EntityUserTransaction(em);
  }
  
  public UserTransaction getUserTransaction()
  {
     return m_userTransaction;
  }
}
