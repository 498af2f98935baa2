package com.selmevio.syndication.data;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;

/**
 * This exception is thrown by the SyndicatorInterface if the offering passed as an argument
 * cannot be subscribed to.
 * 
 */
public class InvalidOfferingException extends IceException {
    
    
    /**
     * Both constructors use code 409 and pass the message through without formatting.
     */
    public InvalidOfferingException(String msg) {
        super (  new IceCodeInfo (409, msg));
    }
    
    public InvalidOfferingException(String msg, Exception ex) {
        super (  new IceCodeInfo (409, msg), ex);
    }
}
