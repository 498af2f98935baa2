package com.ibm.workplace.wcm.api.syndication;

/**
 * The status of a syndication update.
 */
public enum Status
{
    
}
