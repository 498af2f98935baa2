package com.ibm.workplace.util.service;

import com.ibm.workplace.util.exception.ServiceException;

/**
 * Factory to produce a service context.
 * 
 */

public interface ServiceContextFactory {

    /**
     * Gets the desired service from the implementing service factory.
     *
     * @param securityContext security context which identifies the caller
     * @return ServiceContext the service context requested
     * @throws ServiceException if an error occurs obtaining the service
     */
    public ServiceContext getServiceContext(SecurityContext securityContext)
            throws ServiceException;
}
