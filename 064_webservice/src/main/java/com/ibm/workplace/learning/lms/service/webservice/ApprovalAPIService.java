/*
 * JAX-RPC service contract for the approval API: it hands out ApprovalAPI proxies for either the
 * resolved endpoint address or a caller-supplied URL, and exposes that address.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 The service java interface.
 */
public interface ApprovalAPIService extends Service {

    ApprovalAPI getApprovalAPIWebService() throws ServiceException;

    String getApprovalAPIWebServiceAddress();

    ApprovalAPI getApprovalAPIWebService(URL portAddress) throws ServiceException;
}
