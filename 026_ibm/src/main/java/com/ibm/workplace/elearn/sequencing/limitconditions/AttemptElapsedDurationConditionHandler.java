package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Attempt;

/**
 * The purpose of this class is to represent an attempt elapsed duration
 * condition handler as defined by IMS SS.
 * 
 */
public final class AttemptElapsedDurationConditionHandler implements
		LimitConditionHandler {
	/**
	 * Evaluates an attempt elapsed duration limit for an activity as defined by
	 * IMS SS. If the limit is exceeded for the activity's most recent attempt,
	 * the limit is evaluated to be non-true.
	 * 
	 * @param limitConditions IMS SS data model for limit conditions
	 * @param activity an activity
	 * @return <code>true</code> if the limit is not exceeded or undefined,
	 *         otherwise <code>false</code>
	 */
	public boolean evaluate(LimitConditions limitConditions, Activity activity) {
		boolean evaluation = true;

		if (limitConditions != null) {
			Double attemptElapsedDurationLimit = limitConditions
					.getAttemptElapsedDurationLimit();

			if (attemptElapsedDurationLimit != null) {
				Double elapsedDuration = null;
				// The duration is read only for a suspended activity that has a latest attempt;
				// otherwise it stays null.
				if (activity.isSuspended()) {
					Attempt latestAttempt = activity.getLatestAttempt();

					if (latestAttempt != null) {
						elapsedDuration = latestAttempt.getElapsedDuration();
					}
				}

				if (elapsedDuration != null) {
					// Strict less-than: a limit of 30.0 with a duration of 30.0 gives false.
					evaluation = (elapsedDuration < attemptElapsedDurationLimit);
				} else if (attemptElapsedDurationLimit.doubleValue() == 0.0) {
					evaluation = false;
				}
			}
		}

		if (!evaluation) {
			LOGGER.finer(">>> Attempt elapsed duration limit exceeded for ("
					+ activity + "). <<<");
		}

		return evaluation;
	}
}
