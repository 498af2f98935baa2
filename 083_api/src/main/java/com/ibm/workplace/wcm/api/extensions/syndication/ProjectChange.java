package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.DocumentId;

/**
 * A change of a project that syndication made.
 */
public interface ProjectChange extends Change
{
    public DocumentId<?> getId();

    public String getName();
}
