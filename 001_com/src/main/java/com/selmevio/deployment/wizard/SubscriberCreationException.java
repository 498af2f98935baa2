package com.selmevio.deployment.wizard;

import com.selmevio.pluto.PlutoException;

/** 
 * This class defines the kinds of exceptions that can occur when we attempt
 * to create a new syndicator/subscriber configuration.
 */
public class SubscriberCreationException extends PlutoException {

    /**
     * Fixed so serialized instances stay compatible when the class is recompiled without changes
     * to its fields.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Keeps both a message and the cause, so the root failure is not lost when this is rethrown.
	 */
	public SubscriberCreationException(String p_message, Throwable p_instigatingThrowable) {

        super(p_message, p_instigatingThrowable);
    }

    /**
      * Creates a SubscriberCreationException instance against the instigating message parameter.
      * 
      * @param p_message The instigating message
      */
     public SubscriberCreationException(String p_message) {

         super(p_message);
     }

    /**
     * Creates a SubscriberCreationException for pulling up the root cause of any problems that
     * were encountered with the new configuration.
     * 
     * @param p_instigatingThrowable The instigating throwable
     */
    public SubscriberCreationException(Throwable p_instigatingThrowable) {

        super(p_instigatingThrowable);
    }

}
