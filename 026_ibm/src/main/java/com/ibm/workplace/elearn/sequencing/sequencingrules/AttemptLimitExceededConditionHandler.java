/*
 * Evaluates a rule condition from the activity's limit conditions. It asks a shared attempt-count
 * limit handler, inverts that handler's answer, and then applies the rule's operator. If the
 * activity has no limit conditions, the base result is false, so operator 1 turns it into true.
 */
package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.limitconditions.AttemptCountConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditionHandler;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;

final class AttemptLimitExceededConditionHandler implements RuleConditionHandler
{
    // Class Attributes
static java.lang.Class attemptLimitExceededConditionHandlerClass;
	private static final String CLASS_NAME = (attemptLimitExceededConditionHandlerClass == null ? (attemptLimitExceededConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.AttemptLimitExceededConditionHandler")) : attemptLimitExceededConditionHandlerClass).getName();

    /**
     * Created once when the class loads and shared by every call to evaluate.
     */
    private static LimitConditionHandler mAttemptCountConditionHandler = new AttemptCountConditionHandler();

    // Operations

    public boolean evaluate(SequencingRuleCondition ruleCondition, Activity activity)
    {
		LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);
        // The rule condition is considered to evaluate to true if the activity's 
        // attempt count is equal to or greater than the activity's maximum 
        // attempt count.
        boolean evaluation = false;

        LimitConditions limitConditions = activity.getLimitConditions();
        if (limitConditions != null)
        {
            // The limit handler's result is inverted here, so a false from it makes this condition
            // true.
            evaluation = !mAttemptCountConditionHandler.evaluate(limitConditions, activity);
        }

        // Operator 1 negates the evaluation.
        if (ruleCondition.getOperator() == 1)
        {
            evaluation = !evaluation;
        }

        return evaluation;
    }

	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an error that keeps the original exception as its
			// cause, so class initialisation stops instead of going on with a null class.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
