/*
 * JAX-RPC service contract for the enrollment API: it hands out EnrollmentAPI proxies for either
 * the resolved endpoint address or a caller-supplied URL, and exposes that address.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 The service java interface.
 */
public interface EnrollmentAPIService extends Service {

    EnrollmentAPI getEnrollmentAPIWebService() throws ServiceException;

    String getEnrollmentAPIWebServiceAddress();

    EnrollmentAPI getEnrollmentAPIWebService(URL portAddress) throws ServiceException;
}
