package com.ibm.workplace.wcm.services.syndication;

import com.ibm.workplace.wcm.util.rule.Feature;

/**
 * Groups of syndication features that configuration can switch off together.
 */
public enum SyndicationFeatureSet implements Feature
{
    /** The syndication extensions, SyndicatorCompleting and SubscriberCompleting. */
    EXTENSIONS("syndication.extensions.enabled");

    private final String m_configKey;

    private SyndicationFeatureSet(String configKey)
    {
        m_configKey = configKey;
    }

    public String getConfigKey()
    {
        return m_configKey;
    }
}
