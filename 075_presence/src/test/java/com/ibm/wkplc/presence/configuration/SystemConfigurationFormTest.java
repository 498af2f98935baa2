package com.ibm.wkplc.presence.configuration;

import static org.junit.Assert.assertEquals;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.workplace.presence.SipFake;
import com.ibm.workplace.presence.cfg.servlets.HandleSystemConfiguration;

import java.io.InputStream;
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

	private static JdbcDataSource _dataSource;

	/**
	 * JNDI with only java:comp/env/DBAlias bound.
	 */
	public static class DBAliasContextFactory implements InitialContextFactory {
		public Context getInitialContext(Hashtable environment) {
			return (Context) SipFake.create(Context.class, new SipFake(null).on("lookup", new SipFake.Answer() {
				public Object answer(Object[] args) throws Exception {
					if ("java:comp/env/DBAlias".equals(args[0]))
						return _dataSource;
					throw new javax.naming.NameNotFoundException(String.valueOf(args[0]));
				}
			}));
		}
	}

	@After
	public void unbind() {
		System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
		ServiceLocator.getInstance().resetCache();
	}

	@Test
	public void storedFormIsTheConfigurationReadAtStart() throws Exception {
		_dataSource = new JdbcDataSource();
		_dataSource.setURL("jdbc:h2:mem:presence;DB_CLOSE_DELAY=-1;NON_KEYWORDS=KEY,VALUE");
		Connection conn = _dataSource.getConnection();
		InputStream in = getClass().getResourceAsStream("/sql/config.sql");
		conn.createStatement().execute(new String(in.readAllBytes(), "UTF-8").replaceAll("--[^\n]*\n", ""));
		conn.close();
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, DBAliasContextFactory.class.getName());
		ServiceLocator.getInstance().resetCache();

		final Map params = new HashMap();
		params.put("Default-Subscribe-Expiration", "30");
		params.put("Default-Subscribe-Maximum-Expiration", "90");
		params.put("GLMS-configuration-sip-address", "sip:gls@example.com");
		params.put("asserted-identity", "sip:ps@example.com");
		final Map attributes = new HashMap();
		HttpServletRequest req = (HttpServletRequest) SipFake.create(HttpServletRequest.class, new SipFake(null)
				.on("getMethod", "POST").on("getProtocol", "HTTP/1.1").on("getParameter", new SipFake.Answer() {
					public Object answer(Object[] args) {
						return params.get(args[0]);
					}
				}).on("setAttribute", new SipFake.Answer() {
					public Object answer(Object[] args) {
						return attributes.put(args[0], args[1]);
					}
				}));
		ServletContext context = (ServletContext) SipFake.create(ServletContext.class, new SipFake(null)
				.on("getRequestDispatcher", SipFake.create(RequestDispatcher.class, new SipFake(null))));
		HandleSystemConfiguration servlet = new HandleSystemConfiguration();
		servlet.init((ServletConfig) SipFake.create(ServletConfig.class, new SipFake(null).on("getServletContext", context)));

		servlet.service(req, (HttpServletResponse) SipFake.create(HttpServletResponse.class, new SipFake(null)));
		assertEquals("System Configuration stored, please restart the application", attributes.get("resultMsg"));
		params.put("Default-Subscribe-Expiration", "45");
		servlet.service(req, (HttpServletResponse) SipFake.create(HttpServletResponse.class, new SipFake(null)));

		Element root = ConfigurationLoader.load(SystemConfiguration.class);
		assertEquals(45, ConfigurationLoader.getInt(root, "subscribe-expiration", "default", 0));
		assertEquals(90, ConfigurationLoader.getInt(root, "subscribe-expiration", "maximum", 0));
		assertEquals(7, ConfigurationLoader.getInt(root, "subscribe-expiration", "minimum", 7));
		assertEquals("sip:gls@example.com", ConfigurationLoader.getString(root, "glms-configuration", "sip-address"));
	}
}
