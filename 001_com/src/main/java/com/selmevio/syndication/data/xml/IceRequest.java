/*
 * Wraps an ice-request XML node so callers can read and write its request-id attribute and its
 * typed child elements. Each get method looks up one child node by that child class's static tag
 * name and wraps it in a new object whose parent is this request, or returns null when no such
 * child exists. Each set method hands the child to attachChildIceElement with the flag true.
 * Packages are the one repeated child: they are added with the flag false and read back together
 * as an array.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * <p>
 *     IceSyndication tool for accessing IceLite request object.
 * </p>
 */
public class IceRequest extends IceElement {

	public IceRequest() {
	}

	/**
	 * The parent element and the XML node being wrapped are passed to IceElement; the getters
	 * below pass this request as the parent of every child they build.
	 */
	public IceRequest(IceElement iceElement, XMLElement xmlElement) {
		super(iceElement, xmlElement);
	}

	/**
	 * <p>
	 *     IceRequest request id value.
	 * </p>
	 * @return String
	 */
	public String getRequestId() {

		// Reads the request-id attribute directly from the wrapped node, the same attribute that
		// setRequestId writes.
		return m_xmlElement.getAttribute(XMLConstants.ATT_REQUEST_ID);
	}

	/**
	 * <p>
	 *     Retrieve IceCancel object if available
	 * </p>
	 * @return IceCancel object, null otherwise
	 */
	public IceCancel getIceCancel() {

		IceCancel iceCancel = null;

		// The lookup key comes from the child class's own getXMLIdentifier, so the tag name
		// defined in IceCancel decides which node matches here.
		XMLElement xmlElement = this.getXMLElementByIdentifier(IceCancel.getXMLIdentifier());
		if (xmlElement != null) {
			// A new wrapper is built on every call, so callers should not compare results of two
			// calls by identity.
			iceCancel =  new IceCancel(this, xmlElement);
		}

		return iceCancel;
	}

	/**
	 * <p>
	 *     Retrieve IceChangeSubscription object if available
	 * </p>
	 * @return ice subscription object, null otherwise
	 */
	public IceChangeSubscription getIceChangeSubscription() {
		
		IceChangeSubscription iceChangeSubscription = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceChangeSubscription.getXMLIdentifier());
		if (xmlElement != null) {
			iceChangeSubscription =  new IceChangeSubscription(this, xmlElement);
		}

		return iceChangeSubscription;
	}

	/**
	 * <p>
	 *     Retrieve IceMessage object if available
	 * </p>
	 * @return IceMessage object, null otherwise
	 */
	public IceMessage getIceMessage() {

		IceMessage iceMessage = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceMessage.getXMLIdentifier());
		if (xmlElement != null) {
			iceMessage =  new IceMessage(this, xmlElement);
		}

		return iceMessage;
	}

	/**
	 * Follows the same lookup-and-wrap pattern, keyed on IceResolvableMessage's tag name; null
	 * means this request holds no such child.
	 */
	public IceResolvableMessage getIceResolvableMessage() {

		IceResolvableMessage iceResolvableMessage = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceResolvableMessage.getXMLIdentifier());
		if (xmlElement != null) {
			iceResolvableMessage = new IceResolvableMessage(this, xmlElement);
		}

		return iceResolvableMessage;
	}

	/**
	 * Gets IceCode by the same lookup-and-wrap pattern; IceResponse reads the same IceCode class
	 * from its own node.
	 */
	public IceCode getIceCode() {
		
		IceCode iceCode = null;
		XMLElement xmlElement = this.getXMLElementByIdentifier(IceCode.getXMLIdentifier());
		
		if (xmlElement != null) {
			iceCode =  new IceCode(this, xmlElement);
		}
		
		return iceCode;
	}

	public IceGetCatalog getIceGetCatalog() {

		IceGetCatalog iceGetCatalog = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceGetCatalog.getXMLIdentifier());
		if (xmlElement != null) {
			iceGetCatalog = new IceGetCatalog(this, xmlElement);
		}

		return iceGetCatalog;
	}

	public IceGetEventLog getIceGetEventLog() {

		IceGetEventLog iceGetEventLog = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceGetEventLog.getXMLIdentifier());
		if (xmlElement != null) {
			iceGetEventLog = new IceGetEventLog(this, xmlElement);
		}

		return iceGetEventLog;
	}

	public IceGetPackage getIceGetPackage() {

		IceGetPackage iceGetPackage = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceGetPackage.getXMLIdentifier());
		if (xmlElement != null) {
			iceGetPackage = new IceGetPackage(this, xmlElement);
		}

		return iceGetPackage;
	}
	
	public IceGetSequence getIceGetSequence() {

		IceGetSequence iceGetSequence = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceGetSequence.getXMLIdentifier());
		if (xmlElement != null) {
			iceGetSequence = new IceGetSequence(this, xmlElement);
		}

		return iceGetSequence;
	}

	public IceGetStatus getIceGetStatus() {

		IceGetStatus iceGetStatus = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceGetStatus.getXMLIdentifier());
		if (xmlElement != null) {
			iceGetStatus = new IceGetStatus(this, xmlElement);
		}

		return iceGetStatus;
	}

	public IceNop getIceNop() {

		IceNop iceNop = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceNop.getXMLIdentifier());
		if (xmlElement != null) {
			iceNop = new IceNop(this, xmlElement);
		}

		return iceNop;
	}

	public IceNotify getIceNotify() {

		IceNotify iceNotify = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceNotify.getXMLIdentifier());
		if (xmlElement != null) {
			iceNotify = new IceNotify(this, xmlElement);
		}

		return iceNotify;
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

		// Unlike the single-child getters, this collects every node that matches the package tag
		// rather than only one.
		XMLElement[] xmlElements = this.getAllXMLElements(IcePackage.getXMLIdentifier());
		// The array is sized to the number of matched nodes. If nothing matches, an empty array
		// comes back rather than null.
		IcePackage[] iceRepairItems = new IcePackage[xmlElements.length];

		for (int i=0; i<iceRepairItems.length; i++) {

			// Each package wrapper gets this request as its parent and is stored at the same index
			// as its node.
			iceRepairItems[i] = new IcePackage(this, xmlElements[i]);
		}

		return iceRepairItems;
	}

	/**
	 * Gets IceRepairItem by the same lookup-and-wrap pattern, keyed on IceRepairItem's tag name.
	 */
	public IceRepairItem getIceRepairItem() {
		
		IceRepairItem iceRepairItem = null;
		XMLElement xmlElement = this.getXMLElementByIdentifier(IceRepairItem.getXMLIdentifier());
		
		if (xmlElement != null) {
			iceRepairItem =  new IceRepairItem(this, xmlElement);
		}
		
		return iceRepairItem;
	}
	
	public IceSendConfirmations getIceSendConfirmations() {
		
		IceSendConfirmations iceSendConfirmations = null;
		XMLElement xmlElement = this.getXMLElementByIdentifier(IceSendConfirmations.getXMLIdentifier());
		
		if (xmlElement != null) {
			iceSendConfirmations =  new IceSendConfirmations(this, xmlElement);
		}
		
		return iceSendConfirmations;
	}

	/**
	 * Gets IceSubscriberReady by the same lookup-and-wrap pattern, keyed on that class's tag name.
	 */
	public IceSubscriberReady getIceSubscriberReady() {
		IceSubscriberReady iceSubscriberReady = null;

		XMLElement xmlElement = this.getXMLElementByIdentifier(IceSubscriberReady.getXMLIdentifier());
		if (xmlElement != null) {
			iceSubscriberReady = new IceSubscriberReady(this, xmlElement);
		}

		return iceSubscriberReady;
	}
	
	/**
	 * <p>
	 *     set the IceRequest request id value.
	 * </p>
	 * @param String request id value
	 */
	public void setRequestId(String requestId) {

		// Writes the request-id attribute onto the wrapped node, so getRequestId returns this
		// value afterwards.
		m_xmlElement.setAttribute(XMLConstants.ATT_REQUEST_ID, requestId);
	}

	/**
	 * <p>
	 *     Set IceCancel object for the request
	 * </p>
	 * @param IceCancel object
	 */
	public void setIceCancel(IceCancel iceCancel) {

		// The flag true is used by every set method in this class; only addIcePackage passes
		// false.
		this.attachChildIceElement(iceCancel, true);
	}

	/**
	 * <p>
	 *     Set IceChangeSubscription object for the request
	 * </p>
	 * @param IceChangeSubscription object
	 */
	public void setIceChangeSubscription(IceChangeSubscription iceChangeSubscription) {

		this.attachChildIceElement(iceChangeSubscription, true);
	}

	public void setIceCode(IceCode iceCode) {

		this.attachChildIceElement(iceCode, true);
	}
	
	public void setIceGetCatalog(IceGetCatalog iceGetCatalog) {

		this.attachChildIceElement(iceGetCatalog, true);
	}

	public void setIceGetEventLog(IceGetEventLog iceGetEventLog) {

		this.attachChildIceElement(iceGetEventLog, true);
	}

	public void setIceGetPackage(IceGetPackage iceGetPackage) {

		this.attachChildIceElement(iceGetPackage, true);
	}

	public void setIceGetSequence(IceGetSequence iceGetSequence) {

		this.attachChildIceElement(iceGetSequence, true);
	}
	
	public void setIceGetStatus(IceGetStatus iceGetStatus) {

		this.attachChildIceElement(iceGetStatus, true);
	}

	public void setIceNop(IceNop iceNop) {

		this.attachChildIceElement(iceNop, true);
	}

	public void setIceNotify(IceNotify iceNotify) {

		this.attachChildIceElement(iceNotify, true);
	}

	public void setIceOffer(IceOffer iceOffer) {

		this.attachChildIceElement(iceOffer, true);
	}

	public void addIcePackage(IcePackage icePackage) {

		// The flag false sets packages apart from the single children; several packages can be
		// added and are read back through getAllIcePackages.
		this.attachChildIceElement(icePackage, false);
	}

	public void setIceRepairItem(IceRepairItem iceRepairItem) {
		
		this.attachChildIceElement(iceRepairItem, true);
	}
	
	public void setIceSendConfirmations(IceSendConfirmations sendConfirmations) {
		
		this.attachChildIceElement(sendConfirmations, true);
	}
	
	/**
	 * <p>
	 *     Set IceMessage object for the request
	 * </p>
	 * @param IceMessage object
	 */
	public void setIceMessage(IceMessage iceMessage) {
		
		this.attachChildIceElement(iceMessage, true);
	}

	public void setIceResolvableMessage(IceResolvableMessage iceResolvableMessage) {

		this.attachChildIceElement(iceResolvableMessage, true);
	}

	public void setIceSubscriberReady(IceSubscriberReady iceSubscriberReady) {
		// Sets the subscriber-ready child with the flag true, like the other set methods.
		this.attachChildIceElement(iceSubscriberReady, true);
	}

	/**
	 * <p>
	 *     XML element identifier of this object.
	 * </p>
	 * @return String XMLIdentifier
	 */
	public static String getXMLIdentifier() {
		// Returns the tag name defined in XMLConstants. Parents use this value to find request
		// nodes among their children.
		return XMLConstants.ELE_ID;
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
		// Delegates to the static identifier, so the instance value and the class value cannot
		// differ.
		return IceRequest.getXMLIdentifier();
	}

	/*************************************************************************************************************************************
	 * Embedded class for XML constants
	 */
	private static class XMLConstants {
		/**
		 * Tag name that identifies a request node.
		 */
		private static final String ELE_ID = "ice-request";
		/**
		 * Attribute name shared by getRequestId and setRequestId.
		 */
		private static final String ATT_REQUEST_ID = "request-id";
	}
}
