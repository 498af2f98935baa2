package com.ibm.workplace.internal.notes.security;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The SAMLTokenIPCResponseReader is used to read an XML response from the 
 * secure communications layer. This object is initialised with an InputStream
 * containing the XML returned by the secure communications layer. 
 * 
 */
public class SAMLTokenIPCResponseReader extends SAXReader {
	private static final String RESPONSE_ELEMENT = "response";
	private static String SAML_RESPONSE_ELEMENT = "executesamlresponse";
	private static String SAML_RESPONSE_GETSAMLTOKEN = "SAMLResponse";
	private static String SAML_RESPONSE_GETSAMLTOKEN_KEY = "value";

	private static final String ERROR = "error";
	private static final String STATUS = "statusmsg";

	private String errorCode = "0";
	private String errorMessage;
	private String samlToken = "";

	public SAMLTokenIPCResponseReader(InputStream in) throws ParserException {
		super(in);
	}

	/**
	 * Error attributes are taken from any element. A later element carrying "error" overwrites an
	 * earlier code and message.
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		/* If this is an error response then extract the appropriate error code and message */
		if (attributes.getValue(ERROR) != null) {
			errorCode = attributes.getValue(ERROR);
			errorMessage = attributes.getValue(STATUS);
		}
		// Matching is by case-sensitive prefix, so "SAMLResponse" matches neither of the first two
		// names. Wrapper elements carry no data beyond the error attributes above.
		if (qName.startsWith(RESPONSE_ELEMENT)
				|| qName.startsWith(SAML_RESPONSE_ELEMENT)) {
		} else if (qName.startsWith(SAML_RESPONSE_GETSAMLTOKEN)) {

			for (int i = 0; i < attributes.getLength(); i++) {
				// The attribute name is compared case-insensitively. If several match, the last
				// one wins. The token stays "" if none is present.
				if (attributes.getQName(i).equalsIgnoreCase(
						SAML_RESPONSE_GETSAMLTOKEN_KEY)) {
					samlToken = attributes.getValue(i);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.notes.ipc.xml.parser.SAXReader#Parse()
	 */
	public void Parse() throws ParserException {   
		super.Parse ();
	}
	
	/**
	 * Returns the error code.
	 * @return
	 */
	public String getErrorCode() {
		// "0" means no error was reported.
		return errorCode == null ? "0" : errorCode;
	}

	/**
	 * Returns the error message
	 * 
	 * @return
	 */
	public String getErrorMessage() {
		return errorMessage == null ? "" : errorMessage;
	}

	/**
	 * Returns the result of the request call
	 * 
	 * @return
	 */
	public Object getResultObject() {
		return samlToken;
	}

}
