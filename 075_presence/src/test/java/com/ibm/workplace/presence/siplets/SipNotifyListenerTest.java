/*
 * Builds a watcher's subscription by hand and checks what SipNotifyListener sends to it. A
 * SUBSCRIBE from the container's SipFactory, addressed to a loopback SipPeer, provides the
 * session. That session gets the original Event header, the subscription attributes and an entry
 * in SipSessionMap. onNotify is then fed NotifyData naming the session id, and the test reads the
 * NOTIFY that reaches the watcher and the session state left behind.
 */
package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.presence.SipPeer;
import com.ibm.workplace.presence.api.datamodel.NotifyData;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;

import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.SipSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * NOTIFY to a watcher (a peer on loopback) whose subscription was stored by
 * setSubscribeAttribute.
 */
public class SipNotifyListenerTest {

	/**
	 * The loopback peer playing the watcher; a fresh one is opened for each test.
	 */
	private SipPeer watcher;

	@Before
	public void init() throws Exception {
		watcher = new SipPeer();
	}

	@After
	public void close() {
		watcher.close();
	}

	/**
	 * The request is never sent. It only supplies a session whose remote party is the watcher's
	 * port, which is where the NOTIFY arrives.
	 */
	private SipSession watcherSession() throws Exception {
		SipFactory factory = (SipFactory) SipPeer.startServer().getAttribute(SipServlet.SIP_FACTORY);
		SipSession session = factory.createRequest(factory.createApplicationSession(), "SUBSCRIBE", "sip:bob@127.0.0.1",
				"sip:alice@127.0.0.1:" + watcher.port()).getSession();
		// The NOTIFY echoes this stored header, id parameter included, as its Event header.
		session.setAttribute("OrigEventHeader", "presence;id=7");
		// A 600-second subscription; the active NOTIFY reports the part of it that is left.
		SipExpirationManager.setSubscribeAttribute(session.getApplicationSession(), session.getId(), "alice@127.0.0.1",
				"bob@127.0.0.1", "bob@127.0.0.1", "presence", 1, null, null, null, false, 600);
		// onNotify finds the session through this registration; with no entry under the id it
		// returns false, as the last test shows.
		SipSessionMap.instance().registerSipSession(session);
		return session;
	}

	@Test
	public void activeNotifyCarriesRemainingSecondsAndBody() throws Exception {
		SipSession session = watcherSession();
		// Version 4 is passed as the last argument and ends up as the application session's
		// lastRlmiVersion.
		NotifyData data = new NotifyData("bob@127.0.0.1", "presence", "application/pidf+xml", "<presence/>",
				session.getId(), SubscribeData.SUBSCRIPTION_ACTIVE, null, new Long(4));
		assertTrue(SipNotifyListener.getInstance().onNotify(data));
		String notify = watcher.receive();
		assertTrue(notify, notify.startsWith("NOTIFY sip:alice@127.0.0.1:" + watcher.port()));
		String state = SipPeer.header(notify, "Subscription-State");
		// The header reads active;expires=N, where N is what is left of the 600 seconds. A delay
		// of a few seconds still lands in the range 591 to 600.
		int expires = Integer.parseInt(state.substring("active;expires=".length()));
		assertTrue(state, expires > 590 && expires <= 600);
		assertEquals("presence;id=7", SipPeer.header(notify, "Event"));
		assertEquals("application/pidf+xml", SipPeer.header(notify, "Content-Type"));
		assertEquals("<presence/>", SipPeer.body(notify));
		assertEquals(new Long(4), session.getApplicationSession().getAttribute("lastRlmiVersion"));
		// An active NOTIFY leaves the same session instance registered under its id.
		assertTrue(SipSessionMap.instance().getSession(session.getId()) == session);
	}

	@Test
	public void terminatedNotifyUnregistersTheSession() throws Exception {
		SipSession session = watcherSession();
		// A terminated state with neither content type nor body.
		NotifyData data = new NotifyData("bob@127.0.0.1", "presence", null, null, session.getId(),
				SubscribeData.SUBSCRIPTION_TERMINATED, null, null);
		assertTrue(SipNotifyListener.getInstance().onNotify(data));
		// After the terminated NOTIFY the session is gone from SipSessionMap, and PresType is gone
		// from its application session.
		assertEquals("terminated", SipPeer.header(watcher.receive(), "Subscription-State"));
		assertNull(SipSessionMap.instance().getSession(session.getId()));
		SipApplicationSession appSession = session.getApplicationSession();
		assertNull(appSession.getAttribute("PresType"));
	}

	@Test
	public void unknownSessionIsNotNotified() throws Exception {
		// An id that was never registered, so there is nothing to notify.
		NotifyData data = new NotifyData("bob@127.0.0.1", "presence", null, null, "no-such-session",
				SubscribeData.SUBSCRIPTION_ACTIVE, null, null);
		assertFalse(SipNotifyListener.getInstance().onNotify(data));
	}
}
