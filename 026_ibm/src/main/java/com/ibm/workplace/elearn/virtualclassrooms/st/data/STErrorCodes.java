/*
 * Integer result codes: success, invalid parameters, not found and failed authorization.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.data;

public class STErrorCodes {

	public static final int OK = 200;

	public static final int INVALID_PARAMS = 409;

	public static final int NOT_FOUND = 404;
	
	public static final int AUTHORIZATION_FAILED = 403;
	
}
