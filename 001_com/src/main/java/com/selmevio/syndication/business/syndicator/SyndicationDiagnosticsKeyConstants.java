package com.selmevio.syndication.business.syndicator;

/**
 * Resource bundle name and keys for the syndication diagnostics messages.
 */
public interface SyndicationDiagnosticsKeyConstants
{
    // bundle name.
    public static final String BUNDLE_NAME = "com.selmevio.syndication.business.syndicator.syndicationdiagnostics";
    
    // Keys.
    public static final String PAYLOAD_SENDING = "PAYLOAD_SENDING";
    /**
     * Each key's text is logged with the subscriber URL or response code appended, except
     * PHASE_1_COMPLETE.
     */
    public static final String PAYLOAD_RESPONSE = "PAYLOAD_RESPONSE";
    public static final String PHASE_1_COMPLETE = "PHASE_1_COMPLETE";

}
