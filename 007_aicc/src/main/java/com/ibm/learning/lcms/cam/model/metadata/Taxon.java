/*
 * One step of a taxon path: an identifier plus its entry text in one or more languages, both null
 * until set.
 */
package com.ibm.learning.lcms.cam.model.metadata;

/**
 * A LOM taxon.
 */
public class Taxon
{
    private String mId = null;
    private LangStringList mEntry = null;

    public String getId()
    {
        return mId;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public LangStringList getEntry()
    {
        return mEntry;
    }

    public void setEntry(LangStringList entry)
    {
        mEntry = entry;
    }
}
