/*
 * Holds one catalog entry's scalar columns plus lists of related keyword, text, access,
 * instructor, language and deployment objects, and records which scalar columns changed through
 * the dirty bits inherited from BaseObject. Each tracked field has a getter, an isXDirty query and
 * a setter. Each setter writes the field and sets that field's own bit number (1 to 24) only when
 * the value changes, so later code can tell which columns to write. Options is a bit mask that
 * callers pass around to say which of the six related lists to include.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class represents the generic CatalogEntry as used by Catalog Manager.
 * 
 */
public class CatalogEntryBean extends BaseObject implements Accessible {
	private static final long serialVersionUID = 1L;

	/**
	 * Bit mask selecting related lists; each constant is a distinct single bit from 0x01 to 0x20,
	 * so they combine with | and ALL comes to 0x3F.
	 */
	public static class Options implements Serializable {
		
		private static final long serialVersionUID = 4607659229044870598L;
		public static final int catalogEntryKeywords = 0x01;
		public static final int catalogEntryTexts = 0x02;
		public static final int itemAccessBeans = 0x04;
		public static final int assignedInstructors = 0x08;
		public static final int catEntryLangBeans = 0x10;		
		public static final int catEntryDeploymentBeans = 0x20;
		
		/**
		 * NONE and ALL are single shared instances, and addOption and removeOption modify the
		 * instance they are called on, so calling either on these constants changes what every
		 * other holder of the constant sees.
		 */
		public static final Options NONE = new Options(0);
		public static final Options ALL = new Options(catalogEntryKeywords | catalogEntryTexts | itemAccessBeans | assignedInstructors |catEntryLangBeans | catEntryDeploymentBeans);
		private int mValue = 0;
		
		public Options(int value) {
			mValue = value;
		}	
		
		/**
		 * True when any bit of option is also set in the mask, so a combined argument passes if
		 * just one of its bits is present: with a mask of 0x05, has(0x04) gives 4 > 0 and returns
		 * true, has(0x02) gives 0 and returns false, and has(0x06) gives 4 and returns true.
		 */
		public boolean has(int option) {
			return (option & mValue) > 0;
		}
		
		public void addOption(int option) {
			mValue = mValue | option;
		}
		
		/**
		 * Clears only the given bits: removeOption(0x04) on a mask of 0x3F leaves 0x3B, and bits
		 * that were not set stay clear.
		 */
		public void removeOption(int option) {
			mValue = mValue & ~option;
		}
		
		public int getValue() {
			return mValue;
		}
		
	}
	
	// define additional bits
	public final static int UNUSEDBIT = 27;

	// list of keywords for this item
	private List mCatalogEntryKeywords = new ArrayList(15);
	// list of texts for this item
	private List mCatalogEntryTexts = new ArrayList(15);
	// list of access settings/beans for this item
	private List mItemAccessBeans = new ArrayList(15);
	// list of instructors assigned to this item
	private List mAssignedInstructors = new ArrayList(5);
	
	private List mCatEntryLangBeans = new ArrayList(10);

	private List mCatEntryDeploymentBeans = new ArrayList(5);
	
	private String mOwnerOid;

	// corresponding reference
	private String mMasterOid;

	private String mCode;

    // corresponding reference
	private String mLang;

	// corresponding reference
	private String mServerId;

	// status values
	private int mStatus;

	private int mType;

    private int mOfferingType;
	
	// corresponding fields
	private Timestamp mCreatedate;

	private Timestamp mExpiredate;
	
	private String mCreatorOid;
	
	private boolean mPreviewable;
	
	private boolean mRegistered;

	private boolean mIsSchedulable;
	
	private int mDeliveryMedium;

	private boolean mAllowAnonEnrollment;

	private boolean mAllowDisconUse;

	private boolean mAllowDisconForceOnline;

	private int mDeploymentStatus;

	private String mEmailContactOid;

	private String mEmailContactEmailAddr;
	
	/**
	 * Lower-cased copy of mCode, kept in step by setCode; it has its own dirty bit, 21, separate
	 * from the code's bit 3.
	 */
	private String mCodeLower;
	
	private boolean mIsForCredit;
	
	private boolean mHasContent;
	
	private String mDisplayLang;
	
	private String mHasEnrollments;
	
	private String mHasCopies;
	
	private String mIsCopy;
	
	private String mContentServerOid;
	
	private String mContentUrl;
	
	public CatalogEntryBean() {
		super();
	}

	public CatalogEntryBean(String oid) {
		super(oid);
	}

	public String getMasterOid() {
		return mMasterOid;
	}

	public boolean isMasterOidDirty() {
		return getBit(1);
	}

	/**
	 * String setters compare with null handled: the field and bit 1 change only if exactly one
	 * side is null or equals returns false, so setting the same OID again leaves the dirty bit as
	 * it was, while setting null over a value marks it dirty.
	 */
	public void setMasterOid(String masterOid) {
		boolean differs = (masterOid == null && mMasterOid != null)
				|| (masterOid != null && !masterOid.equals(mMasterOid));
		if (differs) {
			mMasterOid = masterOid;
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
		boolean differs = (ownerOid == null && mOwnerOid != null)
				|| (ownerOid != null && !ownerOid.equals(mOwnerOid));
		if (differs) {
			mOwnerOid = ownerOid;
			setBit(2, true);
		}
	}

	public String getCode() {
		return mCode;
	}

	public boolean isCodeDirty() {
		return getBit(3);
	}

	public void setCode(String code) {
		setCode(code, null);
	}
	
	/**
	 * Lower-cases the new code with the given locale, or with the JVM default locale when locale
	 * is null, and passes the result to setCodeLower, so "ABC" becomes "abc" and bits 3 and 21 are
	 * set, while a null code stores null in both fields. The lower copy is only recomputed when
	 * the code itself changes, so repeating the same code with another locale leaves mCodeLower as
	 * it was.
	 */
	public void setCode(String code, Locale locale) {
		boolean differs = (code == null && mCode != null)
				|| (code != null && !code.equals(mCode));
		if (differs) {
			mCode = code;
			setBit(3, true);
			
			//Update code lower value
			String codeLower = code;
			if (null != codeLower) {
				if (null != locale) {
					codeLower = codeLower.toLowerCase(locale);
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
		return getBit(4);
	}

	public void setLang(String lang) {
		boolean differs = (lang == null && mLang != null)
				|| (lang != null && !lang.equals(mLang));
		if (differs) {
			mLang = lang;
			setBit(4, true);
		}
	}

	public String getServerId() {
		return mServerId;
	}

	public boolean isServerIdDirty() {
		return getBit(5);
	}

	public void setServerId(String serverId) {
		boolean differs = (serverId == null && mServerId != null)
				|| (serverId != null && !serverId.equals(mServerId));
		if (differs) {
			mServerId = serverId;
			setBit(5, true);
		}
	}

	public int getStatus() {
		return mStatus;
	}

	public boolean isStatusDirty() {
		return getBit(6);
	}

	public void setStatus(int status) {
		// Primitive setters also mark the field dirty when isNew() is true, so on a new bean
		// setStatus(0) sets bit 6 even though 0 equals the default value, while on a bean that is
		// not new the same call changes nothing.
		boolean differs = (status!=mStatus) || isNew();
		if (differs) {
			mStatus = status;
			setBit(6, true);
		}
	}

	public int getType() {
		return mType;
	}

	public boolean isTypeDirty() {
		return getBit(7);
	}

	public void setType(int typeid) {
		boolean differs = (typeid!=mType) || isNew();
		if (differs) {
			mType = typeid;
			setBit(7, true);
		}
	}

    public int getOfferingType() {
        return mOfferingType;
    }

    /**
     * Offering type has no dirty bit, so a change made here does not show up in any getBit query.
     */
    public void setOfferingType(int type) {
        mOfferingType = type;
    }

    public Timestamp getCreatedate() {
		return mCreatedate;
	}

	public boolean isCreatedateDirty() {
		return getBit(8);
	}

	public void setCreatedate(Timestamp createdate) {
		boolean differs = (createdate == null && mCreatedate != null)
				|| (createdate != null && !createdate.equals(mCreatedate));
		if (differs) {
			mCreatedate = createdate;
			setBit(8, true);
		}
	}

	public Timestamp getExpiredate() {
		return mExpiredate;
	}

	public boolean isExpiredateDirty() {
		return getBit(9);
	}

	/**
	 * Timestamp.equals compares nanoseconds as well, so two times a fraction of a millisecond
	 * apart count as a change and set bit 9.
	 */
	public void setExpiredate(Timestamp expdate) {
		boolean differs = (expdate == null && mExpiredate != null)
				|| (expdate != null && !expdate.equals(mExpiredate));
		if (differs) {
			mExpiredate = expdate;
			setBit(9, true);
		}
	}

	public String getCreatorOid() {
		return mCreatorOid;
	}

	public boolean isCreatorOidDirty() {
		return getBit(10);
	}

	public void setCreatorOid(String creatorOid) {
		boolean differs = (creatorOid == null && mCreatorOid != null)
				|| (creatorOid != null && !creatorOid.equals(mCreatorOid));
		if (differs) {
			mCreatorOid = creatorOid;
			setBit(10, true);		
		}
	}
	
	public boolean getPreviewable() {
		return mPreviewable;
	}

	public boolean isPreviewableDirty() {
		return getBit(11);
	}
	
	public void setPreviewable(boolean previewable) {
		boolean differs = (previewable!=mPreviewable) || isNew();
		if (differs) {
			mPreviewable = previewable;
			setBit(11, true);
		}
	}
	
	public boolean getRegistered() {
		return mRegistered;
	}

	public boolean isRegisteredDirty() {
		return getBit(12);
	}
	
	public void setRegistered(boolean registered) {
		boolean differs = (registered!=mRegistered) || isNew();
		if (differs) {
			mRegistered = registered;
			setBit(12, true);
		}
	}

	public boolean getIsSchedulable() {
		return mIsSchedulable;
	}

	public boolean isIsSchedulableDirty() {
		return getBit(13);
	}
	
	public void setIsSchedulable(boolean isSchedulable) {
		boolean differs = (isSchedulable!=mIsSchedulable) || isNew();
		if (differs) {
			mIsSchedulable = isSchedulable;
			setBit(13, true);
		}
	}
	
	public int getDeliveryMedium() {
		return mDeliveryMedium;
	}

	public boolean isDeliveryMediumDirty() {
		return getBit(14);
	}
	
	public void setDeliveryMedium(int newVal) {
		boolean differs = (newVal!=mDeliveryMedium) || isNew();
		if (differs) {
			mDeliveryMedium = newVal;
			setBit(14, true);
		}
	}

	public boolean getAllowAnonEnrollment() {
		return mAllowAnonEnrollment;
	}

	public boolean isAllowAnonEnrollmentDirty() {
		return getBit(15);
	}

	public void setAllowAnonEnrollment(boolean newVal) {
		boolean differs = (newVal!=mAllowAnonEnrollment) || isNew();
		if (differs) {
			mAllowAnonEnrollment = newVal;
			setBit(15, true);
		}
	}

	public boolean getAllowDisconUse() {
		return mAllowDisconUse;
	}

	public boolean isAllowDisconUseDirty() {
		return getBit(16);
	}

	public void setAllowDisconUse(boolean newVal) {
		boolean differs = (newVal!=mAllowDisconUse) || isNew();
		if (differs) {
			mAllowDisconUse = newVal;
			setBit(16, true);
		}
	}

	public boolean getAllowDisconForceOnline() {
		return mAllowDisconForceOnline;
	}

	public boolean isAllowDisconForceOnlineDirty() {
		return getBit(17);
	}

	public void setAllowDisconForceOnline(boolean newVal) {
		boolean differs = (newVal!=mAllowDisconForceOnline) || isNew();
		if (differs) {
			mAllowDisconForceOnline = newVal;
			setBit(17, true);
		}
	}
	
	public int getDeploymentStatus() {
		return mDeploymentStatus;
	}

	public boolean isDeploymentStatusDirty() {
		return getBit(18);
	}

	public void setDeploymentStatus(int newVal) {
		boolean differs = (newVal!=mDeploymentStatus) || isNew();
		if (differs) {
			mDeploymentStatus = newVal;
			setBit(18, true);
		}
	}

	public String getEmailContactOid() {
		return mEmailContactOid;
	}

	public boolean isEmailContactOidDirty() {
		return getBit(19);
	}

	public void setEmailContactOid(String newVal) {
		boolean differs = (newVal == null && mEmailContactOid != null)
				|| (newVal != null && !newVal.equals(mEmailContactOid));
		if (differs) {
			mEmailContactOid = newVal;
			setBit(19, true);
		}
	}

	public String getEmailContactEmailAddr() {
		return mEmailContactEmailAddr;
	}

	public boolean isEmailContactEmailAddrDirty() {
		return getBit(20);
	}

	public void setEmailContactEmailAddr(String newVal) {
		boolean differs = (newVal == null && mEmailContactEmailAddr != null)
				|| (newVal != null && !newVal.equals(mEmailContactEmailAddr));
		if (differs) {
			mEmailContactEmailAddr = newVal;
			setBit(20, true);
		}
	}
	
	public String getCodeLower() {
		return mCodeLower;
	}
	
	public boolean isCodeLowerDirty() {
		return getBit(21);
	}

	/**
	 * Public, so it can also be called apart from setCode, and in that case mCodeLower is not
	 * derived from mCode.
	 */
	public void setCodeLower(String newVal) {
		boolean differs = (newVal == null && mCodeLower != null)
				|| (newVal != null && !newVal.equals(mCodeLower));
		if (differs) {
			mCodeLower = newVal;
			setBit(21, true);
		}
	}
	
	public boolean getIsForCredit() {
		return mIsForCredit;
	}
	
	public boolean isIsForCreditDirty() {
		return getBit(22);
	}
	
	public void setIsForCredit(boolean isForCredit) {
		boolean differs = (isForCredit!=mIsForCredit) || isNew();
		if (differs) {
			mIsForCredit = isForCredit;
			setBit(22, true);
		}
	}

	public boolean getHasContent() {
		return mHasContent;
	}
	
	public boolean isHasContentDirty() {
		return getBit(23);
	}
	
	public void setHasContent(boolean hasContent) {
		boolean differs = (hasContent!=mHasContent) || isNew();
		if (differs) {
			mHasContent = hasContent;
			setBit(23, true);
		}
	}

	public String getDisplayLang() {
		return mDisplayLang;
	}

	public boolean isDisplayLangDirty() {
		return getBit(24);
	}

	public void setDisplayLang(String displayLang) {
		boolean differs = (displayLang == null && mDisplayLang != null)
				|| (displayLang != null && !displayLang.equals(mDisplayLang));
		if (differs) {
			mDisplayLang = displayLang;
			setBit(24, true);
		}
	}

	/**
	 * Returns the live list, not a copy; adding or removing items through it changes this bean's
	 * list directly and sets no dirty bit.
	 */
	public List getCatalogEntryKeywords() {
		return mCatalogEntryKeywords;
	}

	public void setCatalogEntryKeywords(List catenkwrds) {
		mCatalogEntryKeywords = catenkwrds; // setting the collections to dirty
		// should be done by the caller if
		// stuff changes
	}

	public List getCatalogEntryTexts() {
		return mCatalogEntryTexts;
	}

	public void setCatalogEntryTexts(List catentexts) {
		mCatalogEntryTexts = catentexts; // setting the collections to dirty
		// should be done by the caller if
		// stuff changes
	}

	public List getItemAccessBeans() {
		return mItemAccessBeans;
	}

	public void setItemAccessBeans(List accessBeans) {
		mItemAccessBeans = accessBeans; // setting the collections to dirty
		// should be done by the caller if
		// stuff changes
	}

	public List getAssignedInstructors() {
		return mAssignedInstructors;
	}

	public void setAssignedInstructors(List aInstructors) {
		mAssignedInstructors = aInstructors; 
	}

	public List getCatalogEntryLangs() {
		return mCatEntryLangBeans;
	}

	public void setCatalogEntryLangs(List catEntryLangBeans) {
		mCatEntryLangBeans = catEntryLangBeans; 
	}

	
	/**
	 * Resets the base state first, then hands each of the keyword, text, access, instructor and
	 * language lists to the inherited list form of resetState, so that beans loaded with this
	 * entry are reset along with it.
	 */
	public void resetState() {
		super.resetState();
		resetState(mCatalogEntryKeywords);
		resetState(mCatalogEntryTexts);
		resetState(mItemAccessBeans);
		resetState(mAssignedInstructors);
		resetState(mCatEntryLangBeans);
	}

	/**
	 * mHasEnrollments, mHasCopies and mIsCopy are plain strings with no dirty bits; they are
	 * stored and returned exactly as given.
	 */
	public void setHasEnrollments(String hasEnrollOIDs) {
		this.mHasEnrollments = hasEnrollOIDs;
	}

	public String getHasEnrollments() {
		return mHasEnrollments;
	}

	public void setHasCopies(String hasCopyOIDs) {
		this.mHasCopies = hasCopyOIDs;
	}

	public String getHasCopies() {
		return mHasCopies;
	}

	public void setIsCopy(String isCopyFrom) {
		this.mIsCopy = isCopyFrom;
	}

	public String getIsCopy() {
		return mIsCopy;
	}

	/**
	 * Replaces the deployment list by reference, and no dirty bit records the change.
	 */
	public void setCatalogEntryDeployments(List deployments) {
		mCatEntryDeploymentBeans = deployments;
	}
	
	public List getCatalogEntryDeployments() {
		return mCatEntryDeploymentBeans;
	}

}
