/*
 * Tests the registrar over loopback with one SipPeer, the phone, registering as ron, together with
 * the bean's expiry callback. A REGISTER with no Contact header fetches the current bindings,
 * because SipPeer adds no Contact to a REGISTER.
 */
package com.ibm.wkplc.presence.services;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.presence.SipPeer;
import com.ibm.workplace.presence.api.register.ExpiredRegisterData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * REGISTER over loopback to the presence server in the stand-in SIP container, with the
 * registrar bound as the program binds it.
 */
public class RegisterServicesTest {

	private SipPeer phone;

	@Before
	public void bind() throws Exception {
		EngineFixture.bind();
		phone = new SipPeer();
	}

	@After
	public void unbind() {
		phone.close();
		EngineFixture.unbind();
	}

	private String register(String[] headers) throws Exception {
		phone.send("REGISTER", "ron", "ron", null, null, headers, null);
		return phone.receive();
	}

	/**
	 * Counts contact URIs by splitting on their 10.0.0. prefix. For example, two contacts give
	 * three pieces, so the count is 2.
	 */
	private static int contacts(String response) {
		return response.split("sip:ron@10\\.0\\.0\\.").length - 1;
	}

	@Test
	public void bindingsStayUntilTheyExpireOrAreRemoved() throws Exception {
		String ok = register(new String[] { "Expires: 3600", "Contact: <sip:ron@10.0.0.1>;expires=3600", "Contact: <sip:ron@10.0.0.2>;expires=1800" });
		assertEquals(ok, 200, SipPeer.status(ok));
		assertEquals(2, contacts(ok));
		assertEquals(2, contacts(register(new String[0])));

		// the registration's session times out after 30 minutes; its longer binding keeps it
		int seq = Integer.parseInt(SipPeer.header(ok, "CSeq").split(" ")[0]);
		// When the session's 1800 expires, the 3600 binding keeps the registration alive. The
		// returned value is 1800 + 3599.
		int expires = new RegisterServicesBean().onRegisterExpired(new ExpiredRegisterData("ron@127.0.0.1", "ron@127.0.0.1",
				SipPeer.header(ok, "Call-ID"), seq, 1800, null));
		assertEquals(1800 + 3599, expires);

		// Contact: * with Expires 0 removes every binding, so the next fetch shows none.
		assertEquals(200, SipPeer.status(register(new String[] { "Expires: 0", "Contact: *" })));
		String fetched = register(new String[0]);
		assertEquals(200, SipPeer.status(fetched));
		assertEquals(0, contacts(fetched));
	}
}
