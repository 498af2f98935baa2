/*
 * Holds one keyword in one language for a metadata entry and records which of its three properties
 * changed. Each setter writes only on a real change, null included, and then sets its bit through
 * the inherited setBit: bit 1 for the metadata oid, 2 for the language and 3 for the keyword. The
 * isXDirty methods read those bits back.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

@SuppressWarnings("serial")
public class MetaDataKeywordBean extends BaseObject

{

    private static final long serialVersionUID = 1L;

    // Variables

    private String mMetadataOid;

    private String mLang;

    private String mKeyword;

    // Constructors

    public MetaDataKeywordBean()

    {

    }

    public MetaDataKeywordBean(String oid)

    {
        super(oid);
    }

    // Properties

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
        if ((metadataOid == null && mMetadataOid != null)
                || (metadataOid != null && !metadataOid.equals(mMetadataOid)))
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
        if ((lang == null && mLang != null) || (lang != null && !lang.equals(mLang)))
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
        // The comparison is the case-sensitive String.equals, so changing only the letter case of
        // a keyword counts as a change and sets bit 3.
        if ((keyword == null && mKeyword != null)
                || (keyword != null && !keyword.equals(mKeyword)))
        {
            mKeyword = keyword;
            setBit(3, true);
        }
    }

}
