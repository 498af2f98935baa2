/*
 * Contract every condition handler implements: evaluate returns a boolean for one rule condition
 * checked against one activity.
 */
package com.ibm.workplace.elearn.sequencing.sequencingrules;

import com.ibm.workplace.elearn.sequencing.Activity;

import java.util.logging.Logger;

public interface RuleConditionHandler
{
	/**
	 * One logger shared by the handlers, which pass their own class name and METHOD_EVALUATE to
	 * its entering call.
	 */
	public static final Logger LOGGER = Logger.getLogger((ClassLiterals.ruleConditionHandlerClass == null ? (ClassLiterals.ruleConditionHandlerClass = ClassLiterals.classForName("com.ibm.workplace.elearn.sequencing.sequencingrules.RuleConditionHandler")) : ClassLiterals.ruleConditionHandlerClass).getName());

    public static final String METHOD_EVALUATE = "evaluate";

    // Operations

    public boolean evaluate(SequencingRuleCondition ruleCondition, Activity activity);
}
