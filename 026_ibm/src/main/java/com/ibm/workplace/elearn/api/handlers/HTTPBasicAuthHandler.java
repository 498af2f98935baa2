/*
 * Pulls HTTP Basic credentials out of the message context's Authorization property and stores them
 * as the standard JAX-RPC Stub user name and password properties. WASCredTokenAuthHandler reads
 * those properties when it finds no LtpaToken. The handler never rejects a request and returns
 * true whether or not credentials were found.
 */
package com.ibm.workplace.elearn.api.handlers;

import com.ibm.workplace.elearn.util.Base64;

import javax.xml.namespace.QName;
import javax.xml.rpc.Stub;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;

/**
 * HTTPBasicAuthHandler for authentication. This extends GenericHandler which is mainly used on the server side web service application to intercept a inbound request.
 */
public class HTTPBasicAuthHandler extends GenericHandler {

	  private static final String HEADER_AUTH = "Authorization";
	  private static final String HEADER_VALUE_AUTH_BASIC = "Basic ";
			    
	  /**
	   * No SOAP headers are claimed, because the credentials come from a context property.
	   */
	  public QName[] getHeaders() {
 	    return new QName[0];
      } 
	    
	  public boolean handleRequest(MessageContext context) {  
	    String basicAuth = (String)context.getProperty(HEADER_AUTH);
        if (basicAuth != null) {
            basicAuth = basicAuth.trim();
            if (basicAuth.startsWith(HEADER_VALUE_AUTH_BASIC)) {
                // Six is the length of "Basic ", so the scheme prefix is cut off before decoding.
                basicAuth = Base64.decode(basicAuth.substring(6).trim());
                String username = null;
                String password = null;
                // Splits at the first colon only, so "user:pa:ss" gives user "user" and password
                // "pa:ss". With no colon, the whole text is the user name and no password is set.
                int nIndex = basicAuth.indexOf(":");
                if (nIndex == -1) {
                    username = basicAuth;
                } else {
                    username = basicAuth.substring(0, nIndex);
                    password = basicAuth.substring(nIndex + 1, basicAuth.length());
                }
	             if ((username != null) && (!username.equals(""))) {
					    context.setProperty(Stub.USERNAME_PROPERTY, username);
				    }
				    if ((password != null) && (!password.equals(""))) {
					    context.setProperty(Stub.PASSWORD_PROPERTY, password);
				    }
            }
        }
	    return true;
	  }
	    
}
