package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;

import java.util.Date;

/**
 * The purpose of this class is to represent a time limit end condition handler
 * as defined by IMS SS.
 * 
 */
public final class TimeLimitEndConditionHandler implements
		LimitConditionHandler {
	/**
	 * Evaluates a time limit end condition threshold for an activity as
	 * defined by IMS SS. If the condition is not met for the specified
	 * activity, the threshold is evaluated to be non-true.
	 * 
	 * @param limitConditions IMS SS data model for limit conditions
	 * @param activity an activity
	 * @return <code>true</code> if the condition is met or undefined,
	 *         otherwise <code>false</code>
	 */
	public boolean evaluate(LimitConditions limitConditions, Activity activity) {
		boolean evaluation = true;

		if (limitConditions != null) {
			Date endTimeLimit = limitConditions.getEndTimeLimit();

			if (endTimeLimit != null) {
				Date now = new Date();

				// after() is strict, so a call at exactly the end time still passes. The clock is
				// read again on every call, so a passing activity can fail later.
				if (now.after(endTimeLimit)) {
					evaluation = false;
				}
			}
		}

		if (!evaluation) {
			LOGGER
					.finer(">>> After available time for (" + activity
							+ "). <<<");
		}

		return evaluation;
	}
}
