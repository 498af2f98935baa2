package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Each setter raises its dirty bit only on a real change, and no setter ever clears one. Bits: 1
 * folder, 2 ref, 3 object type.
 */
public class InLearningFolderObjectBean extends BaseObject
{
    private static final long serialVersionUID = 1L;

    public InLearningFolderObjectBean()
    {
    }

    public InLearningFolderObjectBean(String key)
    {
        super(key);
    }

    /**
    *  Get the  FolderOid attribute.
    *
    *  @return the String
    */
    public String getFolderOid()
    {
        return mFolderOid;
    }
    
    /**
     *  Returns true if the  FolderOid attribute has been changed.
     *
     *  @return the boolean
     */
     public boolean isFolderOidDirty(){
        return getBit(1);
     }

    /**
    *  Set the  FolderOid attribute.
    *  Null strings are set to null.
    *  NOTE: there is no check for max length of the string.
    *
    *  @param String
    */
    public void setFolderOid(String mFolderOid)
    {
        // Null to null and equal strings leave the bit as it was. Any other change, including
        // setting null, stores the value and marks it dirty.
        if (mFolderOid == null && this.mFolderOid != null ||
            mFolderOid != null && !mFolderOid.equals(this.mFolderOid))
        {
            this.mFolderOid = mFolderOid;
            setBit(1, true);
        }
    }

    /**
    *  Get the  RefOid attribute.
    *
    *  @return the String
    */
    public String getRefOid()
    {
        return mRefOid;
    }
    
    /**
     *  Returns true if the  RefOid attribute has been changed.
     *
     *  @return the boolean
     */
     public boolean isRefOidDirty(){
        return getBit(2);
     }

    /**
    *  Set the  RefOid attribute.
    *  Null strings are set to null.
    *  NOTE: there is no check for max length of the string.
    *
    *  @param String
    */
    public void setRefOid(String mRefOid)
    {
        if (mRefOid == null && this.mRefOid != null ||
            mRefOid != null && !mRefOid.equals(this.mRefOid))
        {
            this.mRefOid = mRefOid;
            setBit(2, true);
        }
    }

    /**
    *  Get the  ObjectType attribute.
    *
    *  @return the int
    */
    public int getObjectType()
    {
        return mObjectType;
    }
    
    /**
     *  Returns true if the  ObjectType attribute has been changed.
     *
     *  @return the boolean
     */
     public boolean isObjectTypeDirty(){
        return getBit(3);
     }

    /**
    *  Set the  ObjectType attribute.
    *  The value is always stored while the bean is new.
    *
    *  @param int
    */
    public void setObjectType(int mObjectType)
    {
        // An int field starts at 0, so setting 0 would otherwise not register. isNew forces the
        // bit so a new bean's type is written even when it equals the default.
        if (mObjectType != this.mObjectType ||
                isNew())
        {
            this.mObjectType = mObjectType;
            setBit(3, true);
        }
    }

    /**
     * First bit number not tied to an attribute; a new attribute would take this number and this
     * constant would move up.
     */
    public static final int UNUSEDBIT = 4;

    private String mFolderOid;

    private String mRefOid;

    private int mObjectType;

}
