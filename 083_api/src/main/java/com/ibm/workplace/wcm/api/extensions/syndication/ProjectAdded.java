package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * A project that syndication added.
 */
public interface ProjectAdded extends ProjectChange
{
}
