package com.ibm.workplace.wcm.util.rule;

import com.ibm.workplace.wcm.services.config.WCMConfig;

/**
 * Tells whether features are enabled: a feature is, unless its configuration key is set to false.
 */
public class Features
{
    private Features()
    {
    }

    public static boolean enabled(Feature feature)
    {
        return WCMConfig.getBoolean(feature.getConfigKey(), true);
    }

    /**
     * Whether at least one of the features is enabled.
     */
    public static boolean anyEnabled(Feature... features)
    {
        for (Feature feature : features)
        {
            if (enabled(feature))
            {
                return true;
            }
        }
        return false;
    }
}
