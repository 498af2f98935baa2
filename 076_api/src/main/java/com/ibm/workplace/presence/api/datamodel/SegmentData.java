/*
 * Presentity data tagged with a segment id that is set once in the constructor; it is serializable
 * through its Document ancestry.
 */
package com.ibm.workplace.presence.api.datamodel;

/** SegmentData.java
 */


public class SegmentData extends PresentityData{
    	
	private String _segmentId;
	
	public SegmentData(String presenceId, String presenceType, String segmentId, String contentType, String content) {
		super(presenceId, presenceType, contentType, content);
        _segmentId = segmentId;
	}
	
    public String getSegmentId() {
		return _segmentId;
	}

	/**
	 * Appends the segment id in braces after the parent form, giving for example {...}{s1}.
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append(super.toString());
		str.append('{').append(_segmentId).append('}');
		return str.toString();
	}
}
