package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Attempt;

/**
 * The purpose of this class is to represent an attempt experienced duration
 * condition handler as defined by IMS SS.
 * 
 */
public final class AttemptExperiencedDurationConditionHandler implements
		LimitConditionHandler {
	/**
	 * Evaluates an attempt experienced duration limit for an activity as
	 * defined by IMS SS. If the limit is exceeded for the activity's most
	 * recent attempt, the limit is evaluated to be non-true.
	 * 
	 * @param limitConditions IMS SS data model for limit conditions
	 * @param activity an activity
	 * @return <code>true</code> if the limit is not exceeded or undefined,
	 *         otherwise <code>false</code>
	 */
	public boolean evaluate(LimitConditions limitConditions, Activity activity) {
		boolean evaluation = true;

		if (limitConditions != null) {
			Double attemptExperiencedDurationLimit = limitConditions
					.getAttemptExperiencedDurationLimit();

			if (attemptExperiencedDurationLimit != null) {
				Double experiencedDuration = null;
				// The duration is read only for a suspended activity that has a latest attempt;
				// otherwise it stays null.
				if (activity.isSuspended()) {
					Attempt latestAttempt = activity.getLatestAttempt();

					if (latestAttempt != null) {
						experiencedDuration = latestAttempt
								.getExperiencedDuration();
					}
				}

				if (experiencedDuration != null) {
					// Strict less-than: a limit of 30.0 with an experienced duration of 30.0 gives
					// false.
					evaluation = (experiencedDuration < attemptExperiencedDurationLimit);
				} else if (attemptExperiencedDurationLimit.doubleValue() == 0.0) {
					evaluation = false;
				}
			}
		}

		if (!evaluation) {
			LOGGER
					.finer(">>> Attempt experienced duration limit exceeded for ("
							+ activity + "). <<<");
		}

		return evaluation;
	}
}
