/*
 * Holds the column values of one master package row and records which of them have changed since
 * the dirty bits were last cleared. Each setter except setStatus first compares the new value with
 * the current one, treating null as a value of its own. Only a real change stores the value and
 * sets that field's dirty bit through the inherited setBit. The matching isXxxDirty method reads
 * the bit back with getBit. Nothing in this class clears a bit, so a field stays dirty once it has
 * been changed.
 */
package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Bean model of a master package.
 */
public class MasterPackageBean extends BaseObject {
	
	private String _packageId;
	private String _packageVersion;
	private String _structureVersion;
	private String _contentVersion;
	private String _locale;
	private String _masterOid;
	private String _directory;
	private String _pkgName;
	private String _emailRecipients;
	/**
	 * A primitive int, so it starts at 0 and can never be null; the manager's active-package
	 * queries treat status 0 as active.
	 */
	private int _status;
	/**
	 * Boxed so the size can be absent; that is why the setter checks for null before calling
	 * equals.
	 */
	private Double _pkgSize;
	
	/**
	 * Dirty bit ids used to track changed fields.
	 * Call base class methods setBit(bitid, flag) / getBit(bitid) passing
	 * one of the appropriate dirty bit ids as input.
	 */
	public static final int DIRTY_BIT_PACKAGEID = 1;
	/**
	 * The ids run consecutively from 1 to 11, one per field, so a new field needs a fresh id that
	 * no other field uses.
	 */
	public static final int DIRTY_BIT_PACKAGEVERSION = 2;
	public static final int DIRTY_BIT_STRUCTUREVERSION = 3;
	public static final int DIRTY_BIT_CONTENTVERSION = 4;
	public static final int DIRTY_BIT_LOCALE = 5;
	public static final int DIRTY_BIT_MASTEROID = 6;
	public static final int DIRTY_BIT_DIRECTORY = 7;
	public static final int DIRTY_BIT_PKGNAME = 8;
	public static final int DIRTY_BIT_EMAILRECIPIENTS = 9;
	public static final int DIRTY_BIT_STATUS = 10;
	public static final int DIRTY_BIT_PKGSIZE = 11;
    public static final int UNUSEDBIT = 12;
	
    public String getPackageId() {
        return _packageId;
    }	
    
    public void setPackageId(String val) {
        // Counts as a change when exactly one side is null, or both are non-null and unequal. For
        // example, null to null and "a" to "a" do nothing, while "a" to null and null to "a" both
        // store the value and mark the field dirty.
        if ((val == null && _packageId != null) 
                || (val != null && !val.equals(_packageId)) ) 
        {
            _packageId = val;
            setBit(DIRTY_BIT_PACKAGEID, true);
        }    
    }
    
    public boolean isPackageIdDirty() { 
         // Reports true after any real change made through setPackageId, even if a later call
         // restores the earlier value.
         return getBit(DIRTY_BIT_PACKAGEID); 
    }
    
    public String getPackageVersion() {
        return _packageVersion;
    }

    public void setPackageVersion(String packageVersion) {
        if ((packageVersion == null && _packageVersion != null) || (packageVersion != null && !packageVersion.equals(_packageVersion)) ) {
        	_packageVersion = packageVersion;
            setBit(DIRTY_BIT_PACKAGEVERSION, true);
        }
    }
    
    public boolean isPackageVersionDirty() { 
         return getBit(DIRTY_BIT_PACKAGEVERSION); 
    }
    
    public String getStructureVersion() {
        return _structureVersion;
    }	

    public void setStructureVersion(String val) {
        if ((val == null && _structureVersion != null) || (val != null && !val.equals(_structureVersion)) ) {
            _structureVersion = val;
            setBit(DIRTY_BIT_STRUCTUREVERSION, true);
        }
    }

    public boolean isStructureVersionDirty() { 
         return getBit(DIRTY_BIT_STRUCTUREVERSION); 
    }
    
    public String getContentVersion() {
        return _contentVersion;
    }

    public void setContentVersion(String val) {
        if ((val == null && _contentVersion != null) || (val != null && !val.equals(_contentVersion)) ) {
            _contentVersion = val;
            setBit(DIRTY_BIT_CONTENTVERSION, true);
        }
    }

    public boolean isContentVersionDirty() { 
         return getBit(DIRTY_BIT_CONTENTVERSION); 
    }
    
    public String getLocale() {
        return _locale;
    }

    public void setLocale(String val) {
        if ((val == null && _locale != null) || (val != null && !val.equals(_locale)) ) {
            _locale = val;
            setBit(DIRTY_BIT_LOCALE, true);
        }
    }

    public boolean isLocaleDirty() { 
         return getBit(DIRTY_BIT_LOCALE); 
    }
    
    public String getMasterOid() {
        return _masterOid;
    }

    public void setMasterOid(String masterOid) {
        // The same null-aware comparison as setPackageId; a new master oid marks only the master
        // oid bit.
        if ( (masterOid == null && _masterOid != null) || (masterOid != null && !masterOid.equals(_masterOid)) ) {
            _masterOid = masterOid;
            setBit(DIRTY_BIT_MASTEROID, true);
        }
    }

    public boolean isMasterOidDirty() { 
         return getBit(DIRTY_BIT_MASTEROID); 
    }
    
    public String getDirectory() {
        return _directory;
    }

    public void setDirectory(String val) {
        if ((val == null && _directory != null) || (val != null && !val.equals(_directory)) ) {
            _directory = val;
            setBit(DIRTY_BIT_DIRECTORY, true);
        }
    }

    public boolean isDirectoryDirty() { 
         return getBit(DIRTY_BIT_DIRECTORY); 
    }

    public String getPkgName() {
        return _pkgName;
    }

    public void setPkgName(String pkgName) {
        if ((pkgName == null && _pkgName != null) || (pkgName != null && !pkgName.equals(_pkgName)) ) {
            _pkgName = pkgName;
            setBit(DIRTY_BIT_PKGNAME, true);
        }
    }

    public boolean isPkgNameDirty() { 
         return getBit(DIRTY_BIT_PKGNAME); 
    }
    
    public String getEmailRecipients() {
        return _emailRecipients;
    }

    public void setEmailRecipients(String emailRecipients) {
        if ((emailRecipients == null && _emailRecipients != null) || (emailRecipients != null && !emailRecipients.equals(_emailRecipients)) ) {
            _emailRecipients = emailRecipients;
            setBit(DIRTY_BIT_EMAILRECIPIENTS, true);
        }
    }

    public boolean isEmailRecipientsDirty() { 
         return getBit(DIRTY_BIT_EMAILRECIPIENTS); 
    }
    
    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        // No comparison is made here, so setStatus(0) on a bean whose status is already 0 still
        // marks the status dirty.
        _status = status;
        setBit(DIRTY_BIT_STATUS, true);
    }

    public boolean isStatusDirty() { 
         return getBit(DIRTY_BIT_STATUS); 
    }
    
    public Double getPkgSize() {
        return _pkgSize;
    }

    public void setPkgSize(Double pkgSize) {
        // Double.equals compares bit patterns, so a size of 0.0 replaced by -0.0 counts as a
        // change, while NaN replaced by NaN does not.
        if ((pkgSize == null && _pkgSize != null) || (pkgSize != null && !pkgSize.equals(_pkgSize)) ) {
            _pkgSize = pkgSize;
            setBit(DIRTY_BIT_PKGSIZE, true);
        }
    }
    
    public boolean isPkgSizeDirty() { 
         return getBit(DIRTY_BIT_PKGSIZE); 
    }
    
}
