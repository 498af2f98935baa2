package com.ibm.workplace.elearn.user;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * LdifMemberNotFoundException exceptions.
 *
 */
public class LdifMemberNotFoundException extends Exception
{
 private static final Logger LOGGER = Logger.getLogger(LdifMemberNotFoundException.class.getName());
    private static final long serialVersionUID = 1L;
   
    
    /**
     * Creates an exception of this type.
     */
    public LdifMemberNotFoundException()
    {
        super();
    }

    /**
     * Creates an exception of this type using the supplied message.
     * @param message the message
     */
    public LdifMemberNotFoundException(String message)
    {
        super(message);
    }
   
	/**
	 * Creates an exception of this type from the message of the supplied cause and logs it.
	 * @param cause the cause
	 */
	public LdifMemberNotFoundException(Throwable cause) {
		// Only the cause's message is kept, not the cause itself, so its stack trace is lost
		// unless it was logged here. A null cause throws NullPointerException.
		super(cause.getMessage());
        String fineMessage = "new LdifMemberNotFoundException:" + cause.getMessage();
        // The message is logged at SEVERE on every construction through this path.
        LOGGER.log(Level.SEVERE, fineMessage);
	}

   
}
