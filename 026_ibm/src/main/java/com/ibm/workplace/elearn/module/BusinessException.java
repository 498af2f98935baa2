package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.util.LMSException;

/**
 * <code>BusinessException</code> is the base class of any exceptions in the business modules.
 * 
 */
public class BusinessException extends LMSException
{
    /**
         * Required by serializable interface.
         */
    private static final long serialVersionUID = 1L;


    /**
         * 
         * @param msgKey
         * @param displayMessage
         * @param cause
         */
    protected BusinessException(String msgKey, String displayMessage, Exception cause)
    {
        // Hands displayMessage to the superclass before msgKey, the reverse of the (msgKey,
        // displayMessage) constructor below. Every constructor is protected, so only subclasses
        // are instantiated.
        super(displayMessage, msgKey, cause);
    }

    /**
         * 
         * @param msgKey
         * @param cause
         */
    protected BusinessException(String msgKey, Exception cause)
    {
        super(msgKey, cause);
    }

    /**
         * 
         * @param msgKey
         * @param displayMessage
         */
    protected BusinessException(String msgKey, String displayMessage)
    {
        // Passes msgKey first, in the same order it was received.
        super(msgKey, displayMessage);
    }

    /**
     * 
     * @param msgKey
     */
    protected BusinessException(String msgKey)
    {
        super(msgKey);
    }

    /**
	 * 
	 * @param msgKey
	 * @param args
	 * @param supplementalData
	 * @param cause
	 */
    protected BusinessException(String msgKey, Object[] args, String supplementalData, Exception cause)
    {
        super(msgKey, args, supplementalData, cause);
    }

    /**
         * 
         * @param msgKey
         * @param args
         * @param cause
         */
    protected BusinessException(String msgKey, Object[] args, Exception cause)
    {
        super(msgKey, args, cause);
    }

    /**
         * 
         * @param msgKey
         * @param args
         * @param supplementalData
         */
    protected BusinessException(String msgKey, Object[] args, String supplementalData)
    {
        super(msgKey, args, supplementalData);
    }

    /**
         * 
         * @param msgKey
         * @param args
         */
    protected BusinessException(String msgKey, Object[] args)
    {
        super(msgKey, args);
    }
    
    /**
     * Names the resource bundle for this exception family's message keys. Subclasses inherit it
     * unless they override.
     */
    public String getBundleName(){
    	return "com.ibm.workplace.elearn.module.BusinessExceptionMsgs";
    }
    

}
