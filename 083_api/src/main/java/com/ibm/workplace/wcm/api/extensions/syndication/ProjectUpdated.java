package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * A project that syndication updated.
 */
public interface ProjectUpdated extends ProjectChange
{
}
