package com.ibm.workplace.wcm.api;

/**
 * A copy option that copies the children too.
 */
public interface RecursiveCopyOption extends CopyOption
{
}
