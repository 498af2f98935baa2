/*
 * Holds one annotation: entity text, a DateTime and a LangStringList description, all null until
 * set and stored by reference.
 */
package com.ibm.learning.lcms.cam.model.metadata;

/**
 * A LOM annotation.
 */
public class Annotation
{
    private String mEntity = null;
    /**
     * Wraps date text that is not parsed here.
     */
    private DateTime mDate = null;
    private LangStringList mDescription = null;

    public String getEntity()
    {
        return mEntity;
    }

    public void setEntity(String entity)
    {
        mEntity = entity;
    }

    public DateTime getDate()
    {
        return mDate;
    }

    public void setDate(DateTime date)
    {
        mDate = date;
    }

    public LangStringList getDescription()
    {
        return mDescription;
    }

    public void setDescription(LangStringList description)
    {
        mDescription = description;
    }
}
