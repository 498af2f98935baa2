/*
 * Holds one announcement: its text, language, create date, status, match type and match string.
 * Setters flag each field in BaseObject's bit set so the isXxxDirty methods can report it.
 * compareTo orders announcements by create date, isActive reads the status, and validate checks
 * the text and match string. The update time is carried but never flagged.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.db.persist.Cacheable;
import com.ibm.workplace.elearn.user.Matchable;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.Hashtable;

public class Announcement extends BaseObject implements Cacheable, Matchable, Comparable {
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    // special field for our proprietary update checking
    private static final int BIT_ANNOUNCETEXT = 1;
    private static final int BIT_LANGUAGE = 2;
    private static final int BIT_CREATEDATE = 3;
    private static final int BIT_MATCHTYPE = 4;
    private static final int BIT_MATCHSTRING = 5;
    private static final int BIT_STATUS = 6;

    private String mAnnouncementText = "";

    private String mLanguage = ""; // could be null

    private Timestamp mCrDate;

    private String mMatchString;

    private int mMatchType;

    private String mStatus;

    private Timestamp mUpdateTime;

    /**
     * Rule names handed to ValidationUtil.validate for the announcement text; the match string
     * uses the same pair below.
     */
    private String[] textRules = {"notNull","required"};

    private String[] matchStringRules = {"notNull","required"};

    public static final int ANNOUNCEMENT_TEXT__LEN = 254;

    public static final int MATCH_STRING_LEN = 256;

    public static final boolean ANNOUNCEMENT_TEXT_REQ = true;

    public static final boolean MATCH_STRING_REQ = true;

    private static final int MAXIMUM_MATCHING_LENGTH = 254;

    private static final int MAXIMUM_ANN_LENGTH = 4000;

    public static final String VALIDATION_PROPERTY_TEXT = "announcement_text";

    public static final String VALIDATION_PROPERTY_MATCH_STRING = "match_string";

    /**
     * Property identifiers
     */
    public static final String PROPERTY_TEXT = "announcement_Text";
    public static final String PROPERTY_MATCH_STRING = "match_String";

    /**
     * Constructor
     */
    public Announcement() {
        super();
    }

    public Announcement(String oid) {
        super(oid);
    }

    /**
     * Sorts newest first: if the other announcement was created at 1000 ms and this one at 2000
     * ms, the result is -1 and this one comes first. Both create dates must be set, since
     * getTime() is called on each, and a non-Announcement argument fails the cast with
     * ClassCastException.
     */
    public int compareTo(Object obj) {
        Announcement ann = (Announcement) obj;
        if (ann.getCreatedate().getTime() < getCreatedate().getTime()) {
            return -1;
        } else if (ann.getCreatedate().getTime() > getCreatedate().getTime()) {
            return 1;
        } else {
            return 0;
        }
    }

    public boolean isActive() {
        // Only a status of "A", in any letter case, counts as active; a null status yields false
        // because the literal is the receiver.
        return "A".equalsIgnoreCase(mStatus);
    }

    public Timestamp getUpdatetime() {
        return mUpdateTime;
    }

    public void setUpdatetime(Timestamp updateTime) {
        mUpdateTime = updateTime;
    }

    /**
     * setUpdatetime sets no bit, and this always answers false, so the update time is never
     * reported as a changed field.
     */
    public boolean isUpdatetimeDirty() {
        return false;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * Each setter here marks its bit even when the new value equals the old one, unlike the
     * change-checking setters of ApplicationSettingBean and ApprovalRequestBean.
     */
    public void setStatus(String status) {
        mStatus = status;
        setBit(BIT_STATUS, true);
    }

    public boolean isStatusDirty() {
        return getBit(BIT_STATUS);
    }

    public int getMatchType() {
        return mMatchType;
    }

    public void setMatchType(int pVal) {
        mMatchType = pVal;
        setBit(BIT_MATCHTYPE, true);
    }

    public boolean isMatchTypeDirty() {
        return getBit(BIT_MATCHTYPE);
    }

    public String getMatchString() {
        return mMatchString;
    }

    public void setMatchString(String pVal) {
        mMatchString = pVal;
        setBit(BIT_MATCHSTRING, true);
    }

    public boolean isMatchStringDirty() {
        return getBit(BIT_MATCHSTRING);
    }

    /* the current implementation returns always an empty String */
    public String getMatchValue() {
        return "";
    }

    public void setAnnouncementText(String announcementText) {
        mAnnouncementText = announcementText;
        setBit(BIT_ANNOUNCETEXT, true);
    }

    public String getAnnouncementText() {
        return mAnnouncementText;
    }

    public boolean isAnnouncementTextDirty() {
        return getBit(BIT_ANNOUNCETEXT);
    }

    public void setLang(String language) {
        mLanguage = language;
        setBit(BIT_LANGUAGE, true);
    }

    public String getLang() {
        return mLanguage;
    }

    public boolean isLangDirty() {
        return getBit(BIT_LANGUAGE);
    }

    public void setCreatedate(Timestamp createdate) {
        mCrDate = createdate;
        setBit(BIT_CREATEDATE, true);
    }

    public Timestamp getCreatedate() {
        return mCrDate;
    }

    public boolean isCreatedateDirty() {
        return getBit(BIT_CREATEDATE);
    }

    /**
     * Runs the rule check and then the length check on each field, passing that field's validation
     * property name. The text may hold up to MAXIMUM_ANN_LENGTH (4000) and the match string up to
     * MAXIMUM_MATCHING_LENGTH (254). The table created here is passed into every check and then
     * returned.
     */
    public java.util.Hashtable validate() {
        java.util.Hashtable msgs = new java.util.Hashtable();

        msgs = ValidationUtil.validate(msgs, mAnnouncementText, textRules, VALIDATION_PROPERTY_TEXT);
        ValidationUtil.validateLength( msgs, mAnnouncementText, MAXIMUM_ANN_LENGTH, VALIDATION_PROPERTY_TEXT );

        msgs = ValidationUtil.validate(msgs, mMatchString, matchStringRules, VALIDATION_PROPERTY_MATCH_STRING);
        ValidationUtil.validateLength( msgs, mMatchString, MAXIMUM_MATCHING_LENGTH, VALIDATION_PROPERTY_MATCH_STRING );

        return msgs;
    }
}
