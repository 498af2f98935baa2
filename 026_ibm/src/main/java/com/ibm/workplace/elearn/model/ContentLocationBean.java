/*
 * Describes where a content server places its content, with a primary location and a separate RTF
 * location, plus name, description, timestamps, test result and status. Each location has a type
 * code: "0" means FTP, with host, user and password, and "1" means filesystem, with a path. Each
 * setter stores a value only when it counts as changed and then raises a numbered bit kept by
 * BaseObject. The matching isXDirty method reads that same bit back, so the numbers in a setter
 * and its reader must agree. validate() uses the two type codes to choose which fields to check
 * and collects the errors from ValidationUtil into one Hashtable.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.Hashtable;

public class ContentLocationBean extends BaseObject {

	/**
	 * Keys under which validate() files its errors. validate() uses the type, location and FTP
	 * keys; it never passes the name, description or content-server keys.
	 */
	public static final String VALIDATION_NAME = "name";
	public static final String VALIDATION_DESCRIPTION = "description";
	public static final String VALIDATION_CONTENT_SERVER_OID = "contentServerOid";
	public static final String VALIDATION_LOCATION_TYPE = "locationType";
	public static final String VALIDATION_LOCATION = "location";
	public static final String VALIDATION_FTP_HOST = "ftpHost";
	public static final String VALIDATION_FTP_USER = "ftpUser";
	public static final String VALIDATION_FTP_PASSWORD = "ftpPassword";
	public static final String VALIDATION_RTF_LOCATION_TYPE = "rtfLocationType";
	public static final String VALIDATION_RTF_LOCATION = "rtfLocation";
	public static final String VALIDATION_RTF_FTP_HOST = "rtfFtpHost";
	public static final String VALIDATION_RTF_FTP_USER = "rtfFtpUser";
	public static final String VALIDATION_RTF_FTP_PASSWORD = "rtfFtpPassword";
    public static final boolean CONTENTSERVEROID_REQ = true;
    public static final boolean LOCATIONTYPE_REQ = true;
    public static final boolean LOCATION_REQ = true;
    public static final boolean RTFLOCATIONTYPE_REQ = true;
    public static final boolean RTFLOCATION_REQ = true;
    
    
    /**
     * Shared rule names for every conditional check in validate(). The two type fields get their
     * own arrays instead, and the primary type adds a third rule.
     */
    private String[] rules 
        = new String[]{"notNull", "required"};

    public ContentLocationBean() {
        super();
    }
    
    public ContentLocationBean(String ref) {
        super(ref);
    }
    
    public String getOid() {
        return mOid;
    }
    
    /**
     * Stores oid and sets bit 1 unless oid is the very object already held. The last test compares
     * references, so an equal string in a different object still counts as a change. With mOid
     * null, setOid(null) does nothing, while setOid("x") assigns and flags. Every String and
     * Timestamp setter in this class follows the same rule with its own bit.
     */
    public void setOid(String oid) {
        if ( ((mOid != null) && (!mOid.equals(oid))) || (mOid != oid)) {
            mOid = oid;
            setBit(1, true);
        }
    }
    //content server oid
    private String mContentServerOid = "";

    /**
     * Type code for FTP placement, compared against both the location type and the RTF location
     * type.
     */
    public static final String FTP_CONTENT_LOCATION = "0";

    /**
     * Type code for filesystem placement. Choosing it makes validate() require the matching path.
     */
    public static final String FILESYSTEM_CONTENT_LOCATION = "1";

    public String getContentServerOid() {
        return mContentServerOid;
    }

    public void setContentServerOid(String contentServerOid) {
        if ( ((mContentServerOid != null) && (!mContentServerOid.equals(contentServerOid)))
                || (mContentServerOid != contentServerOid)) {
            mContentServerOid = contentServerOid;
            setBit(2, true);
        }
    }

    //The location type, 0 for ftp, 1 for files ystem
    private String mLocationType = "";

    //The content location, if files ystem, this
    //is a fully qualified path.  If ftp, this is
    //just the ftp host
    private String mLocation = "";

    //The FTP host, used when the content location
    //type is 0 (ftp)
    private String mFtpHost = "";

    //The FTP user, used when the content location
    //type is 0 (ftp)
    private String mFtpUser = "";

    //The FTP password, used when the content location
    //type is 0 (ftp)
    private String mFtpPassword = "";
    
    //The RTF location type, 0 for ftp, 1 for files ystem
    private String mRtfLocationType = "";

    //The RTF content location, if files ystem, this
    //is a fully qualified path.  If ftp, this is
    //just the ftp host
    private String mRtfLocation = "";
    
    //The RTF FTP host, used when the rtf location
    //type is 0 (ftp)
    private String mRtfFtpHost = "";

    //The RTF FTP user, used when the rtf location
    //type is 0 (ftp)
    private String mRtfFtpUser = "";

    //The RTF FTP password, used when the rtf location
    //type is 0 (ftp)
    private String mRtfFtpPassword = "";

    //Is RTF deployed?
    private boolean mRtfDeployed = false;

    /**
     * The location and FTP fields start as empty strings, but name starts null. So the first
     * setName call with any non-null value sets bit 14.
     */
    private String mName = null;

    public String getName() {
        return mName;
    }

    public void setName(String aName) {
        if ( ((mName != null) && (!mName.equals(aName)))
                || (mName != aName)) {
            mName = aName;
            setBit(14, true);
        }
    }

    // Description - String
    private String mDescription = null;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String aDescription) {
        if ( ((mDescription != null) && (!mDescription.equals(aDescription)))
                || (mDescription != aDescription)) {
            mDescription = aDescription;
            setBit(15, true);
        }
    }

    /**
     * Starts null, like the other timestamps, so setting any Timestamp on a fresh bean raises bit
     * 16.
     */
    private Timestamp mCreateTime = null;

    public Timestamp getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(Timestamp aCreateTime) {
        if ( ((mCreateTime != null) && (!mCreateTime.equals(aCreateTime)))
                || (mCreateTime != aCreateTime)) {
            mCreateTime = aCreateTime;
            setBit(16, true);
        }
    }
    
    // Update Time - Timestamp
    private Timestamp mUpdateTime = null;

    public Timestamp getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(Timestamp aUpdateTime) {
        if ( ((mUpdateTime != null) && (!mUpdateTime.equals(aUpdateTime)))
                || (mUpdateTime != aUpdateTime)) {
            mUpdateTime = aUpdateTime;
            setBit(17, true);
        }
    }
    
    // TestTime - Timestamp
    private Timestamp mTestTime = null;

    public Timestamp getTestTime() {
        return mTestTime;
    }

    public void setTestTime(Timestamp aTestTime) {
        if ( ((mTestTime != null) && (!mTestTime.equals(aTestTime)))
                || (mTestTime != aTestTime)) {
            mTestTime = aTestTime;
            setBit(18, true);
        }
    }

    // TestResult - int
    private int mTestResult = 0;

    public int getTestResult() {
        return mTestResult;
    }

    /**
     * Only a change of number sets bit 19; passing the current value again leaves the flag alone.
     * The field starts at 0.
     */
    public void setTestResult(int aTestResult) {
        if (mTestResult != aTestResult) {
            mTestResult = aTestResult;
            setBit(19, true);
        }
    }
    
    /**
     * Any nonzero value reads as true, so 1, -1 and 7 all count as success.
     */
    public boolean getTestResultBoolean() {
        if (this.getTestResult() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps true to 1 and false to 0 through the int setter, so bit 19 is raised only when the
     * stored number changes. On a fresh bean, setTestResult(false) keeps 0 and flags nothing.
     */
    public void setTestResult(boolean testSucceeded) {
        if (testSucceeded) {
            this.setTestResult(1);
        } else {
            this.setTestResult(0);
        }
    }
    
    // Status - String
    private String mStatus = null;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String aStatus) {
        if ( ((mStatus != null) && (!mStatus.equals(aStatus)))
                || (mStatus != aStatus)) {
            mStatus = aStatus;
            setBit(20, true);
        }
    }
    
    /**
     * Each dirty reader returns the bit raised by its setter: 1 oid, 2 server, 3-7 primary
     * location and FTP, 8-13 RTF, 14-20 name through status.
     */
    public boolean isStatusDirty() {
        return getBit(20);
    }
    
    public boolean isContentServerOidDirty() {
        return getBit(2);
    }

    public boolean isFtpHostDirty() {
        return getBit(5);
    }

    public boolean isFtpPasswordDirty() {
        return getBit(7);
    }

    public boolean isFtpUserDirty() {
        return getBit(6);
    }

    public boolean isLocationDirty() {
        return getBit(4);
    }

    public boolean isLocationTypeDirty() {
        return getBit(3);
    }

    public boolean isOidDirty() {
        return getBit(1);
    }

    public boolean isRtfLocationTypeDirty() {
        return getBit(8);
    }

    public boolean isRtfLocationDirty() {
        return getBit(9);
    }

    public boolean isRtfFtpHostDirty() {
        return getBit(10);
    }

    public boolean isRtfFtpUserDirty() {
        return getBit(11);
    }

    public boolean isRtfFtpPasswordDirty() {
        return getBit(12);
    }

    public boolean isRtfDeployedDirty() {
        return getBit(13);
    }

    public boolean isNameDirty() {
        return getBit(14);
    }

    public boolean isDescriptionDirty() {
        return getBit(15);
    }
    
    public boolean isCreateTimeDirty() {
        return getBit(16);
    }
    
    public boolean isUpdateTimeDirty() {
        return getBit(17);
    }

    public boolean isTestTimeDirty() {
        return getBit(18);
    }
    
    public boolean isTestResultDirty() {
        return getBit(19);
    }

    public String getFtpHost() {
        return mFtpHost;
    }

    public void setFtpHost(String ftpHost) {
        if ( ((mFtpHost != null) && (!mFtpHost.equals(ftpHost)))
                || (mFtpHost != ftpHost)) {
            mFtpHost = ftpHost;
            setBit(5, true);
        }
    }

    public String getFtpPassword() {
        return mFtpPassword;
    }

    public void setFtpPassword(String ftpPassword) {
        if ( ((mFtpPassword != null) && (!mFtpPassword.equals(ftpPassword)))
                || (mFtpPassword != ftpPassword)) {
            mFtpPassword = ftpPassword;
            setBit(7, true);
        }
    }

    public String getFtpUser() {
        return mFtpUser;
    }

    public void setFtpUser(String ftpUser) {
        if ( ((mFtpUser != null) && (!mFtpUser.equals(ftpUser)))
                || (mFtpUser != ftpUser)) {
            mFtpUser = ftpUser;
            setBit(6, true);
        }
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        if ( ((mLocation != null) && (!mLocation.equals(location)))
                || (mLocation != location)) {
            mLocation = location;
            setBit(4, true);
        }
    }

    public String getLocationType() {
        return mLocationType;
    }

    public void setLocationType(String locationType) {
        if ( ((mLocationType != null) && (!mLocationType.equals(locationType)))
                || (mLocationType != locationType)) {
            mLocationType = locationType;
            setBit(3, true);
        }
    }

    public String getRtfFtpHost() {
        return mRtfFtpHost;
    }

    public void setRtfFtpHost(String rtfFtpHost) {
        if ( ((mRtfFtpHost != null) && (!mRtfFtpHost.equals(rtfFtpHost)))
                || (mRtfFtpHost != rtfFtpHost)) {
            mRtfFtpHost = rtfFtpHost;
            setBit(10, true);
        }
    }

    public String getRtfFtpPassword() {
        return mRtfFtpPassword;
    }

    public void setRtfFtpPassword(String rtfFtpPassword) {
        if ( ((mRtfFtpPassword != null) && (!mRtfFtpPassword.equals(rtfFtpPassword)))
                || (mRtfFtpPassword != rtfFtpPassword)) {
            mRtfFtpPassword = rtfFtpPassword;
            setBit(12, true);
        }
    }

    public String getRtfFtpUser() {
        return mRtfFtpUser;
    }

    public void setRtfFtpUser(String rtfFtpUser) {
        if ( ((mRtfFtpUser != null) && (!mRtfFtpUser.equals(rtfFtpUser)))
                || (mRtfFtpUser != rtfFtpUser)) {
            mRtfFtpUser = rtfFtpUser;
            setBit(11, true);
        }
    }

    public String getRtfLocation() {
        return mRtfLocation;
    }

    public void setRtfLocation(String rtfLocation) {
        if ( ((mRtfLocation != null) && (!mRtfLocation.equals(rtfLocation)))
                || (mRtfLocation != rtfLocation)) {
            mRtfLocation = rtfLocation;
            setBit(9, true);
        }
    }

    public String getRtfLocationType() {
        return mRtfLocationType;
    }

    public void setRtfLocationType(String rtfLocationType) {
        if ( ((mRtfLocationType != null) && (!mRtfLocationType.equals(rtfLocationType)))
                || (mRtfLocationType != rtfLocationType)) {
            mRtfLocationType = rtfLocationType;
            setBit(8, true);
        }
    }

    public boolean getRtfDeployed() {
        return mRtfDeployed;
    }

    /**
     * Bit 13 is raised only when the flag actually flips. It starts false.
     */
    public void setRtfDeployed(boolean rtfDeployed) {
        if (mRtfDeployed != rtfDeployed) {
            mRtfDeployed = rtfDeployed;
            setBit(13, true);
        }
    }

    /**
     * The setters use bits 1 through 20, so 21 is the first free bit.
     */
    public static final int UNUSEDBIT = 21;  // must be 1 more than last bit

    /**
     * Calling equals on the constant means a null type cannot throw. A null type, or any code
     * other than "0", gives false.
     */
    public boolean isContentLocationFtp() {
        return FTP_CONTENT_LOCATION.equals(getLocationType());
    }

    public boolean isContentLocationFileSystem() {
        return FILESYSTEM_CONTENT_LOCATION.equals(getLocationType());
    }
    
    /**
     * The RTF checks read the separate RTF type, so the primary and RTF placements can differ.
     */
    public boolean isRtfLocationFtp() {
        return FTP_CONTENT_LOCATION.equals(getRtfLocationType());
    }    

    public boolean isRtfLocationFileSystem() {
        return FILESYSTEM_CONTENT_LOCATION.equals(getRtfLocationType());
    }    

    /**
     * Checks only the placement fields, picking the checks from the two type codes. For example,
     * with locationType "0" and rtfLocationType "1", it checks locationType, rtfLocationType,
     * rtfLocation, ftpHost, ftpUser and ftpPassword. In that case location and the RTF FTP fields
     * are skipped. A type that is neither code gets only its own type check.
     */
    public Hashtable validate() {
        Hashtable validationErrors = new Hashtable();
        // The table returned by each call replaces the local one and is passed to the next call,
        // so errors build up along the chain.
        validationErrors =
            ValidationUtil.validate(validationErrors, getLocationType(), new String[] {
                    "notNull", "required", "isBetweenZeroAndOneOrEmpty" }, VALIDATION_LOCATION_TYPE);
        // Validate if required location is not empty, but only if Content
        // Location Type is 1-> Located on this server

        if ((getLocationType() != null) && (getLocationType().equals(FILESYSTEM_CONTENT_LOCATION))){
            // Only filesystem placement requires the path. An FTP placement leaves location
            // unchecked here.
            validationErrors =
                ValidationUtil
                    .validate(validationErrors, getLocation(), rules, VALIDATION_LOCATION);
        }
        
        // The RTF type gets only notNull and required, without the third rule used for the primary
        // type.
        validationErrors =
            ValidationUtil
                .validate(validationErrors, getRtfLocationType(), new String[] {
                        "notNull", "required" }, VALIDATION_RTF_LOCATION_TYPE);
        
        if ((getRtfLocationType() != null) && (getRtfLocationType().equals(FILESYSTEM_CONTENT_LOCATION))){
            validationErrors =
                ValidationUtil
                    .validate(validationErrors, getRtfLocation(), rules, VALIDATION_RTF_LOCATION);
        } 
        
        // FTP host, user and password are checked only for FTP placement, under the primary FTP
        // keys.
        if ((getLocationType() != null) && (getLocationType().equals(FTP_CONTENT_LOCATION))){
            validationErrors =
                ValidationUtil.validate(validationErrors, getFtpHost(), rules, VALIDATION_FTP_HOST);
            validationErrors =
                    ValidationUtil.validate(validationErrors, getFtpUser(), rules, VALIDATION_FTP_USER);
            validationErrors =
                    ValidationUtil.validate(validationErrors, getFtpPassword(), rules, VALIDATION_FTP_PASSWORD);
        }        
        
        // The same three checks for RTF FTP placement, filed under the RTF keys.
        if ((getRtfLocationType() != null) && (getRtfLocationType().equals(FTP_CONTENT_LOCATION))){
            validationErrors =
                ValidationUtil.validate(validationErrors, getRtfFtpHost(), rules, VALIDATION_RTF_FTP_HOST);
            validationErrors =
                    ValidationUtil.validate(validationErrors, getRtfFtpUser(), rules, VALIDATION_RTF_FTP_USER);
            validationErrors =
                    ValidationUtil.validate(validationErrors, getRtfFtpPassword(), rules, VALIDATION_RTF_FTP_PASSWORD);
        }        
        // The table is returned as it is, whether or not it holds entries.
        return validationErrors;
    }

    public boolean getCreationInProgress() {
        String status = this.getStatus();

        // True only when the status is exactly "C"; a null or any other status gives false.
        return ((status != null) && (status.equals("C")));
    }
}
