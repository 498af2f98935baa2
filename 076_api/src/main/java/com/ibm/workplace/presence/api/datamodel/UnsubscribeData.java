/*
 * Carries one unsubscribe request with subscriber id, subscribed id, presence type and request id.
 * The constructor fixes all four values, and getters read them. It mirrors the identity fields of
 * SubscribeData, without the fetch flag, the accepted types or the body.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

/**
 * UnsubscribeData.java
 */

public class UnsubscribeData implements Serializable{

	private String _subscriberPresenceId;
	private String _subscribedPresenceId;
	private String _presenceType;
	private String _requestId;

	private static final long serialVersionUID = 9022767315601944984L;	
	/**
	 * Ctor
	 * @param subscriberPresenceId
	 * @param subscribedPresenceId
	 * @param presenceType
	 * @param requestId
	 */
	public UnsubscribeData(String subscriberPresenceId, String subscribedPresenceId, String presenceType, String requestId)
	{
		_subscriberPresenceId = subscriberPresenceId;
    	_subscribedPresenceId = subscribedPresenceId;
    	_presenceType = presenceType;
    	_requestId = requestId;
	}

	public String getSubscriberPresenceId() {
    	return _subscriberPresenceId;
    }

    public String getSubscribedPresenceId() {
    	return _subscribedPresenceId;
    }

    public String getPresenceType() {
    	return _presenceType;
    }
    
    public String getRequestId() {
        return _requestId;
    }
}
