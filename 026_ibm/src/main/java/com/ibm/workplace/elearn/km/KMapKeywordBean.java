/*
 * Holds one keyword entry (metadata oid, language, keyword text) as a persistable object. Each
 * setter stores a value only when it differs from the current one, treating null as a value, and
 * then sets that field's flag in the inherited bit store: 1 for metadata oid, 2 for language, 3
 * for keyword.
 */
package com.ibm.workplace.elearn.km;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * This is the bean object for KMap Keywords
 */
public class KMapKeywordBean extends BaseObject
{
    private static final long serialVersionUID = 1L;
    private String mMetadataOid = null;
    private String mLang = null;
    private String mKeyword = null;
    public int UNUSEDBIT = 4;

    /**
     * Constructor.
     * 
     */
    public KMapKeywordBean()
    {
        super();
    }

    /**
     * Constructor.
     * 
     * @param oid The oid
     */
    public KMapKeywordBean(String oid)
    {
        super(oid);
    }

    /**
     * Constructor.
     * 
     * @param metadataOid
     * @param lang
     * @param keyword
     */
    public KMapKeywordBean(String metadataOid, String lang, String keyword)
    {
        // Going through the setters means each non-null argument marks its field dirty, while a
        // null argument leaves both the field and its bit unset.
        super();
        setMetadataOid(metadataOid);
        setLang(lang);
        setKeyword(keyword);
    }

    public String getMetadataOid()
    {
        return mMetadataOid;
    }

    public boolean isMetadataOidDirty()
    {
        return getBit(1);
    }

    public void setMetadataOid(String metadataOid)
    {
        if (null == metadataOid && null != mMetadataOid 
        || null != metadataOid && !metadataOid.equals(mMetadataOid))
        {
            mMetadataOid = metadataOid;
            setBit(1, true);
        }
    }

    public String getLang()
    {
        return mLang;
    }

    public boolean isLangDirty()
    {
        return getBit(2);
    }

    public void setLang(String lang)
    {
        // Setting "en" when the language is already "en", or null when it is already null, changes
        // nothing and leaves bit 2 as it was.
        if (null == lang && null != mLang 
        || null != lang && !lang.equals(mLang))
        {
            mLang = lang;
            setBit(2, true);
        }
    }

    public String getKeyword()
    {
        return mKeyword;
    }

    public boolean isKeywordDirty()
    {
        return getBit(3);
    }

    public void setKeyword(String keyword)
    {
        if (null == keyword && null != mKeyword 
        || null != keyword && !keyword.equals(mKeyword))
        {
            mKeyword = keyword;
            // These setters only ever set a bit to true, never clear it.
            setBit(3, true);
        }
    }

}
