/*
 * Condition handler whose base result is always true, so it returns true unless the rule
 * condition's operator is 1, in which case it returns false.
 */
package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;

final class AlwaysConditionHandler implements RuleConditionHandler
{
    // Class Attributes

static java.lang.Class alwaysConditionHandlerClass;
	/**
	 * The class name comes from a reflective lookup cached in the static field above, and is
	 * passed to the shared logger as the source class.
	 */
	private static final String CLASS_NAME = (alwaysConditionHandlerClass == null ? (alwaysConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.AlwaysConditionHandler")) : alwaysConditionHandlerClass).getName();

    // Operations

    public boolean evaluate(SequencingRuleCondition ruleCondition, Activity activity)
    {
		LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);
        boolean evaluation = true;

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
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
