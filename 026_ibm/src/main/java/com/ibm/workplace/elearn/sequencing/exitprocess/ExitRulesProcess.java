package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRule;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRuleHandler;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Logger;

/**
 * The purpose of this class is to define the Exit Rules Process as defined by
 * IMS SS. The Exit Rules Process first determines the appropriate activity
 * selected by the exit action. It then completes every activity on the
 * activity path up to and including the activity selected by the exit action.
 * 
 */
public class ExitRulesProcess {
	/**
	 * Name of the class.
	 */
	private final static String CLASS_NAME = ExitRulesProcess.class.getName();

	/**
	 * Name of the method handleExitRules.
	 */
	private final static String METHOD_HANDLE_EXIT_RULES = "handleExitRules";

	/**
	 * Logger associated to this class.
	 */
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Private constructor. Instances of this class are not expected.
	 */
	private ExitRulesProcess() {
	}

	/**
	 * Handles exit rules as defined by the IMS SS specification. The exit rules
	 * identify which activity should be the current activity when the processes
	 * are complete.
	 * 
	 * @param globalState the global sequencing model
	 * @throws SequencingException if the completion processing fails
	 */
	protected static void handleExitRules(GlobalState globalState)
			throws SequencingException {
		// Stays null unless an exit rule fires. Null also keeps both loops running, and when
		// nothing is found the completion walk is skipped and the current activity is left
		// unchanged.
		s_logger.entering(CLASS_NAME, METHOD_HANDLE_EXIT_RULES);

		Activity exitToActivity = null;

		Activity currentActivity = globalState.getCurrentActivity();
		List activityPath = globalState.getActivityPath(currentActivity);

		// Walk the activity path backwards until a target activity is found
		// based on exit rules.
		ListIterator reverseListIterator = activityPath
				.listIterator(activityPath.size());
		// Scanning from the end of the path, the first non-current activity with a true exit rule
		// wins. Once it is found, activities nearer the start are not examined.
		while ((exitToActivity == null) && reverseListIterator.hasPrevious()) {
			// Get an activity from the activity path.
			Activity activity = (Activity) reverseListIterator.previous();

			// The current activity's own exit rules are not considered.
			if (!activity.equals(currentActivity)) {
				List sequencingRules = activity.getSequencingRules();

				// Walk through the activity's sequencing rules to determine
				// whether or not an exit rule evaluates to true.
				if (sequencingRules != null) {
					Iterator sequencingRulesIterator = sequencingRules
							.iterator();
					// Rules are checked in list order, and the scan stops at the first exit rule
					// that evaluates true.
					while ((exitToActivity == null)
							&& sequencingRulesIterator.hasNext()) {
						SequencingRule sequencingRule = (SequencingRule) sequencingRulesIterator
								.next();

						// Type 1 is an exit rule.
						if ((sequencingRule.getType() == 1)
								&& SequencingRuleHandler.evaluate(
										sequencingRule, activity)) {
							// An exit rule evaluates to true so set
							// exitToActivity. Now, exit from the walk along
							// the activity path.
							exitToActivity = activity;
						}
					}
				}
			}
		}

		// If an applicable exit rule was found, then complete the activities
		// on the activity path, in path order, up to and including the
		// activity selected by the exit rule.
		if (exitToActivity != null) {
			// Completion starts at the first path element, not at the selected activity, so every
			// activity before it in the path is completed too.
			for (Iterator activityPathIterator = activityPath.iterator(); activityPathIterator
					.hasNext();) {
				Activity activity = (Activity) activityPathIterator.next();
				CompletionProcess.handleCompletion(activity, false);

				// Always set current activity regardless of activities'
				// completion status.
				globalState.setCurrentActivity(activity);
				// The selected activity is the last one completed and stays as the current
				// activity. Activities after it in the path are not touched by this walk.
				if (activity.equals(exitToActivity)) {
					// Exit from the activity walk.
					break;
				}
			}
		}
	}
}
