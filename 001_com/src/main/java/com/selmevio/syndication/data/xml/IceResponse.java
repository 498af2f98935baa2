package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * IceResponse tool for accessing IceLite response object
 */
public class IceResponse extends IceElement {

	/**
	 * <p>
	 *     Default constructor
	 * </p>
	 */
	public IceResponse() {
	}

	/**
	 * <p>
	 *     Constructor
	 * </p>
	 * @param iceElement IceElement
	 * @param xmlElement XMLElement
	 */
	public IceResponse(IceElement iceElement, XMLElement xmlElement) {
		// Wraps an existing XML element under a parent; nothing here checks the element's name.
		super(iceElement, xmlElement);
	}

	/**
	 * <p>
	 *     Retrieve IceResponse response id value.
	 * </p>
	 * @return String response id value
	 */
	public String getResponseId() {

		// Raw attribute text; no parsing is done here.
		return m_xmlElement.getAttribute(XMLConstants.ATT_RESPONSE_ID);
	}

	/**
	 * <p>
	 *     Retrieve IceResponse unsolicited pending value.
	 * </p>
	 * @return String unsolicited pending value
	 */
	public String getUnsolicitedPending() {

		// Returned as the attribute string, not a boolean; callers interpret the value themselves.
		return m_xmlElement.getAttribute(XMLConstants.ATT_UNSOLICITED_PENDING);
	}

	/**
	 * <p>
	 *     Retrieve IceCancellation object value.
	 * </p>
	 * @return IceCancellation object value if available, 'null' otherwise
	 */
	public IceCancellation getIceCancellation() {

		IceCancellation iceCancellation = null;

		// Null when no matching child exists, so callers must test the result; every call builds a
		// new IceCancellation wrapper.
		XMLElement xmlElement = this.getXMLElementByIdentifier(IceCancellation.getXMLIdentifier());
		if (xmlElement != null) {
			iceCancellation = new IceCancellation(this, xmlElement);
		}

		return iceCancellation;
	}

	/**
	 * Retrieve IceCatalog object value if available
	 * @return IceCatalog object value if available, 'null' otherwise
	 */
	public IceCatalog getIceCatalog() {

		IceCatalog iceCatalog = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceCatalog.getXMLIdentifier());
		if (xmlElement != null) {
			iceCatalog = new IceCatalog(this, xmlElement);
		}

		return iceCatalog;
	}

	/**
	 * Same pattern as above: null when absent, and a new wrapper per call.
	 */
	public IceEvents getIceEvents() {

		IceEvents iceEvents = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceEvents.getXMLIdentifier());
		if (xmlElement != null) {
			iceEvents = new IceEvents(this, xmlElement);
		}

		return iceEvents;
	}

	public IceLocation getIceLocation() {

		IceLocation iceLocation = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceLocation.getXMLIdentifier());
		if (xmlElement != null) {
			iceLocation = new IceLocation(this, xmlElement);
		}

		return iceLocation;
	}

	public IceOffer getIceOffer() {

		IceOffer iceOffer = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceOffer.getXMLIdentifier());
		if (xmlElement != null) {
			iceOffer = new IceOffer(this, xmlElement);
		}

		return iceOffer;
	}

	public IcePackage[] getAllIcePackages() {

		// Relies on getAllXMLElements returning an array, not null. With no matches the result is
		// an empty array, and index i wraps xmlElements[i].
		XMLElement[] xmlElements = this.getAllXMLElements(IcePackage.getXMLIdentifier());
		IcePackage[] iceRepairItems = new IcePackage[xmlElements.length];

		for (int i=0; i<iceRepairItems.length; i++) {
			iceRepairItems[i] = new IcePackage(this, xmlElements[i]);
		}

		return iceRepairItems;
	}
	
	public IceSequence getIceSequence() {

		IceSequence iceSequence = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceSequence.getXMLIdentifier());
		if (xmlElement != null) {
			iceSequence = new IceSequence(this, xmlElement);
		}

		return iceSequence;
	}

	public IceStatus getIceSatus() {

		IceStatus iceStatus = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceStatus.getXMLIdentifier());
		if (xmlElement != null) {
			iceStatus = new IceStatus(this, xmlElement);
		}

		return iceStatus;
	}

	public IceSubscription getIceSubscription() {

		IceSubscription iceSubscription = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceSubscription.getXMLIdentifier());
		if (xmlElement != null) {
			iceSubscription = new IceSubscription(this, xmlElement);
		}

		return iceSubscription;
	}

	public IceCode getIceCode() {
		
		IceCode iceCode = null;
		XMLElement xmlElement = this.getXMLElementByIdentifier(IceCode.getXMLIdentifier());
		
		if (xmlElement != null) {
			iceCode = new IceCode(this, xmlElement);
		}
		
		return iceCode;
	}

	public IceSubscriberReady getIceSubcriberReady() {
		IceSubscriberReady iceSubscriberReady = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceSubscriberReady.getXMLIdentifier());
		if (xmlElement != null) {
			iceSubscriberReady = new IceSubscriberReady(this, xmlElement);
		}

		return iceSubscriberReady;
	}

	/**
	 * <p>
	 *     Set IceResponse response id.
	 * </p>
	 * @param String response id value
	 */
	public void setResponseId(String responseId) {

		// Stores the string as given; no check for empty or duplicate ids.
		m_xmlElement.setAttribute(XMLConstants.ATT_RESPONSE_ID, responseId);
	}

	/**
	 * <p>
	 *     Set IceResponse unsolicited pending.
	 * </p>
	 * @param String unsolicited pending value
	 */
	public void setUnsolicitedPending(String unsolicitedPending) {

		// The value is stored as a plain string; nothing here limits it to particular values.
		m_xmlElement.setAttribute(XMLConstants.ATT_UNSOLICITED_PENDING, unsolicitedPending);
	}

	/**
	 * <p>
	 *     Set IceResponse IceCancellation object.
	 * </p>
	 * @param IceCancellation IceCancellation object
	 */
	public void setIceCancellation(IceCancellation iceCancellation) {

		// Single-child setters pass true to attachChildIceElement; addIcePackage alone passes
		// false, matching the array getter getAllIcePackages.
		this.attachChildIceElement(iceCancellation, true);
	}

	/**
	 * Set IceCatalog object
	 * @param IceCatalog object
	 */
	public void setIceCatalog(IceCatalog iceCatalog) {

		this.attachChildIceElement(iceCatalog, true);
	}

	public void setIceCode(IceCode iceCode) {
		
		this.attachChildIceElement(iceCode, true);
	}

	public void setIceEvents(IceEvents iceEvents) {

		this.attachChildIceElement(iceEvents, true);
	}

	public void setIceLocation(IceLocation iceLocation) {

		this.attachChildIceElement(iceLocation, true);
	}

	public void setIceOffer(IceOffer iceOffer) {

		this.attachChildIceElement(iceOffer, true);
	}
	
	public void addIcePackage(IcePackage icePackage) {

		// Passes false, unlike the set methods here; IcePackage is the only child type this class
		// reads back as an array.
		this.attachChildIceElement(icePackage, false);
	}
	
	public void setIceSequence(IceSequence iceSequence) {

		this.attachChildIceElement(iceSequence, true);
	}
	
	public void setIceStatus(IceStatus iceStatus) {

		this.attachChildIceElement(iceStatus, true);
	}

	public void setIceSubscription(IceSubscription iceSubscription) {

		this.attachChildIceElement(iceSubscription, true);
	}

	public void setIceSubscriberReady(IceSubscriberReady iceSubscriberReady) {

		this.attachChildIceElement(iceSubscriberReady, true);
	}

	/**
	 * <p>
	 *     XML element identifier of this object.
	 * </p>
	 * @return String XMLIdentifier
	 */
	public static String getXMLIdentifier() {
		// The static form gives the tag name without an instance; getObjectXMLIdentifier delegates
		// here so the two always agree.
		return IceResponse.XMLConstants.ELE_ID;
	}

	/***************************************************************************************************************************************
	 * Implementation of IceElement abstract methods
	 */

	/**
	 * <p>
	 *     Abstract Object method.
	 * </p>
	 * @return String identifier
	 */
	public String getObjectXMLIdentifier() {
		return IceResponse.getXMLIdentifier();
	}

	/*************************************************************************************************************************************
	 * Embedded class for XML constants
	 */
	private static class XMLConstants {
		/**
		 * Each attribute name is shared by its getter and setter, so changing one alters both what
		 * is read and what is written.
		 */
		private static final String ELE_ID = "ice-response";
		private static final String ATT_RESPONSE_ID = "response-id";
		private static final String ATT_UNSOLICITED_PENDING = "unsolicited-pending";
	}
}
