package com.ibm.workplace.wcm.services.library;

/**
 * Exception indicates that a library contains an invalid library name.
 * 
 */
public class InvalidLibraryNameException extends Exception {

    /**
     * Serial version uid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructs an exception.
     * 
     * @param p_message
     *            exception detailed message.
     */
    public InvalidLibraryNameException(final String p_message) {
        // The message is the only detail this exception carries; no cause is chained.
        super(p_message);
    }

}
