package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/* 
 * An ICE object representing the &lt;ice-nop&gt; element.
 * 
 */
public class IceNop extends IceElement {

	/**
	 * Creates a new IceNop object.
	 */
	public IceNop() {
	}

	/**
	 * Creates a new IceNop object.
	 * @param parent ICE XML parent element or null
	 * @param xmlElement the underlying XML Element
	 */
	public IceNop(IceElement parent, XMLElement xmlElement) {
		// Handles no attributes or children. Its only behaviour is reporting the ice-nop tag.
		super(parent, xmlElement);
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
		// Delegates so the instance and static identifiers stay equal.
		return getXMLIdentifier();
	}	

	/**
	* XML constants
	*/
	private static class XMLConstants {
		private static final String  ELE_ID		= "ice-nop";
	}


}
