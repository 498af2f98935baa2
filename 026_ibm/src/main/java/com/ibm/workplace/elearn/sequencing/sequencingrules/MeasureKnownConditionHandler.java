package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

/**
 * True when the referenced objective exists and has any normalized measure recorded.
 */
final class MeasureKnownConditionHandler implements RuleConditionHandler
{
    // Class Attributes
static java.lang.Class measureKnownConditionHandlerClass;
	private static final String CLASS_NAME = (measureKnownConditionHandlerClass == null ? (measureKnownConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.MeasureKnownConditionHandler")) : measureKnownConditionHandlerClass).getName();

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
        // A missing objective, named or primary, means the measure cannot be known.
        if (objective != null)
        {
            // Only presence is checked; a measure of 0.0 or a negative value still counts as
            // known.
            if (objective.getNormalizedMeasure() != null)
            {
                // The rule condition is considered to evaluate to true if the 
                // objective's normalized measure is available.
                evaluation = true;
            }
        }

        // Operator 1 negates the evaluation.
        if (ruleCondition.getOperator() == 1)
        {
            // Under operator 1 the result means the measure is unknown or the objective is
            // missing.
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
