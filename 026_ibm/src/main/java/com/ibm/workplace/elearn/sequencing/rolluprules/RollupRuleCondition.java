package com.ibm.workplace.elearn.sequencing.rolluprules;

/**
 * This interface documents the Rollup Rule Condition proxy.
 */
public interface RollupRuleCondition
{
    /**
     * condition operator values
     */
    int OPERATOR_NOOP = 0;
    /**
     * The condition handlers test only for OPERATOR_NOT; every other value, OPERATOR_NOOP
     * included, leaves the result uninverted.
     */
    int OPERATOR_NOT = 1;
    
    /**
     * condition type values
     */
    int TYPE_UNDEFINED = 0;
    int TYPE_SATISFIED = 1;
    int TYPE_OBJECTIVE_STATUS_KNOWN = 2;
    int TYPE_OBJECTIVE_MEASURE_KNOWN = 3;
    int TYPE_COMPLETED = 4;
    int TYPE_ACTIVITY_PROGRESS_KNOWN = 5;
    int TYPE_ATTEMPTED = 6;
    int TYPE_ATTEMPT_LIMIT_EXCEEDED = 7;
    int TYPE_TIME_LIMIT_EXCEEDED = 8;
    int TYPE_OUTSIDE_AVAILABLE_TIME_RANGE = 9;
    int TYPE_NEVER = 10;

    /**
     * Getter for property operator.
     * @return Value of property operator.
     */
    public int getOperator();

    /**
     * Getter for property type.
     * @return Value of property type.
     */
    public int getType();

}
