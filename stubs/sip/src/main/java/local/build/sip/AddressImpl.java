// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): a javax.servlet.sip.Address
// over a JAIN-SIP address header (From, To, Contact, ...), so that its parameters (tag, expires,
// q) are those of the header in the message.
package local.build.sip;

import java.text.ParseException;

import javax.servlet.sip.Address;
import javax.sip.header.ContactHeader;
import javax.sip.header.Header;
import javax.sip.header.HeaderAddress;
import javax.sip.header.Parameters;

import gov.nist.javax.sip.header.HeaderExt;

public class AddressImpl {

	private final Header _header;

	AddressImpl(Header header) {
		_header = header;
	}

	static Address of(Header header) {
		return (Address) Facade.of(new AddressImpl(header), new Class[] { Address.class });
	}

	public javax.servlet.sip.URI getURI() {
		if (isWildcard()) {
			return null;
		}
		return URIImpl.of(((HeaderAddress) _header).getAddress().getURI());
	}

	public String getDisplayName() {
		return ((HeaderAddress) _header).getAddress().getDisplayName();
	}

	public boolean isWildcard() {
		return ((HeaderAddress) _header).getAddress().isWildcard();
	}

	public String getParameter(String name) {
		return ((Parameters) _header).getParameter(name);
	}

	/**
	 * The expires parameter in seconds, -1 when there is none.
	 */
	public int getExpires() {
		String expires = getParameter("expires");
		return expires == null ? -1 : Integer.parseInt(expires.trim());
	}

	public void setExpires(int seconds) {
		try {
			if (seconds < 0) {
				((Parameters) _header).removeParameter("expires");
			} else {
				((Parameters) _header).setParameter("expires", String.valueOf(seconds));
			}
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * The q parameter of a Contact, -1.0 when there is none.
	 */
	public float getQ() {
		if (_header instanceof ContactHeader) {
			return ((ContactHeader) _header).getQValue();
		}
		String q = getParameter("q");
		return q == null ? -1.0f : Float.parseFloat(q);
	}

	public String toString() {
		return ((HeaderExt) _header).getValue();
	}
}
