/*
 * Stand-in for the desktop mail client host: the native client's side of the XML messaging
 * service (IDispatcherService). It answers from what the host gives it at start (framework
 * properties "notes.*" of the example host's settings): the user (notes.user), the locations
 * (notes.locations: name:type:time zone entries separated by ";", the current one notes.location),
 * the proxy settings (notes.proxy.<attribute>) and the toolbars reply (notes.toolbars.file). When
 * it attaches it raises the events that notes.events names, each with the data of
 * notes.event.<type>; switching the location raises event 74 with the new location's name. Asked
 * for the initial logon (the request initiallogon that its library posts), it shows its password
 * prompt and logs the user on with the ID's password (notes.password), telling of it with event
 * 61. Every message it takes is written to standard output; a request it doesn't know gets
 * error 1. It attaches once the platform's window is open, so it stands where the platform calls
 * the listeners that the plug-ins register to run then (the locations plug-in's
 * PostWindowOpenUtility): as it attaches, and after each event that registers one.
 */
package com.ibm.notes.ipc;

import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.listener.IpcEvent;
import com.ibm.workplace.notes.ipc.listener.IpcListener;
import com.ibm.workplace.notes.ipc.xml.exporter.XMLExporter;
import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;
import com.ibm.workplace.notes.ipc.xml.util.XMLTextBuilder;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The dispatcher service of the native client the example host stands in for.
 */
public class NativeDispatcherService implements IDispatcherService {

	/** the error of a request the client doesn't know, or of a location it doesn't have */
	public static final int ERROR_UNKNOWN = 1;

	private static final int LOCATION_SWITCH_EVENT = 74;

	private static final int AUTHENTICATION_EVENT = 61;

	/** the client's authentication codes: password asked for, password validated, logon ended without success */
	private static final int PASSWORD_REQUESTED = 2;

	private static final int PASSWORD_VALIDATED = 19;

	private static final int LOGON_FAILED = -2;

	/** the plug-in that registers listeners to run once the window is open, and its classes */
	private static final String LOCATIONS_BUNDLE = "com.ibm.notes.client.locations"; //$NON-NLS-1$

	private static final String POST_WINDOW_OPEN_UTILITY = "com.ibm.workplace.noteswc.locations.PostWindowOpenUtility"; //$NON-NLS-1$

	private static final String POST_WINDOW_OPEN_LISTENER = "com.ibm.workplace.noteswc.locations.IPostWindowOpenListner"; //$NON-NLS-1$

	/** the listeners by event type (Integer to List of IpcListener) */
	private final Map _listeners = new HashMap();

	private final BundleContext _context;

	/** the locations by name: String[] { type, time zone } */
	private final Map _locations = new LinkedHashMap();

	private String _currentLocation;

	/** the visibility the plug-ins asked for, by toolbar id */
	private final Map _toolbarVisibility = new HashMap();

	/** the messages sent or posted to the client, in order */
	private final List _messages = new ArrayList();

	private final PasswordPrompt _prompt = new PasswordPrompt(this);

	public NativeDispatcherService(BundleContext context) {
		_context = context;
		String locations = property("notes.locations", ""); //$NON-NLS-1$ //$NON-NLS-2$
		String[] entries = locations.split(";"); //$NON-NLS-1$
		for (int i = 0; i < entries.length; i++) {
			String[] fields = entries[i].split(":", 3); //$NON-NLS-1$
			if (fields[0].trim().length() > 0) {
				_locations.put(fields[0].trim(), new String[] { fields.length > 1 ? fields[1] : "0", fields.length > 2 ? fields[2] : "" }); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		_currentLocation = property("notes.location", null); //$NON-NLS-1$
	}

	private String property(String key, String defaultValue) {
		String value = _context.getProperty(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * Raises the events the client sends as it attaches, in the order notes.events names them.
	 */
	public void attach() {
		windowOpen();
		String[] types = property("notes.events", "").trim().split("\\s+"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (int i = 0; i < types.length; i++) {
			if (types[i].length() > 0) {
				String data = property("notes.event." + types[i], ""); //$NON-NLS-1$ //$NON-NLS-2$
				raiseEvent(Integer.parseInt(types[i]), data.length() == 0 ? null : data);
			}
		}
	}

	/**
	 * Sends an event to the listeners of its type, with the data as UTF-8 bytes (or none).
	 */
	public void raiseEvent(int type, String data) {
		System.out.println("native client: event " + type + (data == null ? "" : " " + data)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IpcEvent event = new IpcEvent();
		event.type = type;
		event.data = data == null ? null : data.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		event.time = System.currentTimeMillis();
		List listeners;
		synchronized (this) {
			List list = (List) _listeners.get(Integer.valueOf(type));
			listeners = list == null ? new ArrayList() : new ArrayList(list);
		}
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			IpcListener listener = (IpcListener) it.next();
			try {
				listener.handleEvent(event);
			} catch (RuntimeException e) {
				System.out.println("native client: listener " + listener.getClass().getName() + " failed on event " + type + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		windowOpen();
	}

	/**
	 * Calls the listeners registered to run once the platform's window is open, each once (a
	 * listener removes itself as it runs).
	 */
	private void windowOpen() {
		Bundle locations = Platform.getBundle(LOCATIONS_BUNDLE);
		if (locations == null) {
			return;
		}
		try {
			Class utility = locations.loadClass(POST_WINDOW_OPEN_UTILITY);
			Method postScratchPadRequest = locations.loadClass(POST_WINDOW_OPEN_LISTENER).getMethod("postScratchPadRequest"); //$NON-NLS-1$
			Object listeners = utility.getMethod("getPostWindowOpenListners").invoke(utility.getMethod("getInstance").invoke(null)); //$NON-NLS-1$ //$NON-NLS-2$
			for (Iterator it = new ArrayList((List) listeners).iterator(); it.hasNext();) {
				postScratchPadRequest.invoke(it.next());
			}
		} catch (Exception e) {
			System.out.println("native client: the listeners of the open window failed: " + e); //$NON-NLS-1$
		}
	}

	/**
	 * The client's logon: it asks for the ID's password (event 61, password requested) with its
	 * prompt, showing the problem of the last try, if any.
	 */
	private void logon(String problem) {
		raiseAuthentication(PASSWORD_REQUESTED);
		_prompt.show(property("notes.user", ""), problem); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The user's answer to the password prompt. The ID's password logs the user on (event 61,
	 * password validated); any other ends the try without success, and the prompt asks again.
	 * 
	 * @return whether it was the ID's password
	 */
	public boolean enterPassword(String password) {
		if (password.equals(property("notes.password", ""))) { //$NON-NLS-1$ //$NON-NLS-2$
			_prompt.close();
			raiseAuthentication(PASSWORD_VALIDATED);
			return true;
		}
		raiseAuthentication(LOGON_FAILED);
		logon("Wrong password"); //$NON-NLS-1$
		return false;
	}

	/**
	 * The user closed the password prompt: the logon ends without success.
	 */
	public void cancelLogon() {
		_prompt.close();
		raiseAuthentication(LOGON_FAILED);
	}

	private void raiseAuthentication(int code) {
		raiseEvent(AUTHENTICATION_EVENT, "<events><event event=\"" + code + "\"/></events>"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** the messages sent or posted to the client so far */
	public synchronized List getMessages() {
		return new ArrayList(_messages);
	}

	public synchronized void addListener(int eventType, IpcListener listener) {
		Integer key = Integer.valueOf(eventType);
		List list = (List) _listeners.get(key);
		if (list == null) {
			list = new ArrayList();
			_listeners.put(key, list);
		}
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	public synchronized void removeListener(int eventType, IpcListener listener) {
		List list = (List) _listeners.get(Integer.valueOf(eventType));
		if (list != null) {
			list.remove(listener);
		}
	}

	public int sendMessage(String message, byte[][] response) {
		System.out.println("native client: " + message); //$NON-NLS-1$
		synchronized (this) {
			_messages.add(message);
		}
		String reply;
		int error = 0;
		String switchedTo = null;
		try {
			XMLText request = new XMLTextBuilder(message.trim(), "request", true).getXMLText(); //$NON-NLS-1$
			XMLElement element = request.getChildren().isEmpty() ? null : (XMLElement) request.getChildren().get(0);
			String name = element == null ? "" : element.getName(); //$NON-NLS-1$
			synchronized (this) {
				if ("getnotescredentials".equals(name)) { //$NON-NLS-1$
					reply = "<response error=\"0\" username=\"" + XMLExporter.encodeXML(property("notes.user", "")) + "\"/>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				} else if ("getalllocs".equals(name)) { //$NON-NLS-1$
					StringBuffer all = new StringBuffer(currentLocation(0, false));
					for (Iterator it = _locations.entrySet().iterator(); it.hasNext();) {
						Map.Entry entry = (Map.Entry) it.next();
						all.append("<location name=\"").append(XMLExporter.encodeXML((String) entry.getKey())) //$NON-NLS-1$
								.append("\" type=\"").append(((String[]) entry.getValue())[0]).append("\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					reply = all.append("</response>").toString(); //$NON-NLS-1$
				} else if ("getcurrentloc".equals(name)) { //$NON-NLS-1$
					reply = currentLocation(0, true);
				} else if ("switchtoloc".equals(name)) { //$NON-NLS-1$
					String location = (String) element.getAttrMap().get("name"); //$NON-NLS-1$
					if (_locations.containsKey(location)) {
						_currentLocation = location;
						switchedTo = location;
					} else {
						error = ERROR_UNKNOWN;
					}
					reply = currentLocation(error, true);
				} else if ("getproxy".equals(name)) { //$NON-NLS-1$
					StringBuffer proxy = new StringBuffer("<response error=\"0\"><getproxy"); //$NON-NLS-1$
					String[] keys = { "http", "proxyuserid", "proxypassword", "proxyauth", "noproxy" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					for (int i = 0; i < keys.length; i++) {
						String value = property("notes.proxy." + keys[i], null); //$NON-NLS-1$
						if (value != null) {
							proxy.append(' ').append(keys[i]).append("=\"").append(XMLExporter.encodeXML(value)).append('"'); //$NON-NLS-1$
						}
					}
					reply = proxy.append("/></response>").toString(); //$NON-NLS-1$
				} else if ("gettoolbars".equals(name)) { //$NON-NLS-1$
					reply = new String(Files.readAllBytes(Paths.get(property("notes.toolbars.file", ""))), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				} else if ("setTbarVisibility".equals(name)) { //$NON-NLS-1$
					_toolbarVisibility.put(element.getAttrMap().get("id"), element.getAttrMap().get("visible")); //$NON-NLS-1$ //$NON-NLS-2$
					reply = "<response error=\"0\"/>"; //$NON-NLS-1$
				} else {
					error = ERROR_UNKNOWN;
					reply = "<response error=\"1\" statusmsg=\"Unknown request " + XMLExporter.encodeXML(name) + "\"/>"; //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} catch (IOException e) {
			error = ERROR_UNKNOWN;
			reply = "<response error=\"1\" statusmsg=\"" + XMLExporter.encodeXML(e.toString()) + "\"/>"; //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			error = ERROR_UNKNOWN;
			reply = "<response error=\"1\" statusmsg=\"Bad request\"/>"; //$NON-NLS-1$
		}
		response[0] = reply.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		if (switchedTo != null) {
			raiseEvent(LOCATION_SWITCH_EVENT, switchedTo);
		}
		return error;
	}

	/**
	 * The response element with the current location, closed unless more follows.
	 */
	private String currentLocation(int error, boolean close) {
		StringBuffer buf = new StringBuffer("<response error=\"").append(error).append('"'); //$NON-NLS-1$
		if (error != 0) {
			buf.append(" statusmsg=\"Location not found\""); //$NON-NLS-1$
		}
		String[] current = (String[]) _locations.get(_currentLocation);
		if (current != null) {
			buf.append(" currentlocation=\"").append(XMLExporter.encodeXML(_currentLocation)).append('"'); //$NON-NLS-1$
			buf.append(" currentlocationonline=\"").append("0".equals(current[0]) || "4".equals(current[0])).append('"'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			buf.append(" timezone=\"").append(XMLExporter.encodeXML(current[1])).append('"'); //$NON-NLS-1$
		}
		return buf.append(close ? "/>" : ">").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public int sendMessage(String message, boolean fromUIThread, byte[][] response) {
		return sendMessage(message, response);
	}

	public int sendMessageFromUIThread(String message, byte[][] response) {
		return sendMessage(message, response);
	}

	public int sendMessageToBackgroundThread(String message, byte[][] response) {
		return sendMessage(message, response);
	}

	public int sendExtendedMessageToBackgroundThread(String message, byte[] data, byte[][] response) {
		return sendMessage(message, response);
	}

	public void postMessage(String message) {
		System.out.println("native client, posted: " + message); //$NON-NLS-1$
		synchronized (this) {
			_messages.add(message);
		}
		try {
			XMLText request = new XMLTextBuilder(message.trim(), "request", true).getXMLText(); //$NON-NLS-1$
			if (!request.getChildren().isEmpty() && "initiallogon".equals(((XMLElement) request.getChildren().get(0)).getName())) { //$NON-NLS-1$
				logon(null);
			}
		} catch (Exception e) {
			// a message that is no request is only written out
		}
	}

	public void postMessage(String message, int flags) {
		postMessage(message);
	}

	public void postMessageToBackgroundThread(String message) {
		postMessage(message);
	}

	/**
	 * No request of the client waits on an answer of the plug-ins.
	 */
	public int postSynchMessage(byte[] refData, byte[] reply) {
		return ERROR_UNKNOWN;
	}

	/**
	 * The client is attached while this service is registered: nothing is deferred.
	 */
	public boolean deferJobIfServiceUnavailable(Job job) {
		return false;
	}
}
