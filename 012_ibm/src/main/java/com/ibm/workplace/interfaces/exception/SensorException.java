/*
 * Exception thrown by getSensorValue in the sensor interfaces; each constructor hands its message
 * and cause unchanged to ProductException.
 */
package com.ibm.workplace.interfaces.exception;

import com.ibm.workplace.util.exception.ProductException;

public class SensorException extends ProductException {

	static final long serialVersionUID = 3051094288692697390L;

	public SensorException() {
		super();
	}

	public SensorException(String message) {
		super(message);
	}

	public SensorException(Throwable cause) {
		super(cause);
	}

	public SensorException(String message, Throwable cause) {
		super(message, cause);
	}

}
