/*
 * Sends REGISTER requests from a loopback SipPeer and checks how the siplet validates and adjusts
 * the requested expiration before any registration service is reached. Each test uses its own
 * peer, opened in init and closed in close.
 */
package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.presence.SipPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * REGISTER over loopback; the shipped configuration allows expirations of 1 to 60 minutes. No
 * RegisterServices bean is bound, so a valid REGISTER ends in 500, with the Expires the siplet
 * settled on.
 */
public class RegisterSipletTest {

	private SipPeer peer;

	@Before
	public void init() throws Exception {
		peer = new SipPeer();
	}

	@After
	public void close() {
		peer.close();
	}

	private String register(String[] headers) throws Exception {
		peer.send("REGISTER", null, null, headers, null);
		return peer.receive();
	}

	@Test
	public void contactExpiresBelowMinimumGets423WithMinExpires() throws Exception {
		// 30 seconds is under the one-minute floor, so the reply is 423, and Min-Expires gives the
		// floor in seconds, 60.
		String res = register(new String[] { "Contact: <sip:bob@phone.example.com>;expires=30" });
		assertEquals(423, SipPeer.status(res));
		assertEquals("60", SipPeer.header(res, "Min-Expires"));
	}

	@Test
	public void wildcardWithPositiveExpiresIsBadRequest() throws Exception {
		// A wildcard Contact is only meaningful with Expires 0, which removes every binding, so a
		// positive Expires with it draws 400.
		assertEquals(400, SipPeer.status(register(new String[] { "Expires: 3600", "Contact: *" })));
	}

	@Test
	public void requestExpiresIsCappedAtMaximumAndRoundedToMinutes() throws Exception {
		// 7200 seconds is above the 60-minute ceiling and is cut to 3600. The reply is still 500
		// because no service is bound.
		String res = register(new String[] { "Expires: 7200", "Contact: <sip:bob@phone.example.com>" });
		assertEquals(500, SipPeer.status(res));
		assertEquals("3600", SipPeer.header(res, "Expires"));
		// The same peer sends a second request. 125 seconds is rounded down to whole minutes: 2
		// minutes, reported as 120.
		res = register(new String[] { "Expires: 125", "Contact: <sip:bob@phone.example.com>" });
		assertEquals("120", SipPeer.header(res, "Expires"));
	}
}
