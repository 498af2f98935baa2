package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

/**
 * SatisfiedConditionHandler evaluates the "satisfied" and "not satisfied" conditions.
 */
public final class SatisfiedConditionHandler implements RuleConditionHandler
{

    /**
     * Evaluate the satisfied or not satisfied condition on the specified activity.
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);

        boolean result = false;

        Boolean evalResult = evaluate(activity);
        // An unknown status yields false without applying the operator, so "not satisfied" is also
        // false while the status is unknown.
        if (evalResult != null)
        {
            result = evalResult.booleanValue();
            // Operator 1 negates the condition
            if (condition.getOperator() == 1)
            {
                result = !result;
            }
        }

        return result;
    }

    /**
     * Returns null when there is no primary objective or its satisfied status is null. Callers
     * treat null as unknown.
     */
    public Boolean evaluate(Activity activity)
    {
        Boolean result = null;

        // Determine evaluation result from the activity's primary objective
        Objective objective = activity.getPrimaryObjective();
        if (objective != null)
        {
            result = objective.getIsSatisfied();
        }

        return result;
    }

    private static final String CLASS_NAME =
            SatisfiedConditionHandler.class.getName();
}
