package com.ibm.workplace.net.smtp.server;

/**
* This base class represents an exception returned from an SMTP client. 
 */

public class SmtpClientException extends SmtpException {

    /**
     * Package-private, so instances are created only from within this package or through the
     * public Noise subclass.
     */
    SmtpClientException() {
		super();
    }

	SmtpClientException(String s) {
		super(s);
	}

	/*============================================================= */

	/**
	 * This Class represents a non-fatal exception from the SMTP Client.
	 */
	public static class Noise extends SmtpClientException {
	}
}
