package com.ibm.workplace.elearn.sequencing.rolluprules;

import java.util.List;

/**
 * This interface documents the Rollup Rule proxy.
 */
public interface RollupRule
{
    /**
     * rollup action values
     */
    int ACTION_UNDEFINED = 0;
    /**
     * Action values are compared as plain ints, so renumbering one breaks code that relies on its
     * number.
     */
    int ACTION_SATISFIED = 1;
    int ACTION_COMPLETED = 2;
    int ACTION_INCOMPLETE = 3;
    int ACTION_NOT_SATISFIED = 4;
    
    /**
     * child activity set values
     */
    int CHILD_ACTIVITY_SET_UNDEFINED = 0;
    /**
     * RollupRulesProcess switches on these values; CHILD_ACTIVITY_SET_UNDEFINED or any other value
     * matches no case, and the rule evaluates to false.
     */
    int CHILD_ACTIVITY_SET_ALL = 1;
    int CHILD_ACTIVITY_SET_ANY = 2;
    int CHILD_ACTIVITY_SET_NONE = 3;
    int CHILD_ACTIVITY_SET_AT_LEAST_COUNT = 4;
    int CHILD_ACTIVITY_SET_AT_LEAST_PERCENT = 5;
    
    /**
     * condition combination values
     */
    int CONDITION_COMBINATION_UNDEFINED = 0;
    int CONDITION_COMBINATION_ALL = 1;
    int CONDITION_COMBINATION_ANY = 2;

    /**
     * Getter for property action.
     * @return Value of property action.
     */
    public int getAction();
    
    /**
     * Getter for property childActivitySet.
     * @return Value of property childActivitySet.
     */
    public int getChildActivitySetType();
    
    /**
     * Getter for property conditionCombination.
     * @return Value of property conditionCombination.
     */
    public int getConditionCombination();
    
    /**
     * Getter for property conditions.
     * @return Value of property conditions.
     */
    public List getConditions();
    
    /**
     * Getter for property minCount.
     * @return Value of property minCount.
     */
    public int getMinimumCount();
    
    /**
     * Getter for property minimumPercent.
     * @return Value of property minimumPercent.
     */
    public double getMinimumPercent();
    
}
