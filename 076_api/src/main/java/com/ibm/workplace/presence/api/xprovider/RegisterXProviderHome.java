/*
 * Remote EJB home whose create() returns a RegisterXProvider and may throw CreateException or
 * RemoteException.
 */
package com.ibm.workplace.presence.api.xprovider;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RegisterXProviderHome extends EJBHome
{
  public RegisterXProvider create() throws CreateException,RemoteException;
}
