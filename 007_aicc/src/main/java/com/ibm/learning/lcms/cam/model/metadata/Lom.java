/*
 * Groups the categories of one LOM record, each held as its own object or list, so a consumer
 * walks from here into General, LifeCycle, Technical and the rest. Nothing is created on demand:
 * each getter returns null until its setter has run. Each list comes back as the very object that
 * was passed in, so changes to it show through this record.
 */
package com.ibm.learning.lcms.cam.model.metadata;

import java.util.List;

/**
 * The LOM record. Educational, Annotation and Classification are lists, as the element may repeat.
 */
public class Lom
{
    private General mGeneral = null;
    private LifeCycle mLifeCycle = null;
    private MetaMetadata mMetaMetadata = null;
    private Technical mTechnical = null;
    /**
     * This list and the two others are raw, so readers must cast their entries. A null field and
     * an empty list must both be handled, as nothing here swaps one for the other.
     */
    private List mEducational = null;
    private Rights mRights = null;
    private List mAnnotation = null;
    private List mClassification = null;

    public General getGeneral()
    {
        return mGeneral;
    }

    public void setGeneral(General general)
    {
        mGeneral = general;
    }

    public LifeCycle getLifeCycle()
    {
        return mLifeCycle;
    }

    public void setLifeCycle(LifeCycle lifeCycle)
    {
        mLifeCycle = lifeCycle;
    }

    public MetaMetadata getMetaMetadata()
    {
        return mMetaMetadata;
    }

    public void setMetaMetadata(MetaMetadata metaMetadata)
    {
        mMetaMetadata = metaMetadata;
    }

    public Technical getTechnical()
    {
        return mTechnical;
    }

    public void setTechnical(Technical technical)
    {
        mTechnical = technical;
    }

    public List getEducational()
    {
        return mEducational;
    }

    public void setEducational(List educational)
    {
        mEducational = educational;
    }

    public Rights getRights()
    {
        return mRights;
    }

    public void setRights(Rights rights)
    {
        mRights = rights;
    }

    public List getAnnotation()
    {
        return mAnnotation;
    }

    public void setAnnotation(List annotation)
    {
        mAnnotation = annotation;
    }

    public List getClassification()
    {
        return mClassification;
    }

    public void setClassification(List classification)
    {
        mClassification = classification;
    }
}
