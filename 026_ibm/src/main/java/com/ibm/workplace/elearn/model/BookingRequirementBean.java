/*
 * Holds one booking requirement's scheduling values on a BaseObject and records which of them
 * changed. Each setter compares the new value with the current one and, only on a real change,
 * stores it and sets that property's own bit with setBit. The matching isXxxDirty method reads
 * that bit back with getBit. Bits 1 to 12 are taken, one per property.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Bean for Objects which represents <code>BookingRequirement</code> entities.
 */
public class BookingRequirementBean extends BaseObject implements Requirement {

	private static final long serialVersionUID = 1L;

	private String mMasterOid;

	private java.lang.String mMetadatatreeOid;

	private int mDispOrder;

	private java.lang.String mBlocktype;

	private java.lang.String mActivitytype;

	private int mDays;

	private double mHrsperday;

	private int mInstructorCount;

	private java.lang.String mRoomtype;

	private java.lang.String mComments;

	private int mScheduleOnDay;

	private int mStatus;
	/**
	 * STATUS_NOTDELETED equals the int default, so the mStatus of a fresh bean already reads as
	 * not deleted.
	 */
	public static final int STATUS_NOTDELETED = 0;
	public static final int STATUS_DELETED = 1;

	/**
	 * Bits 1 to 12 are assigned in this class, so 13 is the lowest index it leaves free.
	 */
	public static final int UNUSEDBIT = 13;

	public BookingRequirementBean() {
	}

	public BookingRequirementBean(String oid) {
		super(oid);
	}

	/**
	 * @return 1, the booking requirement type
	 * @see com.ibm.workplace.elearn.model.Requirement#getRequirementType()
	 */
	public int getRequirementType() {
		return 1;
	}

	public java.lang.String getMasterOid() {
		return mMasterOid;
	}

	public boolean isMasterOidDirty() {
		return getBit(1);
	}

	public void setMasterOid(String masterOid) {
		// Null-safe change test: null to null, or "A" to an equal "A", leaves the field and bit 1
		// untouched, while null to "A", "A" to null or "A" to "B" stores the value and sets bit 1.
		if ((masterOid == null && mMasterOid != null) || (masterOid != null && !masterOid.equals(mMasterOid))) {
			mMasterOid = masterOid;
			setBit(1, true);
		}
	}

	public java.lang.String getMetadatatreeOid() {
		return mMetadatatreeOid;
	}

	public boolean isMetadatatreeOidDirty() {
		// This property uses bit 10 rather than following declaration order; indexes must stay
		// distinct, since reusing one would make two properties share a flag.
		return getBit(10);
	}

	public void setMetadatatreeOid(java.lang.String metadatatreeOid) {
		if ((metadatatreeOid == null && mMetadatatreeOid != null)
				|| (metadatatreeOid != null && !metadatatreeOid.equals(mMetadatatreeOid))) {
			mMetadatatreeOid = metadatatreeOid;
			setBit(10, true);
		}
	}

	public int getDispOrder() {
		return mDispOrder;
	}

	public boolean isDispOrderDirty() {
		return getBit(2);
	}

	public void setDispOrder(int dispOrder) {
		// Primitive fields start at 0, so setDispOrder(0) on a fresh bean changes nothing and
		// leaves bit 2 clear.
		if (dispOrder != mDispOrder) {
			mDispOrder = dispOrder;
			setBit(2, true);

		}
	}

	public java.lang.String getBlocktype() {
		return mBlocktype;
	}

	public boolean isBlocktypeDirty() {
		return getBit(3);
	}

	public void setBlocktype(java.lang.String blocktype) {
		if ((blocktype == null && mBlocktype != null) || (blocktype != null && !blocktype.equals(mBlocktype))) {
			mBlocktype = blocktype;
			setBit(3, true);
		}
	}

	public java.lang.String getActivitytype() {
		return mActivitytype;
	}

	public boolean isActivitytypeDirty() {
		return getBit(4);
	}

	public void setActivitytype(java.lang.String activitytype) {
		if ((activitytype == null && mActivitytype != null)
				|| (activitytype != null && !activitytype.equals(mActivitytype))) {
			mActivitytype = activitytype;
			setBit(4, true);
		}
	}

	public int getDays() {
		return mDays;
	}

	public boolean isDaysDirty() {
		return getBit(5);
	}

	public void setDays(int days) {
		if (days != mDays) {
			mDays = days;
			setBit(5, true);
		}
	}

	public double getHrsperday() {
		return mHrsperday;
	}

	public boolean isHrsperdayDirty() {
		return getBit(6);
	}

	public void setHrsperday(double hrsperday) {
		// Compared with !=, so 8.0 after 8.0 marks nothing, while 7.5 after 8.0 stores it and sets
		// bit 6.
		if (hrsperday != mHrsperday) {
			mHrsperday = hrsperday;
			setBit(6, true);
		}
	}

	public int getInstructorCount() {
		return mInstructorCount;
	}

	public boolean isInstructorCountDirty() {
		return getBit(7);
	}

	public void setInstructorCount(int instructorCount) {
		if (instructorCount != mInstructorCount) {
			mInstructorCount = instructorCount;
			setBit(7, true);
		}
	}

	public java.lang.String getRoomtype() {
		return mRoomtype;
	}

	public boolean isRoomtypeDirty() {
		return getBit(8);
	}

	public void setRoomtype(java.lang.String roomtype) {
		if ((roomtype == null && mRoomtype != null) || (roomtype != null && !roomtype.equals(mRoomtype))) {
			mRoomtype = roomtype;
			setBit(8, true);
		}
	}

	public java.lang.String getComments() {
		return mComments;
	}

	public boolean isCommentsDirty() {
		return getBit(9);
	}

	public void setComments(java.lang.String comments) {
		if ((comments == null && mComments != null) || (comments != null && !comments.equals(mComments))) {
			mComments = comments;
			setBit(9, true);
		}
	}

	public int getScheduleOnDay() {
		return mScheduleOnDay;
	}

	public boolean isScheduleOnDayDirty() {
		return getBit(11);
	}

	public void setScheduleOnDay(int scheduleOnDay) {
		if (scheduleOnDay != mScheduleOnDay) {
			mScheduleOnDay = scheduleOnDay;
			setBit(11, true);
		}
	}

	public int getStatus() {
		return mStatus;
	}

	public boolean isStatusDirty() {
		return getBit(12);
	}

	public void setStatus(int status) {
		/* force the dirty bit to be ON, when creating a new object */
		if ((status != mStatus) || isNew()) {
			mStatus = status;
			setBit(12, true);
		}
	}

	/**
	 * Upper-case names of three numeric properties; nothing in this class reads them.
	 */
	public static final String INSTRUCTOR_COUNT = "INSTRUCTOR_COUNT";

	public static final String DAYS = "DAYS";

	public static final String HRSPERDAY = "HRSPERDAY";

	public static final String SCHEDULE_ON_DAY = "SCHEDULE_ON_DAY";
}
