/*
 * SAX handler that reads a reply to a certificate request. Error attributes on any element other
 * than "certrequest" set the error code and message, and the attributes of an element whose name
 * starts with "response" become the result properties.
 */
package com.ibm.workplace.internal.notes.security.cert;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.InputStream;
import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CertResponseReader extends SAXReader
 {
	 private static final String RESPONSE_ELEMENT = "response";
	 private static final String CERT_REQUEST_ELEMENT = "certrequest";
	 private static final String ERROR = "error";
	 private static final String STATUS = "statusmsg";

	 /**
	  * Starts at "0", the no-error code, so a reply with no error attribute reads as success.
	  */
	 private String errorCode = "0";
	 private String errorMessage;
	 private Properties props;
	 
	 public CertResponseReader(InputStream inputStream) throws ParserException {
		super(inputStream);
	}
	
	/*
	 * @see DefaultHandler.startElement(String, String, String, Attributes)
	 */
	public void startElement(
		String namespaceURI,
		String localName,
		String qName,
		Attributes atts)
		throws SAXException {
		if(!qName.equalsIgnoreCase(CERT_REQUEST_ELEMENT)) {
			if(atts.getValue(ERROR)!=null){
				errorCode = atts.getValue(ERROR);
				errorMessage = atts.getValue(STATUS);				
			}
		}

		// Each matching element replaces props, so the last one wins; error and statusmsg are left
		// out, so response certalias="x" error="0" yields just certalias=x.
		if (qName.startsWith(RESPONSE_ELEMENT)) {
				// keep every attribute except the error code and status message
				props = new Properties();
				for (int i = 0; i < atts.getLength(); i++) {
					
					String attr = atts.getQName(i);
					if (!(attr.equalsIgnoreCase(ERROR) || attr.equalsIgnoreCase(STATUS))) 
						props.setProperty(atts.getQName(i), atts.getValue(i));				
				}
			return;
		} 
	}
	 public Object getResultObject()
	 {
		 return props;
	 }
	 public String getErrorCode() {
		 if(errorCode==null)
			return "0";
		return errorCode;
	 } 
	 public String getErrorMessage() {
		 if(errorMessage==null)
			return ""; //$NON-NLS-1$
		return errorMessage;
	 } 
 }
