package com.ibm.workplace.wcm.jpa;

import javax.transaction.UserTransaction;

/**
 * Helper interface combining users transactions together with persistence.  A transaction provider it determined when 
 * one wishes to utlize a an in house managed persistence unit that has a given set of transaction.
 */
public abstract interface TransactionProvider
{
   /**
    * User Transaction to the given associated persistence unit.
    * @return the user transaction.
    */
   UserTransaction getUserTransaction();
}
