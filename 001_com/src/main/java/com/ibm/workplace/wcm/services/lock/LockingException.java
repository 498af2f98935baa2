package com.ibm.workplace.wcm.services.lock;

import com.selmevio.util.SelmevioException;

/**
 * Common base for this package's locking exceptions, such as LockTimedOutException. It extends
 * SelmevioException.
 */
public class LockingException extends SelmevioException {

    public LockingException() {
        super();
    }

    public LockingException(Throwable throwable) {
        super(throwable);
    }

    public LockingException(String errorMessage) {
        super(errorMessage);
    }

    public LockingException(String errorMessage, Throwable rootCause) {
        super(errorMessage, rootCause);
    }

}
