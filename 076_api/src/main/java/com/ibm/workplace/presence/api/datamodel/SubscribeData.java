/*
 * Holds the parameters of one subscribe request: subscriber and subscribed ids, presence type,
 * fetch flag, an rls type code, accepted content types, a body with its content type, a request id
 * and whether the request is new. The constructor fills those fields. The original subscribed id
 * and the last Rlmi version stay null until their setters are called, and the accepted types can
 * be replaced later. The SUBSCRIPTION_* constants supply subscription state strings.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;
import java.util.Collection;

/**                              
 * SubscribeData.java
 */

public class SubscribeData implements Serializable 
{
	private String _subscriberPresenceId;
	private String _subscribedPresenceId;
	// original subscribed presenceId, kept when it differs from subscribedPresenceId
	private String _originalSubscribedPresenceId;
	private String _presenceType;
	private boolean _fetch;
	private int _rlsType;
	/**
	 * Stored by reference, so any later change the caller makes to the collection shows through
	 * getAcceptedTypes.
	 */
	private Collection _acceptedTypes;
	private String _contentType;
	private String _content;
	private String _requestId;
	private boolean _isNewReq;
    /**
     * Null until setLastRlmiVersion is called, because the constructor does not take this value.
     */
    private Long _lastRlmiVersion = null; 
    
	/**
	 * Ends with "expires=", so a caller appends the expire value, e.g. "active;expires=" + 3600
	 * gives "active;expires=3600". The other three strings are complete values as they stand.
	 */
	public static final String SUBSCRIPTION_ACTIVE = "active;expires=";
	public static final String SUBSCRIPTION_PENDING = "pending";
	public static final String SUBSCRIPTION_TERMINATED = "terminated";
	public static final String SUBSCRIPTION_EXPIRED = "terminated;reason=timeout";
	
	private static final long serialVersionUID = 4788576923300333472L;	
	/**
	 * Ctor
	 * @param subscriberPresenceId
	 * @param subscribedPresenceId
	 * @param presenceType
	 * @param fetch
	 * @param rlsType
	 * @param acceptedTypes
	 * @param contentType
	 * @param content
	 * @param requestId
	 * @param isNewRequest
	 */
	public SubscribeData(String subscriberPresenceId, String subscribedPresenceId, String presenceType,
						boolean fetch, int rlsType, Collection acceptedTypes, String contentType, String content, String requestId, boolean isNewRequest) {
		
		_subscriberPresenceId = subscriberPresenceId;
		_subscribedPresenceId = subscribedPresenceId;
		_presenceType = presenceType;
		_fetch = fetch;
		_rlsType = rlsType;
		_acceptedTypes = acceptedTypes;
		_contentType = contentType;
		_content = content;
		_requestId = requestId;
		_isNewReq = isNewRequest;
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
	
	public int getRLSType() {
		return _rlsType;
	}

	public boolean isFetch() {
		return _fetch;
	}

	public Collection getAcceptedTypes() {
		return _acceptedTypes;
	}

    public void setAcceptedTypes(Collection acceptedTypes) {
        this._acceptedTypes = acceptedTypes;
    }
	
	public String getContentType() {
		return _contentType;
	}
	
	public String getContent() {
		return _content;
	}	

	public String getRequestId() {
		return _requestId;
	}	
	
	public final String getOriginalSubscribedPresenceId()
	{
	  return _originalSubscribedPresenceId;
	}

	public final void setOriginalSubscribedPresenceId(String presenceId)
	{
	  _originalSubscribedPresenceId = presenceId;
	}

	public final Long getLastRlmiVersion()
	{
	  return _lastRlmiVersion;
	}

	public final void setLastRlmiVersion(Long version)
	{
	  _lastRlmiVersion = version;
	}

	public final boolean isNewReq() {
		return _isNewReq;
	}
	
}
