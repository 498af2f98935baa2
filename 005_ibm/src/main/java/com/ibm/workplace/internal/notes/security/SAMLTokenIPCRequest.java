/*
 * Builds the XML text of a SAML token request for the secure communications layer: a request root
 * holding an executesamlrequest element with one getSAMLToken child, which toString renders.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.rcp.security.auth.AuthProperties;
import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;

/**
 * The SAMLTokenIPCRequest is used to write an XML request to the 
 * secure communications layer.
 *         
 */
public class SAMLTokenIPCRequest {
	
	private static String REQUEST_ELEMENT = "request";
	private static String SAML_REQUEST_ELEMENT = "executesamlrequest";
	private static String SAML_REQUEST_GETSAMLTOKEN = "getSAMLToken";
	
	public static final String SERVICE_PROVIDER_NAME="AccountServiceProviderName";
	
	private XMLText xmlRequest = null;
    private XMLElement executeAccountsRequest = null;
    private XMLElement executeSAMLTokenRequest=null;
	
	public SAMLTokenIPCRequest(AuthProperties properties) {
		xmlRequest = new XMLText(REQUEST_ELEMENT);		
		executeAccountsRequest = xmlRequest.addChild(SAML_REQUEST_ELEMENT);

		// A null properties object throws NullPointerException here.
		String serviceProviderName = properties.getProperty (SERVICE_PROVIDER_NAME);
		
		// The child is added in both branches; only a non-null, non-empty provider name is added
		// as an AccountServiceProviderName attribute.
		if (serviceProviderName!=null && !serviceProviderName.isEmpty()){
			executeSAMLTokenRequest = executeAccountsRequest.addChild(SAML_REQUEST_GETSAMLTOKEN);
			executeSAMLTokenRequest.addAttr (SERVICE_PROVIDER_NAME, serviceProviderName);
		} else {
			executeSAMLTokenRequest = executeAccountsRequest.addChild(SAML_REQUEST_GETSAMLTOKEN);
		}
		

	}

	public String toString() {
		return xmlRequest.toString();
	}
}
