/*
 * Holds one resource's attributes as text, with its metadata and two raw lists for files and
 * dependencies. Every field starts null. The setters store arguments as given, so any list passed
 * in stays shared with the caller.
 */
package com.ibm.learning.lcms.cam.model;

import com.ibm.learning.lcms.cam.model.metadata.Metadata;

import java.util.List;

/**
 * The <resource> element: a launchable or shared part of the package.
 */
public class Resource
{
    private String mIdentifier = null;
    private String mType = null;
    /**
     * Kept apart from mType; both stay text.
     */
    private String mScormType = null;
    private String mBase = null;
    private String mHref = null;
    private String mPersistState = null;
    private Metadata mMetadata = null;
    /**
     * The declaration fixes no element type, so readers must cast.
     */
    private List mFiles = null;
    private List mDependencies = null;

    public String getIdentifier()
    {
        return mIdentifier;
    }

    public void setIdentifier(String identifier)
    {
        mIdentifier = identifier;
    }

    public String getType()
    {
        return mType;
    }

    public void setType(String type)
    {
        mType = type;
    }

    public String getScormType()
    {
        return mScormType;
    }

    public void setScormType(String scormType)
    {
        mScormType = scormType;
    }

    public String getBase()
    {
        return mBase;
    }

    public void setBase(String base)
    {
        mBase = base;
    }

    public String getHref()
    {
        return mHref;
    }

    public void setHref(String href)
    {
        mHref = href;
    }

    /**
     * Text, not a boolean.
     */
    public String getPersistState()
    {
        return mPersistState;
    }

    public void setPersistState(String persistState)
    {
        mPersistState = persistState;
    }

    public Metadata getMetadata()
    {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata)
    {
        mMetadata = metadata;
    }

    public List getFiles()
    {
        return mFiles;
    }

    public void setFiles(List files)
    {
        mFiles = files;
    }

    public List getDependencies()
    {
        return mDependencies;
    }

    /**
     * Null and an empty list stay distinct; this class turns neither into the other.
     */
    public void setDependencies(List dependencies)
    {
        mDependencies = dependencies;
    }
}
