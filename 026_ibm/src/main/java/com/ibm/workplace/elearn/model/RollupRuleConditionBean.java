/*
 * Holds one condition of a rollup rule: the OID of the owning rule, an int condition code and a
 * boolean operator. Setters follow the rule bean's pattern, writing and raising bits 1 to 3
 * through BaseObject only on a change, or for the primitive fields also whenever isNew() is true.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class RollupRuleConditionBean extends BaseObject
{
    private static final long serialVersionUID = 1L;

    private String mRollupRuleOid;
    private int mCondition;
    private boolean mOperator;
    
    public RollupRuleConditionBean() { super(); }
    
    public RollupRuleConditionBean(String oid)
    {
        super(oid);
    }
    
    public String getRollupRuleOid()
    {
        return mRollupRuleOid;
    }
    
    public boolean isRollupRuleOidDirty()
    {
        return getBit(1);
    }
    
    public void setRollupRuleOid(String mRollupRuleOid)
    {
        if ((mRollupRuleOid == null && this.mRollupRuleOid != null) ||
                (mRollupRuleOid != null && !mRollupRuleOid.equals(this.mRollupRuleOid)))
        {
            this.mRollupRuleOid = mRollupRuleOid;
            setBit(1, true);
        }
    }
    
    public int getCondition()
    {
        return mCondition;
    }
    
    public boolean isConditionDirty()
    {
        return getBit(2);
    }
    
    public void setCondition(int mCondition)
    {
        if (mCondition != this.mCondition || isNew())
        {
            this.mCondition = mCondition;
            setBit(2, true);
        }
    }
    
    public boolean getOperator()
    {
        return mOperator;
    }
    
    public boolean isOperatorDirty()
    {
        return getBit(3);
    }
    
    /**
     * With isNew() true, setting false on a fresh object still raises bit 3, although false is
     * already the field's default.
     */
    public void setOperator(boolean mOperator)
    {
        if (mOperator != this.mOperator || isNew())
        {
            this.mOperator = mOperator;
            setBit(3, true);
        }
    }
}
