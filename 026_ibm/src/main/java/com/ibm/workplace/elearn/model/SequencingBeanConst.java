/*
 * Groups the integer codes used across the sequencing model: rule and rollup conditions,
 * navigation requests, control modes, condition operators and combinations, child selection sets,
 * and rule actions. Numbering restarts in most groups, so a value such as 1 only has meaning next
 * to the field that stores it. Because this is an interface, its fields are implicitly public
 * static final, and a class can implement it to use the names unqualified.
 */
package com.ibm.workplace.elearn.model;

public interface SequencingBeanConst 
{

	// Sequencing Rule Condition constants
	public static final int SEQUENCING_RULE_CONDITION_SATISFIED 					= 1;
	public static final int SEQUENCING_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN		= 2;
	public static final int SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN		= 3;
	public static final int SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_GREATER_THAN	= 4;
	public static final int SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_LESS_THAN	= 5;
	public static final int SEQUENCING_RULE_CONDITION_COMPLETED						= 6;
	public static final int SEQUENCING_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN		= 7;
	public static final int SEQUENCING_RULE_CONDITION_ATTEMPTED						= 8;
	public static final int SEQUENCING_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED		= 9;
	public static final int SEQUENCING_RULE_CONDITION_TIME_LIMIT_EXCEEDED			= 10;
	public static final int SEQUENCING_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE	= 11;
	/**
	 * Always is the last sequencing condition, at 12; the rollup table ends instead with never, at
	 * 10.
	 */
	public static final int SEQUENCING_RULE_CONDITION_ALWAYS						= 12;
	
	// Rollup Rule Condition constants
	public static final int ROLLUP_RULE_CONDITION_SATISFIED 					= 1;
	/**
	 * Rollup numbering is separate from the sequencing table above: completed is 4 here but 6
	 * there, and attempted is 6 here but 8 there. A stored code must therefore be read against the
	 * table that wrote it.
	 */
	public static final int ROLLUP_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN 		= 2;
	public static final int ROLLUP_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN 		= 3;
	public static final int ROLLUP_RULE_CONDITION_COMPLETED 					= 4;
	public static final int ROLLUP_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN 		= 5;
	public static final int ROLLUP_RULE_CONDITION_ATTEMPTED 					= 6;
	public static final int ROLLUP_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED 		= 7;
	public static final int ROLLUP_RULE_CONDITION_TIME_LIMIT_EXCEEDED 			= 8;
	public static final int ROLLUP_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE 	= 9;
	public static final int ROLLUP_RULE_CONDITION_NEVER							= 10;

	// Sequencing request constants
	public static final int SEQUENCING_REQUEST_UNDEFINED	= 0;
	/**
	 * Requests step by 10 from 0, which is undefined, so codes leave gaps between them; 20 is
	 * resume all and 80 is exit all.
	 */
	public static final int SEQUENCING_REQUEST_START 		= 10;
	public static final int SEQUENCING_REQUEST_RESUME_ALL 	= 20;
	public static final int SEQUENCING_REQUEST_CONTINUE 	= 30;
	public static final int SEQUENCING_REQUEST_PREVIOUS 	= 40;
	public static final int SEQUENCING_REQUEST_CHOICE 		= 50;
	public static final int SEQUENCING_REQUEST_RETRY 		= 60;
	public static final int SEQUENCING_REQUEST_EXIT 		= 70;
	public static final int SEQUENCING_REQUEST_EXIT_ALL 	= 80;

	// ControlMode constants
	public static final int CONTROL_MODE_CHOICE = 1;
	/**
	 * Control modes are distinct powers of two (1, 2, 4, 8), so several can be combined in one int
	 * with bitwise OR; for example, choice plus flow gives 5.
	 */
	public static final int CONTROL_MODE_CHOICE_EXIT = 2;
	public static final int CONTROL_MODE_FLOW = 4;
	public static final int CONTROL_MODE_FORWARD_ONLY = 8;

	// ConditionOperator constants
	public static final int CONDITION_OPERATOR_NO_OP = 1;
	public static final int CONDITION_OPERATOR_NOT = 2;

	// ConditionCombination constants
	public static final int CONDITION_COMBINATION_ALL = 1;
	public static final int CONDITION_COMBINATION_ANY = 2;

	// ChildrenSelectionSet constants
	public static final int CHILD_SET_ALL = 1;
	public static final int CHILD_SET_ANY = 2;
	public static final int CHILD_SET_NONE = 3;
	public static final int CHILD_SET_MINIMUM_COUNT = 4;
	public static final int CHILD_SET_MINIMUM_PERCENT = 5;

	// Rollup rule action constants
	public static final int ROLLUP_ACTION_SATISFIED = 1;
	public static final int ROLLUP_ACTION_COMPLETED = 2;
	public static final int ROLLUP_ACTION_INCOMPLETE = 3;
	public static final int ROLLUP_ACTION_NOT_SATISFIED = 4;

	// Exit condition rule action constants
	public static final int EXIT_CONDITION_RULE_ACTION_EXIT = 1;

	// Post condition rule action constants
	public static final int POST_CONDITION_RULE_ACTION_EXIT_PARENT = 1;
	/**
	 * Post-condition actions run from 1 to 6, while exit-condition actions, just above, define
	 * only 1.
	 */
	public static final int POST_CONDITION_RULE_ACTION_EXIT_ALL = 2;
	public static final int POST_CONDITION_RULE_ACTION_RETRY = 3;
	public static final int POST_CONDITION_RULE_ACTION_RETRY_ALL = 4;
	public static final int POST_CONDITION_RULE_ACTION_CONTINUE = 5;
	public static final int POST_CONDITION_RULE_ACTION_PREVIOUS = 6;

	// Pre condition rule action constants
	public static final int PRE_CONDITION_RULE_ACTION_SKIP					= 1;
	/**
	 * Pre-condition action codes reuse 1 to 4, overlapping the post-condition and exit codes, so a
	 * stored action code cannot show on its own which table it came from.
	 */
	public static final int PRE_CONDITION_RULE_ACTION_DISABLED				= 2;
	public static final int PRE_CONDITION_RULE_ACTION_HIDDEN_FROM_CHOICE	= 3;
	public static final int PRE_CONDITION_RULE_ACTION_STOP_FORWARD_TRAVERSAL= 4;

}
