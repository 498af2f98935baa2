/*
 * Exception type for content-manager failures; each of its seven constructors passes its arguments
 * unchanged to the matching SystemBusinessException constructor, adding no state or behaviour of
 * its own.
 */
package com.ibm.workplace.elearn.lcms.filemanager;

import com.ibm.workplace.elearn.module.SystemBusinessException;

/**
 * @see com.ibm.workplace.elearn.module.SystemBusinessException
 *
 */
public class ContentManagerException extends SystemBusinessException {

	public ContentManagerException(String message, String messageBody, Exception ex) {
		super(message, messageBody, ex);
	}
	public ContentManagerException(String message, Exception ex) {
		super(message, ex);
	}

	public ContentManagerException(String message, String messageBody) {
		super(message, messageBody);
	}

	public ContentManagerException(String message) {
		super(message);
	}

	/**
	 * The messageParams variants hand the parameter array straight to the superclass alongside the
	 * message, so callers can use either form.
	 */
	public ContentManagerException(String message, Object[] messageParams, String messageBody, Exception cause) {
		super(message, messageParams, messageBody, cause);
	}

	public ContentManagerException(String message, Object[] messageParams, Exception cause) {
		super(message, messageParams, cause);
	}

	public ContentManagerException(String message, Object[] messageParams) {
		super(message, messageParams);
	}

	/**
     * Generated Serial Version unique identifier
     */
    private static final long serialVersionUID = 1L;
}
