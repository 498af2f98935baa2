/*
 * Holds the values of one content-manager web-server record as a persistable object, pairing each
 * property with a numbered dirty bit kept in the inherited BaseObject state. Each setter stores
 * its value and sets its bit only when the new value differs, so reading the bits after a series
 * of sets shows which properties actually changed. No setter here ever clears a bit.
 */
package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.db.persist.BaseObject;

public class CmWebServerBean
	extends	BaseObject
{
    /**
     * Bits 1 to 5 are taken by the properties below, so 6 is the first bit number not tied to a
     * property in this class.
     */
    public static final int UNUSEDBIT = 6;

    public CmWebServerBean()
    {
        super();
    }

    public CmWebServerBean(String pOid)
    {
        super(pOid);
    }

    public String getCmPackageOid()
    {
        return mCmPackageOid;
    }
    public boolean isCmPackageOidDirty()
    {
        return getBit(1);
    }
    /**
     * The comparison is null-safe: null to null or equal strings leave the field and bit 1
     * untouched, while null to a value or a value to null counts as a change; the other string
     * setters follow the same rule with their own bits.
     */
    public void setCmPackageOid(String pCmPackageOid) 
    {
        if( (pCmPackageOid == null && mCmPackageOid != null) ||
            (pCmPackageOid != null && !pCmPackageOid.equals(mCmPackageOid)) )
        {
            mCmPackageOid = pCmPackageOid;
            setBit(1, true);
        }
    }
	
    public String getContentLocationOid()
    {
        return mContentLocationOid;
    }
    public boolean isContentLocationOidDirty()
    {
        return getBit(4);
    }
    public void setContentLocationOid(String pContentLocationOid) 
    {
        if( (pContentLocationOid == null && mContentLocationOid != null) ||
            (pContentLocationOid != null && !pContentLocationOid.equals(mContentLocationOid)) )
        {
            mContentLocationOid = pContentLocationOid;
            setBit(4, true);
        }
    }
	
    public String getContentVersion()
    {
        return mContentVersion;
    }
    public boolean isContentVersionDirty()
    {
        return getBit(2);
    }
    public void setContentVersion(String pContentVersion) 
    {
        if( (pContentVersion == null && mContentVersion != null) ||
            (pContentVersion != null && !pContentVersion.equals(mContentVersion)) )
        {
            mContentVersion = pContentVersion;
            setBit(2, true);
        }
    }
    
    public int getDeploymentStatus()
    {
        return mDeploymentStatus;
    }
    public boolean isDeploymentStatusDirty()
    {
        return getBit(3);
    }
    public void setDeploymentStatus(int pDeploymentStatus) 
    {
        // When isNew() is true the bit is set even if the value is unchanged, so setting 0 on a
        // fresh object, whose int field already defaults to 0, still marks the status dirty.
        if( pDeploymentStatus != mDeploymentStatus || isNew() )
        {
            mDeploymentStatus = pDeploymentStatus;
            setBit(3, true);
        }
    }
	
    public String getDirectory()
    {
        return mDirectory;
    }
    public boolean isDirectoryDirty()
    {
        return getBit(5);
    }
    public void setDirectory(String pDirectory) 
    {
        if( (pDirectory == null && mDirectory != null) || 
            (pDirectory != null && !pDirectory.equals(mDirectory)) )
        {
            mDirectory = pDirectory;
            setBit(5, true);
        }
    }
	
    private String mCmPackageOid;
    private String mServerUrl;
    private String mContentVersion;
    private int mDeploymentStatus;
    private String mContentLocationOid;
    private String mDirectory;
}
