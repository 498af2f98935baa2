package com.ibm.workplace.presence.api.rls;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * The RLSListener interface is used to receive updates on a particular contact's
 * Presence state.
 */
public interface RLSListener extends EJBObject, RLSNotifyListener, RLSRequestCompletionListener {
    
    // RLSRequestCompletionListener method:
    public void  onRequestCompleted(RLSServiceSubscribeData subscribeData, int responseCode) throws RemoteException;
    
    // RLSNotifyListener methods:
    public void onNotify(RLSServiceSubscribeData presenceId, Collection presences) throws RemoteException;
    /**
     * Both onNotify overloads must be implemented, since RLSNotifyListener declares both. This
     * overload also passes the presence attributes.
     */
    public void onNotify(RLSServiceSubscribeData presenceId, Collection presences,Collection presenceAttributes) throws RemoteException;

}
