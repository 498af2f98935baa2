/*
 * Checks only whether the activity's progress has a completion amount recorded, whatever its
 * value, then applies the rule's operator.
 */
package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;

final class ProgressKnownConditionHandler implements RuleConditionHandler
{
    // Class Attributes
static java.lang.Class progressKnownConditionHandlerClass;
	private static final String CLASS_NAME = (progressKnownConditionHandlerClass == null ? (progressKnownConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.ProgressKnownConditionHandler")) : progressKnownConditionHandlerClass).getName();

    // Operations

    public boolean evaluate(SequencingRuleCondition ruleCondition, Activity activity)
    {
		LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);
        boolean evaluation = false;

        // A null progress is handled the same as an amount that was never recorded, leaving the
        // base result false.
        Progress progress = activity.getProgress();
        if (progress != null)
        {
            // The rule condition is considered to evaluate to true if the 
            // activity progress completion amount is present.
            if (progress.getCompletionAmount() != null)
            {
                // Any non-null amount counts, including 0.0, so a recorded zero still makes
                // progress known.
                evaluation = true;
            }
        }

        // Operator 1 negates the evaluation.
        if (ruleCondition.getOperator() == 1)
        {
            // Example: a null amount with operator 1 returns true, and an amount of 0.3 with
            // operator 1 returns false.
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
