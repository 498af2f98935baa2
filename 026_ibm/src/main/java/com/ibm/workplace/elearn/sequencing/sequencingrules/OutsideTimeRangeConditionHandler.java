package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;
import com.ibm.workplace.elearn.sequencing.limitconditions.TimeLimitBeginConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.TimeLimitEndConditionHandler;

/**
 * True when the activity falls outside the window set by its begin and end time limit conditions.
 */
final class OutsideTimeRangeConditionHandler implements RuleConditionHandler
{
    // Class Attributes
static java.lang.Class outsideTimeRangeConditionHandlerClass;
	private static final String CLASS_NAME = (outsideTimeRangeConditionHandlerClass == null ? (outsideTimeRangeConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.OutsideTimeRangeConditionHandler")) : outsideTimeRangeConditionHandlerClass).getName();
    /**
     * Both handlers are static, so every evaluation of this condition shares the same two
     * instances.
     */
    private static LimitConditionHandler mTimeLimitBeginConditionHandler = new TimeLimitBeginConditionHandler();
    private static LimitConditionHandler mTimeLimitEndConditionHandler = new TimeLimitEndConditionHandler();

    // Operations

    public boolean evaluate(SequencingRuleCondition ruleCondition, Activity activity)
    {
		LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);
        boolean evaluation = false;

        LimitConditions limitConditions = activity.getLimitConditions();
        // Without limit conditions no window is defined, so the activity counts as inside it.
        if (limitConditions != null)
        {
            // The end handler is consulted only when the begin handler returns true; a false from
            // either puts the activity outside the range.
            if (mTimeLimitBeginConditionHandler.evaluate(limitConditions, activity) == false)
            {
                // The rule condition is considered to evaluate to true if the 
                // activity time limit begin condition is not met
                evaluation = true;
            }
            else if (mTimeLimitEndConditionHandler.evaluate(limitConditions, activity) == false)
            {
                // The rule condition is considered to evaluate to true if the 
                // activity time limit end condition is not met
                evaluation = true;
            }
        }

        // Operator 1 negates the evaluation.
        if (ruleCondition.getOperator() == 1)
        {
            // Under operator 1 the result is true only when both handlers return true or limits
            // are absent.
            evaluation = !evaluation;
        }

        return evaluation;
    }

	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
