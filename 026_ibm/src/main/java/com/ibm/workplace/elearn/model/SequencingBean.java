/*
 * Holds one activity's sequencing settings as a persistable object that tracks changes field by
 * field. Each setter stores a value and raises its own numbered dirty bit through the inherited
 * setBit only when the value differs, and the matching isXDirty method reads that same bit back.
 * String, Double and Date fields use a null-safe equals test, while the Integer and boolean fields
 * also force the bit on while isNew() is true. The child sequencing and rollup rule lists have no
 * bits, and resetState resets this object's own state before passing each list to the inherited
 * list overload.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SequencingBean extends BaseObject 
{
	private static final long serialVersionUID = 1L;

	private String 					mRefOid;
	private Integer 				mControlMode;
	private Integer					mAttemptLimit;
	private Double				 	mAttemptElapsedLimit;
	private Double 					mAttemptExperiencedLimit;
	private Double 					mActivityElapsedLimit;
	private Double					mActivityExperiencedLimit;
	private Date					mBeginTimeLimit;	
	private Date					mEndTimeLimit;
	private Integer					mCreditIncompletionLimit;
	private Double					mDurationBetweenAttempts;
	private boolean					mRollupObjectiveSatisfied;
	/**
	 * Starts at 1 rather than null, so on a new bean setObjectiveMeasureWeight(new Double(1))
	 * finds equals true and leaves bit 13 clear; only a different weight, or null, marks it dirty.
	 */
	private Double					mObjectiveMeasureWeight=new Double(1);
	private boolean					mRollupProgressCompletion;
	private boolean					mIsTracked;
	private boolean					mCompletionSetByContent;
	private boolean					mObjectiveSetByContent;
	
	// Sequencing rules and rollup rules.
	private List mSequencingRules = new ArrayList();
	/**
	 * Both rule lists start empty rather than null, and neither has a dirty bit, so adding or
	 * removing rules is not recorded by this bean's bit tracking.
	 */
	private List mRollupRules = new ArrayList();
	
	/**
	 * The no-argument form leaves the oid to the base class default; the String form hands the oid
	 * to the inherited constructor.
	 */
	public SequencingBean() { }
	public SequencingBean (String oid)
	{ super(oid); }
	
	// Ref oid
	public String getRefOid ()
	{ return mRefOid; }
	
	public boolean isRefOidDirty ()
	{ return getBit(1); }
	
	public void setRefOid (String argValue)
	{ 
		// Null-safe change test: null over null and an equal string both fall through, so an
		// unchanged value never sets bit 1, even on a new object.
		if ( ((argValue == null) && (mRefOid != null)) 
			 || ((argValue != null) && (!argValue.equals(mRefOid))) )
		{
			mRefOid = argValue;
			setBit(1, true);
		}
	}

	// ControlMode
	public Integer getControlMode ()
	{ return mControlMode; }
	
	public boolean isControlModeDirty ()
	{ return getBit(2); }
	
	public void setControlMode (Integer argValue)
	{ 
		// The isNew() branch sets bit 2 on a new object even when nothing changes; for example,
		// setControlMode(null) on a fresh bean, whose field is already null, still marks it dirty.
		if ( (argValue != mControlMode)
			 || isNew() )
		{
			mControlMode = argValue;
			setBit(2, true);
		}
	}

	// AttemptLimit
	public Integer getAttemptLimit ()
	{ return mAttemptLimit; }
	
	public boolean isAttemptLimitDirty ()
	{ return getBit(3); }
	
	public void setAttemptLimit (Integer argValue)
	{ 
		// Same rule as the control mode setter, with bit 3: a new object is always marked dirty.
		if ( (argValue != mAttemptLimit)
			 || isNew() )
		{
			mAttemptLimit = argValue;
			setBit(3, true);
		}
	}

	// AttemptElapsedLimit
	public Double getAttemptElapsedLimit()
	{ return mAttemptElapsedLimit; }
	
	public boolean isAttemptElapsedLimitDirty ()
	{ return getBit(4); }
	
	public void setAttemptElapsedLimit(Double argValue)
	{ 
		// Example: the field holds 2.5 and the argument is new Double(2.5), so equals is true and
		// nothing changes; an argument of null clears the field and raises bit 4.
		if ( ((argValue == null) && (mAttemptElapsedLimit != null)) 
			 || ((argValue != null) && (!argValue.equals(mAttemptElapsedLimit))) )
		{
			mAttemptElapsedLimit = argValue;
			setBit(4, true);
		}
	}

	// AttemptExperiencedLimit
	public Double getAttemptExperiencedLimit()
	{ return mAttemptExperiencedLimit; }
	
	public boolean isAttemptExperiencedLimitDirty ()
	{ return getBit(5); }
	
	public void setAttemptExperiencedLimit(Double argValue)
	{ 
		if ( ((argValue == null) && (mAttemptExperiencedLimit != null)) 
			 || ((argValue != null) && (!argValue.equals(mAttemptExperiencedLimit))) )
		{
			mAttemptExperiencedLimit = argValue;
			setBit(5, true);
		}
	}

	// ActivityElapsedLimit
	public Double getActivityElapsedLimit()
	{ return mActivityElapsedLimit; }
	
	public boolean isActivityElapsedLimitDirty ()
	{ return getBit(6); }
	
	public void setActivityElapsedLimit(Double argValue)
	{ 
		if ( ((argValue == null) && (mActivityElapsedLimit != null)) 
			 || ((argValue != null) && (!argValue.equals(mActivityElapsedLimit))) )
		{
			mActivityElapsedLimit = argValue;
			setBit(6, true);
		}
	}

	// ActivityExperiencedLimit
	public Double getActivityExperiencedLimit()
	{ return mActivityExperiencedLimit; }
	
	public boolean isActivityExperiencedLimitDirty ()
	{ return getBit(7); }
	
	public void setActivityExperiencedLimit(Double argValue)
	{ 
		if ( ((argValue == null) && (mActivityExperiencedLimit != null)) 
			 || ((argValue != null) && (!argValue.equals(mActivityExperiencedLimit))) )
		{
			mActivityExperiencedLimit = argValue;
			setBit(7, true);
		}
	}

	// BeginTimeLimit
	public Date getBeginTimeLimit()
	{ return mBeginTimeLimit; }
	
	public boolean isBeginTimeLimitDirty()
	{ return getBit(8); }
	
	public void setBeginTimeLimit(Date argValue)
	{ 
		// Dates compare with equals, so the same instant held in a separate Date object does not
		// count as a change.
		if ( ((argValue == null) && (mBeginTimeLimit != null)) 
			 || ((argValue != null) && (!argValue.equals(mBeginTimeLimit))) )
		{
			mBeginTimeLimit = argValue;
			setBit(8, true);
		}
	}

	// EndTimeLimit
	public Date getEndTimeLimit()
	{ return mEndTimeLimit; }
	
	public boolean isEndTimeLimitDirty()
	{ return getBit(9); }
	
	public void setEndTimeLimit(Date argValue)
	{ 
		if ( ((argValue == null) && (mEndTimeLimit != null)) 
			 || ((argValue != null) && (!argValue.equals(mEndTimeLimit))) )
		{
			mEndTimeLimit = argValue;
			setBit(9, true);
		}
	}

	// CreditIncompletionLimit
	public Integer getCreditIncompletionLimit ()
	{ return mCreditIncompletionLimit; }
	
	public boolean isCreditIncompletionLimitDirty ()
	{ return getBit(10); }
	
	public void setCreditIncompletionLimit (Integer argValue)
	{ 
		// Follows the isNew() rule, so every call on a new bean raises bit 10.
		if ( (argValue != mCreditIncompletionLimit)
			 || isNew() )
		{
			mCreditIncompletionLimit = argValue;
			setBit(10, true);
		}
	}

	// DurationBetweenAttempts
	public Double getDurationBetweenAttempts ()
	{ return mDurationBetweenAttempts; }
	
	public boolean isDurationBetweenAttemptsDirty()
	{ return getBit(11); }
	
	
	public void setDurationBetweenAttempts (Double argValue)
	{ 
		if ( ((argValue == null) && (mDurationBetweenAttempts != null)) 
			 || ((argValue != null) && (!argValue.equals(mDurationBetweenAttempts))) )
		{
			mDurationBetweenAttempts = argValue;
			setBit(11, true);
		}
	}

	// RollupObjectiveSatisfied
	public boolean getRollupObjectiveSatisfied ()
	{ return mRollupObjectiveSatisfied; }
	
	public boolean isRollupObjectiveSatisfiedDirty ()
	{ return getBit(12); }
	
	public void setRollupObjectiveSatisfied (boolean argValue)
	{ 
		// For a primitive boolean, != compares values; on a saved bean
		// setRollupObjectiveSatisfied(false) while the field is false does nothing, but on a new
		// bean it still sets bit 12.
		if ( (argValue != mRollupObjectiveSatisfied)
			 || isNew() )
		{
			mRollupObjectiveSatisfied = argValue;
			setBit(12, true);
		}
	}

	// ObjectiveMeasureWeight
	public Double getObjectiveMeasureWeight ()
	{ return mObjectiveMeasureWeight; }
	
	public boolean isObjectiveMeasureWeightDirty()
	{ return getBit(13); }
	
	public void setObjectiveMeasureWeight (Double argValue)
	{ 
		// Because the field starts at 1, the first call with a different weight, such as 0.5, is
		// what raises bit 13.
		if ( ((argValue == null) && (mObjectiveMeasureWeight != null)) 
			 || ((argValue != null) && (!argValue.equals(mObjectiveMeasureWeight))) )
		{
			mObjectiveMeasureWeight = argValue;
			setBit(13, true);
		}
	}

	// RollupProgressCompletion
	public boolean getRollupProgressCompletion()
	{ return mRollupProgressCompletion; }

	public boolean isRollupProgressCompletionDirty()
	{ return getBit(14); }
	
	public void setRollupProgressCompletion(boolean argValue)
	{ 
		if (    (argValue != mRollupProgressCompletion)
			 || isNew() )
		{
			mRollupProgressCompletion = argValue;
			setBit(14, true);
		}
	}

	// IsTracked
	public boolean getIsTracked()
	{ return mIsTracked; }

	public boolean isIsTrackedDirty()
	{ return getBit(15); }
	
	public void setIsTracked(boolean argValue)
	{ 
		if (    (argValue != mIsTracked)
			 || isNew() )
		{
			mIsTracked = argValue;
			setBit(15, true);
		}
	}


	// CompletionSetByContent
	public boolean getCompletionSetByContent()
	{ return mCompletionSetByContent; }

	public boolean isCompletionSetByContentDirty()
	{ return getBit(16); }
	
	public void setCompletionSetByContent(boolean argValue)
	{ 
		if (    (argValue != mCompletionSetByContent)
			 || isNew() )
		{
			mCompletionSetByContent = argValue;
			setBit(16, true);
		}
	}

	// ObjectiveSetByContent
	public boolean getObjectiveSetByContent()
	{ return mObjectiveSetByContent; }

	public boolean isObjectiveSetByContentDirty()
	{ return getBit(17); }
	
	public void setObjectiveSetByContent(boolean argValue)
	{ 
		if (    (argValue != mObjectiveSetByContent)
			 || isNew() )
		{
			mObjectiveSetByContent = argValue;
			setBit(17, true);
		}
	}

	/**
	 * Returns the live list, so callers that add rules change this bean directly, and no dirty bit
	 * records it.
	 */
	public List getSequencingRules() {
		return mSequencingRules;
	}

	/**
	 * Replaces the list reference without setting any dirty bit; the new list is the one
	 * resetState will later receive.
	 */
	public void setSequencingRules(List sequencingRules) {
		mSequencingRules = sequencingRules;
	}
	
	public List getRollupRules() {
		return mRollupRules;
	}

	public void setRollupRules(List rollupRules) {
		mRollupRules = rollupRules;
	}
	
	/**
	 * Order is fixed: first the bean's own state, then the sequencing rule list, then the rollup
	 * rule list.
	 */
	public void resetState() {
		super.resetState();
		resetState(mSequencingRules);
		resetState(mRollupRules);
	}
}
