/*
 * Declares the progress service contract: read the endpoint address, or get a stub for it or for a
 * given URL.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public interface ProgressAPIService extends javax.xml.rpc.Service {
    public String getProgressAPIWebServiceAddress();

    public ProgressAPI getProgressAPIWebService() throws javax.xml.rpc.ServiceException;

    public ProgressAPI getProgressAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
