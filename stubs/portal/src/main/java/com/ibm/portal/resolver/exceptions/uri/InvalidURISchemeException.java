/* Stand-in for the portal server's resolution framework (no public artifact): a URI of another scheme
   than the one expected. Called members only. */
package com.ibm.portal.resolver.exceptions.uri;

import java.net.URI;
import java.net.URISyntaxException;

public class InvalidURISchemeException extends URISyntaxException {
    public InvalidURISchemeException(String expectedScheme, URI uri) {
        this(expectedScheme, String.valueOf(uri));
    }

    public InvalidURISchemeException(String expectedScheme, String actual) {
        super(actual, "The scheme is not " + expectedScheme);
    }
}
