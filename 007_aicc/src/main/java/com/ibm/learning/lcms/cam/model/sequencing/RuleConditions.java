/*
 * Holds the conditions of one sequencing rule and a combination string that says how they join;
 * ConditionRule pairs this with a RuleAction.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

import java.util.List;

/**
 * The <ruleConditions> element: a list of RuleCondition.
 */
public class RuleConditions
{
    private String mConditionCombination = null;
    /**
     * Raw List expected to hold RuleCondition; it may be null.
     */
    private List mRuleCondition = null;

    public String getConditionCombination()
    {
        return mConditionCombination;
    }

    public void setConditionCombination(String conditionCombination)
    {
        mConditionCombination = conditionCombination;
    }

    public List getRuleCondition()
    {
        return mRuleCondition;
    }

    public void setRuleCondition(List ruleCondition)
    {
        mRuleCondition = ruleCondition;
    }
}
