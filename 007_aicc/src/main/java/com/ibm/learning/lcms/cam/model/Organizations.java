/*
 * Holds the default organization's identifier, a version text and a raw list of organizations, all
 * null until set.
 */
package com.ibm.learning.lcms.cam.model;

import java.util.List;

/**
 * The <organizations> element. Default_v is the identifier of the default organization.
 */
public class Organizations
{
    private String mDefault_v = null;
    private String mVersion = null;
    /**
     * Raw List: elements come back as Object and need a cast, and the setter keeps the caller's
     * list itself, so changes to that list show here.
     */
    private List mOrganizations = null;

    public String getDefault_v()
    {
        return mDefault_v;
    }

    public void setDefault_v(String default_v)
    {
        mDefault_v = default_v;
    }

    public String getVersion()
    {
        return mVersion;
    }

    public void setVersion(String version)
    {
        mVersion = version;
    }

    public List getOrganizations()
    {
        return mOrganizations;
    }

    public void setOrganizations(List organizations)
    {
        mOrganizations = organizations;
    }
}
