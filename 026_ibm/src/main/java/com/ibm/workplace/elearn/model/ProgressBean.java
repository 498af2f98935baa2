/*
 * Keeps the same progress values as ProgressArchiveBean in a persistent bean, but counts times
 * accessed as an int. Scalar setters store a value only when it counts as changed and then set a
 * numbered bit through the inherited setBit. The isXDirty methods read those bits: 1 for modified
 * state up to 9 for times accessed, in declaration order. The attempt and tracking-remark lists
 * are stored by reference with no bit. ProgressToSendBean extends this class and copies the scalar
 * fields to and from it.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgressBean extends BaseObject implements ModifiableState {

		private static final long serialVersionUID = 1L;

		private short mModifiedState = 0;
		private String mEnrollmentOid;
		private String mMetadataTreeOid;
		private int mAttemptCount;
		private Date mStarttime;
		private Double mDuration;
		private Double mCompletionAmount;
		private List mAttemptBeans = new ArrayList();
		private List mTrackingRemarkBeans = new ArrayList();
		private Date mEndtime;
		/**
		 * Already 0, so the constructor's later reset of this field changes nothing.
		 */
		private int mTimesAccessed = 0;

		/**
		 * Sets modified state to 1, which always sets bit 1 because the field starts at 0. Bit 4
		 * is set only when isNew() is true, since attempt count is already 0.
		 */
		public ProgressBean() {
            setModifiedState( (short) 1 );
            setAttemptCount( 0 );

			
			mEnrollmentOid = null;
	
			mMetadataTreeOid = null;
	
			mStarttime = null;
	
			mDuration = null;
	
			mCompletionAmount = null;
	
			// Overwrites the initializer's empty lists, so a bean built here returns null from
			// both list getters until the lists are set.
			mAttemptBeans = null;
	
			mTrackingRemarkBeans = null;
	
			mEndtime = null;
	
			mTimesAccessed = 0;
		}

		/**
		 * Leaves modified state at 0, sets no bits, and keeps both lists as empty ArrayLists.
		 */
		public ProgressBean(final String oid) {
			super(oid);
		}

				public short getModifiedState() {
			return mModifiedState;
		}

		public boolean isModifiedStateDirty() {
			return getBit(1);
		}

		public void setModifiedState(short modifiedState ) {
			// The isNew() check lets the setter set the bit for an unchanged value while isNew()
			// is true; otherwise equal values leave the bit as it was.
			if (( modifiedState != mModifiedState) || isNew()) {
				mModifiedState = modifiedState;
				setBit(1, true);
			}
		}

			public String getEnrollmentOid()
		{
			return mEnrollmentOid;
		}

		public boolean isEnrollmentOidDirty()
		{
			return getBit(2);
		}

		public void setEnrollmentOid( String enrollmentOid )
		{
			// Null-safe change test: null over null, or an equals() match, leaves bit 2 unchanged.
			if (( enrollmentOid == null && mEnrollmentOid != null ) || (enrollmentOid != null && !enrollmentOid.equals(mEnrollmentOid))) {
				mEnrollmentOid = enrollmentOid;
				setBit( 2 , true);
			}
		}

			public String getMetadataTreeOid()
		{
			return mMetadataTreeOid;
		}

		public boolean isMetadataTreeOidDirty()
		{
			return getBit(3);
		}

		public void setMetadataTreeOid( String metadataTreeOid )
		{
			if (( metadataTreeOid == null && mMetadataTreeOid != null ) || (metadataTreeOid != null && !metadataTreeOid.equals(mMetadataTreeOid))) {
				mMetadataTreeOid = metadataTreeOid;
				setBit( 3 , true);
			}
		}

			public int getAttemptCount() {
			return mAttemptCount;
		}

		public boolean isAttemptCountDirty() {
			return getBit(4);
		}

		public void setAttemptCount(int attemptCount ) {
			if (( attemptCount != mAttemptCount) || isNew()) {
				mAttemptCount = attemptCount;
				setBit(4, true);
			}
		}

			public Date getStarttime()
		{
			return mStarttime;
		}

		public boolean isStarttimeDirty()
		{
			return getBit(5);
		}

		public void setStarttime( Date starttime )
		{
			// The Date passed in is stored as given, so later changes to that object show through
			// this getter without setting bit 5.
			if (( starttime == null && mStarttime != null ) || (starttime != null && !starttime.equals(mStarttime))) {
				mStarttime = starttime;
				setBit( 5 , true);
			}
		}

			public Double getDuration()
		{
			return mDuration;
		}

		public boolean isDurationDirty()
		{
			return getBit(6);
		}

		public void setDuration( Double duration )
		{
			if (( duration == null && mDuration != null ) || (duration != null && !duration.equals(mDuration))) {
				mDuration = duration;
				setBit( 6 , true);
			}
		}

			public Double getCompletionAmount()
		{
			return mCompletionAmount;
		}

		public boolean isCompletionAmountDirty()
		{
			return getBit(7);
		}

		public void setCompletionAmount( Double completionAmount )
		{
			// Double.equals treats NaN as equal to NaN but 0.0 as different from -0.0, so only the
			// second case sets bit 7.
			if (( completionAmount == null && mCompletionAmount != null ) || (completionAmount != null && !completionAmount.equals(mCompletionAmount))) {
				mCompletionAmount = completionAmount;
				setBit( 7 , true);
			}
		}

				/**
				 * Neither list setter touches a dirty bit.
				 */
				public void setAttemptList(List attemptBean)
		{
			mAttemptBeans = attemptBean;
		}

		public void setTrackingRemarkList(List remarksBean)
		{
			mTrackingRemarkBeans = remarksBean;
		}

		public List getAttemptList()
		{
			return mAttemptBeans;
		}

		public List getTrackingRemarkList()
		{
			return mTrackingRemarkBeans;
		}

			public Date getEndtime()
		{
			return mEndtime;
		}

		public boolean isEndtimeDirty()
		{
			return getBit(8);
		}

		public void setEndtime( Date endtime )
		{
			if (( endtime == null && mEndtime != null ) || (endtime != null && !endtime.equals(mEndtime))) {
				mEndtime = endtime;
				setBit( 8 , true);
			}
		}

			public int getTimesAccessed() {
			return mTimesAccessed;
		}

		public boolean isTimesAccessedDirty() {
			return getBit(9);
		}

		/**
		 * With this int field, values above 32767 copied from here into ProgressArchiveBean's
		 * short setter must be narrowed by the caller.
		 */
		public void setTimesAccessed(int timesAccessed ) {
			if (( timesAccessed != mTimesAccessed) || isNew()) {
				mTimesAccessed = timesAccessed;
				setBit(9, true);
			}
		}


	}
