/*
 * Holds one rollup rule: the OID of its sequencing record, the child activity set, an optional
 * minimum count or percent, the condition combination, the rollup action and a list of conditions.
 * Each scalar setter writes its field and raises a numbered bit through BaseObject.setBit only
 * when the value changes, and the matching isXDirty method reads that bit back, numbered 1 to 6 in
 * field order. The conditions list has no bit.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.List;

public class RollupRuleBean extends BaseObject
{
    private static final long serialVersionUID = 1L;
    
    private String mSequencingOid;
    private int mChildActivitySet;
    private Integer mMinimumCount;
    private Double mMinimumPercent;
    private int mConditionCombination;
    private int mRollupAction;
    private List mConditions;
    
    public RollupRuleBean() { super(); }
    
    public RollupRuleBean(String oid)
    {
        super(oid);
    }
    
    public String getSequencingOid()
    {
        return mSequencingOid;
    }
    
    public boolean isSequencingOidDirty()
    {
        return getBit(1);
    }
    
    /**
     * Null-safe change test: null to null counts as no change, and setting an equal OID again
     * leaves bit 1 as it was.
     */
    public void setSequencingOid(String mSequencingOid)
    {
        if ((mSequencingOid == null && this.mSequencingOid != null) || 
                (mSequencingOid != null && !mSequencingOid.equals(this.mSequencingOid)))
        {
            this.mSequencingOid = mSequencingOid;
            setBit(1, true);
        }
    }
    
    public int getChildActivitySet()
    {
        return mChildActivitySet;
    }
    
    public boolean isChildActivitySetDirty()
    {
        return getBit(2);
    }
    
    /**
     * A primitive field cannot be null, so plain != is enough; isNew() forces the write and bit 2
     * even for the default 0, so a new rule still reports this column as dirty.
     */
    public void setChildActivitySet(int mChildActivitySet)
    {
        if (mChildActivitySet != this.mChildActivitySet || isNew())
        {
            this.mChildActivitySet = mChildActivitySet;
            setBit(2, true);
        }
    }
    
    public Integer getMinimumCount()
    {
        return mMinimumCount;
    }
    
    public boolean isMinimumCountDirty()
    {
        return getBit(3);
    }
    
    /**
     * Boxed so that null can mean no minimum; Integer.equals compares by value, so 5 replacing 5
     * sets no bit.
     */
    public void setMinimumCount(Integer mMinimumCount)
    {
        if ((mMinimumCount == null && this.mMinimumCount != null) || 
                (mMinimumCount != null && !mMinimumCount.equals(this.mMinimumCount)))
        {
            this.mMinimumCount = mMinimumCount;
            setBit(3, true);
        }
    }
    
    public Double getMinimumPercent()
    {
        return mMinimumPercent;
    }
    
    public boolean isMinimumPercentDirty()
    {
        return getBit(4);
    }
    
    public void setMinimumPercent(Double mMinimumPercent)
    {
        if ((mMinimumPercent == null && this.mMinimumPercent != null) ||
                (mMinimumPercent != null && !mMinimumPercent.equals(this.mMinimumPercent)))
        {
            this.mMinimumPercent = mMinimumPercent;
            setBit(4, true);
        }
    }
    
    public int getConditionCombination()
    {
        return mConditionCombination;
    }
    
    public boolean isConditionCombinationDirty()
    {
        return getBit(5);
    }
    
    public void setConditionCombination(int mConditionCombination)
    {
        if (mConditionCombination != this.mConditionCombination || isNew())
        {
            this.mConditionCombination = mConditionCombination;
            setBit(5, true);
        }
    }
    
    public int getRollupAction()
    {
        return mRollupAction;
    }
    
    public boolean isRollupActionDirty()
    {
        return getBit(6);
    }
    
    public void setRollupAction(int mRollupAction)
    {
        if (mRollupAction != this.mRollupAction || isNew())
        {
            this.mRollupAction = mRollupAction;
            setBit(6, true);
        }
    }
    
    public List getConditions()
    {
        return mConditions;
    }
    
    /**
     * Assigned with no change test and no dirty bit, so replacing the conditions shows in no
     * isXDirty method here; the caller's list is kept as given.
     */
    public void setConditions(List mConditions)
    {
        this.mConditions = mConditions;
    }
}
