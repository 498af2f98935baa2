/*
 * Remote EJB home whose create() returns an XProviderListener and may throw CreateException or
 * RemoteException.
 */
package com.ibm.workplace.presence.api.xprovider;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface XProviderListenerHome extends EJBHome
{
  public XProviderListener create() throws CreateException,RemoteException;
}
