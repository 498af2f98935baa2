// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): a javax.servlet.sip.URI, or
// SipURI for sip: and sips: URIs, over a JAIN-SIP URI.
package local.build.sip;

import javax.servlet.sip.SipURI;
import javax.sip.address.URI;

public class URIImpl {

	private final URI _uri;

	private URIImpl(URI uri) {
		_uri = uri;
	}

	static javax.servlet.sip.URI of(URI uri) {
		Class type = uri.isSipURI() ? SipURI.class : javax.servlet.sip.URI.class;
		return (javax.servlet.sip.URI) Facade.of(new URIImpl(uri), new Class[] { type });
	}

	URI getURI() {
		return _uri;
	}

	public boolean isSipURI() {
		return _uri.isSipURI();
	}

	public String getUser() {
		return ((javax.sip.address.SipURI) _uri).getUser();
	}

	public String getHost() {
		return ((javax.sip.address.SipURI) _uri).getHost();
	}

	public String toString() {
		return _uri.toString();
	}
}
