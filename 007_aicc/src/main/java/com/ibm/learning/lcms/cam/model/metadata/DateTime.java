package com.ibm.learning.lcms.cam.model.metadata;

/**
 * A LOM date as ISO 8601 text.
 */
public class DateTime
{
    private String mDateTime = null;

    public String getDateTime()
    {
        return mDateTime;
    }

    public void setDateTime(String dateTime)
    {
        mDateTime = dateTime;
    }
}
