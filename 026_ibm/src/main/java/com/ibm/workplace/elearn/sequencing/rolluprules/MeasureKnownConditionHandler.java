package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

/**
 * This class is the OBJECTIVE MEASURE KNOWN Rollup Rule Condition Handler.
 */
public final class MeasureKnownConditionHandler implements RuleConditionHandler
{
    private final static String CLASS_NAME = MeasureKnownConditionHandler.class.getName();

    /**
     * Creates a new MeasureKnownConditionHandler object.
     */
    public MeasureKnownConditionHandler()
    {
        // empty
    }

    /**
     * 
     * @param condition The condition to evaluate
     * @param activity Tested activity
     * @return boolean - if the activity has a normalized measure
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, "evaluate");
        
        boolean valid = false;
        Objective objective = activity.getPrimaryObjective();
        if (objective != null)
        {
            // Only presence matters, not the value. A missing primary objective counts as unknown,
            // and NOT then turns that into true.
            if (objective.getNormalizedMeasure() != null)
            {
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
