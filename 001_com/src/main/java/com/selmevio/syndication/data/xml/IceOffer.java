package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/* 
* An ICE object representing the &lt;ice-offer&gt; element.
 * 
 */
public class IceOffer extends IceElement {

	/**
	 * Creates a new IceOffer element.
	 */
	public IceOffer() {
	}

	/**
	 * Creates a new IceOffer element.
	 * @param parent ICE XML parent element or null
	 * @param xmlElement the underlying XML Element
	 */
	public IceOffer(IceElement parent, XMLElement xmlElement) {
		// Adds no fields; every accessor reads or writes the wrapped element.
		super(parent, xmlElement);
	}


	/**
	 * This string is returned in a certification response to indicate
	 * to a subscribing CMS whether to expect an &lt;ice-item-add&gt;, 
	 * &lt;ice-offer&gt; element or both. When the value of the 
	 * atomic-use attribute is "no", neither a subscribed entity or an item 
	 * are represented in the certifying agent system and a subscribing 
	 * CMS should expect to deliver an &lt;ice-offer&gt; delivery element
	 * which identifies the new offer in the subscribing system. 
	 * 
	 * If the value of the atomic-use attribute is "yes", the subscribed 
	 * item should be added or updated in the syndicator system via its 
	 * Agent. 
	 *
	 * @return The atomic-use attribute.  
	 */
	public String getAtomicUse() {
		// Returned as raw text. Callers compare it against "yes" and "no" themselves, and any
		// other value passes through.
		return m_xmlElement.getAttribute(XMLConstants.ATT_ATOMIC_USE);
	}
	
	/** 
	 * This string value, if provided at certification, will be 
	 * used to perform a validity check against any system-maintained hash of
	 * the constraints information. 
	 *
	 * @return The constraints hash 
	 */
	public String getConstraintsHash() {
		// Only stored and returned; no hash is computed or checked in this class.
		return m_xmlElement.getAttribute(XMLConstants.ATT_CONSTRAINTS_HASH);
	}
	
	/** 
	 * This string identifies a hash algorithm per the available options 
	 * in the ICE Implementation Profiles. The hash value will be derived 
	 * from the constraints information for performing validity checks. 
	 *
	 * @return The constraints hash algorithm 
	 */
	public String getConstraintsHashMethod() {
		// Names the algorithm as text only. Nothing here validates the name or maps it to an
		// implementation.
		return m_xmlElement.getAttribute(XMLConstants.ATT_CONSTRAINTS_HASH_METHOD);
	}
	
	/**
	 * This attribute is a URL that can be called to obtain the most
	 * current offer constraints information . 
	 *
	 * @return The constraints URL 
	 */
	public String getConstraintsUrl() {
		// The URL is neither fetched nor validated here.
		return m_xmlElement.getAttribute(XMLConstants.ATT_CONSTRAINTS_URL);
	}
	
	/**
	 * This attribute is the name or some other caller-provided description 
	 * for this offer. It is used by syndicators to store names and permit
	 * easier search and selection. This attribute is presented for delivery
	 * to all syndicators who may wish to place this name value where 
	 * appropriate (usually on the certification return page) to display a
	 * user friendly item reference that the certifier, i.e. the syndicated
	 * customer can understand. This value must be presented in human 
	 * language so as to be acceptable as a name. This value might be 
	 * multiply defined across an array of items.
	 *
	 * @return The description.  
	 */
	public String getDescription() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_DESCRIPTION);
	}
	
	/**
	 * A string value indicating whether a subscribed item is to be deployed
	 * as an editable object, with the expectation that the user of the CMS
	 * will want to edit the content directly.
	 *
	 * @return Whether this offer is editable
	 */
	public String getEditable() {
		// Returned as text, not a boolean, and no value set is enforced.
		return m_xmlElement.getAttribute(XMLConstants.ATT_EDITABLE);
	}
	
	/**
	 * A string value indicating whether a subscribed item is to be certified
	 * as an intellectual property of a particular type, the value being one 
	 * of "aptx, deriv, nothing". This attribute must not appear if any type
	 * is possible, indicating a transmittal only. For a certified item, an 
	 * indication of a Derivative Work alerts the syndicator that there are 
	 * other versions of the item ? the Aptrixitive Work and other Derivative 
	 * Works ? whose subscribing would constitute re-certifying the item or 
	 * ordering another Derivative Work. 
	 *
	 * @return The IP status. 
	 */
	public String getIpStatus() {
		// Values other than aptx, deriv and nothing are not rejected, either here or by
		// setIpStatus.
		return m_xmlElement.getAttribute(XMLConstants.ATT_IP_STATUS);
	}
	
	/**
	 * This attribute is the textual name of the owner or author of the work 
	 * to which this item certification applies. It might be a publication 
	 * name, or individual or business name.
	 *
	 * @return  The rights holder. 
	 */
	public String getRightsHolder() {
		return m_xmlElement.getAttribute(XMLConstants.ATT_RIGHTS_HOLDER);
	}
	
	/**
	 * A boolean (value of  "true" or "false") that should be displayed to the deploying user. It indicates that 
	 * the originally authoring author should receive visible credit by publishing on their work in 
	 * the resulting Derivative Work.  The sophistication of displaying this credit is to be 
	 * managed by the deploying system.
	 *
	 * @return The show credit flag value as true or false.
	 */
	public String getShowCredit() {
		// Text rather than a boolean, so "TRUE" or "yes" would be returned unchanged.
		return m_xmlElement.getAttribute(XMLConstants.ATT_SHOW_CREDIT);
	}
	
	/**
	 * This attribute contains a reference to the unique identifier for
	 * the certified Item to be deployed. <ice-offer subscription-id="12345"/>
	 *
	 * @return A unique identifier reference.
	 */
	public String getSubscriptionId() {
		// Read from subscription-id, while the item wrappers use subscription-element.
		return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
	}
	
	/**
	 * This attribute indicates whether the offer can or can not be used
	 * when publishing. The value of the attribute "true" or "false". 
	 * 
	 * @return "true" if usage is required when publishing.
	 */
	public String getUsageRequired() {
		// Text; callers test for "true" themselves.
		return m_xmlElement.getAttribute(XMLConstants.ATT_USAGE_REQUIRED);
	}
	
	/**
	 * The &lt;ice-offer;&gt; element contains details describing the conditions 
	 * of a certification offer. Each <ice-offer;>instance represents information 
	 * about offer for which a corresponding certification is desired. Both 
	 * advisory and binding information of varying types, from a per-day cost to 
	 * a set of limitations upon reuse, are contained in and associated with the 
	 * attributes and elements of this top-level entity. The syndicator may have 
	 * more than one offer for a given item. The &lt;ice-offer;&gt; element must 
	 * not appear under the &lt;ice-item-add;&gt; element. 
	 *
	 * @return Array of &lt;ice-business-term;&gt; elements.
	 */
	public IceBusinessTerm[] getAllIceBusinessTerms() {
		// Children are matched by the ice-business-term tag.
		XMLElement [] xmlElements = this.getAllXMLElements(IceBusinessTerm.getXMLIdentifier());
		// Sized to the matches, so the result is never null and is empty when there are no terms.
		IceBusinessTerm[] iceElements = new IceBusinessTerm[xmlElements.length];
		for(int i =0; i < iceElements.length; i++) {
			// Each call builds new wrappers with this offer as parent.
			iceElements[i] = new IceBusinessTerm(this, xmlElements[i]);
		}
		return iceElements;
	}


	/**
	 * Get the delivery policy of this offer.
	 *
	 * @return An Ice Delivery Policy, or null if there is none. 
	 */
	public IceDeliveryPolicy getIceDeliveryPolicy() {
		// Looks up a single policy, matching the single-child setter.
		XMLElement xmlElement = this.getXMLElementByIdentifier(IceDeliveryPolicy.getXMLIdentifier());
		if(xmlElement != null) {
			return new IceDeliveryPolicy(this, xmlElement);
		}
		// Callers must handle null when no delivery policy is present.
		return null;
	}

	/** 
	 * Set if Atomic use is required.  See the getAtomicUse getter method
	 * for more information.
	 *
	 * @param value
	 * @see #getAtomicUse()
	 */
	public void setAtomicUse(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_ATOMIC_USE, value);
	}
	
	/**
	 * Set the constraints hash.  See the getConstraintsHash getter method
	 * for more information.
	 *
	 * @param hash
	 * @see #getConstraintsHash()
	 */
	public void setConstraintsHash(String hash) {
		// Stored as given. It is not computed, and it is not checked against the method name set
		// by setConstraintsHashMethod.
		m_xmlElement.setAttribute(XMLConstants.ATT_CONSTRAINTS_HASH, hash);
	}
	
	/**
	 * Set the constraints hash method name.  See the  getConstraintsHashMethod 
	 * getter method for more information.  
	 *
	 * @param method the name of the hash method 
	 * @see #getConstraintsHashMethod() 
	 */
	public void setConstraintsHashMethod(String method) {
		m_xmlElement.setAttribute(XMLConstants.ATT_CONSTRAINTS_HASH_METHOD, method);
	}
	
	/**
	 * Sets the constraints URL.  See the getConstraintsUrl
	 * getter method for more information.  
	 *
	 * @param url the constraints URL 
	 * @see #getConstraintsUrl() 
	 */
	public void setConstraintsUrl(String url) {
		m_xmlElement.setAttribute(XMLConstants.ATT_CONSTRAINTS_URL, url);
	}

	/**
	 * Set the description.  See the getDescription
	 * getter method for more information. 
	 *
	 * @param desc 
	 * @see #getDescription()
	 */
	public void setDescription(String desc) {
		m_xmlElement.setAttribute(XMLConstants.ATT_DESCRIPTION, desc);
	}
	
	/**
	 * Set if editable.  See the getEditable
	 * getter method for more information.
	 *
	 * @param value  
	 * @see #getEditable() 
	 */
	public void setEditable(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_EDITABLE, value);
	}
	
	/** 
	 * Set the IP status. See the getIpStatus method for 
	 * more information..
	 *
	 * @param  ipStatus. 
	 * @see #getIpStatus() 
	 */
	public void setIpStatus(String ipStatus) {
		m_xmlElement.setAttribute(XMLConstants.ATT_IP_STATUS, ipStatus);
	}
	
	/** 
	 * Set the author name.  See the getRightsHolder method for
	 * more information. 
	 *
	 * @param rightsHolder The owner or author value.
	 * @see #getRightsHolder() 
	 */
	public void setRightsHolder(String rightsHolder) {
		m_xmlElement.setAttribute(XMLConstants.ATT_RIGHTS_HOLDER, rightsHolder);
	}
	
	/**
	 * Set the show credit flag.  
	 * See the getShowCredit method for more information.
	 *
	 * @param value the value of true or false
	 * @see #getShowCredit()
	 */
	public void setShowCredit(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_SHOW_CREDIT, value);
	}
	
	/**
	 * Set the item / subscription reference ID.  
	 * See the getSubscriptionId method for more information.
	 *
	 * @param id
	 * @see #getSubscriptionId()
	 */
	public void setSubscriptionId(String id) {
		m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, id);
	}
	
	/**
	 * Sets if usage is required.
	 * 
	 * @param value true or false
	 */
	public void setUsageRequired(String value) {
		m_xmlElement.setAttribute(XMLConstants.ATT_USAGE_REQUIRED, value);
	}
	
	/** 
	 * Add the ICE business term.
	 *
	 * @param businessTerm The business term.
	 */
	public void addIceBusinessTerm(IceBusinessTerm businessTerm) {
		// Passes false, as the other add methods do; setIceDeliveryPolicy passes true.
		this.attachChildIceElement(businessTerm, false);
	}

	/** 
	 * Sets the Ice Delivery Policy.
	 * 
	 * @param deliveryPolicy The delivery policy.
	 */
	public void setIceDeliveryPolicy(IceDeliveryPolicy deliveryPolicy) {
		// Passes true where the add methods pass false. getIceDeliveryPolicy reads back only one
		// matching element.
		this.attachChildIceElement(deliveryPolicy, true);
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
		// Returns ice-offer through the static form. IceOfferGroup uses the static form to find
		// offers.
		return getXMLIdentifier();
	}	


	/**
	 * XML constants
	 */
	private static class XMLConstants {
		/**
		 * The tag and attribute names are private; other classes reach the tag only through
		 * getXMLIdentifier.
		 */
		private static final String  ELE_ID		= "ice-offer";

		private static final String ATT_ATOMIC_USE = "atomic-use";
		private static final String ATT_CONSTRAINTS_HASH  = "constraints-hash";
		private static final String ATT_CONSTRAINTS_HASH_METHOD = "constraints-hash-method";
		private static final String ATT_CONSTRAINTS_URL = "constraints-url";
		private static final String ATT_DESCRIPTION = "description";
		private static final String ATT_EDITABLE  = "editable";
		private static final String ATT_IP_STATUS = "ip-status";
		private static final String ATT_RIGHTS_HOLDER = "rights-holder";
		private static final String ATT_SHOW_CREDIT = "show-credit";
		private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
		private static final String ATT_USAGE_REQUIRED = "usage-required";
	}


}
