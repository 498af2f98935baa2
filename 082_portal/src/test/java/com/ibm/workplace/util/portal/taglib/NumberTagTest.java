/*
 * Builds a MockPageContext whose request proxy keeps attributes in a map and answers getHeader
 * with the given Accept-Language text. The request is stored under "javax.portlet.request" and a
 * config under "javax.portlet.config", the names LegacyPortletApiAdapter reads; the config's
 * getContext returns a context proxy that answers null. Each test runs a tag's doStartTag and
 * checks the text written to the page.
 */
package com.ibm.workplace.util.portal.taglib;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspTagException;

import junit.framework.TestCase;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Numbers formatted in the language of the portlet user's globalization preferences.
 */
public class NumberTagTest extends TestCase {

	/**
	 * Shared by the request proxy and page(), so the two portlet objects stored here can be read
	 * back through the request.
	 */
	private final Map attributes = new HashMap();

	private MockPageContext page(final String acceptLanguage) {
		PortletRequest request = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PortletRequest.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("getAttribute"))
							return attributes.get(a[0]);
						if (m.getName().equals("setAttribute"))
							attributes.put(a[0], a[1]);
						// Every header name gets the same answer, so the test's text stands for
						// Accept-Language.
						if (m.getName().equals("getHeader"))
							return acceptLanguage;
						return null;
					}
				});
		final PortletContext context = (PortletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PortletContext.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return null;
					}
				});
		PortletConfig config = (PortletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PortletConfig.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("getContext") ? context : null;
					}
				});
		// The page's own request is this same proxy, so lookups by page or by attribute reach the
		// same object.
		attributes.put("javax.portlet.request", request);
		attributes.put("javax.portlet.config", config);
		return new MockPageContext(request);
	}

	public void testNumberFollowsTheUsersLanguage() throws Exception {
		// German comes first and English has the lower q, so German formatting is expected: '.'
		// groups thousands and ',' marks decimals, turning 1234.5 into "1.234,5".
		MockPageContext page = page("de-DE,en;q=0.5");
		NumberTag tag = new NumberTag();
		tag.setPageContext(page);
		// The number to format is given as text.
		tag.setName("1234.5");
		tag.doStartTag();
		assertEquals("1.234,5", page.text.toString());
	}

	public void testTextThatIsNoNumberFailsTheTag() throws Exception {
		NumberTag tag = new NumberTag();
		tag.setPageContext(page("en-US"));
		tag.setName("twelve");
		try {
			// Text that can't be parsed must throw JspTagException; reaching fail means nothing
			// was thrown.
			tag.doStartTag();
			fail();
		} catch (JspTagException e) {
			// the parse error's message is kept
			assertTrue(e.getMessage().indexOf("twelve") >= 0);
		}
	}

	public void testTextThatIsNoDateShowsNoDate() throws Exception {
		// Both date tags run on a fresh page each time. Unreadable text must write nothing and
		// throw nothing.
		GlobPrefsTagSupport[] tags = { new DateTag(), new DateTimeTag() };
		for (int i = 0; i < tags.length; i++) {
			MockPageContext page = page("en-US");
			tags[i].setPageContext(page);
			tags[i].setName("next week");
			tags[i].doStartTag();
			assertEquals("", page.text.toString());
		}
	}
}
