/*
 * Adds a presence id and a presence type string to the inherited content type and content. It is
 * the common base of FullData, NotifyData, PublishData and SegmentData, and all of its values are
 * fixed at construction.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

/** PresentityData.java
 */

public class PresentityData extends Document implements Serializable{

	private String _presenceId;
	private String _presenceType;

	private static final long serialVersionUID = 2331841239768981050L;	    
	/**
	 * Ctor
	 * @param presenceId
	 * @param presenceType
	 * @param contentType
	 * @param content
	 */
	public PresentityData(String presenceId, String presenceType, String contentType, String content){
		super(contentType, content);
		_presenceId = presenceId;
		_presenceType = presenceType;
	}

	public String getPresenceId() {
		return _presenceId;
	}

	public String getPresenceType() {
		return _presenceType;
	}

	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append('{').append(super.toString()).append(',');
		str.append(_presenceId).append('\'').append(_presenceType).append('}');
		return str.toString();
	}
}
