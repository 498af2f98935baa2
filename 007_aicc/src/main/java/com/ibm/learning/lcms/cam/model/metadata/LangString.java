/*
 * Pairs a text with its language code; both start null, and setters store them unchanged.
 */
package com.ibm.learning.lcms.cam.model.metadata;

/**
 * A text with its language.
 */
public class LangString
{
    /**
     * Not validated as a language tag.
     */
    private String mLanguage = null;
    private String mValue = null;

    public String getLanguage()
    {
        return mLanguage;
    }

    public void setLanguage(String language)
    {
        mLanguage = language;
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
