// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): a javax.servlet.sip
// SipSession, the one dialog of a received initial request or of a request that the application
// created. It keeps the dialog's Call-ID, tags, parties, remote target and local CSeq, so that
// createRequest makes the in-dialog requests (NOTIFY, refreshing SUBSCRIBE), and the name of the
// servlet that handles the dialog's later requests and responses.
package local.build.sip;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.sip.Address;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipSession;
import javax.sip.address.URI;
import javax.sip.header.ContactHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.ToHeader;
import javax.sip.message.Message;

public class SipSessionImpl {

	private final SipContainer _container;
	private final SipApplicationSessionImpl _appSession;
	private final String _id;
	private final Map _attributes = new HashMap();
	private final SipSession _facade;
	private final String _callId;
	private final String _localTag;
	private final javax.sip.address.Address _localParty;
	private final javax.sip.address.Address _remoteParty;
	private String _remoteTag;
	private URI _remoteTarget;
	private long _localCSeq;
	private String _handler;
	private boolean _valid = true;

	SipSessionImpl(SipContainer container, SipApplicationSessionImpl appSession, String callId, String localTag,
			javax.sip.address.Address localParty, javax.sip.address.Address remoteParty, String remoteTag, URI remoteTarget) {
		_container = container;
		_appSession = appSession;
		_id = appSession.getId() + ";" + localTag;
		_callId = callId;
		_localTag = localTag;
		_localParty = localParty;
		_remoteParty = remoteParty;
		_remoteTag = remoteTag;
		_remoteTarget = remoteTarget;
		_facade = (SipSession) Facade.of(this, new Class[] { SipSession.class });
		appSession.addSession(this);
	}

	SipSession getFacade() {
		return _facade;
	}

	String getCallId() {
		return _callId;
	}

	String getLocalTag() {
		return _localTag;
	}

	String getHandler() {
		return _handler;
	}

	/**
	 * Learns the remote tag and target from a message of the dialog: a received request's From
	 * and Contact, or a response's To and Contact.
	 */
	void update(Message message, boolean request) {
		if (_remoteTag == null) {
			_remoteTag = request ? ((FromHeader) message.getHeader(FromHeader.NAME)).getTag()
					: ((ToHeader) message.getHeader(ToHeader.NAME)).getTag();
		}
		ContactHeader contact = (ContactHeader) message.getHeader(ContactHeader.NAME);
		if (contact != null && !contact.getAddress().isWildcard()) {
			_remoteTarget = contact.getAddress().getURI();
		}
	}

	private void checkValid() {
		if (!_valid) {
			throw new IllegalStateException("SIP session " + _id + " is invalidated");
		}
	}

	public String getId() {
		return _id;
	}

	public SipApplicationSession getApplicationSession() {
		return _appSession.getFacade();
	}

	public Object getAttribute(String name) {
		checkValid();
		return _attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		checkValid();
		_attributes.put(name, value);
	}

	public Address getLocalParty() {
		return party(_localParty, _localTag);
	}

	public Address getRemoteParty() {
		return party(_remoteParty, _remoteTag);
	}

	private Address party(javax.sip.address.Address address, String tag) {
		try {
			return AddressImpl.of(_container._headerFactory.createToHeader(address, tag));
		} catch (ParseException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Names the servlet that gets the later requests and the responses of this dialog.
	 */
	public void setHandler(String name) throws ServletException {
		checkValid();
		if (!_container.hasServlet(name)) {
			throw new ServletException("No servlet " + name + " in sip.xml");
		}
		_handler = name;
	}

	void setHandlerName(String name) {
		_handler = name;
	}

	/**
	 * A request in this dialog, to its remote target, with the next local CSeq.
	 */
	public SipServletRequest createRequest(String method) {
		checkValid();
		_localCSeq++;
		return _container.createRequest(this, method, _remoteTarget, _localParty, _remoteParty, _remoteTag, _localCSeq).getFacade();
	}

	void setLocalCSeq(long cseq) {
		_localCSeq = cseq;
	}

	public void invalidate() {
		checkValid();
		_valid = false;
		_container.removeSession(this);
		_appSession.removeSession(this);
	}

	public String toString() {
		return "SipSession " + _id;
	}
}
