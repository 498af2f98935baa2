package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

/**
 * True only when the referenced objective's satisfaction status is known and satisfied.
 */
final class SatisfiedConditionHandler implements RuleConditionHandler
{
    // Class Attributes
static java.lang.Class satisfiedConditionHandlerClass;
	private static final String CLASS_NAME = (satisfiedConditionHandlerClass == null ? (satisfiedConditionHandlerClass = classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.SatisfiedConditionHandler")) : satisfiedConditionHandlerClass).getName();

    // Operations

    public boolean evaluate(SequencingRuleCondition ruleCondition, Activity activity)
    {
		LOGGER.entering(CLASS_NAME, METHOD_EVALUATE);
        boolean evaluation = false;

        // A null reference selects the primary objective instead of a named one.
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
            Boolean isSatisfied = objective.getIsSatisfied();
            // Null means status unknown, treated like not satisfied, so operator 1 turns it into
            // true.
            if (isSatisfied != null)
            {
                // The rule condition evaluates to true if the objective's 
                // satisfaction status knowledge is "known", and the satisfaction
                // status is "satisfied".
                evaluation = isSatisfied.booleanValue();
            }
        }

        // Operator 1 negates the evaluation.
        if (ruleCondition.getOperator() == 1)
        {
            // Under operator 1 unknown and unsatisfied both evaluate to true.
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
