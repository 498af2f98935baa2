/*
 * Wraps an ice-status XML node holding at most one contact child, fetched with
 * getXMLElementByIdentifier, and any number of subscription children, fetched with
 * getAllXMLElements. Getters build new wrappers with this status as parent; setIceContact attaches
 * with the flag true, while addIceSubscription passes false so subscriptions can repeat.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceStatus extends IceElement {

	public IceStatus() {
		
	}
	
	public IceStatus(IceElement iceElement, XMLElement xmlElement) {
		super(iceElement, xmlElement);
	}

	public IceContact getIceContact() {

		IceContact iceContact = null;

		// Returns null when no contact child matches IceContact's tag name.
		XMLElement xmlElement = this.getXMLElementByIdentifier(IceContact.getXMLIdentifier());
		if (xmlElement != null) {
			iceContact = new IceContact(this, xmlElement);
		}

		return iceContact;
	}

	public IceSubscription[] getAllIceSubscriptions() {

		XMLElement[] xmlElements = this.getAllXMLElements(IceSubscription.getXMLIdentifier());
		// The array length equals the number of matched subscription nodes, so no match gives an
		// empty array.
		IceSubscription[] iceSubscriptions = new IceSubscription[xmlElements.length];

		for (int i=0; i<iceSubscriptions.length; i++) {

			iceSubscriptions[i] = new IceSubscription(this, xmlElements[i]);
		}

		return iceSubscriptions;
	}

	public void setIceContact(IceContact iceContact) {

		this.attachChildIceElement(iceContact, true);
	}

	public void addIceSubscription(IceSubscription iceSubscription) {

		// The flag false is used for the repeated subscription children, unlike the single
		// contact.
		this.attachChildIceElement(iceSubscription, false);
	}

	/**
	 * <p>
	 *     XML element identifier of this object.
	 * </p>
	 * @return String XMLIdentifier
	 */
	public static String getXMLIdentifier() {
		return XMLConstants.ELE_ID;
	}

	/***************************************************************************************************************************************
	 * Implementation of IceElement abstract methods
	 */

	/**
	 * <p>
	 *     Abstract Object method.
	 * </p>
	 * @return String identifier
	 */
	public String getObjectXMLIdentifier() {
		return IceStatus.getXMLIdentifier();
	}

	/*************************************************************************************************************************************
	 * Embedded class for XML constants
	 */

	private static class XMLConstants {
		/**
		 * Tag name read by getXMLIdentifier and getObjectXMLIdentifier.
		 */
		private static final String ELE_ID = "ice-status";
	}
}
