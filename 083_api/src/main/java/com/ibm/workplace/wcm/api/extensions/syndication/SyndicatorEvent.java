package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * The event of a syndicator that starts an update.
 */
public interface SyndicatorEvent
{
}
