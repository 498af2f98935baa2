package com.ibm.workplace.presence.api.datamodel;

import java.rmi.RemoteException;

/**
 * Called over RMI-IIOP through _NotifyListener_Stub, hence the RemoteException on the method.
 */
public interface NotifyListener
{
	/**
	 * Called when a notification is delivered to this listener.
	 * 
	 * @param notifyData The NotifyData sent to the NotifyListener.
	 * @returns boolean True if successful, False if an error occured.
	 * @exception RemoteException Thrown on a remote invocation failure.
	 */
	public boolean onNotify(NotifyData notifyData)throws RemoteException;
}
