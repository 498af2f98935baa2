package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

/**
 * Evaluates an objective-status-known rule condition.
 * 
 */
final class StatusKnownConditionHandler implements RuleConditionHandler {

	/**
	 * Evaluate a condition.
	 * 
	 * @param condition The condition.
	 * @param activity The activity.
	 * @return If the condition applies. If the objective's satisfaction
	 * status is known, the condition applies.
	 */
	public boolean evaluate(SequencingRuleCondition condition, Activity activity)
	{
        LOGGER.entering(CLASS_NAME, "evaluate");
		boolean result = false;

		// get the referred-to objective from the activity
		String objectiveId = condition.getReferencedObjective();
		Objective objective = null;
		// A null ID selects the primary objective. An unknown ID, or an activity without a primary
		// objective, leaves objective null, and the condition is false before NOT.
		if (objectiveId != null)
		{
		    objective = activity.getObjective(objectiveId);
		}
		else
		{
			// no objective ID specified, so presume primary objective
			objective = activity.getPrimaryObjective();
		}
		
	    // does the objective exist and it's satisfied status known
	    if (objective != null)
	    {
	    	// Only knowing the status matters here, not its value. A non-null status counts
	    	// whether it is true or false.
	    	if (objective.getIsSatisfied() != null)
	    	{
	    		result = true;
	    	}
	    }

	    // if we were supposed to NOT this condition, change polarity
	    if (condition.getOperator() == SequencingRuleCondition.OPERATOR_NOT)
	    	result = !result;
	    
	    return result;
	}
    private static final String CLASS_NAME = StatusKnownConditionHandler.class.getName();
}
