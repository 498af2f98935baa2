/*
 * Holds one sequencing objective: its identifier, a satisfied-by-measure setting, a minimum
 * measure and a list of MapInfo entries. PrimaryObjective reuses these fields by extending this
 * class.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

import java.util.List;

/**
 * The <objective> element. MapInfo holds MapInfo.
 */
public class Objective
{
    private String mObjectiveID = null;
    private String mSatisfiedByMeasure = null;
    /**
     * Kept as text, so a value such as "0.8" must be parsed by the caller before it can be
     * compared with a measure.
     */
    private String mMinNormalizedMeasure = null;
    private List mMapInfo = null;

    public String getObjectiveID()
    {
        return mObjectiveID;
    }

    public void setObjectiveID(String objectiveID)
    {
        mObjectiveID = objectiveID;
    }

    public String getSatisfiedByMeasure()
    {
        return mSatisfiedByMeasure;
    }

    public void setSatisfiedByMeasure(String satisfiedByMeasure)
    {
        mSatisfiedByMeasure = satisfiedByMeasure;
    }

    public String getMinNormalizedMeasure()
    {
        return mMinNormalizedMeasure;
    }

    public void setMinNormalizedMeasure(String minNormalizedMeasure)
    {
        mMinNormalizedMeasure = minNormalizedMeasure;
    }

    public List getMapInfo()
    {
        return mMapInfo;
    }

    public void setMapInfo(List mapInfo)
    {
        mMapInfo = mapInfo;
    }
}
