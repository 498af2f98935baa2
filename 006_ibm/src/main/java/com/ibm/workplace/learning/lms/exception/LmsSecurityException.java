package com.ibm.workplace.learning.lms.exception;

/**
 * LmsSecurityException Service Layer API Exception class
 */
public class LmsSecurityException extends LmsServiceException {

    /**
    * Default constructor
    */
    public LmsSecurityException() {
        // Delegates with an empty message and no cause.
        this( "", null );
    }

    /**
    * Constructor with message and cause.
    */
    public LmsSecurityException( String msg, Throwable cause ) {
        // The parent treats this msg as the message ID, so it is both the bundle key and the
        // Throwable message.
        super( msg, cause );
    }

    /**
    * Constructor with message only.
    */
    public LmsSecurityException( String msg ) {
        this( msg, null );
    }

    /**
    * Constructor with cause only.
    */
    public LmsSecurityException( Throwable cause ) {
        this( "", cause );
    }

}
