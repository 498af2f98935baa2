package com.selmevio.syndication.data.xml;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.xml.XMLElement;
import com.obvelix.connect.utils.ConfigDoc;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *	This class is used to manipulate the data structures within the <code>ice-payload</code> element.
 */
public class IcePayload extends IceElement
{
	public static final String ICE_VERSION = "1.0";

	/**
	 * This is the shared logger for the syndication category. The ConfigDoc constructor writes to
	 * it when the document has no ice-payload element.
	 */
	public static final Logger s_log = WCMLogger.getLogger(IcePayload.class, "com.selmevio.syndication.syndication");

	/**
	 * Creates a new <code>IcePayload</code> object with no backing XML.
	 *
	 */
	public IcePayload()
	{
		super();
	}

	/**
	 * Creates a new <code>IcePayload</code> object with backing XML
	 * drawn from the provided <code>ConfigDoc</code> reference.
	 *
	 * @param configDoc  reference to backing XML
	 */
	public IcePayload(ConfigDoc configDoc)
	{
		// Runs the no-argument constructor first, so the object already has its default state if
		// the lookup below finds nothing.
		this();

		// Only the ice-payload element at index 0 is taken from the document, and any further
		// ice-payload elements are not used.
		XMLElement xmlelement = configDoc.getElementOfType(getXMLIdentifier(),0);
		if(xmlelement != null)
		{
			// The document and the element are assigned together, so either both refer to
			// configDoc or neither does.
			m_xmlDocument = configDoc;
			m_xmlElement = xmlelement;
		} else {
			// A missing ice-payload element is not treated as an error: only an INFO message with
			// the key SYND_NO_PAYLOAD_IDENTIFIER is logged. The object keeps its no-backing-XML
			// state, so later attribute calls work on that state rather than on configDoc.
			s_log.log(Level.INFO, "SYND_NO_PAYLOAD_IDENTIFIER");
		}
	}

	/**
	 * Returns the header element of the ICE payload.
	 *
	 * @return  the header element of the ICE payload
	 */
	public IceHeader getIceHeader()
	{
		// Returns null, not an empty wrapper, when there is no ice-header child, so callers must
		// check before use.
		XMLElement xmlelement = getXMLElementByIdentifier(IceHeader.getXMLIdentifier());
		if(xmlelement != null)
		{
			return new IceHeader(this, xmlelement);
		} else {
			return null;
		}
	}

	/**
	 * Returns an array containing all child <code>ice-request</code> elements.
	 *
	 * @return  an array containing all child <code>ice-request</code> elements
	 */
	public IceRequest[] getAllIceRequests()
	{
		// An empty result from getAllXMLElements gives a zero-length array. Each call builds fresh
		// wrappers with this payload as parent, and the other getAll methods below follow the same
		// pattern.
		XMLElement xmlelement[] = getAllXMLElements(IceRequest.getXMLIdentifier());
		IceRequest iceRequest[] = new IceRequest[xmlelement.length];
		for(int i = 0; i < iceRequest.length; i++)
		iceRequest[i] = new IceRequest(this, xmlelement[i]);

		return iceRequest;
	}

	/**
	 * Returns an array containing all the child <code>ice-response</code> elements.
	 *
	 * @return  an array containing all the child <code>ice-response</code> elements
	 */
	public IceResponse[] getAllIceResponses()
	{
		XMLElement xmlelement[] = getAllXMLElements(IceResponse.getXMLIdentifier());
		IceResponse iceResponse[] = new IceResponse[xmlelement.length];
		for(int i = 0; i < iceResponse.length; i++)
		iceResponse[i] = new IceResponse(this, xmlelement[i]);

		return iceResponse;
	}

	/**
	 * Returns the child <code>ice-unsolicited-now</code> element.
	 *
	 * @return the child <code>ice-unsolicited-now</code> element
	 */
	public IceUnsolicitedNow getIceUnsolicitedNow()
	{
		// Returns null when there is no ice-unsolicited-now child, as getIceHeader does.
		XMLElement xmlelement = getXMLElementByIdentifier(IceUnsolicitedNow.getXMLIdentifier());
		if(xmlelement != null)
		{
			return new IceUnsolicitedNow(this, xmlelement);
		} else {
			return null;
		}
	}

	/**
	 * Returns an array containing all the child <code>ice-unsolicited-request</code> elements.
	 *
	 * @return an array containing all the child <code>ice-unsolicited-request</code> elements
	 */
	public IceUnsolicitedRequest[] getAllIceUnsolicitedRequests()
	{
		XMLElement xmlelement[] = getAllXMLElements(IceUnsolicitedRequest.getXMLIdentifier());
		IceUnsolicitedRequest iceUnsolicitedRequest[] = new IceUnsolicitedRequest[xmlelement.length];
		for(int i = 0; i < iceUnsolicitedRequest.length; i++)
		iceUnsolicitedRequest[i] = new IceUnsolicitedRequest(this, xmlelement[i]);

		return iceUnsolicitedRequest;
	}

	/**
	 * Returns an array containing all the child <code>ice-unsolicited-response</code> elements.
	 *
	 * @return an array containing all the child <code>ice-unsolicited-response</code> elements
	 */
	public IceUnsolicitedResponse[] getAllIceUnsolicitedResponses()
	{
		XMLElement xmlelement[] = getAllXMLElements(IceUnsolicitedResponse.getXMLIdentifier());
		IceUnsolicitedResponse iceUnsolicitedResponse[] = new IceUnsolicitedResponse[xmlelement.length];
		for(int i = 0; i < iceUnsolicitedResponse.length; i++)
		iceUnsolicitedResponse[i] = new IceUnsolicitedResponse(this, xmlelement[i]);

		return iceUnsolicitedResponse;
	}

	/**
	 * Returns the value of the <code>payload-id</code> attribute.
	 *
	 * @return value of the <code>payload-id</code> attribute
	 */
	public String getPayloadId()
	{
		return m_xmlElement.getAttribute(XMLConstants.ATT_PAYLOAD_ID);
	}

	/**
	 * Returns the value of the <code>timestamp</code> attribute.
	 *
	 * @return value of the <code>timestamp</code> attribute
	 */
	public String getTimeStamp()
	{
		return m_xmlElement.getAttribute(XMLConstants.ATT_TIMESTAMP);
	}

	/**
	 * Returns the value of the <code>ice.version</code> attribute.
	 *
	 * @return value of the <code>ice.version</code> attribute
	 */
	public String getIceVersion()
	{
		return m_xmlElement.getAttribute(XMLConstants.ATT_ICE_VERSION);
	}

	/**
	 * Sets the <code>ice-header</code> element.
	 *
	 * @param iceHeader  the new <code>ice-header</code> value
	 */
	public void setIceHeader(IceHeader iceHeader)
	{
		// Passes true, unlike the add methods, which pass false. The flag is what separates
		// setting this single child from appending another.
		attachChildIceElement(iceHeader, true);
	}

	/**
	 * Adds another <code>ice-request</code> element.
	 *
	 * @param iceRequest  the new <code>ice-request</code> value
	 */
	public void addIceRequest(IceRequest iceRequest)
	{
		attachChildIceElement(iceRequest, false);
	}

	/**
	 * Adds another <code>ice-response</code> element.
	 *
	 * @param iceResponse  the new <code>ice-response</code> value
	 */
	public void addIceResponse(IceResponse iceResponse)
	{
		attachChildIceElement(iceResponse, false);
	}

	/**
	 * Sets the <code>ice-unsolicited-now</code> element.
	 *
	 * @param iceUnsolicitedNow  the new <code>ice-unsolicited-now</code> value
	 */
	public void setIceUnsolicitedNow(IceUnsolicitedNow iceUnsolicitedNow)
	{
		// Uses the same true flag as setIceHeader, for the single ice-unsolicited-now child.
		attachChildIceElement(iceUnsolicitedNow, true);
	}

	/**
	 * Adds another <code>ice-unsolicited-request</code> element.
	 *
	 * @param iceUnsolicitedRequest  the new <code>ice-unsolicited-request</code> value
	 */
	public void addIceUnsolicitedRequest(IceUnsolicitedRequest iceUnsolicitedRequest)
	{
		attachChildIceElement(iceUnsolicitedRequest, false);
	}

	/**
	 * Adds another <code>ice-unsolicited-response</code> element.
	 *
	 * @param iceUnsolicitedResponse  the new <code>ice-unsolicited-response</code> value
	 */
	public void addIceUnsolicitedResponse(IceUnsolicitedResponse iceUnsolicitedResponse)
	{
		attachChildIceElement(iceUnsolicitedResponse, false);
	}

	/**
	 * Sets the value of the <code>payload-id</code> attribute.
	 *
	 * @param payloadId  the new <code>payload-id</code> value
	 */
	public void setPayloadId(String payloadId)
	{
		m_xmlElement.setAttribute(XMLConstants.ATT_PAYLOAD_ID, payloadId);
	}

	/**
	 * Sets the value of the <code>timestamp</code> attribute.
	 *
	 * @param timestamp  the new <code>timestamp</code> value
	 */
	public void setTimeStamp(String timestamp)
	{
		m_xmlElement.setAttribute(XMLConstants.ATT_TIMESTAMP, timestamp);
	}

	/**
	 * Sets the value of the <code>ice.version</code> attribute.
	 *
	 * @param version  the new <code>ice.version</code> value
	 */
	public void setIceVersion(String version)
	{
		// The attribute name is "ice.version" with a dot, not a hyphen like the other attribute
		// names.
		m_xmlElement.setAttribute(XMLConstants.ATT_ICE_VERSION, version);
	}

	/**
	 * Returns the byte representation of the <code>IcePayload</code> data structure.
	 *
	 * @return  the byte representation of the <code>IcePayload</code> data structure
	 */
	public byte[] toXML()
	{
		// The output is built from the backing element, so it reflects every attribute and child
		// attached so far.
		return m_xmlElement.output();
	}

	/**
	 * Returns the byte representation of the <code>IcePayload</code> data structure.
	 *
	 * @return  the byte representation of the <code>IcePayload</code> data structure
	 */
	public byte[] serialize()
	{
		// Delegates to toXML, so both methods always return the same bytes.
		return toXML();
	}

	/**
	 * Returns the ICE XML identifier.
	 *
	 * @return  the ICE XML identifier
	 */
	public static String getXMLIdentifier()
	{
		return XMLConstants.ELE_ID;
	}

	/**
	 * Returns the ICE XML identifier.
	 *
	 * @return  the ICE XML identifier
	 */
	@Override
	public String getObjectXMLIdentifier()
	{
		return getXMLIdentifier();
	}


	private static class XMLConstants {

		private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		private static final String DOCTYPE_HEADER = "<!DOCTYPE ice-package>";

		private static final String ELE_ID  = "ice-payload";

		private static final String ATT_PAYLOAD_ID  = "payload-id";
		private static final String ATT_TIMESTAMP  = "timestamp";
		private static final String ATT_ICE_VERSION  = "ice.version";

	}

}
