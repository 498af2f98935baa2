package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;

/**
 * This class is the COMPLETED Rollup Rule Condition Handler.
 */
public final class CompletedConditionHandler implements RuleConditionHandler
{
    private final static String CLASS_NAME = CompletedConditionHandler.class.getName();

    /**
     * Creates a new CompletedConditionHandler object.
     */
    public CompletedConditionHandler()
    {
        // empty
    }

    /**
     * 
     * @param condition The condition to evaluate
     * @param activity Tested activity
     * @return boolean - if the activity is completed
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, "evaluate");
        
        boolean valid = false;
        Progress progress = activity.getProgress();

        if (progress != null)
        {
            Double completion = progress.getCompletionAmount();
            if (completion != null)
            {
                double currentCompletion = completion.doubleValue();
                // The tolerance treats values just short of 1 as complete: 0.999995 passes, 0.9999
                // does not. Missing progress or an unknown completion amount counts as not
                // completed.
                if (currentCompletion > 0.99999)
                {
                    valid = true;
                }
            }
        }

        if (condition.getOperator() == RollupRuleCondition.OPERATOR_NOT)
        {
            valid = !valid;
        }

        return valid;
    }
}
