/*
 * Stand-in for the mail client's service API (com.ibm.csi): gives the delegate of a service.
 */
package com.ibm.csi;

import com.ibm.csi.types.ServiceException;

public interface IServiceFactory
{
    public Object getService(Class serviceType) throws ServiceException;
}
