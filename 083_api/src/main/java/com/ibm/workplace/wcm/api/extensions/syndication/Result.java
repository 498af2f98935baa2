package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * The outcome of a syndication extension.
 */
public interface Result
{
    public String getMessage();
}
