/*
 * JAX-RPC service contract for the invites API: it supplies InvitesAPI proxies for either the
 * resolved endpoint address or a given URL, and exposes that address.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 The service java interface.
 */
public interface InvitesAPIService extends Service {

    InvitesAPI getInvitesAPIWebService() throws ServiceException;

    String getInvitesAPIWebServiceAddress();

    InvitesAPI getInvitesAPIWebService(URL portAddress) throws ServiceException;
}
