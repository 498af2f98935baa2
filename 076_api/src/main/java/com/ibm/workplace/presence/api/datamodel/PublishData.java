/*
 * Describes one publish request: whose presence is published, by which publisher, for how long,
 * into which segment, with which document and under which request id. The published id and the
 * document go to PresentityData, so getPresenceId and getContent return them. The publisher id,
 * expires, segment id and request id are kept in this class.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

/** PublishData.java
 */

public class PublishData extends PresentityData implements Serializable{

   
	/**
	 * Request-kind codes for initial, modify and refresh publishes; no field of this class holds
	 * such a code.
	 */
	public static final int INITIAL_REQUEST   = 0;
	public static final int MODIFY_REQUEST    = 1;
	public static final int REFRESH_REQUEST   = 2;
    
	private String _publisherPresenceId;
	private int _expires;
	private String _segmentId;
	private String _requestId;
	
    
	private static final long serialVersionUID = -1302029705061360900L;
	/**
	 * Ctor
	 * @param publisherPresenceId
	 * @param publishedPresenceId
	 * @param presenceType
	 * @param expires
	 * @param segmentId
	 * @param presenceDocumentType
	 * @param presenceDocument
	 * @param requestId
	 */
	public PublishData(String publisherPresenceId, String publishedPresenceId, String presenceType,
		int expires, String segmentId, String presenceDocumentType, String presenceDocument, String requestId) {
		
		super(publishedPresenceId, presenceType, presenceDocumentType, presenceDocument);
		
		_publisherPresenceId = publisherPresenceId;
		_expires = expires;
		_segmentId = segmentId;
		_requestId = requestId;
	}
    
	public String getPublisherPresenceId() {
		return _publisherPresenceId;
	}

	public int getExpires() {
		return _expires;
	}

	public String getSegmentId() {
		return _segmentId;
	}

	public String getRequestId() {
		return _requestId;
	}

}
