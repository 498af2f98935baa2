package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;

import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.workplace.presence.SipFake;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;

import org.junit.Before;
import org.junit.Test;

/**
 * REGISTER through the siplet as the container calls it; the shipped configuration allows
 * expirations of 1 to 60 minutes. No RegisterServices bean is bound, so a valid REGISTER ends
 * in 500.
 */
public class RegisterSipletTest {

	private List sent = new ArrayList();

	@Before
	public void init() {
		SystemInitializer.systemInit();
	}

	private SipServletResponse register(SipServletRequest req) throws Exception {
		new RegisterSiplet().doRegister(req);
		assertEquals(1, sent.size());
		return (SipServletResponse) sent.get(0);
	}

	@Test
	public void contactExpiresBelowMinimumGets423WithMinExpires() throws Exception {
		SipServletRequest req = SipFake.request("REGISTER", sent);
		SipFake.setAddressHeaders(req, Arrays.asList(SipFake.address(SipFake.sipUri("bob", "phone.example.com"), 30, false)));
		SipServletResponse res = register(req);
		assertEquals(423, res.getStatus());
		assertEquals("60", SipFake.of(res).header("Min-Expires"));
	}

	@Test
	public void wildcardWithPositiveExpiresIsBadRequest() throws Exception {
		SipServletRequest req = SipFake.request("REGISTER", sent);
		req.setExpires(3600);
		SipFake.setAddressHeaders(req, Arrays.asList(SipFake.address(null, -1, true)));
		assertEquals(400, register(req).getStatus());
	}

	@Test
	public void requestExpiresIsCappedAtMaximumAndRoundedToMinutes() throws Exception {
		SipServletRequest req = SipFake.request("REGISTER", sent);
		req.setExpires(7200);
		SipFake.setAddressHeaders(req, Arrays.asList(SipFake.address(SipFake.sipUri("bob", "phone.example.com"), -1, false)));
		assertEquals(500, register(req).getStatus());
		assertEquals(3600, req.getExpires());

		sent.clear();
		req = SipFake.request("REGISTER", sent);
		req.setExpires(125);
		register(req);
		assertEquals(120, req.getExpires());
	}
}
