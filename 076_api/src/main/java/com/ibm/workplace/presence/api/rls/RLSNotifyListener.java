package com.ibm.workplace.presence.api.rls;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 *
 * The RLSNotifyListener interface is used by a RLSServiceProvider to notify RLSListener about updates.
 */
public interface RLSNotifyListener {
    
    /**
     * presenceId here is the subscription data object, carrying both presence id and event.
     */
    public void onNotify(RLSServiceSubscribeData presenceId, Collection presences) throws RemoteException;
    
    public void onNotify(RLSServiceSubscribeData presenceId, Collection presences,Collection presenceAttributes ) throws RemoteException;
    
}
