/*
 * Holds one condition of a sequencing rule as a persistable object: the owning rule's oid, an int
 * condition code, a boolean operator flag, an optional Double threshold and an objective oid.
 * Setters mark dirty bits 1 to 5 only on a change. String and Double fields are compared with a
 * null-safe equals, while the int and boolean fields are compared by value but always marked while
 * isNew() is true. It holds no child list and does not override resetState.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Bean representing a single condition of a sequencing rule.
 */
public class SequencingRuleConditionBean extends BaseObject 
{
	private static final long serialVersionUID = 1L;
	private String 			mSequencingRuleOid;
	private int				mCondition;
	private boolean			mOperator;
	/**
	 * May be null; setting null over null, or an equal Double, leaves bit 4 clear.
	 */
	private Double 			mMeasureThreshold;
	private String			mObjectiveOid;

	public SequencingRuleConditionBean() { }
	public SequencingRuleConditionBean (String oid)
	{ super(oid); }
	
	// SequencingRuleOid
	public String getSequencingRuleOid ()
	{ return mSequencingRuleOid; }
	
	public boolean isSequencingRuleOidDirty ()
	{ return getBit(1); }
	
	public void setSequencingRuleOid (String argValue)
	{ 
		if ( ((argValue == null) && (mSequencingRuleOid != null)) 
			 || ((argValue != null) && (!argValue.equals(mSequencingRuleOid))) )
		{
			mSequencingRuleOid = argValue;
			setBit(1, true);
		}
	}

	// Condition
	public int getCondition ()
	{ return mCondition; }
	
	public boolean isConditionDirty ()
	{ return getBit(2); }
	
	public void setCondition (int argValue)
	{ 
		if ( (argValue != mCondition)
			 || isNew() )
		{
			mCondition = argValue;
			setBit(2, true);
		}
	}

	// Operator
	public boolean getOperator ()
	{ return mOperator; }
	
	public boolean isOperatorDirty ()
	{ return getBit(3); }
	
	public void setOperator (boolean argValue)
	{ 
		// Example: on a new bean setOperator(false) sets bit 3 even though the field already holds
		// false.
		if ( (argValue != mOperator )
			 || isNew() )
		{
			mOperator = argValue;
			setBit(3, true);
		}
	}

	// MeasureThreshold
	public Double getMeasureThreshold ()
	{ return mMeasureThreshold; }
	
	public boolean isMeasureThresholdDirty ()
	{ return getBit(4); }
	
	public void setMeasureThreshold (Double argValue)
	{ 
		if ( ((argValue == null) && (mMeasureThreshold != null)) 
			 || ((argValue != null) && (!argValue.equals(mMeasureThreshold))) )
		{
			mMeasureThreshold = argValue;
			setBit(4, true);
		}
	}

	// ObjectiveOid
	public String getObjectiveOid ()
	{ return mObjectiveOid; }
	
	public boolean isObjectiveOidDirty ()
	{ return getBit(5); }
	
	public void setObjectiveOid (String argValue)
	{ 
		if ( ((argValue == null) && (mObjectiveOid != null)) 
			 || ((argValue != null) && (!argValue.equals(mObjectiveOid))) )
		{
			mObjectiveOid = argValue;
			setBit(5, true);
		}
	}

}
