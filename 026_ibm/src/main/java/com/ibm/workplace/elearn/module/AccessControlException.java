package com.ibm.workplace.elearn.module;

/**
 * This is subclass of BusinessException and is used when theuser don't have
 * authority to run some functions.
 */
public class AccessControlException extends SystemBusinessException {

    private static final long serialVersionUID = 1L;

    public AccessControlException(String message) {
        super(message);
    }

    /**
     * The arguments array goes to SystemBusinessException unchanged, together with the message.
     */
    public AccessControlException(String message,
                                             Object[] arguments) {
        super(message, arguments);
    }
    
    public AccessControlException(String message, Exception e) {
        super(message, e);
    }
}
