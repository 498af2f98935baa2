package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * IceSendConfirmations tool for accessing ice-send-confirmations object.
 */
public class IceSendConfirmations extends IceElement {

	public IceSendConfirmations() {		
	}

	public IceSendConfirmations(IceElement iceParent, XMLElement xmlElement) {
		// Wraps an existing XML element under a parent; the element's name is not checked here.
		super(iceParent, xmlElement);
	}

	/**
	 * <p>
	 *     Retrieve subscription Id value.
	 * </p>
	 * @return String Ice Subscription Id
	 */
	public String getSubscriptionId() {
		
		// Returned as the raw attribute string; no parsing is done here.
		return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
	}
	
	/**
	 * <p>
	 *     Set subscription Id value.
	 * </p>
	 * @param String Ice Subscription Id
	 */
	public void setSubscriptionId(String subscriptionId) {
		
		m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, subscriptionId);
	}
	
	/**
	 * <p>
	 *     XML element identifier of this object.
	 * </p>
	 * @return String XMLIdentifier
	 */
	public static String getXMLIdentifier() {
		// getObjectXMLIdentifier delegates to this, so the static and instance identifiers always
		// match.
		return XMLConstants.ELE_ID;
	}
	
	/***************************************************************************************************************************************
	 * Implementation of IceElement abstract methods
	 */

	/**
	 * <p>
	 * 	   Abstract Object method.
	 * </p>
	 * @return String identifier 
	 */
	public String getObjectXMLIdentifier() {
		return IceSendConfirmations.getXMLIdentifier();
	}

	/**************************************************************************************************************************************
	 * Embedded class for XML constants
	 */
	private static class XMLConstants {
		private final static String ELE_ID = "ice-send-confirmations";
		/**
		 * Shared by getSubscriptionId and setSubscriptionId, so renaming it changes both reading
		 * and writing.
		 */
		private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
	}
}
