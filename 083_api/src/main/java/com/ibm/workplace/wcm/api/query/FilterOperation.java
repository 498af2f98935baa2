package com.ibm.workplace.wcm.api.query;

/**
 * How an access filter combines its members.
 */
public enum FilterOperation
{
    
}
