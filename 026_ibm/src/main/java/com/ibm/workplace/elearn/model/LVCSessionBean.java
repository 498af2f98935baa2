/*
 * Holds the settings of a virtual-classroom session on top of VCSessionBean and records which
 * fields changed in numbered bits kept by the superclass through setBit and getBit. Setters for
 * String fields mark their bit only when the value really differs, including a change to or from
 * null. Setters for primitive fields also mark it whenever isNew() is true, so a new object
 * records every value assigned to it. The isXxxDirty methods read those bits back, and validate
 * adds null and length checks to the superclass checks, returning null when nothing fails.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.util.ValidationError;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Session data for the LVC system (learning virtual classroom).
 */
public class LVCSessionBean extends VCSessionBean {
    private String mLvcCourseId;
    private String mLvcServerId;
    private boolean mIsRecorded = false;
    private boolean mIsModerated = false;
    private boolean mIsBroadcast = false;
    private boolean mUsesChat = false;
    
    /**
     * These five feature flags start true and their setters below ignore the argument, so each
     * getter returns true for the life of the object.
     */
    private boolean mUsesBreakoutsessions = true;
    private boolean mUsesFollowme = true;
    private boolean mUsesPolling = true;
    private boolean mUsesScreenshare = true;
    private boolean mUsesWhiteboard = true;

    /**
     * Defaults to 0, which matches AVTYPE_NONE; setAudioVideoType stores any int without checking
     * it against the three constants below.
     */
    private int mAudioVideoType;
    private String mOwnerOid;
    private String mName;
    private String mDescription;

    
    private String mMaintenanceUrl;
    private String mStudentUrl;
    private String mInstructorUrl;

    public final static int AVTYPE_NONE = 0;
    public final static int AVTYPE_AUDIO = 1;
    public final static int AVTYPE_AUDIO_VIDEO = 2;

    /**
     * Upper lengths read by validate when it runs; LVC_COURSE_ID_LEN is not checked by validate in
     * this class.
     */
    public static int NAME_LEN = 200;
    public static int DESCRIPTION_LEN = 1000;
    public static int LVC_COURSE_ID_LEN = 100;
    public static int LVC_SERVER_ID_LEN = 64;


    /**
     * @return the mLvcCourseId
     */
    public String getLvcCourseId() {
        return mLvcCourseId;
    }

    /**
     * @param lvcCourseId
     *            the mLvcCourseId to set
     */
    public void setLvcCourseId(String lvcCourseId) {
        // Bit 11 is set only on a real change: null to null, or "A" to an equal "A", leaves it as
        // it was, while "A" to null or null to "A" sets it.
        if ((lvcCourseId == null && mLvcCourseId != null)
            || (lvcCourseId != null && !lvcCourseId.equals(mLvcCourseId))) {
            this.mLvcCourseId = lvcCourseId;
            setBit(11, true);
        }
        
    }

    /**
     * @return the mLvcServerId
     */
    public String getLvcServerId() {
        return mLvcServerId;
    }

    /**
     * @param lvcServerId
     *            the mLvcServerId to set
     */
    public void setLvcServerId(String lvcServerId) {
        if ((lvcServerId == null && mLvcServerId != null)
            || (lvcServerId != null && !lvcServerId.equals(mLvcServerId))) {
            this.mLvcServerId = lvcServerId;
            setBit(12, true);
        }
        
    }

    /** @return Returns the mIsRecorded. */
    public boolean getIsRecorded() {
        return mIsRecorded;
    }
    /** @param isRecorded The mIsRecorded to set. */
    public void setIsRecorded(boolean isRecorded) {
        // Unlike the String setters, this also marks bit 16 when isNew() is true, so setting false
        // on a new object whose field is already false still flags it as dirty.
        if ((isRecorded != mIsRecorded) || isNew()) {
            this.mIsRecorded = isRecorded;
            setBit(16, true);
        }
    }
    /** @return Returns the mIsModerated. */
    public boolean getIsModerated() {
        return mIsModerated;
    }
    /** @param isModerated The mIsModerated to set. */
    public void setIsModerated(boolean isModerated) {
        if ((isModerated != mIsModerated) || isNew()) {
            this.mIsModerated = isModerated;
            setBit(17, true);
        }
    }

    /** @return Returns the mIsBroadcast. */
    public boolean getIsBroadcast() {
        return mIsBroadcast;
    }
    /** @param isBroadcast The mIsBroadcast to set. */
    public void setIsBroadcast(boolean isBroadcast) {
        if ((isBroadcast != mIsBroadcast) || isNew()) {
            this.mIsBroadcast = isBroadcast;
            setBit(18, true);
        }
    }

    public boolean getUsesChat() {
        return mUsesChat;
    }
    public void setUsesChat(boolean usesChat) {
        if ((usesChat != mUsesChat) || isNew()) {
            this.mUsesChat = usesChat;
            setBit(20, true);
        }
    }
    public boolean getUsesWhiteboard() {
        return mUsesWhiteboard;
    }

    /**
     * The argument is dropped, mUsesWhiteboard stays true and bit 21 is not touched.
     */
    public void setUsesWhiteboard(boolean usesWhiteboard) {
        // setting is not supported
    }

    public boolean getUsesFollowme() {
        return mUsesFollowme;
    }

    public void setUsesFollowme(boolean usesFollowme) {
        // setting is not supported
    }

    public boolean getUsesScreenshare() {
        return mUsesScreenshare;
    }

    public void setUsesScreenshare(boolean usesScreenshare) {
        // setting is not supported
    }

    public boolean getUsesPolling() {
        return mUsesPolling;
    }

    public void setUsesPolling(boolean usesPolling) {
        // setting is not supported
    }

    public boolean getUsesBreakoutsessions() {
        return mUsesBreakoutsessions;
    }

    public void setUsesBreakoutsessions(boolean usesBreakoutsessions) {
        // setting is not supported
    }


    public int getAudioVideoType() {
        return mAudioVideoType;
    }
    public void setAudioVideoType(int audioVideoType) {
        if ((audioVideoType != mAudioVideoType) || isNew()) {
            this.mAudioVideoType = audioVideoType;
            setBit(26, true);
        }
    }
    
    /**
     * The dirty checks only read bits; bits 21 to 25 are read here, but no method in this class
     * sets them.
     */
    public boolean isLvcCourseIdDirty() {
        return getBit(11);
    }

    public boolean isLvcServerIdDirty() {
        return getBit(12);
    }
    
    public boolean isIsRecordedDirty() {
        return getBit(16);
    }
    
    public boolean isIsModeratedDirty() {
        return getBit(17);
    }

    public boolean isIsBroadcastDirty() {
        return getBit(18);
    }
    
    public boolean isAudioVideoTypeDirty() {
        return getBit(26);
    }
    
    public boolean isUsesChatDirty() {
        return getBit(20);
    }
    
    public boolean isUsesWhiteboardDirty() {
        return getBit(21);
    }
    
    public boolean isUsesFollowmeDirty() {
        return getBit(22);
    }
    
    public boolean isUsesScreenshareDirty() {
        return getBit(23);
    }
    
    public boolean isUsesPollingDirty() {
        return getBit(24);
    }
    
    public boolean isUsesBreakoutsessionsDirty() {
        return getBit(25);
    }
    

    /**
     * Builds on the superclass result, creating a list when it returns null, then adds one
     * ValidationError per failing field. For example, a 201-character name adds
     * error.LVCS_INVALID_NAME, and a 65-character server id adds error.LVCS_INVALID_LVC_SERVER_ID.
     */
    public Collection validate() {
        Collection ves = super.validate();
        if (null == ves) {
            ves = new ArrayList();
        }
        // Reads the field directly, so an empty server id passes here, because length 0 is not
        // greater than 64.
        String id = this.mLvcServerId;
        if ((null == id) || (id.length()>LVC_SERVER_ID_LEN)) {
            ves.add(new ValidationError("error.LVCS_INVALID_LVC_SERVER_ID"));
            }

        String name = getName();
        if ((null == name) || (name.length()>NAME_LEN)) {
            ves.add(new ValidationError("error.LVCS_INVALID_NAME"));
        }
        String desc = getDescription();
        if ((null == desc) || (desc.length()>DESCRIPTION_LEN)) {
            ves.add(new ValidationError("error.LVCS_INVALID_DESCRIPTION"));
        }
        
        // An empty list becomes null, so callers test for null rather than for an empty collection
        // to see success.
        if (ves.isEmpty()) {
            ves = null;
        }
        return ves;
    }

    
    public String getOwnerOid() {
        return mOwnerOid;
    }
    public void setOwnerOid(String ownerOid) {
        if ((ownerOid == null && mOwnerOid != null)
            || (ownerOid != null && !ownerOid.equals(mOwnerOid))) {
            this.mOwnerOid = ownerOid;
            // The owner oid uses bit 3, well below the 11 to 26 range used by most LVC fields in
            // this class.
            setBit(3, true);
        }
        
    }
    public boolean isOwnerOidDirty() {
        return getBit(3);
    }
    
    public String getName() {
        return mName;
    }
    public boolean isNameDirty() {
        return getBit(7);
    }
    public void setName(String name) {
        if ((name == null && mName != null)
            || (name != null && !name.equals(mName))) {
            this.mName = name;
            // Bit 7 marks the name and bit 8 marks the description; the setter follows the same
            // real-change rule as the other String setters.
            setBit(7, true);
            }
        }

    public String getDescription() {
        return mDescription;
    }
    public boolean isDescriptionDirty() {
        return getBit(8);
    }
    public void setDescription(String description) {
        if ((description == null && mDescription != null)
            || (description != null && !description.equals(mDescription))) {
            this.mDescription = description;
            setBit(8, true);
        }
    }

    public String getMaintenanceUrl() {
        return mMaintenanceUrl;
    }
    public boolean isMaintenanceUrlDirty() {
        return getBit(13);
    }
    public void setMaintenanceUrl(String maintenanceUrl) {
        if ((maintenanceUrl == null && mMaintenanceUrl != null)
            || (maintenanceUrl != null && !maintenanceUrl.equals(mMaintenanceUrl))) {
            this.mMaintenanceUrl = maintenanceUrl;
            // The three URL setters use bits 13, 14 and 15, and each sets its bit only when the
            // stored value really changes.
            setBit(13, true);
        }
    }

    public String getStudentUrl() {
        return mStudentUrl;
    }
    public boolean isStudentUrlDirty() {
        return getBit(14);
    }
    public void setStudentUrl(String studentUrl) {
        if ((studentUrl == null && mStudentUrl != null)
            || (studentUrl != null && !studentUrl.equals(mStudentUrl))) {
            this.mStudentUrl = studentUrl;
            setBit(14, true);
        }
    }
    public String getInstructorUrl() {
        return mInstructorUrl;
    }
    public boolean isInstructorUrlDirty() {
        return getBit(15);
    }
    public void setInstructorUrl(String instructorUrl) {
        if ((instructorUrl == null && mInstructorUrl != null)
            || (instructorUrl != null && !instructorUrl.equals(mInstructorUrl))) {
            this.mInstructorUrl = instructorUrl;
            setBit(15, true);
            }

        }

}
