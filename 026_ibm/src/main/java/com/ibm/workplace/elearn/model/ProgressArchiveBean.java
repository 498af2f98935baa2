/*
 * Keeps one set of progress values in a persistent bean: scalar fields plus an attempt list and a
 * tracking-remark list. Each scalar field has a getter and a setter. The setter stores the value
 * only when it counts as changed, then sets a numbered bit through the inherited setBit. A
 * matching isXDirty method reads that bit back, so callers can see which fields were set. Bits 1
 * to 9 follow the declaration order, from modified state through times accessed; the two lists
 * have no bit.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

		public class ProgressArchiveBean extends BaseObject implements ModifiableState {


		private static final long serialVersionUID = 1L;

		/**
		 * Starts at 0, so the no-arg constructor's setModifiedState(1) always counts as a change
		 * and sets bit 1.
		 */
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
		private short mTimesAccessed = 0;

		/**
		 * Ends with modified state 1 and bit 1 set; setAttemptCount(0) sets bit 4 only when
		 * isNew() is true, because the field already holds 0.
		 */
		public ProgressArchiveBean() {
            setModifiedState( (short) 1 );
            setAttemptCount( 0 );

			
			mEnrollmentOid = null;
	
			mMetadataTreeOid = null;
	
			mStarttime = null;
	
			mDuration = null;
	
			mCompletionAmount = null;
	
			// Overwrites the empty lists from the field initializers, so after this constructor
			// getAttemptList and getTrackingRemarkList return null until a list is set.
			mAttemptBeans = null;
	
			mTrackingRemarkBeans = null;
	
			mEndtime = null;
		}

		/**
		 * Sets no fields or bits of its own: modified state stays 0 and both lists stay empty.
		 */
		public ProgressArchiveBean(final String oid) {
			super(oid);
		}

				public short getModifiedState() {
			return mModifiedState;
		}

		public boolean isModifiedStateDirty() {
			return getBit(1);
		}

		public void setModifiedState(short modifiedState ) {
			// For primitive fields the isNew() check lets the setter set the bit even for an equal
			// value, e.g. setModifiedState(0) on a fresh 0 while isNew() is true.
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
			// An equals() match leaves bit 2 alone, and so does null replacing null; any change to
			// or from null sets it.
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
			// Stores the caller's Date reference; an equal Date in a different instance does not
			// set bit 5.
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
			// Double.equals compares bit patterns, so replacing 0.0 with -0.0 sets bit 6, while
			// NaN replacing NaN does not.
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
			if (( completionAmount == null && mCompletionAmount != null ) || (completionAmount != null && !completionAmount.equals(mCompletionAmount))) {
				mCompletionAmount = completionAmount;
				setBit( 7 , true);
			}
		}

				/**
				 * The list setters set no dirty bit and store the given reference as is, null
				 * included.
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

			public short getTimesAccessed() {
			return mTimesAccessed;
		}

		public boolean isTimesAccessedDirty() {
			return getBit(9);
		}

		/**
		 * Takes a short, while ProgressBean uses an int for the same counter.
		 */
		public void setTimesAccessed(short timesAccessed ) {
			if (( timesAccessed != mTimesAccessed) || isNew()) {
				mTimesAccessed = timesAccessed;
				setBit(9, true);
			}
		}

	}
