package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * 
 * Bean for EquipmentRequest type.
 */
public class EquipmentRequestBean extends BaseObject {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Booking reference
	 */
	private String  	mBookingOid;
	
	/**
	 * Requestor's userOid
	 */
	private String 		mRequestorOid;
	
	/**
	 * Requestor's comment
	 */
	private String 		mRequestorComment;
	
	/**
	 * Comment from the Setup admin
	 */
	private String 		mSetupComment;
	
	/**
	 * Flag to defined if the request has been completed
	 */
	private boolean		mCompleted;
	
	/**
	 * Default constructor
	 */
	public EquipmentRequestBean() {
        super();
	}
	
	/**
	 * Constructor takes an oid parameter
	 */
	public EquipmentRequestBean(String oid) {
        // The oid goes to BaseObject; none of the fields here are set from it.
        super(oid);
	}

    /**
     * One past dirty bits 1 to 5: booking oid, requestor oid, requestor comment, setup comment and
     * completed.
     */
    public static final int UNUSEDBIT = 6;
	
	
	/**
	 * Returns bookingOid
	 * @return String - Returns the bookingOid.
	 */
	public String getBookingOid() {
		return mBookingOid;
	}

	/**
	 * Returns true if this object's BookingOid property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's BookingOid property has been modified.
	 */
	public boolean isBookingOidDirty() {
		return getBit(1);
	}

	/**
	 * Sets BookingOid
	 * @param aBookingOid The BookingOid to set.
	 */
	public void setBookingOid(String aBookingOid) {
		// Bit 1 is raised only when the value changes. Null to null, or an equal string, leaves
		// the bit as it was.
		if ((aBookingOid == null && mBookingOid != null) ||
		    (aBookingOid != null && !aBookingOid.equals(mBookingOid))) {
			mBookingOid = aBookingOid;
			setBit(1,true);
		}
	}
	

	/**
	 * Returns requestorOid
	 * @return String - Returns the requestorOid.
	 */
	public String getRequestorOid() {
		return mRequestorOid;
	}

	/**
	 * Returns true if this object's RequestorOid property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's RequestorOid property has been modified.
	 */
	public boolean isRequestorOidDirty() {
		return getBit(2);
	}

	/**
	 * Sets RequestorOid
	 * @param aRequestorOid The RequestorOid to set.
	 */
	public void setRequestorOid(String aRequestorOid) {
		if ((aRequestorOid == null && mRequestorOid != null) ||
		    (aRequestorOid != null && !aRequestorOid.equals(mRequestorOid))) {
			mRequestorOid = aRequestorOid;
			setBit(2,true);
		}
	}
	

	/**
	 * Returns requestorComment
	 * @return String - Returns the requestorComment.
	 */
	public String getRequestorComment() {
		return mRequestorComment;
	}

	/**
	 * Returns true if this object's RequestorComment property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's RequestorComment property has been modified.
	 */
	public boolean isRequestorCommentDirty() {
		return getBit(3);
	}

	/**
	 * Sets RequestorComment
	 * @param aRequestorComment The RequestorComment to set.
	 */
	public void setRequestorComment(String aRequestorComment) {
		if ((aRequestorComment == null && mRequestorComment != null) ||
		    (aRequestorComment != null && !aRequestorComment.equals(mRequestorComment))) {
			mRequestorComment = aRequestorComment;
			setBit(3,true);
		}
	}
	

	/**
	 * Returns setupComment
	 * @return String - Returns the setupComment.
	 */
	public String getSetupComment() {
		return mSetupComment;
	}

	/**
	 * Returns true if this object's SetupComment property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's SetupComment property has been modified.
	 */
	public boolean isSetupCommentDirty() {
		return getBit(4);
	}

	/**
	 * Sets SetupComment
	 * @param aSetupComment The SetupComment to set.
	 */
	public void setSetupComment(String aSetupComment) {
		// Comparison is by String.equals, so any difference in case or whitespace counts as a
		// change and marks bit 4.
		if ((aSetupComment == null && mSetupComment != null) ||
		    (aSetupComment != null && !aSetupComment.equals(mSetupComment))) {
			mSetupComment = aSetupComment;
			setBit(4,true);
		}
	}
	

	/**
	 * Returns completed
	 * @return boolean - Returns the completed.
	 */
	public boolean getCompleted() {
		return mCompleted;
	}

	/**
	 * Returns true if this object's Completed property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Completed property has been modified.
	 */
	public boolean isCompletedDirty() {
		return getBit(5);
	}

	/**
	 * Sets Completed
	 * @param aCompleted The Completed to set.
	 */
	public void setCompleted(boolean aCompleted) {
		// mCompleted starts false, so isNew() is what lets a new request flag false. Otherwise the
		// first setCompleted(false) would raise no bit.
		if (aCompleted != mCompleted || isNew()) {
			mCompleted = aCompleted;
			setBit(5,true);
		}
	}
}
