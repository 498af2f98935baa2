package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;

/**
 * The purpose of this class is to represent an activity experienced duration
 * condition handler as defined by IMS SS.
 * 
 */
public final class ActivityExperiencedDurationConditionHandler implements
		LimitConditionHandler {
	/**
	 * Evaluates an activity experienced duration limit for an activity as
	 * defined by IMS SS. If the limit is exceeded for the specified activity,
	 * the limit is evaluated to be non-true.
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
				Double activityExperiencedDurationLimit = limitConditions
						.getActivityExperiencedDurationLimit();

				if (activityExperiencedDurationLimit != null) {
					Double experiencedDuration = progress
							.getExperiencedDuration();

					if (experiencedDuration != null) {
						// Strict less-than, so reaching the limit counts as exceeded: a limit of
						// 45.0 with an experienced duration of 45.0 gives false.
						evaluation = (experiencedDuration < activityExperiencedDurationLimit);
					}
				}
			}
		}

		if (!evaluation) {
			LOGGER
					.finer(">>> Activity experienced duration limit exceeded for ("
							+ activity + "). <<<");
		}

		return evaluation;
	}
}
