package com.ibm.workplace.presence.api.service.ejb;

import com.ibm.workplace.presence.api.datamodel.PublishEvent;
import com.ibm.workplace.presence.api.datamodel.XProviderEvent;

import javax.ejb.EJBLocalObject;

/**
 * Publisher EJB Local interface. This interface manages the 
 * different events that are published by Presence API client
 * applications.
 * 
 */

public interface PublisherLocal extends EJBLocalObject
{
	/**
	 * This method is called when an MESSAGE_EVENT is published
	 * @param pd PublishEvent object holding publish data.
	 * @return An error code as defined in the PublisherErrorCodes class.  
	 */
	public int publishMessagePresenceChanged(PublishEvent pd);		 
	/**
	 * This method is called when xprovider's events are published
	 * @param xpub XProviderEvent holding publish data
	 * @return An error code as defined in the PublisherErrorCodes class.  
	 */
	public int publishXProviderManagingServer(XProviderEvent xpub);	
}
