/*
 * Holds one rollup condition as two strings, an operator and a condition, both stored and returned
 * unchanged; a RollupConditions lists these.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <rollupCondition> element.
 */
public class RollupCondition
{
    private String mOperator = null;
    private String mCondition = null;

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
