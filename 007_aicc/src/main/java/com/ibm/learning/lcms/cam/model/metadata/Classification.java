/*
 * Holds the purpose, taxon paths, description and keywords of one classification. Fields start
 * null, and setters keep the given objects without copying.
 */
package com.ibm.learning.lcms.cam.model.metadata;

import java.util.List;

/**
 * A LOM classification. TaxonPath holds TaxonPath, Keyword holds LangStringList.
 */
public class Classification
{
    private Vocabulary mPurpose = null;
    /**
     * Raw list; elements need a cast when read.
     */
    private List mTaxonPath = null;
    private LangStringList mDescription = null;
    /**
     * A list, so each keyword carries its own set of languages, whereas mDescription is a single
     * text.
     */
    private List mKeyword = null;

    public Vocabulary getPurpose()
    {
        return mPurpose;
    }

    public void setPurpose(Vocabulary purpose)
    {
        mPurpose = purpose;
    }

    public List getTaxonPath()
    {
        return mTaxonPath;
    }

    public void setTaxonPath(List taxonPath)
    {
        mTaxonPath = taxonPath;
    }

    public LangStringList getDescription()
    {
        return mDescription;
    }

    public void setDescription(LangStringList description)
    {
        mDescription = description;
    }

    public List getKeyword()
    {
        return mKeyword;
    }

    public void setKeyword(List keyword)
    {
        mKeyword = keyword;
    }
}
