package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;

import java.util.Date;

/**
 * The purpose of this class is to represent a time limit begin condition
 * handler as defined by IMS SS.
 * 
 */
public final class TimeLimitBeginConditionHandler implements
		LimitConditionHandler {
	/**
	 * Evaluates a time limit begin condition threshold for an activity as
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
			Date beginTimeLimit = limitConditions.getBeginTimeLimit();

			if (beginTimeLimit != null) {
				Date now = new Date();

				// before() is strict, so a call at exactly the begin time passes. The clock is
				// read again on every call, so the same activity can fail now and pass later.
				if (now.before(beginTimeLimit)) {
					evaluation = false;
				}
			}
		}

		if (!evaluation) {
			LOGGER.finer(">>> Before available time for (" + activity
					+ "). <<<");
		}

		return evaluation;
	}
}
