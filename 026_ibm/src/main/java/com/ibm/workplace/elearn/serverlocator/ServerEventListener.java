/*
 * Callback that takes one ServerEvent and may throw any checked Exception.
 */
package com.ibm.workplace.elearn.serverlocator;

public interface ServerEventListener
{
	public void onServerEvent(ServerEvent serverEvt) throws Exception;


}
