/*
 * Builds rules, conditions, objectives and activities as map-backed dynamic proxies, so each test
 * fixes exactly what SequencingRuleHandler.evaluate reads. For an activity, that is the primary
 * objective's normalized measure and satisfied flag. For a rule, that is its combination and its
 * condition list. Two shared conditions are used: a measure strictly above 0.6 with no operator,
 * and a satisfied test negated by NOT. Passing null for the measure or the status leaves that
 * value unknown, which pins how evaluate treats missing data.
 */
package com.ibm.workplace.elearn.sequencing.sequencingrules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Sequencing rules evaluated on an activity: measure thresholds, the NOT operator and the ALL and
 * ANY combinations.
 */
public class SequencingRuleHandlerTest
{
    /** An implementation of the interface answering the named getters, the others with null. */
    private static Object make(Class type, final Map answers)
    {
        // Arguments are ignored and the answer depends on the method name alone, so any overloads
        // would share one answer.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
                return answers.get(method.getName());
            }
        });
    }

    private static Activity activity(Double measure, Boolean satisfied)
    {
        Map objective = new HashMap();
        // Stored as given, including null, so an absent measure reaches the handler as null and
        // not as zero.
        objective.put("getNormalizedMeasure", measure);
        objective.put("getIsSatisfied", satisfied);
        Map activity = new HashMap();
        activity.put("getPrimaryObjective", make(Objective.class, objective));
        return (Activity) make(Activity.class, activity);
    }

    private static SequencingRuleCondition condition(int type, double threshold, int operator)
    {
        Map condition = new HashMap();
        // Values are boxed because the handler returns Objects. The proxy unboxes them when the
        // interface declares int or double.
        condition.put("getType", new Integer(type));
        condition.put("getMeasureThreshold", new Double(threshold));
        condition.put("getOperator", new Integer(operator));
        return (SequencingRuleCondition) make(SequencingRuleCondition.class, condition);
    }

    private static SequencingRule rule(int combination, SequencingRuleCondition[] conditions)
    {
        Map rule = new HashMap();
        rule.put("getConditionCombination", new Integer(combination));
        // An empty array gives an empty, fixed-size condition list.
        rule.put("getConditions", Arrays.asList(conditions));
        return (SequencingRule) make(SequencingRule.class, rule);
    }

    /**
     * The threshold is on the normalized scale: 0.6 is compared with the objective's normalized
     * measure.
     */
    private static final SequencingRuleCondition ABOVE_60 = condition(SequencingRuleCondition.TYPE_OBJECTIVE_MEASURE_GREATER_THAN, 0.6, SequencingRuleCondition.OPERATOR_NOOP);

    /**
     * Holds when the objective is not known to be satisfied, as the tests below show for false and
     * for null.
     */
    private static final SequencingRuleCondition NOT_SATISFIED = condition(SequencingRuleCondition.TYPE_SATISFIED, 0, SequencingRuleCondition.OPERATOR_NOT);

    @Test
    public void measureGreaterThanIsStrict()
    {
        SequencingRule rule = rule(SequencingRule.CONDITION_COMBINATION_ALL, new SequencingRuleCondition[] { ABOVE_60 });
        // 0.61 passes and 0.6 fails, so a measure equal to the threshold is not greater.
        assertTrue(SequencingRuleHandler.evaluate(rule, activity(new Double(0.61), null)));
        assertFalse(SequencingRuleHandler.evaluate(rule, activity(new Double(0.6), null)));
        // an unknown measure never passes the threshold
        assertFalse(SequencingRuleHandler.evaluate(rule, activity(null, null)));
    }

    @Test
    public void notOperatorNegatesTheCondition()
    {
        SequencingRule rule = rule(SequencingRule.CONDITION_COMBINATION_ALL, new SequencingRuleCondition[] { NOT_SATISFIED });
        // A satisfied value of false makes the inner test false, which NOT turns true. A value of
        // true gives the reverse.
        assertTrue(SequencingRuleHandler.evaluate(rule, activity(null, Boolean.FALSE)));
        assertFalse(SequencingRuleHandler.evaluate(rule, activity(null, Boolean.TRUE)));
        // an unknown status counts as not satisfied, so NOT makes it true
        assertTrue(SequencingRuleHandler.evaluate(rule, activity(null, null)));
    }

    @Test
    public void allNeedsEveryConditionAnyNeedsOne()
    {
        SequencingRuleCondition[] both = new SequencingRuleCondition[] { ABOVE_60, NOT_SATISFIED };
        Activity passedButSatisfied = activity(new Double(0.9), Boolean.TRUE);
        // At 0.9 and satisfied, the measure condition holds and the negated one fails, so ALL
        // gives false and ANY gives true.
        assertFalse(SequencingRuleHandler.evaluate(rule(SequencingRule.CONDITION_COMBINATION_ALL, both), passedButSatisfied));
        assertTrue(SequencingRuleHandler.evaluate(rule(SequencingRule.CONDITION_COMBINATION_ANY, both), passedButSatisfied));
        Activity failedAndSatisfied = activity(new Double(0.1), Boolean.TRUE);
        // At 0.1 and satisfied, both conditions fail, so even ANY is false.
        assertFalse(SequencingRuleHandler.evaluate(rule(SequencingRule.CONDITION_COMBINATION_ANY, both), failedAndSatisfied));
    }

    @Test
    public void ruleWithoutConditionsApplies()
    {
        // An empty condition list counts as met, even under ANY and with nothing known about the
        // objective.
        assertTrue(SequencingRuleHandler.evaluate(rule(SequencingRule.CONDITION_COMBINATION_ANY, new SequencingRuleCondition[0]), activity(null, null)));
    }
}
