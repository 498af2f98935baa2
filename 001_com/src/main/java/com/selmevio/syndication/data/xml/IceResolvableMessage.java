package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceResolvableMessage extends IceElement {

	private static final String COMMENT_BEGIN = "<!--";

	private static final String COMMENT_END = "-->";

	private static class XMLConstants {
		private final static String ELE_ID = "ice-resolve-message";
		private final static String ELE_DEP_REF = "ice-deployment-reference";
		private static final String ELE_RESOLVE_MESSAGE_CODE = "ice-resolve-code";
	}

	public IceResolvableMessage() {
		
	}
	
	public IceResolvableMessage(IceRequest iceRequest, XMLElement xmlElement) {
		super(iceRequest, xmlElement);
	}

	public void setIceDeploymentReference(String deploymentRef) {
		
		m_xmlElement.setAttribute(XMLConstants.ELE_DEP_REF, deploymentRef);
	}
	
	public String getIceDeploymentReference() {

		return m_xmlElement.getAttribute(XMLConstants.ELE_DEP_REF);
	}
	
	public void setIceResolveMessageCode(String iceCode) {
		
		m_xmlElement.setAttribute(XMLConstants.ELE_RESOLVE_MESSAGE_CODE, iceCode);
	}

	public String getIceResolveMessageCode() {

		return m_xmlElement.getAttribute(XMLConstants.ELE_RESOLVE_MESSAGE_CODE);
	}

	/**
	 * Wraps the text in comment markers before adding it, so getCData can locate it again in the
	 * serialized element.
	 */
	public void setCData(String message) {

		message = COMMENT_BEGIN + message + COMMENT_END;
		m_xmlElement.addText(message);
	}

	/**
	 * Returns the text between the first "<!--" and the last "-->" of the serialized element. For
	 * "<x><!--hi--></x>", msgStart is 3, the substring starts at 7 and yields "hi". If "-->" is
	 * missing, an empty string is returned.
	 */
	public String getCData() {

		String message = m_xmlElement.toString(false);

		int msgStart = message.indexOf(COMMENT_BEGIN);
		int msgEnd = message.lastIndexOf(COMMENT_END);
		if (msgStart < 0 || msgEnd < 0) {
			return "";
		}

		message =  message.substring(msgStart + COMMENT_BEGIN.length(), msgEnd);

		return message;
	}

	/**
	 * <p>
	 *     Abstract Object method.
	 * </p>
	 * @return String XMLIdentifier
	 */
	public String getObjectXMLIdentifier() {
		return getXMLIdentifier();
	}

	/**
	 * <p>
	 *     XML element identifier of this object.
	 * </p>
	 * @return String XMLIdentifier
	 */
	public static String getXMLIdentifier() {
		return XMLConstants.ELE_ID;
	}

	
}
