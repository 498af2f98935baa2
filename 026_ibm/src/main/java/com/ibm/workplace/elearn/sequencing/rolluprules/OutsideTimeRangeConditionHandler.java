package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;
import com.ibm.workplace.elearn.sequencing.limitconditions.TimeLimitBeginConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.TimeLimitEndConditionHandler;

/**
 * This class is the OUTSIDE-AVAILABLE-TIME RANGE Rollup Rule Condition Handler.
 */
public final class OutsideTimeRangeConditionHandler implements RuleConditionHandler
{
    private final static String CLASS_NAME = OutsideTimeRangeConditionHandler.class.getName();
    /**
     * Both limit checks are shared by all instances, created once when the class loads.
     */
    private static LimitConditionHandler mTimeLimitBeginConditionHandler = new TimeLimitBeginConditionHandler();
    private static LimitConditionHandler mTimeLimitEndConditionHandler = new TimeLimitEndConditionHandler();

    /**
     * Creates a new OutsideTimeRangeConditionHandler object.
     */
    public OutsideTimeRangeConditionHandler()
    {
        // empty
    }
    
    /**
     * 
     * @param condition The condition to evaluate
     * @param activity Tested activity
     * @return boolean <code>true</code> if the begin or end time limit condition
     * of the activity is not met
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity)
    {
        LOGGER.entering(CLASS_NAME, "evaluate");

        boolean valid = false;
        LimitConditions limits = activity.getLimitConditions();

        // An activity without limit conditions counts as inside its range before any NOT.
        if (limits != null)
        {
            // The activity is outside the range if either check fails. The end check runs only
            // when the begin check passes.
            valid = !mTimeLimitBeginConditionHandler.evaluate(limits, activity);
            if (valid == false)
            {
                valid = !mTimeLimitEndConditionHandler.evaluate(limits, activity);
            }
        }

        if (condition.getOperator() == RollupRuleCondition.OPERATOR_NOT)
        {
            valid = !valid;
        }

        return valid;
    }
}
