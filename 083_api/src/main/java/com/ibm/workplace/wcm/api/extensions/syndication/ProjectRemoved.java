package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * A project that syndication removed.
 */
public interface ProjectRemoved extends ProjectChange
{
}
