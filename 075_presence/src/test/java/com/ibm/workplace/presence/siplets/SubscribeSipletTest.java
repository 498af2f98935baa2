/*
 * Sends SUBSCRIBE requests from a loopback SipPeer, each with an Event header and a one-hour
 * Expires. It checks how the siplet answers eventlist negotiation before the presence engine would
 * be called.
 */
package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.presence.SipPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * SUBSCRIBE over loopback, checked before the request reaches the presence engine; no
 * PresenceServices bean is bound, so a valid SUBSCRIBE ends in 500.
 */
public class SubscribeSipletTest {

	private SipPeer peer;

	@Before
	public void init() throws Exception {
		peer = new SipPeer();
	}

	@After
	public void close() {
		peer.close();
	}

	/**
	 * Puts Event and Expires ahead of the caller's extra headers, so the array is two slots longer
	 * than headers; headers must not be null.
	 */
	private String subscribe(String event, String[] headers) throws Exception {
		String[] all = new String[headers.length + 2];
		all[0] = "Event: " + event;
		all[1] = "Expires: 3600";
		System.arraycopy(headers, 0, all, 2, headers.length);
		peer.send("SUBSCRIBE", null, null, all, null);
		return peer.receive();
	}

	@Test
	public void eventlistWithoutRlmiAcceptIsBadRequestRequiringEventlist() throws Exception {
		// The client supports eventlist, but its Accept headers leave out application/rlmi+xml, so
		// the list cannot be delivered. The answer is 400 with Require: eventlist.
		String res = subscribe("presence", new String[] { "Supported: eventlist", "Accept: multipart/related" });
		assertEquals(400, SipPeer.status(res));
		assertEquals("eventlist", SipPeer.header(res, "Require"));
	}

	@Test
	public void validSubscribeWithoutPresenceEngineGets500() throws Exception {
		// Accepting both multipart/related and application/rlmi+xml passes the check, and the id
		// parameter on Event does not stop it. The reply still carries Require: eventlist even
		// though the missing engine turns it into a 500.
		String res = subscribe("presence;id=7", new String[] { "Supported: eventlist", "Accept: multipart/related",
				"Accept: application/rlmi+xml" });
		assertEquals(500, SipPeer.status(res));
		assertEquals("eventlist", SipPeer.header(res, "Require"));
	}
}
