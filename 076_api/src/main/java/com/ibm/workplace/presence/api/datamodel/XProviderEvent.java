/*
 * Serializable record of one presence event for a presence id, together with the id of its
 * managing server. Only the constructor sets the three strings, and getters read them.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

public class XProviderEvent implements Serializable{

	private String _presenceId;
	private String _presenceEvent;
	private String _managingServerId;
	
	private static final long serialVersionUID = -3580344692371032873L;
	
	public XProviderEvent(String presenceId, String presenceEvent, String managingServerId) {
		_presenceId = presenceId;
		_presenceEvent = presenceEvent;
		_managingServerId = managingServerId;
	}
	
	public String getManagingServerId()
	{
		return _managingServerId;
	}
	
	public String getPresenceEvent()
	{
		return _presenceEvent;
	}
	
	public String getPresenceId()
	{
		return _presenceId;
	}
}
