package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Evaluates sequencing rules on an activity.
 */
public class SequencingRuleHandler {
	
    
	/** Lazily created handlers for individual sequencing rule conditions. */
	private static RuleConditionHandler mSatisfiedConditionHandler = null;
	private static RuleConditionHandler mStatusKnownConditionHandler = null;
	private static RuleConditionHandler mMeasureKnownConditionHandler = null;
	private static RuleConditionHandler mMeasureGreaterThanConditionHandler = null;
	private static RuleConditionHandler mMeasureLessThanConditionHandler = null;
	private static RuleConditionHandler mCompletedConditionHandler = null;
	private static RuleConditionHandler mProgressKnownConditionHandler = null;
	private static RuleConditionHandler mAttemptedConditionHandler = null;
	private static RuleConditionHandler mAttemptLimitExceededConditionHandler = null;
	private static RuleConditionHandler mTimeLimitExceededConditionHandler = null;
	private static RuleConditionHandler mOutsideTimeRangeConditionHandler = null;
	private static RuleConditionHandler mAlwaysConditionHandler = null;

	/**
	 * Evaluate an activity's sequencing rule.
	 * 
	 * @param sequencingRule The rule.
	 * @param activity The activity.
	 * @return If the sequencing rule is applicable.
	 */
	public static final boolean evaluate(SequencingRule sequencingRule, Activity activity)
	{
		s_logger.entering(CLASS_NAME, METHOD_EVALUATE);
		// success unless something fails to evaluate
		boolean result = true;
		
		// A null or empty condition list skips evaluation and leaves the rule applicable (true).
		List ruleConditions = sequencingRule.getConditions();
		// if there are rule conditions, then we need to evaluate, otherwise condition is true, by default
		if (ruleConditions != null && ruleConditions.size() > 0)
		{
			// init the condition based on the rule's combination type (1 = all conditions must hold)
			result = (sequencingRule.getConditionCombination() == 1);
			
			Iterator ruleConditionsIter = ruleConditions.iterator();
			// result now doubles as the mode flag: true means ALL conditions must hold, false
			// means ANY one is enough. The loop ends at the first condition that settles the
			// outcome, so later conditions are never evaluated. If none settles it, the starting
			// value stands. For example, ANY over [false, false, true] evaluates all three and
			// ends true, and ALL over [true, true] ends true.
			while (ruleConditionsIter.hasNext())
			{
				// evaluate the condition
				boolean condition = evaluateCondition((SequencingRuleCondition)ruleConditionsIter.next(), activity);
					
				// if we are evaluating an ALL condition, we need to exit early if this
				// condition failed, because the whole evaluation will fail
				if (result && !condition)
				{
					// The break is required, not just an early exit. Once result is false it reads
					// as ANY mode, so without the break a later true condition would set the rule
					// true.
					result = false;
					break;
				}
				// otherwise, if we are evaluating an ANY condition and this result is true,
				// the rule is true
				if (!result && condition)
				{
					// The break matters here too. Once result is true it reads as ALL mode, so
					// without the break a later false condition would turn the rule false.
					result = true;
					break;
				}
			}
		}

		s_logger.finer(sequencingRule.toString() );
		s_logger.finer(">>> evaluated on (" + activity + ") = " + result + " <<<");
		return result;
	}
	
    /**
     * Evaluate a condition.
     * 
     * @param condition The condition.
     * @param activity The activity.
     * @return If the condition applies.
     */
    private static boolean evaluateCondition(SequencingRuleCondition condition, Activity activity)
    {
    	// default return to false to make sure we fail
        boolean result = false;
        // handler stays null for TYPE_UNDEFINED or any unlisted type, and then the condition is
        // false. OPERATOR_NOT is applied only inside the handlers, so a NOT on such a condition
        // still gives false.
        RuleConditionHandler handler = null;
        
        // based on rule condition type, get proper handler
        switch (condition.getType())
        {
        // Each handler is created the first time a condition of its type is seen. The same
        // instance is then reused for every later condition of that type.
        case SequencingRuleCondition.TYPE_SATISFIED:
            if (mSatisfiedConditionHandler == null)
                mSatisfiedConditionHandler = new SatisfiedConditionHandler();
            handler = mSatisfiedConditionHandler; 
            break;

        case SequencingRuleCondition.TYPE_OBJECTIVE_STATUS_KNOWN:
            if (mStatusKnownConditionHandler == null)
                mStatusKnownConditionHandler = new StatusKnownConditionHandler();
            handler = mStatusKnownConditionHandler; 
            break;

        case SequencingRuleCondition.TYPE_OBJECTIVE_MEASURE_KNOWN:
            if (mMeasureKnownConditionHandler == null)
                mMeasureKnownConditionHandler = new MeasureKnownConditionHandler();
            handler = mMeasureKnownConditionHandler; 
            break;

        case SequencingRuleCondition.TYPE_OBJECTIVE_MEASURE_GREATER_THAN:
            if (mMeasureGreaterThanConditionHandler == null)
                mMeasureGreaterThanConditionHandler = new MeasureGreaterThanConditionHandler();
            handler = mMeasureGreaterThanConditionHandler; 
            break;

        case SequencingRuleCondition.TYPE_OBJECTIVE_MEASURE_LESS_THAN:
            if (mMeasureLessThanConditionHandler == null)
                mMeasureLessThanConditionHandler = new MeasureLessThanConditionHandler();
            handler = mMeasureLessThanConditionHandler; 
            break;
        
        case SequencingRuleCondition.TYPE_COMPLETED:
            if (mCompletedConditionHandler == null)
                mCompletedConditionHandler = new CompletedConditionHandler();
            handler = mCompletedConditionHandler; 
            break;
            
        case SequencingRuleCondition.TYPE_ACTIVITY_PROGRESS_KNOWN:
            if (mProgressKnownConditionHandler == null)
                mProgressKnownConditionHandler = new ProgressKnownConditionHandler();
            handler = mProgressKnownConditionHandler; 
            break;
        
        case SequencingRuleCondition.TYPE_ATTEMPTED:
            if (mAttemptedConditionHandler == null)
                mAttemptedConditionHandler = new AttemptedConditionHandler();
            handler = mAttemptedConditionHandler; 
            break;
        
        case SequencingRuleCondition.TYPE_ATTEMPT_LIMIT_EXCEEDED:
            if (mAttemptLimitExceededConditionHandler == null)
                mAttemptLimitExceededConditionHandler = new AttemptLimitExceededConditionHandler();
            handler = mAttemptLimitExceededConditionHandler; 
            break;
        
        case SequencingRuleCondition.TYPE_TIME_LIMIT_EXCEEDED:
            if (mTimeLimitExceededConditionHandler == null)
                mTimeLimitExceededConditionHandler = new TimeLimitExceededConditionHandler();
            handler = mTimeLimitExceededConditionHandler; 
            break;
        
        case SequencingRuleCondition.TYPE_OUTSIDE_AVAILABLE_TIME_RANGE:
            if (mOutsideTimeRangeConditionHandler == null)
                mOutsideTimeRangeConditionHandler = new OutsideTimeRangeConditionHandler();
            handler = mOutsideTimeRangeConditionHandler; 
            break;

        case SequencingRuleCondition.TYPE_ALWAYS:
            if (mAlwaysConditionHandler == null)
                mAlwaysConditionHandler = new AlwaysConditionHandler();
            handler = mAlwaysConditionHandler; 
            break;
        }
        if (handler != null)
        {
        	// The handler returns the final value with the operator already applied. This method
        	// does not apply it again.
        	result = handler.evaluate(condition, activity);
        }

        return result;
        
   }
    private static final String CLASS_NAME = SequencingRuleHandler.class.getName();
    private static final String METHOD_EVALUATE = "evaluate";
    /**
     * This must stay below CLASS_NAME. CLASS_NAME is not a compile-time constant, so declaring the
     * logger first would pass a still-null name to getLogger.
     */
    private static Logger s_logger = Logger.getLogger(CLASS_NAME);
}
