package com.ibm.workplace.noteswc;

import java.security.cert.X509Certificate;

/**
 * The calls into the native mail client (the noteswc library in the client's install folder). The
 * library is the client's, in its process from the start, and binds these methods; the plug-in
 * does not load it (the security plug-in's BSAFE does, and a JVM loads a library file in one class
 * loader only). Without the client a call throws UnsatisfiedLinkError. The caller's class is passed
 * so the native side can log which plug-in asked.
 */
public class NotesNativeCalls {

	private NotesNativeCalls() {
	}

	/** starts the client's own logon (the ID file password prompt) */
	public static void doInitialLogon(Class caller) {
		nDoInitialLogon(caller.getName());
	}

	/** whether the installed client is a version this plug-in works with */
	public static boolean isCorrectNotesVersion() {
		return nIsCorrectNotesVersion();
	}

	/** the client's text of one of its error codes */
	public static String getNotesResourceString(int error, Class caller) {
		return nGetNotesResourceString(error, caller.getName());
	}

	/**
	 * Checks a server's certificate chain against the certificates of the user's address book.
	 * 
	 * @return 0 when trusted, else the client's error code
	 */
	public static int checkServerTrusted(X509Certificate[] chain, String authType, int flags, int waitTime, int connectionTimeout) {
		byte[][] encoded = new byte[chain.length][];
		for (int i = 0; i < chain.length; i++) {
			try {
				encoded[i] = chain[i].getEncoded();
			} catch (java.security.cert.CertificateEncodingException e) {
				return -1;
			}
		}
		return nCheckServerTrusted(encoded, authType, flags, waitTime, connectionTimeout);
	}

	/** the password the client keeps for an account document (char[]), or null */
	public static Object getPassword(String unid, Class caller) {
		return nGetPassword(unid, caller.getName());
	}

	private static native void nDoInitialLogon(String caller);

	private static native boolean nIsCorrectNotesVersion();

	private static native String nGetNotesResourceString(int error, String caller);

	private static native int nCheckServerTrusted(byte[][] chain, String authType, int flags, int waitTime, int connectionTimeout);

	private static native char[] nGetPassword(String unid, String caller);
}
