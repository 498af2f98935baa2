package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * A change of a library that syndication made.
 */
public interface LibraryChange extends Change
{
    public String getId();

    public String getName();
}
