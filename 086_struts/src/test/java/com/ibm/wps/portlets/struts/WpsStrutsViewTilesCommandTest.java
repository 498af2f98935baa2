/*
 * Drives WpsStrutsViewTilesCommand through dynamic proxies of the portlet, servlet and Tiles
 * interfaces, and records in the shared events list what the Tiles controller and the request
 * dispatcher see. The servlet context hands out a request processor whose definitions factory
 * resolves one definition, and the request carries that definition's name. The test then checks
 * the order of events, that the name attribute is gone and that a Tiles component context was left
 * on the request.
 */
package com.ibm.wps.portlets.struts;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import junit.framework.TestCase;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.Globals;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.ComponentDefinition;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.DefinitionsFactory;

/**
 * The Tiles definition named in the request runs its controller before the view's URI is
 * included, and the URI is included once.
 */
public class WpsStrutsViewTilesCommandTest extends TestCase {

	/**
	 * Events are kept in the order they happen, and the final assertion compares their string
	 * form; attributes backs the request proxy, so the command and the dispatcher share one
	 * attribute store.
	 */
	private final List events = new ArrayList();
	private final Map attributes = new HashMap();

	private Object proxy(Class type, InvocationHandler h) {
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, h);
	}

	public void testDefinitionControllerRunsBeforeTheViewIsIncluded() throws Exception {
		final PortletRequest request = (PortletRequest) proxy(PortletRequest.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				if (m.getName().equals("getAttribute"))
					return attributes.get(a[0]);
				if (m.getName().equals("setAttribute"))
					attributes.put(a[0], a[1]);
				if (m.getName().equals("removeAttribute"))
					attributes.remove(a[0]);
				if (m.getName().equals("getAttributeNames"))
					return Collections.enumeration(new ArrayList(attributes.keySet()));
				return null;
			}
		});
		final RequestDispatcher dispatcher = (RequestDispatcher) proxy(RequestDispatcher.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// Records the dispatcher method's name together with the IncludeURL attribute as
				// it stands at that moment, so the assertion proves the flag is set during the
				// include.
				events.add(m.getName() + " view, flag " + attributes.get(WpsStrutsViewTilesCommand.IncludeURL));
				return null;
			}
		});
		final ComponentDefinition definition = new ComponentDefinition("portlet.main", "/layout.jsp",
				Collections.singletonMap("title", "Main"));
		// Both controller entry points record the same event, so the test holds whichever one the
		// command calls.
		definition.setControllerInstance(new Controller() {
			public void perform(ComponentContext tileContext, HttpServletRequest req, HttpServletResponse res,
					ServletContext servletContext) {
				events.add("controller " + tileContext.getAttribute("title"));
			}

			public void execute(ComponentContext tileContext, HttpServletRequest req, HttpServletResponse res,
					ServletContext servletContext) {
				perform(tileContext, req, res, servletContext);
			}
		});
		final DefinitionsFactory definitions = (DefinitionsFactory) proxy(DefinitionsFactory.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// Any factory method whose first argument is "portlet.main" gets the definition;
				// every other call gets null.
				return "portlet.main".equals(a[0]) ? definition : null;
			}
		});
		final WpsStrutsTilesRequestProcessor processor = new WpsStrutsTilesRequestProcessor() {
			{
				// The anonymous subclass's instance initializer sets the processor's
				// definitionsFactory field to the proxy directly.
				definitionsFactory = definitions;
			}
		};
		ServletContext servletContext = (ServletContext) proxy(ServletContext.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// Only the request-processor key and the "/view.jsp" dispatcher are answered;
				// every other context call returns null.
				if (m.getName().equals("getAttribute") && Globals.REQUEST_PROCESSOR_KEY.equals(a[0]))
					return processor;
				if (m.getName().equals("getRequestDispatcher") && "/view.jsp".equals(a[0]))
					return dispatcher;
				return null;
			}
		});
		PortletResponse response = (PortletResponse) proxy(PortletResponse.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				return null;
			}
		});

		request.setAttribute("spf_TilesDefinition", "portlet.main");
		new WpsStrutsViewTilesCommand("/view.jsp", request).execute(request, response,
				new ViewCommandExecutionContext(servletContext));

		// The controller reports "Main" from the definition's attributes, then one include runs
		// with the flag true; a second include would add a third event.
		assertEquals("[controller Main, include view, flag true]", events.toString());
		assertNull(request.getAttribute("spf_TilesDefinition"));
		assertNotNull(ComponentContext.getContext((ServletRequest) request));
	}
}
