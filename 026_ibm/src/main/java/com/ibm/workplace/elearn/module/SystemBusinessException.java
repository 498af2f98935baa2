package com.ibm.workplace.elearn.module;

/**
 * A SystemBusinessException signifies that the method call has not succeeded due to a system error
 *
 */
public class SystemBusinessException extends BusinessException
{
	/**
	 * Fixed so serialized instances stay compatible across recompiles that leave the fields
	 * unchanged.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
     * Constructs a SystemBusinessException
     * @param  messageKey  a messageKey for retrieving a local message text
     */
    public SystemBusinessException(String messageKey)
    {
        // Every constructor passes its arguments straight to the matching BusinessException
        // constructor. This class adds no state, so it differs from its parent only by type, and
        // callers such as commitSettings can catch it apart from other exceptions.
        super(messageKey);
    }

    /**
     * Constructs a SystemBusinessException
     * @param  messageKey  a message key for retrieving a local message text
     * @param  messageFileName  the file containing the message keys
     */
    public SystemBusinessException(String messageKey, String messageFileName)
    {
        // A literal null second argument does not compile here. It fits the String, Exception and
        // Object[] overloads alike, so the caller must cast it to pick one.
        super(messageKey, messageFileName);
    }

    /**
     * Constructs a SystemBusinessException
     * @param  messageKey  a message key for retrieving a local message text
     * @param  messageFileName  the file containing the message keys
     * @param  nestedException   a nested exception
     */
    public SystemBusinessException(String messageKey,
                                   String messageFileName,
                                   Exception nestedException)
    {
        super(messageKey, messageFileName, nestedException);
    }

    /**
     * Constructs a SystemBusinessException
     * @param  messageKey  a message key for retrieving a local message text
     * @param  nestedException   a nested exception
     */
    public SystemBusinessException(String messageKey, Exception nestedException)
    {
        super(messageKey, nestedException);
    }

    /**
     * Constructs a SystemBusinessException
     * @param  messageKey  a message key for retrieving a local message text
     * @param  paramValues  an array of values to inserted into the text string
     * @param  messageFileName  the file containing the message keys
     * @param  nestedException   a nested exception
     */
    public SystemBusinessException(String messageKey,
                                   Object[] paramValues,
                                   String messageFileName,
                                   Exception nestedException)
    {
        // The argument order is key, params, file, nested. Both the file and the nested exception
        // may be left out.
        super(messageKey, paramValues, messageFileName, nestedException);
    }

    /**
     * Constructs a SystemBusinessException
     * @param  messageKey  a message key for retrieving a local message text
     * @param  paramValues  an array of values to inserted into the text string
     * @param  nestedException   a nested exception
     */
    public SystemBusinessException( String messageKey,
                                    Object[] paramValues,
                                    Exception nestedException )
    {
        super( messageKey, paramValues, nestedException );
    }

    /**
     * Constructs a SystemBusinessException
     * @param  messageKey  a message key for retrieving a local message text
     * @param  paramValues  an array of values to inserted into the text string
     */
    public SystemBusinessException( String messageKey, Object[] paramValues )
    {
        super( messageKey, paramValues );
    }
}
