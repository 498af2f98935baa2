package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.Syndicator;

/**
 * An extension that runs when a syndicator completes an update.
 */
public interface SyndicatorCompleting
{
    public Result onSyndicatorCompleting(Syndicator syndicator, SyndicationSummary summary);
}
