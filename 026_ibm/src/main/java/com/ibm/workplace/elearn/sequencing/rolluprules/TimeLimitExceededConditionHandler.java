/*
 * Decides whether any time limit on an activity has been exceeded by asking four limit handlers in
 * turn: activity elapsed, activity experienced, attempt elapsed and attempt experienced duration.
 * The first handler that returns false marks the limit exceeded, and the remaining handlers are
 * skipped. The four handlers are static, built when the class loads and shared by all instances.
 * Operator 1 inverts the final answer.
 */
package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.limitconditions.ActivityElapsedDurationConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.ActivityExperiencedDurationConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.AttemptElapsedDurationConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.AttemptExperiencedDurationConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;

/**
 * TimeLimitExceededConditionHandler evaluates the "time limit exceeded" and "time limit not
 * exceeded" conditions.
 * 
 */
public final class TimeLimitExceededConditionHandler implements
        RuleConditionHandler
{
    /**
     * Evaluate the time limit exceeded condition on the specified activity.
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);

        boolean result = false;

        LimitConditions limitConditions = activity.getLimitConditions();
        // An activity with no limit conditions counts as not exceeded, so with operator 1 it
        // yields true.
        if (limitConditions != null)
        {
            // A false from a limit handler is taken as that limit broken. Order only affects which
            // handlers run, since any single false yields true.
            if (!mActivityElapsedConditionHandler.evaluate(limitConditions,
                    activity))
            {
                result = true;
            }
            else if (!mActivityExperiencedConditionHandler.evaluate(
                    limitConditions, activity))
            {
                result = true;
            }
            else if (!mAttemptElapsedConditionHandler.evaluate(limitConditions,
                    activity))
            {
                result = true;
            }
            else if (!mAttemptExperiencedConditionHandler.evaluate(
                    limitConditions, activity))
            {
                result = true;
            }
        }

        // Operator 1 negates the condition
        if (condition.getOperator() == 1)
        {
            result = !result;
        }

        return result;
    }
    
    /**
     * Created once at class load and shared by every call on every instance.
     */
    private static LimitConditionHandler mActivityElapsedConditionHandler =
            new ActivityElapsedDurationConditionHandler();

    private static LimitConditionHandler mActivityExperiencedConditionHandler =
            new ActivityExperiencedDurationConditionHandler();
    
    private static LimitConditionHandler mAttemptElapsedConditionHandler =
            new AttemptElapsedDurationConditionHandler();

    private static LimitConditionHandler mAttemptExperiencedConditionHandler =
            new AttemptExperiencedDurationConditionHandler();

    private static final String CLASS_NAME =
            TimeLimitExceededConditionHandler.class.getName();
}
