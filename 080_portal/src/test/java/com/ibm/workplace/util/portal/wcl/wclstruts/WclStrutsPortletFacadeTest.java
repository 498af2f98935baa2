/*
 * Creates a rendering context through WclStrutsPortletFacade on a proxy portlet request, and
 * checks that it supplies WclCheckBoxRenderer for checkboxes. A checkbox is then rendered inside
 * and outside a form. Request and session attributes live in two maps that the proxies read and
 * write.
 */
package com.ibm.workplace.util.portal.wcl.wclstruts;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.workplace.util.portal.wcl.renderer.WclCheckBoxRenderer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpSession;

import junit.framework.TestCase;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The facade's rendering context renders components with the look-and-feel renderers it
 * registers.
 */
public class WclStrutsPortletFacadeTest extends TestCase {

	/**
	 * Request attributes; JUnit 3 builds a new test instance for each test method, so each test
	 * starts with empty maps.
	 */
	private final Map attributes = new HashMap();
	private final Map sessionAttributes = new HashMap();

	/**
	 * The request gives a fixed locale, context path and request URI; every other call goes to the
	 * attribute map.
	 */
	private PortletRequest request() {
		final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpSession.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return map(sessionAttributes, m, a);
					}
				});
		return (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PortletRequest.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						// getSession returns the same session proxy whatever its arguments, so
						// session attributes persist between calls.
						if (m.getName().equals("getSession"))
							return session;
						if (m.getName().equals("getLocale"))
							return Locale.US;
						if (m.getName().equals("getContextPath"))
							return "/lms";
						if (m.getName().equals("getRequestURI"))
							return "/lms/page";
						return map(attributes, m, a);
					}
				});
	}

	/**
	 * Only getAttribute and setAttribute are handled, keyed by the first argument. Any other
	 * method, such as removeAttribute, does nothing and returns null.
	 */
	private static Object map(Map map, Method m, Object[] a) {
		if (m.getName().equals("getAttribute"))
			return map.get(a[0]);
		if (m.getName().equals("setAttribute"))
			map.put(a[0], a[1]);
		return null;
	}

	public void testCheckBoxInAFormRendersWithItsCompanionField() throws Exception {
		// The second and third arguments are passed as null.
		RenderingContext context = new WclStrutsPortletFacade().createRenderingContext(request(), null, null);
		Object renderer = context.getRendererFactory().getRenderer(WCheckBox.class);
		assertTrue(renderer instanceof WclCheckBoxRenderer);

		WForm form = new WForm();
		form.setName("prefs");
		WCheckBox box = new WCheckBox();
		box.setName("agree");
		box.setValue("yes");
		box.setChecked(true);
		// The box is added to the form before it is rendered; the single box below, which has no
		// form, shows that the companion field depends on this.
		form.add(box);
		String html = ((IRenderer) renderer).render(context, box).toString().toLowerCase();
		assertTrue(html, html.indexOf("type=\"checkbox\"") >= 0);
		assertTrue(html, html.indexOf("checked") >= 0);
		assertTrue(html, html.indexOf("value=\"yes\"") >= 0);
		// a box in a form gets a hidden field that is posted even when the box is not checked
		assertTrue(html, html.indexOf("name=\"agree_xtra\"") >= 0);

		// outside a form there is no companion field
		WCheckBox single = new WCheckBox();
		single.setName("alone");
		// Not lowercased here, because the name searched for is already lowercase.
		html = ((IRenderer) renderer).render(context, single).toString();
		assertTrue(html, html.indexOf("alone_xtra") < 0);
	}
}
