package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * An extension that runs when a subscriber is ready for an update.
 */
public interface SubscriberReady
{
    public ResultDirective onSubscriberReady(SubscriberEvent event);
}
