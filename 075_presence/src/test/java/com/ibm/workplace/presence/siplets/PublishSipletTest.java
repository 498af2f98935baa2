/*
 * Sends PUBLISH requests from a SipPeer on loopback and checks the status and headers of the one
 * reply each request gets. Each test gets a fresh peer from init, and close releases it, so every
 * send in publish is paired with a receive. The last test points the JNDI initial context factory
 * at FailingEngineContextFactory, whose presence engine throws. It resets the ServiceLocator cache
 * around the switch, then restores the previous factory and resets the cache again.
 */
package com.ibm.workplace.presence.siplets;

import static org.junit.Assert.assertEquals;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.workplace.presence.SipPeer;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;
import com.ibm.workplace.presence.api.service.PresenceServicesLocalHome;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * PUBLISH over loopback, checked before the request reaches the presence engine; no
 * PresenceServices bean is bound, so a valid PUBLISH ends in 500, as it does when a bound one
 * fails.
 */
public class PublishSipletTest {

	/**
	 * The loopback peer for the current test, opened before the test method and closed after it.
	 */
	private SipPeer peer;

	@Before
	public void init() throws Exception {
		peer = new SipPeer();
	}

	@After
	public void close() {
		peer.close();
	}

	/**
	 * Sends one PUBLISH with the given header lines and body (null for none) and blocks on
	 * receive. It returns the raw response text that SipPeer.status and SipPeer.header parse.
	 */
	private String publish(String[] headers, String body) throws Exception {
		peer.send("PUBLISH", null, null, headers, body);
		return peer.receive();
	}

	@Test
	public void unpublishWithBodyIsBadRequest() throws Exception {
		// Expires 0 withdraws a publication, so a body sent with it contradicts the request and
		// the siplet answers 400.
		String res = publish(new String[] { "Event: presence", "Expires: 0", "Content-Type: application/pidf+xml" }, "<presence/>");
		assertEquals(400, SipPeer.status(res));
	}

	@Test
	public void missingEventHeaderGets489WithAllowEvents() throws Exception {
		// Without an Event header the event package is unknown, so the reply is 489. Its
		// Allow-Events lists the packages the siplet accepts, presence and reg, comma-separated
		// with no space.
		String res = publish(new String[] { "Expires: 3600" }, null);
		assertEquals(489, SipPeer.status(res));
		assertEquals("presence,reg", SipPeer.header(res, "Allow-Events"));
	}

	@Test
	public void validPublishWithoutPresenceEngineGets500() throws Exception {
		// Event and Expires are both acceptable, so validation passes and the request fails only
		// when it reaches the engine.
		assertEquals(500, SipPeer.status(publish(new String[] { "Event: presence", "Expires: 3600" }, null)));
	}

	/**
	 * JNDI with only a presence engine bound whose doPublish throws.
	 */
	public static class FailingEngineContextFactory implements InitialContextFactory {
		/**
		 * Nests three proxies. The Context's lookup of the engine name returns the home, and the
		 * home's create returns the local bean. The bean's answer is null and it has no lookup or
		 * create, so doPublish and any other business call on it fall through to the
		 * IllegalStateException.
		 */
		public Context getInitialContext(Hashtable environment) {
			return (Context) proxy(Context.class, proxy(PresenceServicesLocalHome.class, proxy(PresenceServicesLocal.class, null)));
		}

		/** lookup of the engine, and create, answer the given object; every other call throws. */
		private static Object proxy(final Class type, final Object answer) {
			return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
					// A lookup matches only the engine's JNDI name, but create matches on any of
					// the proxies whatever its arguments.
					if ((m.getName().equals("lookup") && args[0].equals(ServiceLocator.PRESENCE_SERVICES_JNDI_NAME)) || m.getName().equals("create")) {
						return answer;
					}
					// On the Context, every other call reports its first argument as an unbound
					// name; on the home or the bean it reports the engine failure instead.
					if (type == Context.class) {
						throw new NameNotFoundException(String.valueOf(args[0]));
					}
					throw new IllegalStateException("the engine fails");
				}
			});
		}
	}

	@Test
	public void publishTheEngineFailsGets500() throws Exception {
		// Keeps the previous factory for the finally block. Null means the property was unset, so
		// it is cleared there rather than set.
		String factory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, FailingEngineContextFactory.class.getName());
		// Reset after the switch here and again after the restore in finally, so neither this test
		// nor later ones start from cache entries made under the other factory.
		ServiceLocator.getInstance().resetCache();
		try {
			// The count is taken before the call. An equal count afterwards shows the failed
			// PUBLISH left no entry behind in SipRequestMap.
			int pending = SipRequestMap.instance().getNumberOfRequest();
			assertEquals(500, SipPeer.status(publish(new String[] { "Event: presence", "Expires: 3600" }, null)));
			assertEquals(pending, SipRequestMap.instance().getNumberOfRequest());
		} finally {
			if (factory == null) {
				System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
			} else {
				System.setProperty(Context.INITIAL_CONTEXT_FACTORY, factory);
			}
			ServiceLocator.getInstance().resetCache();
		}
	}
}
