/*
 * Declares the client view of the learning-plan service: its endpoint address, and the
 * LearningPlanAPI port obtained at the default address or at a given URL.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface LearningPlanAPIService extends Service {
    public String getLearningPlanAPIWebServiceAddress();

    public LearningPlanAPI getLearningPlanAPIWebService() throws ServiceException;

    public LearningPlanAPI getLearningPlanAPIWebService(URL portAddress) throws ServiceException;
}
