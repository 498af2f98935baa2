package com.ibm.workplace.elearn.sequencing.rolluprules;

import com.ibm.workplace.elearn.sequencing.Activity;

import java.util.logging.Logger;

/**
 * A RuleConditionHandler evaluates an activity rollup rule condition. Implementations handle a
 * single type of condition.
 * 
 */
public interface RuleConditionHandler
{
    /**
     * RollupRuleHandler reuses one instance across all evaluations, so implementations must keep
     * no per-call state.
     */
    public boolean evaluate(RollupRuleCondition condition, Activity activity);

    static final Logger LOGGER = Logger.getLogger(RuleConditionHandler.class.getName());
    static final String METHOD_EVALUATE = "evaluate";
}
