package com.selmevio.syndication.data;

/**
 * This exception is thrown when a syndicator cannot be found.
 *
 */
public class SyndicatorNotFoundException extends InvalidSyndicatorException {

    private static final long serialVersionUID = 1L;

    String message;

    public SyndicatorNotFoundException(String message) {
        super(message);
        this.message = message;
    }

    /**
     * Returns the message exactly as passed to the constructor.
     */
    public String getMessage(){
        return this.message;
    }
}
