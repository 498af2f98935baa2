package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

/**
 * StatusKnownConditionHandler evaluates the "objective status known" and "objective status unknown" conditions.
 */
public final class StatusKnownConditionHandler implements RuleConditionHandler
{

    /**
     * Evaluate the objective status known condition on the specified activity.
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);

        boolean result = false; // "obj status unknown" is the just opposite of "obj status known"

        Objective objective = activity.getPrimaryObjective();
        // Status counts as known only if a primary objective exists and its satisfied value is
        // non-null. A missing objective counts as unknown.
        if (objective != null)
        {
            if (objective.getIsSatisfied() != null)
            {
                result = true;
            }
        }

        // Operator 1 negates the condition
        if (condition.getOperator() == 1)
        {
            // Negation still applies when there is no primary objective, so "status unknown" is
            // true in that case.
            result = !result;
        }

        return result;
    }

    private static final String CLASS_NAME =
            StatusKnownConditionHandler.class.getName();
}
