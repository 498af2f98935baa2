package com.ibm.workplace.presence.xprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wkplc.presence.configuration.SipXProviderData;
import com.ibm.wkplc.presence.xprovider.XProviderManager;
import com.ibm.workplace.presence.SipFake;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestManager;
import com.ibm.workplace.presence.siplets.NotifySiplet;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;
import javax.servlet.sip.SipSession;
import javax.servlet.sip.TimerService;
import javax.servlet.sip.URI;

import org.junit.Test;

/**
 * The server subscribes to an external provider (here the S-CSCF registrar, as the installer
 * defines it), and the provider's 200 arms the refresh timer 30 seconds before expiry.
 */
public class ProviderSubscriptionTest {

	@Test
	public void subscribeToProviderThenRefreshBeforeExpiry() throws Exception {
		final List sent = new ArrayList();
		final SipServletRequest[] subscribe = new SipServletRequest[1];
		SipFactory factory = (SipFactory) SipFake.create(SipFactory.class, new SipFake(null)
				.on("createApplicationSession", new SipFake.Answer() {
					public Object answer(Object[] args) {
						return SipFake.create(SipApplicationSession.class, new SipFake(null));
					}
				}).on("createRequest", new SipFake.Answer() {
					public Object answer(Object[] args) {
						subscribe[0] = SipFake.request((String) args[1], sent);
						SipFake.of(subscribe[0].getSession()).on("getApplicationSession", args[0]);
						SipFake.of(subscribe[0]).on("getApplicationSession", args[0]);
						return subscribe[0];
					}
				}).on("createURI", new SipFake.Answer() {
					public Object answer(Object[] args) {
						return SipFake.create(URI.class, new SipFake(null).on("toString", args[0]));
					}
				}));
		SipXProviderUtil.setSipFactory(factory);
		ProviderSubscribeRequestManager.setSipFactory(factory);
		XProviderManager.setSipXProviderManager(SipXProviderUtil.instance());

		SipXProviderData registrar = new SipXProviderData("_registrar0_", "sip:scscf@example.com", "presence", "reg");
		registrar.setSubscriptionExpirationTime(3761);
		registrar.addAcceptedContentTypes("application/reginfo+xml");
		new SipXProviderHandler(registrar).doSubscribe("bob@example.com");

		assertEquals(1, sent.size());
		SipFake request = SipFake.of(subscribe[0]);
		assertEquals("reg", request.header("Event"));
		assertEquals("3761", request.header("Expires"));
		assertEquals("application/reginfo+xml", request.header("Accept"));
		SipSession session = subscribe[0].getSession();
		assertEquals("_registrar0_", session.getAttribute("providerName"));
		assertEquals("3", subscribe[0].getApplicationSession().getAttribute("PresType"));
		assertTrue(ProviderSubscribeRequestManager.instance().isRequestExists("_registrar0_", "bob@example.com"));

		final List timers = new ArrayList();
		SipFake context = new SipFake(null);
		context.attributes.put("javax.servlet.sip.TimerService", SipFake.create(TimerService.class, new SipFake(null)
				.on("createTimer", new SipFake.Answer() {
					public Object answer(Object[] args) {
						timers.add(args);
						return null;
					}
				})));
		NotifySiplet siplet = new NotifySiplet();
		siplet.init((ServletConfig) SipFake.create(ServletConfig.class, new SipFake(null)
				.on("getServletContext", SipFake.create(ServletContext.class, context))));
		SipServletResponse ok = subscribe[0].createResponse(200);
		SipFake.of(ok).on("getApplicationSession", subscribe[0].getApplicationSession()).on("getSession", session);
		ok.setExpires(3600);
		siplet.service(null, ok);

		assertEquals(1, timers.size());
		Object[] timer = (Object[]) timers.get(0);
		assertEquals(Long.valueOf(3570000), timer[1]);
		assertEquals(session.getId(), timer[3]);
	}
}
