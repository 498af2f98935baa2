// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): what requests and responses
// share, over the JAIN-SIP message that is received or sent. Header values are the text after
// "Name:", one value per header (a comma list gives one value per element, as JAIN-SIP parses it).
package local.build.sip;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import javax.servlet.sip.Address;
import javax.servlet.sip.ServletParseException;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipSession;
import javax.sip.SipException;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.ExpiresHeader;
import javax.sip.header.Header;
import javax.sip.header.HeaderAddress;
import javax.sip.message.Message;

import gov.nist.javax.sip.header.HeaderExt;
import gov.nist.javax.sip.message.SIPMessage;

public abstract class SipServletMessageImpl {

	final SipContainer _container;
	final Message _message;
	final SipSessionImpl _session;

	SipServletMessageImpl(SipContainer container, Message message, SipSessionImpl session) {
		_container = container;
		_message = message;
		_session = session;
	}

	public String getMethod() {
		return ((CSeqHeader) _message.getHeader(CSeqHeader.NAME)).getMethod();
	}

	public String getHeader(String name) {
		Header header = _message.getHeader(name);
		return header == null ? null : ((HeaderExt) header).getValue();
	}

	public ListIterator getHeaders(String name) {
		List values = new ArrayList();
		ListIterator iter = _message.getHeaders(name);
		while (iter != null && iter.hasNext()) {
			values.add(((HeaderExt) iter.next()).getValue());
		}
		return values.listIterator();
	}

	public Iterator getHeaderNames() {
		return ((SIPMessage) _message).getHeaderNames();
	}

	/**
	 * Unlike the SIP Servlet API, which throws IllegalArgumentException when a system header such
	 * as Call-ID, From, To, Via or CSeq is set or added, this stub replaces any named header
	 * without that check.
	 */
	public void setHeader(String name, String value) {
		_message.removeHeader(name);
		if (value != null) {
			addHeader(name, value);
		}
	}

	public void addHeader(String name, String value) {
		Iterator iter = _container.createHeaders(name, value).iterator();
		while (iter.hasNext()) {
			_message.addHeader((Header) iter.next());
		}
	}

	public ListIterator getAddressHeaders(String name) throws ServletParseException {
		List addresses = new ArrayList();
		ListIterator iter = _message.getHeaders(name);
		while (iter != null && iter.hasNext()) {
			Header header = (Header) iter.next();
			if (!(header instanceof HeaderAddress)) {
				throw new ServletParseException(name + " is not an address header");
			}
			addresses.add(AddressImpl.of(header));
		}
		return addresses.listIterator();
	}

	public void addAddressHeader(String name, Address address, boolean first) {
		Header header = (Header) _container.createHeaders(name, address.toString()).get(0);
		try {
			if (first) {
				_message.addFirst(header);
			} else {
				_message.addLast(header);
			}
		} catch (SipException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public void addAcceptLanguage(Locale locale) {
		_message.addHeader(_container._headerFactory.createAcceptLanguageHeader(locale));
	}

	public Address getFrom() {
		return AddressImpl.of(_message.getHeader("From"));
	}

	public Address getTo() {
		return AddressImpl.of(_message.getHeader("To"));
	}

	public String getCallId() {
		return ((CallIdHeader) _message.getHeader(CallIdHeader.NAME)).getCallId();
	}

	/**
	 * The Expires header in seconds, -1 when there is none.
	 */
	public int getExpires() {
		ExpiresHeader expires = (ExpiresHeader) _message.getHeader(ExpiresHeader.NAME);
		return expires == null ? -1 : expires.getExpires();
	}

	public void setExpires(int seconds) {
		setHeader(ExpiresHeader.NAME, String.valueOf(seconds));
	}

	public String getContentType() {
		return getHeader(ContentTypeHeader.NAME);
	}

	public String getCharacterEncoding() {
		ContentTypeHeader type = (ContentTypeHeader) _message.getHeader(ContentTypeHeader.NAME);
		return type == null ? null : type.getParameter("charset");
	}

	public int getContentLength() {
		return _message.getContentLength() == null ? 0 : _message.getContentLength().getContentLength();
	}

	public byte[] getRawContent() {
		return _message.getRawContent();
	}

	public void setContent(Object content, String contentType) {
		try {
			_message.setContent(content, (ContentTypeHeader) _container.createHeaders(ContentTypeHeader.NAME, contentType).get(0));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public SipSession getSession() {
		return _session.getFacade();
	}

	/**
	 * This stub ignores create and returns the session passed to the constructor, whereas the SIP
	 * Servlet API returns null for false when the message has no session yet.
	 */
	public SipSession getSession(boolean create) {
		return _session.getFacade();
	}

	public SipApplicationSession getApplicationSession() {
		return _session.getApplicationSession();
	}

	/**
	 * As with getSession, create is ignored: the application session of the message's session is
	 * returned either way.
	 */
	public SipApplicationSession getApplicationSession(boolean create) {
		return _session.getApplicationSession();
	}

	public String toString() {
		return _message.toString();
	}
}
