/*
 * Holds identifiers, a title, languages, descriptions and keywords, plus one extra identifier
 * text. Fields start null, and setters store references, lists included.
 */
package com.ibm.learning.lcms.cam.model.metadata;

import java.util.List;

/**
 * The LOM general category. Identifier holds Identifier, Language holds String, Description and
 * Keyword hold LangStringList.
 */
public class General
{
    private List mIdentifier = null;
    /**
     * Plain text, kept apart from the mIdentifier list.
     */
    private String mIdentifierIBM = null;
    /**
     * A single LangStringList, whereas description and keyword are lists of them.
     */
    private LangStringList mTitle = null;
    /**
     * Raw list; elements need a cast to String.
     */
    private List mLanguage = null;
    private List mDescription = null;
    private List mKeyword = null;

    public List getIdentifier()
    {
        return mIdentifier;
    }

    public void setIdentifier(List identifier)
    {
        mIdentifier = identifier;
    }

    public String getIdentifierIBM()
    {
        return mIdentifierIBM;
    }

    public void setIdentifierIBM(String identifierIBM)
    {
        mIdentifierIBM = identifierIBM;
    }

    public LangStringList getTitle()
    {
        return mTitle;
    }

    public void setTitle(LangStringList title)
    {
        mTitle = title;
    }

    public List getLanguage()
    {
        return mLanguage;
    }

    public void setLanguage(List language)
    {
        mLanguage = language;
    }

    public List getDescription()
    {
        return mDescription;
    }

    public void setDescription(List description)
    {
        mDescription = description;
    }

    public List getKeyword()
    {
        return mKeyword;
    }

    public void setKeyword(List keyword)
    {
        mKeyword = keyword;
    }
}
