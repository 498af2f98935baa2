/*
 * Holds the condition list of a rollup rule plus a combination string that says how those
 * conditions join; neither is interpreted here.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

import java.util.List;

/**
 * The <rollupConditions> element: a list of RollupCondition.
 */
public class RollupConditions
{
    private String mConditionCombination = null;
    /**
     * Raw List of RollupCondition, so readers must handle both a null field and an empty list.
     */
    private List mRollupCondition = null;

    public String getConditionCombination()
    {
        return mConditionCombination;
    }

    public void setConditionCombination(String conditionCombination)
    {
        mConditionCombination = conditionCombination;
    }

    public List getRollupCondition()
    {
        return mRollupCondition;
    }

    public void setRollupCondition(List rollupCondition)
    {
        mRollupCondition = rollupCondition;
    }
}
