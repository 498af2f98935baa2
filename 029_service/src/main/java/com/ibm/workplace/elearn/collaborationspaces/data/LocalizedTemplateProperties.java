/*
 * Keeps a template and a locale together: id, title and description pass through to the template,
 * while the locale is the one given to the constructor.
 */
package com.ibm.workplace.elearn.collaborationspaces.data;

import java.util.Locale;

/**
 * A template together with the locale of the user it is shown to.
 */
public class LocalizedTemplateProperties
{
    /**
     * The getters dereference this field, so a null template makes them throw.
     */
    private TemplateProperties mTemplate;
    private Locale mLocale;

    public LocalizedTemplateProperties(TemplateProperties template, Locale locale)
    {
        mTemplate = template;
        mLocale = locale;
    }

    public String getId()
    {
        return mTemplate.getId();
    }

    public String getTitle()
    {
        return mTemplate.getTitle();
    }

    public String getDescription()
    {
        return mTemplate.getDescription();
    }

    public Locale getLocale()
    {
        return mLocale;
    }
}
