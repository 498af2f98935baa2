package com.selmevio.deployment.wizard;

import com.selmevio.pluto.PlutoException;

/** 
 * This class defines the kinds of exceptions that can occur when we attempt
 * to create a new syndicator/subscriber configuration.
 */
public class SyndicatorCreationException extends PlutoException {

    /**
     * Fixed so serialized instances stay compatible across recompiles while the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Keeps both a message and the cause, so the root failure is still reported after wrapping.
	 */
	public SyndicatorCreationException(String p_message, Throwable p_instigatingThrowable) {

        super(p_message, p_instigatingThrowable);
    }

    /**
      * Creates a SyndicatorCreationException instance against the instigating message parameter.
      * 
      * @param p_message The instigating message
      */
     public SyndicatorCreationException(String p_message) {

         super(p_message);
     }

    /**
     * Creates a SyndicatorCreationException instance against an instigating throwable.
     * 
     * @param p_instigatingThrowable The instigating throwable
     */
    public SyndicatorCreationException(Throwable p_instigatingThrowable) {

        super(p_instigatingThrowable);
    }

}
