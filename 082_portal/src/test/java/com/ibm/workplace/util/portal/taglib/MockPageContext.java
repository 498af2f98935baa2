/*
 * A PageContext for tag tests. Attribute calls with or without a scope all write to one page map;
 * reads for other scopes and findAttribute misses fall back to the given request. Everything
 * written to getOut lands in the package-visible StringWriter text, which tests read with
 * toString. Session, response, servlet objects and EL support are null, and navigation and
 * lifecycle methods do nothing.
 */
package com.ibm.workplace.util.portal.taglib;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;

/**
 * A page context over a given request, with page attributes and an output kept in a string.
 */
public class MockPageContext extends PageContext {
	/**
	 * May be null. Then only the page map may be used, since a scoped read outside page scope or a
	 * findAttribute miss dereferences it.
	 */
	private final ServletRequest request;
	/**
	 * Holds the attributes of every scope.
	 */
	private final Map page = new HashMap();
	/**
	 * Package-visible so tests in this package can read what tags wrote.
	 */
	final StringWriter text = new StringWriter();
	/**
	 * Built with buffer size 0 and no autoflush. Every write and print goes straight into text,
	 * with nothing buffered.
	 */
	private final JspWriter out = new JspWriter(0, false) {
		// The one abstract Writer method; the char[] overloads of print route through text as
		// well.
		public void write(char[] c, int off, int len) { text.write(c, off, len); }
		public void newLine() { text.write('\n'); }
		public void print(boolean b) { text.write(String.valueOf(b)); }
		public void print(char c) { text.write(c); }
		public void print(int i) { text.write(String.valueOf(i)); }
		public void print(long l) { text.write(String.valueOf(l)); }
		public void print(float f) { text.write(String.valueOf(f)); }
		public void print(double d) { text.write(String.valueOf(d)); }
		public void print(char[] s) { text.write(s, 0, s.length); }
		// String.valueOf prints a null string as "null" instead of throwing.
		public void print(String s) { text.write(String.valueOf(s)); }
		public void print(Object o) { text.write(String.valueOf(o)); }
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
		// The clear and flush methods leave text alone, so output already written can't be
		// discarded.
		public void clear() { }
		public void clearBuffer() { }
		public void flush() { }
		public void close() { }
		public int getRemaining() { return 0; }
	};

	public MockPageContext(ServletRequest request) {
		this.request = request;
	}

	public void initialize(Servlet s, ServletRequest rq, ServletResponse rs, String e, boolean ns, int b, boolean af) { }
	public void release() { }
	public HttpSession getSession() { return null; }
	public Object getPage() { return null; }
	public ServletRequest getRequest() { return request; }
	public ServletResponse getResponse() { return null; }
	public Exception getException() { return null; }
	public ServletConfig getServletConfig() { return null; }
	public ServletContext getServletContext() { return null; }
	public void forward(String path) { }
	public void include(String path) { }
	public void include(String path, boolean flush) { }
	public void handlePageException(Exception e) { }
	public void handlePageException(Throwable t) { }
	public void setAttribute(String name, Object value) { page.put(name, value); }
	/**
	 * The scope is ignored on writes, so a value set in request scope still goes into the page
	 * map.
	 */
	public void setAttribute(String name, Object value, int scope) { page.put(name, value); }
	public Object getAttribute(String name) { return page.get(name); }
	/**
	 * The scope is honoured on reads: PAGE_SCOPE reads the map, and any other scope asks the
	 * request. So a value set with REQUEST_SCOPE reads back only through page scope or the
	 * one-argument getter.
	 */
	public Object getAttribute(String name, int scope) { return scope == PAGE_SCOPE ? page.get(name) : request.getAttribute(name); }
	/**
	 * containsKey is used, so a name mapped to null in the page still stops the fallback to the
	 * request.
	 */
	public Object findAttribute(String name) { return page.containsKey(name) ? page.get(name) : request.getAttribute(name); }
	public void removeAttribute(String name) { page.remove(name); }
	public void removeAttribute(String name, int scope) { page.remove(name); }
	/**
	 * 0 means the name is in no scope, including request attributes.
	 */
	public int getAttributesScope(String name) { return page.containsKey(name) ? PAGE_SCOPE : 0; }
	/**
	 * Names of the page map, whatever scope is asked for.
	 */
	public Enumeration getAttributeNamesInScope(int scope) { return Collections.enumeration(page.keySet()); }
	public JspWriter getOut() { return out; }
	public ExpressionEvaluator getExpressionEvaluator() { return null; }
	public VariableResolver getVariableResolver() { return null; }
	public ELContext getELContext() { return null; }
}
