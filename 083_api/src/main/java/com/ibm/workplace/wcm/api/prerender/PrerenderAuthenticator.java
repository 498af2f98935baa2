package com.ibm.workplace.wcm.api.prerender;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Adds authentication to the requests of prerendering.
 */
public interface PrerenderAuthenticator
{
    public void addAuthenticationTokens(URL url, URLConnection connection) throws PrerenderException, IOException;
}
