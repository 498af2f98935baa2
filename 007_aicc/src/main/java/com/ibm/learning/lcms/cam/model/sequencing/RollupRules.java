/*
 * Holds the rollup settings of a sequencing element: three attribute strings and the list of
 * RollupRule objects. Sequencing reaches it through getRollupRules.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

import java.util.List;

/**
 * The <rollupRules> element: a list of RollupRule.
 */
public class RollupRules
{
    private String mRollupObjectiveSatisfied = null;
    private String mRollupProgressCompletion = null;
    /**
     * A weight kept as text; any numeric conversion or range check is done by the caller.
     */
    private String mObjectiveMeasureWeight = null;
    /**
     * Raw List whose entries readers cast to RollupRule. The list keeps the order in which the
     * setter's caller built it.
     */
    private List mRollupRule = null;

    public String getRollupObjectiveSatisfied()
    {
        return mRollupObjectiveSatisfied;
    }

    public void setRollupObjectiveSatisfied(String rollupObjectiveSatisfied)
    {
        mRollupObjectiveSatisfied = rollupObjectiveSatisfied;
    }

    public String getRollupProgressCompletion()
    {
        return mRollupProgressCompletion;
    }

    public void setRollupProgressCompletion(String rollupProgressCompletion)
    {
        mRollupProgressCompletion = rollupProgressCompletion;
    }

    public String getObjectiveMeasureWeight()
    {
        return mObjectiveMeasureWeight;
    }

    public void setObjectiveMeasureWeight(String objectiveMeasureWeight)
    {
        mObjectiveMeasureWeight = objectiveMeasureWeight;
    }

    public List getRollupRule()
    {
        return mRollupRule;
    }

    public void setRollupRule(List rollupRule)
    {
        mRollupRule = rollupRule;
    }
}
