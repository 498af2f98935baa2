package com.ibm.workplace.wcm.services.lock;

/**
 * Subtype of LockingException, so handlers that catch LockingException also receive this timeout
 * case.
 */
public class LockTimedOutException extends LockingException {

    public LockTimedOutException() {
        super();
    }

    /**
     * @param t Throwable
     */
    public LockTimedOutException(Throwable t) {
        super(t);
    }

    /**
     * @param s String
     */
    public LockTimedOutException(String s) {
        super(s);
    }

    /**
     * @param s String
     * @param t Throwable
     */
    public LockTimedOutException(String s, Throwable t) {
        super(s, t);
    }
}
