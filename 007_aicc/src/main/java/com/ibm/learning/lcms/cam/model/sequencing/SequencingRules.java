/*
 * Splits the condition rules of an activity into three lists: pre-condition, exit-condition and
 * post-condition. The lists are separate, so a rule stored in one is not seen through the others,
 * and each list may be null.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

import java.util.List;

/**
 * The <sequencingRules> element. Each list holds ConditionRule.
 */
public class SequencingRules
{
    private List mPreConditionRule = null;
    private List mExitConditionRule = null;
    private List mPostConditionRule = null;

    public List getPreConditionRule()
    {
        return mPreConditionRule;
    }

    public void setPreConditionRule(List preConditionRule)
    {
        mPreConditionRule = preConditionRule;
    }

    public List getExitConditionRule()
    {
        return mExitConditionRule;
    }

    public void setExitConditionRule(List exitConditionRule)
    {
        mExitConditionRule = exitConditionRule;
    }

    public List getPostConditionRule()
    {
        return mPostConditionRule;
    }

    public void setPostConditionRule(List postConditionRule)
    {
        mPostConditionRule = postConditionRule;
    }
}
