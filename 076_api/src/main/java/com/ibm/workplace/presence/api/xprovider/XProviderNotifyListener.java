package com.ibm.workplace.presence.api.xprovider;

import java.rmi.RemoteException;

/**
 * 
 * This listener is to be notified by external provider
 */

public interface XProviderNotifyListener
{
 	/**
 	 * This method should be called, when an external prvider receives a notification
 	 * (that is the provider must call back this method when it receives a notification)
 	 * @param notifyData notification content parameters 
 	 */
 	public boolean onNotify(XProviderNotifyData notifyData) throws RemoteException;
}
