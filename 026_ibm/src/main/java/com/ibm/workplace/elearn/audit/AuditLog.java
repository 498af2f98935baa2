package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;

/**
 * Persistent audit entry. Each setter flags its own dirty bit only when the stored value actually
 * changes. A value equal to the current one, or null over null, leaves the bit as it was.
 */
public class AuditLog extends BaseObject implements AuditConstants {

  private static final long serialVersionUID = 1L;

  private static LogMgr _logger = AuditLmsLogMgr.get();

  private String mAuditactionOid = null;

  private String mAuditstreamOid = null;

  private Timestamp mActiontime = null;

  private String mActionDescription = null;

  private String mUserId = null;

  private String mUserFirstName = null;

  private String mUserLastName = null;

  private String mSubjectType = null;

  private String mSubjectId = null;

  private String mSubjectFirstName = null;

  private String mSubjectLastName = null;

  /**
   * Setters use bits 1 to 11, so 12 is the next index after the last field bit.
   */
  public static final int UNUSEDBIT = 12;

  /** Constructor */
  public AuditLog() {
    super();
  }

  /**
   * Constructor
   * 
   * @param oid
   */
  public AuditLog(String oid) {
    // Only the oid is passed to BaseObject; every audit field stays null.
    super(oid);
  }

  /**
   * Constructor this constructor is used when the subject type is not P,
   * the subject fields are left unset
   * 
   * @param auditactionOid
   * @param auditstreamOid
   * @param actiontime
   * @param actionDescription
   * @param userId
   * @param userFirstName
   * @param userLastName
   * @param subjectType
   * @throws AuditManagerException
   */
  public AuditLog(String auditactionOid, String auditstreamOid, Timestamp actiontime, String actionDescription, String userId, String userFirstName,
      String userLastName, String subjectType) throws AuditManagerException {

    // All eight arguments are required. Any null throws AuditManagerException with the
    // err_invalid_cons_args text before any field is set.
    if (auditactionOid == null || auditstreamOid == null || actiontime == null || actionDescription == null || userId == null || userFirstName == null
        || userLastName == null || subjectType == null) {
      throw new AuditManagerException(_logger.getString("err_invalid_cons_args"));
    }

    // Subject type "P" needs a subject id and names, which this constructor cannot take, so it is
    // refused here. Use the eleven-argument constructor for "P".
    if ("P".equals(subjectType)) {
      throw new AuditManagerException("P" + _logger.getString("err_sub_requires_id_first_last_name"));
    }
    // Fields start null and every argument here is non-null, so each setter marks its field dirty.
    setAuditactionOid(auditactionOid);
    setAuditstreamOid(auditstreamOid);
    setActiontime(actiontime);
    setActionDescription(actionDescription);
    setUserId(userId);
    setUserFirstName(userFirstName);
    setUserLastName(userLastName);
    setSubjectType(subjectType);

  }

  /**
   * Constructor This constructor is to be used to handle the case when the
   * subject type is P
   * 
   * @param mAuditactionOid
   * @param mAuditstreamOid
   * @param mActiontime
   * @param mActionDescription
   * @param mUserId
   * @param mUserFirstName
   * @param mUserLastName
   * @param mSubjectType
   * @param mSubjectId
   * @param mSubjectFirstName
   * @param mSubjectLastName
   * @throws AuditManagerException
   */
  public AuditLog(String mAuditactionOid, String mAuditstreamOid, Timestamp mActiontime, String mActionDescription, String mUserId, String mUserFirstName,
      String mUserLastName, String mSubjectType, String mSubjectId, String mSubjectFirstName, String mSubjectLastName) throws AuditManagerException {

    // Same eight required arguments as the shorter constructor. The subject fields are checked
    // separately below.
    if (mAuditactionOid == null || mAuditstreamOid == null || mActiontime == null || mActionDescription == null || mUserId == null || mUserFirstName == null
        || mUserLastName == null || mSubjectType == null) {
      throw new AuditManagerException(_logger.getString("err_invalid_cons_args"));
    }

    // Only type "P" demands all three subject fields. For any other type they are stored as given,
    // including null.
    if ("P".equals(mSubjectType) && (mSubjectId == null || mSubjectFirstName == null || mSubjectLastName == null)) {
      throw new AuditManagerException("P" + _logger.getString("err_sub_requires_id_first_last_name"));
    }

    setAuditactionOid(mAuditactionOid);
    setAuditstreamOid(mAuditstreamOid);
    setActiontime(mActiontime);
    setActionDescription(mActionDescription);
    setUserId(mUserId);
    setUserFirstName(mUserFirstName);
    setUserLastName(mUserLastName);
    setSubjectType(mSubjectType);
    // A null subject value matches the null field, so its dirty bit stays clear.
    setSubjectId(mSubjectId);
    setSubjectFirstName(mSubjectFirstName);
    setSubjectLastName(mSubjectLastName);
  }

  /**
   * @return Returns the mAuditactionOid.
   */
  public String getAuditactionOid() {
    return mAuditactionOid;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isAuditactionOidDirty() {
    // Bit numbers do not follow declaration order: 1-4 action and stream data, 5-8 subject fields,
    // 9-11 user fields. The getter and setter for a field must use the same number.
    return getBit(1);
  }

  /**
   * @param mAuditactionOid The mAuditactionOid to set.
   */
  public void setAuditactionOid(String mAuditactionOid) {
    // These setters only ever set a bit to true, never clear it.
    if ((mAuditactionOid == null && this.mAuditactionOid == null) || (mAuditactionOid != null && mAuditactionOid.equals(this.mAuditactionOid))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mAuditactionOid = mAuditactionOid;
      setBit(1, true);
    }
  }

  /**
   * @return Returns the mAuditstreamOid.
   */
  public String getAuditstreamOid() {
    return mAuditstreamOid;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isAuditstreamOidDirty() {
    return getBit(2);
  }

  /**
   * @param mAuditstreamOid The mAuditstreamOid to set.
   */
  public void setAuditstreamOid(String mAuditstreamOid) {
    if ((mAuditstreamOid == null && this.mAuditstreamOid == null) || (mAuditstreamOid != null && mAuditstreamOid.equals(this.mAuditstreamOid))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mAuditstreamOid = mAuditstreamOid;
      setBit(2, true);
    }
  }

  /**
   * @return Returns the mActiontime.
   */
  public Timestamp getActiontime() {
    return mActiontime;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isActiontimeDirty() {
    return getBit(3);
  }

  /**
   * @param mActiontime The mActiontime to set.
   */
  public void setActiontime(Timestamp mActiontime) {
    // Timestamp.equals also compares nanoseconds, so a time that differs only in nanos counts as a
    // change.
    if ((mActiontime == null && this.mActiontime == null) || (mActiontime != null && mActiontime.equals(this.mActiontime))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mActiontime = mActiontime;
      setBit(3, true);
    }
  }

  /**
   * @return Returns the mActionDescription.
   */
  public String getActionDescription() {
    return mActionDescription;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isActionDescriptionDirty() {
    return getBit(4);
  }

  /**
   * @param mActionDescription The mActionDescription to set.
   */
  public void setActionDescription(String mActionDescription) {
    if ((mActionDescription == null && this.mActionDescription == null) || (mActionDescription != null && mActionDescription.equals(this.mActionDescription))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mActionDescription = mActionDescription;
      setBit(4, true);
    }
  }

  /**
   * @return Returns the mSubjectType.
   */
  public String getSubjectType() {
    return mSubjectType;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isSubjectTypeDirty() {
    return getBit(5);
  }

  /**
   * @param mSubjectType The mSubjectType to set.
   */
  public void setSubjectType(String mSubjectType) {
    // The "P" subject rule is enforced only by the constructors. This setter accepts any value,
    // null included, without checking the subject fields.
    if ((mSubjectType == null && this.mSubjectType == null) || (mSubjectType != null && mSubjectType.equals(this.mSubjectType))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mSubjectType = mSubjectType;
      setBit(5, true);
    }
  }

  /**
   * @return Returns the mSubjectId.
   */
  public String getSubjectId() {
    return mSubjectId;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isSubjectIdDirty() {
    return getBit(6);
  }

  /**
   * @param mSubjectId The mSubjectId to set.
   */
  public void setSubjectId(String mSubjectId) {
    if ((mSubjectId == null && this.mSubjectId == null) || (mSubjectId != null && mSubjectId.equals(this.mSubjectId))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mSubjectId = mSubjectId;
      setBit(6, true);
    }
  }

  /**
   * @return Returns the mSubjectFirstName.
   */
  public String getSubjectFirstName() {
    return mSubjectFirstName;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isSubjectFirstNameDirty() {
    return getBit(7);
  }

  /**
   * @param mSubjectFirstName The mSubjectFirstName to set.
   */
  public void setSubjectFirstName(String mSubjectFirstName) {
    if ((mSubjectFirstName == null && this.mSubjectFirstName == null) || (mSubjectFirstName != null && mSubjectFirstName.equals(this.mSubjectFirstName))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mSubjectFirstName = mSubjectFirstName;
      setBit(7, true);
    }
  }

  /**
   * @return Returns the mSubjectLastName.
   */
  public String getSubjectLastName() {
    return mSubjectLastName;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isSubjectLastNameDirty() {
    return getBit(8);
  }

  /**
   * @param mSubjectLastName The mSubjectLastName to set.
   */
  public void setSubjectLastName(String mSubjectLastName) {
    if ((mSubjectLastName == null && this.mSubjectLastName == null) || (mSubjectLastName != null && mSubjectLastName.equals(this.mSubjectLastName))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mSubjectLastName = mSubjectLastName;
      setBit(8, true);
    }
  }

  /**
   * @return Returns the mUserId.
   */
  public String getUserId() {
    return mUserId;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isUserIdDirty() {
    return getBit(9);
  }

  /**
   * @param mUserId The mUserId to set.
   */
  public void setUserId(String mUserId) {
    if ((mUserId == null && this.mUserId == null) || (mUserId != null && mUserId.equals(this.mUserId))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mUserId = mUserId;
      setBit(9, true);
    }
  }

  /**
   * @return Returns the mUserFirstName.
   */
  public String getUserFirstName() {
    return mUserFirstName;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isUserFirstNameDirty() {
    return getBit(10);
  }

  /**
   * @param mUserFirstName The mUserFirstName to set.
   */
  public void setUserFirstName(String mUserFirstName) {
    if ((mUserFirstName == null && this.mUserFirstName == null) || (mUserFirstName != null && mUserFirstName.equals(this.mUserFirstName))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mUserFirstName = mUserFirstName;
      setBit(10, true);
    }
  }

  /**
   * @return Returns the mUserLastName.
   */
  public String getUserLastName() {
    return mUserLastName;
  }

  /**
   * 
   * @return boolean
   */
  public boolean isUserLastNameDirty() {
    return getBit(11);
  }

  /**
   * @param mUserLastName The mUserLastName to set.
   */
  public void setUserLastName(String mUserLastName) {
    if ((mUserLastName == null && this.mUserLastName == null) || (mUserLastName != null && mUserLastName.equals(this.mUserLastName))) {
      // Value unchanged; leave the dirty bit alone.
    } else {
      this.mUserLastName = mUserLastName;
      setBit(11, true);
    }
  }
}
