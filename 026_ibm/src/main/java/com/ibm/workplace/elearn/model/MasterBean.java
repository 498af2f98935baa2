/*
 * Holds the persistent fields of a master record together with three child lists (keywords, texts
 * and languages), and tracks which fields changed through numbered bits inherited from BaseObject.
 * Each setter compares the new value with the stored one and, only on a change, stores it and sets
 * that field's bit. The matching isXDirty method reads that bit back. Setting the code also
 * derives and stores its lowercase copy, so the code bit and the lowercase code bit are usually
 * set together. resetState cascades to the child lists after the base reset.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * mapping object base bean
 * 
 */
public class MasterBean extends BaseObject {    
    private static final long serialVersionUID = 1L;

	/**
	 * The three child lists start empty with initial capacities of 15, 15 and 10. Their setters
	 * replace them wholesale, and they have no change bits.
	 */
	private List mMasterKeywords = new ArrayList(15);    
    private List mMasterTexts = new ArrayList(15);
    private List mMasterLangBeans = new ArrayList(10);
    
    private String mMetadataTreeOid;
    private String mOwnerOid;
    private String mPackageid;
    private String mCode;
    private String mLang;
    private String mStructureVersion;

    /**
     * Primitive fields start at 0 or false, so the isNew() clause in their setters is what lets a
     * new object mark a value that equals that default.
     */
    private int mType;
    private int mStatus;
    private int mDeliveryMedium;
    private String mVersion;
    private Timestamp mCreatedate;
    private Timestamp mExpiredate;
    private boolean mRegistered;
    private boolean mIsSchedulable;
    private boolean mRequiresDiscussion;
    private boolean mRequiresChat;
    private boolean mContentUpdateAvail;
    private boolean mHasContent;
    private boolean mStructureUpdateAvail;
    private String mCodeLower;
    private boolean mValidationFailed;

    public MasterBean() {
        super();
    }
    
    public MasterBean(String oid) {
        super(oid);
    }
    
    /**
     * One past the highest bit this class uses: the fields take bits 1 through 21, from the
     * metadata tree oid to validation failed.
     */
    public static final int UNUSEDBIT = 22;
    public String getMetadataTreeOid() {
        return mMetadataTreeOid;
    }
    
    public boolean isMetadataTreeOidDirty() {
        return getBit(1);
    }
    
    public void setMetadataTreeOid(String metadataTreeOid) {
        // Null-aware change test: the bit is set when only one side is null, or when both are
        // non-null and unequal. Setting an equal value, or null over null, leaves the field and
        // its bit untouched. Every String and Timestamp setter here uses the same pattern.
        if ((metadataTreeOid == null && mMetadataTreeOid != null) ||
                (metadataTreeOid != null && !metadataTreeOid.equals(mMetadataTreeOid))) {
            mMetadataTreeOid = metadataTreeOid;
            setBit(1, true);
        }
    }
    public String getOwnerOid() {
        return mOwnerOid;
    }
    
    public boolean isOwnerOidDirty() {
        return getBit(2);
    }
    
    public void setOwnerOid(String ownerOid) {
        if ((ownerOid == null && mOwnerOid != null) ||
                (ownerOid != null && !ownerOid.equals(mOwnerOid))) {
            mOwnerOid = ownerOid;
            setBit(2, true);
        }
    }
    public String getPackageid() {
        return mPackageid;
    }
    
    public boolean isPackageidDirty() {
        return getBit(3);
    }
    
    public void setPackageid(String packageid) {
        if ((packageid == null && mPackageid != null) ||
                (packageid != null && !packageid.equals(mPackageid))) {
            mPackageid = packageid;
            setBit(3, true);
        }
    }
    public String getCode() {
        return mCode;
    }
    
    public boolean isCodeDirty() {
        return getBit(4);
    }
    
    public void setCode(String code) {
        // Passing a null locale makes the two-argument setter lowercase with the default locale.
        setCode(code, null);
    }
    
    public void setCode(String code, Locale preferredLocale) {
        // The lowercase copy is recomputed only when the code itself changes, so a second call
        // with the same code but a different locale keeps the earlier lowercase value.
        if ((code == null && mCode != null) ||
                (code != null && !code.equals(mCode))) {
            mCode = code;
            setBit(4, true);
            // also update denormalized field with lowercase field name
            String codeLower = code;
            if (null != codeLower) {
                if (null != preferredLocale) {
                    codeLower = codeLower.toLowerCase(preferredLocale);
                } else {
                    codeLower = codeLower.toLowerCase();
                }
            }
            setCodeLower(codeLower);
        }
    }
    public String getLang() {
        return mLang;
    }
    
    public boolean isLangDirty() {
        return getBit(5);
    }
    
    public void setLang(String lang) {
        if ((lang == null && mLang != null) ||
                (lang != null && !lang.equals(mLang))) {
            mLang = lang;
            setBit(5, true);
        }
    }
    
    public String getStructureVersion() {
        return mStructureVersion;
    }
    
    public boolean isStructureVersionDirty() {
        return getBit(6);
    }
    
    public void setStructureVersion(String structureVersion) {
        if ((structureVersion == null && mStructureVersion != null) ||
                (structureVersion != null && !structureVersion.equals(mStructureVersion))) {
            mStructureVersion = structureVersion;
            setBit(6, true);
        }
    }
    public int getType() {
        return mType;
    }
    
    public boolean isTypeDirty() {
        return getBit(7);
    }
    
    public void setType(int type) {
        // Example of the isNew() clause: setType(0) on a new bean whose type is already 0 still
        // sets bit 7, while the same call on a bean that is not new does nothing.
        if ((type != mType) || isNew()) {
            mType = type;
            setBit(7, true);
        }
    }
    public int getStatus() {
        return mStatus;
    }
    
    public boolean isStatusDirty() {
        return getBit(8);
    }
    
    public void setStatus(int status) {
        if ((status != mStatus) || isNew()) {
            mStatus = status;
            setBit(8, true);
        }
    }
    public int getDeliveryMedium() {
        return mDeliveryMedium;
    }
    
    public boolean isDeliveryMediumDirty() {
        return getBit(9);
    }
    
    public void setDeliveryMedium(int deliveryMedium) {
        if ((deliveryMedium != mDeliveryMedium) || isNew()) {
            mDeliveryMedium = deliveryMedium;
            setBit(9, true);
        }
    }
    public String getVersion() {
        return mVersion;
    }
    
    public boolean isVersionDirty() {
        return getBit(10);
    }
    
    public void setVersion(String version) {
        if ((version == null && mVersion != null) ||
                (version != null && !version.equals(mVersion))) {
            mVersion = version;
            setBit(10, true);
        }
    }
    public Timestamp getCreatedate() {
        return mCreatedate;
    }
    
    public boolean isCreatedateDirty() {
        return getBit(11);
    }
    
    public void setCreatedate(Timestamp createdate) {
        // Timestamp.equals compares nanoseconds as well, so two timestamps that differ only below
        // the millisecond count as a change.
        if ((createdate == null && mCreatedate != null) ||
                (createdate != null && !createdate.equals(mCreatedate))) {
            mCreatedate = createdate;
            setBit(11, true);
        }
    }
    public Timestamp getExpiredate() {
        return mExpiredate;
    }
    
    public boolean isExpiredateDirty() {
        return getBit(12);
    }
    
    public void setExpiredate(Timestamp expiredate) {
        if ((expiredate == null && mExpiredate != null) ||
                (expiredate != null && !expiredate.equals(mExpiredate))) {
            mExpiredate = expiredate;
            setBit(12, true);
        }
    }
    public boolean getRegistered() {
        return mRegistered;
    }
    
    public boolean isRegisteredDirty() {
        return getBit(13);
    }
    
    public void setRegistered(boolean registered) {
        if((registered != mRegistered) || isNew()) {
            mRegistered = registered;
            setBit(13, true);
        }
    }
    public boolean getIsSchedulable() {
        return mIsSchedulable;
    }
    public boolean isIsSchedulableDirty() {
        return getBit(14);
    }
    
    public void setIsSchedulable(boolean isSchedulable) {
        if((isSchedulable != mIsSchedulable) || isNew()) {
            mIsSchedulable = isSchedulable;
            setBit(14, true);
        }
    }
    public boolean getRequiresDiscussion() {
        return mRequiresDiscussion;
    }
    
    public boolean isRequiresDiscussionDirty() {
        return getBit(15);
    }

    public void setRequiresDiscussion(boolean requiresDiscussion) {
        if ((requiresDiscussion != mRequiresDiscussion) || isNew()) {
            mRequiresDiscussion = requiresDiscussion;
            setBit(15, true);
        }
    }
    public boolean getRequiresChat() {
        return mRequiresChat;
    }
    public boolean isRequiresChatDirty() {
        return getBit(16);
    }
    
    public void setRequiresChat(boolean requiresChat) {
        if((requiresChat != mRequiresChat) || isNew()) {
            mRequiresChat = requiresChat;
            setBit(16, true);
        }
    }
    public boolean getContentUpdateAvail() {
        return mContentUpdateAvail;
    }
    public boolean isContentUpdateAvailDirty() {
        return getBit(17);
    }
    
    public void setContentUpdateAvail(boolean contentUpdateAvail) {
        if((contentUpdateAvail != mContentUpdateAvail) || isNew()) {
            mContentUpdateAvail = contentUpdateAvail;
            setBit(17, true);
        }
    }
    public boolean getHasContent() {
        return mHasContent;
    }
    
    public boolean isHasContentDirty() {
        return getBit(18);
    }
    
    public void setHasContent(boolean hasContent) {
        if((hasContent != mHasContent) || isNew()) {
            mHasContent = hasContent;
            setBit(18, true);
        }
    }
    public boolean getStructureUpdateAvail() {
        return mStructureUpdateAvail;
    }
    
    public boolean isStructureUpdateAvailDirty() {
        return getBit(19);
    }
    
    public void setStructureUpdateAvail(boolean structureUpdateAvail) {
        if((structureUpdateAvail != mStructureUpdateAvail) || isNew()) {
            mStructureUpdateAvail = structureUpdateAvail;
            setBit(19, true);
        }
    }
    public String getCodeLower() {
        return mCodeLower;
    }
    
    public boolean isCodeLowerDirty() {
        return getBit(20);
    }
    
    /**
     * setCode calls this, but it is public, so a caller can store a lowercase value that does not
     * match the current code. Bit 20 then records that change independently of bit 4.
     */
    public void setCodeLower(String codeLower) {
        if ((codeLower == null && mCodeLower != null) ||
                (codeLower != null && !codeLower.equals(mCodeLower))) {
            mCodeLower = codeLower;
            setBit(20, true);
        }
    }
    
    public boolean getValidationFailed() {
        return mValidationFailed;
    }
    
    public boolean isValidationFailedDirty() {
        return getBit(21);
    }
    
    /**
     * Same rule as the other boolean setters: a changed value, or any call on a new bean, sets bit
     * 21.
     */
    public void setValidationFailed(boolean validation) {
        if((validation != mValidationFailed) || isNew()) {
            mValidationFailed = validation;
            setBit(21, true);
        }
    }
        
    /**
     * Returns the masterKeywords.
     * @return List
     */
    public List getMasterKeywords() {
        // Returns the live list, so callers who add or remove elements change this bean's children
        // directly without touching any bit.
        return mMasterKeywords;
    }
    
    /**
     * Sets the masterKeywords.
     * @param masterKeywords The masterKeywords to set
     */
    public void setMasterKeywords(List masterKeywords) {
        // Stores the given reference as is: the caller's list becomes this bean's child list, and
        // later resetState calls walk it.
        mMasterKeywords = masterKeywords;
    }
    
    /**
     * Returns the masterTexts.
     * @return List
     */
    public List getMasterTexts() {
        return mMasterTexts;
    }
    
    /**
     * Sets the masterTexts.
     * @param masterTexts The masterTexts to set
     */
    public void setMasterTexts(List masterTexts) {
        mMasterTexts = masterTexts;
    }

    /**
     * The language beans list is handled like the keyword and text lists.
     */
    public List getMasterLangs() {
    	return mMasterLangBeans;
    }
    
    public void setMasterLangs( List masterLangs ) {
    	mMasterLangBeans = masterLangs;
    }

    /**
     * Overridden method to ensure that all child objects are also reset.
     * @see com.ibm.workplace.db.persist.BaseObject#resetState()
     */
    public void resetState() {
        // The base reset runs first, then each child list is passed to the inherited list overload
        // so the children are reset too. Whatever list a setter last stored is the one that gets
        // reset.
        super.resetState();
        resetState(mMasterKeywords);
        resetState(mMasterTexts);
        resetState(mMasterLangBeans);
    }
}
