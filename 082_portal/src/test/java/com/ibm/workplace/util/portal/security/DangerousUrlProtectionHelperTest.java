/*
 * Exercises the singleton helper's session nonce on proxy objects backed by three maps. The
 * session proxy stores attributes, and the request proxy answers getPortletSession, getParameter,
 * getAttribute and a fixed URI "/portal/page". initForUser creates the nonce once per session;
 * protectUrl appends it as a parameter and protectForm writes it as a value. isUrlSafe accepts a
 * request only when the nonce parameter equals the session's nonce and any nonce request attribute
 * matches as well.
 */
package com.ibm.workplace.util.portal.security;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * The session nonce: put into URLs and forms, and checked on the requests that come back.
 */
public class DangerousUrlProtectionHelperTest extends TestCase {

	/**
	 * Session attributes, where initForUser leaves the nonce.
	 */
	private final Map sessionAttributes = new HashMap();
	/**
	 * Request parameters, the nonce carried back by a URL.
	 */
	private final Map parameters = new HashMap();
	/**
	 * Request attributes, the nonce of a submitted form in the second test.
	 */
	private final Map attributes = new HashMap();

	private PortletRequest request() {
		final PortletSession session = (PortletSession) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PortletSession.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("getAttribute"))
							return sessionAttributes.get(a[0]);
						if (m.getName().equals("setAttribute"))
							sessionAttributes.put(a[0], a[1]);
						return null;
					}
				});
		return (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PortletRequest.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("getPortletSession"))
							return session;
						if (m.getName().equals("getParameter"))
							return parameters.get(a[0]);
						if (m.getName().equals("getAttribute"))
							return attributes.get(a[0]);
						// Fixed URI, the same one the URLs in the tests use.
						if (m.getName().equals("getRequestURI"))
							return "/portal/page";
						return null;
					}
				});
	}

	/**
	 * Takes everything after "name=", so it works only while the nonce is the last parameter. For
	 * example, "/portal/page?a=1&DangerousUrlProtectionNonce=abc" gives "abc".
	 */
	private static String nonceOf(String url) {
		return url.substring(url.indexOf(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE + "=")
				+ DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE.length() + 1);
	}

	public void testProtectedUrlComesBackSafe() {
		DangerousUrlProtectionHelper helper = DangerousUrlProtectionHelper.getInstance();
		PortletRequest request = request();
		helper.initForUser(request);
		// A URL that already has a query gets the nonce joined with '&'.
		String url = helper.protectUrl(request, "/portal/page?a=1");
		assertTrue(url.startsWith("/portal/page?a=1&DangerousUrlProtectionNonce="));
		String nonce = nonceOf(url);
		// a second init keeps the nonce of the session
		helper.initForUser(request);
		// The second init keeps the first nonce, and a URL without a query still carries it after
		// '='.
		assertEquals(nonce, nonceOf(helper.protectUrl(request, "/portal/page")));
		// The form markup must contain value="<nonce>" somewhere past its start.
		assertTrue(helper.protectForm(request).indexOf("value=\"" + nonce + "\"") > 0);

		parameters.put(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE, nonce);
		// A request returning the session's nonce as a parameter passes.
		assertTrue(helper.isUrlSafe(request));
	}

	public void testMissingOrForeignNonceIsUnsafe() {
		DangerousUrlProtectionHelper helper = DangerousUrlProtectionHelper.getInstance();
		PortletRequest request = request();
		// Set before initForUser, so the session holds no nonce to compare with.
		parameters.put(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE, "x");
		// no nonce in the session yet
		assertFalse(helper.isUrlSafe(request));

		helper.initForUser(request);
		String nonce = (String) sessionAttributes.get(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE);
		// After init, the parameter "x" differs from the session's nonce.
		assertFalse(helper.isUrlSafe(request));
		parameters.clear();
		// With no parameter at all, the check also fails.
		assertFalse(helper.isUrlSafe(request));
		// a form nonce must match as well
		parameters.put(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE, nonce);
		attributes.put(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE, "x");
		// A matching parameter is not enough while the attribute holds another value; with both
		// matching, the check passes.
		assertFalse(helper.isUrlSafe(request));
		attributes.put(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE, nonce);
		assertTrue(helper.isUrlSafe(request));
	}
}
