/*
 * Client-side service interface that gives the AnnouncementAPI endpoint address and a stub for it,
 * either at the default address or at a given URL.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public interface AnnouncementAPIService extends javax.xml.rpc.Service {
    public String getAnnouncementAPIWebServiceAddress();

    public AnnouncementAPI getAnnouncementAPIWebService() throws javax.xml.rpc.ServiceException;

    public AnnouncementAPI getAnnouncementAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
