/*
 * Contract a provider implements so the RLS can ask it to start or stop a subscription, with
 * completion reported through the given listener.
 */
package com.ibm.workplace.presence.api.rls;

import java.rmi.RemoteException;

public interface RLSServiceProvider {
    
	public void doSubscribe(RLSServiceSubscribeData subscribeData, RLSRequestCompletionListener publisherToRequest,RLSNotifyListener eventListener) throws RemoteException;
	
	public void doUnsubscribe(RLSServiceSubscribeData subscribeData, RLSRequestCompletionListener publisherToRequest) throws RemoteException;
	    
}
