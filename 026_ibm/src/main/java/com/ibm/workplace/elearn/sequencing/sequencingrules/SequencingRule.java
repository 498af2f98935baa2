/*
 * Read-only view of a sequencing rule. It gives integer codes for the rule's type, its action and
 * how its conditions combine, along with its conditions and an evaluation order.
 */
package com.ibm.workplace.elearn.sequencing.sequencingrules;

import java.util.List;

public interface SequencingRule
{
    // Class Attributes
    public static final int CONDITION_COMBINATION_UNDEFINED = 0;
    public static final int CONDITION_COMBINATION_ALL = 1;
    public static final int CONDITION_COMBINATION_ANY = 2;

    /**
     * The undefined type is -1 rather than 0, since 0 is TYPE_PRE_CONDITION, so a test for zero
     * here means a pre-condition rule.
     */
    public static final int TYPE_UNDEFINED = -1;
    public static final int TYPE_PRE_CONDITION = 0;
    public static final int TYPE_EXIT = 1;
    public static final int TYPE_POST_CONDITION = 2;

    public static final int ACTION_UNDEFINED = 0;
    public static final int ACTION_SKIP = 1;
    public static final int ACTION_DISABLED = 2;
    public static final int ACTION_HIDDEN_FROM_CHOICE = 3;
    public static final int ACTION_STOP_FORWARD_TRAVERSAL = 4;
    public static final int ACTION_EXIT_PARENT = 5;
    public static final int ACTION_EXIT_ALL = 6;
    public static final int ACTION_RETRY = 7;
    public static final int ACTION_RETRY_ALL = 8;
    public static final int ACTION_CONTINUE = 9;
    public static final int ACTION_PREVIOUS = 10;
    public static final int ACTION_EXIT = 11;

    // Attributes
    public int getAction();

    public int getConditionCombination();

    /**
     * This is a raw List with no fixed element type, so callers must cast each element.
     */
    public List getConditions();

    public int getEvaluationOrder();

    public int getType();
}
