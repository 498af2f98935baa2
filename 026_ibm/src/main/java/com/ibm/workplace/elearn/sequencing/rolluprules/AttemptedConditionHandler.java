package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;

/**
 * This class is the ATTEMPTED Rollup Rule Condition Handler.
 */
public final class AttemptedConditionHandler implements RuleConditionHandler
{
    private final static String CLASS_NAME = AttemptedConditionHandler.class.getName();

    /**
     * Creates a new AttemptedConditionHandler object.
     */
    public AttemptedConditionHandler()
    {
        // empty
    }
    
    /**
     * @return <code>true</code> if the activity has been attempted
     */
    public boolean evaluate(Activity activity)
    {
        boolean valid = false;
        Progress progress = activity.getProgress();

        if (progress != null)
        {
            int attemptCount = progress.getAttemptCount();
            // Any attempt count above zero counts as attempted; a missing progress record counts
            // as not attempted.
            if (attemptCount > 0)
            {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * 
     * @param condition The condition to evaluate
     * @param activity Tested activity
     * @return boolean <code>true</code> if the activity has been attempted
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, "evaluate");
        
        // Reuses the single-argument check so the NOT inversion is applied only once, here.
        boolean valid = evaluate(activity);

        if (condition.getOperator() == RollupRuleCondition.OPERATOR_NOT)
        {
            valid = !valid;
        }

        return valid;
    }
}
