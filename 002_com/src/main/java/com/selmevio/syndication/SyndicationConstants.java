package com.selmevio.syndication;

/**
 * SyndicationConstants
 * 
 * Constants related to the Syndication Detection code.
 */
public interface SyndicationConstants
{

    /**
     * Setting Key: Syndication configuration.
     */
    public static final String CONFIG_SYNDICATION_KEY = "Syndication";
    
    /**
     * Configuration Prefix: Syndication settings.
     */
    public static final String CONFIG_SYNDICATION_PREFIX = "connect.moduleconfig.syndication.";

    
    /**
     * The interval by which the Syndication update logic should run a sanity check to
     * ensure it is still running.
     */
    public static final int ACTIVE_UPDATE_CHECK_INTERVAL = 2;
    
}
