package com.ibm.workplace.net.smtp.server;

/**
 * This Class represents the full or partial response that is to be sent back to
 * the SMTP client.  
 */


public class SmtpResponse {


	/** the integer code */
	private int _code;			

	/** the reason including any prefix or suffix */
	private String _reason;				

	/**
	 * This is a shared instance. Because equals compares codes only, any 250 response equals OK
	 * whatever its reason.
	 */
	public static final SmtpResponse OK =
		new SmtpResponse(250, "OK");

	/** Constructor for no reason to display **/
	public SmtpResponse(int code) {
		_code = code;
		// With an empty reason, toString gives for example "354 " with a trailing space.
		_reason = "";
	}
	/** Constructor for explicit reason **/
	public SmtpResponse(int code, String reason) {
		_code = code;
		_reason = reason;
	}

	/**
	 * 
	 * @param other
	 * @return true if these are the same.
	 *		   They are the same only if
	 * 		   a) they are not null
     *         b) the other is an SmtpResponse
	 *		   c) they have the same code.
	 *         This method purely compares by code
	 */
	public boolean equals (Object other) {
		if (this == other) return true;
		if (other == null) return false;
		if (other instanceof SmtpResponse) 
			if (((SmtpResponse)other).getCode() == _code)
				return true;
		return false;
	}

	// -- access

	/**
	 * Access to the request code
	 * @return request code
	 */
	public int getCode() {
		return _code;
	}

	/**
	* Access the reason associated with the response
	* @return	the reason
	*/
	public String getReason() {
		return _reason;
	}

    public String toString() {
        StringBuffer ret = new StringBuffer(200);
        ret.append(_code);
        ret.append(' ');
        ret.append(_reason);
       
        return ret.toString();
    }
}
