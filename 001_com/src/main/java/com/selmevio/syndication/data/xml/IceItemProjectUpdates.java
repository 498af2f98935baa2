package com.selmevio.syndication.data.xml;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.xml.XMLElement;

import java.util.logging.Logger;

/* 
 * An ICE object representing the &lt;ice-item-project-updates&gt; element.
 * 
 */
public class IceItemProjectUpdates extends IceElement  {

	private static Logger s_log = WCMLogger.getLogger(IceItemProjectUpdates.class);
	
	/**
	 * Constructor
	 */
	public IceItemProjectUpdates() {
		super();
	}

	/**
	 * Constructor
	 * @param parent
	 * @param xmlElement
	 */
	public IceItemProjectUpdates(IceElement parent, XMLElement xmlElement) {
		// Adds no fields; the parent link and the wrapped element are held by IceElement.
		super(parent, xmlElement);
	}
	
	/**
	 * Returns the subscription-element attribute.
	 */
	public String getSubscriptionElement() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT);
	}	
		
	/**
	 * Sets the subscription-element attribute.
	 */	
	public void setSubscriptionElement(String subscriptionElement) {
		// Written as given, with no check that it names an element in the subscription.
		m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT, subscriptionElement);
	}
	
	/**
	 * @return The ICE XML identifier for this object. 
	 */
	public static String getXMLIdentifier() {
		return XMLConstants.ELE_ID;
	}	
	 
	/**
	 * {@inheritDoc} 
	 */
	public String getObjectXMLIdentifier() {
		// Returns ice-item-project-updates through the static form so both identifiers always
		// match.
		return getXMLIdentifier();
	}
	
	 /**
	 * XML constants
	 */
	private static class XMLConstants {
		private static final String  ELE_ID		= "ice-item-project-updates";

		private static final String ATT_SUBSCRIPTION_ELEMENT = "subscription-element";
	}
	
}
