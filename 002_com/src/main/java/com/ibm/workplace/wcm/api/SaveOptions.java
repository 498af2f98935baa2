package com.ibm.workplace.wcm.api;

/**
 * The options a save is made with.
 */
public interface SaveOptions
{
}
