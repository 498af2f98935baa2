/*
 * Checks the nonce gate shared by the three Struts base action kinds, and the forward chosen by
 * Forward. A session proxy keeps attributes in sessionAttributes, and a request proxy returns that
 * session and reads getParameter from parameters. initForUser places a nonce in the session first.
 * isActionSafe must then return false with no nonce parameter or a different one, and true once
 * the parameter equals the session's nonce.
 */
package com.ibm.workplace.util.portal.struts.actions;

import com.ibm.workplace.util.portal.security.DangerousUrlProtectionHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The nonce check of the Struts base actions, and the forward of the plain forwarding action.
 */
public class BaseActionTest extends TestCase {

	/**
	 * Filled by initForUser through the session proxy's setAttribute.
	 */
	private final Map sessionAttributes = new HashMap();
	/**
	 * Request parameters; the nonce parameter uses the same name as the session attribute.
	 */
	private final Map parameters = new HashMap();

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
						return null;
					}
				});
	}

	/**
	 * The order matters: the nonce must be in the session before any isActionSafe call, and the
	 * test reads it straight from the map.
	 */
	public void testActionsAreSafeOnlyWithTheSessionNonce() {
		PortletRequest request = request();
		DangerousUrlProtectionHelper.getInstance().initForUser(request);
		String nonce = (String) sessionAttributes.get(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE);

		BaseAction action = new Forward();
		BaseDispatchAction dispatchAction = new BaseDispatchAction();
		// Only the nonce check is exercised here, so getKeyMethodMap returns an empty map.
		BaseLookupDispatchAction lookupAction = new BaseLookupDispatchAction() {
			protected Map getKeyMethodMap() {
				return new HashMap();
			}
		};
		// No parameter is set yet, so getParameter returns null and the check fails.
		assertFalse(action.isActionSafe(request));
		// A value that differs from the session's nonce also fails, for both dispatch variants.
		parameters.put(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE, "forged");
		assertFalse(dispatchAction.isActionSafe(request));
		assertFalse(lookupAction.isActionSafe(request));

		// Replacing the parameter with the session's own nonce makes all three actions pass.
		parameters.put(DangerousUrlProtectionHelper.SESSIONATTRIBUTE_NONCE, nonce);
		assertTrue(action.isActionSafe(request));
		assertTrue(dispatchAction.isActionSafe(request));
		assertTrue(lookupAction.isActionSafe(request));
	}

	public void testForwardGoesToSuccess() throws Exception {
		// The mapping holds a single forward named "success".
		ActionMapping mapping = new ActionMapping();
		ActionForward success = new ActionForward("success", "/view.jsp", false);
		mapping.addForwardConfig(success);
		// Form and response are null. assertSame requires the mapping's own forward object, not an
		// equal copy.
		assertSame(success, new Forward().execute(mapping, null, request()));
	}
}
