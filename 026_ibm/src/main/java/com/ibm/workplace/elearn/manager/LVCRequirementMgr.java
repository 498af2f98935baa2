/*
 * Adds to VCRequirementMgr the column names for a requirement's recording, moderation and
 * broadcast flags, its feature-usage flags and its audio/video type; no methods are declared here.
 */
package com.ibm.workplace.elearn.manager;

public interface LVCRequirementMgr extends VCRequirementMgr
{
    public static final String COL_IS_RECORDED = "IS_RECORDED";

    public static final String COL_IS_MODERATED = "IS_MODERATED";
    
    public static final String COL_IS_BROADCAST = "IS_BROADCAST";
    
    public static final String COL_USES_CHAT = "USES_CHAT";
    
    public static final String COL_USES_WHITEBOARD = "USES_WHITEBOARD";
    
    public static final String COL_USES_FOLLOWME = "USES_FOLLOWME";

    public static final String COL_USES_SCREENSHARE = "USES_SCREENSHARE";
    
    public static final String COL_USES_POLLING = "USES_POLLING";
    
    /**
     * Spelled without an underscore between BREAKOUT and SESSIONS, unlike the matching
     * LVCSessionMgr constant.
     */
    public static final String COL_USES_BREAKOUTSESSIONS = "USES_BREAKOUTSESSIONS";
    
    public static final String COL_AUDIO_VIDEO_TYPE = "AUDIO_VIDEO_TYPE";
}
