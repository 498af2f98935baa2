package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/* 
 * An ICE object representing the &lt;ice-location&gt; element.
 * 
 */
public class IceLocation extends IceElement {

	/**
	 * Creates a new IceLocation
	 */
	public IceLocation() {
	}

	/**
	 * Creates a new IceLocation
	 * @param parent ICE XML parent element or null
	 * @param xmlElement the underlying XML Element
	 */
	public IceLocation(IceElement parent, XMLElement xmlElement) {
		super(parent, xmlElement);
	}

	/**
	 * Get the URL.
	 * @return The url attribute.
	 */
	public String getUrl() {
		// Returns the url attribute text as stored; it is not parsed or resolved here.
		return m_xmlElement.getAttribute(XMLConstants.ATT_URL);
	}

	/**
	 * Set  URL.
	 * @param value The value of the url attribute.
	 */
	public void setUrl(String value) {
		// Written as given, with no URL syntax check.
		m_xmlElement.setAttribute(XMLConstants.ATT_URL, value);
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
		// Returns ice-location through the static form so both identifiers stay equal.
		return getXMLIdentifier();
	}	


	/**
	 * XML constants
	 */
	private static class XMLConstants {
		private static final String  ELE_ID		= "ice-location";
		private static final String ATT_URL  = "url";
	}


}
