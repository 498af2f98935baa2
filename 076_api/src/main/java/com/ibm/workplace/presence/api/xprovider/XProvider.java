package com.ibm.workplace.presence.api.xprovider;

import java.rmi.RemoteException;

/**
 * This interface is implemented by all external providers.
 */

public interface XProvider
{
	/**
	 * This method starts the subscription process 
	 * Implementations should notify the listener passed in with onRequestCompleted
	 * using either XPROVIDER_SUBSCRIBED or XPROVIDER_SUBSCRIBE_FAILURE. Also
	 * implementations should store the notify listener for later use in onNotify.
	 * Please @see XProviderErrorCodes for further details.
	 * @param subscribeData Subribtion parameters
	 * @param xProviderRequestCompletionListener Listener to be called with the result
	 * 		  of the subscription.
	 * @param xProviderNotifyListener Listener to be called when a notification is received.
	 */
	public void doSubscribe(XProviderSubscribeData subscribeData, XProviderRequestCompletionListener xProviderRequestCompletionListener, XProviderNotifyListener xProviderNotifyListener) throws RemoteException;
	 	
	/**
	 * This method stops the subscription process. 
	 * @param xProviderRequestCompletionListener This listener should be notified with 
	 * 		  the result of the operation (@see XProviderErrorCodes for further defails)
	 * @param subscribeData Subscription parameters	 
	 */
	public void doUnsubscribe(XProviderSubscribeData subscribeData, XProviderRequestCompletionListener xProviderRequestCompletionListener) throws RemoteException;
}
