package com.ibm.workplace.wcm.api;

/**
 * The session through which a user works with web content.
 */
public interface Workspace
{
}
