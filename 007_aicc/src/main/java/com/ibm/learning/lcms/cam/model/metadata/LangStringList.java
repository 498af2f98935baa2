package com.ibm.learning.lcms.cam.model.metadata;

import java.util.List;

/**
 * A list of LangString: one text in several languages.
 */
public class LangStringList
{
    private List mLangStringList = null;

    public List getLangStringList()
    {
        return mLangStringList;
    }

    public void setLangStringList(List langStringList)
    {
        mLangStringList = langStringList;
    }
}
