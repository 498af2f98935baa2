/*
 * Holds one mapping entry of an objective: the target identifier and two read settings, all kept
 * as strings. An Objective keeps a list of these, so one local objective may map to several
 * targets.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <mapInfo> element: how a local objective maps to a global one.
 */
public class MapInfo
{
    /**
     * Stored as given; nothing here checks that a matching target exists.
     */
    private String mTargetObjectiveID = null;
    private String mReadSatisfiedStatus = null;
    private String mReadNormalizedMeasure = null;

    public String getTargetObjectiveID()
    {
        return mTargetObjectiveID;
    }

    public void setTargetObjectiveID(String targetObjectiveID)
    {
        mTargetObjectiveID = targetObjectiveID;
    }

    public String getReadSatisfiedStatus()
    {
        return mReadSatisfiedStatus;
    }

    public void setReadSatisfiedStatus(String readSatisfiedStatus)
    {
        mReadSatisfiedStatus = readSatisfiedStatus;
    }

    public String getReadNormalizedMeasure()
    {
        return mReadNormalizedMeasure;
    }

    public void setReadNormalizedMeasure(String readNormalizedMeasure)
    {
        mReadNormalizedMeasure = readNormalizedMeasure;
    }
}
