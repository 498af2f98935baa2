package com.ibm.workplace.presence.api.rls;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * The RLSListenerLocal interface is used to receive updates on a particular contact's
 * Presence state.
 */
public interface RLSListenerLocal extends EJBLocalObject {
    
    // local requests return the EJBObject
    public RLSListener getEjbObject();
    
    // RLSRequestCompletionListener method without RemoteException:
    public void  onRequestCompleted(RLSServiceSubscribeData subscribeData, int responseCode);
    
    // RLSNotifyListener methods without RemoteException:
    public void onNotify(RLSServiceSubscribeData presenceId, Collection presences);
    /**
     * Same operations as RLSListener without RemoteException, as a local view does not declare it.
     * getEjbObject gives the remote view where one is needed.
     */
    public void onNotify(RLSServiceSubscribeData presenceId, Collection presences,Collection presenceAttributes);

}
