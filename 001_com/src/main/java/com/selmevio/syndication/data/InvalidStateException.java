package com.selmevio.syndication.data;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;

/**
 * This exception is thrown by the SyndicatorInterface if the subscription
 * cannot be retrieved as the syndicator is in an invalid operating state or does not support this operation.
 * 
 */
public class InvalidStateException extends IceException {
    
    
    /**
     * Both constructors use code 411, whether the state is invalid or the operation is
     * unsupported.
     */
    public InvalidStateException(String msg) {
        super (  new IceCodeInfo (411, msg));
    }
    
    public InvalidStateException(String msg, Exception ex) {
        super (  new IceCodeInfo (411, msg), ex);
    }
}
