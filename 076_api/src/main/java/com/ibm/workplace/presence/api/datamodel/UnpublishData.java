/*
 * Carries one unpublish request: the publisher id, the presence id and type being unpublished, the
 * segment id and the request id. The constructor sets all five values, and with no setters they
 * stay unchanged. Unlike PublishData, it holds no document and no expiry.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

/** UnpublishData
 */

public class UnpublishData implements Serializable{

 	private String _publisherPresenceId;
	private String _presenceId;
	private String _presenceType;
	private String _segmentId;
	private String _requestId;
	
	private static final long serialVersionUID = -3037784482083627375L;
	
	/**
	 * Ctor
	 * @param publisherPresenceId
	 * @param presenceId
	 * @param presenceType
	 * @param segmentId
	 * @param requestId
	 */
	public UnpublishData(String publisherPresenceId, String presenceId, String presenceType, String segmentId, String requestId){

    	_publisherPresenceId = publisherPresenceId;
    	_presenceId = presenceId;
    	_presenceType = presenceType;
    	_segmentId = segmentId;
    	_requestId = requestId;
    }

    public String getPublisherPresenceId() {
    	return _publisherPresenceId;
    }

    public String getPresenceId() {
    	return _presenceId;
    }

    public String getPresenceType() {
    	return _presenceType;
    }

    public String getSegmentId() {
    	return _segmentId ;
    }

    public String getRequestId() {
    	return _requestId;
    }
}
