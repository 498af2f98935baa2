/*
 * Holds one metadata record as a persistent bean: scalar fields of string, int, boolean and Double
 * type, plus seven list-valued collections. Each scalar setter compares the incoming value with
 * the stored one. When the value differs, the setter stores it and sets a numbered bit, and the
 * matching isXxxDirty method reads that bit back through the inherited getBit. Callers can then
 * ask which scalars were changed. Primitive setters also set their bit whenever isNew() reports
 * true, while reference setters rely on a null-aware equality check alone. The lists carry no
 * bits, and resetState hands each of them to the inherited resetState(List) after resetting the
 * bean itself.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.List;

/**
 * Each dirty-tracked scalar owns one bit index from 1 to 42. The same number goes to setBit in its
 * setter and to getBit in its dirty query, and the two must match or the query reports another
 * field's state. Indexes mostly follow member order, but the getIbmCommentsFromLms group uses 40
 * while sitting before the groups that use 35 to 39. A new scalar therefore needs an index not yet
 * used in this class, such as 43, not simply the next position in the file.
 */
public class MetaDataBean extends BaseObject
{
    /**
     * Fixed serialization version id; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Reference-typed scalars like this one start as null. Their setters treat null as an ordinary
     * value: setting null over a non-null value marks the field dirty, and setting null over null
     * does not.
     */
    private String mMetadataLang;
    private String mTechFormat;
    private String mTechLocation;
    /**
     * Primitive scalars start at 0 or false. On a new object, their setters mark them dirty even
     * when the value assigned equals that default.
     */
    private int mTechLocationType;
    private int mIbmTracking;
    private String mTechDuration;
    private String mEdResourceType;
    private String mEdInteractivityType;
    private String mEdInteractivityLevel;
    private String mEdSemanticDensity;
    private String mEdEndUserRole;
    private String mEdContext;
    private String mEdAgeRange;
    private String mEdDifficulty;
    private String mEdLearningTime;
    private String mEdDefaultLanguage;
    private boolean mRgtsCost;
    private boolean mRgtsCopyright;
    private String mRgtsConditionsOfUse;
    private boolean mItemIsVisible;
    private String mItemParameters;
    /**
     * Double fields are compared with Double.equals, which matches exact bit patterns. So 0.0 and
     * -0.0 count as different and mark the field dirty, while replacing NaN with NaN counts as no
     * change.
     */
    private Double mAdlMaxTimeAllowed;
    private int mAdlTimeLimitAction;
    private String mAdlDataFromLms;
    private Double mAdlMasteryScore;
    private int mLifecycleStatus;
    private String mItemTitle;
    private String mItemContentHref;
    private boolean mIbmPreviewable;
    private boolean mIbmAllowOffline;
    private boolean mIbmIncompleteUntilPassed;
    private int mIbmActivityType;
    private boolean mIbmLaunchNewWindow;
    private String mIbmRemoteTrackingUrl;
    private String mIbmAuPassword;
    private String mIbmCmiVolumeLabel;
    private String mIbmCmiWorkDir;
    private String mIbmCmiSubstParams;
    private String mIbmAnnouncementPage;
    private String mIbmCommentsFromLms;
    private Double mIbmMaxScore;
    private String mItemIdentifier;

    // One to Many properties
    private List mMetaDataKeywords;
    /**
     * Like the keyword list declared just above, these are raw List fields. Element types are
     * unchecked, so a wrong element type only shows up when a reader casts what it takes out.
     */
    private List mKmapKeywords;
    private List mMetaDataTexts;
    private List mMetaDataContributors;
    private List mMetaDataAnnotations;
    private List mTechnicalRequirements;
    private List mMetaDataLangBeans;
    
    /**
     * Leaves every scalar at its Java default and every list null until a setter or loader fills
     * them.
     */
    public MetaDataBean()
    {
    }

    /**
     * Passes the given oid to the BaseObject constructor and sets no field here, so scalars and
     * lists start at their defaults as with the no-argument form.
     */
    public MetaDataBean(String oid)
    {
   		super(oid);
    }
    
    public String getMetadataLang()
    {
    	return mMetadataLang;
    }
    public boolean isMetadataLangDirty()
    {
        return getBit(1);
    }
    /**
     * Stores the value and sets bit 1 only on a real change. The first clause catches a switch
     * from a value to null; the second catches a non-null value unequal to the current one, which
     * also covers a switch from null. Example: current "en", argument "en" → neither clause holds,
     * so nothing changes and bit 1 keeps its previous state. Argument null → the first clause
     * holds, the field becomes null and bit 1 is set.
     */
    public void setMetadataLang(String metadataLang)
    {
    	if ((metadataLang == null && mMetadataLang != null) ||
    		(metadataLang != null && !metadataLang.equals(mMetadataLang)))
    	{
    		mMetadataLang = metadataLang;
    		// Bits are only ever set to true; no member of this class passes false to setBit. Once
    		// changed, the field keeps reporting dirty until something outside these setters
    		// clears the bit.
    		setBit(1, true);
    	}
    }
    
    public String getTechFormat()
    {
    	return mTechFormat;
    }
    public boolean isTechFormatDirty()
    {
        return getBit(2);
    }
    public void setTechFormat(String techFormat)
    {
    	if ((techFormat == null && mTechFormat != null) ||
    		(techFormat != null && !techFormat.equals(mTechFormat)))
    	{
    		mTechFormat = techFormat;
    		setBit(2, true);
    	}
    }
    
    public String getTechLocation()
    {
    	return mTechLocation;
    }
    public boolean isTechLocationDirty()
    {
        return getBit(3);
    }
    public void setTechLocation(String techLocation)
    {
    	if ((techLocation == null && mTechLocation != null) ||
    		(techLocation != null && !techLocation.equals(mTechLocation)))
    	{
    		mTechLocation = techLocation;
    		setBit(3, true);
    	}
    }

    public int getTechLocationType()
    {
    	return mTechLocationType;
    }
    public boolean isTechLocationTypeDirty()
    {
        return getBit(4);
    }
    /**
     * Unlike the string setters, this one also stores the value and sets bit 4 when isNew() is
     * true, even if the value is unchanged. Example: on a new bean with the field still 0,
     * setTechLocationType(0) fails the inequality test but passes isNew(), so bit 4 is set. On a
     * bean that is not new, the same call changes nothing.
     */
    public void setTechLocationType(int techLocationType)
    {
    	if (techLocationType != mTechLocationType || isNew())
    	{
    		mTechLocationType = techLocationType;
    		setBit(4, true);
    	}
    }
    
	public int getIbmTracking() {
		return mIbmTracking;
	}
    public boolean isIbmTrackingDirty()
    {
        return getBit(5);
    }
	/**
	 * Follows the same change-or-new rule as the other int setters, using bit 5.
	 */
	public void setIbmTracking(int ibmTracking) {
		if (ibmTracking != mIbmTracking || isNew())
    	{
    		mIbmTracking = ibmTracking;
    		setBit(5, true);
    	}
	}

	public String getTechDuration()
    {
    	return mTechDuration;
    }
    public boolean isTechDurationDirty()
    {
        return getBit(6);
    }
    /**
     * String rule as in setMetadataLang, using bit 6. Equality is case-sensitive String.equals, so
     * "PT1H" replacing "pt1h" counts as a change.
     */
    public void setTechDuration(String techDuration)
    {	
    	if ((techDuration == null && mTechDuration != null) ||
    		(techDuration != null && !techDuration.equals(mTechDuration)))
    	{
    		mTechDuration = techDuration;
    		setBit(6, true);
    	}
    }
    
    public String getEdResourceType()
    {
    	return mEdResourceType;
    }
    public boolean isEdResourceTypeDirty()
    {
        return getBit(7);
    }
    /**
     * Same null-aware comparison as the other string setters, using bit 7. The bits for this group
     * run consecutively from 7 to 16 in member order.
     */
    public void setEdResourceType(String edResourceType)
    {
    	if ((edResourceType == null && mEdResourceType != null) ||
    		(edResourceType != null && !edResourceType.equals(mEdResourceType)))
    	{
    		mEdResourceType = edResourceType;
    		setBit(7, true);
    	}
    }
    
    public String getEdInteractivityType()
    {
    	return mEdInteractivityType;
    }
    public boolean isEdInteractivityTypeDirty()
    {
        return getBit(8);
    }
    public void setEdInteractivityType(String edInteractivityType)
    {
    	if ((edInteractivityType == null && mEdInteractivityType != null) ||
    		(edInteractivityType != null && !edInteractivityType.equals(mEdInteractivityType)))
    	{
    		mEdInteractivityType = edInteractivityType;
    		setBit(8, true);
    	}
    	
    }

    public String getEdInteractivityLevel()
    {
    	return mEdInteractivityLevel;
    }
    public boolean isEdInteractivityLevelDirty()
    {
        return getBit(9);
    }
    public void setEdInteractivityLevel(String edInteractivityLevel)
    {
    	if ((edInteractivityLevel == null && mEdInteractivityLevel != null) ||
    		(edInteractivityLevel != null && !edInteractivityLevel.equals(mEdInteractivityLevel)))
    	{
    		mEdInteractivityLevel = edInteractivityLevel;
    		setBit(9, true);
    	}
    	
    }
    
    public String getEdSemanticDensity()
    {
    	return mEdSemanticDensity;
    }
    public boolean isEdSemanticDensityDirty()
    {
        return getBit(10);
    }
    public void setEdSemanticDensity(String edSemanticDensity)
    {
    	if ((edSemanticDensity == null && mEdSemanticDensity != null) ||
    		(edSemanticDensity != null && !edSemanticDensity.equals(mEdSemanticDensity)))
    	{
    		mEdSemanticDensity = edSemanticDensity;
    		setBit(10, true);
    	}
    	
    }

    public String getEdEndUserRole()
    {
    	return mEdEndUserRole;
    }
    public boolean isEdEndUserRoleDirty()
    {
        return getBit(11);
    }
    public void setEdEndUserRole(String edEndUserRole)
    {
    	if ((edEndUserRole == null && mEdEndUserRole != null) ||
    		(edEndUserRole != null && !edEndUserRole.equals(mEdEndUserRole)))
    	{
    		mEdEndUserRole = edEndUserRole;
    		setBit(11, true);
    	}
    	
    }

    public String getEdContext()
    {
    	return mEdContext;
    }
    public boolean isEdContextDirty()
    {
        return getBit(12);
    }
    public void setEdContext(String edContext)
    {
    	if ((edContext == null && mEdContext != null) ||
    		(edContext != null && !edContext.equals(mEdContext)))
    	{
    		mEdContext = edContext;
    		setBit(12, true);
    	}
    	
    }

    public String getEdAgeRange()
    {
    	return mEdAgeRange;
    }
    public boolean isEdAgeRangeDirty()
    {
        return getBit(13);
    }
    public void setEdAgeRange(String edAgeRange)
    {
    	if ((edAgeRange == null && mEdAgeRange != null) ||
    		(edAgeRange != null && !edAgeRange.equals(mEdAgeRange)))
    	{
    		mEdAgeRange = edAgeRange;
    		setBit(13, true);
    	}
    	
    }
    
    public String getEdDifficulty()
    {
    	return mEdDifficulty;
    }
    public boolean isEdDifficultyDirty()
    {
        return getBit(14);
    }
    public void setEdDifficulty(String edDifficulty)
    {
    	if ((edDifficulty == null && mEdDifficulty != null) ||
    		(edDifficulty != null && !edDifficulty.equals(mEdDifficulty)))
    	{
    		mEdDifficulty = edDifficulty;
    		setBit(14, true);
    	}
    	
    }
    
    public String getEdLearningTime()
    {
    	return mEdLearningTime;
    }
    public boolean isEdLearningTimeDirty()
    {
        return getBit(15);
    }
    public void setEdLearningTime(String edLearningTime)
    {
    	if ((edLearningTime == null && mEdLearningTime != null) ||
    		(edLearningTime != null && !edLearningTime.equals(mEdLearningTime)))
    	{
    		mEdLearningTime = edLearningTime;
    		setBit(15, true);
    	}
    	
    }

    public String getEdDefaultLanguage()
    {
    	return mEdDefaultLanguage;
    }
    public boolean isEdDefaultLanguageDirty()
    {
        return getBit(16);
    }
    public void setEdDefaultLanguage(String edDefaultLanguage)
    {
    	if ((edDefaultLanguage == null && mEdDefaultLanguage != null) ||
    		(edDefaultLanguage != null && !edDefaultLanguage.equals(mEdDefaultLanguage)))
    	{
    		mEdDefaultLanguage = edDefaultLanguage;
    		setBit(16, true);
    	}
    	
    }
    
    /**
     * Boolean getters in this class use the get- prefix, because the is- prefix is taken by the
     * dirty queries, as in isRgtsCostDirty just below.
     */
    public boolean getRgtsCost()
    {
    	return mRgtsCost;
    }
    public boolean isRgtsCostDirty()
    {
        return getBit(17);
    }
    /**
     * Boolean setter with the change-or-new rule, using bit 17. Example: on a new bean,
     * setRgtsCost(false) fails false != false but isNew() is true, so false is stored and bit 17
     * is set. On a loaded bean holding true, setRgtsCost(true) leaves everything as it was.
     */
    public void setRgtsCost(boolean rgtsCost)
    {
    	if (rgtsCost != mRgtsCost || isNew())
    	{
    		mRgtsCost = rgtsCost;
    		setBit(17, true);
    	}
    }
    
    public boolean getRgtsCopyright()
    {
    	return mRgtsCopyright;
    }
    public boolean isRgtsCopyrightDirty()
    {
        return getBit(18);
    }
    public void setRgtsCopyright(boolean rgtsCopyright)
    {
    	// Same rule with bit 18. A new bean marks this field dirty on its first call whatever
    	// value is passed.
    	if (rgtsCopyright != mRgtsCopyright || isNew())
    	{
    		mRgtsCopyright = rgtsCopyright;
    		setBit(18, true);
    	}	
    }
    
    public String getRgtsConditionsOfUse()
    {
    	return mRgtsConditionsOfUse;
    }
    public boolean isRgtsConditionsOfUseDirty()
    {
        return getBit(19);
    }
    public void setRgtsConditionsOfUse(String rgtsConditionsOfUse)
    {
    	if ((rgtsConditionsOfUse == null && mRgtsConditionsOfUse != null) ||
    		(rgtsConditionsOfUse != null && !rgtsConditionsOfUse.equals(mRgtsConditionsOfUse)))
    	{
    		mRgtsConditionsOfUse = rgtsConditionsOfUse;
    		setBit(19, true);
    	}
    }
    
	public boolean getItemIsVisible()
    {
    	return mItemIsVisible;
    }
    public boolean isItemIsVisibleDirty()
    {
        return getBit(20);
    }
    /**
     * Change-or-new rule, using bit 20 for the visibility flag.
     */
    public void setItemIsVisible(boolean isVisible)
    {
    	if (isVisible != mItemIsVisible || isNew())
    	{
    		mItemIsVisible = isVisible;
    		setBit(20, true);
    	}	
    }
    
    public String getItemParameters()
    {
    	return mItemParameters;
    }
    public boolean isItemParametersDirty()
    {
        return getBit(21);
    }
    /**
     * String rule using bit 21. An empty string and null are different values here, so replacing
     * null with "" marks the field dirty.
     */
    public void setItemParameters(String params)
    {
    	if ((params == null && mItemParameters != null) ||
    		(params != null && !params.equals(mItemParameters)))
    	{
    		mItemParameters = params;
    		setBit(21, true);
    	}
    }
    
    public Double getAdlMaxTimeAllowed()
    {
    	return mAdlMaxTimeAllowed;
    }
    public boolean isAdlMaxTimeAllowedDirty()
    {
        return getBit(22);
    }
    /**
     * Double setter, using bit 22. Example: current 1.0, argument Double 1.0 → equals is true, so
     * nothing changes. Argument null while a value is held → the field is cleared and bit 22 is
     * set. A new bean given null keeps bit 22 unset, because reference setters never consult
     * isNew().
     */
    public void setAdlMaxTimeAllowed(Double timeAllowed)
    {
    	if ((timeAllowed == null && mAdlMaxTimeAllowed != null) ||
    		(timeAllowed != null && !timeAllowed.equals(mAdlMaxTimeAllowed)))
    	{
    		mAdlMaxTimeAllowed = timeAllowed;
    		setBit(22, true);
    	}
    }
    
    public int getAdlTimeLimitAction()
    {
    	return mAdlTimeLimitAction;
    }
    public boolean isAdlTimeLimitActionDirty()
    {
        return getBit(23);
    }
    /**
     * Change-or-new rule, using bit 23.
     */
    public void setAdlTimeLimitAction(int timeLimitAction)
    {
    	if (timeLimitAction != mAdlTimeLimitAction || isNew())
    	{
    		mAdlTimeLimitAction = timeLimitAction;
    		setBit(23, true);
    	}
    }
    
    public String getAdlDataFromLms()
    {
    	return mAdlDataFromLms;
    }
    public boolean isAdlDataFromLmsDirty()
    {
        return getBit(24);
    }
    public void setAdlDataFromLms(String dataFromLms)
    {
    	if ((dataFromLms == null && mAdlDataFromLms != null) ||
    		(dataFromLms != null && !dataFromLms.equals(mAdlDataFromLms)))
    	{
    		mAdlDataFromLms = dataFromLms;
    		setBit(24, true);
    	}
    }
    
    public Double getAdlMasteryScore()
    {
    	return mAdlMasteryScore;
    }
    public boolean isAdlMasteryScoreDirty()
    {
        return getBit(25);
    }
    /**
     * Same Double rule as setAdlMaxTimeAllowed, using bit 25. Setting 80.0 over 80.0 is no change,
     * while 80.0 over null is a change.
     */
    public void setAdlMasteryScore(Double masteryScore)
    {
    	if ((masteryScore == null && mAdlMasteryScore != null) ||
    		(masteryScore != null && !masteryScore.equals(mAdlMasteryScore)))
    	{
    		mAdlMasteryScore = masteryScore;
    		setBit(25, true);
    	}
    }
    
    public int getLifecycleStatus()
    {
    	return mLifecycleStatus;
    }
    public boolean isLifecycleStatusDirty()
    {
        return getBit(26);
    }
    /**
     * Change-or-new rule, using bit 26.
     */
    public void setLifecycleStatus(int lifecycleStatus)
    {
    	if (lifecycleStatus != mLifecycleStatus || isNew())
    	{
    		mLifecycleStatus = lifecycleStatus;
    		setBit(26, true);
    	}
    }
    
    public String getItemTitle()
    {
    	return mItemTitle;
    }
    public boolean isItemTitleDirty()
    {
        return getBit(27);
    }
    /**
     * String rule, using bit 27.
     */
    public void setItemTitle(String itemTitle)
    {
    	if ((itemTitle == null && mItemTitle != null) ||
    		(itemTitle != null && !itemTitle.equals(mItemTitle)))
    	{
    		mItemTitle = itemTitle;
    		setBit(27, true);
    	}
    }
    
    public String getItemContentHref()
    {
    	return mItemContentHref;
    }
    public boolean isItemContentHrefDirty()
    {
        return getBit(28);
    }
    public void setItemContentHref(String itemContentHref)
    {
    	if ((itemContentHref == null && mItemContentHref != null) ||
    		(itemContentHref != null && !itemContentHref.equals(mItemContentHref)))
    	{
    		mItemContentHref = itemContentHref;
    		setBit(28, true);
    	}
    }
    
    public boolean getIbmPreviewable()
    {
    	return mIbmPreviewable;
    }
    public boolean isIbmPreviewableDirty()
    {
        return getBit(29);
    }
    /**
     * Change-or-new rule, using bit 29; bits 29 to 31 cover the three flags declared together.
     */
    public void setIbmPreviewable(boolean previewable)
    {
    	if (previewable != mIbmPreviewable || isNew())
    	{
    		mIbmPreviewable = previewable;
    		setBit(29, true);
    	}
    }
    
    public boolean getIbmAllowOffline()
    {
    	return mIbmAllowOffline;
    }
    public boolean isIbmAllowOfflineDirty()
    {
        return getBit(30);
    }
    public void setIbmAllowOffline(boolean allowOffline)
    {
    	if (allowOffline != mIbmAllowOffline || isNew())
    	{
    		mIbmAllowOffline = allowOffline;
    		setBit(30, true);
    	}
    }
    
    public boolean getIbmIncompleteUntilPassed()
    {
    	return mIbmIncompleteUntilPassed;
    }
    public boolean isIbmIncompleteUntilPassedDirty()
    {
        return getBit(31);
    }
    public void setIbmIncompleteUntilPassed(boolean incompleteUntilPassed)
    {
    	if (incompleteUntilPassed != mIbmIncompleteUntilPassed || isNew())
    	{
    		mIbmIncompleteUntilPassed = incompleteUntilPassed;
    		setBit(31, true);
    	}
    }
    
	public int getIbmActivityType() {
		return mIbmActivityType;
	}
    public boolean isIbmActivityTypeDirty()
    {
        return getBit(32);
    }
	/**
	 * Change-or-new rule, using bit 32.
	 */
	public void setIbmActivityType(int activityType) {
		if (activityType != mIbmActivityType || isNew())
    	{
    		mIbmActivityType = activityType;
    		setBit(32, true);
    	}
	}

    public boolean getIbmLaunchNewWindow()
    {
    	return mIbmLaunchNewWindow;
    }
    public boolean isIbmLaunchNewWindowDirty()
    {
        return getBit(33);
    }
    /**
     * Change-or-new rule, using bit 33.
     */
    public void setIbmLaunchNewWindow(boolean launchNewWindow)
    {
    	if (launchNewWindow != mIbmLaunchNewWindow || isNew())
    	{
    		mIbmLaunchNewWindow = launchNewWindow;
    		setBit(33, true);
    	}
    }
    
    public String getIbmRemoteTrackingUrl()
    {
    	return mIbmRemoteTrackingUrl;
    }
    public boolean isIbmRemoteTrackingUrlDirty()
    {
        return getBit(34);
    }
    /**
     * String rule, using bit 34.
     */
    public void setIbmRemoteTrackingUrl(String remoteTrackingUrl)
    {
    	if ((remoteTrackingUrl == null && mIbmRemoteTrackingUrl != null) ||
    		(remoteTrackingUrl != null && !remoteTrackingUrl.equals(mIbmRemoteTrackingUrl)))
    	{
    		mIbmRemoteTrackingUrl = remoteTrackingUrl;
    		setBit(34, true);
    	}
    }
    
    public String getIbmCommentsFromLms()
    {
    	return mIbmCommentsFromLms;
    }
    /**
     * Reads bit 40, not 35. This group and the five groups after it are out of member order, so
     * when code is moved, each dirty query must keep the same index as its setter.
     */
    public boolean isIbmCommentsFromLmsDirty()
    {
        return getBit(40);
    }
    /**
     * Writes bit 40, matching isIbmCommentsFromLmsDirty above it.
     */
    public void setIbmCommentsFromLms(String commentsFromLms)
    {
    	if ((commentsFromLms == null && mIbmCommentsFromLms != null) ||
    		(commentsFromLms != null && !commentsFromLms.equals(mIbmCommentsFromLms)))
    	{
    		mIbmCommentsFromLms = commentsFromLms;
    		setBit(40, true);
    	}
    }

    public String getIbmAuPassword()
    {
    	return mIbmAuPassword;
    }
    public boolean isIbmAuPasswordDirty()
    {
        return getBit(35);
    }
    /**
     * String rule, using bit 35, the index the member order would have given the previous group.
     */
    public void setIbmAuPassword(String auPassword)
    {
    	if ((auPassword == null && mIbmAuPassword != null) ||
    		(auPassword != null && !auPassword.equals(mIbmAuPassword)))
    	{
    		mIbmAuPassword = auPassword;
    		setBit(35, true);
    	}
    }

    public String getIbmCmiVolumeLabel()
    {
    	return mIbmCmiVolumeLabel;
    }
    public boolean isIbmCmiVolumeLabelDirty()
    {
        return getBit(36);
    }
    /**
     * String rule, using bit 36.
     */
    public void setIbmCmiVolumeLabel(String cmiVolumeLabel)
    {
    	if ((cmiVolumeLabel == null && mIbmCmiVolumeLabel != null) ||
    		(cmiVolumeLabel != null && !cmiVolumeLabel.equals(mIbmCmiVolumeLabel)))
    	{
    		mIbmCmiVolumeLabel = cmiVolumeLabel;
    		setBit(36, true);
    	}
    }

    public String getIbmCmiWorkDir()
    {
    	return mIbmCmiWorkDir;
    }
    public boolean isIbmCmiWorkDirDirty()
    {
        return getBit(37);
    }
    /**
     * String rule, using bit 37.
     */
    public void setIbmCmiWorkDir(String cmiWorkDir)
    {
    	if ((cmiWorkDir == null && mIbmCmiWorkDir != null) ||
    		(cmiWorkDir != null && !cmiWorkDir.equals(mIbmCmiWorkDir)))
    	{
    		mIbmCmiWorkDir = cmiWorkDir;
    		setBit(37, true);
    	}
    }

    public String getIbmCmiSubstParams()
    {
    	return mIbmCmiSubstParams;
    }
    public boolean isIbmCmiSubstParamsDirty()
    {
        return getBit(38);
    }
    /**
     * String rule, using bit 38.
     */
    public void setIbmCmiSubstParams(String cmiSubstParams)
    {
    	if ((cmiSubstParams == null && mIbmCmiSubstParams != null) ||
    		(cmiSubstParams != null && !cmiSubstParams.equals(mIbmCmiSubstParams)))
    	{
    		mIbmCmiSubstParams = cmiSubstParams;
    		setBit(38, true);
    	}
    }

    public String getIbmAnnouncementPage()
    {
    	return mIbmAnnouncementPage;
    }
    public boolean isIbmAnnouncementPageDirty()
    {
        return getBit(39);
    }
    /**
     * String rule, using bit 39.
     */
    public void setIbmAnnouncementPage(String announcementPage)
    {
    	if ((announcementPage == null && mIbmAnnouncementPage != null) ||
    		(announcementPage != null && !announcementPage.equals(mIbmAnnouncementPage)))
    	{
    		mIbmAnnouncementPage = announcementPage;
    		setBit(39, true);
    	}
    }

    public Double getIbmMaxScore()
    {
    	return mIbmMaxScore;
    }
    public boolean isIbmMaxScoreDirty()
    {
        return getBit(41);
    }
    /**
     * Same Double rule as the other Double setters, using bit 41.
     */
    public void setIbmMaxScore(Double maxScore)
    {
    	if ((maxScore == null && mIbmMaxScore != null) ||
    		(maxScore != null && !maxScore.equals(mIbmMaxScore)))
    	{
    		mIbmMaxScore = maxScore;
    		setBit(41, true);
    	}
    }

    /**
     * Returns the stored list itself, or null if no list was ever set.
     */
    public List getMetaDataKeywords()
    {
    	return mMetaDataKeywords;
    }
    /**
     * List setters assign the given reference directly, with no comparison and no dirty bit.
     * Replacing a list is invisible to every isXxxDirty query, and later changes the caller makes
     * to the same list show through the getter.
     */
    public void setMetaDataKeywords(List metaDataKeywords)
    {
    	mMetaDataKeywords = metaDataKeywords;
    }
    
    public List getKmapKeywords()
    {
    	return mKmapKeywords;
    }
    public void setKmapKeywords(List kmapKeywords)
    {
    	mKmapKeywords = kmapKeywords;
    }
    
    public List getMetaDataTexts()
    {
    	return mMetaDataTexts;
    }
    public void setMetaDataTexts(List metaDataTexts)
    {
    	mMetaDataTexts = metaDataTexts;
    }
    
    public List getMetaDataContributors()
    {
    	return mMetaDataContributors;
    }
    public void setMetaDataContributors(List metaDataContributors)
    {
    	mMetaDataContributors = metaDataContributors;
    }
    
    public List getMetaDataAnnotations()
    {
    	return mMetaDataAnnotations;
    }
    public void setMetaDataAnnotations(List metaDataAnnotations)
    {
    	mMetaDataAnnotations = metaDataAnnotations;
    }
    
    public List getTechnicalRequirements()
    {
    	return mTechnicalRequirements;
    }
    public void setTechnicalRequirements(List technicalRequirements)
    {
    	mTechnicalRequirements = technicalRequirements;
    }
    
    /**
     * Returns mMetaDataLangBeans, so the accessor names differ from the field name. This is a
     * separate member from getMetadataLang, which returns the single string in mMetadataLang.
     */
    public List getMetaDataLangs()
    {
    	return mMetaDataLangBeans;
    }
    public void setMetaDataLangs(List metaDataLangBeans)
    {
    	mMetaDataLangBeans = metaDataLangBeans;
    }
    
    public String getItemIdentifier()
    {
    	return mItemIdentifier;
    }
    public boolean isItemIdentifierDirty()
    {
        return getBit(42);
    }
    /**
     * String rule, using bit 42, the highest index assigned in this class.
     */
    public void setItemIdentifier(String itemIdentifier)
    {
    	if ((itemIdentifier == null && mItemIdentifier != null) ||
    		(itemIdentifier != null && !itemIdentifier.equals(mItemIdentifier)))
    	{
    		mItemIdentifier = itemIdentifier;
    		setBit(42, true);
    	}
    }
    
    /**
     * Resets the bean through the inherited no-argument resetState, then calls the inherited
     * one-argument overload once for each of the seven list fields in declaration order. A new
     * list field must be added here as well, or this method will skip it. Lists that were never
     * set are still null when passed.
     */
    public void resetState()
    {
        // Runs the superclass reset before the lists, so the bean's own state is handled first
        // whatever the per-list calls do.
        super.resetState();
        resetState(mMetaDataKeywords);
        resetState(mKmapKeywords);
        resetState(mMetaDataTexts);
        resetState(mMetaDataContributors);
        resetState(mMetaDataAnnotations);
        resetState(mTechnicalRequirements);
        resetState(mMetaDataLangBeans);
    }
}
