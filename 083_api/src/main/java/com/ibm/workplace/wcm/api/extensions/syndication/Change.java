package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * A change that syndication made.
 */
public interface Change
{
    public <T> T map(ChangeMapper<T> mapper);
}
