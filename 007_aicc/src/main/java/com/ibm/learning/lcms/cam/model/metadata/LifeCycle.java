/*
 * Carries the life cycle values of a LOM record. A reader stores them through the setters and
 * later code reads them back, with every field null until it is set.
 */
package com.ibm.learning.lcms.cam.model.metadata;

import java.util.List;

/**
 * The LOM life cycle category. Contribute holds Contribute.
 */
public class LifeCycle
{
    private LangStringList mVersion = null;
    private Vocabulary mStatus = null;
    /**
     * Raw List, so element types are not checked here and any cast on read relies on whoever
     * filled the list.
     */
    private List mContribute = null;
    private String mPackageversion = null;

    public LangStringList getVersion()
    {
        return mVersion;
    }

    public void setVersion(LangStringList version)
    {
        mVersion = version;
    }

    public Vocabulary getStatus()
    {
        return mStatus;
    }

    public void setStatus(Vocabulary status)
    {
        mStatus = status;
    }

    public List getContribute()
    {
        return mContribute;
    }

    public void setContribute(List contribute)
    {
        mContribute = contribute;
    }

    public String getPackageversion()
    {
        return mPackageversion;
    }

    public void setPackageversion(String packageversion)
    {
        mPackageversion = packageversion;
    }
}
