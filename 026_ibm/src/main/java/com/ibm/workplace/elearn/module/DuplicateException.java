package com.ibm.workplace.elearn.module;

/**
 * Application-level business exception for duplicates. Every constructor passes its arguments
 * unchanged to ApplicationBusinessException.
 */
public class DuplicateException extends ApplicationBusinessException {

    /**
     * Fixed serialization version. Keep it unless the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor for DuplicateException
     * @param messageKey key for error message
     * @param detailedMessage detailed message
     */
    public DuplicateException(String messageKey, String detailedMessage) {
        super(messageKey, detailedMessage);
    }

    /**
     * Constructor for DuplicateException
     * @param messageKey key for error message
     */
    public DuplicateException(String messageKey) {
        super(messageKey);
    }

    /**
     * Constructor for DuplicateException
     * @param messageKey key for error message
     * @param parameters substitutable object
     * @param detailedMessage detailed message
     */
    public DuplicateException(String messageKey, Object parameters[], String detailedMessage) {
        super(messageKey, parameters, detailedMessage);
    }

    /**
     * Constructor for DuplicateException
     * @param messageKey key for error message
     * @param parameters substitutable object
     */
    public DuplicateException(String messageKey, Object parameters[]) {
        super(messageKey, parameters);
    }
}
