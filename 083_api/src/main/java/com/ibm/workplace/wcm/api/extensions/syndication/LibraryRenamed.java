package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * A library that syndication renamed.
 */
public interface LibraryRenamed extends LibraryChange
{
    public String getPreviousName();
}
