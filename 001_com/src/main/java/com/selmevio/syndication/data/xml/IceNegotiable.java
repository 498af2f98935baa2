package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/* 
 * An ICE object representing the &lt;ice-negotiable&gt; element.
 * 
 */
public class IceNegotiable extends IceElement {

	/**
	 * Creates a new IceNegotiable
	 */
	public IceNegotiable() {
	}

	/**
	 * Creates a new IceNegotiable
	 * @param parent ICE XML parent element or null
	 * @param xmlElement the underlying XML Element
	 */
	public IceNegotiable(IceElement parent, XMLElement xmlElement) {
		// Adds no fields; min, max and type live only as attributes on the wrapped element.
		super(parent, xmlElement);
	}
	
	
	/**
	 * This attribute is the maximum value that the negotiable represents  
	 * any type or unit of measurement. If the certifying agent selects 
	 * a value greater than max, the certification will be rejected.  
	 * Additionally, if the subscribing syndicator asks for an Offer 
	 * certification with a value greater than max, the query will fail.  
	 *
	 * @return maximum negotiable value
	 */	
	public String getMax() {
		// Returned as text because the unit depends on the type. No numeric parsing is done here.
		return m_xmlElement.getAttribute(XMLConstants.ATT_MAX);
	}

	/**
	 * This attribute is the minimum value that the negotiable represents  
     * any type or unit of measurement. If the certifying agent selects 
     * a value less than min, the certification will be rejected.  
     * Additionally, if the subscribing syndicator asks for an Offer 
     * certification with a value less than min, the query will fail.  
	 *
	 * @return minimum negotiable value
	 */	
	public String getMin() {
		// Min and max are never compared in this class, so a min larger than max is stored and
		// returned unchanged.
		return m_xmlElement.getAttribute(XMLConstants.ATT_MIN);
	}
	
	/**
	 * This attribute is the type of negotiable value to be negotiated. 
	 * The type attribute is open-ended and the behaviors that underlie 
	 * various values are deployment-specific.
	 *
	 * @return The type attribute. 
	 */	
	public String getType() {
		// Type values are open-ended, and this class does not restrict them.
		return m_xmlElement.getAttribute(XMLConstants.ATT_TYPE);
	}	
	
	/** 
	 * Set the Negotiable maximum value.
	 *
	 * @param value
	 */
	public void setMax(String value) {
		// Written as given. Nothing here parses the value as a number or checks it against min.
		m_xmlElement.setAttribute(XMLConstants.ATT_MAX, value);
	}
	
	/**
	 * Set the Negotiable minimum value 
	 *
	 * @param value
	 */
	public void setMin(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_MIN, value);
	}
	
	/** 
	 * Set the negotiable type
	 *
	 * @param value 
	 */
	public void setType(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_TYPE, value);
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
		// Returns ice-negotiable through the static form so both identifiers match.
		return getXMLIdentifier();
	}	


	/**
	 * XML constants
	 */
	private static class XMLConstants {
		private static final String  ELE_ID		= "ice-negotiable";
		private static final String ATT_MAX = "max";
		private static final String ATT_MIN = "min";
		private static final String ATT_TYPE = "type";
	}


}
