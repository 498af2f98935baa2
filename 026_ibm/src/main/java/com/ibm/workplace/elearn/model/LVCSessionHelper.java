/*
 * Wraps an LVCRequirementBean and an LVCSessionBean and also registers them as the superclass's
 * requirement and session, so both views share the same objects. Methods with the Req prefix pass
 * through to the requirement, and the plain accessors pass through to the session. The server id
 * present at construction is kept so getLvcServerChanged can report a change later. validate adds
 * a server-id error to the table built by the superclass.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.util.ValidationError;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds LVC requirement and session data.
 */

public class LVCSessionHelper extends
        com.ibm.workplace.elearn.model.VCSessionHelper {
    /**
     * Key passed to getValidationLabelId to file the server-id error in the table that validate
     * returns.
     */
    public static final String LVC_SERVER_ID = "LVC_SERVER_ID";

    /**
     * A public instance flag that no method in this class reads.
     */
    public boolean LVC_SERVER_ID_REQ_REQ = false;

    private LVCRequirementBean mLVCRequirement;
    private LVCSessionBean mLVCSession;
    /**
     * Snapshot of the session's server id, taken in the constructor; it is null after the
     * no-argument constructor and can be replaced with setOriginalLvcServer.
     */
    private String mOriginalLvcServer;

    protected static final long serialVersionUID = -264307979764417858L;
    
    /**
     * The LVC fields and the inherited mVCRequirement and mVCSession point to the same new beans,
     * so changes made through either path land on one object.
     */
    public LVCSessionHelper()
    {
        super();
        mLVCRequirement = new LVCRequirementBean();
        mVCRequirement = mLVCRequirement;
        mLVCSession = new LVCSessionBean();
        mVCSession = mLVCSession;
        mOriginalLvcServer = null;
    }

    public LVCSessionHelper(LVCRequirementBean lvcRequirement, LVCSessionBean lvcSession, CalendarElementBean calElem, List colEnrolls)
    {
        super(lvcRequirement, lvcSession, calElem, colEnrolls);
        mLVCRequirement = lvcRequirement;
        mLVCSession = lvcSession;
        // lvcSession must not be null, because its server id is read here to take the snapshot.
        mOriginalLvcServer = mLVCSession.getLvcServerId();
    }

    /**
     * Compares the snapshot with the current id. For example, "s1" to "s2" gives true, "s1" to
     * null gives true because equals(null) is false, null to "s1" gives true, and null to null
     * gives false.
     */
    public boolean getLvcServerChanged(){
        boolean isChanged = false;
        if(null != mOriginalLvcServer ){
            isChanged = !mOriginalLvcServer.equals(getLvcServerId());
        }else if(null == mOriginalLvcServer){
            isChanged =  (getLvcServerId() != null);
        }
        return isChanged;
    }

    /**
     * @return the mOriginalLvcServer
     */
    public String getOriginalLvcServer() {
        return mOriginalLvcServer;
    }

    /**
     * @param originalLvcServer the mOriginalLvcServer to set
     */
    public void setOriginalLvcServer(String originalLvcServer) {
        this.mOriginalLvcServer = originalLvcServer;
    }

    public boolean getReqIsRecorded() {
        return mLVCRequirement.getIsRecorded();
    }

    public void setReqIsRecorded(boolean isRecorded) {
        mLVCRequirement.setIsRecorded(isRecorded);
    }

    public boolean getReqIsModerated() {
        return mLVCRequirement.getIsModerated();
    }

    public void setReqIsModerated(boolean isModerated) {
        mLVCRequirement.setIsModerated(isModerated);
    }

    public boolean getReqIsBroadcast() {
        return mLVCRequirement.getIsBroadcast();
    }

    public void setReqIsBroadcast(boolean isBroadcast) {
        mLVCRequirement.setIsBroadcast(isBroadcast);
    }


    public boolean getReqUsesChat() {
        return mLVCRequirement.getUsesChat();
    }

    public void setReqUsesChat(boolean usesChat) {
        mLVCRequirement.setUsesChat(usesChat);
    }

    public boolean getReqUsesWhiteboard() {
        return mLVCRequirement.getUsesWhiteboard();
    }

    public void setReqUsesWhiteboard(boolean usesWhiteboard) {
        mLVCRequirement.setUsesWhiteboard(usesWhiteboard);
    }

    public boolean getReqUsesFollowme() {
        return mLVCRequirement.getUsesFollowme();
    }

    public void setReqUsesFollowme(boolean usesFollowme) {
        mLVCRequirement.setUsesFollowme(usesFollowme);
    }

    public boolean getReqUsesScreenshare() {
        return mLVCRequirement.getUsesScreenshare();
    }

    public void setReqUsesScreenshare(boolean usesScreenshare) {
        mLVCRequirement.setUsesScreenshare(usesScreenshare);
    }

    public boolean getReqUsesPolling() {
        return mLVCRequirement.getUsesPolling();
    }

    public void setReqUsesPolling(boolean usesPolling) {
        mLVCRequirement.setUsesPolling(usesPolling);
    }

    public boolean getReqUsesBreakoutsessions() {
        return mLVCRequirement.getUsesBreakoutsessions();
    }

    public void setReqUsesBreakoutsessions(boolean usesBreakoutsessions) {
        mLVCRequirement.setUsesBreakoutsessions(usesBreakoutsessions);
    }

    public int getReqAudioVideoType() {
        return mLVCRequirement.getAudioVideoType();
    }

    public void setReqAudioVideoType(int audioVideoType) {
        mLVCRequirement.setAudioVideoType(audioVideoType);
    }

    public String getLvcCourseId() {
        return mLVCSession.getLvcCourseId();
    }

    /**
     * Passes the value to the session, which marks bit 11 only when it really changes.
     */
    public void setLvcCourseId(String light) {
        mLVCSession.setLvcCourseId(light);
    }


    public String getLvcServerId() {
        return mLVCSession.getLvcServerId();
    }

    public void setLvcServerId(String light) {
        mLVCSession.setLvcServerId(light);
    }


    /**
     * Accessors for the session values.
     */
    public boolean getIsRecorded() {
        return mLVCSession.getIsRecorded();
    }

    public void setIsRecorded(boolean isRecorded) {
        mLVCSession.setIsRecorded(isRecorded);
    }

    public boolean getIsModerated() {
        return mLVCSession.getIsModerated();
    }

    public void setIsModerated(boolean isModerated) {
        mLVCSession.setIsModerated(isModerated);
    }

    public boolean getIsBroadcast() {
        return mLVCSession.getIsBroadcast();
    }

    public void setIsBroadcast(boolean isBroadcast) {
        mLVCSession.setIsBroadcast(isBroadcast);
    }


    public boolean getUsesChat() {
        return mLVCSession.getUsesChat();
    }

    public void setUsesChat(boolean usesChat) {
        mLVCSession.setUsesChat(usesChat);
    }

    public boolean getUsesWhiteboard() {
        return mLVCSession.getUsesWhiteboard();
    }

    /**
     * LVCSessionBean ignores this value, so getUsesWhiteboard still returns true afterwards; the
     * same holds for follow-me, screen share, polling and breakout sessions.
     */
    public void setUsesWhiteboard(boolean usesWhiteboard) {
        mLVCSession.setUsesWhiteboard(usesWhiteboard);
    }

    public boolean getUsesFollowme() {
        return mLVCSession.getUsesFollowme();
    }

    public void setUsesFollowme(boolean usesFollowme) {
        mLVCSession.setUsesFollowme(usesFollowme);
    }

    public boolean getUsesScreenshare() {
        return mLVCSession.getUsesScreenshare();
    }

    public void setUsesScreenshare(boolean usesScreenshare) {
        mLVCSession.setUsesScreenshare(usesScreenshare);
    }

    public boolean getUsesPolling() {
        return mLVCSession.getUsesPolling();
    }

    public void setUsesPolling(boolean usesPolling) {
        mLVCSession.setUsesPolling(usesPolling);
    }

    public boolean getUsesBreakoutsessions() {
        return mLVCSession.getUsesBreakoutsessions();
    }

    public void setUsesBreakoutsessions(boolean usesBreakoutsessions) {
        mLVCSession.setUsesBreakoutsessions(usesBreakoutsessions);
    }

    public boolean getIsPreviewable() {
        return mLVCSession.getIsPreviewable();
    }

    public void setIsPreviewable(boolean isPreviewable) {
        mLVCSession.setIsPreviewable(isPreviewable);
    }
 
    public int getAudioVideoType() {
        return mLVCSession.getAudioVideoType();
    }

    public void setAudioVideoType(int audioVideoType) {
        mLVCSession.setAudioVideoType(audioVideoType);
    }

    /**
     * The cast throws ClassCastException for any requirement that is not an LVCRequirementBean,
     * after the superclass has already stored it.
     */
    public void setVCRequirement(VCRequirementBean vcRequirement) {
        super.setVCRequirement(vcRequirement);
        mLVCRequirement = (LVCRequirementBean)vcRequirement;
    }
    /**
     * Keeps mLVCSession pointing to the same object as the superclass session; passing a session
     * that is not an LVCSessionBean fails at the cast.
     */
    public void setVCSession(VCSessionBean vcSession) {
        super.setVCSession(vcSession);
        mLVCSession = (LVCSessionBean)vcSession;
    }


    /**
     * Adds to the table from the superclass, keyed by the label for LVC_SERVER_ID, replacing any
     * entry already under that key. Unlike LVCSessionBean.validate, this rejects an empty id but
     * does not check its length.
     */
    public Hashtable validate() {
        Hashtable errors = super.validate();

        // Fields that need to be validated
        ArrayList msgs;

        // LVC server id
        String value = getLvcServerId();
        if (null == value || "".equals(value)) {
            msgs = new ArrayList(1);
            msgs.add(new ValidationError("error.LVCS_INVALID_LVC_SERVER_ID"));
            errors.put(getValidationLabelId(LVC_SERVER_ID), msgs);
        }
        return errors;
    }

}
