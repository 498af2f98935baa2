/*
 * Drives the portlet's actionPerformed with proxy request, session and config objects, and reads
 * back what it stored from two plain maps. The request proxy answers getMode, getLocale and
 * getSession from fixed values and sends every other call to map. The session proxy sends all its
 * calls to map. The help-link test checks that a help-mode command starting with HELP_LINK_START
 * leaves a HelpUriBean in the session and a USE_HELP_LINK flag on the request. The other test
 * checks that an Arabic locale gives a right-to-left orientation and no bean for a non-help
 * command.
 */
package com.ibm.workplace.util.portal.portlet;

import com.ibm.workplace.util.portal.bean.HelpUriBean;

import java.awt.ComponentOrientation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpSession;

import junit.framework.TestCase;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * The actions of the base portlet: a help link chosen in help mode is kept for the help page, and
 * the orientation of the user's language is set for the view.
 */
public class LwpStrutsPortletTest extends TestCase {

	/**
	 * Request attributes written by the portlet. JUnit 3 makes a new test instance per test
	 * method, so each test starts with empty maps.
	 */
	private final Map attributes = new HashMap();
	/**
	 * Session attributes, where the help bean is looked for.
	 */
	private final Map sessionAttributes = new HashMap();

	/**
	 * One proxy per interface, loaded through the test's class loader so the handler can see the
	 * portlet API types.
	 */
	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(LwpStrutsPortletTest.class.getClassLoader(), new Class[] { type }, handler);
	}

	/**
	 * Turns getAttribute and setAttribute into map reads and writes. Every other call, including
	 * setAttribute itself, returns null, so a proxied method with a primitive return type would
	 * throw NullPointerException if called.
	 */
	private static Object map(Map map, Method m, Object[] a) {
		if (m.getName().equals("getAttribute"))
			return map.get(a[0]);
		if (m.getName().equals("setAttribute"))
			map.put(a[0], a[1]);
		return null;
	}

	/**
	 * The mode and locale are fixed for the life of the request.
	 */
	private PortletRequest request(final Portlet.Mode mode, final Locale locale) {
		// The session proxy is created once, so every getSession call returns the same object and
		// the same map.
		final HttpSession session = (HttpSession) proxy(HttpSession.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				return map(sessionAttributes, m, a);
			}
		});
		return (PortletRequest) proxy(PortletRequest.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				if (m.getName().equals("getMode"))
					return mode;
				if (m.getName().equals("getLocale"))
					return locale;
				if (m.getName().equals("getSession"))
					return session;
				// Anything not answered above, notably getAttribute and setAttribute, goes to the
				// request attribute map.
				return map(attributes, m, a);
			}
		});
	}

	/**
	 * The portlet is initialized with a config whose only non-null answer is a context proxy, and
	 * that context answers null to everything.
	 */
	private LwpStrutsPortlet portlet() throws Exception {
		final PortletContext context = (PortletContext) proxy(PortletContext.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				return null;
			}
		});
		LwpStrutsPortlet portlet = new LwpStrutsPortlet();
		portlet.init((PortletConfig) proxy(PortletConfig.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				return m.getName().equals("getContext") ? context : null;
			}
		}));
		return portlet;
	}

	public void testHelpLinkIsKeptForTheHelpPage() throws Exception {
		PortletRequest request = request(Portlet.Mode.HELP, Locale.US);
		// The command is HELP_LINK_START followed by "=/help/topic.jsp". The test expects the text
		// after the '=' to become the bean's link URI.
		portlet().actionPerformed(new ActionEvent(this, LwpPortletConstants.HELP_LINK_START + "=/help/topic.jsp", request));
		HelpUriBean help = (HelpUriBean) sessionAttributes.get(LwpPortletConstants.HELP_CONTEXT_BEAN);
		assertEquals("/help/topic.jsp", help.getLinkHelpUri());
		// Both flags are request attributes, not session ones. US English gives LEFT_TO_RIGHT
		// under "LWPComponentOrientation".
		assertEquals(Boolean.TRUE, attributes.get(LwpPortletConstants.USE_HELP_LINK));
		assertEquals(ComponentOrientation.LEFT_TO_RIGHT, attributes.get("LWPComponentOrientation"));
	}

	public void testRightToLeftLanguageTurnsTheView() throws Exception {
		// Still help mode, but "other" is not a help-link command. So no bean is stored, yet the
		// orientation is still set, here RIGHT_TO_LEFT for Arabic.
		PortletRequest request = request(Portlet.Mode.HELP, new Locale("ar"));
		portlet().actionPerformed(new ActionEvent(this, "other", request));
		assertNull(sessionAttributes.get(LwpPortletConstants.HELP_CONTEXT_BEAN));
		assertEquals(ComponentOrientation.RIGHT_TO_LEFT, attributes.get("LWPComponentOrientation"));
	}
}
