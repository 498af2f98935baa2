/*
 * Calls the static generateHTMLContent with a request proxy whose only non-null answer is a
 * session proxy answering null everywhere. It then checks the bean's three HTML strings. With
 * messages loaded from a bundle, the end-user and admin texts come from it, the admin text is
 * HTML-escaped, and with the last flag true the stack text begins with an administrator header. A
 * plain ProductException shows its own escaped message in both fields, and with the flag false
 * there is no stack text.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.util.ProductExceptionHelper;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.portal.bean.ErrorMessageDisplayBean;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import junit.framework.TestCase;

/**
 * The messages the error tag shows: the localized messages of a product exception, or the
 * exception's own message.
 */
public class LwpErrorTagTest extends TestCase {

	private HttpServletRequest request() {
		final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpSession.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return null;
					}
				});
		return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("getSession") ? session : null;
					}
				});
	}

	public void testLocalizedProductExceptionShowsItsMessages() throws Exception {
		ProductException pe = new ProductException("disk full");
		// The bundle's base name is this test's class name, with key "disk.full" and the single
		// argument "<C:>". The expected admin text shows that argument inserted and escaped.
		pe.setErrorMessages(ProductExceptionHelper.loadBundle(
				"com.ibm.workplace.util.portal.taglib.LwpErrorTagTest", "disk.full", new String[] { "<C:>" }));
		ErrorMessageDisplayBean bean = LwpErrorTag.generateHTMLContent(request(), Locale.US, null, pe, true);
		assertEquals("E100: Your file could not be saved.", bean.endUserMsgHtmlFormatted);
		// the admin message is HTML-escaped
		assertEquals("E100: Disk &lt;C:&gt; is full", bean.adminMsgHtmlFormatted);
		// The stack text is passed as the failure message, so a wrong prefix shows the whole text.
		assertTrue(bean.stackTraceHtmlFormatted, bean.stackTraceHtmlFormatted.startsWith("Details for the administrator:<br>"));
	}

	public void testPlainExceptionShowsItsOwnMessage() throws Exception {
		// No messages are loaded, so the exception's own text is used. Its '<' must come out as
		// "&lt;".
		ErrorMessageDisplayBean bean = LwpErrorTag.generateHTMLContent(request(), Locale.US, null,
				new ProductException("a < b"), false);
		assertEquals("a &lt; b", bean.endUserMsgHtmlFormatted);
		assertEquals("a &lt; b", bean.adminMsgHtmlFormatted);
		assertNull(bean.stackTraceHtmlFormatted);
	}
}
