package com.ibm.workplace.wcm.api;

/**
 * A copy option that gives the copy another title.
 */
public interface ReplaceTitleCopyOption extends CopyOption
{
    public String getNewTitle();

    public String getTextProviderKey();

    public String getTextProviderName();
}
