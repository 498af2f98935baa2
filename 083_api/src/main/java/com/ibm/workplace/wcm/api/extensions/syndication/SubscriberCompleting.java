package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.Subscriber;

/**
 * An extension that runs when a subscriber completes an update.
 */
public interface SubscriberCompleting
{
    public Result onSubscriberCompleting(Subscriber subscriber, SyndicationSummary summary);
}
