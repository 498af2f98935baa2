package com.ibm.workplace.net.smtp.server;

import com.ibm.workplace.util.exception.ProductException;

/**
* This base class represents a system error.  Since it is used to
* indicate system errors and not SMTP errors, this class has
* extendibility.
 */

public class SmtpException extends ProductException {

    /**
     * All constructors are package-private, so any subclass must be declared in this package.
     */
    SmtpException() {
		super();
    }

	SmtpException(String s) {
		super(s);
	}

	SmtpException(Exception e) {
		super(e);
	}

    SmtpException(String s, Exception e) {
		super(s, e);
    }

}
