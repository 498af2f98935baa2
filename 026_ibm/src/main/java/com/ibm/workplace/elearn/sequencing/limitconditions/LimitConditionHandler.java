package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;

import java.util.logging.Logger;

/**
 * The purpose of this class is to represent a limit condition handler as
 * defined by IMS SS.
 * 
 */
public interface LimitConditionHandler {
	/**
	 * Logger associated to this class.
	 */
	public static final Logger LOGGER = Logger.getLogger(LimitConditionHandler.class
			.getName());

	/**
	 * Evaluates a limit condition as defined by IMS SS. If a limit is exceeded
	 * for the specified activity, the limit is evaluated to be non-true.
	 * 
	 * @param limitConditions IMS SS data model for limit conditions
	 * @param activity an activity
	 * @return <code>true</code> if the limit condition is not violated or
	 *         undefined, otherwise <code>false</code>
	 */
	public boolean evaluate(LimitConditions limitConditions, Activity activity);
}
