// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): a javax.servlet.sip
// SipServletResponse, either made for a received request and sent in its server transaction, or
// received for a request that the application sent.
package local.build.sip;

import java.io.IOException;

import javax.servlet.sip.SipServletResponse;
import javax.sip.message.Response;

public class SipServletResponseImpl extends SipServletMessageImpl {

	private final SipServletRequestImpl _request;
	private final SipServletResponse _facade;

	SipServletResponseImpl(SipContainer container, Response response, SipSessionImpl session, SipServletRequestImpl request) {
		super(container, response, session);
		_request = request;
		_facade = (SipServletResponse) Facade.of(this, new Class[] { SipServletResponse.class });
	}

	SipServletResponse getFacade() {
		return _facade;
	}

	Response getResponse() {
		return (Response) _message;
	}

	public int getStatus() {
		return getResponse().getStatusCode();
	}

	public String getReasonPhrase() {
		return getResponse().getReasonPhrase();
	}

	public boolean isBranchResponse() {
		return false;
	}

	/**
	 * Sends this answer of a received request; the first final response ends the transaction.
	 */
	public void send() throws IOException {
		if (_request.isAnswered()) {
			throw new IllegalStateException("The request already has its final response");
		}
		if (getStatus() >= 200) {
			_request.setAnswered();
		}
		_container.send(_request, this);
	}
}
