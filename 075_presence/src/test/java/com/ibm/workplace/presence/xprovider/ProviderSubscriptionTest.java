/*
 * Has the server subscribe to an external provider through SipXProviderHandler, with a loopback
 * SipPeer playing the provider, which then answers the SUBSCRIBE and sends NOTIFYs into the
 * dialog. The first test follows the subscription into ProviderSubscribeRequestManager, its
 * session attributes and the refresh timer set after the 200. The second binds a storage engine
 * through EngineFixture. It checks that an active NOTIFY's PIDF body is stored in a segment named
 * after the provider.
 */
package com.ibm.workplace.presence.xprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wkplc.presence.configuration.SipXProviderData;
import com.ibm.wkplc.presence.services.EngineFixture;
import com.ibm.workplace.presence.SipPeer;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestManager;

import java.util.Collection;
import java.util.Map;

import javax.servlet.sip.ServletTimer;
import javax.servlet.sip.SipSession;

import org.junit.Test;

/**
 * The server subscribes to an external provider (here the S-CSCF registrar, as the installer
 * defines it, played by a peer on loopback); the provider's 200 arms the refresh timer 30
 * seconds before expiry, and its NOTIFY of a pending subscription is acknowledged.
 */
public class ProviderSubscriptionTest {

	@Test
	public void subscribeToProviderThenRefreshBeforeExpiry() throws Exception {
		SipPeer provider = new SipPeer();
		// Provider name, SIP address at the peer's port, and two event names; the SUBSCRIBE's
		// Event header carries the last one, reg.
		SipXProviderData registrar = new SipXProviderData("_registrar0_", "sip:scscf@127.0.0.1:" + provider.port(),
				"presence", "reg");
		// An odd value, 3761 seconds, shows the requested time is sent unchanged in Expires rather
		// than rounded to minutes.
		registrar.setSubscriptionExpirationTime(3761);
		registrar.addAcceptedContentTypes("application/reginfo+xml");
		new SipXProviderHandler(registrar).doSubscribe("bob@example.com");

		String subscribe = provider.receive();
		assertTrue(subscribe, subscribe.startsWith("SUBSCRIBE sip:scscf@127.0.0.1:" + provider.port()));
		assertEquals("reg", SipPeer.header(subscribe, "Event"));
		assertEquals("3761", SipPeer.header(subscribe, "Expires"));
		assertEquals("application/reginfo+xml", SipPeer.header(subscribe, "Accept"));
		// The pending subscription is recorded per provider name and user. getSessions maps each
		// provider name to a map from user to its SipSession.
		assertTrue(ProviderSubscribeRequestManager.instance().isRequestExists("_registrar0_", "bob@example.com"));
		SipSession session = (SipSession) ((Map) ProviderSubscribeRequestManager.instance().getSessions().get("_registrar0_"))
				.get("bob@example.com");
		assertEquals("_registrar0_", session.getAttribute("providerName"));
		// PresType 3 is what the provider subscription's application session gets.
		assertEquals("3", session.getApplicationSession().getAttribute("PresType"));

		// The provider grants 3600 seconds instead of the 3761 asked for, and the timer follows
		// the granted value.
		provider.answer(subscribe, 200, new String[] { "Expires: 3600" });
		Collection timers = null;
		// The 200 is handled off the test thread, so the loop polls every 100 ms, for at most 5
		// seconds, until a timer appears.
		for (int i = 0; i < 50 && (timers == null || timers.isEmpty()); i++) {
			Thread.sleep(100);
			timers = session.getApplicationSession().getTimers();
		}
		assertEquals(1, timers.size());
		ServletTimer timer = (ServletTimer) timers.iterator().next();
		assertEquals(session.getId(), timer.getInfo());
		// 3600 seconds less 30 is 3570000 ms. The lower bound of 3560000 allows up to 10 seconds
		// to pass between arming and reading the timer.
		assertTrue(String.valueOf(timer.getTimeRemaining()), timer.getTimeRemaining() > 3560000 && timer.getTimeRemaining() <= 3570000);

		// the provider's NOTIFY in the dialog reaches NotifySiplet, the session's handler
		String from = SipPeer.header(subscribe, "From");
		// Passes the SUBSCRIBE's Call-ID and the tag that follows tag= in the server's From
		// header, so the NOTIFY belongs to the dialog the SUBSCRIBE opened.
		provider.send("NOTIFY", SipPeer.header(subscribe, "Call-ID"), from.substring(from.indexOf("tag=") + 4),
				new String[] { "Event: reg", "Subscription-State: pending" }, null);
		String ok = provider.receive();
		provider.close();
		// Even a NOTIFY for a pending subscription is answered 200.
		assertEquals(ok, 200, SipPeer.status(ok));
	}

	@Test
	public void activeNotifyWithExpiresIsPublishedAsTheProvidersSegment() throws Exception {
		// The storage engine stays bound for this test only, and unbind in finally removes it even
		// when an assertion fails.
		StorageEngineLocal storage = EngineFixture.bind();
		SipPeer provider = new SipPeer();
		try {
			SipXProviderData calendar = new SipXProviderData("calendar", "sip:cal@127.0.0.1:" + provider.port(), "presence", "presence");
			calendar.addAcceptedContentTypes("application/pidf+xml");
			new SipXProviderHandler(calendar).doSubscribe("bob@127.0.0.1");
			String subscribe = provider.receive();
			// The 200 goes out before the NOTIFY, so the subscription is confirmed when the NOTIFY
			// arrives.
			provider.answer(subscribe, 200, new String[] { "Expires: 3600" });
			String from = SipPeer.header(subscribe, "From");
			// An active NOTIFY with an expiry and a PIDF document for the watched user, in the
			// content type the provider was told is accepted.
			provider.send("NOTIFY", "bob", "vm", SipPeer.header(subscribe, "Call-ID"), from.substring(from.indexOf("tag=") + 4), new String[] { "Event: presence",
					"Subscription-State: active;expires=3600", "Content-Type: application/pidf+xml" },
					"<presence xmlns=\"urn:ietf:params:xml:ns:pidf\" entity=\"sip:bob@127.0.0.1\"><tuple id=\"c1\"><status><basic>open</basic></status></tuple></presence>");
			assertEquals(200, SipPeer.status(provider.receive()));
			// The stored segment's id is the provider name behind a fixed prefix, so this
			// provider's data sits in a segment of its own.
			assertEquals("_FIXED_SEGMENT_calendar", storage.getSegment("bob@127.0.0.1", "presence", null).getSegmentId());
		} finally {
			provider.close();
			EngineFixture.unbind();
		}
	}
}
