/*
 * Holds one contributor record tied to a metadata entry, with language, role, date and entity
 * values, and records which of them changed. Each setter stores a value only when it differs from
 * the current one, and then sets that property's bit through the inherited setBit. The matching
 * isXDirty method reads the same bit back, so bits 1 to 5 map in order to metadata oid, language,
 * role, date and entity.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.Date;

@SuppressWarnings("serial")
public class MetaDataContributorBean extends BaseObject

{

    private static final long serialVersionUID = 1L;

    // Variables

    private String mMetadataOid;

    private String mLang;

    private String mContribRole;

    private Date mContribDate;

    private String mContribCEntity;

    // Constructors

    public MetaDataContributorBean()

    {

    }

    /**
     * Passes the given oid to the BaseObject constructor; the no-argument form calls BaseObject's
     * default constructor.
     */
    public MetaDataContributorBean(String oid)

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
        // The test handles null. Passing null when the field holds "x" stores null and marks bit
        // 1. Passing "x" when it already holds "x" does nothing, and so does null over null.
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

    public String getContribRole()

    {
        return mContribRole;
    }

    public boolean isContribRoleDirty()

    {
        return getBit(3);
    }

    public void setContribRole(String contribRole)

    {
        if ((contribRole == null && mContribRole != null)
                || (contribRole != null && !contribRole.equals(mContribRole)))
        {
            mContribRole = contribRole;
            setBit(3, true);
        }
    }

    public Date getContribDate()

    {
        return mContribDate;
    }

    public boolean isContribDateDirty()

    {
        return getBit(4);
    }

    public void setContribDate(Date contribDate)

    {
        // Date.equals compares the millisecond time, so a different Date object with the same time
        // counts as unchanged and does not set bit 4.
        if ((contribDate == null && mContribDate != null)
                || (contribDate != null && !contribDate.equals(mContribDate)))
        {
            mContribDate = contribDate;
            setBit(4, true);
        }
    }

    public String getContribCEntity()

    {
        return mContribCEntity;
    }

    public boolean isContribCEntityDirty()

    {
        return getBit(5);
    }

    public void setContribCEntity(String contribCEntity)

    {
        if ((contribCEntity == null && mContribCEntity != null)
                || (contribCEntity != null && !contribCEntity.equals(mContribCEntity)))
        {
            mContribCEntity = contribCEntity;
            setBit(5, true);
        }
    }

}
