package com.ibm.workplace.elearn.sequencing.limitconditions;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;

import java.util.logging.Logger;

/**
 * The purpose of this class is to represent the limit conditions process as
 * defined by IMS SS.
 * 
 */
public final class LimitConditionsProcess {
	/**
	 * Name of the class.
	 */
	private final static String CLASS_NAME = LimitConditionsProcess.class
			.getName();

	/**
	 * Name of the method execute.
	 */
	private final static String METHOD_EXECUTE = "execute";

	/**
	 * Logger associated to this class.
	 */
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Attempt count condition handler implementation.
	 */
	private static LimitConditionHandler mAttemptCountConditionHandler = new AttemptCountConditionHandler();

	/**
	 * Activity elapsed duration condition handler implementation.
	 */
	private static LimitConditionHandler mActivityElapsedConditionHandler = new ActivityElapsedDurationConditionHandler();

	/**
	 * Activity experienced duration condition handler implementation.
	 */
	private static LimitConditionHandler mActivityExperiencedConditionHandler = new ActivityExperiencedDurationConditionHandler();

	/**
	 * Attempt elapsed duration condition handler implementation.
	 */
	private static LimitConditionHandler mAttemptElapsedConditionHandler = new AttemptElapsedDurationConditionHandler();

	/**
	 * Attempt experienced duration condition handler implementation.
	 */
	private static LimitConditionHandler mAttemptExperiencedConditionHandler = new AttemptExperiencedDurationConditionHandler();

	/**
	 * Duration between attempts condition handler implementation.
	 */
	private static LimitConditionHandler mDurationBetweenAttemptsConditionHandler = new DurationBetweenAttemptsConditionHandler();

	/**
	 * Time limit begin condition handler implementation.
	 */
	private static LimitConditionHandler mTimeLimitBeginConditionHandler = new TimeLimitBeginConditionHandler();

	/**
	 * Time limit end condition handler implementation.
	 */
	private static LimitConditionHandler mTimeLimitEndConditionHandler = new TimeLimitEndConditionHandler();

	/**
	 * Private constructor. Instances of this class are not expected.
	 */
	private LimitConditionsProcess() {
	}

	/**
	 * Executes limit condition handlers as defined by IMS SS.
	 * 
	 * @param activity the activity for which to execute limit condition
	 *            handlers
	 * @throws SequencingException if a limit condition is violated
	 */
	public static void execute(Activity activity) throws SequencingException {
		// The handler instances are static and shared by every call. The handlers shown keep no
		// fields, so nothing carries over between evaluations.
		s_logger.entering(CLASS_NAME, METHOD_EXECUTE);

		// Retrieve the limit conditions for this activity.
		LimitConditions limitConditions = activity.getLimitConditions();
		// No limit conditions means no checks and no exception.
		if (limitConditions != null) {
			// toString is called even when FINER logging is disabled.
			s_logger.finer(limitConditions.toString());

			// Checks run in a fixed order, and the first failure throws. When several limits are
			// violated, callers see the code of the first one in this order, so reordering changes
			// the reported code.
			if (!mAttemptCountConditionHandler.evaluate(limitConditions,
					activity)) {
				throw new SequencingException(40);
			}
			if (!mActivityElapsedConditionHandler.evaluate(limitConditions,
					activity)) {
				throw new SequencingException(43);
			}
			if (!mActivityExperiencedConditionHandler.evaluate(limitConditions,
					activity)) {
				throw new SequencingException(42);
			}
			// Both attempt duration checks throw the same code 41, so callers cannot tell which
			// one failed.
			if (!mAttemptElapsedConditionHandler.evaluate(limitConditions,
					activity)) {
				throw new SequencingException(41);
			}
			if (!mAttemptExperiencedConditionHandler.evaluate(limitConditions,
					activity)) {
				throw new SequencingException(41);
			}
			if (!mDurationBetweenAttemptsConditionHandler.evaluate(
					limitConditions, activity)) {
				throw new SequencingException(44);
			}
			// Both time window checks share code 45, so a call before the begin time and one after
			// the end time look the same to callers.
			if (!mTimeLimitBeginConditionHandler.evaluate(limitConditions,
					activity)) {
				throw new SequencingException(45);
			}
			if (!mTimeLimitEndConditionHandler.evaluate(limitConditions,
					activity)) {
				throw new SequencingException(45);
			}
		}
	}
}
