/*
 * Sets up the presence engine for integration tests. A static initializer points JNDI at a factory
 * whose contexts answer lookups from the static BOUND map. bind fills that map with bean homes and
 * an H2 data source, clears ServiceLocator's cache, starts the SIP server and prepares storage.
 * unbind empties the map and the cache again. notify and tag help tests read the SIP messages the
 * peer receives.
 */
package com.ibm.wkplc.presence.services;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.workplace.presence.SipPeer;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.h2.jdbcx.JdbcDataSource;

/**
 * The presence engine bound as WEB-INF/jetty-env.xml binds it, in a naming service that the
 * test fills, on an in-memory database; the presence server itself runs in the stand-in SIP
 * container that SipPeer starts.
 */
public class EngineFixture {

	/**
	 * Every context the factory makes shares this map, so an entry bound here is visible to any
	 * InitialContext created later.
	 */
	static final Map BOUND = new HashMap();

	static {
		// Runs when the class is initialized, and so before bind.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MapContextFactory.class.getName());
	}

	public static class MapContextFactory implements InitialContextFactory {
		public Context getInitialContext(Hashtable env) {
			return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class }, new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
					if (m.getName().equals("lookup")) {
						// Names are compared by their string form. Absent names throw
						// NameNotFoundException, and every Context method other than lookup
						// returns null.
						if (!BOUND.containsKey(String.valueOf(args[0]))) {
							throw new NameNotFoundException(String.valueOf(args[0]));
						}
						return BOUND.get(String.valueOf(args[0]));
					}
					return null;
				}
			});
		}
	}

	private static final String API = "com.ibm.workplace.presence.api.";

	private static final String ENGINE = "com.ibm.wkplc.presence.";

	/**
	 * Everything is bound and the cache reset before the server starts and storage is located, so
	 * those later lookups see these bindings instead of cached ones.
	 */
	public static StorageEngineLocal bind() throws Exception {
		bind("java:comp/env/ejb/PresenceServices", API + "service.PresenceServicesLocalHome", ENGINE + "services.PresenceServicesBean");
		bind("java:comp/env/ejb/RegisterServices", API + "service.RegisterServicesLocalHome", ENGINE + "services.RegisterServicesBean");
		bind("java:comp/env/ejb/StorageEngine", API + "service.ejb.StorageEngineLocalHome", ENGINE + "services.ejb.StorageEngineBean");
		bind("java:comp/env/ejb/Publisher", API + "service.ejb.PublisherLocalHome", ENGINE + "services.ejb.PublisherBean");
		bind("java:comp/env/ejb/XProviderListener", API + "xprovider.XProviderListenerLocalHome", ENGINE + "xprovider.XProviderListenerBean");
		bind("ejb/com/ibm/wkplc/presence/services/PresenceServicesHome", API + "service.PresenceServicesHome", ENGINE + "services.PresenceServicesBean");
		bind("ejb/com/ibm/wkplc/presence/services/RegisterRLSServiceHome", API + "rls.RegisterRLSServiceHome", ENGINE + "services.RegisterRLSServiceBean");
		bind("ejb/com/ibm/wkplc/presence/authentication/RegisterAuthorizationServiceHome", API + "authorization.RegisterAuthorizationServiceHome",
				ENGINE + "authentication.RegisterAuthorizationServiceBean");
		bind("ejb/com/ibm/wkplc/presence/xprovider/RegisterXProviderHome", API + "xprovider.RegisterXProviderHome", ENGINE + "xprovider.RegisterXProviderBean");
		JdbcDataSource dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database for the life of the JVM, so tests
		// in one run share it; clearAllPublishData below empties the publications that earlier
		// tests left behind.
		dataSource.setURL("jdbc:h2:mem:presence;DB_CLOSE_DELAY=-1;NON_KEYWORDS=KEY,VALUE");
		BOUND.put("java:comp/env/DBAlias", dataSource);
		ServiceLocator.getInstance().resetCache();
		SipPeer.startServer();
		StorageEngineLocal storage = ServiceLocator.getInstance().locateStorageEngine();
		// initDatabase runs first so the tables exist before they are cleared.
		storage.initDatabase();
		storage.clearAllPublishData();
		return storage;
	}

	private static void bind(String name, String home, String bean) throws Exception {
		// Each name maps to the home BeanHome creates from the home interface name and the bean
		// class name.
		BOUND.put(name, BeanHome.create(home, bean));
	}

	public static void unbind() {
		// After this, lookups throw NameNotFoundException until bind runs again.
		BOUND.clear();
		ServiceLocator.getInstance().resetCache();
	}

	/**
	 * The next message the peer gets, which must be a NOTIFY; it is answered with 200.
	 */
	public static String notify(SipPeer peer) throws Exception {
		String notify = peer.receive();
		// A null from receive fails the same way as a message that is not a NOTIFY.
		if (notify == null || !notify.startsWith("NOTIFY ")) {
			throw new AssertionError("a NOTIFY expected, not " + notify);
		}
		// The 200 is sent with a null third argument.
		peer.answer(notify, 200, null);
		return notify;
	}

	/**
	 * @return the tag parameter of a From or To header value
	 */
	public static String tag(String header) {
		// Returns everything after "tag=", including any parameters that follow it. With no tag,
		// indexOf gives -1, and the substring starts at index 3.
		return header.substring(header.indexOf("tag=") + 4);
	}
}
