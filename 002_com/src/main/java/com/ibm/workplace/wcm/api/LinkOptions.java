package com.ibm.workplace.wcm.api;

/**
 * The options a content link is created with.
 */
public interface LinkOptions
{
}
