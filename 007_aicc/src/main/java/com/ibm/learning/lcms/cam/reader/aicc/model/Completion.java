/*
 * Holds one completion requirement as plain strings with getters and setters; every field starts
 * null and nothing is checked or converted. A value is exactly what the reader set, for example a
 * requirement of A1&A2, a status of passed and a next unit of A1 in the reader test.
 */
package com.ibm.learning.lcms.cam.reader.aicc.model;

/**
 * A row of the .CMP file: the completion requirement of one element.
 */
public class Completion
{
    private String mStructureElement = null;
    /**
     * The expression as written, such as A1&A2; it is kept as text and never evaluated here.
     */
    private String mRequirement = null;
    private String mStatusIfTrue = null;
    private String mNextAuIfTrue = null;
    private String mGotoAfterNext = null;

    public String getStructureElement()
    {
        return mStructureElement;
    }

    public void setStructureElement(String structureElement)
    {
        mStructureElement = structureElement;
    }

    public String getRequirement()
    {
        return mRequirement;
    }

    public void setRequirement(String requirement)
    {
        mRequirement = requirement;
    }

    public String getStatusIfTrue()
    {
        return mStatusIfTrue;
    }

    public void setStatusIfTrue(String statusIfTrue)
    {
        mStatusIfTrue = statusIfTrue;
    }

    public String getNextAuIfTrue()
    {
        return mNextAuIfTrue;
    }

    public void setNextAuIfTrue(String nextAuIfTrue)
    {
        mNextAuIfTrue = nextAuIfTrue;
    }

    public String getGotoAfterNext()
    {
        return mGotoAfterNext;
    }

    public void setGotoAfterNext(String gotoAfterNext)
    {
        mGotoAfterNext = gotoAfterNext;
    }
}
