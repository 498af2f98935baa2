package com.ibm.workplace.wcm.services.content;

import com.selmevio.syndication.business.SubscriptionUpdateInfo;

/**
 * Instances of this class represent the state of the process to syndicate
 * content.
 * 
 */
public class SyndicationProcess
{
    private boolean m_enabled;
    private SubscriptionUpdateInfo m_subscription;

    /**
     * Private constructor to force use of factory methods.
     */
    private SyndicationProcess(SubscriptionUpdateInfo updateInfo, boolean enabled)
    {
        this.m_subscription = updateInfo;
        this.m_enabled = enabled;
    }

    public static SyndicationProcess started(SubscriptionUpdateInfo updateInfo)
    {
        return new SyndicationProcess(updateInfo, true);
    }

    public SubscriptionUpdateInfo getSubscription()
    {
        return m_subscription;
    }

    public boolean isEnabled()
    {
        return m_enabled;
    }
}
