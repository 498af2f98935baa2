package com.ibm.workplace.presence.api.rls;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for the RLSListener bean.
 */
public interface RLSListenerHome extends EJBHome {
    /**
     * Creates an EJBObject for the Bean.
     * 
     * @return EJBObject for the Bean
     */
    RLSListener create() throws CreateException, RemoteException;
}
