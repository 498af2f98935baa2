/*
 * Holds one sequencing rule as a persistable object: an owning sequencing oid, four int settings
 * and a list of condition objects. Each setter raises its own dirty bit, from 1 to 5, only on a
 * change. The String is compared with a null-safe equals test and the ints by value, with isNew()
 * forcing the bit for the ints. The conditions list has no bit and is reset through the inherited
 * list overload after the bean's own state.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.List;

/**
 * Bean representing a sequencing rule and its conditions.
 */
public class SequencingRuleBean extends BaseObject 
{
	private static final long serialVersionUID = 1L;
	private String 			mSequencingOid;
	private int				mRuleType;
	private int				mEvaluationOrder;
	private int				mConditionCombination;
	private int				mRuleAction;
	/**
	 * Has no initializer, unlike the list fields of SequencingBean, so getConditions returns null
	 * until setConditions is called.
	 */
	private List			mConditions;			

	public SequencingRuleBean() { }
	public SequencingRuleBean (String oid)
	{ super(oid); }
	
	// SequencingOid
	public String getSequencingOid ()
	{ return mSequencingOid; }
	
	public boolean isSequencingOidDirty ()
	{ return getBit(1); }
	
	public void setSequencingOid (String argValue)
	{ 
		if ( ((argValue == null) && (mSequencingOid != null)) 
			 || ((argValue != null) && (!argValue.equals(mSequencingOid))) )
		{
			mSequencingOid = argValue;
			setBit(1, true);
		}
	}

	// RuleType
	public int getRuleType ()
	{ return mRuleType; }
	
	public boolean isRuleTypeDirty ()
	{ return getBit(2); }
	
	public void setRuleType (int argValue)
	{ 
		// On a new bean setRuleType(0) still sets bit 2 even though the field already holds 0; on
		// a saved bean the same call does nothing.
		if ( (argValue != mRuleType)
			 || isNew() )
		{
			mRuleType = argValue;
			setBit(2, true);
		}
	}

	// EvaluationOrder
	public int getEvaluationOrder ()
	{ return mEvaluationOrder; }
	
	public boolean isEvaluationOrderDirty ()
	{ return getBit(3); }
	
	public void setEvaluationOrder (int argValue)
	{ 
		if ( (argValue != mEvaluationOrder)
			 || isNew() )
		{
			mEvaluationOrder = argValue;
			setBit(3, true);
		}
	}

	// ConditionCombination
	public int getConditionCombination ()
	{ return mConditionCombination; }
	
	public boolean isConditionCombinationDirty ()
	{ return getBit(4); }
	
	public void setConditionCombination (int argValue)
	{ 
		if ( (argValue != mConditionCombination)
			 || isNew() )
		{
			mConditionCombination = argValue;
			setBit(4, true);
		}
	}

	// RuleAction
	public int getRuleAction ()
	{ return mRuleAction; }
	
	public boolean isRuleActionDirty ()
	{ return getBit(5); }
	
	public void setRuleAction (int argValue)
	{ 
		if ( (argValue != mRuleAction)
			 || isNew() )
		{
			mRuleAction = argValue;
			setBit(5, true);
		}
	}
	
	// Conditions
	public List getConditions() {
		return mConditions;
	}
	public void setConditions(List conditions) {
		mConditions = conditions;
	}
	
	public void resetState() {
		super.resetState();
		resetState(mConditions);
	}
	
}
