/*
 * Links a metadata entry to one language and tracks changes to the two values in bits 1 and 2 of
 * the inherited dirty-bit store. A bit is set only when a setter receives a value different from
 * the current one.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

@SuppressWarnings("serial")
public class MetaDataLangBean extends BaseObject

{

    private static final long serialVersionUID = 1L;

    // Variables

    private String mMetadataOid;

    private String mLang;

    // Constructors

    public MetaDataLangBean()

    {

    }

    public MetaDataLangBean(String oid)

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
        // Null over null is not a change, so calling setLang(null) on a bean whose language was
        // never set leaves bit 2 as it was.
        if ((lang == null && mLang != null) || (lang != null && !lang.equals(mLang)))
        {
            mLang = lang;
            setBit(2, true);
        }
    }

    /**
     * Equals the first bit index after the two that this class's setters use.
     */
    public static final int UNUSEDBIT = 3;

}
