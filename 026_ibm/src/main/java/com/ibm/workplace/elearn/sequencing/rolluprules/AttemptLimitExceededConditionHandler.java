package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.limitconditions.AttemptCountConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;

/**
 * This class is the ATTEMPT-LIMIT-EXCEEDED Rollup Rule Condition Handler.
 */
public final class AttemptLimitExceededConditionHandler implements RuleConditionHandler
{
    private final static String CLASS_NAME = AttemptLimitExceededConditionHandler.class.getName();
    /**
     * One attempt-count check is shared by all instances, created once when the class loads.
     */
    private static LimitConditionHandler mAttemptCountConditionHandler = new AttemptCountConditionHandler();

    /**
     * Creates a new AttemptLimitExceededConditionHandler object.
     */
    public AttemptLimitExceededConditionHandler()
    {
        // empty
    }

    /**
     * 
     * @param condition The condition to evaluate
     * @param activity Tested activity
     * @return boolean <code>true</code> if number of attempts exceed the maximum attempt value
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, "evaluate");

        boolean valid = false;
        LimitConditions limits = activity.getLimitConditions();

        if (limits != null)
        {
            // The attempt-count check is inverted, so this condition holds when that check fails.
            // An activity without limit conditions counts as not exceeded.
            valid = !mAttemptCountConditionHandler.evaluate(limits, activity);
        }

        // NOT is applied after the null check, so NOT with no limits yields true.
        if (condition.getOperator() == RollupRuleCondition.OPERATOR_NOT)
        {
            valid = !valid;
        }

        return valid;
    }
}
