package com.ibm.wkplc.presence.util.logging;

/**
 * Keeps the transaction id (usually a SIP session id) of the request the current thread works
 * on, so PresenceLogging can tag every log record of that request with it.
 */
public class LogTrxHelper {

	private static final ThreadLocal _trxId = new ThreadLocal();

	private LogTrxHelper() {
	}

	/**
	 * @param trxId the id to tag this thread's records with; null clears it
	 */
	public static void setTrxId(String trxId) {
		_trxId.set(trxId);
	}

	/**
	 * @return the transaction id of this thread, or null when none is set
	 */
	public static String getTrxId() {
		return (String) _trxId.get();
	}
}
