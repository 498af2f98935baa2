package com.ibm.workplace.presence;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.servlet.sip.Address;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;
import javax.servlet.sip.SipSession;
import javax.servlet.sip.SipURI;

/**
 * In-memory SIP container objects for the tests: each is a proxy over its attributes, headers
 * and canned answers; responses and requests that are sent are collected in sent.
 */
public class SipFake implements InvocationHandler {

	public interface Answer {
		Object answer(Object[] args) throws Throwable;
	}

	public final Map attributes = new HashMap();
	public final Map headers = new LinkedHashMap();
	public final Map answers = new HashMap();
	public final List sent;

	public SipFake(List sent) {
		this.sent = sent;
	}

	public static Object create(Class type, SipFake fake) {
		return Proxy.newProxyInstance(SipFake.class.getClassLoader(), new Class[] { type }, fake);
	}

	public static SipFake of(Object proxy) {
		return (SipFake) Proxy.getInvocationHandler(proxy);
	}

	public SipFake on(String method, Object valueOrAnswer) {
		answers.put(method, valueOrAnswer);
		return this;
	}

	public String header(String name) {
		List values = (List) headers.get(name);
		return values == null ? null : (String) values.get(0);
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		String name = m.getName();
		if (answers.containsKey(name)) {
			Object v = answers.get(name);
			return v instanceof Answer ? ((Answer) v).answer(args) : v;
		}
		if (name.equals("setAttribute")) {
			attributes.put(args[0], args[1]);
			return null;
		} else if (name.equals("getAttribute")) {
			return attributes.get(args[0]);
		} else if (name.equals("removeAttribute")) {
			return attributes.remove(args[0]);
		} else if (name.equals("getId")) {
			return "id" + System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return Boolean.valueOf(proxy == args[0]);
		} else if (name.equals("hashCode")) {
			return Integer.valueOf(System.identityHashCode(proxy));
		} else if (name.equals("toString")) {
			return "fake " + m.getDeclaringClass().getSimpleName();
		} else if (name.equals("setHeader") || name.equals("addHeader")) {
			List values = name.equals("setHeader") ? null : (List) headers.get(args[0]);
			if (values == null) {
				values = new ArrayList();
				headers.put(args[0], values);
			}
			values.add(String.valueOf(args[1]));
			return null;
		} else if (name.equals("getHeader")) {
			return header((String) args[0]);
		} else if (name.equals("getHeaders")) {
			List values = (List) headers.get(args[0]);
			return (values == null ? new ArrayList() : values).listIterator();
		} else if (name.equals("getHeaderNames")) {
			return headers.keySet().iterator();
		} else if (name.equals("getExpires")) {
			String expires = header("Expires");
			return Integer.valueOf(expires == null ? -1 : Integer.parseInt(expires));
		} else if (name.equals("setExpires")) {
			headers.put("Expires", new ArrayList(java.util.Collections.singletonList(String.valueOf(args[0]))));
			return m.getReturnType() == int.class ? args[0] : null;
		} else if (name.equals("send")) {
			sent.add(proxy);
			return null;
		}
		Class type = m.getReturnType();
		if (type == boolean.class)
			return Boolean.FALSE;
		if (type == int.class)
			return Integer.valueOf(0);
		if (type == long.class)
			return Long.valueOf(0);
		if (type == float.class)
			return Float.valueOf(0);
		return null;
	}

	public static SipURI sipUri(String user, String host) {
		return (SipURI) create(SipURI.class, new SipFake(null).on("getUser", user).on("getHost", host)
				.on("isSipURI", Boolean.TRUE).on("toString", "sip:" + user + "@" + host));
	}

	public static Address address(SipURI uri, int expires, boolean wildcard) {
		return (Address) create(Address.class, new SipFake(null).on("getURI", uri).on("isWildcard", Boolean.valueOf(wildcard))
				.on("getExpires", Integer.valueOf(expires)));
	}

	/**
	 * A request from sip:alice@example.com to sip:bob@example.com; sent holds what is sent.
	 */
	public static SipServletRequest request(final String method, final List sent) {
		final SipFake fake = new SipFake(sent);
		final SipApplicationSession appSession = (SipApplicationSession) create(SipApplicationSession.class, new SipFake(sent));
		final SipSession session = (SipSession) create(SipSession.class, new SipFake(sent).on("getApplicationSession", appSession));
		SipURI to = sipUri("bob", "example.com");
		fake.on("getMethod", method).on("getFrom", address(sipUri("alice", "example.com"), -1, false))
				.on("getTo", address(to, -1, false)).on("getRequestURI", to).on("getSession", session)
				.on("getApplicationSession", appSession).on("getCallId", "call-1")
				.on("getAddressHeaders", new ArrayList().listIterator());
		final SipServletRequest request = (SipServletRequest) create(SipServletRequest.class, fake);
		fake.on("createResponse", new Answer() {
			public Object answer(Object[] args) {
				SipFake response = new SipFake(sent).on("getStatus", args[0]).on("getRequest", request).on("getMethod", method)
						.on("getReasonPhrase", args.length > 1 ? args[1] : null);
				return create(SipServletResponse.class, response);
			}
		});
		fake.headers.put("CSeq", new ArrayList(java.util.Collections.singletonList("1 " + method)));
		return request;
	}

	public static void setAddressHeaders(SipServletRequest request, final List addresses) {
		of(request).on("getAddressHeaders", new Answer() {
			public Object answer(Object[] args) {
				ListIterator iter = new ArrayList(addresses).listIterator();
				return iter;
			}
		});
	}
}
