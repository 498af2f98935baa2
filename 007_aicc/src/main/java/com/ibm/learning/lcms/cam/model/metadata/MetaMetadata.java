/*
 * Holds only the language string of a LOM record's meta-metadata, stored and returned as given and
 * null until set.
 */
package com.ibm.learning.lcms.cam.model.metadata;

/**
 * The LOM meta-metadata category.
 */
public class MetaMetadata
{
    private String mLanguage = null;

    public String getLanguage()
    {
        return mLanguage;
    }

    public void setLanguage(String language)
    {
        mLanguage = language;
    }
}
