/*
 * Carries one server change as plain values: an event type code, the server ID and the server
 * type. Setters allow field-by-field filling after the no-argument constructor, and the class
 * implements Serializable.
 */
package com.ibm.workplace.elearn.serverlocator;

import java.io.Serializable;

public class ServerEvent implements Serializable
{

    private static final long serialVersionUID = -27531594837569068L;
    private int mEventType;
	private String mServerId;
	private int mServerType;

	public ServerEvent()
	{
		
	}
	
	public ServerEvent(int eventType, String serverId, int serverType)
	{
		mEventType = eventType;
		mServerId = serverId;
		mServerType = serverType;
	}
	public int getEventType()
	{
		return mEventType;
	}
	public void setEventType(int eventType)
	{
		mEventType = eventType;
	}
	public String getServerId()
	{
		return mServerId;
	}
	public void setServerId(String serverId)
	{
		mServerId = serverId;
	}
	public int getServerType()
	{
		return mServerType;
	}
	public void setServerType(int serverType)
	{
		mServerType = serverType;
	}


	/**
	 * Event type codes; an event built with the no-argument constructor holds 0, which matches
	 * none of them.
	 */
	public static final int EVENT_TYPE_CREATE = 1;
	public static final int EVENT_TYPE_UPDATE = 2;
	public static final int EVENT_TYPE_DELETE = 3;

}
