package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRule;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRuleHandler;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * <code>FlowTreeTraversalProcess</code> is a traversal conditions gatekeeper. It uses the parent's
 * control mode and sequencing rules to disallow traversal.
 */
class FlowTreeTraversalProcess {

	private static final String CLASS_NAME = FlowTreeTraversalProcess.class.getName();

	private static final String METHOD_EXECUTE = "execute";

	private static Logger s_logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Private constructor, this is a utility class.
	 */
	private FlowTreeTraversalProcess() {
	}

	/**
	 * 
	 * @param activity The <code>Activity</code>
	 * @param isForwardTraversal Whether the traversal is in the forward direction
	 * @throws SequencingException thrown if traversal is disallowed
	 */
	protected static void execute(Activity activity, boolean isForwardTraversal) throws SequencingException {

		s_logger.entering(CLASS_NAME, METHOD_EXECUTE);

		Activity parentActivity = activity.getParent();
		// A root activity has no parent and skips the flow-mode test in either direction.
		if (parentActivity != null) {
			if (!parentActivity.isControlModeFlow())
				throw new SequencingException(0);
		}
		// forward: check the activity's rules
		// backward: the parent must exist and not be forward-only
		if (isForwardTraversal) {
			List sequencingRules = activity.getSequencingRules();
			if (sequencingRules != null) {
				Iterator iterator = sequencingRules.iterator();
				SequencingRule rule;
				while (iterator.hasNext()) {
					rule = (SequencingRule) iterator.next();
					// Only action-4 rules are evaluated, in list order; the first that evaluates
					// true throws 32.
					switch (rule.getAction()) {
						case 4 :
							if (SequencingRuleHandler.evaluate(rule, activity))
								throw new SequencingException(32);
						// Case 4 falls through into this default, which only breaks.
						default :
							break;
					}
				}
			}
		} else if (parentActivity == null || parentActivity.isControlModeForwardOnly()) {
			// Backward movement needs a parent that is not forward-only, so a root activity can
			// never move backward. Rules are not checked in this direction.
			throw new SequencingException(0);
		}
	}
}
