/*
 * Decides whether a rollup rule holds for an activity by combining the results of its conditions.
 * evaluate walks the rule's condition list and passes each condition to evaluateCondition, which
 * picks a handler by the condition's type code and delegates to it. Results are combined as
 * all-must-hold (combination 1) or any-may-hold (any other value), stopping at the first result
 * that decides the outcome. Handlers are created on first use and kept in static fields, so calls
 * share one instance per condition type. A rule with a null or empty condition list evaluates
 * true, and a condition whose type matches no case evaluates false.
 */
package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * RollupRuleHandler can be called to evaluate a rollup rule on an activity.
 */
public final class RollupRuleHandler
{
    /**
     * Evaluates the rollup rule.
     * 
     * @param rule
     *            the rollup rule to evaluate
     * @param activity
     *            the activity on which to evaluate the rule
     * 
     * @return true if the rule evaluates true
     */
    public static final boolean evaluate(RollupRule rule, Activity activity)
    {
        s_logger.entering(CLASS_NAME, METHOD_EVALUATE);

        // Starts true so that a rule with no conditions, or a null list, counts as satisfied.
        boolean result = true;

        List conditions = rule.getConditions();
        if (conditions != null && conditions.size() > 0)
        {
            // Combination 1 requires all conditions to be true
            boolean requireAll =
                    rule.getConditionCombination() == 1;
            // The starting value is also the answer when no condition decides the loop: all true
            // under require-all leaves true, and all false under any-mode leaves false. For
            // example, any-mode with [false, false] returns false.
            result = requireAll;

            Iterator iter = conditions.iterator();
            while (iter.hasNext())
            {
                // Elements are cast to RollupRuleCondition, so a list holding any other type fails
                // here with ClassCastException.
                boolean condResult =
                        evaluateCondition(
                                (RollupRuleCondition) iter.next(), activity);
                if (requireAll)
                {
                    // If require all, and the condition is false, we're done.
                    if (!condResult)
                    {
                        result = false;
                        // Stopping early means later conditions' handlers are never called; for
                        // example, [true, false, true] under require-all returns false after the
                        // second condition.
                        break;
                    }
                }
                else if (condResult)
                {
                    // If require all is false, and the condition is true, we're done
                    result = true;
                    break;
                }
            }
        }

        s_logger.finer(rule.toString());
        s_logger.finer(">>> evaluated on (" + activity + ") = " + result
                + " <<<");

        return result;
    }

    private static boolean evaluateCondition(RollupRuleCondition condition,
            Activity activity)
    {
        boolean result = false;
        RuleConditionHandler handler = null;
        // The type code selects the handler: codes 1 through 10 each map to one handler class, and
        // any other code leaves handler null.
        switch (condition.getType())
        {
            case 1:
                // Each handler is built once, the first time its type is seen, and reused by every
                // later call for that type.
                if (mSatisfiedConditionHandler == null)
                {
                    mSatisfiedConditionHandler =
                            new SatisfiedConditionHandler();
                }
                handler = mSatisfiedConditionHandler;
                break;
            case 2:
                if (mStatusKnownConditionHandler == null)
                {
                    mStatusKnownConditionHandler =
                            new StatusKnownConditionHandler();
                }
                handler = mStatusKnownConditionHandler;
                break;
            case 3:
                if (mMeasureKnownConditionHandler == null)
                {
                    mMeasureKnownConditionHandler =
                            new MeasureKnownConditionHandler();
                }
                handler = mMeasureKnownConditionHandler;
                break;
            case 4:
                if (mCompletedConditionHandler == null)
                {
                    mCompletedConditionHandler =
                            new CompletedConditionHandler();
                }
                handler = mCompletedConditionHandler;
                break;
            case 5:
                if (mProgressKnownConditionHandler == null)
                {
                    mProgressKnownConditionHandler =
                            new ProgressKnownConditionHandler();
                }
                handler = mProgressKnownConditionHandler;
                break;
            case 6:
                if (mAttemptedConditionHandler == null)
                {
                    mAttemptedConditionHandler = new AttemptedConditionHandler();
                }
                handler = mAttemptedConditionHandler;
                break;
            case 7:
                if (mAttemptLimitExceededConditionHandler == null)
                {
                    mAttemptLimitExceededConditionHandler =
                            new AttemptLimitExceededConditionHandler();
                }
                handler = mAttemptLimitExceededConditionHandler;
                break;
            case 8:
                if (mTimeLimitExceededConditionHandler == null)
                {
                    mTimeLimitExceededConditionHandler =
                            new TimeLimitExceededConditionHandler();
                }
                handler = mTimeLimitExceededConditionHandler;
                break;
            case 9:
                if (mOutsideTimeRangeConditionHandler == null)
                {
                    mOutsideTimeRangeConditionHandler =
                            new OutsideTimeRangeConditionHandler();
                }
                handler = mOutsideTimeRangeConditionHandler;
                break;
            case 10:
                if (mNeverConditionHandler == null)
                {
                    mNeverConditionHandler = new NeverConditionHandler();
                }
                handler = mNeverConditionHandler;
                break;

        }
        // With no matching type the condition evaluates false, which cannot satisfy the rule under
        // any-mode and fails it under require-all.
        if (handler != null)
        {
            // The handler receives the whole condition so it can read the operator itself; for
            // example, the satisfied handler negates its result when the operator is 1.
            result = handler.evaluate(condition, activity);
        }

        return result;
    }

    private static final String CLASS_NAME = RollupRuleHandler.class.getName();

    private static final String METHOD_EVALUATE = "evaluate";

    /**
     * Records method entry, and at FINER level the rule and its result.
     */
    private static Logger s_logger =
            Logger.getLogger(CLASS_NAME);

    /**
     * Handler cache fields, one per condition type, each null until evaluateCondition first sees
     * that type.
     */
    private static RuleConditionHandler mSatisfiedConditionHandler = null;

    private static RuleConditionHandler mStatusKnownConditionHandler = null;

    private static RuleConditionHandler mMeasureKnownConditionHandler = null;

    private static RuleConditionHandler mCompletedConditionHandler = null;

    private static RuleConditionHandler mProgressKnownConditionHandler = null;

    private static RuleConditionHandler mAttemptedConditionHandler = null;

    private static RuleConditionHandler mAttemptLimitExceededConditionHandler =
            null;

    private static RuleConditionHandler mTimeLimitExceededConditionHandler =
            null;

    private static RuleConditionHandler mOutsideTimeRangeConditionHandler = null;

    private static RuleConditionHandler mNeverConditionHandler = null;
}
