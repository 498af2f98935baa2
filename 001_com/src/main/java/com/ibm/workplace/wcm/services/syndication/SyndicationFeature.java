package com.ibm.workplace.wcm.services.syndication;

import com.ibm.workplace.wcm.util.rule.Feature;

/**
 * The syndication extension points that configuration can switch off one by one.
 */
public enum SyndicationFeature implements Feature
{
    SYNDICATOR_COMPLETING("syndication.extensions.syndicatorCompleting.enabled"),
    SUBSCRIBER_COMPLETING("syndication.extensions.subscriberCompleting.enabled");

    private final String m_configKey;

    private SyndicationFeature(String configKey)
    {
        m_configKey = configKey;
    }

    public String getConfigKey()
    {
        return m_configKey;
    }
}
