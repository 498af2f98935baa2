package com.ibm.workplace.wcm.domain.syndication;

import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.services.WCMService;

/**
 * Runs the extensions that are called when a syndicator or a subscriber completes a syndication.
 */
public interface SyndicationExtensionsService extends WCMService
{
    /**
     * Hands the summary of a completed syndication to the SyndicatorCompleting extensions.
     */
    public void processSyndicatorCompleting(Identity<?> syndicatorId, SyndicationSummaryBean summary);

    /**
     * Hands the summary of a completed syndication to the SubscriberCompleting extensions, and
     * sends it to the syndicator.
     */
    public void processSubscriberCompleting(Identity<?> subscriberId, SyndicationSummaryBean summary);
}
