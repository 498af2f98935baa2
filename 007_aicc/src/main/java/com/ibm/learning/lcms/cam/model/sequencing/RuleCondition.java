/*
 * Holds one condition of a sequencing rule: a referenced objective, a measure threshold, an
 * operator and the condition name, all as strings. RuleConditions lists these.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <ruleCondition> element.
 */
public class RuleCondition
{
    private String mReferencedObjective = null;
    /**
     * The threshold is text, so a caller must parse it before comparing it with a measure; no
     * range is checked here.
     */
    private String mMeasureThreshold = null;
    private String mOperator = null;
    private String mCondition = null;

    public String getReferencedObjective()
    {
        return mReferencedObjective;
    }

    public void setReferencedObjective(String referencedObjective)
    {
        mReferencedObjective = referencedObjective;
    }

    public String getMeasureThreshold()
    {
        return mMeasureThreshold;
    }

    public void setMeasureThreshold(String measureThreshold)
    {
        mMeasureThreshold = measureThreshold;
    }

    public String getOperator()
    {
        return mOperator;
    }

    public void setOperator(String operator)
    {
        mOperator = operator;
    }

    public String getCondition()
    {
        return mCondition;
    }

    public void setCondition(String condition)
    {
        mCondition = condition;
    }
}
