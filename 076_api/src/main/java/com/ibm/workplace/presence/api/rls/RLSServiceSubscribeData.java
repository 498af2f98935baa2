/*
 * Serializable value pairing a subscribed presence id with a presence event name; both are set at
 * construction and only read afterwards, so instances can travel by value.
 */
package com.ibm.workplace.presence.api.rls;

public class RLSServiceSubscribeData implements java.io.Serializable {

    static private final long serialVersionUID = 42L;
	
    private String _presenceId;
    private String _presenceEvent;
	

	public RLSServiceSubscribeData(String subscribedPresenceId, String presenceEvent){
		_presenceId = subscribedPresenceId;
		_presenceEvent = presenceEvent;
	}

	public String getPresenceId() {
		return _presenceId;
	}

	public String getPresenceEvent() {
		return _presenceEvent;
	}

    
}
