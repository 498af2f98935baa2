package com.selmevio.deployment.wizard;

import com.selmevio.pluto.PlutoException;

/** 
 * This class defines the kinds of exceptions that can occur with syndication communication management: errors performing
 * GET/POST or determining related information.
 */
public class SyndicatorCommunicationException extends PlutoException {

    /**
     * Fixed so serialized instances stay compatible across recompiles, as long as the fields stay
     * the same.
     */
    private static final long serialVersionUID = 1L;

	/**
     * Creates a new SyndicatorCommunicationException using a message and instigating throwable.
     * 
     * @param p_message The message
     * @param p_instigatingThrowable The instigating exception (original exception that caused the problem)
     */
    public SyndicatorCommunicationException(String p_message, Throwable p_instigatingThrowable) {
    
        // Use this when wrapping a failed GET or POST, so both the context message and the
        // original stack trace are kept.
        super(p_message, p_instigatingThrowable);
    }

    /**
     * Creates a new SyndicatorCommunicationException using only a message.
     * @param p_message The message
     */
    public SyndicatorCommunicationException(String p_message) {
    
        super(p_message);
    }

    /**
     * Creates a new SyndicatorCommunicationException with the given instigating throwable.
     * 
     * @param p_instigatingThrowable The instigating exception (original exception that caused the problem)
     */
    public SyndicatorCommunicationException(Throwable p_instigatingThrowable) {
    
        super(p_instigatingThrowable);
    }
}
