/*
 * Stand-in for the desktop mail client host: the native client's side of the XML messaging
 * service (IDispatcherService). The host answers here as it does while no native client is
 * attached: it keeps the listeners, a send comes back SERVICE_UNAVAILABLE with no reply in its
 * slots, a post is dropped, and no event is ever sent.
 */
package com.ibm.notes.ipc;

import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.listener.IpcListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.jobs.Job;

/**
 * The dispatcher service with no native client attached.
 */
public class NativeDispatcherService implements IDispatcherService {

	/** the listeners by event type (Integer to List of IpcListener) */
	private final Map _listeners = new HashMap();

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
		return SERVICE_UNAVAILABLE;
	}

	public int sendMessage(String message, boolean fromUIThread, byte[][] response) {
		return SERVICE_UNAVAILABLE;
	}

	public int sendMessageFromUIThread(String message, byte[][] response) {
		return SERVICE_UNAVAILABLE;
	}

	public int sendMessageToBackgroundThread(String message, byte[][] response) {
		return SERVICE_UNAVAILABLE;
	}

	public int sendExtendedMessageToBackgroundThread(String message, byte[] data, byte[][] response) {
		return SERVICE_UNAVAILABLE;
	}

	public void postMessage(String message) {
	}

	public void postMessage(String message, int flags) {
	}

	public void postMessageToBackgroundThread(String message) {
	}

	public int postSynchMessage(byte[] refData, byte[] reply) {
		return SERVICE_UNAVAILABLE;
	}

	/**
	 * The native client never comes, so the service stays unavailable and a job handed in is
	 * never scheduled.
	 */
	public boolean deferJobIfServiceUnavailable(Job job) {
		return true;
	}
}
