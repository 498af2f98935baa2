package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

/**
 * True when the referenced objective has a known measure strictly below the rule's threshold.
 */
final class MeasureLessThanConditionHandler implements RuleConditionHandler
{
    // Class Attributes
static java.lang.Class measureLessThanConditionHandlerClass;
	private static final String CLASS_NAME = (measureLessThanConditionHandlerClass == null ? (measureLessThanConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.MeasureLessThanConditionHandler")) : measureLessThanConditionHandlerClass).getName();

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
        // A missing objective, named or primary, leaves the evaluation false.
        if (objective != null)
        {
            Double normalizedMeasure = objective.getNormalizedMeasure();
            // An unknown measure is not treated as low; the condition stays false.
            if (normalizedMeasure != null)
            {
                // Strict comparison: with threshold 0.5, a measure of 0.5 is false and 0.49 is
                // true.
                if (normalizedMeasure < ruleCondition.getMeasureThreshold())
                {
                    // The rule condition is considered to evaluate to true if the
                    // objective's measure is available and the measure is less 
                    // than the rule condition's measure threshold.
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
