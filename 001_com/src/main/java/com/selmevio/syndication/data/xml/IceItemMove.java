package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/* 
 * An ICE object representing the &lt;ice-item-move;&gt; element.
*  This element is used when delivering move messages.
*/
public class IceItemMove extends IceElement {

	/**
	 * Creates a new IceItemMove object.
	 */
	public IceItemMove() {
	}

	/**
	 * Creates a new IceItemMove object.
	 * @param parent IceElement that is the parent of this child
	 * @param xmlElement the underlying XML Element
	 */
	public IceItemMove(IceElement parent, XMLElement xmlElement) {
		// The parent link and the wrapped element are both kept by IceElement; this class adds no
		// fields of its own.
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
		// The value is written as given; nothing here checks that it names an element in the
		// subscription.
		m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT, subscriptionElement);
	}
	
	 
	/**
	 * @return The ICE XML identifier for this object. 
	 */
	public static String getXMLIdentifier() {
		// Static so callers can find ice-item-move children by tag without first creating an
		// instance.
		return XMLConstants.ELE_ID;
	}	
	 
	/**
	 * {@inheritDoc} 
	 */
	public String getObjectXMLIdentifier() {
		// Delegates to the static form so code holding only an IceElement reference still gets
		// this subclass's tag.
		return getXMLIdentifier();
	}	

	/**
	* XML constants
	*/
	private static class XMLConstants {
		private static final String ELE_ID = "ice-item-move";
		
		private static final String ATT_SUBSCRIPTION_ELEMENT 	= "subscription-element";
	}


}
