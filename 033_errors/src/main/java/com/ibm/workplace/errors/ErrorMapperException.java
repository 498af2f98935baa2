package com.ibm.workplace.errors;

/**
 * This is specific to Error Mapper class. it will be thrown if there any error that is important to its exception
 * handling process.
 */
public class ErrorMapperException extends Exception {

	/**
	 * Fixed so that serialized instances stay compatible when the class changes.
	 */
	private static final long serialVersionUID = -8740094405250540996L;

	/**
	 * This constructor will take a string and passes it up to the constructor of the parent class.
	 * @param msg is the pertinent message of the exception.
	 */
	public ErrorMapperException(String msg) {
		// Carries a message only; no cause is attached.
		super(msg);
		
	}

}
