package com.ibm.workplace.presence.api.register;

import java.util.Collection;

/**
 * This class contains the data for a full register (with a Register-Document).
 */
public class FullRegisterData
	extends BasicRegisterData
	implements java.io.Serializable {
	/**
	 * The elements must be serializable, or serializing this object fails.
	 */
	private Collection _contacts;
	private int _expires;
	private String _registerDocumentType;
	private String _registerDocument;

	/**
	 * construct new FullRegisterData.
	 * 
	 * @param originatorPresenceId
	 * @param registeredPresenceId
	 * @param contacts
	 * @param expires
	 * @param registerDocumentType
	 * @param registerDocument
	 * @param requestId
	 */
	public FullRegisterData(
		String originatorPresenceId,
		String registeredPresenceId,
		Collection contacts,
		int expires,
		String registerDocumentType,
		String registerDocument,
		String requestId) {
		super(originatorPresenceId, registeredPresenceId, requestId);
		// Stored by reference, not copied. Later changes the caller makes to the collection show
		// through getContacts and are serialized with this object.
		_contacts = contacts;
		_expires = expires;
		_registerDocumentType = registerDocumentType;
		_registerDocument = registerDocument;
	}

	/**
	 * gets the <b>contacts </b> value.
	 * 
	 * @return the contacts.
	 */
	public Collection getContacts() {
		// Returns the stored collection itself, so a caller that modifies it changes this object.
		return _contacts;
	}

	/**
	 * gets the <b>expires </b> value.
	 * 
	 * @return the expires.
	 */
	public int getExpires() {
		return _expires;
	}

	/**
	 * gets the <b>registerDocumentType </b> value.
	 * 
	 * @return the registerDocumentType.
	 */
	public String getRegisterDocumentType() {
		return _registerDocumentType;
	}

	/**
	 * gets the <b>registerDocument </b> value.
	 * 
	 * @return the registerDocument.
	 */
	public String getRegisterDocument() {
		return _registerDocument;
	}

}
