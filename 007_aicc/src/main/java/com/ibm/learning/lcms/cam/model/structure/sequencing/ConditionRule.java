/*
 * Pairs a RuleConditions group with one RuleAction; SequencingRules keeps lists of these in its
 * three rule lists. Both parts are null until set, so a rule read back may lack either one.
 */
package com.ibm.learning.lcms.cam.model.structure.sequencing;

import com.ibm.learning.lcms.cam.model.sequencing.RuleAction;
import com.ibm.learning.lcms.cam.model.sequencing.RuleConditions;

/**
 * A pre-, exit or post-condition rule of an activity.
 */
public class ConditionRule
{
    private RuleConditions mRuleConditions = null;
    private RuleAction mRuleAction = null;

    public RuleConditions getRuleConditions()
    {
        return mRuleConditions;
    }

    public void setRuleConditions(RuleConditions ruleConditions)
    {
        mRuleConditions = ruleConditions;
    }

    public RuleAction getRuleAction()
    {
        return mRuleAction;
    }

    public void setRuleAction(RuleAction ruleAction)
    {
        mRuleAction = ruleAction;
    }
}
