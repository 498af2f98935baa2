/*
 * Error type for the pluto package. The two constructors pass a message, and optionally a cause,
 * up to SelmevioError. The two static factories read a localized message from the
 * com.selmevio.pluto.serverbundle resource bundle and attach the given PlutoException as the root
 * cause.
 */
package com.selmevio.pluto;

import com.selmevio.util.SelmevioError;
import com.selmevio.util.ResourceBundleUtils;

/**
 *
 * <p><code>PlutoError</code> wraps up any runtime exception that may be
 * thrown.
 */

public final class PlutoError extends SelmevioError {


	public PlutoError(String a_message) {
		super(a_message);
	}


	public PlutoError(String a_message, Throwable a_rootCause) {
		super(a_message, a_rootCause);
	}


	/**
	 * This factory and the one below differ only in the message key they look up, one for the
	 * system user and one for the administrator user.
	 */
	public static PlutoError getSystemUserFail(PlutoException a_rootCause) {
		final String kMSG = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_UNEXPECTED_SYSTEM_USER_EXCEPTION");
		return new PlutoError(kMSG, a_rootCause);
	}


	public static PlutoError getAdministratorUserFail(PlutoException a_rootCause) {
		final String kMSG = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_UNEXPECTED_ADMINISTRATOR_EXCEPTION");
		return new PlutoError(kMSG, a_rootCause);
	}
}
