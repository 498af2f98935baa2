package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;

/**
 * This class is the ACTIVITY PROGRESS KNOWN Rollup Rule Condition Handler.
 */
public final class ProgressKnownConditionHandler implements RuleConditionHandler
{
    private final static String CLASS_NAME = ProgressKnownConditionHandler.class.getName();

    /**
     * Creates a new ProgressKnownConditionHandler object.
     */
    public ProgressKnownConditionHandler()
    {
        // empty
    }

    /**
     * 
     * @param condition The condition to evaluate
     * @param activity Tested activity
     * @return boolean - if the activity progress is known
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, "evaluate");
        
        boolean valid = false;
        Progress progress = activity.getProgress();
        if (progress != null)
        {
            Double completionAmount = progress.getCompletionAmount();
            if (completionAmount != null)
            {
                // Known means a completion amount is present, whatever its value, so 0.0 is known.
                // A missing progress record counts as unknown.
                valid = true;
            }
        }

        if (condition.getOperator() == RollupRuleCondition.OPERATOR_NOT)
        {
            valid = !valid;
        }

        return valid;
    }
}
