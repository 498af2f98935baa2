/*
 * Carries one notification: the inherited presence identity and document, plus a request id, a
 * subscription state string, extra headers and the last Rlmi version. The constructor sets every
 * value once, and getters read them back; _NotifyListener_Stub marshals instances of this class
 * when it calls onNotify remotely.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;
import java.util.Map;

/** NotifyData.java
 */


public class NotifyData extends PresentityData implements Serializable{

	private String _requestId;
	private String _subscriptionState;
	/**
	 * Raw Map stored by reference, so any later change the caller makes to it shows through
	 * getAdditionalHeaders.
	 */
	private Map	   _additionalHeaders;
    private Long   _lastRlmiVersion;

	private static final long serialVersionUID = 4993261820095820713L;
	
	/**
	 * Ctor
	 * @param presenceId
	 * @param presenceType
	 * @param contentType
	 * @param content
	 * @param requestId
	 * @param state
	 * @param additionalHeaders
	 * @param lastRlmiVersion
	 */
	public NotifyData(String presenceId, String presenceType, String contentType, String content,
                        String requestId, String state,  Map additionalHeaders, Long lastRlmiVersion)
	{
		super(presenceId, presenceType, contentType, content);
		_requestId = requestId;
		_subscriptionState = state;
		_additionalHeaders = additionalHeaders;
		_lastRlmiVersion   = lastRlmiVersion;
	}

	
	public String getRequestId() {
		return _requestId;
	}

	public String getSubscriptionState() {
		return _subscriptionState;
	}

	public Map getAdditionalHeaders() {
		return _additionalHeaders;
	}

	public final Long getLastRlmiVersion()
	{
	  return _lastRlmiVersion;
	}

}
