package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.presence.SipPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * PUBLISH over loopback, checked before the request reaches the presence engine; no
 * PresenceServices bean is bound, so a valid PUBLISH ends in 500.
 */
public class PublishSipletTest {

	private SipPeer peer;

	@Before
	public void init() throws Exception {
		peer = new SipPeer();
	}

	@After
	public void close() {
		peer.close();
	}

	private String publish(String[] headers, String body) throws Exception {
		peer.send("PUBLISH", null, null, headers, body);
		return peer.receive();
	}

	@Test
	public void unpublishWithBodyIsBadRequest() throws Exception {
		String res = publish(new String[] { "Event: presence", "Expires: 0", "Content-Type: application/pidf+xml" }, "<presence/>");
		assertEquals(400, SipPeer.status(res));
	}

	@Test
	public void missingEventHeaderGets489WithAllowEvents() throws Exception {
		String res = publish(new String[] { "Expires: 3600" }, null);
		assertEquals(489, SipPeer.status(res));
		assertEquals("presence,reg", SipPeer.header(res, "Allow-Events"));
	}

	@Test
	public void validPublishWithoutPresenceEngineGets500() throws Exception {
		assertEquals(500, SipPeer.status(publish(new String[] { "Event: presence", "Expires: 3600" }, null)));
	}
}
