package com.ibm.workplace.wcm.api;

/**
 * The authoring template of content items.
 */
public interface AuthoringTemplate extends AbstractAuthoringTemplate
{
    public ContentPrototype getPrototype();
}
