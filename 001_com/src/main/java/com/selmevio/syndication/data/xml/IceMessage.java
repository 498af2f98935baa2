package com.selmevio.syndication.data.xml;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.xml.XMLElement;

import java.util.logging.Logger;

/**
 * An ICE object representing the &lt;ice-temp-message&gt; element.
 * 
 */
public class IceMessage extends IceElement {

	private static Logger s_log = WCMLogger.getLogger(IceMessage.class);
	
	/**
	 * Constructor
	 */
	public IceMessage() {
		super();
	}
	
	/**
	 * Constructor
	 * @param parent
	 * @param xmlElement
	 */
	public IceMessage(IceElement parent, XMLElement xmlElement) {
		super(parent, xmlElement);
	}
	
	/**
	 * Return ICE message details.
	 * 
	 * @return ICE message details
	 */
	public String getIceMessage() {
		// Despite the ELE_ prefix, every constant in this class is used as an attribute name on
		// the one ice-temp-message element, not as a child element.
		return m_xmlElement.getAttribute(XMLConstants.ELE_TEMP_MESSAGE);
	}
	
	/**
	 * Set ICE message details.
	 * 
	 * @param iceMessage ICE message details
	 */
	public void setIceMessage(String iceMessage) {
		m_xmlElement.setAttribute(XMLConstants.ELE_TEMP_MESSAGE, iceMessage);
	}
	
	/**
	 * Return ICE message code.
	 * 
	 * @return ICE message code
	 */
	public int getIceMessageCode() {
		// The code is stored as text and parsed back on each call. For example, "42" gives 42.
		// Text that is not a decimal int, or lies outside the int range such as "3000000000",
		// makes Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(m_xmlElement.getAttribute(XMLConstants.ELE_CODE)).intValue();
	}
	
	/**
	 * Set ICE message code.
	 * 
	 * @param iceMessageCode ICE message code
	 */
	public void setIceMessageCode(int iceMessageCode) {
		m_xmlElement.setAttribute(XMLConstants.ELE_CODE, iceMessageCode);
	}
	
	/**
	 * Return the ICE deployment reference attribute
	 * 
	 * @return ICE deployment reference
	 */
	public String getIceDeploymentReference() {
		return m_xmlElement.getAttribute(XMLConstants.ELE_DEP_REF);	
	}
	
	/**
	 * Set the ICE deployment reference attribute
	 * 
	 * @param deploymentRef ICE deployment reference
	 */
	public void setIceDeploymentReference(String deploymentRef) {
		m_xmlElement.setAttribute(XMLConstants.ELE_DEP_REF, deploymentRef);	
	}
	
	/**
	 * Set the ICE deployment reference id attribute
	 * 
	 * @param deploymentRefRef ICE deployment reference id
	 */
	public void setIceDeploymentReferenceReferenceId(String deploymentRefRef) {
		// Pairs with getIceDeploymentReferenceReference despite the different name. Both use the
		// ice-deployment-reference-reference-id attribute.
		m_xmlElement.setAttribute(XMLConstants.ELE_DEP_REF_REFERENCE, deploymentRefRef);
	}
	
	/**
	 * Return the ICE deployment reference id attribute
	 * 
	 * @return ICE deployment reference id
	 */
	public String getIceDeploymentReferenceReference() {
		return m_xmlElement.getAttribute(XMLConstants.ELE_DEP_REF_REFERENCE);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	public String getObjectXMLIdentifier() {
		// Returns ice-temp-message through the static form so both identifiers match.
		return getXMLIdentifier();
	}
	
	/**
	 * @return The ICE XML identifier for this object. 
	 */
	public static String getXMLIdentifier() {
		return XMLConstants.ELE_ID;
	}	
	
	 /**
	 * XML constants
	 */
	private static class XMLConstants {
		private static final String  ELE_ID						= "ice-temp-message";
		
		private static final String  ELE_TEMP_MESSAGE			= "ice-temp-message-details";
		private static final String  ELE_CODE					= "ice-temp-code";
		private static final String  ELE_DEP_REF				= "ice-deployment-reference";
		private static final String  ELE_DEP_REF_REFERENCE		= "ice-deployment-reference-reference-id";
	}

}
