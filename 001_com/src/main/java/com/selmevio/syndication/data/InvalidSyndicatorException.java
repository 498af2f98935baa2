package com.selmevio.syndication.data;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;

/**
 * This exception is thrown if the syndicator does not belong to the subscriber.
 *
 */
public class InvalidSyndicatorException extends IceException {
    
    /**
     * Shares code 405 with InvalidSubscriberException; SyndicatorNotFoundException extends this
     * class and carries the same code.
     */
    public InvalidSyndicatorException(String msg) {
        super (  new IceCodeInfo (405, msg) );
    }
    
    public InvalidSyndicatorException(String msg, Exception ex) {
        super (  new IceCodeInfo (405, msg), ex );
    }

}
