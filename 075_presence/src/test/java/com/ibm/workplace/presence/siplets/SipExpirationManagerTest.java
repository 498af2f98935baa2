/*
 * Calls SipExpirationManager directly on application sessions made by the container's SipFactory
 * and reads back the attributes and expiration time it sets. The subscribe test checks that a
 * subscription's seconds become a session lifetime in whole minutes, at least one. The register
 * test checks the stored seconds, type, sequence, and the To and From users.
 */
package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.presence.SipPeer;

import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.SipServletRequest;

import org.junit.Test;

/**
 * The attributes and expiry that the expiration listener later reads, on the container's own
 * application sessions.
 */
public class SipExpirationManagerTest {

	/**
	 * Fetches the container's SipFactory from the SIP_FACTORY attribute of the object
	 * SipPeer.startServer returns; each use calls startServer again.
	 */
	private SipFactory factory() throws Exception {
		return (SipFactory) SipPeer.startServer().getAttribute(SipServlet.SIP_FACTORY);
	}

	/**
	 * Remaining lifetime rounded to the nearest minute, which absorbs the milliseconds spent since
	 * the expiry was set. For example, 59 minutes 59.9 seconds rounds to 60.
	 */
	private static long minutesLeft(SipApplicationSession appSession) {
		return Math.round((appSession.getExpirationTime() - System.currentTimeMillis()) / 60000.0);
	}

	/**
	 * Stores a subscription of the given length in seconds on a new application session and
	 * returns its lifetime in minutes. PresType 1 is what a subscription gets.
	 */
	private long subscribeSessionMinutes(int seconds) throws Exception {
		SipApplicationSession appSession = factory().createApplicationSession();
		SipExpirationManager.setSubscribeAttribute(appSession, "s1", "a@x", "b@x", "b@x", "presence", 1, null, null,
				null, false, seconds);
		assertEquals("1", appSession.getAttribute("PresType"));
		return minutesLeft(appSession);
	}

	@Test
	public void subscribeSessionExpiresInWholeMinutesAtLeastOne() throws Exception {
		// 30 seconds is raised to the one-minute minimum, 90 seconds is truncated to 1 rather than
		// rounded to 2, and 3600 seconds gives exactly 60.
		assertEquals(1, subscribeSessionMinutes(30));
		assertEquals(1, subscribeSessionMinutes(90));
		assertEquals(60, subscribeSessionMinutes(3600));
	}

	@Test
	public void registerAttributesKeepSecondsAndSequence() throws Exception {
		SipServletRequest req = factory().createRequest(factory().createApplicationSession(), "REGISTER",
				"sip:alice@example.com", "sip:bob@example.com");
		// 1800 seconds gives a 30-minute session, while the Expires attribute keeps the raw
		// seconds as text. The sequence 42 is also stored as text and PresType 2 marks a
		// registration. pidto and pidfo hold the To and From users without the sip: scheme.
		SipExpirationManager.setRegisterAttributes(req, 1800, 42);
		SipApplicationSession appSession = req.getApplicationSession();
		assertEquals(30, minutesLeft(appSession));
		assertEquals("1800", appSession.getAttribute("Expires"));
		assertEquals("2", appSession.getAttribute("PresType"));
		assertEquals("42", appSession.getAttribute("PresSeq"));
		assertEquals("bob@example.com", appSession.getAttribute("pidto"));
		assertEquals("alice@example.com", appSession.getAttribute("pidfo"));
	}
}
