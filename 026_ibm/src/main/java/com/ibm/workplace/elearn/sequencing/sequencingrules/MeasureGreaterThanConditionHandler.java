package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

/**
 * True when the referenced objective has a known measure strictly above the rule's threshold.
 */
final class MeasureGreaterThanConditionHandler implements RuleConditionHandler
{
    // Class Attributes
static java.lang.Class measureGreaterThanConditionHandlerClass;
	private static final String CLASS_NAME = (measureGreaterThanConditionHandlerClass == null ? (measureGreaterThanConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.MeasureGreaterThanConditionHandler")) : measureGreaterThanConditionHandlerClass).getName();

    // Operations

    public boolean evaluate(SequencingRuleCondition ruleCondition, Activity activity)
    {
		LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);
        boolean evaluation = false;

        String referencedObjective = ruleCondition.getReferencedObjective();
        Objective objective = null;
        if (referencedObjective != null)
        {
            // The rule condition references the specified objective.
            objective = activity.getObjective(referencedObjective);
        }
        else
        {
            // The rule condition does not specify an objective, so it references
            // the activity's primary objective.
            objective = activity.getPrimaryObjective();
        }
        // A named objective the activity lacks, or a missing primary objective, leaves the
        // evaluation false.
        if (objective != null)
        {
            Double normalizedMeasure = objective.getNormalizedMeasure();
            // An unknown measure is never compared, so the condition stays false.
            if (normalizedMeasure != null)
            {
                // Strict comparison: with threshold 0.6, a measure of 0.6 is false and 0.61 is
                // true.
                if (normalizedMeasure > ruleCondition.getMeasureThreshold())
                {
                    // The rule condition is considered to evaluate to true if the
                    // objective's measure is available and the measure is greater than
                    // the rule condition's measure threshold.
                    evaluation = true;
                }
            }
        }

        // Operator 1 negates the evaluation.
        if (ruleCondition.getOperator() == 1)
        {
            // Negation also applies when the measure is unknown, so operator 1 then yields true.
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
