package com.selmevio.syndication.data;

import com.selmevio.syndication.SyndicationException;

/**
 * <p>
 * This exception indicates that a request has already been received
 * and is in the pipeline to be processed.
 */
public class SyndicationAlreadyQueuedException extends SyndicationException {

}
