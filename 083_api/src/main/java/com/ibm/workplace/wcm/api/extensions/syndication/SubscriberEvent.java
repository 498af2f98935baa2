package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * The event of a subscriber that is ready for an update.
 */
public interface SubscriberEvent
{
}
