package com.ibm.workplace.elearn.sequencing.rollupprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.rolluprules.RollupRule;
import com.ibm.workplace.elearn.sequencing.rolluprules.RollupRuleHandler;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * This class validates rollup rules against activities.
 */
public final class RollupRulesProcess
{
    /**
     * Static-only helper; the private constructor blocks instantiation.
     */
    private static final String CLASS_NAME = RollupRulesProcess.class.getName();
    private static final String METHOD_VALIDATE = "validate";
    private static Logger s_logger = Logger.getLogger(CLASS_NAME);

    /**
     * Creates a new RollupRulesProcess object.
     */
    private RollupRulesProcess()
    {
        // empty
    }

    /**
     * This method determines if the activities (children) match the rule (action rule).
     * 
     * This method is designed for single rule validation.
     * 
     * @param rule Must be an Action type rollup rule implementation
     * @param children The activities being compared
     * @return boolean
     */
    public static boolean validate(RollupRule rule, List children)
    {
        s_logger.entering(CLASS_NAME, METHOD_VALIDATE);

        boolean valid = false;
        boolean done = false;
        int eachChildActivitySetType = rule.getChildActivitySetType();
        // Counts children that met the rule so far; only the at-least count and percent sets use
        // it.
        int conditionCount = 0; // derived count
        Iterator iterator = children.iterator();

        // stops as soon as the outcome of the child activity set is decided
        while (!done && iterator.hasNext())
        {
            Activity eachChild = (Activity) iterator.next();
            boolean eachIsValid = RollupRuleHandler.evaluate(rule, eachChild);

            // An empty child list, or an unmatched set type such as undefined, leaves valid false.
            switch (eachChildActivitySetType)
            {
                case RollupRule.CHILD_ACTIVITY_SET_ALL:
                    // Stops at the first failing child; otherwise the last result, true, remains.
                    valid = eachIsValid;
                    if (!valid)
                    {
                        done = true;
                    }
                    break;
                case RollupRule.CHILD_ACTIVITY_SET_ANY:
                    // Stops at the first child that meets the rule; if none does, valid ends
                    // false.
                    valid = eachIsValid;
                    if (eachIsValid)
                    {
                        done = true;
                    }
                    break;
                case RollupRule.CHILD_ACTIVITY_SET_NONE:
                    // Stops with false at the first child that meets the rule.
                    valid = !eachIsValid;
                    if (eachIsValid)
                    {
                        done = true;
                    }
                    break;
                case RollupRule.CHILD_ACTIVITY_SET_AT_LEAST_COUNT:
                    valid = false; // regardless of child set results
                    if (eachIsValid)
                    {
                        conditionCount += 1;
                        // Even a minimum of zero needs one matching child, since the check runs
                        // only after a match.
                        if (conditionCount >= rule.getMinimumCount())
                        {
                            valid = true;
                            done = true;
                        }
                    }
                    break;
                case RollupRule.CHILD_ACTIVITY_SET_AT_LEAST_PERCENT:
                    valid = false; // initially
                    if (eachIsValid)
                    {
                        conditionCount += 1;
                        // The percent is taken over the whole list: with 4 children and a minimum
                        // of 0.75, the third match gives 3 / 4 = 0.75 and ends the loop.
                        double conditionPercent = ((double)conditionCount) / children.size();
                        if (conditionPercent >= rule.getMinimumPercent())
                        {
                            valid = true;
                            done = true;
                        }
                    }
                    break;
            }
        }

        return valid;
    }
}
