package com.ibm.workplace.elearn.collaborationspaces.data;

import java.net.URL;

/**
 * A collaboration space (an application) on a collaboration space server. Each property records
 * whether it was set, so that a caller updates only what the server reported or what it was given.
 */
public class Application
{
    private String mId;
    private String mName;
    private String mDescription;
    private URL mUrl;

    private boolean mIdSet = false;
    private boolean mNameSet = false;
    private boolean mDescriptionSet = false;
    private boolean mUrlSet = false;

    public String getId()
    {
        return mId;
    }

    public void setId(String id)
    {
        mId = id;
        mIdSet = true;
    }

    public boolean isIdSet()
    {
        return mIdSet;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
        mNameSet = true;
    }

    public boolean isNameSet()
    {
        return mNameSet;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
        mDescriptionSet = true;
    }

    public boolean isDescriptionSet()
    {
        return mDescriptionSet;
    }

    public URL getUrl()
    {
        return mUrl;
    }

    public void setUrl(URL url)
    {
        mUrl = url;
        mUrlSet = true;
    }

    public boolean isUrlSet()
    {
        return mUrlSet;
    }
}
