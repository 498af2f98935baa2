package com.ibm.workplace.wcm.api;

/**
 * The profile of a user: categories and keywords.
 */
public interface UserProfile
{
    public String getDistinguishedName();
}
