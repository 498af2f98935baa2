package com.ibm.workplace.util.service;

import com.ibm.workplace.util.exception.ServiceException;

/**
 * Factory interface to server factories. These factories are used
 * to return services based on context and security information.
 *
 */

public interface BaseServiceFactory { 
 
  /**
   * Gets the desired service from the implementing service factory.
   * 
   * @param securityContext security context which identifies the caller
   * @return BaseService the service requested
   * @throws ServiceException if an error occurs obtaining the service     
   */
  public BaseService getService(SecurityContext securityContext) 
    throws ServiceException;
  
  /**
   * Gets the desired service from the implementing service factory.
   * 
   * @param securityContext security context which identifies the caller
   * @param serviceContext  service context which is used to track service instances and manage a transaction
   * @return BaseService the service requested
   * @throws ServiceException if an error occurs obtaining the service   
   */
  public BaseService getService(SecurityContext securityContext, 
                                ServiceContext serviceContext)
    throws ServiceException; 
  
}
