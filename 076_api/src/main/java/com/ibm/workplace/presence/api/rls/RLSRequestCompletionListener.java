package com.ibm.workplace.presence.api.rls;

import java.rmi.RemoteException;

/**
 * The RLSRequestCompletionListener interface is used by a RLSServiceProvider to notify
 * about completion of requests 
 *  
 */
public interface RLSRequestCompletionListener {
    
    /**
     * subscribeData tells which subscription, by presence id and event, completed.
     */
    public void onRequestCompleted(RLSServiceSubscribeData subscribeData,int responseCode) throws RemoteException;
}
