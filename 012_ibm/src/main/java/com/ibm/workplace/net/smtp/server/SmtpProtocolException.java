package com.ibm.workplace.net.smtp.server;

/**
* This exception carries an SMTP error code and reason.
*/


class SmtpProtocolException extends SmtpException {

	int _code;			// the code for this exception.
	String _reason;		// the reason for this exception

	/**
	* Constructor.
	* @param code		the SMTP error code associated with this exception.
	* @param reason		the reason for the exception
	*/
	SmtpProtocolException(int code, String reason) {
		// The message reads, for example, "SMTP Exception:550 no such user". A null reason appears
		// as "null".
		super("SMTP Exception:" + code + " " + reason);
		_code = code;
		_reason = reason;
	}

	/**
	* Constructor.
	* @param code		the SMTP error code associated with this exception.
	*/
	SmtpProtocolException(int code) {	
		// The reason "unspecified" is the text a 550, 551 or 553 reply built from this exception
		// will carry.
		this(code, "unspecified");
	}
	/**
	* This method returns the SMTP code for this exception
	* @return	the SMTP code for this exception
	*/
	int getCode() {	
		return _code;
	}

	/**
	* This method returns the reason for this exception
	* @return	reason
	*/
	String getReason() {
		return _reason;
	}
}
