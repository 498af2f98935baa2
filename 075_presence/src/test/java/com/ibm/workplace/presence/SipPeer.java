package com.ibm.workplace.presence;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import local.build.sip.SipContainerInitializer;

/**
 * A SIP user agent on a loopback UDP port that talks to the presence application, started once
 * per test run in the stand-in SIP container (through its ServletContainerInitializer, with
 * src/main/webapp as the web application and no JNDI bindings).
 */
public class SipPeer {

	private static ServletContext _context;
	private static int _serverPort;
	private static int _calls;

	private final DatagramSocket _socket;

	public SipPeer() throws IOException {
		startServer();
		_socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
		_socket.setSoTimeout(5000);
	}

	public static synchronized ServletContext startServer() throws IOException {
		if (_context == null) {
			DatagramSocket free = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
			_serverPort = free.getLocalPort();
			free.close();
			System.setProperty("sip.port", String.valueOf(_serverPort));
			final Map attributes = new HashMap();
			final ServletContextListener[] listener = new ServletContextListener[1];
			_context = (ServletContext) Proxy.newProxyInstance(SipPeer.class.getClassLoader(), new Class[] { ServletContext.class },
					new InvocationHandler() {
						public Object invoke(Object proxy, Method m, Object[] args) throws IOException {
							String name = m.getName();
							if (name.equals("getAttribute")) {
								return attributes.get(args[0]);
							} else if (name.equals("setAttribute")) {
								attributes.put(args[0], args[1]);
							} else if (name.equals("getResourceAsStream")) {
								File file = new File("src/main/webapp" + args[0]);
								return file.exists() ? new FileInputStream(file) : null;
							} else if (name.equals("addListener")) {
								listener[0] = (ServletContextListener) args[0];
							}
							return null;
						}
					});
			try {
				new SipContainerInitializer().onStartup(null, _context);
			} catch (Exception e) {
				throw new IOException(e);
			}
			listener[0].contextInitialized(new ServletContextEvent(_context));
		}
		return _context;
	}

	public int port() {
		return _socket.getLocalPort();
	}

	public static int serverPort() {
		return _serverPort;
	}

	/**
	 * Sends a request from sip:alice@127.0.0.1 to sip:bob@127.0.0.1 in a new dialog (or the one
	 * given by toTag), with the given extra header lines (and this peer's Contact unless they
	 * have one or it is a REGISTER, which without one asks for the bindings), and returns its
	 * Call-ID.
	 */
	public String send(String method, String callId, String toTag, String[] headers, String body) throws IOException {
		return send(method, "alice", "bob", callId, toTag, headers, body);
	}

	/**
	 * The same from sip:from@127.0.0.1 to sip:to@127.0.0.1.
	 */
	public String send(String method, String from, String to, String callId, String toTag, String[] headers, String body) throws IOException {
		if (callId == null) {
			callId = "call-" + (++_calls) + "@127.0.0.1";
		}
		StringBuffer msg = new StringBuffer();
		msg.append(method).append(" sip:").append(to).append("@127.0.0.1:").append(_serverPort).append(" SIP/2.0\r\n");
		msg.append("Via: SIP/2.0/UDP 127.0.0.1:").append(port()).append(";branch=z9hG4bK").append(++_calls).append("\r\n");
		msg.append("From: <sip:").append(from).append("@127.0.0.1>;tag=a").append(port()).append("\r\n");
		msg.append("To: <sip:").append(to).append("@127.0.0.1>").append(toTag == null ? "" : ";tag=" + toTag).append("\r\n");
		msg.append("Call-ID: ").append(callId).append("\r\n");
		msg.append("CSeq: ").append(_calls).append(' ').append(method).append("\r\n");
		msg.append("Max-Forwards: 70\r\n");
		boolean contact = method.equals("REGISTER");
		for (int i = 0; headers != null && i < headers.length; i++) {
			msg.append(headers[i]).append("\r\n");
			contact |= headers[i].startsWith("Contact:");
		}
		if (!contact) {
			msg.append("Contact: <sip:").append(from).append("@127.0.0.1:").append(port()).append(">\r\n");
		}
		byte[] content = body == null ? new byte[0] : body.getBytes("UTF-8");
		msg.append("Content-Length: ").append(content.length).append("\r\n\r\n");
		sendRaw(msg.toString() + (body == null ? "" : body));
		return callId;
	}

	public void sendRaw(String message) throws IOException {
		byte[] data = message.getBytes("UTF-8");
		_socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), _serverPort));
	}

	/**
	 * The next message that reaches this peer, skipping 100 Trying; null after 5 seconds.
	 */
	public String receive() throws IOException {
		byte[] buf = new byte[65536];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			try {
				_socket.receive(packet);
			} catch (SocketTimeoutException e) {
				return null;
			}
			String msg = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
			if (!msg.startsWith("SIP/2.0 100 ")) {
				return msg;
			}
		}
	}

	/**
	 * Answers a request that this peer received, with the given extra header lines.
	 */
	public void answer(String request, int status, String[] headers) throws IOException {
		StringBuffer msg = new StringBuffer("SIP/2.0 ").append(status).append(" Answer\r\n");
		String[] copied = { "Via", "From", "To", "Call-ID", "CSeq" };
		for (int i = 0; i < copied.length; i++) {
			msg.append(copied[i]).append(": ").append(header(request, copied[i]));
			msg.append(copied[i].equals("To") && header(request, "To").indexOf("tag=") < 0 ? ";tag=p" + port() : "").append("\r\n");
		}
		for (int i = 0; headers != null && i < headers.length; i++) {
			msg.append(headers[i]).append("\r\n");
		}
		msg.append("Content-Length: 0\r\n\r\n");
		sendRaw(msg.toString());
	}

	public void close() {
		_socket.close();
	}

	public static int status(String response) {
		return Integer.parseInt(response.substring(8, 11));
	}

	/**
	 * The first value of the header, null when there is none.
	 */
	public static String header(String msg, String name) {
		Matcher m = Pattern.compile("\r\n" + Pattern.quote(name) + ":[ \t]*([^\r\n]*)", Pattern.CASE_INSENSITIVE).matcher(msg);
		return m.find() ? m.group(1).trim() : null;
	}

	public static String body(String msg) {
		return msg.substring(msg.indexOf("\r\n\r\n") + 4);
	}
}
