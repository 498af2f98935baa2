package com.obvelix.connect.connector.jcr;

import com.obvelix.connect.connector.ConnectionException;

/**
 * JCRException is a custom exception that is part of Connect's exception
 * framework. As such, the class extends the <code>ConnectionException</code> class.
 */
public class JCRException extends ConnectionException {

    public JCRException() {
        super();
    }

    public JCRException(String msg) {
        super(msg);
    }

    public JCRException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * This reuses the cause's message as its own. A null cause throws a NullPointerException
     * before the superclass runs.
     */
    public JCRException(Throwable cause){
        super(cause.getMessage(),cause);
    }


} // end class JCRException
