/* Stand-in for the portal server's HTTP basic authentication credential (no public artifact): opens
   connections that authenticate with the user and password of a credential vault slot. */
package com.ibm.wps.portletservice.credentialvault.credentials;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public interface HttpBasicAuthCredential extends Credential {

    HttpURLConnection getAuthenticatedConnection(URL url) throws IOException;

    HttpURLConnection getAuthenticatedConnection(String url) throws IOException;
}
