package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;

/**
 * This class is the NEVER Rollup Rule Condition Handler.
 */
public final class NeverConditionHandler implements RuleConditionHandler
{
    private final static String CLASS_NAME = NeverConditionHandler.class.getName();

    /**
     * Creates a new NeverConditionHandler object.
     */
    public NeverConditionHandler()
    {
        // empty
    }

    /**
     * 
     * @param condition The condition to evaluate
     * @param activity Tested activity
     * @return boolean <code>false</code> unless inverted which is <code>true</code>
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, "evaluate");
        
        // Always false unless the operator is NOT, which makes it always true; the activity is
        // never read.
        boolean valid = false;
        if (condition.getOperator() == RollupRuleCondition.OPERATOR_NOT)
        {
            valid = !valid;
        }

        return valid;
    }
}
