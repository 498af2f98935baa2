package com.ibm.workplace.wcm.api;

import java.util.List;

/**
 * A copy option that gives the copy other authors.
 */
public interface ReplaceAuthorsCopyOption extends CopyOption
{
    public List<String> getAuthors();
}
