package com.selmevio.syndication.data;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;

/**
 * <p>
 * This exception is raised when syndication is not enabled.
 */
public class SyndicationNotEnabledException extends IceException {
    /**
     * Only a message constructor exists, so the code is always 440.
     */
    public SyndicationNotEnabledException(String msg) {
        super(new IceCodeInfo(440, msg));
    }
}
