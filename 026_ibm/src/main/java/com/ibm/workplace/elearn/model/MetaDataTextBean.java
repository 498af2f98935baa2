/*
 * Holds the language-specific text of a metadata entry: title, description and two technical
 * remark fields, keyed by metadata oid and language. It implements TextBean, and
 * MetaDataTextHelper casts the beans it receives back to this class to read these fields by key.
 * Each setter writes only when the new value differs, null included, and then sets its bit through
 * the inherited setBit. Bits 1 to 6 follow the order metadata oid, language, title, description,
 * install remarks and other platform requirements.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

@SuppressWarnings("serial")
public class MetaDataTextBean extends BaseObject implements TextBean

{

    private static final long serialVersionUID = 1L;

    // Variables

    private String mMetadataOid;

    private String mLang;

    private String mTitle;
    
    private String mDescription;
    
    private String mTechInstallRemarks;
    
    private String mTechOtherplatformReqs;


    // Constructors

    public MetaDataTextBean()

    {

    }

    public MetaDataTextBean(String oid)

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

    public String getTitle()

    {
        return mTitle;
    }

    public boolean isTitleDirty()

    {
        return getBit(3);
    }

    /**
     * For example, setTitle(null) on a bean whose title is still null changes nothing and sets no
     * bit, because both values are null.
     */
    public void setTitle(String title)

    {
        if ((title == null && mTitle != null)
                || (title != null && !title.equals(mTitle)))
        {
            mTitle = title;
            setBit(3, true);
        }
    }
    
    public String getDescription()

    {
        return mDescription;
    }

    public boolean isDescriptionDirty()

    {
        return getBit(4);
    }

    public void setDescription(String description)

    {
        if ((description == null && mDescription != null)
                || (description != null && !description.equals(mDescription)))
        {
        	mDescription = description;
            setBit(4, true);
        }
    }

    public String getTechInstallRemarks()

    {
        return mTechInstallRemarks;
    }

    public boolean isTechInstallRemarksDirty()

    {
        return getBit(5);
    }

    /**
     * The setter and isTechInstallRemarksDirty share bit 5. A new property added to this class
     * needs the next free index, 7, in both its setter and its dirty getter.
     */
    public void setTechInstallRemarks(String value)

    {
        if ((value == null && mTechInstallRemarks != null)
                || (value != null && !value.equals(mTechInstallRemarks)))
        {
        	mTechInstallRemarks = value;
            setBit(5, true);
        }
    }

    public String getTechOtherplatformReqs()

    {
        return mTechOtherplatformReqs;
    }

    public boolean isTechOtherplatformReqsDirty()

    {
        return getBit(6);
    }

    public void setTechOtherplatformReqs(String value)

    {
        if ((value == null && mTechOtherplatformReqs != null)
                || (value != null && !value.equals(mTechOtherplatformReqs)))
        {
        	mTechOtherplatformReqs = value;
            setBit(6, true);
        }
    }

}
