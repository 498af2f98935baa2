package com.ibm.learning.lcms.cam.model.metadata;

/**
 * A LOM vocabulary value with the source that defines it.
 */
public class Vocabulary
{
    private String mSource = null;
    private String mValue = null;

    public String getSource()
    {
        return mSource;
    }

    public void setSource(String source)
    {
        mSource = source;
    }

    public String getValue()
    {
        return mValue;
    }

    public void setValue(String value)
    {
        mValue = value;
    }
}
