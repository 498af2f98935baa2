package com.ibm.wkplc.presence.services;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.workplace.presence.SipFake;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipURI;

import org.h2.jdbcx.JdbcDataSource;

/**
 * The presence engine bound as WEB-INF/jetty-env.xml binds it, in a naming service that the
 * test fills, on an in-memory database; and SIP requests between users of example.com.
 */
public class EngineFixture {

	static final Map BOUND = new HashMap();

	static {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MapContextFactory.class.getName());
	}

	public static class MapContextFactory implements InitialContextFactory {
		public Context getInitialContext(Hashtable env) {
			return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class }, new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
					if (m.getName().equals("lookup")) {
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
		dataSource.setURL("jdbc:h2:mem:presence;DB_CLOSE_DELAY=-1;NON_KEYWORDS=KEY,VALUE");
		BOUND.put("java:comp/env/DBAlias", dataSource);
		ServiceLocator.getInstance().resetCache();
		SystemInitializer.systemInit();
		StorageEngineLocal storage = ServiceLocator.getInstance().locateStorageEngine();
		storage.initDatabase();
		storage.clearAllPublishData();
		return storage;
	}

	private static void bind(String name, String home, String bean) throws Exception {
		BOUND.put(name, BeanHome.create(home, bean));
	}

	public static void unbind() {
		BOUND.clear();
		ServiceLocator.getInstance().resetCache();
	}

	/**
	 * A request from sip:from@example.com to sip:to@example.com. The NOTIFYs its session makes
	 * go to sent too, and keep their content as the attribute "content".
	 */
	public static SipServletRequest request(String method, String from, String to, final List sent) {
		SipServletRequest req = SipFake.request(method, sent);
		SipURI toUri = SipFake.sipUri(to, "example.com");
		SipFake.of(req).on("getFrom", SipFake.address(SipFake.sipUri(from, "example.com"), -1, false))
				.on("getTo", SipFake.address(toUri, -1, false)).on("getRequestURI", toUri);
		SipFake.of(req.getSession()).on("createRequest", new SipFake.Answer() {
			public Object answer(Object[] args) {
				SipServletRequest notify = SipFake.request((String) args[0], sent);
				final SipFake fake = SipFake.of(notify);
				fake.on("setContent", new SipFake.Answer() {
					public Object answer(Object[] args) {
						fake.attributes.put("content", args[0]);
						return null;
					}
				});
				return notify;
			}
		});
		return req;
	}

	/**
	 * Gives the request a body.
	 */
	public static void setBody(SipServletRequest req, String contentType, String body) {
		SipFake.of(req).on("getContentType", contentType).on("getRawContent", body.getBytes())
				.on("getContentLength", new Integer(body.length()));
	}
}
