package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.workplace.presence.SipFake;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;

import org.junit.Before;
import org.junit.Test;

/**
 * SUBSCRIBE checks made before the request reaches the presence engine; no PresenceServices
 * bean is bound, so a valid SUBSCRIBE ends in 500.
 */
public class SubscribeSipletTest {

	private List sent = new ArrayList();

	@Before
	public void init() {
		SystemInitializer.systemInit();
	}

	private SipServletRequest subscribe(String event) {
		SipServletRequest req = SipFake.request("SUBSCRIBE", sent);
		req.setExpires(3600);
		req.setHeader("Event", event);
		return req;
	}

	private SipServletResponse send(SipServletRequest req) throws Exception {
		new SubscribeSiplet().doSubscribe(req);
		assertEquals(1, sent.size());
		return (SipServletResponse) sent.get(0);
	}

	@Test
	public void eventlistWithoutRlmiAcceptIsBadRequestRequiringEventlist() throws Exception {
		SipServletRequest req = subscribe("presence");
		req.setHeader("Supported", "eventlist");
		req.addHeader("Accept", "multipart/related");
		SipServletResponse res = send(req);
		assertEquals(400, res.getStatus());
		assertEquals("eventlist", SipFake.of(res).header("Require"));
	}

	@Test
	public void eventHeaderStartingWithParameterIsBadRequest() throws Exception {
		assertEquals(400, send(subscribe("id=7;presence")).getStatus());
	}

	@Test
	public void refreshWithAnotherEventIdGets481() throws Exception {
		SipServletRequest req = subscribe("presence;id=7");
		req.getSession().setAttribute("EventId", "");
		assertEquals(481, send(req).getStatus());
	}

	@Test
	public void validSubscribeWithoutPresenceEngineGets500() throws Exception {
		SipServletRequest req = subscribe("presence;id=7");
		req.setHeader("Supported", "eventlist");
		req.addHeader("Accept", "multipart/related");
		req.addHeader("Accept", "application/rlmi+xml");
		SipServletResponse res = send(req);
		assertEquals(500, res.getStatus());
		assertEquals("eventlist", SipFake.of(res).header("Require"));
		assertEquals("7", req.getSession().getAttribute("EventId"));
		assertNull(SipSessionMap.instance().getSession(req.getSession().getId()));
	}
}
