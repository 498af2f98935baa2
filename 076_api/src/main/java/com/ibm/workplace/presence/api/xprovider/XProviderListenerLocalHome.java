/*
 * Local EJB home whose create() returns an XProviderListenerLocal or throws CreateException.
 */
package com.ibm.workplace.presence.api.xprovider;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface XProviderListenerLocalHome extends EJBLocalHome
{
  public XProviderListenerLocal create() throws CreateException;
}
