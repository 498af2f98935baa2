/*
 * Carries the same session values as LVCSessionDsBean plus its oid as a plain Serializable object
 * with no change tracking. LVCSessionDsBean.updateBean reads each getter and applies only the
 * values that are not null.
 */
package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.Date;

public class LVCSessionDsHelper implements Serializable {
    /**
     * The fixed serialVersionUID keeps objects written earlier readable for as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -584473541580510879L;

    private String mOid;
    private String mMetadataTreeOid;
    private String mOfferingOid;
    private Date mStarttime;
    private Date mEndtime;
    private String mName;
    private String mDescription;
    private String mMaintenanceUrl;
    private String mStudentUrl;
    private String mInstructorUrl;
    /**
     * Uses a Boolean rather than a boolean so that null can mean "not supplied", which updateBean
     * uses to leave the bean's preview flag alone.
     */
    private Boolean mIsPreviewable;

    /********************
     * accessor methods *
     ********************/

    public String getOid() {
        return mOid;
    }

    public String getDescription() {
        return mDescription;
    }

    public Date getEndtime() {
        return mEndtime;
    }

    public String getInstructorUrl() {
        return mInstructorUrl;
    }

    public Boolean getIsPreviewable() {
        return mIsPreviewable;
    }

    public String getMaintenanceUrl() {
        return mMaintenanceUrl;
    }

    public String getMetadataTreeOid() {
        return mMetadataTreeOid;
    }

    public String getName() {
        return mName;
    }

    public String getOfferingOid() {
        return mOfferingOid;
    }

    public Date getStarttime() {
        return mStarttime;
    }

    public String getStudentUrl() {
        return mStudentUrl;
    }

    /********************
     * mutator methods *
     ********************/

    public void setOid(String mOid) {
        // Each parameter shadows its field, so the this. qualifier is what makes the assignment
        // reach the field.
        this.mOid = mOid;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setEndtime(Date mEndtime) {
        this.mEndtime = mEndtime;
    }

    public void setInstructorUrl(String mInstructorUrl) {
        this.mInstructorUrl = mInstructorUrl;
    }

    public void setIsPreviewable(Boolean mIsPreviewable) {
        this.mIsPreviewable = mIsPreviewable;
    }

    public void setMaintenanceUrl(String mMaintenanceUrl) {
        this.mMaintenanceUrl = mMaintenanceUrl;
    }

    public void setMetadataTreeOid(String mMetadataTreeOid) {
        this.mMetadataTreeOid = mMetadataTreeOid;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setOfferingOid(String mOfferingOid) {
        this.mOfferingOid = mOfferingOid;
    }

    public void setStarttime(Date mStarttime) {
        this.mStarttime = mStarttime;
    }

    public void setStudentUrl(String mStudentUrl) {
        this.mStudentUrl = mStudentUrl;
    }

}
