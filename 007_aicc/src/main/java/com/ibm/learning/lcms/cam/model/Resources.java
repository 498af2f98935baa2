/*
 * Holds base and version texts with a raw list of resources; all fields start null, and the setter
 * keeps the given list itself.
 */
package com.ibm.learning.lcms.cam.model;

import java.util.List;

/**
 * The <resources> element with its list of Resource.
 */
public class Resources
{
    private String mBase = null;
    private String mVersion = null;
    private List mResources = null;

    public String getBase()
    {
        return mBase;
    }

    public void setBase(String base)
    {
        mBase = base;
    }

    public String getVersion()
    {
        return mVersion;
    }

    public void setVersion(String version)
    {
        mVersion = version;
    }

    public List getResources()
    {
        return mResources;
    }

    /**
     * Stored by reference, so later edits to the list show through getResources.
     */
    public void setResources(List resources)
    {
        mResources = resources;
    }
}
