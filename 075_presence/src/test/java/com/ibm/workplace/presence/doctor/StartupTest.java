package com.ibm.workplace.presence.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.presence.SipPeer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * The stand-in SIP container starts the application from its sip.xml: the Initializer runs with
 * the container's SipFactory and TimerService, and an OPTIONS over loopback UDP is answered.
 */
public class StartupTest {

	@Test
	public void startedServerAnswersOptionsOverLoopback() throws Exception {
		SipPeer peer = new SipPeer();
		String callId = peer.send("OPTIONS", null, null, null, null);
		String response = peer.receive();
		peer.close();
		assertEquals(response, 200, SipPeer.status(response));
		assertEquals(callId, SipPeer.header(response, "Call-ID"));
		assertEquals("PUBLISH,SUBSCRIBE,REGISTER", SipPeer.header(response, "Allow"));
		assertEquals("presence,reg", SipPeer.header(response, "Allow-Events"));
		assertEquals("application/pidf+xml,application/reginfo+xml,application/rlmi+xml,multipart/related",
				SipPeer.header(response, "Accept"));
		assertTrue(SipPeer.header(response, "To").indexOf(";tag=") > 0);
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
