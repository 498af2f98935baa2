package com.ibm.workplace.wcm.services.repository;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * Adds no state of its own. Each constructor passes straight to RepositoryRetrievalException, so
 * handlers of that type catch it.
 */
public class FailedToRetrieveAllItemsException extends RepositoryRetrievalException
{
	
	/** Logging Handle */
    private static Logger s_log = WCMLogger.getLogger(FailedToRetrieveAllItemsException.class);

	/**
	 * Constructor with no parameters
	 */
	public FailedToRetrieveAllItemsException()
    {
        super();
    }
	
	/**
	 * Constructor for a given exception
	 * @param p_throwable
	 */
	public FailedToRetrieveAllItemsException(Throwable p_throwable)
    {
        super(p_throwable);
    }
	
	/**
	 * Constructor for a given message
	 * @param p_string
	 */
	public FailedToRetrieveAllItemsException(String p_string)
    {
        super(p_string);
    }
	 /**
     * Constructor for a given message and exception
     * @param p_string the message
     * @param p_throwable the cause
     */
    public FailedToRetrieveAllItemsException(String p_string, Throwable p_throwable)
    {
        super(p_string, p_throwable);
    }
}
