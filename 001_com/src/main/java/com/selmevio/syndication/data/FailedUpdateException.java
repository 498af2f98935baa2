package com.selmevio.syndication.data;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;

/**
 * This exception is thrown if the at package has been marked CURRENT by the syndicator
 * but cannot be successfully persisted to the syndication database.
 * 
 */
public class FailedUpdateException  extends IceException {
    
    /**
     * Both constructors use code 500 with the caller's message as given; the second also carries
     * the nested cause.
     */
    public FailedUpdateException(String msg) {
        super (  new IceCodeInfo (500, msg));
    }

    public FailedUpdateException(String msg, Exception ex) {
        super (  new IceCodeInfo (500, msg), ex);
    }
}
