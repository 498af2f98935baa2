package com.ibm.workplace.wcm.api.versioning;

/**
 * An option that a version is restored with.
 */
public interface RestoreOption
{
}
