// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): a javax.servlet.sip
// SipServletRequest, either received (answered through its JAIN-SIP server transaction) or made
// by the application (sent in a new client transaction, whose responses go to the session's
// handler).
package local.build.sip;

import java.io.IOException;

import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;
import javax.sip.ServerTransaction;
import javax.sip.header.ToHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

public class SipServletRequestImpl extends SipServletMessageImpl {

	private final boolean _received;
	private final ServerTransaction _transaction;
	private final SipServletRequest _facade;
	private boolean _answered;

	/**
	 * @param transaction the server transaction of a received request, null when JAIN-SIP keeps
	 *        none for it
	 */
	SipServletRequestImpl(SipContainer container, Request request, SipSessionImpl session, boolean received,
			ServerTransaction transaction) {
		super(container, request, session);
		_received = received;
		_transaction = transaction;
		_facade = (SipServletRequest) Facade.of(this, new Class[] { SipServletRequest.class });
	}

	SipServletRequest getFacade() {
		return _facade;
	}

	Request getRequest() {
		return (Request) _message;
	}

	boolean isReceived() {
		return _received;
	}

	ServerTransaction getTransaction() {
		return _transaction;
	}

	boolean isAnswered() {
		return _answered;
	}

	public String getMethod() {
		return getRequest().getMethod();
	}

	public javax.servlet.sip.URI getRequestURI() {
		return URIImpl.of(getRequest().getRequestURI());
	}

	public void setRequestURI(javax.servlet.sip.URI uri) {
		getRequest().setRequestURI(((URIImpl) Facade.target(uri)).getURI());
	}

	public SipServletResponse createResponse(int status) {
		return createResponse(status, null);
	}

	/**
	 * A response to a received request that has no final response yet; its To carries the
	 * session's tag.
	 */
	public SipServletResponse createResponse(int status, String reasonPhrase) {
		if (!_received) {
			throw new IllegalStateException("Only a received request is answered");
		}
		if (_answered) {
			throw new IllegalStateException("The request already has its final response");
		}
		try {
			Response response = _container._messageFactory.createResponse(status, getRequest());
			if (reasonPhrase != null) {
				response.setReasonPhrase(reasonPhrase);
			}
			ToHeader to = (ToHeader) response.getHeader(ToHeader.NAME);
			if (status > 100 && to.getTag() == null) {
				to.setTag(_session.getLocalTag());
			}
			return new SipServletResponseImpl(_container, response, _session, this).getFacade();
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	void setAnswered() {
		_answered = true;
	}

	public void send() throws IOException {
		_container.send(this);
	}
}
