package com.selmevio.syndication.data.xml;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.xml.XMLElement;

import java.util.logging.Logger;

/* 
 * An ICE object representing the &lt;ice-item-project-removes&gt; element.
 * 
 */
public class IceItemProjectRemoves extends IceItem  {

	private static Logger s_log = WCMLogger.getLogger(IceItemProjectUpdates.class);
	
	/**
	 * Constructor
	 */
	public IceItemProjectRemoves() {
		super();
	}

	/**
	 * Constructor
	 * @param parent
	 * @param xmlElement
	 */
	public IceItemProjectRemoves(IceElement parent, XMLElement xmlElement) {
		// Unlike the sibling item wrappers, this class extends IceItem rather than IceElement, so
		// it inherits whatever IceItem adds.
		super(parent, xmlElement);
	}
		
	/**
	 * Returns the subscription-element attribute.
	 */
	public String getSubscriptionElement() {
		// Returns the raw subscription-element text; no default is supplied here.
		return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT);
	}	
		
	/**
	 * Sets the subscription-element attribute.
	 */	
	public void setSubscriptionElement(String subscriptionElement) {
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
		// Goes through the static getXMLIdentifier so the instance and static identifiers cannot
		// disagree.
		return getXMLIdentifier();
	}
	
	 /**
	 * XML constants
	 */
	private static class XMLConstants {
		private static final String  ELE_ID		= "ice-item-project-removes";

		private static final String ATT_SUBSCRIPTION_ELEMENT = "subscription-element";
	}
		
}
