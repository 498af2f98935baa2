/*
 * Holds ten settings of an item, each as the package's text. Every field starts null, and the
 * setters store values unchanged. Yes-or-no settings such as is_broadcast are therefore not turned
 * into booleans here, and a missing value stays null.
 */
package com.ibm.learning.lcms.cam.model.ibmext;

/**
 * The live virtual classroom requirement of an item (package extension).
 */
public class LvcRequirement
{
    /**
     * Duration text as given; no unit is applied or checked.
     */
    private String mSession_duration = null;
    /**
     * Flag text; reading it as true or false is left to the caller.
     */
    private String mIs_broadcast = null;
    private String mIs_moderated = null;
    /**
     * The uses_ fields follow the same rule: text, or null when unset.
     */
    private String mUses_chat = null;
    private String mUses_whiteboard = null;
    private String mUses_followme = null;
    private String mUses_screenshare = null;
    private String mUses_polling = null;
    private String mUses_breakoutsessions = null;
    /**
     * Stored as given; this class does not parse it.
     */
    private String mSchedule_on_day = null;

    public String getSession_duration()
    {
        return mSession_duration;
    }

    public void setSession_duration(String session_duration)
    {
        mSession_duration = session_duration;
    }

    public String getIs_broadcast()
    {
        return mIs_broadcast;
    }

    public void setIs_broadcast(String is_broadcast)
    {
        mIs_broadcast = is_broadcast;
    }

    public String getIs_moderated()
    {
        return mIs_moderated;
    }

    public void setIs_moderated(String is_moderated)
    {
        mIs_moderated = is_moderated;
    }

    public String getUses_chat()
    {
        return mUses_chat;
    }

    public void setUses_chat(String uses_chat)
    {
        mUses_chat = uses_chat;
    }

    public String getUses_whiteboard()
    {
        return mUses_whiteboard;
    }

    public void setUses_whiteboard(String uses_whiteboard)
    {
        mUses_whiteboard = uses_whiteboard;
    }

    public String getUses_followme()
    {
        return mUses_followme;
    }

    public void setUses_followme(String uses_followme)
    {
        mUses_followme = uses_followme;
    }

    public String getUses_screenshare()
    {
        return mUses_screenshare;
    }

    public void setUses_screenshare(String uses_screenshare)
    {
        mUses_screenshare = uses_screenshare;
    }

    public String getUses_polling()
    {
        return mUses_polling;
    }

    public void setUses_polling(String uses_polling)
    {
        mUses_polling = uses_polling;
    }

    public String getUses_breakoutsessions()
    {
        return mUses_breakoutsessions;
    }

    public void setUses_breakoutsessions(String uses_breakoutsessions)
    {
        mUses_breakoutsessions = uses_breakoutsessions;
    }

    public String getSchedule_on_day()
    {
        return mSchedule_on_day;
    }

    /**
     * Replaces any earlier value, null included.
     */
    public void setSchedule_on_day(String schedule_on_day)
    {
        mSchedule_on_day = schedule_on_day;
    }
}
