/*
 * Treats an activity as completed when its progress reports a completion amount above 0.99999,
 * then applies the rule's operator. A null progress and a null amount both leave the base result
 * false.
 */
package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;

final class CompletedConditionHandler implements RuleConditionHandler
{
    // Class Attributes
static java.lang.Class completedConditionHandlerClass;
	private static final String CLASS_NAME = (completedConditionHandlerClass == null ? (completedConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.CompletedConditionHandler")) : completedConditionHandlerClass).getName();

    // Operations

    public boolean evaluate(SequencingRuleCondition ruleCondition, Activity activity)
    {
		LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);
        boolean evaluation = false;

        Progress progress = activity.getProgress();
        if (progress != null)
        {
            // The amount is a boxed Double, where null means no amount is recorded. It must be
            // checked before the comparison below unboxes it, because unboxing null throws
            // NullPointerException.
            Double completionAmount = progress.getCompletionAmount();
            if (completionAmount != null)
            {
                // The comparison is strict: 1.0 and 0.999995 pass, while 0.99999 itself and 0.9999
                // do not.
                if (completionAmount > 0.99999)
                {
                    // The rule condition is considered to evaluate to true if the
                    // activity progress's completion amount is greater than 0.99999
                    evaluation = true;
                }
            }
        }

        // Operator 1 negates the evaluation.
        if (ruleCondition.getOperator() == 1)
        {
            // Example: a progress amount of 0.5 with operator 1 returns true.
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
