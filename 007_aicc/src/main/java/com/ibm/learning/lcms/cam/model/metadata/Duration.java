package com.ibm.learning.lcms.cam.model.metadata;

/**
 * A LOM duration as ISO 8601 text.
 */
public class Duration
{
    private String mDuration = null;

    public String getDuration()
    {
        return mDuration;
    }

    public void setDuration(String duration)
    {
        mDuration = duration;
    }
}
