package com.ibm.workplace.elearn.virtualclassrooms.st.data;

import com.ibm.workplace.elearn.model.VCSessionBean;

/**
 * Session bean that adds ST fields, each tracked by its own dirty bit index.
 */
public class STVCSessionBean extends VCSessionBean
{

    private static final long serialVersionUID = 1L;

    private String mName;

    private String mDescription;

    private String mOwnerOid;

    private String mStudentUrl;

    private String mInstructorUrl;

    private String mMaintenanceUrl;

    private String mStvcServerId;

    /**
     * Returns the stvcServerId.
     * 
     * @return the stvcServerId
     */
    public String getStvcServerId()
    {
        return mStvcServerId;
    }

    /**
     * Sets the stvcServerId and marks it dirty only when the value changes.
     * 
     * @param stvcServerId
     *            The stvcServerId to set.
     */
    public void setStvcServerId(String stvcServerId)
    {
        // Unlike the other setters, this marks the field dirty only on a real change, including a
        // change to or from null.
        if ((stvcServerId == null && mStvcServerId != null) ||
            (stvcServerId != null && !stvcServerId.equals(mStvcServerId)))
        {
            this.mStvcServerId = stvcServerId;

            // Bit 12 is shared with isStvcServerIdDirty; every setter and its dirty getter must
            // use the same index.
            setBit(12, true);
        }
    }

    public boolean isStvcServerIdDirty()
    {
        return getBit(12);
    }

    /**
     * Returns the description.
     * 
     * @return the description
     */
    public String getDescription()
    {
        return mDescription;
    }

    /**
     * Returns the instructorUrl.
     * 
     * @return the instructorUrl
     */
    public String getInstructorUrl()
    {
        return mInstructorUrl;
    }

    /**
     * Returns the maintenanceUrl.
     * 
     * @return the maintenanceUrl
     */
    public String getMaintenanceUrl()
    {
        return mMaintenanceUrl;
    }

    /**
     * Returns the name.
     * 
     * @return the name
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Returns the ownerOid.
     * 
     * @return the ownerOid
     */
    public String getOwnerOid()
    {
        return mOwnerOid;
    }

    /**
     * Returns the studentUrl.
     * 
     * @return the studentUrl
     */
    public String getStudentUrl()
    {
        return mStudentUrl;
    }

    /**
     * Returns the descriptionDirty.
     * 
     * @return the descriptionDirty
     */
    public boolean isDescriptionDirty()
    {
        return getBit(8);
    }

    /**
     * Returns the instructorUrlDirty.
     * 
     * @return the instructorUrlDirty
     */
    public boolean isInstructorUrlDirty()
    {
        return getBit(15);
    }

    /**
     * Returns the maintenanceUrlDirty.
     * 
     * @return the maintenanceUrlDirty
     */
    public boolean isMaintenanceUrlDirty()
    {
        return getBit(13);
    }

    /**
     * Returns the nameDirty.
     * 
     * @return the nameDirty
     */
    public boolean isNameDirty()
    {
        return getBit(7);
    }

    /**
     * Returns the studentUrlDirty.
     * 
     * @return the studentUrlDirty
     */
    public boolean isStudentUrlDirty()
    {
        return getBit(14);
    }

    /**
     * @param description
     *            The description to set.
     */
    public void setDescription(String description)
    {
        // The dirty bit is set even when the new value equals the old one.
        mDescription = description;
        setBit(8, true);
    }

    /**
     * @param instructorUrl
     *            The instructorUrl to set.
     */
    public void setInstructorUrl(String instructorUrl)
    {
        mInstructorUrl = instructorUrl;
        setBit(15, true);
    }

    /**
     * @param maintenanceUrl
     *            The maintenanceUrl to set.
     */
    public void setMaintenanceUrl(String maintenanceUrl)
    {
        mMaintenanceUrl = maintenanceUrl;
        setBit(13, true);

    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name)
    {
        mName = name;
        setBit(7, true);
    }

    /**
     * @param ownerOid
     *            The ownerOid to set.
     */
    public void setOwnerOid(String ownerOid)
    {
        mOwnerOid = ownerOid;
        // Owner oid uses bit 3, apart from the 7 to 15 range used by the other fields here.
        setBit(3, true);
    }

    /**
     * @param studentUrl
     *            The studentUrl to set.
     */
    public void setStudentUrl(String studentUrl)
    {
        mStudentUrl = studentUrl;
        setBit(14, true);
    }

    /**
     * Returns the ownerOidDirty.
     * 
     * @return the ownerOidDirty
     */
    public boolean isOwnerOidDirty()
    {
        return getBit(3);
    }
}
