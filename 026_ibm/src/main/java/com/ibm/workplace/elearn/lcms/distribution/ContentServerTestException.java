/*
 * A content-server-test exception type that adds no behaviour to ContentManagerException. Each
 * constructor passes its message code, plus optional message arguments, security data and cause,
 * straight to the matching superclass constructor.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.elearn.lcms.filemanager.ContentManagerException;

public class ContentServerTestException extends ContentManagerException {

	public ContentServerTestException(String messageCode) {
		super(messageCode);

	}

	public ContentServerTestException(String messageCode, Exception embeddedException) {
		super(messageCode, embeddedException);
	}

	public ContentServerTestException(String messageCode, Object[] messageArguments) {
		super(messageCode, messageArguments);
		
	}

	public ContentServerTestException(String messageCode, 
									  Object[] messageArguments,
									  Exception embeddedException) {
		super(messageCode, messageArguments, embeddedException);
	}

	/**
	 * The String second argument is passed on as security data, not as a message argument.
	 */
	public ContentServerTestException(String messageCode, String securityData) {
		super(messageCode, securityData);
	}

	public ContentServerTestException(String messageCode, 
									  String securityData, Exception embeddedException) {
		super(messageCode, securityData, embeddedException);
	}

	public ContentServerTestException(String messageCode, Object[] messageArguments,
									  String securityData, Exception embeddedException) {
		super(messageCode, messageArguments, securityData, embeddedException);
	}
	
	private static final long serialVersionUID = 1L;
}
