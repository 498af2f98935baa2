/*
 * Checks server certificate chains for trust. The authType argument doubles as a selector. The NFL
 * marker hands the chain to the superclass. Any other value goes to the native Notes check: the
 * service marker sets flag 4, and everything else uses flag 6. A non-zero native result becomes a
 * CertificateException carrying the localized Notes message. getErrorMessage localizes three known
 * error keys for the non-NFL paths.
 */
package com.ibm.workplace.internal.notes.security.ssl;

import com.ibm.notes.internal.federated.manager.X509TrustManageForNFLService;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;
import com.ibm.workplace.noteswc.NotesNativeCalls;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NotesX509TrustManager extends X509TrustManageForNFLService {

	private static final String CLASSNAME = NotesX509TrustManager.class.getName();
	private static final Logger _logger = SecurityPlugin.getLogger();

	private static final int DEFAULT_WAITTIME = 0;
	private static final int DEFAULT_CONNECTIONTIMEOUT = 50000; 
	private static final int DEFAULT_FLAG = 6;
	/**
	 * Both markers are compared case-insensitively with authType, so a value such as
	 * "ssl_certificates_check_for_nfl" also selects its path.
	 */
	private final String NFL_SSL_CHECK="SSL_CERTIFICATES_CHECK_FOR_NFL";
	private final String SERVICE_SSL_CHECK="SSL_CERTIFICATES_CHECK_FOR_SERVICE";
	/**
	 * Replaces DEFAULT_FLAG for the service path, so the native call gets 4 instead of 6.
	 */
	private static final int SERVICE_SAML_SSO_FLAG = 0x0004;
	
	@Override
	protected void CheckCertificateTrustInNotesAddressBook(
			X509Certificate[] chain, String authType) throws CertificateException {
		_logger.entering(CLASSNAME, "CheckCertificateTrustInNotesAddressBook", authType);
		// The NFL path skips the native call entirely and relies on the superclass check.
		if (this.NFL_SSL_CHECK.equalsIgnoreCase(authType)){
			super.CheckCertificateTrustInNotesAddressBook(chain, authType);
		}
		else {
			int verifyFlag = DEFAULT_FLAG;
			if (this.SERVICE_SSL_CHECK.equalsIgnoreCase(authType)){
				verifyFlag = SERVICE_SAML_SSO_FLAG;
				_logger.logp(Level.FINEST, CLASSNAME, "CheckCertificateTrustInNotesAddressBook", "ssl certificate check for service:flag="+verifyFlag);
			}
			try {
				// authType is passed through unchanged, markers included; only a result of 0
				// counts as trusted.
				int result = NotesNativeCalls.checkServerTrusted(chain, authType, verifyFlag, DEFAULT_WAITTIME, DEFAULT_CONNECTIONTIMEOUT);
				if (result != 0) {
					String errMsg = NotesNativeCalls.getNotesResourceString(result, SecurityPlugin.class);
					throw new CertificateException(errMsg);
				} 
			} catch (UnsatisfiedLinkError ex) {
				// An UnsatisfiedLinkError means the native method could not be bound. It is logged
				// and rethrown as a CertificateException, so callers see only the declared
				// exception type.
				_logger.logp(Level.SEVERE, CLASSNAME, "CheckCertificateTrustInNotesAddressBook", SecurityPlugin.getResourceString("NotesX509TrustManager.checkServerTrustedError") +ex.getMessage(),ex);
				throw new CertificateException(ex.getMessage());
			}
		}
		// Reached only when no exception was thrown, so failed checks log no exit record.
		_logger.exiting(CLASSNAME, "CheckCertificateTrustInNotesAddressBook");
	}

	/**
	 * For the NFL marker, errString is returned as is. Otherwise the three known keys map to
	 * localized strings, and null or unknown keys pass through unchanged.
	 */
	protected String getErrorMessage(String authType, String errString) {
		if(this.NFL_SSL_CHECK.equalsIgnoreCase(authType)){
			return errString;
		}
		else {
			if (errString!=null){
				if (errString.equalsIgnoreCase("MethodNotSupported")){
					return SecurityPlugin.getResourceString("NotesX509TrustManager.MethodNotSupported");
				}
				else if (errString.equalsIgnoreCase("checkServerTrustedError")){
					return SecurityPlugin.getResourceString("NotesX509TrustManager.checkServerTrustedError");
				}
				else if (errString.equalsIgnoreCase("CertCannotBeNull")){
					return SecurityPlugin.getResourceString("NotesX509TrustManager.CertCannotBeNull");
				}
			}
		}
		return errString;
	}

	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	@Override
	public String toString() {
		return "NotesX509TrustManager";
	}
}
