/*
 * Builds an XML credentials request: a "request" root with a "getnotescredentials" child, to which
 * callers add optional elements. addNameToRequest appends an empty "canonicalname" element.
 * addSSOTokenToRequest also appends "canonicalname", then an "ssotoken" element that carries only
 * the arguments that are not null. Both toString and getCredentialRequest serialize the tree.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;

public class CredentialRequest
{

	private static String REQUEST_ELEMENT = "request";
	private static String GETCREDS_ELEMENT = "getnotescredentials";
	
	private static final String CANONICALNAME_ELEMENT = "canonicalname";
	private static final String LTPATOKEN_ELEMENT = "ssotoken";
	
	private static final String SERVER_ATTR = "server";
	private static final String USERNAME_ATTR = "username";
	private static final String URL_ATTR = "url";
	private static final String USESSL_ATTR = "usessl";
	private static final String RESOLVESERVERNAME_ATTR = "resolveservername";
	private static final String USECLUSTERMATES_ATTR = "useclustermates";

	private XMLText xmlRequest = null;
	
	/**
	 * The parent of every optional element, set by the constructor.
	 */
	private XMLElement getCreds = null;
	/**
	 * Points to the most recently added ssotoken element.
	 */
	private XMLElement ssoToken = null;

	public CredentialRequest()
	{
		//Initialize request
		xmlRequest = new XMLText( REQUEST_ELEMENT);
		
		// Add the getnotescredentials child
		getCreds = xmlRequest.addChild(GETCREDS_ELEMENT);
	
	}
	
	public String getCredentialRequest() {
		return xmlRequest.toString();
	}
	
	@Override
	public String toString()
	{
		return xmlRequest.toString();
	}

	public void addNameToRequest()
	{
		// Add the canonical name element
		if (getCreds != null)
		{
			getCreds.addChild(CANONICALNAME_ELEMENT);
		}
	}

	/**
	 * Each call adds another canonicalname and ssotoken pair, so calling it after addNameToRequest
	 * gives two canonicalname elements.
	 */
	public void addSSOTokenToRequest(String server, String username, String url, String useSsl, String resolveServerName, String useClusterMates)
	{
		// Add the canonical name element
		addNameToRequest();
		
		// Add the LTPAToken element
		if (getCreds != null)
		{
			ssoToken = getCreds.addChild(LTPATOKEN_ELEMENT);
		}	
		
		if (ssoToken != null)
		{
			// Null arguments leave out their attribute, while empty strings are still written.
			if (server != null) {
				ssoToken.addAttr(SERVER_ATTR, server);
			}
			if (username != null) {
				ssoToken.addAttr(USERNAME_ATTR, username);
			}
			if (url != null) {
				ssoToken.addAttr(URL_ATTR, url);
			}
			if (useSsl != null) {
				ssoToken.addAttr(USESSL_ATTR, useSsl);
			}
			if (resolveServerName != null) {
				ssoToken.addAttr(RESOLVESERVERNAME_ATTR, resolveServerName);
			}
			if (useClusterMates != null) {
				ssoToken.addAttr(USECLUSTERMATES_ATTR, useClusterMates);
			}
			
		}
	}
	
}
