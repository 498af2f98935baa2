package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.Resettable;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The CatalogEntryHelper is a wrapper around a bean.
 * Since the bean uses collections direct operations on the collections do not update the bean state. It is the job
 * of the wrapper to track changes.
 */
public class CatalogEntryHelper implements Serializable, Resettable {

    /**
     * Flags for field that indicates certain properties of an object being loaded.
     */    
    public static class Options implements Serializable {

        private static final long serialVersionUID = 3742287615991567372L;

        /**
         * Each flag is a single bit, so flags combine with |. For example, catalogEntryTexts |
         * instructors is 2 | 512 = 514.
         */
        public static final int catalogEntryKeywords = 1;
        public static final int catalogEntryTexts = 1 << 1;
        public static final int itemAccessBeans = 1 << 2;
        public static final int assignedInstructors = 1 << 3;
        public static final int catEntryLangBeans = 1 << 4;
        public static final int catEntryDeploymentBeans = 1 << 5;
        public static final int enrollableHelperBean = 1 << 6;
        public static final int collaborationBean = 1 << 7;
        public static final int serverBean = 1 << 8;
        public static final int instructors = 1 << 9;
        public static final int catEntryTextHelper = 1 << 10;
        public static final int customFieldHelpers = 1 << 11;
        public static final int allowedAttendees = 1 << 12;
        public static final int approvers = 1 << 13;
        public static final int itemAccessDisplayNames = 1 << 14;

        public static final int emailContactName = 32765;

        public static final int masterBean = 1 << 16;

        /**
         * These shared instances are mutable through addOption and removeOption, so any change
         * made through a reference to one of them is seen everywhere it is used.
         */
        public static final Options NONE = new Options(0);

        /**
         * 32767 is (1 << 15) - 1, which sets bits 0 through 14. That covers every flag from
         * catalogEntryKeywords to itemAccessDisplayNames, but not masterBean.
         */
        public static final Options SAVABLE = new Options(32767);

        public static final Options INITIAL = new Options(32767);

        /**
         * 131071 is (1 << 17) - 1, which sets bits 0 through 16. This is the only predefined set
         * that includes masterBean.
         */
        public static final Options ALL = new Options(131071);

        private int mValue = 0;

        public Options(int val) {
            mValue = val;
        }

        public Options(Options opts) {
            mValue = opts.getValue();
        }

        /**
         * True when any bit of value is also set in mValue. For a mask of several flags it does
         * not require all of them, so test one flag per call. Example: with mValue 514
         * (catalogEntryTexts | instructors), has(2) is true and has(6) is also true.
         */
        public boolean has(int value) {
            return (value & mValue) > 0;
        }

        public void addOption(int option) {
            mValue = mValue | option;
        }

        /**
         * Clears only the given bits. The other loaded flags stay as they were.
         */
        public void removeOption(int option) {
            mValue = mValue & ~option;
        }

        public int getValue() {
            return mValue;
        }
    }

    private static final long serialVersionUID = -1168400440983379667L;    
    
    /**
     * These strings are the keys of the error table returned by validate().
     */
    public static final String TITLE = "TITLE";

    public static final String DESCRIPTION = "DESCRIPTION";

    public static final String CODE = "CODE";

    public static final String LANGUAGE = "LANG";
    
    public static final String EXPIREDATE = "EXPIREDATE";

    public static final String DELIVERY_SERVER = "SERVER_ID";

    public static final String CONTENT_SERVER = "CONTENT_SERVER";

    public static final String ENROLLMENT_MIN = "ENROLLMIN";

    public static final String ENROLLMENT_MAX = "ENROLLMAX";

    public static final String CHAT_SERVER = "CHAT_SERVER_ID";

    public static final String DISCUSSION_SERVER = "DISCUSSION_SERVER";

    public static final String DISCUSSION_TITLE = "DISCUSSION_TITLE";

    public static final String DISCUSSION_FILENAME = "DISCUSSION_FILENAME";

    public static final String DISCUSSION_URL = "DISCUSSION_URL";
    
    public static final String APPROVERS = "approvers";
    
    public static final String ATTENDEES = "attendees";

    public static final String DISCUSSION_TYPE = "DISCUSSION_TYPE";
    
    /**
     * Team template used when creating a new collaborative space for a course
     */
    public static final String DISCUSSION_TEMPLATE = "DISCUSSION_TEMPLATE";
    
    public static final String DISCUSSION_NCS_TITLE = "DISCUSSION_NCS_TITLE";

    /**
     * Every *_REQ flag is a compile-time true, so checks guarded by one always run.
     */
    public static final boolean TITLE_REQ = true;

    public static final boolean CODE_REQ = true;

    public static final boolean SERVER_ID_REQ = true;

    public static final boolean CONTENT_SERVER_REQ = true;

    public static final boolean DISCUSSION_NCS_TITLE_REQ = true;

    public static final boolean DISCUSSION_TEMPLATE_REQ = true;

    public static final boolean DISCUSSION_SERVER_REQ = true;

    public static final boolean DISCUSSION_TITLE_REQ = true;

    public static final boolean DISCUSSION_FILENAME_REQ = true;

    public static final boolean DISCUSSION_SERVER_ID_REQ = true;

    public static final boolean DISCUSSION_DB_TITLE_REQ = true;

    public static final boolean DISCUSSION_FILE_NAME_REQ = true;

    /**
     * Maximum lengths passed to ValidationUtil.validateLength in validate(). Only the title,
     * discussion title, file name and URL limits are used there.
     */
    public static final int TITLE_LEN = 2000;

    public static final int DESCRIPTION_LEN = 2000;

    public static final int CODE_LEN = 20;

    public static final int LANG_LEN = 10;

    public static final int DISCUSSION_DB_TITLE_LEN = 32;

    public static final int DISCUSSION_FILE_NAME_LEN = 255;

    public static final int DISCUSSION_URL_LEN = 255;

    private CatalogEntryBean mCatEntryBean;

    private EnrollableHelperBean mEhBean;

    private com.ibm.workplace.elearn.model.CollaborationBean mCollaborationBean;

    private ServerBean mServerBean;

    private List mInstructors;

    private CatalogEntryTextHelper mCatEntryTextHelper;

    private ArrayList mCustomFieldHelpers = new ArrayList(10);
    private ArrayList mActiveCustomFieldHelpers = new ArrayList(10);

    private ArrayList mDeletedItemAccessOids = new ArrayList(25);

    private ArrayList mDeletedTextOids = new ArrayList(25);

    private ArrayList mDeletedKeywordOids = new ArrayList(25);

    private ArrayList mDeletedCatalogEntryDeployments = new ArrayList();

    private ArrayList mNewCatalogEntryDeployments = new ArrayList();

    private String mTextLangPtr = null;

    private String mKeywordLangPtr = null;

    protected String mUserPrefLang;

    private boolean mMasterRequiresChat = false;

    private boolean mMasterRequiresDiscussion = false;

    private boolean mMasterHasContent = false;

    private Date mMasterExpiredate = null;

    private String mMasterExpiredateFormatted = null;

    // email contact for this item
    private String mEmailContactName;

    // AllowedAttendee UserBeans for this catentry
    private List mAllowedAttendees = new ArrayList(50);
    
    // Approver UserBeans for this catentry
    private List mApprovers = new ArrayList(15);

    // collaboration bean values to check whether we need to create a db or update
    private Map mDiscCreateCondx;

    private Map mDiscUpdateCondx;

    // parent folder of this catentry
    private String mParentFolderId = null;

    private MasterBean mMasterBean;
    
    private static LogMgr _logger = ModelLogMgr.get();

    
    // needed to lazy load the catentry data
    private Options mCurrentOptions = Options.NONE;

    
    /**
     * A new entry starts with the INITIAL bits, so getters for those parts never lazy-load.
     * masterBean (bit 16) is outside INITIAL, so getMasterBean still goes through checkLoaded.
     */
    public CatalogEntryHelper() {
        initialise(new CatalogEntryBean());
        mCurrentOptions = new Options(Options.INITIAL);
    }

    public CatalogEntryHelper(CatalogEntryBean bean, CatalogEntryBean.Options options) {
        initialise(bean);
        // Copies the numeric value into a new Options, so later addOption calls on this helper do
        // not touch the caller's options object.
        mCurrentOptions = new Options(options.getValue());
    }

    /**
     * The text helper is given the same bean instance, so title and description reads see the
     * bean's current text list. mServerBean is left null.
     */
    private void initialise(CatalogEntryBean bean) {

        mCatEntryBean = bean;
        mEhBean = new EnrollableHelperBean();
        mCollaborationBean = new com.ibm.workplace.elearn.model.CollaborationBean();
        mInstructors = new java.util.ArrayList();
        mCatEntryTextHelper = new CatalogEntryTextHelper();
        mCatEntryTextHelper.setCatalogEntryBean(mCatEntryBean);
    }

    /**
     * Resets the wrapped bean and the child beans this helper holds, skipping any that are null.
     * The deletion and new-deployment lists are not cleared here.
     */
    public void resetState() {
        if (null != mCatEntryBean) {
            mCatEntryBean.resetState();
        }
        if (null != mEhBean) {
            mEhBean.resetState();
        }

        if (null != mCollaborationBean) {
            mCollaborationBean.resetState();
        }

        if (null != mServerBean) {
            mServerBean.resetState();
        }
        if (null != mCustomFieldHelpers) {
            for (Iterator iter = mCustomFieldHelpers.iterator(); iter.hasNext();) {
                CustomFieldHelper cfHelper = (CustomFieldHelper) iter.next();
                cfHelper.resetState();
            }
        }
        if (null != mInstructors) {
            for (Iterator iter = mInstructors.iterator(); iter.hasNext();) {
                InstructorBean ib = (InstructorBean) iter.next();
                ib.resetState();
            }
        }
    }

    /**
     * @return CatalogEntryBean
     */
    public CatalogEntryBean getCatalogEntryBean() {
        return mCatEntryBean;
    }

    /**
     * Sets the catEntryBean.
     * 
     * @param catEntryBean
     *            The catEntryBean to set
     */
    private void setCatalogEntryBean(CatalogEntryBean catEntryBean) {
        mCatEntryBean = catEntryBean;
        // Keeps the text helper pointed at the same bean. Without this, titles and descriptions
        // would still be read from the old bean.
        mCatEntryTextHelper.setCatalogEntryBean(mCatEntryBean);
    }

    /**
     * @return EnrollableHelperBean
     */
    public EnrollableHelperBean getEnrollableHelperBean() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean;
    }

    /**
     * Sets the enrollable helper bean.
     * 
     * @param eHBean
     *            The EnrollableHelperBean to set
     */
    public void setEnrollableHelperBean(EnrollableHelperBean eHBean) {
        // Marks the part as loaded, so later getters return this object without a lazy load. The
        // same pattern is used by every set...Bean and set...List method below.
        mCurrentOptions.addOption(Options.enrollableHelperBean);
        mEhBean = eHBean;
    }

    /**
     * @return CollaborationBean
     */
    public com.ibm.workplace.elearn.model.CollaborationBean getCollaborationBean() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean;
    }

    /**
     * Sets the collaboration bean.
     * 
     * @param coBean
     *            The CollaborationBean to set
     */
    public void setCollaborationBean(com.ibm.workplace.elearn.model.CollaborationBean coBean) {
        mCurrentOptions.addOption(Options.collaborationBean);
        mCollaborationBean = coBean;
    }

    /**
     * @return instructors for course LIst of {@link InstructorBean}
     */
    public List getInstructors() {
        checkLoaded(Options.instructors);
        return mInstructors;
    }

    /**
     * Set the instructors
     * 
     * @param instList List of {@link InstructorBean}
     */
    public void setInstructors(List instList) {
        mCurrentOptions.addOption(Options.instructors);
        mInstructors = instList;
    }

    /**
     * @param lang
     * @param keyword
     * @return CatalogEntryKeywordBean
     */
    public static CatalogEntryKeywordBean createCatalogEntryKeyword(String lang, String keyword) {
        CatalogEntryKeywordBean ceKeywordBean = new CatalogEntryKeywordBean();
        ceKeywordBean.setLang(lang);
        ceKeywordBean.setKeyword(keyword, LocaleUtil.createLocale(lang));
        return ceKeywordBean;
    }

    /**
     * Remove a CatalogEntryText Bean for specified language
     * 
     * @param lang
     */
    public void deleteTitle(String lang) {
        checkLoaded(Options.catalogEntryTexts);
        List catalogEntryTexts = mCatEntryBean.getCatalogEntryTexts();
        for (Iterator iter = catalogEntryTexts.iterator(); iter.hasNext();) {
            CatalogEntryTextBean tBean = (CatalogEntryTextBean) iter.next();
            // Only the first text bean with this exact language is removed. lang must not be null.
            if (lang.equals(tBean.getLang())) {
                iter.remove();
                String oid = tBean.getOid();
                // Beans that were never saved have no oid. They are simply dropped from the list
                // and not queued for deletion.
                if (null != oid) {
                    mDeletedTextOids.add(oid);
                }
                break;
            }
        }
    }

    /**
     * @param keyword
     */
    public void deleteKeyword(String keyword) {
        checkLoaded(Options.catalogEntryKeywords);
        List catalogEntryKeywords = mCatEntryBean.getCatalogEntryKeywords();
        for (Iterator iter = catalogEntryKeywords.iterator(); iter.hasNext();) {
            CatalogEntryKeywordBean kBean = (CatalogEntryKeywordBean) iter.next();
            // Matches the keyword text in any language and removes only the first match.
            if (keyword.equals(kBean.getKeyword())) {
                iter.remove();
                String oid = kBean.getOid();
                if (null != oid) {
                    mDeletedKeywordOids.add(oid);
                }
                break;
            }
        }
    }

    /**
     * @param accessLevel
     * @param matchType
     * @param matchString
     * @param matchValue
     */
    public void deleteItemAccessBean(int accessLevel, int matchType, String matchString, String matchValue) {
        checkLoaded(Options.itemAccessBeans);
        List itemAccessBeans = mCatEntryBean.getItemAccessBeans();
        for (Iterator iter = itemAccessBeans.iterator(); iter.hasNext();) {
            ItemAccessBean iaBean = (ItemAccessBean) iter.next();
            // Null-safe match on both strings: a null argument matches only a null field.
            if (accessLevel == iaBean.getAccesslevel() && matchType == iaBean.getMatchType() && (matchString == null ? iaBean.getMatchString() == null : matchString.equals(iaBean.getMatchString()))
                    && (matchValue == null ? iaBean.getMatchValue() == null : matchValue.equals(iaBean.getMatchValue()))) {
                iter.remove();
                String oid = iaBean.getOid();
                if (null != oid) {
                    mDeletedItemAccessOids.add(oid);
                }
                break;
            }
        }
    }

    /**
     * Delete an itemaccess bean using the oid
     * 
     * @param oid
     */
    public void deleteItemAccessBean(String oid) {
        checkLoaded(Options.itemAccessBeans);
        List itemAccessBeans = mCatEntryBean.getItemAccessBeans();
        for (Iterator iter = itemAccessBeans.iterator(); iter.hasNext();) {
            ItemAccessBean iaBean = (ItemAccessBean) iter.next();
            // oid must not be null. Beans that were never saved have no oid and can never match
            // here.
            if (oid.equals(iaBean.getOid())) {
                iter.remove();
                String iaOid = iaBean.getOid();
                if (null != iaOid) {
                    mDeletedItemAccessOids.add(iaOid);
                }
                break;
            }
        }
    }

    /**
     * @return List of UserBean that transient allowed attendee users
     */
    public List getAllowedAttendeesAsUsers() {
        checkLoaded(Options.allowedAttendees);
        return mAllowedAttendees;
    }

    /**
     * Sets the list of UserBean that contain allowed attendees (transient)
     * 
     * @param userList list of UserBeans
     */
    public void setAllowedAttendeesAsUsers(List userList) {
        mCurrentOptions.addOption(Options.allowedAttendees);
        mAllowedAttendees = userList;
    }

    /**
     * @return List of UserBean that transient approver users
     */
    public List getApproversAsUsers() {
        checkLoaded(Options.approvers);
        return mApprovers;
    }

    /**
     * Sets the list of UserBean that contain approvers (transient)
     * 
     * @param userList list of UserBeans
     */
    public void setApproversAsUsers(List userList) {
        mCurrentOptions.addOption(Options.approvers);
        mApprovers = userList;
    }

    /**
     * @return List of strings containing languages for existing CatalogEntryText
     */
    public List getCatalogEntryTextLangs() {
        checkLoaded(Options.catalogEntryTexts);
        List rc = null;
        List texts = getCatalogEntryTexts();
        int count = texts.size();
        // One entry per text bean, in list order. A language held by two beans appears twice.
        rc = new ArrayList(count);
        for (int ii = 0; ii < count; ii++) {
            CatalogEntryTextBean tb = (CatalogEntryTextBean) texts.get(ii);
            rc.add(tb.getLang());
        }
        return rc;
    }

    /**
     * @return email contact display name
     */
    public String getEmailContactDisplayName() {
        return mEmailContactName;
    }

    /**
     * Set the display name of the email contact associated with this catalog entry
     * 
     * @param name
     */
    public void setEmailContactDisplayName(String name) {
        mEmailContactName = name;
    }

    /** 
     * @return List of CustomFieldHelper that are active
     */
    public List getCustomFields() {
        // Returns the live active-only list without a lazy-load check. It is filled only by
        // setCustomField, setCustomFields and replaceCustomFields.
        return mActiveCustomFieldHelpers;
    }

    /**
     * @return array list of oids of itemaccessbeans that are to be deleted
     */
    public List getDeletedItemAccessBeanOids() {
        // These getters return the live lists that the delete and replace methods append to.
        // Nothing in this class ever clears them.
        return mDeletedItemAccessOids;
    }

    /**
     * @return array list of oids of text beans that are to be deleted
     */
    public List getDeletedTextOids() {
        return mDeletedTextOids;
    }

    /**
     * @return array list of oids of keyword beans that are to be deleted.
     */
    public List getDeletedKeywordOids() {
        return mDeletedKeywordOids;
    }

    /**
     * @return List of CatalogEntryDeploymentBeans that need to be deleted
     */
    public List getDeletedCatalogEntryDeployments() {
        return mDeletedCatalogEntryDeployments;
    }

    /**
     * @return List of CatalogEntryDeploymentBeans that need to be added
     */
    public List getNewCatalogEntryDeployments() {
        return mNewCatalogEntryDeployments;
    }

    /**
     * @return description
     */
    public String getDescription() {
        // Unlike getTitle, a non-null mUserPrefLang always replaces the result of the mTextLangPtr
        // lookup, even when that lookup found a description. This method never moves mTextLangPtr.
        checkLoaded(Options.catEntryTextHelper);
        String desc = null;
        if (mTextLangPtr != null) {
            desc = getDescription(mTextLangPtr);
        }
        if (null != mUserPrefLang) {
            desc = getDescription(mUserPrefLang);
        }
        if (null == desc) {
            desc = getDescription(mCatEntryBean.getLang());
        }
        return desc;
    }

    /**
     * @param lang
     * @return description
     */
    private String getDescription(String lang) {
        return mCatEntryTextHelper.getDescription(lang);
    }

    /**
     * @return List of {@link CatalogEntryKeywordBean}
     */
    public List getKeywords() {
        // Fallback chain: the remembered keyword language, then each language
        // TextHelper.addToLookupList gives for the user's locale in that order, then the entry's
        // own language, then the language of the first keyword bean. mKeywordLangPtr records the
        // first language that produced keywords. Never returns null. The result is an empty list
        // when the entry has no keywords.
        checkLoaded(Options.catalogEntryKeywords);
        List ks = null;
        if (null != mKeywordLangPtr) {
            ks = getKeywords(mKeywordLangPtr);
        }
        if (null == ks || 0 == ks.size()) {
            if (null != mUserPrefLang) {
                List lookupList = new ArrayList();
                TextHelper.addToLookupList(lookupList, LocaleUtil.createLocale(mUserPrefLang));
                Iterator iter = lookupList.iterator();
                while (iter.hasNext()) {
                    String lang = (String) iter.next();
                    ks = getKeywords(lang);
                    if (null != ks && ks.size() > 0) {
                        mKeywordLangPtr = lang;
                        break;
                    }
                }
            }
        }
        if (null == ks || 0 == ks.size()) {
            // This step always runs when nothing was found, and getKeywords(String) always returns
            // a list, so ks is non-null from here on.
            ks = getKeywords(getLang());
            if (null != ks && ks.size() > 0) {
                mKeywordLangPtr = getLang();
            }
        }
        if (null == ks || 0 == ks.size()) {
            List catalogEntryKeywords = getCatalogEntryKeywords();
            if (null != catalogEntryKeywords && catalogEntryKeywords.size() > 0) {
                // The last resort takes whatever language the first stored keyword has. It is
                // chosen only because of list order.
                String lang = ((CatalogEntryKeywordBean) catalogEntryKeywords.get(0)).getLang();
                ks = getKeywords(lang);
                mKeywordLangPtr = lang;
            }
        }
        return ks;
    }

    /**
     * @param lang
     * @return List of {@link CatalogEntryKeywordBean}
     */
    public List getKeywords(String lang) {
        checkLoaded(Options.catalogEntryKeywords);
        // A new filtered list is built, so adding to or removing from the result does not change
        // the bean's keywords.
        List keywordBeans = new ArrayList(50);
        List catalogEntryKeywords = getCatalogEntryKeywords();
        if (null != catalogEntryKeywords) {
            int count = catalogEntryKeywords.size();
            for (int i = 0; i < count; i++) {
                CatalogEntryKeywordBean kb = (CatalogEntryKeywordBean) catalogEntryKeywords.get(i);
                // The language match ignores case here. deleteTitle, setTitle, setDescription and
                // replaceKeywords compare languages exactly. A null lang matches nothing.
                if (lang != null && lang.equalsIgnoreCase(kb.getLang())) {
                    keywordBeans.add(kb);
                }
            }
        }
        return keywordBeans;
    }

    /**
     * @return language for keywords after a getKeywords() call
     */
    public String getKeywordLang() {
        return mKeywordLangPtr;
    }

    /**
     * @return Returns the masterExpiredate.
     */
    public Date getMasterExpiredate() {
        return mMasterExpiredate;
    }

    /**
     * @param masterExpiredate The masterExpiredate to set.
     */
    public void setMasterExpiredate(Date masterExpiredate) {
        mMasterExpiredate = masterExpiredate;
    }

    /**
     * @return Returns the masterExpiredateFormatted.
     */
    public String getMasterExpiredateFormatted() {
        return mMasterExpiredateFormatted;
    }

    /**
     * @param masterExpiredateFormatted The masterExpiredateFormatted to set.
     */
    public void setMasterExpiredateFormatted(String masterExpiredateFormatted) {
        mMasterExpiredateFormatted = masterExpiredateFormatted;
    }

    /**
     * @return Returns the masterHasContent.
     */
    public boolean getMasterHasContent() {
        return mMasterHasContent;
    }

    /**
     * @param masterHasContent The masterHasContent to set.
     */
    public void setMasterHasContent(boolean masterHasContent) {
        mMasterHasContent = masterHasContent;
    }

    /**
     * @return Returns the masterRequiresChat.
     */
    public boolean getMasterRequiresChat() {
        return mMasterRequiresChat;
    }

    /**
     * @param masterRequiresChat The masterRequiresChat to set.
     */
    public void setMasterRequiresChat(boolean masterRequiresChat) {
        mMasterRequiresChat = masterRequiresChat;
    }

    /**
     * @return Returns the masterRequiresDiscussion.
     */
    public boolean getMasterRequiresDiscussion() {
        return mMasterRequiresDiscussion;
    }

    /**
     * @param masterRequiresDiscussion The masterRequiresDiscussion to set.
     */
    public void setMasterRequiresDiscussion(boolean masterRequiresDiscussion) {
        mMasterRequiresDiscussion = masterRequiresDiscussion;
    }

    /**
     * @return title
     */
    public String getTitle() {
        // Lookup order is the last-used text language, then the user's preferred language, then
        // the entry's own language. mTextLangPtr ends up as the language that was last tried. When
        // nothing else matched, that is the entry's language, even if its title is null too.
        checkLoaded(Options.catEntryTextHelper);
        String title = null;
        if (mTextLangPtr != null) {
            title = getTitle(mTextLangPtr);
        }
        if (null == title && null != mUserPrefLang) {
            title = getTitle(mUserPrefLang);
            mTextLangPtr = mUserPrefLang;
        }
        if (null == title) {
            title = getTitle(mCatEntryBean.getLang());
            mTextLangPtr = mCatEntryBean.getLang();
        }
        return title;
    }

    /**
     * @param lang
     * @return title
     */
    private String getTitle(String lang) {
        return mCatEntryTextHelper.getTitle(lang);
    }

    /**
     * If not found in specified, the default language will be returned
     * 
     * @param lang
     * @return title
     */
    public String getTitleForReadingOnly(String lang) {
        checkLoaded(Options.catEntryTextHelper);
        // Reads the requested language without touching mTextLangPtr, so a later updateTitle still
        // writes to the language chosen by getTitle.
        String title = mCatEntryTextHelper.getTitle(lang);
        if (null == title) {
            title = getTitle(mCatEntryBean.getLang());
        }
        return title;
    }

    /**
     * @return language for returned text after a getTitle() call
     */
    public String getTextLang() {
        return mTextLangPtr;
    }

    /**
     * @param newHelpers list of {@link CustomFieldHelper}, that will become the latest set of CustomFields
     */
    public void replaceCustomFields(List newHelpers) {
        checkLoaded(Options.customFieldHelpers);
        // Copying first and then calling removeAll empties mCustomFieldHelpers without changing
        // the list instance itself.
        List existingCopy = new ArrayList(mCustomFieldHelpers.size());
        for (Iterator iter = mCustomFieldHelpers.iterator(); iter.hasNext();) {
            CustomFieldHelper cfh = (CustomFieldHelper) iter.next();
            existingCopy.add(cfh);
        }
        mCustomFieldHelpers.removeAll(existingCopy);
        mCustomFieldHelpers.addAll(newHelpers);
        Iterator iter = mCustomFieldHelpers.iterator();
        // The active list is rebuilt from scratch. It keeps the order of mCustomFieldHelpers and
        // holds only helpers whose getActive() is true.
        mActiveCustomFieldHelpers.clear();
        while (iter.hasNext()) {
            CustomFieldHelper cfh = (CustomFieldHelper) iter.next();
            if (cfh.getActive())
                mActiveCustomFieldHelpers.add(cfh);
        }

    }

    /**
     * @param keywords list to replace keywords for specified language
     * @param lang
     */
    public void replaceKeywords(List keywords, String lang) {
        checkLoaded(Options.catalogEntryKeywords);
        List catalogEntryKeywords = mCatEntryBean.getCatalogEntryKeywords();
        List origKeywordBeans = new ArrayList(catalogEntryKeywords.size());
        // remember keywords can be x_NONE and we assume any entry with that will be assigned lang.
        for (Iterator iter = catalogEntryKeywords.iterator(); iter.hasNext();) {
            CatalogEntryKeywordBean kb = (CatalogEntryKeywordBean) iter.next();
            if (kb.getLang().equals("x_NONE")) {
                kb.setLang(lang);
            }
            // Exact, case-sensitive language match, unlike getKeywords(String).
            if (lang.equals(kb.getLang())) {
                origKeywordBeans.add(kb);
                if (null != kb.getOid()) {
                    mDeletedKeywordOids.add(kb.getOid());
                }
            }
        }
        // removeAll matches by equals on the old keyword beans. The new beans are built after
        // this, so none of them are removed.
        catalogEntryKeywords.removeAll(origKeywordBeans);
        // New keyword beans have no oid, so a later delete of one before it is saved is not queued
        // as a deletion.
        for (Iterator iter = keywords.iterator(); iter.hasNext();) {
            String keyword = (String) iter.next();
            CatalogEntryKeywordBean kb = new CatalogEntryKeywordBean();
            kb.setKeyword(keyword, LocaleUtil.createLocale(lang));
            kb.setLang(lang);
            catalogEntryKeywords.add(kb);
        }
    }

    /**
     * @param cfHelper
     */
    public void setCustomField(CustomFieldHelper cfHelper) {
        checkLoaded(Options.customFieldHelpers);
        mCustomFieldHelpers.add(cfHelper);
        // An inactive helper is kept in the full list but never shows in getCustomFields().
        if (cfHelper.getActive())
            mActiveCustomFieldHelpers.add(cfHelper);
    }

    /**
     * @param customFieldBeans list of {@link CustomFieldHelper} from the catalogentry
     */
    public void setCustomFields(List customFieldBeans) {
        mCurrentOptions.addOption(Options.customFieldHelpers);
        // Appends to the helpers already held instead of replacing them. Calling it twice with the
        // same list holds each helper twice. Use replaceCustomFields to replace the set.
        mCustomFieldHelpers.addAll(customFieldBeans);
        Iterator iter = mCustomFieldHelpers.iterator();
        mActiveCustomFieldHelpers.clear();
        while (iter.hasNext()) {
            CustomFieldHelper cfh = (CustomFieldHelper) iter.next();
            if (cfh.getActive())
                mActiveCustomFieldHelpers.add(cfh);
        }

    }

    /**
     * @param lang
     * @param description
     */
    public void setDescription(String lang, String description) {
        checkLoaded(Options.catalogEntryTexts);
        List catalogEntryTexts = getCatalogEntryTexts();
        if (null != catalogEntryTexts) { // try and update any existing
            CatalogEntryTextBean keyTB = null;
            int count = catalogEntryTexts.size();
            for (int i = 0; i < count; i++) {
                CatalogEntryTextBean tb = (CatalogEntryTextBean) catalogEntryTexts.get(i);
                // Exact language match. The first match is updated in place and the method
                // returns, so the title already on that bean is kept.
                if (lang.equals(tb.getLang())) {
                    keyTB = tb;
                    keyTB.setDescription(description, LocaleUtil.createLocale(lang)); // updates the bean
                    return;
                }
            }
            // No bean exists for this language, so a new one is appended. It has no oid and
            // carries only the description, not a title.
            CatalogEntryTextBean tb = new CatalogEntryTextBean();
            tb.setDescription(description, LocaleUtil.createLocale(lang));
            tb.setLang(lang);
            catalogEntryTexts.add(tb);
        }
        else {
            // A null text list is replaced by a new one through setCatalogEntryTexts, which also
            // marks the texts as loaded.
            CatalogEntryTextBean textBean = new CatalogEntryTextBean();
            textBean.setDescription(description, LocaleUtil.createLocale(lang));
            textBean.setLang(lang);
            List texts = new ArrayList(10);
            texts.add(textBean);
            setCatalogEntryTexts(texts);
        }
    }

    /**
     * @param bean
     */
    public void setItemAccessBean(ItemAccessBean bean) {
        checkLoaded(Options.itemAccessBeans);
        mCatEntryBean.getItemAccessBeans().add(bean);
    }

    /**
     * @param accessLevel
     * @param matchType
     * @param matchString
     * @param matchValue
     */
    public void setItemAccessBean(int accessLevel, int matchType, String matchString, String matchValue) {
        checkLoaded(Options.itemAccessBeans);
        ItemAccessBean bean = new ItemAccessBean();
        bean.setAccesslevel(accessLevel);
        bean.setMatchType(matchType);
        bean.setMatchString(matchString);
        bean.setMatchValue(matchValue);
        mCatEntryBean.getItemAccessBeans().add(bean);
    }

    /**
     * @param lang
     * @param keyword
     */
    public void addKeyword(String lang, String keyword) {
        checkLoaded(Options.catalogEntryKeywords);
        CatalogEntryKeywordBean ceKeywordBean = createCatalogEntryKeyword(lang, keyword);
        List catalogEntryKeywords = getCatalogEntryKeywords();
        if (null != catalogEntryKeywords) {
            // A null keyword list is replaced through setCatalogEntryKeywords, which also marks
            // the keywords as loaded.
            catalogEntryKeywords.add(ceKeywordBean);
        }
        else {
            List ckl = new ArrayList(50);
            ckl.add(ceKeywordBean);
            setCatalogEntryKeywords(ckl);
        }
    }

    /**
     * @param lang
     * @param keywords list of keyword strings
     */
    public void addKeywords(String lang, List keywords) {
        checkLoaded(Options.catalogEntryKeywords);
        int count = keywords.size();
        for (int i = 0; i < count; i++) {
            String keyword = (String) keywords.get(i);
            // Null and empty strings are skipped, so they never become keyword beans.
            if (null != keyword && keyword.length() > 0) {
                addKeyword(lang, keyword);
            }
        }
    }

    /**
     * Wholesale update of existing keywords identified by specified language
     * 
     * @param lang
     * @param keywords
     */
    public void setKeywords(String lang, List keywords) {
        checkLoaded(Options.catalogEntryKeywords);
        // Removes keywords in every language, not only lang, and queues all saved ones for
        // deletion. Only the new list ends up in lang.
        deleteAllKeywords();
        addKeywords(lang, keywords);
    }

    /**
     * Delete all the CatalogEntry Keyword beans
     */
    public void deleteAllKeywords() {
        checkLoaded(Options.catalogEntryKeywords);
        // Operates on the bean's live keyword list, so the removal is visible to every holder of
        // that list.
        List catalogEntryKeywords = mCatEntryBean.getCatalogEntryKeywords(); // all keywords
        List origKeywordBeans = new ArrayList();
        for (Iterator iter = catalogEntryKeywords.iterator(); iter.hasNext();) {
            CatalogEntryKeywordBean kb = (CatalogEntryKeywordBean) iter.next();
            origKeywordBeans.add(kb);
            if (null != kb.getOid()) {
                mDeletedKeywordOids.add(kb.getOid());
            }
        }
        catalogEntryKeywords.removeAll(origKeywordBeans);
    }

    /**
     * @param lang
     * @param title
     */
    public void setTitle(String lang, String title) {
        checkLoaded(Options.catalogEntryTexts);
        List catalogEntryTexts = getCatalogEntryTexts();
        if (null != catalogEntryTexts) { // try and update any existing
            CatalogEntryTextBean keyTB = null;
            int count = catalogEntryTexts.size();
            for (int i = 0; i < count; i++) {
                CatalogEntryTextBean tb = (CatalogEntryTextBean) catalogEntryTexts.get(i);
                // Same update-or-append rule as setDescription. An appended bean carries only the
                // title.
                if (lang.equals(tb.getLang())) {
                    keyTB = tb;
                    keyTB.setTitle(title, LocaleUtil.createLocale(lang));
                    return;
                }
            }
            CatalogEntryTextBean tb = new CatalogEntryTextBean();
            tb.setTitle(title, LocaleUtil.createLocale(lang));
            tb.setLang(lang);
            catalogEntryTexts.add(tb);
        }
        else {
            CatalogEntryTextBean textBean = new CatalogEntryTextBean();
            textBean.setTitle(title, LocaleUtil.createLocale(lang));
            textBean.setLang(lang);
            List texts = new ArrayList(10);
            texts.add(textBean);
            setCatalogEntryTexts(texts);
        }
    }

    /**
     * @param lang
     */
    public void setUserPrefLang(String lang) {
        mUserPrefLang = lang;
    }

    /**
     * @return prefered language for this
     */
    public String getUserPrefLang() {
        return mUserPrefLang;
    }

    /**
     * This is used only when a description is known
     * 
     * @param description
     */
    public void updateDescription(String description) {
        checkLoaded(Options.catalogEntryTexts);

        // mTextLangPtr is set only by getTitle(), so getTitle() must run before this call,
        // whatever the message names.
        if (null == mTextLangPtr) {
            throw new IllegalStateException(_logger.getString("err_inv_call_stack_sequence_general", new Object[] {
                    "getDescription()", "updateDescription()" }));
        }
        setDescription(mTextLangPtr, description);
    }

    /**
     * @param keywords
     */
    public void updateKeywords(List keywords) {
        // The pointer is checked before loading, so a call made in the wrong order fails without
        // triggering a lazy load. The pointer is set only by getKeywords().
        if (null == mKeywordLangPtr) {
            throw new IllegalStateException(_logger.getString("err_inv_call_stack_sequence_general", new Object[] {
                    "getKeywords()", "replaceKeywords()" }));
        }
        checkLoaded(Options.catalogEntryKeywords);
        replaceKeywords(keywords, mKeywordLangPtr);
    }

    /**
     * This is used only when a title is known
     * 
     * @param title
     */
    public void updateTitle(String title) {
        // Same rule as updateDescription: getTitle() must have run first to set mTextLangPtr.
        if (null == mTextLangPtr) {
            throw new IllegalStateException(_logger.getString("err_inv_call_stack_sequence_general", new Object[] {
                    "getTitle()", "updateTitle()" }));
        }
        checkLoaded(Options.catalogEntryTexts);
        setTitle(mTextLangPtr, title);
    }

    /**
     * @return Returns the oid.
     */
    public String getOid() {
        return mCatEntryBean.getOid();
    }

    /**
     * @param oid The oid to set.
     */
    public void setOid(String oid) {
        mCatEntryBean.setOid(oid);
    }

    /**
     * @return Returns the masterOid.
     */
    public String getMasterOid() {
        return mCatEntryBean.getMasterOid();
    }

    /**
     * @param masterOid The masterOid to set
     */
    public void setMasterOid(String masterOid) {
        mCatEntryBean.setMasterOid(masterOid);
    }

    /**
     * @return Returns the code.
     */
    public String getCode() {
        return mCatEntryBean.getCode();
    }

    /**
     * @param code
     * @param locale
     */
    public void setCode(String code, Locale locale) {
        mCatEntryBean.setCode(code, locale);
    }

    /**
     * @return Returns the status.
     */
    public int getStatus() {
        return mCatEntryBean.getStatus();
    }

    /**
     * @param status The status to set.
     */
    public void setStatus(int status) {
        mCatEntryBean.setStatus(status);
    }

    /**
     * @return type
     */
    public int getType() {
        return mCatEntryBean.getType();
    }
    
    /**
     * @param type
     */
    public void setType(int type) {
        mCatEntryBean.setType(type);
    }
    
    /**
     * @return offeringType
     */
    public int getOfferingType() { 
		return mCatEntryBean.getOfferingType(); 
	}
    
    /**
     * @param offeringType
     */
    public void setOfferingType(int offeringType) { 
		mCatEntryBean.setOfferingType(offeringType); 
	}
    
    /**
     * @return Returns the createdate.
     */
    public Timestamp getCreatedate() {
        return mCatEntryBean.getCreatedate();
    }

    /**
     * @return Returns the expiredate.
     */
    public Timestamp getExpiredate() {
        return mCatEntryBean.getExpiredate();
    }

    /**
     * @param expiredate The expiredate to set.
     */
    public void setExpiredate(Timestamp expiredate) {
        mCatEntryBean.setExpiredate(expiredate);
    }

    /**
     * @return Returns the creatorOid.
     */
    public String getCreatorOid() {
        return mCatEntryBean.getCreatorOid();
    }

    /**
     * @param creatorOid The creatorOid to set.
     */
    public void setCreatorOid(String creatorOid) {
        mCatEntryBean.setCreatorOid(creatorOid);
    }

    /**
     * @return Returns the previewable.
     */
    public boolean getPreviewable() {
        return mCatEntryBean.getPreviewable();
    }

    /**
     * @param previewable The previewable to set.
     */
    public void setPreviewable(boolean previewable) {
        mCatEntryBean.setPreviewable(previewable);
    }

    /**
     * @return Returns the registered.
     */
    public boolean getRegistered() {
        return mCatEntryBean.getRegistered();
    }

    /**
     * @param registered The registered to set.
     */
    public void setRegistered(boolean registered) {
        mCatEntryBean.setRegistered(registered);
    }

    /**
     * @return String
     */
    public String getLang() {
        return mCatEntryBean.getLang();
    }

    /**
     * @param lang The lang to set.
     */
    public void setLang(String lang) {
        mCatEntryBean.setLang(lang);
    }

    /**
     * @return Returns the ownerOid.
     */
    public String getOwnerOid() {
        return mCatEntryBean.getOwnerOid();
    }

    /**
     * @param ownerOid The ownerOid to set.
     */
    public void setOwnerOid(String ownerOid) {
        mCatEntryBean.setOwnerOid(ownerOid);
    }

    /**
     * How the catalog entry will be delivered.
     * 
     * @return the delivery medium
     */
    public int getDeliveryMedium() {
        return mCatEntryBean.getDeliveryMedium();
    }

    /**
     * True if Offering is schedulable
     * 
     * @return boolean
     */
    public boolean getIsSchedulable() {
        return mCatEntryBean.getIsSchedulable();
    }

    /**
     * @return Returns the allowAnonEnrollment.
     */
    public boolean getAllowAnonEnrollment() {
        return mCatEntryBean.getAllowAnonEnrollment();
    }

    /**
     * @param allowAnonEnrollment The allowAnonEnrollment to set.
     */
    public void setAllowAnonEnrollment(boolean allowAnonEnrollment) {
        mCatEntryBean.setAllowAnonEnrollment(allowAnonEnrollment);
    }

    /**
     * @return Returns the allowDisconUse.
     */
    public boolean getAllowDisconUse() {
        return mCatEntryBean.getAllowDisconUse();
    }

    /**
     * @param allowDisconUse The allowDisconUse to set.
     */
    public void setAllowDisconUse(boolean allowDisconUse) {
        mCatEntryBean.setAllowDisconUse(allowDisconUse);
    }

    /**
     * @return Returns the allowDisconForceOnline.
     */
    public boolean getAllowDisconForceOnline() {
        return mCatEntryBean.getAllowDisconForceOnline();
    }

    /**
     * @param allowDisconForceOnline The allowDisconForceOnline to set.
     */
    public void setAllowDisconForceOnline(boolean allowDisconForceOnline) {
        mCatEntryBean.setAllowDisconForceOnline(allowDisconForceOnline);
    }

    /**
     * @return Returns the deploymentStatus.
     */
    public int getDeploymentStatus() {
        return mCatEntryBean.getDeploymentStatus();
    }

    /**
     * @param deploymentStatus The deploymentStatus to set.
     */
    public void setDeploymentStatus(int deploymentStatus) {
        mCatEntryBean.setDeploymentStatus(deploymentStatus);
    }

    /**
     * @return email contact oid
     */
    public String getEmailContactOid() {
        return mCatEntryBean.getEmailContactOid();
    }

    /**
     * @param emailContactOid The emailContactOid to set.
     */
    public void setEmailContactOid(String emailContactOid) {
        mCatEntryBean.setEmailContactOid(emailContactOid);
    }

    /**
     * @return email contact address
     */
    public String getEmailContactEmailAddr() {
        return mCatEntryBean.getEmailContactEmailAddr();
    }

    /**
     * @param emailAddr
     */
    public void setEmailContactEmailAddr(String emailAddr) {
        mCatEntryBean.setEmailContactEmailAddr(emailAddr);
    }

    /**
     * @return Returns the isForCredit.
     */
    public boolean getIsForCredit() {
        return mCatEntryBean.getIsForCredit();
    }

    /**
     * @param isForCredit The isForCredit to set.
     */
    public void setIsForCredit(boolean isForCredit) {
        mCatEntryBean.setIsForCredit(isForCredit);
    }

    /**
     * @return Returns the hasContent.
     */
    public boolean getHasContent() {
        return mCatEntryBean.getHasContent();
    }

    /**
     * @param hasContent The hasContent to set.
     */
    public void setHasContent(boolean hasContent) {
        mCatEntryBean.setHasContent(hasContent);
    }

    /**
     * @return Returns the displayLang.
     */
    public String getDisplayLang() {
        return mCatEntryBean.getDisplayLang();
    }

    /**
     * @param displayLang The displayLang to set.
     */
    public void setDisplayLang(String displayLang) {
        mCatEntryBean.setDisplayLang(displayLang);
    }

    /**
     * @return List of {@link CatalogEntryKeywordBean}
     */
    public List getCatalogEntryKeywords() {
        checkLoaded(Options.catalogEntryKeywords);
        return mCatEntryBean.getCatalogEntryKeywords();
    }

    /**
     * @param catalogEntryKeywords list of {@link CatalogEntryKeywordBean}
     */
    public void setCatalogEntryKeywords(List catalogEntryKeywords) {
        // Marks keywords as loaded before storing, so the getter that follows does not lazy-load
        // over this list.
        mCurrentOptions.addOption(Options.catalogEntryKeywords);
        mCatEntryBean.setCatalogEntryKeywords(catalogEntryKeywords);
    }

    /**
     * @return List of CatalogEntryTextBean. Load on demand
     */
    public List getCatalogEntryTexts() {
        checkLoaded(Options.catalogEntryTexts);
        return mCatEntryBean.getCatalogEntryTexts();
    }

    /**
     * @param catalogEntryTexts list of {@link CatalogEntryTextBean}
     */
    public void setCatalogEntryTexts(List catalogEntryTexts) {
        mCurrentOptions.addOption(Options.catalogEntryTexts);
        mCatEntryBean.setCatalogEntryTexts(catalogEntryTexts);
    }

    /**
     * @return List of ItemAccessBean
     */
    public List getItemAccessBeans() {
        checkLoaded(Options.itemAccessBeans);
        return mCatEntryBean.getItemAccessBeans();
    }

    /**
     * @param iaBeans list of {@link ItemAccessBean}
     */
    public void setItemAccessBeans(List iaBeans) {
        mCurrentOptions.addOption(Options.itemAccessBeans);
        mCatEntryBean.setItemAccessBeans(iaBeans);
    }

    /**
     * @return Returns the catalogEntryLangs.
     */
    public List getCatalogEntryLangs() {
        checkLoaded(Options.catEntryLangBeans);
        return mCatEntryBean.getCatalogEntryLangs();
    }

    /**
     * @param catalogEntryLangs The catalogEntryLangs to set.
     */
    public void setCatalogEntryLangs(List catalogEntryLangs) {
        mCurrentOptions.addOption(Options.catEntryLangBeans);
        mCatEntryBean.setCatalogEntryLangs(catalogEntryLangs);
    }

    /**
     * @return Returns the masterBean.
     */
    public MasterBean getMasterBean() {
        checkLoaded(Options.masterBean);
        return mMasterBean;
    }

    /**
     * @param masterBean The masterBean to set.
     */
    public void setMasterBean(MasterBean masterBean) {
        mCurrentOptions.addOption(Options.masterBean);
        mMasterBean = masterBean;
    }

    /*
     * EnrollableHelperBean methods
     */

    /**
     * @return the minimum enrollment limit
     */
    public int getEnrollmin() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.getEnrollmin();
    }

    /**
     * Sets the minimum enrollment limit
     * 
     * @param el The enrollmin to set
     */
    public void setEnrollmin(int el) {
        // The load runs before the write, so whatever the load installs does not replace the value
        // afterwards. The same applies to every enrollable and collaboration setter below that
        // calls checkLoaded first.
        checkLoaded(Options.enrollableHelperBean);
        mEhBean.setEnrollmin(el);
    }

    /**
     * @return the maximum enrollment limit
     */
    public int getEnrollmax() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.getEnrollmax();
    }

    /**
     * Sets the maximum enrollment limit
     * 
     * @param el The enrollmax to set
     */
    public void setEnrollmax(int el) {
        checkLoaded(Options.enrollableHelperBean);
        mEhBean.setEnrollmax(el);
    }

    /**
     * @return true if the enrollable has a wait list
     */
    public boolean getHaswaitlist() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.getHaswaitlist();
    }

    /**
     * Sets whether the enrollable has a wait list
     * 
     * @param haswaitlist The haswaitlist to set
     */
    public void setHaswaitlist(boolean haswaitlist) {
        checkLoaded(Options.enrollableHelperBean);
        mEhBean.setHaswaitlist(haswaitlist);
    }

    /**
     * @return true if the enrollable allows students to self enroll
     */
    public boolean getAllowselfenrollment() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.getAllowselfenrollment();
    }

    /**
     * Indicates whether students can self enroll for the course
     * 
     * @param allowselfenrollment The allowselfenrollment to set
     */
    public void setAllowselfenrollment(boolean allowselfenrollment) {
        checkLoaded(Options.enrollableHelperBean);
        mEhBean.setAllowselfenrollment(allowselfenrollment);
    }

    /**
     * @return true if the enrollable allows students to unenroll themselves
     */
    public boolean getAllowselfunenrollment() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.getAllowselfunenrollment();
    }

    /**
     * whether the student can unenroll themself from the enrollable
     * 
     * @param allowselfunenrollment The allowselfunenrollment to set
     */
    public void setAllowselfunenrollment(boolean allowselfunenrollment) {
        checkLoaded(Options.enrollableHelperBean);
        mEhBean.setAllowselfunenrollment(allowselfunenrollment);
    }

    /**
     * @return true if the enrollable requires manager approval
     */
    public boolean getRequiresmanagerapproval() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.getRequiresmanagerapproval();
    }

    /**
     * Indicates whether a manager must approve the enrollment
     * 
     * @param requiresmanagerapproval The requiresmanagerapproval to set
     */
    public void setRequiresmanagerapproval(boolean requiresmanagerapproval) {
        checkLoaded(Options.enrollableHelperBean);
        mEhBean.setRequiresmanagerapproval(requiresmanagerapproval);
    }

    /**
     * @return true if the enrollable requires approver approval
     */
    public boolean getRequiresapproverapproval() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.getRequiresapproverapproval();
    }

    /**
     * Indicates whether an approver must approve the enrollment request
     * 
     * @param requiresapproverapproval The requiresapproverapproval to set
     */
    public void setRequiresapproverapproval(boolean requiresapproverapproval) {
        checkLoaded(Options.enrollableHelperBean);
        mEhBean.setRequiresapproverapproval(requiresapproverapproval);
    }

    /**
     * @return true if payment is required for enrollment
     */
    public boolean getRequirespayment() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.getRequirespayment();
    }

    /**
     * @param requirespayment The requirespayment to set
     */
    public void setRequirespayment(boolean requirespayment) {
        checkLoaded(Options.enrollableHelperBean);
        mEhBean.setRequirespayment(requirespayment);
    }

    /**
     * @return true if the student must be on the can attend list before they can enroll
     */
    public boolean getRequiresstudentoncanattendlist() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.getRequiresstudentoncanattendlist();
    }

    /**
     * some classes are only open to a defined list of students. This field indicated if the student must be on a the can Attend list before they can enroll
     * 
     * @param requiresstudentoncanattendlist The requiresstudentoncanattendlist to set
     */
    public void setRequiresstudentoncanattendlist(boolean requiresstudentoncanattendlist) {
        checkLoaded(Options.enrollableHelperBean);
        mEhBean.setRequiresstudentoncanattendlist(requiresstudentoncanattendlist);
    }

    /**
     * @return true if the class has a wait list
     */
    public boolean hasWaitList() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.hasWaitList();
    }

    /**
     * @return true if the student can self enroll
     */
    public boolean allowSelfEnrollment() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.allowSelfEnrollment();
    }

    /**
     * @return true if the enrollment request needs a manager's approval
     */
    public boolean requiresManagerApproval() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.requiresManagerApproval();
    }

    /**
     * @return true if the enrollment requires an approver to approve it
     */
    public boolean requiresApproverApproval() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.requiresApproverApproval();
    }

    /**
     * @return true if payment is required for enrollment
     */
    public boolean requiresPayment() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.requiresPayment();
    }

    /**
     * Some classes allow only members of the built in enroll-list. If the flag is set the user must be on the enroll list before they can enroll.
     * 
     * @return true if the student must be on the allowed attendee list
     */
    public boolean requiresStudentOnAllowedAttendeeList() {
        checkLoaded(Options.enrollableHelperBean);
        return mEhBean.requiresStudentOnAllowedAttendeeList();
    }

    /**
     * CollaborationBean methods *
     */

    /**
     * Get the original catalog entry for a collaborative catalog entry.
     * 
     * @return the oid of the original catalog entry
     */
    public String getRefOid() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getRefOid();
    }

    /**
     * Set the original catalog entry for a collaborative catalog entry.
     * 
     * @param refOid the original offering
     */
    public void setRefOid(String refOid) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setRefOid(refOid);
    }

    /**
     * Get the server id for the chat server
     * 
     * @return String
     */
    public String getChatServerId() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getChatServerId();
    }

    /**
     * Set the server id for the chat server
     * 
     * @param serverId
     */
    public void setChatServerId(String serverId) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setChatServerId(serverId);
    }

    /**
     * Get the type of discussion forum used for the catalog entry
     * 
     * @return the discussion type
     */
    public int getDiscussionType() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getDiscussionType();
    }

    /**
     * Set the type of discussion forum.
     * 
     * @param discussionType the discussion type
     */
    public void setDiscussionType(int discussionType) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setDiscussionType(discussionType);
    }

    /**
     * Get the server id for the discussion db
     * 
     * @return String
     */
    public String getDiscussionDbServerId() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getDiscussionServerId();
    }

    /**
     * Set the server id for the discussion db
     * 
     * @param serverId
     */
    public void setDiscussionDbServerId(String serverId) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setDiscussionServerId(serverId);
    }

    /**
     * Get the filename for discussion db
     * 
     * @return String
     */
    public String getDiscussionDbFileName() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getDiscussionFileName();
    }

    /**
     * Set the filename for discussion db
     * 
     * @param fileName
     */
    public void setDiscussionDbFileName(String fileName) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setDiscussionFileName(fileName);
    }

    /**
     * Get the title for discussion db
     * 
     * @return String
     */
    public String getDiscussionDbTitle() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getDiscussionDbTitle();
    }

    /**
     * Set the title for discussion db
     * 
     * @param title
     */
    public void setDiscussionDbTitle(String title) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setDiscussionDbTitle(title);
    }

    /**
     * @return boolean
     */
    public boolean getDiscussionDbIndexing() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getFullTextIndexing();
    }

    /**
     * @param indexing
     */
    public void setDiscussionDbIndexing(boolean indexing) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setFullTextIndexing(indexing);
    }

    /**
     * @return boolean
     */
    public boolean getUseDiscussionDbTemplate() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getUseDiscussionDbTemplate();
    }

    /**
     * @param useTemplate
     */
    public void setUseDiscussionDbTemplate(boolean useTemplate) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setUseDiscussionDbTemplate(useTemplate);
    }

    /**
     * Get the template for discussion db
     * 
     * @return String
     */
    public String getDiscussionDbTemplate() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getDiscussionTemplate();
    }

    /**
     * Set the template for discussion db
     * 
     * @param template
     */
    public void setDiscussionDbTemplate(String template) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setDiscussionTemplate(template);
    }

    /**
     * @return boolean
     */
    public boolean hasCollaborationSpace() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.isCollaborationSpace();
    }
    
    /**
     * @return boolean
     */
    public boolean getIsDiscussionNcs() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getIsDiscussionNcs();
    }  
    
    /**
     * @return discussion url
     */
    public String getDiscussionUrl() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getDiscussionUrl();
    }
    
    /**
     * @param url discussion url
     */
    public void setDiscussionUrl(String url) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setDiscussionUrl(url);
    }
    /**
     * @return CollaborationSpaceName
     */
    public String getDiscussionName() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getCollaborationSpaceName();
    }
    
    /**
     * @return CollaborationSpaceDescription
     */
    public String getDiscussionDescription() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getCollaborationSpaceDescription();
    }
    
    /**
     * @return CollaborationSpaceTemplateId
     */
    public String getDiscussionNcsTemplateGuid() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getCollaborationSpaceTemplateId();
    }
    
    /**
     * @return CollaborationSpaceId
     */
    public String getDiscussionNcsInstanceId() {
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getDiscussionNcsInstanceId();
    }
    
    /**
     * @param ncsInstanceId instance id
     */
    public void setDiscussionNcsInstanceId(String ncsInstanceId) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setDiscussionNcsInstanceId(ncsInstanceId);
    }
    
    /**
     * @return allow email
     */
    public boolean getAllowEmail(){
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getAllowEmail();
    }
    
    /**
     * Indicates whether users can send email
     * 
     * @param allowEmail
     */
    public void setAllowEmail(boolean allowEmail){
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setAllowEmail(allowEmail);
    }

    /**
     * @return allow student email
     */
    public boolean getAllowStudentEmail(){
        checkLoaded(Options.collaborationBean);
        return mCollaborationBean.getAllowStudentEmail();
    }
    
    /**
     * Indicates whether students can send email
     * 
     * @param allowStudentEmail
     */
    public void setAllowStudentEmail(boolean allowStudentEmail){
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setAllowStudentEmail(allowStudentEmail);
    }
    /**
     * Records the current discussion file name, server id and template so that
     * needsDiscussionCreate can later detect whether a discussion create is required.
     */
    public void setDiscussionCreateConditions() {
        // Snapshot of the create-relevant values. It reads mCollaborationBean directly without
        // checkLoaded, so the collaboration bean must already be loaded. It must run before
        // needsDiscussionCreate, which reads this map without a null check.
        mDiscCreateCondx = new HashMap();
        mDiscCreateCondx.put("dbfilename", mCollaborationBean.getDiscussionFileName());
        mDiscCreateCondx.put("dbserverid", mCollaborationBean.getDiscussionServerId());
        mDiscCreateCondx.put("dbtemplate", mCollaborationBean.getDiscussionTemplate());
        
       
    }

    /**
     * Records the current discussion indexing, title, type and url so that
     * needsDiscussionUpdate can later detect whether a discussion update is required.
     */
    public void setDiscussionUpdateConditions() {
        // Snapshot of the update-relevant values. The flags are boxed because the map holds
        // objects, and needsDiscussionUpdate unboxes "indexing" again.
        mDiscUpdateCondx = new HashMap();
        mDiscUpdateCondx.put("indexing", new Boolean(mCollaborationBean.getFullTextIndexing()));
        mDiscUpdateCondx.put("title", (mCollaborationBean.getDiscussionDbTitle()));
        mDiscUpdateCondx.put("type", new Integer(mCollaborationBean.getDiscussionType()));
        mDiscUpdateCondx.put("url", mCollaborationBean.getDiscussionUrl());
        
    }

    /**
     * Returns input condition map to facilitate delayed batch updating of DB properties
     * 
     * @return Map
     *  
     */
    public Map getDiscussionUpdateConditionsMap() {
        // The live snapshot map, with keys "indexing", "title", "type" and "url". It is null until
        // setDiscussionUpdateConditions has run.
        return mDiscUpdateCondx;
    }

    /**
     * Detects changes with respect to the input conditions.
     * If there is a difference then a database create is indicated
     * 
     * @return boolean
     */
    public boolean needsDiscussionCreate() {
        // Throws NullPointerException if setDiscussionCreateConditions was never called, because
        // collabBeanChanged reads mDiscCreateCondx unguarded.
        checkLoaded(Options.collaborationBean);
        if (collabBeanChanged()) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Detects changes between CollaborationBean and input conditions
     * 
     * @return boolean
     */
    private boolean collabBeanChanged() {
        // server id
        String serverId = mCollaborationBean.getDiscussionServerId();
        String serverOrig = (String) mDiscCreateCondx.get("dbserverid");
        // A null current value never counts as a change. Only a non-null value that differs from
        // the snapshot does.
        if (null !=serverId && !serverId.equals(serverOrig)) {
            return true;
        }
        //Filename
        String fileNm = mCollaborationBean.getDiscussionFileName();
        String fileNmOrig = (String) mDiscCreateCondx.get("dbfilename");
        if (null !=fileNm && !fileNm.equals(fileNmOrig)) {
            return true;
        }
        // a missing original template counts as an empty one
        String template = mCollaborationBean.getDiscussionTemplate();
        String templateOrig = (String) mDiscCreateCondx.get("dbtemplate");
        // A missing original template is compared as "". So an original of null and a current ""
        // count as unchanged, while a current "T1" counts as changed.
        if (null == templateOrig) templateOrig = "";
        if (null != template && !template.equals(templateOrig)) {
            return true;
        }
        return false;
    }

    /**
     * Detects changes between the collaborationBean and the input conditions.
     * A string containing a list of changed parameters is returned. If there
     * are no differences then an empty string will be returned
     * 
     * Compares only indexing and title.
     * 
     * @return String
     */
    public String needsDiscussionUpdate() {
        checkLoaded(Options.collaborationBean);
        // The result joins the names of the changed fields with no separator. If both changed it
        // is "indexingtitle", and if neither changed or no snapshot exists it is "". Type and url
        // are in the snapshot but are not compared.
        String name = "";
        if (mCollaborationBean != null && mDiscUpdateCondx != null) {
            if (mCollaborationBean.getFullTextIndexing() != ((Boolean) mDiscUpdateCondx.get("indexing")).booleanValue()) {
                name += "indexing";
            }
            String title = mCollaborationBean.getDiscussionDbTitle();
            String title_orig = (String) mDiscUpdateCondx.get("title");
            // As with create, a null current title is never reported as a change.
            if (null != title && !title.equals(title_orig)) {
                name += "title";
            }

        } // every other case - the conditions have not been initialised yet, so no changes

        return name;
    }

    // content server support
    public List getCatalogEntryDeployments() {
        // No lazy-load check here, so the deployment list must already be present on the bean.
        // This method, getCatalogEntryDeployment and setContentServerOid assume it is non-null.
        return mCatEntryBean.getCatalogEntryDeployments();
    }

    public CatalogEntryDeploymentBean getCatalogEntryDeployment() {
        CatalogEntryDeploymentBean dBean = null;
        List dlist = getCatalogEntryDeployments();
        // Only the first deployment is used. Any further entries are ignored by both the getter
        // and the setter.
        if (dlist.size() > 0) {
            dBean = (CatalogEntryDeploymentBean) dlist.get(0);
        }
        return dBean;
    }

    public String getContentServerOid() {
        String contentServerOid = null;
        CatalogEntryDeploymentBean dBean = getCatalogEntryDeployment();
        if (dBean != null) {
            contentServerOid = dBean.getContentServerOid();
        }
        return contentServerOid;
    }

    public void setContentServerOid(String contentServerOid) {
        CatalogEntryDeploymentBean dBean;
        List dlist = mCatEntryBean.getCatalogEntryDeployments();
        // Null or "" means no content server. Every current deployment is queued for deletion and
        // the bean gets a fresh empty list.
        if (contentServerOid == null || contentServerOid.length() == 0) {
            // There should only be zero or one content server selected
            mDeletedCatalogEntryDeployments.addAll(dlist);
            mCatEntryBean.setCatalogEntryDeployments(new ArrayList(0));
        }
        else {
            if (dlist.size() > 0) {
                // assume there should only be one deployment object
                // if there are more this code will not work properly
                dBean = (CatalogEntryDeploymentBean) dlist.get(0);
                // check to see that is a change
                if (!dBean.getContentServerOid().equals(contentServerOid)) {
                    // instead of changing the existing deployment, delete the
                    // old dep and make a new one
                    mDeletedCatalogEntryDeployments.add(dBean);
                    // A changed server is not edited in place. The old deployment is removed from
                    // the live list and queued for deletion, and a new bean is queued for
                    // creation. Setting the same oid again changes nothing.
                    dlist.remove(dBean);
                    CatalogEntryDeploymentBean newBean = new CatalogEntryDeploymentBean();
                    newBean.setCatalogentryOid(getOid());
                    newBean.setContentServerOid(contentServerOid);
                    newBean.setDeploymentUrl(dBean.getDeploymentUrl()); // keep the deployment url of the replaced deployment
                    dlist.add(newBean);
                    mNewCatalogEntryDeployments.add(newBean);
                }
            }
            else {
                // With no deployment yet, one is created for this entry. It has no deployment URL,
                // unlike the replacement case.
                dBean = new CatalogEntryDeploymentBean();
                dBean.setCatalogentryOid(getOid());
                dBean.setContentServerOid(contentServerOid);
                dlist.add(dBean);
                mNewCatalogEntryDeployments.add(dBean);
            }
        }
    }

    /**
     * Validate fields in the bean
     * 
     * @return Hashtable with a key of the bean field and the error/s
     */
    public Hashtable validate() {

        // Returns an empty table when every check passes. Each failing check stores a new error
        // list under its field key, so a later check on the same key replaces the earlier entry.
        final String[] rule = new String[] { "notNull", "required" };
        Hashtable errorTable = new Hashtable(25);

        // getTitle() also moves mTextLangPtr, so validating changes which language updateTitle and
        // updateDescription will write.
        String title = getTitle();
        if (null != title) {
            title = title.trim();
        }
        ValidationUtil.validate(errorTable, title, rule, TITLE);
        ValidationUtil.validateLength(errorTable, title, TITLE_LEN, TITLE);
        // Fails only when both dates are set and this entry expires strictly after its master. The
        // formatted master date is passed as the message argument.
        if (null != getExpiredate() && null != getMasterExpiredate() && getExpiredate().after(getMasterExpiredate())) {
            List errors = new ArrayList(1);
            errors.add(new ValidationError("error.CATENTRY_EXPIREDATE_EXCEEDS_MASTER", new String[] { getMasterExpiredateFormatted() }));
            errorTable.put(EXPIREDATE, errors);
        }
        if (getMasterRequiresChat()) {
            String chatServerId = getChatServerId();
            if ((null == chatServerId) || (chatServerId.length() == 0)) {
                List errors = new ArrayList(1);
                errors.add(new ValidationError("error.CATENTRY_REQUIRES_SERVER"));
                errorTable.put(CHAT_SERVER, errors);
            }
        }
        // Whenever requiresCS() is true, at least one deployment must exist.
        if (requiresCS() && getCatalogEntryDeployments().size() == 0) {
            List errors = new ArrayList(1);
            errors.add(new ValidationError("error.CATENTRY_REQUIRES_CONTENT_SERVER"));
            errorTable.put(CONTENT_SERVER, errors);
        }
        
        // Approvers and allowed attendees are required only when their matching enrollment flag is
        // set. A null list and an empty list fail the same way.
        if (getRequiresapproverapproval()) {
            List approvers = getApproversAsUsers();
            if (null == approvers || approvers.size() == 0) {
                List errors = new ArrayList(1);
                errors.add(new ValidationError("error.FIELD_REQUIRED"));
                errorTable.put(APPROVERS, errors);
            }
        }
        if (getRequiresstudentoncanattendlist()) {
            List allowedAttendees = getAllowedAttendeesAsUsers();
            if (null == allowedAttendees || allowedAttendees.size() == 0) {
                List errors = new ArrayList(1);
                errors.add(new ValidationError("error.FIELD_REQUIRED"));
                errorTable.put(ATTENDEES, errors);
            }
        }
        
        // Validation of the discussion forum settings
        switch (getDiscussionType()) {
        case 5: // collaboration space
            CollaborationBean cBean = getCollaborationBean();            
            String destId = cBean.getCollaborationSpaceTemplateId();            
            String ncsTitle = getDiscussionName();
            
            if (DISCUSSION_TEMPLATE_REQ) {
                ValidationUtil.validate(errorTable, destId, rule, DISCUSSION_TEMPLATE);
            }
            
            if (DISCUSSION_NCS_TITLE_REQ) {
                ValidationUtil.validate(errorTable, ncsTitle, rule, DISCUSSION_NCS_TITLE);
            }            
              
            // Every additional moderator is checked under the single key "moderatorType", so one
            // error list stands for all of them.
            Iterator i = cBean.getAdditionalModerators().iterator();            
            while (i.hasNext()) {
            	String moderatorDN = (String) i.next();
            	ValidationUtil.validate(errorTable, moderatorDN, rule, "moderatorType");
        	}            
            break;

        case 1: // discussion database
            String serverId = getDiscussionDbServerId();
            if ((null == serverId) || (serverId.length() == 0)) {
                List errors = new ArrayList(1);
                errors.add(new ValidationError("error.CATENTRY_REQUIRES_SERVER"));
                errorTable.put(DISCUSSION_SERVER, errors);
            }

            String discTitle = getDiscussionDbTitle();
            // All the *_REQ constants are true, so these guarded checks always run.
            if (DISCUSSION_TITLE_REQ) {
                ValidationUtil.validate(errorTable, discTitle, rule, DISCUSSION_TITLE);
                ValidationUtil.validateLength(errorTable, discTitle, DISCUSSION_DB_TITLE_LEN, DISCUSSION_TITLE);
            }
            String discFilename = getDiscussionDbFileName();
            if (DISCUSSION_FILENAME_REQ) {
                ValidationUtil.validate(errorTable, discFilename, rule, DISCUSSION_FILENAME);
                ValidationUtil.validateLength(errorTable, discFilename, DISCUSSION_FILE_NAME_LEN, DISCUSSION_FILENAME);
            }
            break;

        case 3: // other url
            String url = getDiscussionUrl();  
            ValidationUtil.validate(errorTable, url, rule, DISCUSSION_URL);
            ValidationUtil.validateLength(errorTable, url, DISCUSSION_URL_LEN, DISCUSSION_URL);
            break;            
        
        default:
            break;
        }
        return errorTable;
    }
    
    
    protected static void validateTeamSpaceTemplateName(String destId, Hashtable errorTable, String[] rule) {
        // only templates named after a discussion or a team project count as valid
        String value = (destId.indexOf("Discussion") <= -1 && destId.indexOf("Team Project") <= -1) ? null : "valid";
        ValidationUtil.validate(errorTable, value, rule, DISCUSSION_NCS_TITLE);
    
    }

    /**
     * @return boolean true when a delivery server is required
     */
    public boolean requiresDS() {
        boolean requires = false;
        // A delivery server is needed when the master has content or needs chat, or when the
        // delivery medium is 1 or 3. Every case that makes requiresCS() true also makes this true.
        requires = getMasterHasContent() || getMasterRequiresChat() || ((3 == getDeliveryMedium()) || (1 == getDeliveryMedium()));
        return requires;
    }

    /**
     * 
     * @return boolean true when content server required
     */
    public boolean requiresCS() {
        // A content server is needed when the master has content or the delivery medium is 1.
        return getMasterHasContent() || (1 == getDeliveryMedium());
    }

    /**
     * @param parentFolderId
     */
    public void setParentFolderId(String parentFolderId) {
        this.mParentFolderId = parentFolderId;
    }

    /**
     * @return String
     */
    public String getParentFolderId() {
        return mParentFolderId;
    }

    /**
     * 
     * @param value string rep of boolean
     */
    public void setHasEnrollments(String value) {
        mCatEntryBean.setHasEnrollments(value);
    }

    public String getHasEnrollments() {
        return mCatEntryBean.getHasEnrollments();
    }

    /**
     * 
     * @param value string rep of boolean
     */
    public void setHasCopies(String value) {
        mCatEntryBean.setHasCopies(value);
    }

    public String getHasCopies() {
        return mCatEntryBean.getHasCopies();
    }

    /**
     * 
     * @param value string rep of boolean
     */
    public void setIsCopy(String value) {
        mCatEntryBean.setIsCopy(value);
    }

    public String getIsCopy() {
        return mCatEntryBean.getIsCopy();
    }


    /**
     * @return Options what options have been loaded
     */
    public Options getCurrentOptions() {
        // Returns the live Options object, so addOption on the result changes what this helper
        // counts as loaded.
        return mCurrentOptions;
    }

    /**
     * Set which properties are loaded and part of this object
     * 
     * @param currentOptions
     */
    public void setCurrentOptions(Options currentOptions) {
        // Replaces the whole loaded set. Bits dropped here cause the matching getters to lazy-load
        // again.
        this.mCurrentOptions = currentOptions;
    }
    
    /**
     * Lazy-load gate. If the bit for option is not set, it asks the OfferingsModule service to
     * load just that one part of this helper. The bit is not added here. It becomes set only if
     * the load goes through one of this class's setters, which add their own bit. Otherwise every
     * later call with the same option loads again.
     */
    protected void checkLoaded(int option) {
        if (!mCurrentOptions.has(option)) {
            try {
                // The module is looked up by its class name on each miss. Nothing is cached in
                // this helper.
                OfferingsModule om = (OfferingsModule) ServiceLocator
                        .getService("com.ibm.workplace.elearn.module.OfferingsModule");
                om.loadCatalogEntryOptions(this, new Options(option));
               } catch(Exception e){
                // Any failure of the lookup or the load comes back as DataNotLoadedError. Only the
                // message text of the original exception is carried over.
                throw new DataNotLoadedError("Programming error lazy loading data : " + e.getMessage());
            }
        }

    }
    
    public void addAdditionalCollaborationSpaceModerator(String mDN) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.addAdditionalModerator(mDN);
    }
    
    public void setCollaborationSpaceName(String collabSpaceName) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setCollaborationSpaceName(collabSpaceName);
    }
    
    public void setCollaborationSpaceDescription(String collabSpaceDesc) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setCollaborationSpaceDescription(collabSpaceDesc);
    }
    
    public void setCollaborationSpaceTemplate(String ncsTemplateId) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setCollaborationSpaceTemplateId(ncsTemplateId);
    }
    
    public void setCollaborationSpaceLocale(Locale locale) {
        checkLoaded(Options.collaborationBean);
        mCollaborationBean.setCollaborationSpaceLocale(locale);        
    }

}
