/*
 * Runs the system configuration servlet against in-memory H2 tables built from sql/config.sql,
 * with JNDI, the request, context, dispatcher and response all made as proxies. A single helper
 * answers each proxied method by name from a map, so every one of these objects is just a map of
 * answers. The form is posted twice, the second time with one value changed. The configuration is
 * then read back through ConfigurationLoader to show that the last post is what was stored.
 */
package com.ibm.wkplc.presence.configuration;

import static org.junit.Assert.assertEquals;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.workplace.presence.cfg.servlets.HandleSystemConfiguration;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The admin form stores the system configuration in the CONFIG table (schema sql/config.sql),
 * and the configuration is read back from there.
 */
public class SystemConfigurationFormTest {

	/**
	 * Static because DBAliasContextFactory is created by JNDI from its class name and has no other
	 * way to reach the test's database.
	 */
	private static JdbcDataSource _dataSource;

	/**
	 * An object of the type whose methods answer from the map by name (null when absent): a
	 * value, or for "lookup", "getParameter" and "setAttribute" the map to look up or fill.
	 */
	private static Object object(Class type, final Map answers) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
				Object answer = answers.get(m.getName());
				// The arguments go into the map so the test can read attributes back; the put
				// result, the previous value, is returned.
				if (m.getName().equals("setAttribute")) {
					return ((Map) answer).put(args[0], args[1]);
				} else if (answer instanceof Map) {
					// Only lookup throws for an absent key, as JNDI does; getParameter returns
					// null for a parameter not in the map.
					if (!((Map) answer).containsKey(args[0]) && m.getName().equals("lookup"))
						throw new javax.naming.NameNotFoundException(String.valueOf(args[0]));
					return ((Map) answer).get(args[0]);
				}
				// A method absent from the map answers null, which also covers void methods.
				return answer;
			}
		});
	}

	/**
	 * Makes a one-entry map; callers add further methods with put, as the request does.
	 */
	private static Map answers(String method, Object answer) {
		Map answers = new HashMap();
		answers.put(method, answer);
		return answers;
	}

	/**
	 * JNDI with only java:comp/env/DBAlias bound.
	 */
	public static class DBAliasContextFactory implements InitialContextFactory {
		public Context getInitialContext(Hashtable environment) {
			// Looking up DBAlias returns the test's data source, and any other name throws
			// NameNotFoundException.
			return (Context) object(Context.class, answers("lookup", answers("java:comp/env/DBAlias", _dataSource)));
		}
	}

	@After
	public void unbind() {
		// Clearing the factory property and the locator cache keeps this test's JNDI setup and
		// cached lookups from reaching later tests.
		System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
		ServiceLocator.getInstance().resetCache();
	}

	@Test
	public void storedFormIsTheConfigurationReadAtStart() throws Exception {
		_dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
		// the servlet's later connections still see the tables. NON_KEYWORDS lets KEY and VALUE
		// serve as column names.
		_dataSource.setURL("jdbc:h2:mem:presence;DB_CLOSE_DELAY=-1;NON_KEYWORDS=KEY,VALUE");
		Connection conn = _dataSource.getConnection();
		InputStream in = getClass().getResourceAsStream("/sql/config.sql");
		// "--" line comments are stripped so the whole script runs as one statement string.
		conn.createStatement().execute(new String(in.readAllBytes(), "UTF-8").replaceAll("--[^\n]*\n", ""));
		conn.close();
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, DBAliasContextFactory.class.getName());
		// Resetting the cache makes ServiceLocator look names up again through the factory just
		// set.
		ServiceLocator.getInstance().resetCache();

		final Map params = new HashMap();
		params.put("Default-Subscribe-Expiration", "30");
		params.put("Default-Subscribe-Maximum-Expiration", "90");
		params.put("GLMS-configuration-sip-address", "sip:gls@example.com");
		params.put("asserted-identity", "sip:ps@example.com");
		final Map attributes = new HashMap();
		// getParameter reads the live params map, so the change before the second post is seen.
		Map request = answers("getParameter", params);
		request.put("setAttribute", attributes);
		request.put("getMethod", "POST");
		request.put("getProtocol", "HTTP/1.1");
		HttpServletRequest req = (HttpServletRequest) object(HttpServletRequest.class, request);
		// Every method of the dispatcher answers null, so a forward does nothing.
		ServletContext context = (ServletContext) object(ServletContext.class, answers("getRequestDispatcher",
				object(RequestDispatcher.class, new HashMap())));
		HandleSystemConfiguration servlet = new HandleSystemConfiguration();
		servlet.init((ServletConfig) object(ServletConfig.class, answers("getServletContext", context)));

		servlet.service(req, (HttpServletResponse) object(HttpServletResponse.class, new HashMap()));
		// The servlet reports its outcome in the request attribute resultMsg.
		assertEquals("System Configuration stored, please restart the application", attributes.get("resultMsg"));
		params.put("Default-Subscribe-Expiration", "45");
		servlet.service(req, (HttpServletResponse) object(HttpServletResponse.class, new HashMap()));

		Element root = ConfigurationLoader.load(SystemConfiguration.class);
		// 45, not 30, shows that the second post replaced the first.
		assertEquals(45, ConfigurationLoader.getInt(root, "subscribe-expiration", "default", 0));
		assertEquals(90, ConfigurationLoader.getInt(root, "subscribe-expiration", "maximum", 0));
		// The form posts no minimum; 7 is expected, and it is also the default passed as the last
		// argument.
		assertEquals(7, ConfigurationLoader.getInt(root, "subscribe-expiration", "minimum", 7));
		assertEquals("sip:gls@example.com", ConfigurationLoader.getString(root, "glms-configuration", "sip-address"));
	}
}
