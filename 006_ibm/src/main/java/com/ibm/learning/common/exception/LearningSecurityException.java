package com.ibm.learning.common.exception;

/**
 * LearningSecurityException Service Layer API Exception class
 */
public class LearningSecurityException extends LearningServiceException {

    /**
    * Default constructor
    */
    public LearningSecurityException() {
        // Delegates with an empty message and no cause.
        this( "", null );
    }

    /**
    * Constructor with message and cause.
    */
    public LearningSecurityException( String msg, Throwable cause ) {
        // The parent two-argument constructor takes this msg as the message ID, so it serves as
        // both the bundle key and the Throwable message.
        super( msg, cause );
    }

    /**
    * Constructor with message only.
    */
    public LearningSecurityException( String msg ) {
        this( msg, null );
    }

    /**
    * Constructor with cause only.
    */
    public LearningSecurityException( Throwable cause ) {
        this( "", cause );
    }

}
