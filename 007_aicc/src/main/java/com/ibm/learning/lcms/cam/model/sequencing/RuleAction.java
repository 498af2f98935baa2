/*
 * Holds the action string that a ConditionRule applies, null until set.
 */
package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <ruleAction> element.
 */
public class RuleAction
{
    private String mAction = null;

    public String getAction()
    {
        return mAction;
    }

    public void setAction(String action)
    {
        mAction = action;
    }
}
