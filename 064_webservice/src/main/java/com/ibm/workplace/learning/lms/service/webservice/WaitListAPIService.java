/*
 * Declares the wait-list service contract: its endpoint address, and a stub for that address or a
 * given URL.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public interface WaitListAPIService extends javax.xml.rpc.Service {
    public java.lang.String getWaitListAPIWebServiceAddress();

    public WaitListAPI getWaitListAPIWebService() throws javax.xml.rpc.ServiceException;

    public WaitListAPI getWaitListAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
