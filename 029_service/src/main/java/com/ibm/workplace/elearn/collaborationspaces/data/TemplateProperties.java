package com.ibm.workplace.elearn.collaborationspaces.data;

/**
 * A template that a collaboration space can be created from, as the server lists it.
 */
public class TemplateProperties
{
    private String mId;
    private String mTitle;
    private String mDescription;

    public TemplateProperties(String id, String title, String description)
    {
        mId = id;
        mTitle = title;
        mDescription = description;
    }

    public String getId()
    {
        return mId;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getDescription()
    {
        return mDescription;
    }
}
