package com.ibm.workplace.net.smtp.server;

import java.io.IOException;

/**
 * This Class represents an exception returned with an IO error.
 */
public class SmtpIOException extends SmtpException {
	
	/**
	 * This calls the no-argument super constructor implicitly, so no message or cause is passed
	 * up. The IOException is kept only through addAnnotation.
	 */
	SmtpIOException(IOException e) {
		addAnnotation(e);
	}
}
