/*
 * Holds one course element's descriptive strings, which are set and read back unchanged, each null
 * until set. The reader test expects a description to keep a comma or quote characters from the
 * file, as in First lesson, with a comma.
 */
package com.ibm.learning.lcms.cam.reader.aicc.model;

/**
 * A row of the .DES file: the descriptive data of one course element.
 */
public class Descriptor
{
    /**
     * The reader rejects a row in which this is empty.
     */
    private String mSystemId = null;
    private String mDeveloperId = null;
    private String mTitle = null;
    private String mDescription = null;

    public String getSystemId()
    {
        return mSystemId;
    }

    public void setSystemId(String systemId)
    {
        mSystemId = systemId;
    }

    public String getDeveloperId()
    {
        return mDeveloperId;
    }

    public void setDeveloperId(String developerId)
    {
        mDeveloperId = developerId;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }
}
