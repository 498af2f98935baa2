package com.ibm.workplace.wcm.api;

/**
 * Creates, finds and changes projects.
 */
public interface WcmProjectService
{
}
