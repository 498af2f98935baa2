/*
 * Tests whether the activity's progress records at least one attempt, then applies the rule's
 * operator. Missing progress is treated the same as zero attempts.
 */
package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;

final class AttemptedConditionHandler implements RuleConditionHandler
{
    // Class Attributes
static java.lang.Class attemptedConditionHandlerClass;
	private static final String CLASS_NAME = (attemptedConditionHandlerClass == null ? (attemptedConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.AttemptedConditionHandler")) : attemptedConditionHandlerClass).getName();

    // Operations

    public boolean evaluate(SequencingRuleCondition ruleCondition, Activity activity)
    {
		// Logs entry to this method at FINER level through the shared interface logger, under this
		// class's name.
		LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);
        boolean evaluation = false;

        Progress progress = activity.getProgress();
        if (progress != null)
        {
            // Only a strictly positive count matches, so a count of 0, or any negative count,
            // leaves the result false.
            if (progress.getAttemptCount() > 0)
            {
                // The rule condition is considered to evaluate to true if the 
                // activity progress's attempt count is greater than 0.
                evaluation = true;
            }
        }

        // Operator 1 negates the evaluation.
        if (ruleCondition.getOperator() == 1)
        {
            // The negation runs after the progress checks, so with operator 1 a null progress
            // returns true.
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
