/*
 * Holds a persistable session record with a time window, name, description, three URLs, a preview
 * flag and two related oids, on top of BaseObject. Each setter stores a new value and marks a
 * matching bit from 1 to 10 only when the value changes, and the isXxxDirty methods read those
 * bits back. updateBean copies the values from an LVCSessionDsHelper but skips every null field,
 * so a helper carries only the fields to change. The constructor that takes a helper sets the oid
 * and then runs updateBean.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.Date;

public class LVCSessionDsBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    private String mMetadataTreeOid;
    private String mOfferingOid;
    private Date mStarttime;
    private Date mEndtime;
    private String mName;
    private String mDescription;
    private String mMaintenanceUrl;
    private String mStudentUrl;
    private String mInstructorUrl;
    private boolean mIsPreviewable; 


    /**
     * One past the highest bit, 10, used by the setters in this class; no method here reads it.
     */
    public static final int UNUSEDBIT = 11;
    
    public LVCSessionDsBean(){
        super();
    }
    
    public LVCSessionDsBean(String oid) {
        super(oid);
    }
    
    /**
     * Sets the oid from the helper even when it is null, then fills in the other fields through
     * updateBean, which sets a non-null oid again.
     */
    public LVCSessionDsBean(LVCSessionDsHelper helper){
        super();
        setOid(helper.getOid());
        updateBean(helper);
    }
    
    /**
     * A null value in the helper means "leave unchanged", so no field can be cleared to null
     * through this method. For example, a helper with only a name set changes just mName and marks
     * only bit 5.
     */
    public void updateBean (LVCSessionDsHelper helper){
        if(null != helper.getOid()){
            setOid(helper.getOid());
        }
        if(null != helper.getDescription()){
            setDescription(helper.getDescription());
        }
        if(null != helper.getEndtime()){
            setEndtime(helper.getEndtime());
        }
        if(null != helper.getInstructorUrl()){
            setInstructorUrl(helper.getInstructorUrl());
        }
        // The helper's Boolean is unboxed only when it is non-null; a null leaves mIsPreviewable
        // as it was.
        if(null != helper.getIsPreviewable()){
            setIsPreviewable(helper.getIsPreviewable());
        }
        if(null != helper.getMaintenanceUrl()){
            setMaintenanceUrl(helper.getMaintenanceUrl());
        }
        if(null != helper.getMetadataTreeOid()){
            setMetadataTreeOid(helper.getMetadataTreeOid());
        }
        if(null != helper.getName()){
            setName(helper.getName());
        }
        if(null != helper.getOfferingOid()){
            setOfferingOid(helper.getOfferingOid());
        }
        if(null != helper.getStarttime()){
            setStarttime(helper.getStarttime());
        }
        if(null != helper.getStudentUrl()){
            setStudentUrl(helper.getStudentUrl());
        }
    }

    public String getMetadataTreeOid() {
        return mMetadataTreeOid;
    }

    public boolean isMetadataTreeOidDirty() {
        return getBit(1);
    }

    public void setMetadataTreeOid(String metadataTreeOid) {
        // The bit is set only on a real change: null to null, or a value to an equal value, leaves
        // it as it was.
        if ((metadataTreeOid == null && mMetadataTreeOid != null)
                || (metadataTreeOid != null && !metadataTreeOid.equals(mMetadataTreeOid))) {
            this.mMetadataTreeOid = metadataTreeOid;
            setBit(1, true);
        }
    }

    public String getOfferingOid() {
        return mOfferingOid;
    }

    public boolean isOfferingOidDirty() {
        return getBit(2);
    }

    public void setOfferingOid(String offeringOid) {
        if ((offeringOid == null && mOfferingOid != null)
                || (offeringOid != null && !offeringOid.equals(mOfferingOid))) {
            this.mOfferingOid = offeringOid;
            setBit(2, true);
        }
    }

    public Date getStarttime() {
        return mStarttime;
    }

    public boolean isStarttimeDirty() {
        return getBit(3);
    }

    public void setStarttime(Date starttime) {
        // Date.equals compares millisecond times, so passing a different Date object for the same
        // instant does not mark bit 3.
        if ((starttime == null && mStarttime != null)
            || (starttime != null && !starttime.equals(mStarttime))) {
            this.mStarttime = starttime;
            setBit(3, true);
        }
    }

    public Date getEndtime() {
        return mEndtime;
    }

    public boolean isEndtimeDirty() {
        return getBit(4);
    }

    public void setEndtime(Date endtime) {
        if ((endtime == null && mEndtime != null)
                || (endtime != null && !endtime.equals(mEndtime))) {
            this.mEndtime = endtime;
            setBit(4, true);
        }
    }

    public String getName() {
        return mName;
    }

    public boolean isNameDirty() {
        return getBit(5);
    }

    public void setName(String name) {
        if ((name == null && mName != null)
                || (name != null && !name.equals(mName))) {
            this.mName = name;
            setBit(5, true);
        }
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isDescriptionDirty() {
        return getBit(6);
    }

    public void setDescription(String description) {
        if ((description == null && mDescription != null)
                || (description != null && !description.equals(mDescription))) {
            this.mDescription = description;
            setBit(6, true);
        }
    }

    public String getMaintenanceUrl() {
        return mMaintenanceUrl;
    }

    public boolean isMaintenanceUrlDirty() {
        return getBit(7);
    }

    public void setMaintenanceUrl(String maintenanceUrl) {
        if ((maintenanceUrl == null && mMaintenanceUrl != null)
                || (maintenanceUrl != null && !maintenanceUrl.equals(mMaintenanceUrl))) {
            this.mMaintenanceUrl = maintenanceUrl;
            setBit(7, true);
        }
    }

    public String getStudentUrl() {
        return mStudentUrl;
    }

    public boolean isStudentUrlDirty() {
        return getBit(8);
    }

    public void setStudentUrl(String studentUrl) {
        if ((studentUrl == null && mStudentUrl != null)
                || (studentUrl != null && !studentUrl.equals(mStudentUrl))) {
            this.mStudentUrl = studentUrl;
            setBit(8, true);
        }
    }

    public String getInstructorUrl() {
        return mInstructorUrl;
    }

    public boolean isInstructorUrlDirty() {
        return getBit(9);
    }

    public void setInstructorUrl(String instructorUrl) {
        if ((instructorUrl == null && mInstructorUrl != null)
                || (instructorUrl != null && !instructorUrl.equals(mInstructorUrl))) {
            this.mInstructorUrl = instructorUrl;
            setBit(9, true);
        }
    }

    public boolean getIsPreviewable() {
        return mIsPreviewable;
    }

    public boolean isIsPreviewableDirty() {
        return getBit(10);
    }

    /** 
     * @param isPreviewable the mIsPreviewable to set
     */
    public void setIsPreviewable(boolean isPreviewable) {
        // A new object marks bit 10 even when the value stays the same, so the flag is recorded on
        // its first save.
        if ((isPreviewable != mIsPreviewable) || isNew()) {
            this.mIsPreviewable = isPreviewable;
            setBit(10, true); 
        }
    }

}
