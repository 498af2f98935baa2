/*
 * Service interface for ScheduledActivityAPI ports: one getter uses the configured address, one
 * takes an explicit port URL, and one returns the configured address as a string.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ScheduledActivityAPIService extends Service {
    public com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPI getScheduledActivityAPIWebService() throws ServiceException;
    public com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPI getScheduledActivityAPIWebService(URL portAddress) throws ServiceException;
    public java.lang.String getScheduledActivityAPIWebServiceAddress();
}
