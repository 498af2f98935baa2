package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;

/**
 * Notification whose three fields are write-once. The constructor or a setter may set each field,
 * but a setter throws once the field holds a non-null value.
 */
public class UserNotification extends BaseObject {
	
	private static final long serialVersionUID = 1L;

	private String mUserOid;
	
	private Date mCreateDate;
	
	private String mMsgText;
	
    private static LogMgr _logger = ModelLogMgr.get();
    
    
	/**
	 * Dirty-bit indices for getBit/setBit. Each field needs its own index, or the dirty checks
	 * would report each other's changes.
	 */
	private static final int USER_OID_BIT = 1;
	private static final int CR_DATE_BIT = 2;
	private static final int MSG_TEXT_BIT = 3;
	
	/**
	 * Constructor
	 */
	public UserNotification() {
       super(); 		
	}
	
	/**
	 * Constructor
	 * @param userOid target user
	 * @param msgText message text
	 * @param createDate creation date
	 */
	public UserNotification(String userOid, String msgText, Date createDate) {
		super();
		mUserOid = userOid;
		mCreateDate = createDate;
		mMsgText = msgText;
		// All three bits are marked even when an argument is null, so null values still count as
		// changed.
		setBit(USER_OID_BIT, true);
		setBit(CR_DATE_BIT, true);
		setBit(MSG_TEXT_BIT, true);	
	}

    /**
     * @return Returns the target user for this notification
     */
    public String getUserOid() {
        return mUserOid;
    }

	/**
	 * @param userOid target user
	 * @throws UnsupportedOperationException when trying to modify target user
	 */
	public void setUserOid(String userOid) throws UnsupportedOperationException {
		// Only a non-null current value blocks the call. Setting null leaves the field open to a
		// later set, yet still marks it dirty.
		if (null != mUserOid) {
			throw new UnsupportedOperationException(_logger.getString("err_attempt_to_modify_target_usr_for_notification"));
		}
		mUserOid = userOid;
	    setBit(USER_OID_BIT, true);
	}

	/**
	 * @return true, if the attribute mUserOid is dirty, false otherwise
	 */
	public boolean isUserOidDirty() {
		return getBit(USER_OID_BIT);
	}
	
	/**
	 * @return creation date of this notification
	 */
	public Date getCreationDate() {
		return mCreateDate;
	}

	/**
	 * @param creationDate creation date for the notification
	 * @throws UnsupportedOperationException when trying to modify creation date once it is set
	 */
	public void setCreationDate(Date creationDate) throws UnsupportedOperationException {
		// Same write-once rule as the target user: a null date can still be replaced.
		if (null != mCreateDate) {
			throw new UnsupportedOperationException(_logger.getString("err_attempt_to_mod_cre_date_for_notification"));
		}
		mCreateDate = creationDate;
	    setBit(CR_DATE_BIT, true);
	}

	/**
	 * @return true, if the attribute mCreateDate is dirty, false otherwise
	 */
	public boolean isCreationDateDirty() {
		return getBit(CR_DATE_BIT);
	}

	
	/**
	 * @return message for this notification
	 */
	public String getMsgtext() {
		return mMsgText;
	}

	/**
	 * @param msgText message for the notification
	 * @throws UnsupportedOperationException when trying to modify the message once it is set
	 */
	public void setMsgtext(String msgText) throws UnsupportedOperationException {
		// Same write-once rule: a message stays settable while it is null.
		if (null != mMsgText) {
			throw new UnsupportedOperationException(_logger.getString("err_attempt_modify_mesg_for_notification"));
		}
		mMsgText = msgText;
	    setBit(MSG_TEXT_BIT, true);
	}

	/**
	 * @return true, if the attribute mMsgText is dirty, false otherwise
	 */
	public boolean isMsgtextDirty() {
		return getBit(MSG_TEXT_BIT);
	}

}
