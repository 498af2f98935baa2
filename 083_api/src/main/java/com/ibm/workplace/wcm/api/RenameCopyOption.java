package com.ibm.workplace.wcm.api;

/**
 * A copy option that gives the copy another name.
 */
public interface RenameCopyOption extends CopyOption
{
    public String getNewName();
}
