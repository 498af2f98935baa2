/*
 * Remote home the facade narrows from JNDI; create() yields a new PresenceServices remote object.
 */
package com.ibm.workplace.presence.api.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PresenceServicesHome extends EJBHome
{
    public PresenceServices create() throws CreateException, RemoteException;
}
