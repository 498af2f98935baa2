/*
 * Drives a URL tag and a param tag by hand, with dynamic proxies implementing the portlet request
 * and response, and checks the URL that the tag stores in the page context.
 */
package com.ibm.workplace.util.portal.taglib;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.tagext.TagSupport;

import junit.framework.TestCase;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * A portal URL with the parameters of its nested param tags.
 */
public class UrlGenerationTagTest extends TestCase {

	/**
	 * The request proxy answers getAttribute from the shared map, getContextPath with /lms and
	 * every other call with null. The response proxy stored in that map returns encodeURL's
	 * argument unchanged, so the expected URLs carry no encoding.
	 */
	private MockPageContext page() {
		final Map attributes = new HashMap();
		PortletRequest request = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PortletRequest.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("getAttribute"))
							return attributes.get(a[0]);
						return m.getName().equals("getContextPath") ? "/lms" : null;
					}
				});
		attributes.put("javax.portlet.response", Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PortletResponse.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("encodeURL") ? a[0] : null;
					}
				}));
		return new MockPageContext(request);
	}

	public void testParamsInsideOtherTagsGoIntoThatUseOnly() throws Exception {
		MockPageContext page = page();
		UrlGenerationTag url = new UrlGenerationTag();
		url.setPageContext(page);
		url.setContentNode("courses");
		url.doStartTag();
		// the param tag sits inside another tag of the url tag's body
		TagSupport cell = new TagSupport();
		cell.setParent(url);
		UrlParamTag param = new UrlParamTag();
		param.setPageContext(page);
		param.setParent(cell);
		param.setName("course");
		param.setValue("42");
		param.doStartTag();
		param.doEndTag();
		// The param reaches the URL even though its parent is the plain cell tag, not the URL tag.
		assertEquals("/lms/courses?course=42", page.getAttribute(UrlGenerationTag.WPS_URL).toString());
		url.doEndTag();

		// the same handler used again without params
		url.doStartTag();
		// Reusing the handler must start with no params, so course=42 from the first pass must not
		// appear.
		assertEquals("/lms/courses", page.getAttribute(UrlGenerationTag.WPS_URL).toString());
		url.doEndTag();
	}
}
