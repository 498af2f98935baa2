/*
 * Declares how a client reaches the completed learning objects service: its endpoint address, plus
 * a CompletedLobsAPI stub at the default address or at a given URL.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public interface CompletedLobsAPIService extends javax.xml.rpc.Service
{
    public java.lang.String getCompletedLobsAPIWebServiceAddress();

    public com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI getCompletedLobsAPIWebService() throws javax.xml.rpc.ServiceException;

    public com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI getCompletedLobsAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
