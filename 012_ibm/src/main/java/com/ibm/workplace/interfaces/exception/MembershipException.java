/*
 * Exception thrown by addMembers, removeMembers and getRoles; each constructor passes its message
 * and cause unchanged to ProductException.
 */
package com.ibm.workplace.interfaces.exception;

import com.ibm.workplace.util.exception.ProductException;

public class MembershipException extends ProductException {

	static final long serialVersionUID = 1025627888338924687L;

	
	public MembershipException() {
		super();
	}

	public MembershipException(String message) {
		super(message);
	}

	public MembershipException(Throwable cause) {
		super(cause);
	}

	public MembershipException(String message, Throwable cause) {
		super(message, cause);
	}

}
