package com.ibm.workplace.wcm.util.rule;

/**
 * A part of the product that configuration can switch on or off.
 */
public interface Feature
{
    /**
     * The configuration key that switches the feature.
     */
    public String getConfigKey();
}
