package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.presence.SipFake;

import java.util.ArrayList;

import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipServletRequest;

import org.junit.Test;

public class SipExpirationManagerTest {

	private int subscribeSessionMinutes(int seconds) {
		final int[] minutes = new int[1];
		SipApplicationSession appSession = (SipApplicationSession) SipFake.create(SipApplicationSession.class,
				new SipFake(null).on("setExpires", new SipFake.Answer() {
					public Object answer(Object[] args) {
						minutes[0] = ((Integer) args[0]).intValue();
						return args[0];
					}
				}));
		SipExpirationManager.setSubscribeAttribute(appSession, "s1", "a@x", "b@x", "b@x", "presence", 1, null, null,
				null, false, seconds);
		assertEquals("1", appSession.getAttribute("PresType"));
		return minutes[0];
	}

	@Test
	public void subscribeSessionExpiresInWholeMinutesAtLeastOne() {
		assertEquals(1, subscribeSessionMinutes(30));
		assertEquals(1, subscribeSessionMinutes(90));
		assertEquals(60, subscribeSessionMinutes(3600));
	}

	@Test
	public void registerAttributesKeepSecondsAndSequence() {
		SipServletRequest req = SipFake.request("REGISTER", new ArrayList());
		SipExpirationManager.setRegisterAttributes(req, 1800, 42);
		SipApplicationSession appSession = req.getApplicationSession();
		assertEquals("1800", appSession.getAttribute("Expires"));
		assertEquals("2", appSession.getAttribute("PresType"));
		assertEquals("42", appSession.getAttribute("PresSeq"));
		assertEquals("bob@example.com", appSession.getAttribute("pidto"));
		assertEquals("alice@example.com", appSession.getAttribute("pidfo"));
	}
}
