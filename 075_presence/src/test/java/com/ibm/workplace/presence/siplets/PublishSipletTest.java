package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;

import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.workplace.presence.SipFake;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;

import org.junit.Before;
import org.junit.Test;

/**
 * PUBLISH checks made before the request reaches the presence engine; no PresenceServices bean
 * is bound, so a valid PUBLISH ends in 500.
 */
public class PublishSipletTest {

	private List sent = new ArrayList();

	@Before
	public void init() {
		SystemInitializer.systemInit();
	}

	private SipServletRequest publish(int expires) {
		SipServletRequest req = SipFake.request("PUBLISH", sent);
		req.setExpires(expires);
		req.setHeader("Event", "presence");
		return req;
	}

	private int status(SipServletRequest req) throws Exception {
		new PublishSiplet().doPublish(req);
		assertEquals(1, sent.size());
		return ((SipServletResponse) sent.get(0)).getStatus();
	}

	@Test
	public void unpublishWithBodyIsBadRequest() throws Exception {
		SipServletRequest req = publish(0);
		SipFake.of(req).on("getContentLength", Integer.valueOf(12));
		assertEquals(400, status(req));
	}

	@Test
	public void moreThanOneEntityTagIsBadRequest() throws Exception {
		SipServletRequest req = publish(3600);
		req.addHeader("SIP-If-Match", "a1");
		req.addHeader("SIP-If-Match", "b2");
		assertEquals(400, status(req));
	}

	@Test
	public void missingEventHeaderGets489WithAllowEvents() throws Exception {
		SipServletRequest req = SipFake.request("PUBLISH", sent);
		assertEquals(489, status(req));
		assertEquals("presence,reg", SipFake.of(sent.get(0)).header("Allow-Events"));
	}

	@Test
	public void validPublishWithoutPresenceEngineGets500() throws Exception {
		assertEquals(500, status(publish(3600)));
	}
}
