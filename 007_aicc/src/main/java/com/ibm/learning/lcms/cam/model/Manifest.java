/*
 * Root of the parsed package model, holding its base, metadata, organizations and resources. Each
 * starts null, and the setters store references without copying, so the parts can be filled in any
 * order.
 */
package com.ibm.learning.lcms.cam.model;

import com.ibm.learning.lcms.cam.model.metadata.Metadata;

/**
 * The <manifest> element: the root of a parsed content package.
 */
public class Manifest
{
    private String mBase = null;
    private Metadata mMetadata = null;
    private Organizations mOrganizations = null;
    private Resources mResources = null;

    public String getBase()
    {
        return mBase;
    }

    /**
     * Kept as the given text; nothing here combines it with the resources' own base values.
     */
    public void setBase(String base)
    {
        mBase = base;
    }

    public Metadata getMetadata()
    {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata)
    {
        mMetadata = metadata;
    }

    public Organizations getOrganizations()
    {
        return mOrganizations;
    }

    public void setOrganizations(Organizations organizations)
    {
        mOrganizations = organizations;
    }

    public Resources getResources()
    {
        return mResources;
    }

    public void setResources(Resources resources)
    {
        mResources = resources;
    }
}
