package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * An extension that runs when a syndicator starts an update.
 */
public interface SyndicatorStarted
{
    public ResultDirective onSyndicatorStarted(SyndicatorEvent event);
}
