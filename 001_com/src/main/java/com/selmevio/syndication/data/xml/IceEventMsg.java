package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * This class wraps the parsing logic required to create an object out of the
 * 'ice-event-msg' XML element.
 * 
 */
public class IceEventMsg extends IceElement {
	/**
	 * Constructs an instance of this class with no data.
	 */
	public IceEventMsg() {
		// Builds a wrapper with no data of its own. Every accessor below goes through
		// m_xmlElement, which this class never assigns itself.
		super();
	}
	
	/**
	 * Constructs an instance of this class with the necessary information.
	 * 
	 * @param parent
	 * @param xmlElement
	 */
	public IceEventMsg(final IceElement parent, final XMLElement xmlElement) {
		// Binds this wrapper to an existing element. The getters and setters below then read and
		// write that element through m_xmlElement.
		super(parent, xmlElement);
	}

	/**
	 * Gets the 'other-id' attribute.
	 * 
	 * @return
	 */
	public String getOtherId() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_OTHER_ID);
	}

	/**
	 * Gets the 'request' attribute.
	 * 
	 * @return
	 */
	public String getRequest() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_REQUEST);
	}

	/**
	 * Gets the 'request-id' attribute.
	 * 
	 * @return
	 */
	public String getRequestId() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_REQUEST_ID);
	}

	/**
	 * Gets the 'request-start' attribute.
	 * 
	 * @return
	 */
	public String getRequestStart() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_REQUEST_START);
	}

	/**
	 * Gets the 'request-type' attribute.
	 * 
	 * @return
	 */
	public String getRequestType() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_REQUEST_TYPE);
	}

	/**
	 * Gets the 'response' attribute.
	 * 
	 * @return
	 */
	public String getResponse() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_RESPONSE);
	}

	/**
	 * Gets the 'response-id' attribute.
	 * 
	 * @return
	 */
	public String getResponseId() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_RESPONSE_ID);
	}

	/**
	 * Gets the 'response-stop' attribute.
	 * 
	 * @return
	 */
	public String getResponseStop() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_RESPONSE_STOP);
	}

	/**
	 * Gets the 'response-type' attribute.
	 * 
	 * @return
	 */
	public String getResponseType() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_RESPONSE_TYPE);
	}

	/**
	 * Gets the 'role' attribute.
	 * 
	 * @return
	 */
	public String getRole() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_ROLE);
	}

	/**
	 * Gets the 'subscription-id' attribute.
	 * 
	 * @return
	 */
	public String getSubscriptionId() {
		return this.m_xmlElement
				.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
	}

	/**
	 * Gets the (optional) 'ice-event-data' child element.
	 * 
	 * @return Returns an <code>IceEventData</code> instance, if an
	 *         'ice-event-data' is present; otherwise, returns <code>null</code>.
	 */
	public IceEventData getIceEventData() {
		// This child is optional, so a missing 'ice-event-data' yields null rather than an empty
		// wrapper. Each call builds a new wrapper, so two calls never return the same instance.
		XMLElement eventData = this
				.getXMLElementByIdentifier(IceEventData.getXMLIdentifier());
		if (eventData != null) {
			return new IceEventData(this, eventData);
		}

		return null;
	}

	/**
	 * Gets the 'ice-code' child element.
	 * 
	 * @return
	 */
	public IceCode getIceCode() {
		// Follows the same pattern as getIceEventData: null when there is no 'ice-code' child, and
		// a new wrapper parented to this message on every call.
		XMLElement iceCode = this.getXMLElementByIdentifier(IceCode
				.getXMLIdentifier());
		if (iceCode != null) {
			return new IceCode(this, iceCode);
		}

		return null;
	}

	public void setOtherId(final String id) {
		// Setters write the given string straight to the wrapped element. No value is checked or
		// converted here.
		this.m_xmlElement.setAttribute(XMLConstants.ATT_OTHER_ID, id);
	}

	public void setRequest(final String request) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_REQUEST, request);
	}

	public void setRequestId(final String rqId) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_REQUEST_ID, rqId);
	}

	public void setRequestStart(final String requestStart) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_REQUEST_START, requestStart);
	}

	public void setRequestType(final String rqType) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_REQUEST_TYPE, rqType);
	}

	public void setResponse(final String response) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_RESPONSE, response);
	}

	public void setResponseId(final String responseId) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_RESPONSE_ID, responseId);
	}

	public void setResponseStop(final String state) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_RESPONSE_STOP, state);
	}

	public void setResponseType(final String responseType) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_RESPONSE_TYPE, responseType);
	}

	public void setRole(final String role) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_ROLE, role);
	}

	public void setSubscriptionId(final String subsId) {
		this.m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, subsId);
	}

	public void setIceEventData(final IceEventData iceEventData) {
		// Passes true, as every single-child set method in these classes does. The methods that
		// add repeated children pass false.
		this.attachChildIceElement(iceEventData, true);
	}

	public void setIceCode(final IceCode iceCode) {
		this.attachChildIceElement(iceCode, true);
	}

	public static String getXMLIdentifier() {
		return XMLConstants.ELE_ID;
	}

	@Override
	public String getObjectXMLIdentifier() {
		// Delegates to the static name so the instance and class-level identifiers always match.
		return getXMLIdentifier();
	}

	// XML element and attribute IDs.
	private static class XMLConstants {
		/**
		 * This holder only carries constant names and is never instantiated.
		 */
		private XMLConstants() {
		}

		private static final String ELE_ID = "ice-event-msg";

		private static final String ATT_OTHER_ID = "other-id";
		private static final String ATT_REQUEST = "request";
		private static final String ATT_REQUEST_ID = "request-id";
		private static final String ATT_REQUEST_START = "request-start";
		private static final String ATT_REQUEST_TYPE = "request-type";
		private static final String ATT_RESPONSE = "response";
		private static final String ATT_RESPONSE_ID = "response-id";
		private static final String ATT_RESPONSE_STOP = "response-stop";
		private static final String ATT_RESPONSE_TYPE = "response-type";
		private static final String ATT_ROLE = "role";
		private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
	}
}
