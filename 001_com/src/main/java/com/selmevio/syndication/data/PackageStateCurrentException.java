package com.selmevio.syndication.data;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;

/**
 * This exception is thrown by the SyndicatorInterface if the package is at its most current state.
 * 
 */
public class PackageStateCurrentException extends IceException {
    
    
    /**
     * Code 202 with no message; use the other constructor when a message is needed.
     */
    public PackageStateCurrentException() {
        super (  new IceCodeInfo (202));
    }

    public PackageStateCurrentException(String msg) {
        super (  new IceCodeInfo (202, msg));
    }
}
