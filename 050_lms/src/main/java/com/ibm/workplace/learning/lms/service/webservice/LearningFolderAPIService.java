/*
 * Declares the service lookups for LearningFolderAPI: its endpoint address, plus a stub at the
 * default address or at a given URL.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public interface LearningFolderAPIService extends javax.xml.rpc.Service {
    public java.lang.String getLearningFolderAPIWebServiceAddress();

    public LearningFolderAPI getLearningFolderAPIWebService() throws javax.xml.rpc.ServiceException;

    public LearningFolderAPI getLearningFolderAPIWebService( java.net.URL portAddress ) throws javax.xml.rpc.ServiceException;
}
