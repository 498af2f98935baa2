package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.presence.SipFake;
import com.ibm.workplace.presence.api.datamodel.NotifyData;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipSession;

import org.junit.Test;

/**
 * NOTIFY to a watcher whose subscription was stored by setSubscribeAttribute.
 */
public class SipNotifyListenerTest {

	private List sent = new ArrayList();

	private SipSession watcherSession() {
		SipServletRequest subscribe = SipFake.request("SUBSCRIBE", sent);
		final SipSession session = subscribe.getSession();
		SipFake.of(session).on("createRequest", new SipFake.Answer() {
			public Object answer(Object[] args) {
				return SipFake.request((String) args[0], sent);
			}
		});
		session.setAttribute("OrigEventHeader", "presence;id=7");
		SipExpirationManager.setSubscribeAttribute(session.getApplicationSession(), session.getId(), "alice@example.com",
				"bob@example.com", "bob@example.com", "presence", 1, null, null, null, false, 600);
		SipSessionMap.instance().registerSipSession(session);
		return session;
	}

	@Test
	public void activeNotifyCarriesRemainingSecondsAndBody() throws Exception {
		SipSession session = watcherSession();
		NotifyData data = new NotifyData("bob@example.com", "presence", "application/pidf+xml", "<presence/>",
				session.getId(), SubscribeData.SUBSCRIPTION_ACTIVE, null, new Long(4));
		assertTrue(SipNotifyListener.getInstance().onNotify(data));
		SipFake notify = SipFake.of(sent.get(0));
		String state = notify.header("Subscription-State");
		int expires = Integer.parseInt(state.substring("active;expires=".length()));
		assertTrue(state, expires > 590 && expires <= 600);
		assertEquals("presence;id=7", notify.header("Event"));
		assertEquals(new Long(4), session.getApplicationSession().getAttribute("lastRlmiVersion"));
		assertTrue(SipSessionMap.instance().getSession(session.getId()) == session);
	}

	@Test
	public void terminatedNotifyUnregistersTheSession() throws Exception {
		SipSession session = watcherSession();
		NotifyData data = new NotifyData("bob@example.com", "presence", null, null, session.getId(),
				SubscribeData.SUBSCRIPTION_TERMINATED, null, null);
		assertTrue(SipNotifyListener.getInstance().onNotify(data));
		assertEquals("terminated", SipFake.of(sent.get(0)).header("Subscription-State"));
		assertNull(SipSessionMap.instance().getSession(session.getId()));
		SipApplicationSession appSession = session.getApplicationSession();
		assertNull(appSession.getAttribute("PresType"));
	}

	@Test
	public void unknownSessionIsNotNotified() throws Exception {
		NotifyData data = new NotifyData("bob@example.com", "presence", null, null, "no-such-session",
				SubscribeData.SUBSCRIPTION_ACTIVE, null, null);
		assertFalse(SipNotifyListener.getInstance().onNotify(data));
		assertEquals(0, sent.size());
	}
}
