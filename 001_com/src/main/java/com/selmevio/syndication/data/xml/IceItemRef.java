package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/* 
 * An ICE object representing the &lt;ice-item-ref&gt; element.
 * 
 */
public class IceItemRef extends IceElement {

	/**
	 * Creates a new IceItemRef
	 */
	public IceItemRef() {
	}

	/**
	 * Creates a new IceItemRef
	 * @param parent ICE XML parent element or null
	 * @param xmlElement the underlying XML Element
	 */
	public IceItemRef(IceElement parent, XMLElement xmlElement) {
		// Adds no fields. Every accessor below reads or writes the wrapped element directly, so
		// this object keeps no separate copy of any value.
		super(parent, xmlElement);
	}
	
	/**
	 * Returns a date / time string representing the earliest date the
	 * item can be activated ? whether after delivery or through an activation event
	 *
	 * @return date or dates
	 */
	public String getActivation() {
		// Returns the raw attribute text. No date parsing happens here, so callers must parse the
		// value and handle malformed input themselves.
		return m_xmlElement.getAttribute(XMLConstants.ATT_ACTIVATION);
	}

	/**
	 * Get the content file name  <ice-item-ref content-filename="index.jsp" />.
	 *
	 * @return The name of the file containing this item's content
	 */
	public String getContentFilename() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_CONTENT_FILENAME);
	}

	/**
	 * Returns a date / time string representing the latest date the
	 * item can be used ? whether before deactivation or through an expire event.
	 *
	 * @return date or dates
	 */
	public String getExpiration() {
		// Raw text, like the activation value. Activation and expiration are never compared here,
		// so an expiration earlier than the activation goes undetected.
		return m_xmlElement.getAttribute(XMLConstants.ATT_EXPIRATION);
	}

	/**
	 * A string value indicating whether a subscribed item is the Aptrixitive
	 * Work, a Derivative Work or any sort of nothing that might be added.
	 * For a deployed item, an indication of a Derivative Work alerts the
	 * Access Point running the code that there are other versions of the item
	 * ? the Aptrixitive Work and other Derivative Works ? that might spin
	 * off from the current Derivative Work.
	 *
	 * If the attribute is not present for a reference, it is assumed to be
	 * Derivative Work.
	 *
	 * @return Either "aptx" or "deriv"
	 */
	public String getIpStatus() {
		// The documented Derivative Work default for a missing attribute is not applied by this
		// getter. Callers must treat an absent value as "deriv" themselves.
		return m_xmlElement.getAttribute(XMLConstants.ATT_IP_STATUS);
	}

	/**
	 * This attribute contains a reference to the unique identifier for
	 * the subscribed Item Reference to be deployed. The subscription-
	 * element attribute must be provided to contextualize the identifier.
	 *
	 * @return unique identifier
	 */
	public String getItemId() {
		// Reads item-id on its own. Pairing it with subscription-element is left to the caller.
		return m_xmlElement.getAttribute(XMLConstants.ATT_ITEM_ID);
	}

	/**
	 * This attribute is a link to, or the literal text, of any license
	 * requirements associated with this item.
	 *
	 * @return license
	 */
	public String getLicense() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_LICENSE);
	}

	/**
	 * This attribute is the name or some other caller-provided designation
	 * for this reference item. It is used by deployers to store names and
	 * permit easier search and selection. This attribute is presented for
	 * delivery to all deployers who may wish to place this name value where
	 * appropriate for deployers to view in a user interface.
	 *
	 * @return value or null if no name
	 */
	public String getName() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_NAME);
	}

	/**
	 * This attribute is the textual name of the owner or author of the work to
	 * which this item subscription applies. It might be a publication name, or
	 * individual or business name.
	 *
	 * @return Name of owner
	 */
	public String getRightsHolder() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_RIGHTS_HOLDER);
	}

	/**
	 * A gesture for the deploying system to display or otherwise present
	 * the offered credit attribution when deploying the Item (ordinarily
	 * in comment form). This value can be true or false. 
	 *
	 * @return true or false
	 */
	public String getShowCredit() {
		// Returns a String rather than a boolean, so callers must compare against "true" or
		// "false". Other spellings are returned unchanged.
		return m_xmlElement.getAttribute(XMLConstants.ATT_SHOW_CREDIT);
	}

	/**
	 * Element in the subscribed Item to which this offer applies.
	 *
	 * @return valid subscription id element
	 */
	public String getSubscriptionElement() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT);
	}

	/**
	 * The URL (or Unique Intellectual Property Identifier (UriPID), if the 
	 * processor supports UriPID resolution).
	 *
	 * @return url or urip id
	 */
	public String getUrl() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_URL);
	}

	/**
	 * Sets a date / time string representing the earliest date the
	 * item can be activated ? whether after delivery or through an activation event
	 *
	 * @param value value as yyyy-mm-dd
	 */
	public void setActivation(String value) {
		// Stored as given. The yyyy-mm-dd form is not enforced, so any text is written as it is.
		m_xmlElement.setAttribute(XMLConstants.ATT_ACTIVATION, value);
	}

	/**
	 * Set the content file name  <ice-item-ref content-filename="index.jsp" />.
	 *
	 * @param value The name of the file containing this item's content
	 */
	public void setContentFilename(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_CONTENT_FILENAME, value);
	}

	/**
	 * Sets a date / time string representing the latest date the
	 * item can be used ? whether before deactivation or through an expire event.
	 *
	 * @param value as yyyy-mm-dd
	 */
	public void setExpiration(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_EXPIRATION, value);
	}

	/**
	 * A string value indicating whether a subscribed item is the Aptrixitive
	 * Work, a Derivative Work or any sort of nothing that might be added.
	 * For a deployed item, an indication of a Derivative Work alerts the
	 * Access Point running the code that there are other versions of the item
	 * ? the Aptrixitive Work and other Derivative Works ? that might spin
	 * off from the current Derivative Work.
	 *
	 * If the attribute is not present for a reference, it is assumed to be
	 * Derivative Work.
	 *
	 * @param value either "aptx" or "deriv"
	 */
	public void setIpStatus(String value) {
		// Values other than "aptx" and "deriv" are not rejected.
		m_xmlElement.setAttribute(XMLConstants.ATT_IP_STATUS, value);
	}

	/**
	 * This attribute contains a reference to the unique identifier for
	 * the subscribed Item Reference to be deployed. The subscription-
	 * element attribute must be provided to contextualize the identifier.
	 *
	 * @param value sets the unique identifier
	 */
	public void setItemId(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_ITEM_ID, value);
	}

	/**
	 * This attribute is a link to, or the literal text, of any license
	 * requirements associated with this item.
	 *
	 * @param value license
	 */
	public void setLicense(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_LICENSE, value);
	}

	/**
	 * This attribute is the name or some other caller-provided designation
	 * for this reference item. It is used by deployers to store names and
	 * permit easier search and selection. This attribute is presented for
	 * delivery to all deployers who may wish to place this name value where
	 * appropriate for deployers to view in a user interface.
	 *
	 * @param value value (null removes)
	 */
	public void setName(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_NAME, value);
	}

	/**
	 * This attribute is the textual name of the owner or author of the work to
	 * which this item subscription applies. It might be a publication name, or
	 * individual or business name.
	 *
	 * @param value Name of owner
	 */
	public void setRightsHolder(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_RIGHTS_HOLDER, value);
	}

	/**
	 * A gesture for the deploying system to display or otherwise present
	 * the offered credit attribution when deploying the Item (ordinarily
	 * in comment form). This value can be true or false. 
	 *
	 * @param value true or false
	 */
	public void setShowCredit(String value) {
		// Takes a String rather than a boolean, so the caller controls the exact attribute text.
		m_xmlElement.setAttribute(XMLConstants.ATT_SHOW_CREDIT, value);
	}

	/**
	 * Element in the subscribed Item to which this offer applies.
	 *
	 * @param value subscription id element
	 */
	public void setSubscriptionElement(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ELEMENT, value);
	}

	/**
	 * The URL (or Unique Intellectual Property Identifier (UriPID), if the 
	 * processor supports UriPID resolution).
	 *
	 * @param value url or urip id
	 */
	public void setUrl(String value) {
		// The URL is stored without any syntax check or resolution.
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
		// Returns ice-item-ref through the static form. The static form is what tag lookups such
		// as getAllXMLElements take.
		return getXMLIdentifier();
	}	


	/**
	 * XML constants
	 */
	private static class XMLConstants {
		/**
		 * The tag and attribute names stay private to this wrapper; other classes reach the tag
		 * only through getXMLIdentifier.
		 */
		private static final String  ELE_ID		= "ice-item-ref";
      
		/**
		 * Each constant is the exact attribute name in the XML. Renaming one changes which
		 * attribute is read and written in every document.
		 */
		private static final String ATT_ACTIVATION            = "activation";
		private static final String ATT_CONTENT_FILENAME      = "content-filename";
		private static final String ATT_EXPIRATION            = "expiration";
		private static final String ATT_IP_STATUS             = "ip-status";
		private static final String ATT_ITEM_ID               = "item-id";
		private static final String ATT_LICENSE               = "license";
		private static final String ATT_NAME                  = "name";
		private static final String ATT_RIGHTS_HOLDER         = "rights-holder";
		private static final String ATT_SHOW_CREDIT           = "show-credit";
		/**
		 * Has the same text as the subscription-element constants in the other item wrappers but
		 * is declared separately, so a change here does not carry over to them.
		 */
		private static final String ATT_SUBSCRIPTION_ELEMENT  = "subscription-element";
		private static final String ATT_URL                   = "url";
	}


}
