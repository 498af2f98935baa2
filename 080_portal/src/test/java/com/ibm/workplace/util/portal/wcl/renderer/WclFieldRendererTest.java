/*
 * Runs the combo box and radio button group renderers' fastRender against an in-memory JspWriter
 * and a proxy request, then inspects the HTML written. Tags are checked by counting substrings, so
 * a test fails when a renderer leaves a table, row or cell open or writes an extra form end.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import junit.framework.TestCase;

/**
 * The fast renderers of form fields write the field, and close every tag they open around it.
 */
public class WclFieldRendererTest extends TestCase {

	/** A page's writer that keeps what is written. */
	private static class PageWriter extends JspWriter {
		/**
		 * Collects every character written; toString returns the whole page.
		 */
		private final StringBuffer page = new StringBuffer();
		/**
		 * A buffer size of zero with auto-flush, so nothing is held back from the page buffer.
		 */
		PageWriter() { super(0, true); }
		public void write(char[] c, int off, int len) { page.append(c, off, len); }
		public void print(String s) { page.append(s); }
		public void print(boolean b) { page.append(b); }
		public void print(char c) { page.append(c); }
		public void print(int i) { page.append(i); }
		public void print(long l) { page.append(l); }
		public void print(float f) { page.append(f); }
		public void print(double d) { page.append(d); }
		public void print(char[] s) { page.append(s); }
		public void print(Object o) { page.append(o); }
		public void newLine() { page.append('\n'); }
		public void println() { newLine(); }
		public void println(boolean x) { print(x); newLine(); }
		public void println(char x) { print(x); newLine(); }
		public void println(int x) { print(x); newLine(); }
		public void println(long x) { print(x); newLine(); }
		public void println(float x) { print(x); newLine(); }
		public void println(double x) { print(x); newLine(); }
		public void println(char[] x) { print(x); newLine(); }
		public void println(String x) { print(x); newLine(); }
		public void println(Object x) { print(x); newLine(); }
		public void clear() { page.setLength(0); }
		public void clearBuffer() { clear(); }
		/**
		 * Flush and close do nothing, so the text can still be read after the renderer finishes.
		 */
		public void flush() {}
		public void close() {}
		/**
		 * No buffer space is ever reported, which matches the zero buffer size given to the
		 * superclass.
		 */
		public int getRemaining() { return 0; }
		public String toString() { return page.toString(); }
	}

	/**
	 * The proxy request answers only getLocale and getContextPath. Every other method returns
	 * null, which for a method with a primitive return type makes the proxy throw a
	 * NullPointerException.
	 */
	private RenderingContext context() {
		return new RenderingContext((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("getLocale"))
							return Locale.US;
						if (m.getName().equals("getContextPath"))
							return "/portlets";
						return null;
					}
				}));
	}

	/**
	 * Two value and label pairs; the tests look for the label "Descending" in the output.
	 */
	private static DefaultExtendedListModel sortOrders() {
		DefaultExtendedListModel model = new DefaultExtendedListModel();
		model.addElement(new Option("asc", "Ascending"));
		model.addElement(new Option("desc", "Descending"));
		return model;
	}

	/**
	 * Each search restarts one character after the last hit. For "<tr><td></td></tr>", "<tr"
	 * counts 1 and "</tr>" counts 1, since "</tr" has a slash after the angle bracket.
	 */
	private static int count(String html, String tag) {
		int n = 0;
		for (int i = html.indexOf(tag); i >= 0; i = html.indexOf(tag, i + 1))
			n++;
		return n;
	}

	/**
	 * The html is the failure message, so a failing count shows the whole output.
	 */
	private static void assertClosed(String html, String tag) {
		assertEquals(html, count(html, "<" + tag), count(html, "</" + tag + ">"));
	}

	public void testComboBoxWithAHiddenLabelWritesItsList() throws Exception {
		WComboBox box = new WComboBox();
		box.setName("order");
		box.setModel(sortOrders());
		box.setLabel("Order");
		// Even with the label hidden, the select element and its options must still be written.
		box.setLabelVisible(false);
		PageWriter out = new PageWriter();
		new WclComboBoxRenderer().fastRender(context(), out, box);
		String html = out.toString();
		assertTrue(html, html.indexOf("<select") >= 0);
		assertTrue(html, html.indexOf(">Descending</option>") >= 0);
	}

	public void testRadioButtonGroupClosesItsFormAndLabelTable() throws Exception {
		// with a listener and no enclosing form, the group writes a form of its own
		WRadioButtonGroup group = new WRadioButtonGroup();
		group.setName("order");
		group.setModel(sortOrders());
		group.addCommandListener(new ICommandListener() {
			public void commandPerformed(CommandEvent event) {
			}
		});
		PageWriter out = new PageWriter();
		new WclRadioButtonGroupRenderer().fastRender(context(), out, group);
		// Lowercased so the tag counts do not depend on the case the renderer writes.
		String html = out.toString().toLowerCase();
		// Exactly one form end: the group's own form, closed once.
		assertEquals(html, 1, count(html, "</form>"));
		assertClosed(html, "table");
		assertClosed(html, "tr");

		// a visible label left of the buttons puts them in the row's last cell
		group = new WRadioButtonGroup();
		group.setName("order");
		group.setModel(sortOrders());
		group.setLabel("Order");
		out = new PageWriter();
		new WclRadioButtonGroupRenderer().fastRender(context(), out, group);
		html = out.toString().toLowerCase();
		// indexOf finds the first input and the first row end, so this holds only if the buttons
		// are written inside the first row.
		assertTrue(html, html.indexOf("<input") < html.indexOf("</tr>"));
		assertClosed(html, "table");
		assertClosed(html, "tr");
		assertClosed(html, "td");
	}
}
