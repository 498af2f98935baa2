/*
 * Extends VCRequirementBean with flags for recording, moderation, broadcast and chat features,
 * plus an audio and video type; each has a getter, an isXDirty check and a setter. The recording,
 * moderation, broadcast, chat and audio-video setters store the value and set their change bit
 * when it differs or when isNew() is true. This class uses bits 6 to 14 and bit 17. The
 * whiteboard, follow-me, screenshare, polling and breakout-session flags start true, and the other
 * flags start false.
 */
package com.ibm.workplace.elearn.model;

public class LVCRequirementBean extends VCRequirementBean {
    public LVCRequirementBean() {
    }

    public LVCRequirementBean(String id) {
        super(id);
    }

    public boolean getIsRecorded() {
        return mIsRecorded;
    }

    public boolean isIsRecordedDirty() {
        return getBit(6);
    }

    /**
     * On a new bean even an unchanged value sets bit 6, so writing false to the default false
     * still marks it.
     */
    public void setIsRecorded(boolean newVal) {
        if (newVal != mIsRecorded || isNew()) {
            mIsRecorded = newVal;
            setBit(6, true);
        }
    }

    public boolean getIsModerated() {
        return mIsModerated;
    }

    public boolean isIsModeratedDirty() {
        return getBit(7);
    }

    public void setIsModerated(boolean newVal) {
        if (newVal != mIsModerated || isNew()) {
            mIsModerated = newVal;
            setBit(7, true);
        }
    }

    public boolean getIsBroadcast() {
        return mIsBroadcast;
    }

    public boolean isIsBroadcastDirty() {
        return getBit(8);
    }

    public void setIsBroadcast(boolean newVal) {
        if (newVal != mIsBroadcast || isNew()) {
            mIsBroadcast = newVal;
            setBit(8, true);
        }
    }

    public boolean getUsesChat() {
        return mUsesChat;
    }

    public boolean isUsesChatDirty() {
        return getBit(9);
    }

    /**
     * Chat defaults to false, so on a bean that is not new, setUsesChat(false) changes nothing and
     * leaves bit 9 as it was.
     */
    public void setUsesChat(boolean newVal) {
        if (newVal != mUsesChat || isNew()) {
            mUsesChat = newVal;
            setBit(9, true);
        }
    }

    public boolean getUsesWhiteboard() {
        return mUsesWhiteboard;
    }
    
    public boolean isUsesWhiteboardDirty() {
        return getBit(10);
    }

    public void setUsesWhiteboard(boolean newVal) {
                
    }
    

    public boolean getUsesFollowme() {
        return mUsesFollowme;
    }

    public boolean isUsesFollowmeDirty() {
        return getBit(11);
    }

    public void setUsesFollowme(boolean newVal) {
        
    }
    

    public boolean getUsesScreenshare() {
        return mUsesScreenshare;
    }
    
    public boolean isUsesScreenshareDirty() {
        return getBit(12);
    }

    public void setUsesScreenshare(boolean newVal) {
        
    }
    

    public boolean getUsesPolling() {
        return mUsesPolling;
    }
    
    public boolean isUsesPollingDirty() {
        return getBit(13);
    }

    public void setUsesPolling(boolean newVal) {
        
    }
    
    public boolean getUsesBreakoutsessions() {
        return mUsesBreakoutsessions;
    }
    
    public boolean isUsesBreakoutsessionsDirty() {
        return getBit(14);
    }
    
    public void setUsesBreakoutsessions(boolean newVal) {
        
    }

    public int getAudioVideoType() {
        return mAudioVideoType;
    }

    public boolean isAudioVideoTypeDirty() {
        return getBit(17);
    }

    /**
     * Bit 17 is used here, while bits 15 and 16 are not touched by this class.
     */
    public void setAudioVideoType(int newVal) {
        if (newVal != mAudioVideoType || isNew()) {
            mAudioVideoType = newVal;
            setBit(17, true);
        }
    }
    

    private boolean mUsesBreakoutsessions = true;

    
    private boolean mUsesFollowme = true;

    
    private boolean mUsesPolling = true;

    
    private boolean mUsesScreenshare = true;

    
    private boolean mUsesWhiteboard = true;

    
    private boolean mIsRecorded = false;

    
    private boolean mIsModerated = false;

    

    
    private boolean mIsBroadcast = false;

    

    
    private boolean mUsesChat = false;

   
    /**
     * Defaults to 0, which equals AVTYPE_NONE, so a bean never given a type reads as none.
     */
    private int mAudioVideoType;
    
    
    /**
     * Values for setAudioVideoType; the setter itself accepts any int without checking it against
     * them.
     */
    public static final int AVTYPE_NONE = 0;
    public static final int AVTYPE_AUDIO = 1;
    public static final int AVTYPE_AUDIO_VIDEO=2;
    

    private static final long serialVersionUID = 1L;

}
