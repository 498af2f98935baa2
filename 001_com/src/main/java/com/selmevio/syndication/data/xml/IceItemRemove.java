package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/* 
 * An ICE object representing the &lt;ice-item-remove;&gt; element.
*  This element is used when delivering remove messages.
*/
public class IceItemRemove extends IceElement {

	
	/**
	 * Creates a new IceItemRemove object.
	 */
	public IceItemRemove() {
	}

	/**
	 * Creates a new IceItemRemove object.
	 * @param parent IceElement that is the parent of this child
	 * @param xmlElement the underlying XML Element
	 */
	public IceItemRemove(IceElement parent, XMLElement xmlElement) {
		// Adds no fields; the parent link and the wrapped element are kept by IceElement.
		super(parent, xmlElement);
	}

	/**
	 * This string identifies the element in the subscription from which information was obtained.
	 * @return The subscription-element attribute.
	 */
	public String getSubscriptionElement() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT);
	}
	
	/** This string identifies the element in the subscription from which information was obtained.
	 * @param subscriptionElement Sets the subscription-element attribute.
	 */
	public void setSubscriptionElement(String subscriptionElement) {
		// Written as given; nothing checks that the name exists in the subscription.
		m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT, subscriptionElement);
	}
	
	/**
	 * @return The ICE XML identifier for this object. 
	 */
	public static String getXMLIdentifier() {
		// Static so a parent can find ice-item-remove children by tag without creating an
		// instance.
		return XMLConstants.ELE_ID;
	}	
	 
	/**
	 * {@inheritDoc} 
	 */
	public String getObjectXMLIdentifier() {
		// Delegates to the static form so code holding an IceElement reference still gets this
		// subclass's tag.
		return getXMLIdentifier();
	}	

	/**
	* XML constants
	*/
	private static class XMLConstants {
		private static final String ELE_ID = "ice-item-remove";
		
		private static final String ATT_SUBSCRIPTION_ELEMENT 	= "subscription-element";
	}


}
