package com.ibm.workplace.wcm.api;

/**
 * A copy option that adds the copy to a project.
 */
public interface CopyIntoProjectOption extends CopyOption
{
    public String getProjectUuid();
}
