package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.limitconditions.ActivityElapsedDurationConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.ActivityExperiencedDurationConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.AttemptElapsedDurationConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.AttemptExperiencedDurationConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;

/**
 * Evaluates a time-limit-exceeded rule condition.
 * 
 */
final class TimeLimitExceededConditionHandler implements RuleConditionHandler {

	/**
	 * Evaluate a condition.
	 * 
	 * @param condition The condition.
	 * @param activity The activity.
	 * @return If the condition applies. If any of the activity's time
	 * limits is exceeded, then the condition is true.
	 */
	public boolean evaluate(SequencingRuleCondition condition, Activity activity)
	{
        LOGGER.entering(CLASS_NAME, "evaluate");
		boolean result = false;
		
		LimitConditions limitConditions = activity.getLimitConditions();
		// Without limit conditions no limit can be exceeded, so this is false, or true under NOT.
		if (limitConditions != null)
		{
			// A false result from a limit handler means that limit is exceeded. The checks run in
			// this order: activity elapsed, activity experienced, attempt elapsed, attempt
			// experienced. Once one reports exceeded, the rest are not called.
			if (!mActivityElapsedConditionHandler.evaluate(limitConditions, activity))
			{
				result = true;
			}
			else if (!mActivityExperiencedConditionHandler.evaluate(limitConditions, activity))
			{
				result = true;
			}
			else if (!mAttemptElapsedConditionHandler.evaluate(limitConditions, activity))
			{
				result = true;
			}
			else if (!mAttemptExperiencedConditionHandler.evaluate(limitConditions, activity))
			{
				result = true;
			}
		}
		
		// if we were supposed to NOT this condition, change polarity
		if (condition.getOperator() == SequencingRuleCondition.OPERATOR_NOT)
			result = !result;
		
		return result;
	}

	/**
	 * Limit condition handlers.
	 */
	private static LimitConditionHandler mActivityElapsedConditionHandler = new ActivityElapsedDurationConditionHandler();
	/**
	 * These handlers are created once when the class loads. They are shared by every evaluation on
	 * any thread.
	 */
	private static LimitConditionHandler mActivityExperiencedConditionHandler = new ActivityExperiencedDurationConditionHandler();
	private static LimitConditionHandler mAttemptElapsedConditionHandler = new AttemptElapsedDurationConditionHandler();
	private static LimitConditionHandler mAttemptExperiencedConditionHandler = new AttemptExperiencedDurationConditionHandler();
	
    private static final String CLASS_NAME = TimeLimitExceededConditionHandler.class.getName();
}
