/* Stand-in for the portal server's piece-of-content URL (no public artifact): a URL that the portal
   resolves to the content a URI names, with parameters. */
package com.ibm.portal.resolver;

import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.Map;

public interface PocURL {
    void setURI(URI uri);

    /** The parameters of the URL, to read and change. */
    Map<String, String[]> getParameters();

    /** Whether the URL points to the protected (authenticated) area. */
    void setProtected(boolean protectedAccess);
    /** The portlet mode the URL asks for. */
    void setMode(String mode);
    /** The digest of the state the URL carries; null for none. */
    void setDigest(String digest);
    /** Writes the URL; it stays usable. */
    void write(Writer writer) throws IOException;

    /** Writes the URL and releases it. */
    void writeDispose(Writer writer) throws IOException, StateException;

    /** Writes the URL, XML-escaped if asked, and releases it. */
    void writeDispose(Writer writer, boolean escapeXML) throws IOException, StateException;
}
