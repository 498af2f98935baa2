/*
 * Holds one rollup rule: which child activities it looks at, optional minimum count and percent
 * thresholds, the conditions to test and the action to take. RollupRules keeps a list of these.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <rollupRule> element.
 */
public class RollupRule
{
    private String mChildActivitySet = null;
    /**
     * Count and percent are kept as strings; nothing here parses them or checks their range.
     */
    private String mMinimumCount = null;
    private String mMinimumPercent = null;
    /**
     * Null when no conditions were set, so check it before calling getRollupCondition.
     */
    private RollupConditions mRollupConditions = null;
    private RollupAction mRollupAction = null;

    public String getChildActivitySet()
    {
        return mChildActivitySet;
    }

    public void setChildActivitySet(String childActivitySet)
    {
        mChildActivitySet = childActivitySet;
    }

    public String getMinimumCount()
    {
        return mMinimumCount;
    }

    public void setMinimumCount(String minimumCount)
    {
        mMinimumCount = minimumCount;
    }

    public String getMinimumPercent()
    {
        return mMinimumPercent;
    }

    public void setMinimumPercent(String minimumPercent)
    {
        mMinimumPercent = minimumPercent;
    }

    public RollupConditions getRollupConditions()
    {
        return mRollupConditions;
    }

    public void setRollupConditions(RollupConditions rollupConditions)
    {
        mRollupConditions = rollupConditions;
    }

    public RollupAction getRollupAction()
    {
        return mRollupAction;
    }

    public void setRollupAction(RollupAction rollupAction)
    {
        mRollupAction = rollupAction;
    }
}
