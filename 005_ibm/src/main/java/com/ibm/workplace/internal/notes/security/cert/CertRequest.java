/*
 * Builds an XML request document for certificate operations. The constructor creates a "request"
 * root holding one "executecertrequest" element. Each add call appends a child describing one
 * X.509 certificate, either asking for its alias or asking to store it under a given alias. The
 * text from toString or getAccountAdapterRequest is what a caller sends over IPC.
 */
package com.ibm.workplace.internal.notes.security.cert;

import com.ibm.rcp.internal.util.BASE64Encoder;
import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;


public class CertRequest {
    private static String REQUEST_ELEMENT = "request";
    private static String CERT_REQUEST_ELEMENT = "executecertrequest";
    private static String GETALIAS_ELEMENT = "getcertalias";
    private static String SETCERT_BYALIAS_ELEMENT = "setcertbyalias";
    private static String CERT_REQUESTKEY_TYPE = "certtype";
    private static String CERT_REQUESTKEY_DATA = "certdata";
    private static String CERT_REQUESTKEY_LENGTH = "certlength";
    private static String CERT_REQUESTKEY_ALIAS = "certalias";
    
    
    /**
     * Root of the document; both string getters serialize it, so requests added later appear in
     * any text fetched afterwards.
     */
    private XMLText xmlRequest = null;
    private XMLElement executeCertRequest = null;
    /**
     * Holds the last element added by either add method; each call replaces it, while earlier
     * children stay in the document.
     */
    private XMLElement getCertAlias = null;
    private static final String CERT_TYPE = "X.509";
    public CertRequest() {
        // XML root
    	xmlRequest = new XMLText(REQUEST_ELEMENT);
                
        executeCertRequest = xmlRequest.addChild(CERT_REQUEST_ELEMENT);
    }
    public String getAccountAdapterRequest() {
    	return xmlRequest.toString();
    }
    public String toString() {
    	return xmlRequest.toString();
    }
    
    public void addGetCertAliasRequest(Certificate cert) {
    	// Only certificates whose type equals "X.509", ignoring case, produce an element; other
    	// types leave the request unchanged.
    	if(cert.getType().compareToIgnoreCase(CERT_TYPE)==0) {
            getCertAlias = executeCertRequest.addChild(GETALIAS_ELEMENT);
            getCertAlias.addAttr(CERT_REQUESTKEY_TYPE, cert.getType());
	        try {
	        	// certlength is the byte count of the encoded form, e.g. "1200" for a 1200-byte
	        	// encoding, sent next to the Base64 text in certdata.
	        	getCertAlias.addAttr(CERT_REQUESTKEY_LENGTH, String.valueOf(cert.getEncoded().length));
				byte[] encoded = BASE64Encoder.encode(cert.getEncoded());
		        String encodedCertReq = new String(encoded);
		    	getCertAlias.addAttr(CERT_REQUESTKEY_DATA, encodedCertReq);
			} catch (CertificateEncodingException e) {
				// Ignore this error, current no way to recover
				e.printStackTrace();
			}
        } 
    }
    /**
     * Same layout as the alias lookup, plus a certalias attribute naming where the certificate is
     * stored.
     */
    public void addSetCertByAliasRequest(String alias, Certificate cert) {
    	if(cert.getType().compareToIgnoreCase(CERT_TYPE)==0) {
            getCertAlias = executeCertRequest.addChild(SETCERT_BYALIAS_ELEMENT);
            getCertAlias.addAttr(CERT_REQUESTKEY_TYPE, cert.getType());
            getCertAlias.addAttr(CERT_REQUESTKEY_ALIAS, alias);
	        try {
	        	getCertAlias.addAttr(CERT_REQUESTKEY_LENGTH, String.valueOf(cert.getEncoded().length));
				byte[] encoded = BASE64Encoder.encode(cert.getEncoded());
		        String encodedCertReq = new String(encoded);
		    	getCertAlias.addAttr(CERT_REQUESTKEY_DATA, encodedCertReq);
			} catch (CertificateEncodingException e) {
				// Ignore this error, current no way to recover
				e.printStackTrace();
			}
        } 
    	
    }
}
