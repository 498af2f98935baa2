package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.sequencingprocess.SequencingRequest;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRule;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRuleHandler;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * The purpose of this class is to define the Post Condition Rules Process as
 * defined by IMS SS. The Post Condition Process first performs any specified
 * completion or termination operations and sets the current activity. It then
 * sets a request to start or resume a sequencing session as directed by
 * sequencing rules.
 * 
 */
public class PostConditionRulesProcess {
	/**
	 * Name of the class.
	 */
	private final static String CLASS_NAME = PostConditionRulesProcess.class
			.getName();

	/**
	 * Name of the method handlePostConditionRules.
	 */
	private final static String METHOD_HANDLE_POST_CONDITION_RULES = "handlePostConditionRules";

	/**
	 * Logger associated to this class.
	 */
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Private constructor. Instances of this class are not expected.
	 */
	private PostConditionRulesProcess() {
	}

	/**
	 * Evaluates post condition rules as defined by IMS SS. Based on these
	 * sequencing rules and the status of the global sequencing model, it
	 * returns an exit process response &/or sequencing process request.
	 * 
	 * @param globalState the global sequencing model
	 * @return an exit process response, or <code>null</code> if no post
	 *         condition rule applies
	 */
	protected static ExitResponse handlePostConditionRules(
			GlobalState globalState) {
		s_logger.entering(CLASS_NAME, METHOD_HANDLE_POST_CONDITION_RULES);

		// Stays null when no post condition rule applies, and the method then returns null.
		ExitResponse response = null;

		Activity currentActivity = globalState.getCurrentActivity();
		List sequencingRules = currentActivity.getSequencingRules();

		// Walk through the activity's sequencing rules to find post condition
		// rules.
		if (sequencingRules != null) {
			Iterator sequencingRulesIterator = sequencingRules.iterator();
			// The scan ends at the first type 2 rule that evaluates true with a handled action. A
			// true rule with any other action leaves the response null, so later rules are still
			// checked.
			while ((response == null) && sequencingRulesIterator.hasNext()) {
				SequencingRule sequencingRule = (SequencingRule) sequencingRulesIterator
						.next();

				// Type 2 is a post condition rule.
				if ((sequencingRule.getType() == 2)
						&& SequencingRuleHandler.evaluate(sequencingRule,
								currentActivity)) {
					switch (sequencingRule.getAction()) {
					case 5:
						// Only action 5 changes the global state. The current activity moves to
						// its parent before the exit request is built from the same global state.
						globalState.setCurrentActivity(currentActivity
								.getParent());

						response = new ExitResponse(new ExitRequest(
								globalState, 10), null);
						break;
					case 6:
						response = new ExitResponse(new ExitRequest(
								globalState, 20), null);
						break;
					case 7:
						response = new ExitResponse(null,
								new SequencingRequest(globalState, 60));
						break;
					// Action 8 carries both an exit request and a sequencing request. Every other
					// handled action sets exactly one of the two and passes null for the other.
					case 8:
						response = new ExitResponse(new ExitRequest(
								globalState, 20),
								new SequencingRequest(globalState, 10));
						break;
					case 9:
						response = new ExitResponse(null,
								new SequencingRequest(globalState, 30));
						break;
					case 10:
						response = new ExitResponse(null,
								new SequencingRequest(globalState, 40));
						break;
					default:
						// Other actions produce no response.
						break;
					}
				}
			}
		}

		// Also null when the rule list is null or empty.
		return response;
	}
}
