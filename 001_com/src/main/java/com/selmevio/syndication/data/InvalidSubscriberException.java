package com.selmevio.syndication.data;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;

/**
 * This exception is thrown if the subscriber does not belong to the syndicator.
 *
 */
public class InvalidSubscriberException extends IceException {
    
    /**
     * Code 405 is also used by InvalidSyndicatorException, so the code alone does not tell them
     * apart.
     */
    public InvalidSubscriberException(String msg) {
        super (  new IceCodeInfo (405, msg) );
    }
    
    public InvalidSubscriberException(String msg, Exception ex) {
        super (  new IceCodeInfo (405, msg), ex );
    }
}
