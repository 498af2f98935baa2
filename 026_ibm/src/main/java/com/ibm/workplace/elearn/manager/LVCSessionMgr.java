/*
 * Adds to VCSessionMgr the column names for a session's server id, its recording, moderation and
 * broadcast flags, its feature-usage flags and its audio/video type; the interface declares no
 * methods of its own.
 */
package com.ibm.workplace.elearn.manager;

public interface LVCSessionMgr extends VCSessionMgr
{
    public static final String COL_LVC_SERVER_ID = "LVC_SERVER_ID";
    
    public static final String COL_IS_RECORDED = "IS_RECORDED";
    
    public static final String COL_IS_MODERATED = "IS_MODERATED";
    
    public static final String COL_IS_BROADCAST = "IS_BROADCAST";
    
    public static final String COL_USES_CHAT = "USES_CHAT";
    
    public static final String COL_USES_WHITEBOARD = "USES_WHITEBOARD";
    
    public static final String COL_USES_FOLLOWME = "USES_FOLLOWME";
    
    public static final String COL_USES_SCREENSHARE = "USES_SCREENSHARE";
    
    public static final String COL_USES_POLLING = "USES_POLLING";
    
    /**
     * This column name has an underscore before SESSIONS; the LVCRequirementMgr counterpart does
     * not.
     */
    public static final String COL_USES_BREAKOUT_SESSIONS = "USES_BREAKOUT_SESSIONS";
    
    public static final String COL_AUDIO_VIDEO_TYPE = "AUDIO_VIDEO_TYPE";
    
}
