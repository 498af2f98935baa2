/*
 * Data loader error that carries only a message, passed unchanged to LmsServiceException.
 */
package com.ibm.workplace.learning.lms.exception.dataloader;

import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public class IncompleteParametersException extends LmsServiceException {
	private static final long serialVersionUID = 1L;

	public IncompleteParametersException(String message) {
		super(message);
	}
}
