package com.ibm.workplace.wcm.api;

/**
 * The authoring template of site areas.
 */
public interface SiteAreaTemplate extends AbstractAuthoringTemplate
{
    public SiteAreaPrototype getGenericPrototype();

    public ContentPrototype getPrototype();
}
