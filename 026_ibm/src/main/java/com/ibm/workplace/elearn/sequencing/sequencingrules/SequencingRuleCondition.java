package com.ibm.workplace.elearn.sequencing.sequencingrules;

/**
 * A precondition, exit condition, or
 * post condition rule condition. Each condition
 * consist of a comparison operation and
 * condition-specific parameters, if any.
 */
public interface SequencingRuleCondition {
	
	/**
	 * Condition type not yet defined.
	 */
	final static int TYPE_UNDEFINED = 0;
	
	/**
	 * The current activity's objective has been satisfied.
	 */
	final static int TYPE_SATISFIED = 1;
	
	/**
	 * The current activity's objective satisfied status is known.
	 */
	final static int TYPE_OBJECTIVE_STATUS_KNOWN = 2;
	
	/**
	 * The current activity's objective measure is known.
	 */
	final static int TYPE_OBJECTIVE_MEASURE_KNOWN = 3;
	
	/**
	 * The current activity's objective measure is greater than the threshold
	 */
	final static int TYPE_OBJECTIVE_MEASURE_GREATER_THAN = 4;
	
	/**
	 * The current activity's objective measure is less than the threshold
	 */
	final static int TYPE_OBJECTIVE_MEASURE_LESS_THAN = 5;
	
	/**
	 * The current activity has been completed.
	 */
	final static int TYPE_COMPLETED = 6;
	
	/**
	 * The current activity's progress status is known.
	 */
	final static int TYPE_ACTIVITY_PROGRESS_KNOWN = 7;
	
	/**
	 * The current activity has been attempted.
	 */
	final static int TYPE_ATTEMPTED = 8;
	
	/**
	 * The current activity's attempt limit has been exceeded.
	 */
	final static int TYPE_ATTEMPT_LIMIT_EXCEEDED = 9;
	
	/**
	 * The current activity's time limit has been exceeded.
	 */
	final static int TYPE_TIME_LIMIT_EXCEEDED = 10;
	
	/**
	 * The current attempt has occurred outside its available time range.
	 */
	final static int TYPE_OUTSIDE_AVAILABLE_TIME_RANGE = 11;
	
	/**
	 * Always true.
	 */
	final static int TYPE_ALWAYS = 12;
	
	/**
	 * No operation; the condition's evaluation is used as is.
	 */
	final static int OPERATOR_NOOP = 0;
	
	/**
	 * Boolean NOT; for any existential test.
	 * That is, the test yields true only if the
	 * predicate condition fails.
	 */
	final static int OPERATOR_NOT = 1;
	
	/**
	 * Gets the type of condition; one of: {@link #TYPE_UNDEFINED UNDEFINED},
	 * {@link #TYPE_SATISFIED SATISFIED},
	 * {@link #TYPE_OBJECTIVE_STATUS_KNOWN OBJECTIVE_STATUS_KNOWN},
	 * {@link #TYPE_OBJECTIVE_MEASURE_KNOWN OBJECTIVE_MEASURE_KNOWN},
	 * {@link #TYPE_OBJECTIVE_MEASURE_GREATER_THAN OBJECTIVE_MEASURE_GREATER_THAN},
	 * {@link #TYPE_OBJECTIVE_MEASURE_LESS_THAN OBJECTIVE_MEASURE_LESS_THAN},
	 * {@link #TYPE_COMPLETED COMPLETED},
	 * {@link #TYPE_ACTIVITY_PROGRESS_KNOWN ACTIVITY_PROGRESS_KNOWN},
	 * {@link #TYPE_ATTEMPTED ATTEMPTED},
	 * {@link #TYPE_ATTEMPT_LIMIT_EXCEEDED ATTEMPT_LIMIT_EXCEEDED},
	 * {@link #TYPE_TIME_LIMIT_EXCEEDED TIME_LIMIT_EXCEEDED},
	 * {@link #TYPE_OUTSIDE_AVAILABLE_TIME_RANGE OUTSIDE_AVAILABLE_TIME_RANGE},
	 * or {@link #TYPE_ALWAYS ALWAYS}.
	 * 
	 * @return The condition type, or {@link #TYPE_UNDEFINED UNDEFINED} if
	 *         the value is not defined.
	 */
	int getType();
	
	/**
	 * Gets the referenced objective.
	 * 
	 * <p>If the referenced objective value is <code>null</code>, then the activity's
	 * primary objective is implied.
	 * 
	 * @return The referenced objective, or null if it is undefined.
	 */
	String getReferencedObjective();
	
	/**
	 * Gets the measure threshold, used by
	 * TYPE_OBJECTIVE_MEASURE_GREATER_THAN
	 * and TYPE_OBJECTIVE_MEASURE_LESS_THAN rule conditions.
	 * 
	 * @return The measure threshold.
	 */
	double getMeasureThreshold();
	
	/**
	 * Gets the operator; one of: {@link #OPERATOR_NOOP NOOP} or {@link #OPERATOR_NOT NOT}.
	 * 
	 * @return The operator, or {@link #OPERATOR_NOOP NOOP} if the value is not defined.
	 */
	int getOperator();
	
}
