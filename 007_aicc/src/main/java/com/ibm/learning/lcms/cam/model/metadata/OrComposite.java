/*
 * Describes one acceptable platform as a type and name pair with an optional version range; a
 * Requirement lists several of these.
 */
package com.ibm.learning.lcms.cam.model.metadata;

/**
 * One alternative of a LOM technical requirement.
 */
public class OrComposite
{
    private Vocabulary mType = null;
    private Vocabulary mName = null;
    /**
     * Both bounds are kept as text, so no ordering or comparison of versions happens here, and
     * either may stay null when that bound is absent.
     */
    private String mMinimumVersion = null;
    private String mMaximumVersion = null;

    public Vocabulary getType()
    {
        return mType;
    }

    public void setType(Vocabulary type)
    {
        mType = type;
    }

    public Vocabulary getName()
    {
        return mName;
    }

    public void setName(Vocabulary name)
    {
        mName = name;
    }

    public String getMinimumVersion()
    {
        return mMinimumVersion;
    }

    public void setMinimumVersion(String minimumVersion)
    {
        mMinimumVersion = minimumVersion;
    }

    public String getMaximumVersion()
    {
        return mMaximumVersion;
    }

    public void setMaximumVersion(String maximumVersion)
    {
        mMaximumVersion = maximumVersion;
    }
}
