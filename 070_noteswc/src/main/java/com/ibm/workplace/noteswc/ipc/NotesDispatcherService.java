/*
 * Forwards each dispatcher call to whatever service the plug-in's tracker holds at that moment,
 * found afresh through the plug-in activator on every call. Callers can therefore keep the one
 * instance while the client's service comes and goes. A listener added while no service is there
 * is not stored, so it is not added when a service appears later.
 */
package com.ibm.workplace.noteswc.ipc;

import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.listener.IpcListener;
import com.ibm.workplace.noteswc.NoteswcPlugin;

import org.eclipse.core.runtime.jobs.Job;

/**
 * The plug-in's way to the native client's dispatcher service: every call goes to the service the
 * client registered; while there is none, a send answers SERVICE_UNAVAILABLE and a post is
 * dropped.
 */
public class NotesDispatcherService implements IDispatcherService {

	/**
	 * The only instance; the private constructor keeps any other from being made.
	 */
	private static final NotesDispatcherService s_instance = new NotesDispatcherService();

	private NotesDispatcherService() {
	}

	public static NotesDispatcherService getInstance() {
		return s_instance;
	}

	/**
	 * Null before the plug-in starts, after it stops, and while the tracker holds no service.
	 * Nothing is cached, so a service registered again is picked up by the next call.
	 */
	private IDispatcherService getService() {
		NoteswcPlugin plugin = NoteswcPlugin.getDefault();
		return plugin == null ? null : plugin.getDispatcherService();
	}

	public void addListener(int eventType, IpcListener listener) {
		IDispatcherService service = getService();
		if (service != null) {
			service.addListener(eventType, listener);
		}
	}

	public void removeListener(int eventType, IpcListener listener) {
		IDispatcherService service = getService();
		if (service != null) {
			service.removeListener(eventType, listener);
		}
	}

	/**
	 * The response array goes to the service as given; with no service it is left untouched and
	 * only the status code tells the caller nothing was sent.
	 */
	public int sendMessage(String message, byte[][] response) {
		IDispatcherService service = getService();
		return service == null ? SERVICE_UNAVAILABLE : service.sendMessage(message, response);
	}

	public int sendMessage(String message, boolean fromUIThread, byte[][] response) {
		IDispatcherService service = getService();
		return service == null ? SERVICE_UNAVAILABLE : service.sendMessage(message, fromUIThread, response);
	}

	public int sendMessageFromUIThread(String message, byte[][] response) {
		IDispatcherService service = getService();
		return service == null ? SERVICE_UNAVAILABLE : service.sendMessageFromUIThread(message, response);
	}

	public int sendMessageToBackgroundThread(String message, byte[][] response) {
		IDispatcherService service = getService();
		return service == null ? SERVICE_UNAVAILABLE : service.sendMessageToBackgroundThread(message, response);
	}

	public int sendExtendedMessageToBackgroundThread(String message, byte[] data, byte[][] response) {
		IDispatcherService service = getService();
		return service == null ? SERVICE_UNAVAILABLE : service.sendExtendedMessageToBackgroundThread(message, data, response);
	}

	public void postMessage(String message) {
		IDispatcherService service = getService();
		if (service != null) {
			service.postMessage(message);
		}
	}

	public void postMessage(String message, int flags) {
		IDispatcherService service = getService();
		if (service != null) {
			service.postMessage(message, flags);
		}
	}

	public void postMessageToBackgroundThread(String message) {
		IDispatcherService service = getService();
		if (service != null) {
			service.postMessageToBackgroundThread(message);
		}
	}

	public int postSynchMessage(byte[] refData, byte[] reply) {
		IDispatcherService service = getService();
		return service == null ? SERVICE_UNAVAILABLE : service.postSynchMessage(refData, reply);
	}

	/**
	 * With no service the answer is true, as if the job were deferred, yet the job is neither run
	 * nor kept here; otherwise the service decides.
	 */
	public boolean deferJobIfServiceUnavailable(Job job) {
		IDispatcherService service = getService();
		if (service == null) {
			return true;
		}
		return service.deferJobIfServiceUnavailable(job);
	}
}
