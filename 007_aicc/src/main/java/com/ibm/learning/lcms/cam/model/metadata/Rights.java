/*
 * Holds the rights values of a LOM record: two vocabulary entries, a description in one or more
 * languages, and a Usage object with further preview and offline settings. Each field is
 * independent and null until its setter runs.
 */
package com.ibm.learning.lcms.cam.model.metadata;

import com.ibm.learning.lcms.cam.model.metadata.ibmext.Usage;

/**
 * The LOM rights category.
 */
public class Rights
{
    private Vocabulary mCost = null;
    private Vocabulary mCopyrightAndOtherRestrictions = null;
    private LangStringList mDescription = null;
    /**
     * Reached through getUsage, so callers must check for null before reading allowpreview or
     * allowoffline.
     */
    private Usage mUsage = null;

    public Vocabulary getCost()
    {
        return mCost;
    }

    public void setCost(Vocabulary cost)
    {
        mCost = cost;
    }

    public Vocabulary getCopyrightAndOtherRestrictions()
    {
        return mCopyrightAndOtherRestrictions;
    }

    public void setCopyrightAndOtherRestrictions(Vocabulary copyrightAndOtherRestrictions)
    {
        mCopyrightAndOtherRestrictions = copyrightAndOtherRestrictions;
    }

    public LangStringList getDescription()
    {
        return mDescription;
    }

    public void setDescription(LangStringList description)
    {
        mDescription = description;
    }

    public Usage getUsage()
    {
        return mUsage;
    }

    public void setUsage(Usage usage)
    {
        mUsage = usage;
    }
}
