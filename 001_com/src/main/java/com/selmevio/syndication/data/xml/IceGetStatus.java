package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * This class wraps the parsing logic required to create an object out of the
 * 'ice-get-status' XML element.
 * 
 */
public class IceGetStatus extends IceElement {
	/**
	 * Constructs an instance of this class with no data.
	 */
	public IceGetStatus() {
		super();
	}
	
	/**
	 * Wraps an existing element. 'subscription-id' is then read from it and written to it.
	 */
	public IceGetStatus(final IceElement parent, final XMLElement xmlElement) {
		super(parent, xmlElement);
	}

	/**
	 * Gets the 'subscription-id' attribute.
	 * 
	 * @return
	 */
	public String getSubscriptionId() {
		return this.m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
	}

	public void setSubscriptionId(final String id) {
		// Overwrites the attribute on the wrapped element with the given id as is.
		this.m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, id);
	}

	public static String getXMLIdentifier() {
		return XMLConstants.ELE_ID;
	}

	@Override
	public String getObjectXMLIdentifier() {
		// Delegates to the static form so both identifiers always agree.
		return getXMLIdentifier();
	}

	// XML element and attribute IDs.
	private static class XMLConstants {
		private XMLConstants() {
		}

		private static final String ELE_ID = "ice-get-status";

		private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
	}
}
