package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;

/**
 * The purpose of this class is to represent an attempt count condition handler
 * as defined by IMS SS.
 * 
 */
public final class AttemptCountConditionHandler implements
		LimitConditionHandler {
	/**
	 * Evaluates an attempt count limit for an activity as defined by IMS SS. If
	 * the limit is exceeded for the specified activity, the limit is evaluated
	 * to be non-true.
	 * 
	 * @param limitConditions IMS SS data model for limit conditions
	 * @param activity an activity
	 * @return <code>true</code> if the limit is not exceeded or undefined,
	 *         otherwise <code>false</code>
	 */
	public boolean evaluate(LimitConditions limitConditions, Activity activity) {
		boolean evaluation = true;

		if (limitConditions != null) {
			Progress progress = activity.getProgress();

			if (progress != null) {
				Integer attemptCountLimit = limitConditions
						.getAttemptCountLimit();

				if (attemptCountLimit != null) {
					int attemptCount = progress.getAttemptCount();

					// A limit of 0 fails whatever the count, and any count above the limit fails.
					if ((attemptCount > attemptCountLimit.intValue())
							|| (attemptCountLimit.intValue() == 0)) {
						evaluation = false;
					} else if (attemptCount == attemptCountLimit.intValue()) {
						boolean isActive = activity.isActive();
						boolean isSuspended = activity.isSuspended();

						if (!isActive && !isSuspended) {
							evaluation = false;
						}
					}
				}
			}
		}

		if (!evaluation) {
			LOGGER.finer(">>> Attempt count limit exceeded for (" + activity
					+ "). <<<");
		}

		return evaluation;
	}
}
