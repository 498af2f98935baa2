package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Attempt;

import java.util.Date;

/**
 * The purpose of this class is to represent a duration between attempts
 * condition handler as defined by IMS SS.
 * 
 */
public final class DurationBetweenAttemptsConditionHandler implements
		LimitConditionHandler {
	/**
	 * Evaluates a duration between attempts threshold for an activity as
	 * defined by IMS SS. If the threshold is not met for the specified
	 * activity, the threshold is evaluated to be non-true.
	 * 
	 * @param limitConditions IMS SS data model for limit conditions
	 * @param activity an activity
	 * @return <code>true</code> if the threshold is met or undefined,
	 *         otherwise <code>false</code>
	 */
	public boolean evaluate(LimitConditions limitConditions, Activity activity) {
		boolean evaluation = true;

		if (limitConditions != null) {
			Double durationBetweenAttemptsLimit = limitConditions
					.getDurationBetweenAttemptsLimit();

			if (durationBetweenAttemptsLimit != null) {
				Attempt latestAttempt = activity.getLatestAttempt();

				// The threshold applies only between attempts. It passes when there is no latest
				// attempt, or while the activity is active or suspended.
				if ((latestAttempt != null) && !activity.isActive()
						&& !activity.isSuspended()) {
					Date latestAttemptEndTime = latestAttempt.getEndTime();

					if (latestAttemptEndTime != null) {
						// Uses the system clock at call time. An end time in the future gives a
						// negative delta, which fails any positive limit.
						Date currentTime = new Date();
						long delta = currentTime.getTime()
								- latestAttemptEndTime.getTime();
						// Converts milliseconds to seconds, so the limit is compared in seconds.
						// An attempt that ended 90,000 ms ago gives 90.0, which fails a limit of
						// 120.0.
						double deltaInSecs = ((double) delta) / 1000.0;

						if (deltaInSecs < durationBetweenAttemptsLimit
								.doubleValue()) {
							evaluation = false;
						}
					}
				}
			}
		}

		if (!evaluation) {
			LOGGER.finer(">>> Duration between attempts threshold not met for ("
					+ activity + "). <<<");
		}

		return evaluation;
	}
}
