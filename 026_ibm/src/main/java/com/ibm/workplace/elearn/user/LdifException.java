package com.ibm.workplace.elearn.user;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to handle all of the exceptions relating to the LDIF handler, which was 
 * being used to process the LDIF files. 
 * 
 * 
 */
public class LdifException extends Exception {
	private static final Logger LOGGER = Logger.getLogger(LdifException.class.getName()); 
	private static final long serialVersionUID = 1L;

	/**
	 * Default Constructor Method
	 */
	public LdifException() {
		super();
	}

	/**
	 * Used to just simply pass through a simple exception string 
	 * @param e a simple string to handle as an exception 
	 */
	public LdifException(String e) {
		super(e);
	}
	
	/**
	 * Used to pass through a derived exception 
	 * @param e derived from .util.exception.  
	 */
	public LdifException(Throwable e) {
		// Only the cause's message is kept, not the cause itself, and that message may be null.
		// Each construction logs at SEVERE.
		super(e.getMessage());
		String msg = new StringBuffer().append("new LdifException:").append(e.getMessage()).toString();
		LOGGER.log(Level.SEVERE, msg);
	}
	
}
