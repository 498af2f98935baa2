package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;

/**
 * The purpose of this class is to represent an activity elapsed duration
 * condition handler as defined by IMS SS.
 * 
 */
public final class ActivityElapsedDurationConditionHandler implements
		LimitConditionHandler {
	/**
	 * Evaluates an activity elapsed duration limit for an activity as defined
	 * by IMS SS. If the limit is exceeded for the specified activity, the limit
	 * is evaluated to be non-true.
	 * 
	 * @param limitConditions IMS SS data model for limit conditions
	 * @param activity an activity
	 * @return <code>true</code> if the limit is not exceeded or undefined,
	 *         otherwise <code>false</code>
	 */
	public boolean evaluate(LimitConditions limitConditions, Activity activity) {
		// Starts true, so a missing limit conditions object, progress, limit or recorded duration
		// leaves the limit unenforced.
		boolean evaluation = true;

		if (limitConditions != null) {
			Progress progress = activity.getProgress();

			if (progress != null) {
				Double activityElapsedDurationLimit = limitConditions
						.getActivityElapsedDurationLimit();

				if (activityElapsedDurationLimit != null) {
					Double elapsedDuration = progress.getElapsedDuration();

					if (elapsedDuration != null) {
						// Strict less-than, so reaching the limit counts as exceeded: a limit of
						// 60.0 with an elapsed duration of 60.0 gives false.
						evaluation = (elapsedDuration < activityElapsedDurationLimit);
					}
				}
			}
		}

		if (!evaluation) {
			LOGGER.finer(">>> Activity elapsed duration limit exceeded for ("
					+ activity + "). <<<");
		}

		return evaluation;
	}
}
