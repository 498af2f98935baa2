package com.selmevio.syndication.data;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;

/**
 * This exception is thrown if the subscription does not belong to the syndicator,subscriber.
 * 
 */
public class InvalidSubscriptionException extends IceException{
    
    /**
     * Both constructors use code 406 and pass the message through unchanged.
     */
    public InvalidSubscriptionException(String msg) {
        super (  new IceCodeInfo (406 , msg) );
    }
    
    public InvalidSubscriptionException(String msg, Exception ex) {
        super (  new IceCodeInfo (406 , msg), ex );
    }
}
