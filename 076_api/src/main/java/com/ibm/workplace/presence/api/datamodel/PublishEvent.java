package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

/** PublishEvent.java
 *  PublishEvent data used by publishing client instead of SIP message processing
 */


public class PublishEvent implements Serializable{

	private String _presenceId = null;
	private String _event = null;
	private String _content = null;
	private String _contentType;
	private String _version;
	/**
	 * Null until setLogTrxId is called. It serves only for log correlation.
	 */
	private String _logTrxId = null;
	
	private static final long serialVersionUID = -872840127197818752L;
	
	public String getLogTrxId() {
		return _logTrxId;
	}
	
	/**
	 * 
	 * setLogTrxId
	 * Each PublishEvent can updated with a trxId to be used in a logs correlation logic
	 * 
	 * @param trxId : transaction id
	 */
	public void setLogTrxId(String trxId) {
		_logTrxId = trxId;
	}
	
	/**
	 * Ctor
	 * @param presenceId
	 * @param event
	 */
	public PublishEvent(String presenceId, String event) {
		_presenceId = presenceId;
		_event = event;
		// With no document, the content is an empty string and the content type stays null.
		_content = "";
	}

	/**
	 *  Ctor
	 * @param presenceId
	 * @param event
	 * @param document
	 */
	public PublishEvent(String presenceId, String event, Document document){
		_presenceId = presenceId;
		_event = event;
		// A null document leaves both content and content type null. The two-argument constructor
		// sets content to an empty string instead.
		if (document != null){
		   _contentType = document.getContentType();
		   _content = document.getContent();
		}
	}
	
	/**
	 * Ctor
	 * @param presenceId
	 * @param presenceType
	 * @param updateData
	 * @param version
	 */
	public PublishEvent(String presenceId, String presenceType, Document updateData, String version) {
		_presenceId = presenceId;
		// The presence type is stored in the event field, so getEvent returns it.
		_event = presenceType;
		if (updateData != null){
		   _contentType = updateData.getContentType();
		   _content = updateData.getContent();
		}
		// Only this constructor sets a version. The other constructors leave it null.
		_version = version;
	}

	public String getPresenceId(){
		return _presenceId;
	}
	
	public String getEvent(){
		return _event;
	}
	
	public String getContent(){
		return _content;
	}

	public String getContentType(){
		return _contentType;
	}
	
	public String getVersion() {
   		return _version;
   	}
}
