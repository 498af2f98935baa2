package com.ibm.workplace.wcm.api;

/**
 * A copy option that removes the title text provider from the copy.
 */
public interface ClearTitleTextProviderCopyOption extends CopyOption
{
}
