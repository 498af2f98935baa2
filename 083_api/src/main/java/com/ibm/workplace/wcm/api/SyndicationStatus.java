package com.ibm.workplace.wcm.api;

import java.util.Date;

/**
 * The status of a syndicator or subscriber.
 */
public interface SyndicationStatus
{
    public Date getLastRunDate();

    public boolean isRunning();

    public SyndicationResult getSyndicationResult();
}
