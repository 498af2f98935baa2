package com.ibm.wkplc.presence.services;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.presence.SipFake;
import com.ibm.workplace.presence.siplets.RegisterSiplet;
import com.ibm.workplace.presence.siplets.SipExpirationManager;
import com.ibm.workplace.presence.siplets.SipUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.sip.Address;
import javax.servlet.sip.SipApplicationSessionEvent;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * REGISTER through the siplet to the registrar as the program binds it. Each Contact of a
 * response is made by the SIP factory, which keeps a list of them.
 */
public class RegisterServicesTest {

	private List sent = new ArrayList();

	private List contacts = new ArrayList();

	@Before
	public void bind() throws Exception {
		EngineFixture.bind();
		SipUtil.setSipFactory((SipFactory) SipFake.create(SipFactory.class, new SipFake(null).on("createAddress", new SipFake.Answer() {
			public Object answer(Object[] args) {
				contacts.add(args[0]);
				return SipFake.address(null, -1, false);
			}
		})));
	}

	@After
	public void unbind() {
		EngineFixture.unbind();
	}

	private SipServletRequest register(int expires, Address[] addresses) throws Exception {
		SipServletRequest req = EngineFixture.request("REGISTER", "bob", "bob", sent);
		req.setExpires(expires);
		SipFake.setAddressHeaders(req, Arrays.asList(addresses));
		new RegisterSiplet().service(req, null);
		return req;
	}

	private int status(int i) {
		return ((SipServletResponse) sent.get(i)).getStatus();
	}

	@Test
	public void bindingsStayUntilTheyExpireOrAreRemoved() throws Exception {
		SipServletRequest req = register(3600, new Address[] { SipFake.address(SipFake.sipUri("bob", "phone.example.com"), 3600, false),
				SipFake.address(SipFake.sipUri("bob", "laptop.example.com"), 1800, false) });
		assertEquals(200, status(0));
		assertEquals(2, contacts.size());
		register(3600, new Address[0]);
		assertEquals(200, status(1));
		assertEquals(4, contacts.size());

		// the session timing out (at once here) is kept as long as the phone's binding still runs
		new SipExpirationManager().sessionExpired(new SipApplicationSessionEvent(req.getApplicationSession()));
		assertEquals("59", SipFake.of(req.getApplicationSession()).header("Expires"));

		register(0, new Address[] { SipFake.address(null, 0, true) });
		assertEquals(200, status(2));
		register(3600, new Address[0]);
		assertEquals(200, status(3));
		assertEquals(4, contacts.size());
	}
}
