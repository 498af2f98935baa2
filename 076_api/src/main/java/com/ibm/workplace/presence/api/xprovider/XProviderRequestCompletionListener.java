package com.ibm.workplace.presence.api.xprovider;

import java.rmi.RemoteException;

/**
 * 
 * This listener is to be notified by external provider
 */

public interface XProviderRequestCompletionListener
{
 	/**
 	 * This method should be called, when an external prvider finishes a subscribe/unsubscribe
 	 * request (that is the provider must call back this method when the reqeust is completed)
 	 * @param xProviderSubscribeData subscription request parameters 
 	 * @param errorCode request's error code
 	 */
 	public void onRequestCompleted(XProviderSubscribeData xProviderSubscribeData, int errorCode) throws RemoteException;

}
