package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;

import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.workplace.presence.SipFake;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;

import org.junit.Test;

public class OptionsSipletTest {

	@Test
	public void optionsAdvertisesMethodsEventsAndContentTypes() throws Exception {
		SystemInitializer.systemInit();
		List sent = new ArrayList();
		SipServletRequest req = SipFake.request("OPTIONS", sent);
		new OptionsSiplet().doOptions(req);
		SipServletResponse res = (SipServletResponse) sent.get(0);
		assertEquals(200, res.getStatus());
		SipFake fake = SipFake.of(res);
		assertEquals("PUBLISH,SUBSCRIBE,REGISTER", fake.header("Allow"));
		assertEquals("presence,reg", fake.header("Allow-Events"));
		assertEquals("application/pidf+xml,application/reginfo+xml,application/rlmi+xml, multipart/related", fake.header("Accept"));
	}
}
