package com.ibm.workplace.presence.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.workplace.presence.Initializer;
import com.ibm.workplace.presence.SipFake;
import com.ibm.workplace.presence.siplets.SipUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.TimerService;

import org.junit.Test;

/**
 * The container starts the application: Initializer.init with the container's SipFactory and
 * TimerService, then the doctor's report. No presence engine beans, JMS or data source are
 * bound here.
 */
public class StartupTest {

	@Test
	public void initializerStartsPublishExpirationTimerAndInitializesSystem() throws Exception {
		final List appSessions = new ArrayList();
		final List timers = new ArrayList();
		SipFactory factory = (SipFactory) SipFake.create(SipFactory.class, new SipFake(null).on("createApplicationSession",
				new SipFake.Answer() {
					public Object answer(Object[] args) {
						Object appSession = SipFake.create(SipApplicationSession.class, new SipFake(null));
						appSessions.add(appSession);
						return appSession;
					}
				}));
		TimerService timerService = (TimerService) SipFake.create(TimerService.class, new SipFake(null).on("createTimer",
				new SipFake.Answer() {
					public Object answer(Object[] args) {
						timers.add(args);
						return null;
					}
				}));
		SipFake context = new SipFake(null);
		context.attributes.put("javax.servlet.sip.SipFactory", factory);
		context.attributes.put("javax.servlet.sip.TimerService", timerService);
		ServletConfig config = (ServletConfig) SipFake.create(ServletConfig.class, new SipFake(null)
				.on("getServletContext", SipFake.create(ServletContext.class, context)).on("getServletName", "Initializer"));

		new Initializer().init(config);

		assertTrue(SystemInitializer.isSystemInitialized());
		assertSame(factory, SipUtil.getSipServletFactory());
		assertEquals(1, timers.size());
		Object[] timer = (Object[]) timers.get(0);
		SipApplicationSession appSession = (SipApplicationSession) timer[0];
		assertEquals("0", appSession.getAttribute("PresType"));
		assertEquals(Long.valueOf(60000), timer[1]);
		assertEquals(Long.valueOf(60000), timer[2]);
		assertEquals(Boolean.TRUE, timer[4]);
	}

	@Test
	public void doctorReportsEachCheckByName() {
		Collection results = PresenceServerDoctor.getInstance().checkStatus();
		assertEquals(16, results.size());
		Map byName = new HashMap();
		Iterator iter = results.iterator();
		while (iter.hasNext()) {
			TestResultDescriptor result = (TestResultDescriptor) iter.next();
			byName.put(result.getName(), Boolean.valueOf(result.isPass()));
		}
		assertEquals(Boolean.TRUE, byName.get("Configuration - Aggregator Configuration"));
		assertEquals(Boolean.TRUE, byName.get("Configuration - Presence Aggreator configuration"));
		// the engine's homes and the data source are the container's, not bound here
		assertEquals(Boolean.FALSE, byName.get("ServiceLocator - Presence Services Bean"));
		assertEquals(Boolean.FALSE, byName.get("DB 1 - JDBC jndi lookup"));
		assertFalse(((Boolean) byName.get("JMS 1 - TopicConnectionFactory lookup")).booleanValue());
	}
}
