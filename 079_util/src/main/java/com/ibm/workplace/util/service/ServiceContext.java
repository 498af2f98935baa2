package com.ibm.workplace.util.service;

import com.ibm.workplace.util.exception.ServiceException;
import com.ibm.workplace.util.exception.TransactionCommitException;
import com.ibm.workplace.util.exception.TransactionCreateException;
import com.ibm.workplace.util.lightpersist.DataConnector;

/**
 * The service context is used to determine the current service, transaction, 
 * connector etc.
 * 
 */
public interface ServiceContext 
{  
  /** This method is used to get a service for a given interface name
   *  @return The service
   *  @throws ServiceException
   */
  public BaseService getService(String interfaceName)
    throws ServiceException;

  /**
   *  Gets a data connectory. Data connector returns objects which can 
   *  access the persistence store
   *  
   * @param name the data connector name
   * @throws ServiceException if an error occurs obtaining the data connector
   * @return the new data connector
   */
  public DataConnector getDataConnector(String name)
    throws ServiceException;
 
  /** This method is used to begin a transaction
   *
   *  @throws TransactionCreateException
   */
  public void beginTransaction()
    throws TransactionCreateException;
  
  /** This method is used to begin a transaction
   *  @param timeout The timeout of the transaction
   *
   *  @throws TransactionCreateException
   */
  public void beginTransaction(int timeout)
    throws TransactionCreateException;
  
  /** This method is used to commit the current transaction
   *
   *  @throws TransactionCommitException
   */
  public void commitTransaction()
    throws TransactionCommitException;

  /** This method is used to rollback the current transaction
   *
   */
  public void rollbackTransaction();

  /** This method is used to get the current transaction status
   *
   *  @return The current integer representation of the transaction status
   */
  public int getTransactionStatus()
    throws ServiceException;

  /** This method is used to close any service context
   *
   *  @throws ServiceException
   */
  public void close()
    throws ServiceException;
}
