package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.exception.ProductException;

/**
 * This exception is thrown (usually from the Peer tier) when a datastore related
 * exception is encountered.
 *
 */
public class DataBackendException extends ProductException {

    /**
     * The following constructor should be used
     * when there is no nesting exception.
     *
     * @param msg  Exception message
     */
    public DataBackendException(String msg) {
        super(msg);
    }

    /**
     * The following constructor should be used
     * when there is a nesting of exceptions.
     *
     * @param msg           Exception message
     * @param translatedObj Not used
     * @param nestExc       Nesting Exception
     */
    public DataBackendException(String msg, Object translatedObj, Throwable nestExc) {
        // translatedObj is dropped; only the message and the cause reach ProductException.
        super(msg, nestExc);
    }
}
