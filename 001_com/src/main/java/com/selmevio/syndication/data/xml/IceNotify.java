package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/* 
 * An ICE object representing the &lt;ice-notify&gt; element.
 */
public class IceNotify extends IceElement {

	/**
	 * Creates a new IceNotify
	 */
	public IceNotify() {
	}

	/**
	 * Creates a new IceNotify
	 * @param parent ICE XML parent element or null
	 * @param xmlElement the underlying XML Element
	 */
	public IceNotify(IceElement parent, XMLElement xmlElement) {
		super(parent, xmlElement);
	}

	/**
	 * Get the priority of this delivery.
	 * This attribute is optional. See the certification order delivery 
	 * policy for more information.
	 * 
	 * @return priority 0, 1, or 2
	 */
	public String getPriority() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_PRIORITY);
	}

	/**
	 * Get ice text elements.
	 *
	 * @return AN array of zero or more text elements. 
	 */
	public IceText[] getAllIceTexts() {
		// Children are matched by the tag from IceText's static identifier.
		XMLElement[] xmlElements = this.getAllXMLElements(IceText.getXMLIdentifier());
		// Sized to the matches, so the result is never null; no matches give an empty array.
		IceText[] iceElements = new IceText[xmlElements.length];
		for(int i = 0; i < iceElements.length; i++) {
			// New wrappers are built on every call, each with this notify as parent.
			iceElements[i] = new IceText(this, xmlElements[i]);
		}
		return iceElements;
	}

	/**
	 * Sets the priority of this delivery.
	 * This attribute is optional. See the certification order delivery 
	 * policy for more information.
	 * 
	 * @param priority 0, 1, or 2
	 */
	public void setPriority(String priority) {
		// Stored as given; the 0, 1 and 2 range is not enforced.
		m_xmlElement.setAttribute(XMLConstants.ATT_PRIORITY, priority);
	}

	/**
	 * Add the ice text element.
	 *
	 * @param iceText The ice text element.
	 */
	public void addIceText(IceText iceText) {
		// Passes false, as every add method does. The setter for a single child,
		// setIceDeliveryPolicy, passes true.
		this.attachChildIceElement(iceText, false);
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
		return getXMLIdentifier();
	}	

	/**
	* XML constants
	*/
	private static class XMLConstants {
		private static final String  ELE_ID		= "ice-notify";
		
		private static final String ATT_PRIORITY 	= "priority";
	}



}
