package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceSender extends IceElement {

	/**
	 * Expected role values; setRole stores any string and does not check it against these.
	 */
	public static final String ROLE_VALUE_SYNDICATOR = "syndicator";
	public static final String ROLE_VALUE_SUBSCRIBER = "subscriber";

	public IceSender() {
	}

	public IceSender(IceElement iceElement, XMLElement xmlElement) {
		// Wraps an existing XML element under a parent; the element's name is not checked here.
		super(iceElement, xmlElement);
	}

	/**
	 * Retrieve the name of this sending party.
	 * @return sender name
	 */
	public String getName() {

		return m_xmlElement.getAttribute(XMLConstants.ATT_NAME);
	}

	/**
	 * Retrieve sender role, e.g. 'syndicator' or 'subscriber'.
	 * @return sender role
	 */
	public String getRole() {

		// Returned as stored; compare it against ROLE_VALUE_SYNDICATOR or ROLE_VALUE_SUBSCRIBER
		// with equals, not ==.
		return m_xmlElement.getAttribute(XMLConstants.ATT_ROLE);
	}

	/**
	 * Retrieve the sender-id.
	 * @return sender id
	 */
	public String getSenderId() {

		return m_xmlElement.getAttribute(XMLConstants.ATT_SENDER_ID);
	}

	/**
	 * Set these attributes.
	 */
	public void setName(String name) {

		m_xmlElement.setAttribute(XMLConstants.ATT_NAME, name);
	}

	public void setRole(String role) {

		m_xmlElement.setAttribute(XMLConstants.ATT_ROLE, role);
	}

	public void setSenderId(String senderId) {

		m_xmlElement.setAttribute(XMLConstants.ATT_SENDER_ID, senderId);
	}

	/**
	 * XML element identifier of this object.
	 * @return String XMLIdentifier
	 */
	public static String getXMLIdentifier() {
		return XMLConstants.ELE_ID;
	}

	/******************************************************************************************************
	 * Implementation of IceElement abstract methods
	 */

	/**
	 * Abstract Object method.
	 * @return String identifier
	 */
	public String getObjectXMLIdentifier() {
		// Delegates to the static identifier so both forms always agree.
		return IceSender.getXMLIdentifier();
	}

	/******************************************************************************************************
	 * Embedded class for XML constants
	 */
	private static class XMLConstants {
		/**
		 * Each attribute name is shared by a getter and setter pair.
		 */
		private final static String ELE_ID = "ice-sender";
		private static final String ATT_NAME = "name";
		private static final String ATT_ROLE = "role";
		private static final String ATT_SENDER_ID = "sender-id";
	}
}
