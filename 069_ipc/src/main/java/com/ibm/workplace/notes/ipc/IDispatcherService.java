package com.ibm.workplace.notes.ipc;

import com.ibm.workplace.notes.ipc.listener.IpcListener;

import org.eclipse.core.runtime.jobs.Job;

/**
 * The XML messaging service between the plug-ins and the native mail client. The native client
 * registers it as an OSGi service under this interface's name.
 * <p>
 * A message is an XML request such as <code>&lt;request&gt;&lt;getalllocs/&gt;&lt;/request&gt;</code>.
 * The send methods wait for the reply and return 0 on success, or the client's error code. The
 * reply comes back in the slots of <code>response</code>: slot 0 holds the reply XML (UTF-8),
 * the slots after it hold any binary data of the reply. A slot left null means no reply came.
 * The post methods hand the message over and return at once.
 */
public interface IDispatcherService {

	/** returned when the native client is not (yet) there to take a message */
	public static final int SERVICE_UNAVAILABLE = 101;

	/**
	 * Adds a listener for the events of one type that the native client sends (25 build
	 * information, 31 toolbars, 61 authentication, 62 accounts, 66 federated login, 74
	 * location switch...).
	 */
	public void addListener(int eventType, IpcListener listener);

	public void removeListener(int eventType, IpcListener listener);

	/**
	 * Sends the message from a thread that is not the UI thread and waits for the reply.
	 */
	public int sendMessage(String message, byte[][] response);

	/**
	 * Sends the message and waits for the reply; with <code>fromUIThread</code> the UI thread
	 * keeps dispatching its events while it waits.
	 */
	public int sendMessage(String message, boolean fromUIThread, byte[][] response);

	/**
	 * Sends the message from the UI thread, which keeps dispatching its events while it waits.
	 */
	public int sendMessageFromUIThread(String message, byte[][] response);

	/**
	 * Sends the message to the native client's background thread and waits for the reply.
	 */
	public int sendMessageToBackgroundThread(String message, byte[][] response);

	/**
	 * Like sendMessageToBackgroundThread, with a block of binary data sent after the message.
	 */
	public int sendExtendedMessageToBackgroundThread(String message, byte[] data, byte[][] response);

	/**
	 * Hands the message over to the native client's UI thread without waiting.
	 */
	public void postMessage(String message);

	/**
	 * Hands the message over without waiting, with the client's posting flags.
	 */
	public void postMessage(String message, int flags);

	/**
	 * Hands the message over to the native client's background thread without waiting.
	 */
	public void postMessageToBackgroundThread(String message);

	/**
	 * Answers a request the native client is waiting on, known by its reference data (the
	 * event's refData), with the reply bytes.
	 */
	public int postSynchMessage(byte[] refData, byte[] reply);

	/**
	 * Returns true when the native client cannot take messages yet; the job (if any) is then
	 * scheduled once it can.
	 */
	public boolean deferJobIfServiceUnavailable(Job job);
}
