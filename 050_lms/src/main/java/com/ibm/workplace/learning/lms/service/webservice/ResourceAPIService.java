/*
 * Declares the client view of the resource service: its endpoint address, and the ResourceAPI port
 * obtained at the default address or at a given URL.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ResourceAPIService extends Service {
    public String getResourceAPIWebServiceAddress();

    public ResourceAPI getResourceAPIWebService() throws ServiceException;

    public ResourceAPI getResourceAPIWebService(URL portAddress) throws ServiceException;
}
